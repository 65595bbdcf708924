// Stand-in for the ad SDK: serves plain placeholder ads on this machine so that the app's ad code runs.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * A placeholder express ad at the slot's accepted size: a tap clicks it, a long press chooses a
 * dislike reason.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * Only a test sets it: the next render answers onRenderFail.
     */
    public static boolean nextRenderFails;

    private static final int INTERACTION_TYPE = 2;
    private static final int RENDER_FAIL = 107;

    private final TextView mView;
    private final float mWidth;
    private final float mHeight;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;

    TTNativeExpressAd(TextView view, AdSlot adSlot) {
        mView = view;
        mWidth = adSlot.expressViewWidth;
        mHeight = adSlot.expressViewHeight;
        float density = view.getResources().getDisplayMetrics().density;
        mView.setWidth(Math.round(mWidth * density));
        mView.setHeight(Math.round(mHeight * density));
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAdClicked(v, INTERACTION_TYPE);
                }
            }
        });
        mView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mDislikeCallback != null) {
                    // In this stub a long press picks the first reason at once with no dialog,
                    // whereas the real SDK lets the user choose a reason in its own dislike
                    // dialog.
                    mDislikeCallback.onSelected(0, "Not interested", false);
                }
                return true;
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    public void render() {
        if (mListener == null) {
            return;
        }
        if (nextRenderFails) {
            nextRenderFails = false;
            mListener.onRenderFail(mView, "render failed", RENDER_FAIL);
            return;
        }
        mListener.onRenderSuccess(mView, mWidth, mHeight);
        mListener.onAdShow(mView, INTERACTION_TYPE);
    }

    public void destroy() {
        mListener = null;
        mDislikeCallback = null;
    }
}
