// Stand-in for the ad SDK: serves plain placeholder ads on this machine so that the app's ad code runs.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * The placeholder ads need no permission, so nothing is asked for.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
