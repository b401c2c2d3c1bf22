/*
 * Keeps one rewarded video, one interstitial and one native feed ad in static fields so Unity-side
 * calls can reach them through the getters. Init fills all three; UnityPlayerActivity.onCreate
 * calls it, and each getter returns null before that.
 */
package com.velrano.ttahc.toponad;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds the game's ads; Unity reaches each through its getter.
 */
public class ADManager {

    private static RewardVideoAD sRewardVideoAD;
    private static InteractionAD sInteractionAD;
    private static InfoFlowAD sInfoFlowAD;

    public static void Init(Context context, FrameLayout expressContainer) {
        sRewardVideoAD = new RewardVideoAD();
        // The rewarded video gets a null container; only the feed ad gets the view laid over
        // Unity's.
        sRewardVideoAD.Init(context, null);
        sInteractionAD = new InteractionAD();
        sInteractionAD.Init(context);
        sInfoFlowAD = new InfoFlowAD();
        sInfoFlowAD.Init(context, expressContainer);
    }

    public static void OnCloseInteractionAD(InteractionAD ad) {
        ad.Reload();
    }

    public static RewardVideoAD GetRewardVideoAD() {
        return sRewardVideoAD;
    }

    public static InteractionAD GetInteractionAD() {
        return sInteractionAD;
    }

    public static InfoFlowAD GetInfoFlowAD() {
        return sInfoFlowAD;
    }
}
