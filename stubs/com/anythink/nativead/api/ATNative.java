// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: a native ad request. Every request fills,
// unless a test's call makes the next one fail, and getNativeAd hands the loaded ad once.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

import java.util.Map;

public class ATNative {

    private static boolean sFailNextRequest;

    private final Context mContext;
    private final String mPlacementId;
    private final ATNativeNetworkListener mListener;
    private NativeAd mLoadedAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        mContext = context;
        mPlacementId = placementId;
        mListener = listener;
    }

    public static void failNextRequest() {
        sFailNextRequest = true;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        // The size asked for only matters to a network's own ads; the stand-in's fills its frame.
    }

    public void makeAdRequest() {
        boolean fail = sFailNextRequest;
        sFailNextRequest = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                mListener.onNativeAdLoadFail(new AdError("4001", "no fill"));
                return;
            }
            mLoadedAd = new NativeAd(mContext, mPlacementId);
            mListener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = mLoadedAd;
        mLoadedAd = null;
        return ad;
    }
}
