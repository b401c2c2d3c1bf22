// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: a loaded native ad. Its media is a plain
// blue view, and the rendered ad holds a Close button that calls the dislike listener.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {

    private final ATAdInfo mAdInfo;
    private final CustomNativeAd mCustomNativeAd;
    private ATNativeEventListener mEventListener;
    private ATNativeDislikeListener mDislikeListener;

    NativeAd(Context context, String placementId) {
        mAdInfo = new ATAdInfo(placementId);
        View mediaView = new View(context);
        mediaView.setBackgroundColor(Color.rgb(0x2a, 0x5d, 0xb0));
        mCustomNativeAd = new CustomNativeAd(mediaView);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mEventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        mDislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View adView = renderer.createView(view.getContext(), 0);
        renderer.renderAdView(adView, mCustomNativeAd);
        view.removeAllViews();
        view.addView(adView);
        Button close = new Button(view.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (mDislikeListener != null) {
                mDislikeListener.onAdCloseButtonClick(view, mAdInfo);
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * This stub ignores clickViews and layoutParams, and reports an impression on every call.
     * AnyThink's prepare instead registers the click views on the ad view.
     */
    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        if (mEventListener != null) {
            mEventListener.onAdImpressed(view, mAdInfo);
        }
    }

    public void destory() {
        mEventListener = null;
        mDislikeListener = null;
    }
}
