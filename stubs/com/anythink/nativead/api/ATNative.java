// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: a native ad request. Every request fills, and
// getNativeAd hands the loaded ad once.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ATNative {

    private final Context mContext;
    private final String mPlacementId;
    private final ATNativeNetworkListener mListener;
    private NativeAd mLoadedAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        mContext = context;
        mPlacementId = placementId;
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        // The size asked for only matters to a network's own ads; the stand-in's fills its frame.
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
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
