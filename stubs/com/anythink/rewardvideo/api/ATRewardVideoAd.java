// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: a rewarded video. Every load fills, and a shown
// video plays to its end, rewards and closes; only a test's call makes the next load fail, the
// next video fail to play or close before its end.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATRewardVideoAd {

    private static boolean sFailNextLoad;
    private static boolean sFailNextPlay;
    private static boolean sCloseNextBeforeEnd;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private ATRewardVideoListener mListener;
    private boolean mReady;

    public ATRewardVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public static void failNextLoad() {
        sFailNextLoad = true;
    }

    public static void failNextPlay() {
        sFailNextPlay = true;
    }

    public static void closeNextBeforeEnd() {
        sCloseNextBeforeEnd = true;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        // The user id and custom data go to a reward server, which the stand-in has none of.
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void load() {
        boolean fail = sFailNextLoad;
        sFailNextLoad = false;
        mMainHandler.post(() -> {
            if (fail) {
                mListener.onRewardedVideoAdFailed(new AdError("4001", "no fill"));
            } else {
                mReady = true;
                mListener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        boolean fail = sFailNextPlay;
        sFailNextPlay = false;
        boolean closeBeforeEnd = sCloseNextBeforeEnd;
        sCloseNextBeforeEnd = false;
        mReady = false;
        ATAdInfo adInfo = new ATAdInfo(mPlacementId);
        mMainHandler.post(() -> {
            if (fail) {
                mListener.onRewardedVideoAdPlayFailed(new AdError("4002", "play failed"), adInfo);
                return;
            }
            mListener.onRewardedVideoAdPlayStart(adInfo);
            if (!closeBeforeEnd) {
                mListener.onRewardedVideoAdPlayEnd(adInfo);
                mListener.onReward(adInfo);
            }
            mListener.onRewardedVideoAdClosed(adInfo);
        });
    }
}
