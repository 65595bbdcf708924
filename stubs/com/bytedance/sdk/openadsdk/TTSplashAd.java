// Stand-in for the ad SDK: serves plain placeholder ads on this machine so that the app's ad code runs.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * A placeholder splash ad: it plays for a few seconds once shown, and a tap skips it.
 */
public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private static final int PLAY_TIME = 3000;

    private final View mView;
    private AdInteractionListener mListener;
    private boolean mOver;

    TTSplashAd(View view) {
        mView = view;
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end(true);
            }
        });
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                end(false);
            }
        }, PLAY_TIME);
    }

    private void end(boolean skipped) {
        if (mOver || mListener == null) {
            return;
        }
        mOver = true;
        if (skipped) {
            mListener.onAdSkip();
        } else {
            mListener.onAdTimeOver();
        }
    }
}
