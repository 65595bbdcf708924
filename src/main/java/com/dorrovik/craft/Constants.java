/*
 * Holds the ad SDK placement IDs and some mutable static flags. canShowAds decides whether
 * SplashActivity requests a splash ad before opening MainActivity.
 */
package com.dorrovik.craft;

import android.util.Log;

import java.util.Random;

public final class Constants {
    // 穿山甲广告参数
    // 穿山甲APPID
    public static final String appid_csj = "YOUR_CSJ_APP_ID";
    // 穿山甲开屏广告ID
    public static final String mttSplashAdID = "YOUR_SPLASH_AD_ID";
    // 穿山甲激励视频广告ID
    public static final String mttRewardVideoAdID = "YOUR_REWARD_VIDEO_AD_ID";
    // 穿山甲信息流视频广告
    public static final String mttFeedListAdID = "YOUR_FEED_LIST_AD_ID";
    // 穿山甲Banner广告
    public static final String mttBannerID = "YOUR_BANNER_AD_ID";
    // 穿山甲全屏广告
    public static final String mttFullScreenVideoID = "YOUR_FULL_SCREEN_VIDEO_AD_ID";

    public static String PERSISTENCE_NAME = "tpfy";

    // 控制是否展示广告
    public static boolean canShowAds = true;

    public static boolean isUmeng = false;
    /**
     * Sets isUmeng from a random draw in the range 0 to 99 and logs the result under the tag
     * crazy.
     */
    public static void needUmeng() {
        Random ran = new Random();
        // 随机整数【0-99】，小于阈值时需要友盟
        int r = ran.nextInt(100);
        isUmeng = r < 101;
        Log.d("crazy", "111, " + isUmeng);
    }
}
