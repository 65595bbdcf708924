/*
 * Exposes one permission name string as a constant under Manifest.permission.
 */
package com.game.tpfy;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN = "com.hzsj.game.tpfy.game07073.openadsdk.permission.TT_PANGOLIN";
  }
}
