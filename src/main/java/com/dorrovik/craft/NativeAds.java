/*
 * Keeps one preloaded native express ad in static state and shows it as an overlay across the
 * whole activity window. load requests one ad sized from the screen, stores the returned list in
 * ads, and schedules another request 10 seconds after each error. show works as a toggle. If the
 * overlay is attached, it tears it down. Otherwise it inflates the overlay into the decor view and
 * renders ads.get(0) there. Its click, dislike and render-failure callbacks destroy the ad, detach
 * the overlay and request a new one. The main WebView is paused while the ad shows and resumed on
 * the click, dislike and second-show close paths.
 */
package com.dorrovik.craft;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class NativeAds {
    private static final String TAGLOG = "crazyNativeAds";

    /**
     * Holds the latest load result. It is null until the listener fires and is reset to null at
     * the start of every load, so a show during a pending request takes the no-ad branch.
     */
    private static List<TTNativeExpressAd> ads;
    /**
     * Root of the inflated overlay. A non-null value means the overlay is attached, which is how
     * show chooses between opening and closing.
     */
    private static ViewGroup nativeView;

    public static void load(final Activity mContext) {
        Log.d(TAGLOG, "load begin");
        // Cleared first so that show never reuses an ad that an earlier close path has already
        // destroyed.
        ads = null;
        //step5:创建广告请求参数AdSlot,核心使用类
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        // 屏幕像素密度，比如 3.0
        float density = dm.density;
        // 屏幕宽度，像素
        int width = dm.widthPixels;
        // 屏幕高度，像素
        int height = dm.heightPixels;

        // The sizes are in dp. For example, a 1080x2340 screen at density 3.0 gives 360 dp × 0.999
        // = 359.64 wide and 780 dp × 0.806 = 628.68 high.
        float expressViewWidth = (float) (width / density * 0.999);
        float expressViewHeight = (float) (height / density * 0.806);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.mttFeedListAdID)//广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight)
                .setImageAcceptedSize(640,320)
                .build();
        //step6:调用loadNativeExpressAd请求广告
        TTAdSdk.getAdManager().createAdNative(mContext).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, final String message) {
                Log.d(TAGLOG, "onError, " + code + ", " + message);
                // Schedules another load 10000 ms later on the main looper. Each error schedules
                // the next attempt, so requests keep repeating while errors continue.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load(mContext);
                    }
                }, 10000);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.d(TAGLOG, "onNativeAdLoad");

                // The list may be empty. show checks its size before taking element 0.
                ads = list;
            }
        });
    }

    /**
     * Toggles the overlay. The first call attaches and renders an ad, and a later call while it is
     * shown destroys the ad, removes it, resumes the WebView and starts a reload.
     */
    public static void show(final Activity mContext) {
        Log.d(TAGLOG, "show begin");

        // Close branch: destroy the shown ad, detach the overlay, request a fresh ad, and let the
        // WebView run again.
        if (nativeView != null) {
            if (ads != null && ads.size() > 0)
                ads.get(0).destroy();
            getDecorView(mContext).removeView(nativeView);
            nativeView = null;
            load(mContext);

            Ads.lastAdTime = System.currentTimeMillis();
            if (MainActivity.m_instance.getWebView() != null)
                MainActivity.m_instance.getWebView().onResume();
            return;
        }

        // Inflates the layout into the decor view, so the overlay covers the whole window. The
        // layout and ids are looked up by name at runtime.
        LayoutInflater.from(mContext).inflate(getLayoutResourceId("native_insert_ad_layout", mContext), getDecorView(mContext));

        nativeView = mContext.findViewById(getIdResourceId("native_insert_ad_root", mContext));
        final FrameLayout nativeShowArea = mContext.findViewById(getIdResourceId("native_container", mContext));
        // No usable ad, because the request is still pending, failed or came back empty. The
        // inflation is undone and a new request starts, so this call leaves nothing on screen.
        if (ads == null || ads.size() == 0) {
            Log.d(TAGLOG, "onNativeAdLoad null");
            getDecorView(mContext).removeView(nativeView);
            nativeView = null;

            load(mContext);
        } else {
            // The request asks for one ad, so only the first element is used.
            final TTNativeExpressAd mTTAd = ads.get(0);//获取第一个广告对象
            mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    // 2秒后关闭
                    Log.d(TAGLOG, "onAdClicked");
                    // Closes the overlay 2000 ms after a click. The nativeView check skips the
                    // close if another path has already removed the overlay.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mTTAd != null && nativeView != null) {
                                mTTAd.destroy();
                                getDecorView(mContext).removeView(nativeView);
                                nativeView = null;

                                Ads.lastAdTime = System.currentTimeMillis();

                                load(mContext);
                                if (MainActivity.m_instance.getWebView() != null)
                                    MainActivity.m_instance.getWebView().onResume();
                            }
                        }
                    },2000);
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d(TAGLOG, "onAdShow");
                    if (MainActivity.m_instance.getWebView() != null) {
                        Log.d(TAGLOG, "onAdShow1");
                        // Pauses the WebView while the ad is visible. The click, dislike and
                        // toggle-close paths resume it, but the render-failure path does not.
                        MainActivity.m_instance.getWebView().onPause();
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d(TAGLOG, "onRenderFail, " + msg + ", " + code);

                    // The teardown is posted to the UI thread, where view removal must run. The
                    // reload is scheduled separately, 2000 ms later.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTTAd != null)
                                mTTAd.destroy();
                            getDecorView(mContext).removeView(nativeView);
                            nativeView = null;
                        }
                    });

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            load(mContext);
                        }
                    }, 2000);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.d(TAGLOG, "onRenderSuccess, " + width + ", " + height);
                    //返回view的宽高 单位 dp
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.gravity = Gravity.CENTER;
                    // The ad view becomes visible only here. Until render succeeds, the overlay
                    // shows just the inflated layout with an empty container.
                    nativeShowArea.addView(view, params);
                }
            });
            mTTAd.setDislikeCallback(mContext, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    Log.d(TAGLOG, "onShow");
                }

                @Override
                public void onSelected(int index, String s, boolean b) {
                    Log.d(TAGLOG, "onSelected");
                    // Runs the same close sequence as a click, but the teardown is not delayed.
                    // Only the reload waits 2000 ms.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTTAd != null)
                                mTTAd.destroy();
                            getDecorView(mContext).removeView(nativeView);
                            nativeView = null;

                            Ads.lastAdTime = System.currentTimeMillis();
                            if (MainActivity.m_instance.getWebView() != null)
                                MainActivity.m_instance.getWebView().onResume();
                        }
                    });

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            load(mContext);
                        }
                    }, 2000);

                }

                @Override
                public void onCancel() {
                    Log.d(TAGLOG, "onCancel");
                }
            });
//渲染广告，会回调 render fail或者 render success方法
            mTTAd.render();
        }
    }

    /**
     * The overlay is added to and removed from this view, so all the add and remove calls must
     * pass the same activity.
     */
    private static ViewGroup getDecorView(Activity activity) {
        return (ViewGroup) activity
                .getWindow().getDecorView();
    }

    /**
     * Resolves a view id by name through Resources.getIdentifier, which returns 0 when no such id
     * exists.
     */
    private static int getIdResourceId(String name, Activity activity) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /**
     * Resolves a layout by name in the same way. It returns 0 if the layout is missing.
     */
    private static int getLayoutResourceId(String name, Activity activity) {
        return activity.getResources()
                .getIdentifier(name, "layout", activity.getPackageName());
    }
}
