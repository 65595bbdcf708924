// Stand-in for the ad SDK: serves plain placeholder ads on this machine so that the app's ad code runs.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
