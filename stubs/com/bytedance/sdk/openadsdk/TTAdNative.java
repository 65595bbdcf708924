// Stand-in for the ad SDK: serves plain placeholder ads on this machine so that the app's ad code runs.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads placeholder ads. Each load answers on the main looper, as an answer from the network
 * would, and fills unless a test has set nextLoad.
 */
public class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public enum Answer { FILL, ERROR, NONE }

    /**
     * What the next load answers: an ad (FILL), onError (ERROR) or nothing at all (NONE), after
     * which a splash load reports onTimeout once its timeout has passed. Only a test sets it, and
     * each load puts it back to FILL.
     */
    public static Answer nextLoad = Answer.FILL;

    private static final int NO_AD = 20001;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        final Answer answer = takeAnswer();
        if (answer == Answer.NONE) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onTimeout();
                }
            }, timeout);
        }
        answer(answer, new Runnable() {
            @Override
            public void run() {
                if (answer == Answer.ERROR) {
                    listener.onError(NO_AD, "no ad");
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(adView()));
                }
            }
        });
    }

    public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        final Answer answer = takeAnswer();
        answer(answer, new Runnable() {
            @Override
            public void run() {
                if (answer == Answer.ERROR) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(adView(), adSlot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    private static Answer takeAnswer() {
        Answer answer = nextLoad;
        nextLoad = Answer.FILL;
        return answer;
    }

    private void answer(Answer answer, Runnable callback) {
        if (answer != Answer.NONE) {
            mHandler.post(callback);
        }
    }

    /**
     * The placeholder creative: a solid orange view with the word "Ad".
     */
    private TextView adView() {
        TextView view = new TextView(mContext);
        view.setText("Ad");
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xD9, 0x5B, 0x00));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
