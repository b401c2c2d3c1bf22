// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: an interstitial. Every load fills, unless a
// test's call makes the next one fail; a shown interstitial is shown, then closed by the player.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {

    private static boolean sFailNextLoad;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private ATInterstitialListener mListener;

    public ATInterstitial(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public static void failNextLoad() {
        sFailNextLoad = true;
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        boolean fail = sFailNextLoad;
        sFailNextLoad = false;
        mMainHandler.post(() -> {
            if (fail) {
                mListener.onInterstitialAdLoadFail(new AdError("4001", "no fill"));
            } else {
                mListener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        ATAdInfo adInfo = new ATAdInfo(mPlacementId);
        mMainHandler.post(() -> {
            mListener.onInterstitialAdShow(adInfo);
            mListener.onInterstitialAdClose(adInfo);
        });
    }
}
