/*
 * Full-screen launch activity. When Constants.canShowAds is set, it loads a splash ad into
 * mSplashContainer and then opens MainActivity; otherwise it opens MainActivity right away. Every
 * exit route calls next(): SDK error, SDK timeout, a null ad or view, skip, countdown end, and the
 * 3000 ms handler fallback. canJump is shared by next, onResume and onPause, so the switch to
 * MainActivity waits while the activity is paused and happens on return. The Back key is consumed,
 * so the user cannot leave the splash early.
 */
package com.dorrovik.craft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.game.tpfy.R;

public class SplashActivity extends Activity implements WeakHandler.IHandler {
    /**
     * False before the first onResume and while paused. next only navigates when it is true;
     * otherwise it sets it so that onResume navigates.
     */
    private boolean canJump = false;

    private static final String TAG = "crazySplashActivity";

    private static final int AD_TIME_OUT = 3000;//3秒
    private static final int MSG_GO_MAIN = 1;//跳至主页面

    //开屏广告加载超时标志
    private boolean mHasLoaded;
    /**
     * Delivers the delayed MSG_GO_MAIN to handleMsg. removeCallbacksAndMessages(null) cancels it
     * once an ad arrives or onResume takes over.
     */
    private final WeakHandler mHandler = new WeakHandler(this);

    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        //隐藏状态栏和导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            View decorView = getWindow().getDecorView();

            // Immersive full-screen mode: the status and navigation bars stay hidden until the
            // user swipes them in.
            int option = View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(option);

        }

        mSplashContainer = findViewById(R.id.splash_container);

        startGame();
    }

    private void startGame() {
        if ( Constants.canShowAds) {
            //申请部分权限
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
            // Creates the ad loader and asks the SDK for any permissions it needs. The timeout
            // message is queued next, so the activity exits after 3000 ms even if loadSplashAd
            // never calls back.
            TTAdSdk.getAdManager().requestPermissionIfNecessary(this);
            //超时处理：如果超过规定时间，则进入主界面
            mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
            //加载开屏广告
            loadSplashAd();
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            mSplashContainer.removeAllViews();
            //结束当前的activity，否则开屏界面还能回退
            finish();
        }
    }

    private void loadSplashAd() {
        //step5:创建广告请求参数AdSlot
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        //屏幕宽度，像素
        int width = dm.widthPixels;
        //屏幕高度，像素
        int height = dm.heightPixels;

        // Requests the ad at the full screen size in pixels, for example 1080x2340. The SDK
        // timeout passed below is the same 3000 ms as the handler fallback.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.mttSplashAdID)//广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.LOAD)//标注此次请求为实时加载
                .build();
        //step6:加载开屏广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "SplashAd: onError, " + i + ", " + s);
                // Marks that a callback has arrived, so a late MSG_GO_MAIN does not call next a
                // second time.
                mHasLoaded = true;
                next();
            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "SplashAd: onTimeout");
                mHasLoaded = true;
                next();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "SplashAd: onSplashAdLoad");
                mHasLoaded = true;
                // Cancels the fallback timer. From here on, the ad's skip or countdown callbacks
                // decide when to leave.
                mHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    next();
                    return;
                }
                //获取SplashView
                View splashView = ad.getSplashView();
                if (splashView == null) {
                    next();
                    return;
                } else {
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(splashView);
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        Log.d(TAG, "SplashAd: onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.d(TAG, "SplashAd: onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "SplashAd: onAdSkip");
                        next();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "SplashAd: onAdTimeOver");
                        next();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    /**
     * If the activity is paused, the first call only arms canJump. The jump then happens in
     * onResume. Once the activity is finishing, later calls do nothing, so MainActivity starts once.
     */
    private void next() {
        if (isFinishing()) {
            return;
        }
        if (canJump) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            mSplashContainer.removeAllViews();
            //结束当前的activity，否则开屏界面还能回退
            finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            // Drops any pending MSG_GO_MAIN before jumping, so the handler does not call next
            // afterwards.
            mHandler.removeCallbacksAndMessages(null);
            next();
        }
        // Set after the check. The first onResume after onCreate only enables jumping, so a later
        // callback navigates straight away.
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops next from starting MainActivity while this activity is in the background.
        canJump = false;
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_GO_MAIN:
                // Acts only when no SDK callback has arrived within 3000 ms. Once mHasLoaded is
                // set, the ad callbacks handle the exit.
                if (!mHasLoaded) {
                    next();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back, and Home if delivered, so the splash cannot be left before next runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
