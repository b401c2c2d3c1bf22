/*
 * Drives one pass through the three ads in order: rewarded video, then interstitial, then native
 * feed. Each ad's calls are followed by a run of Robolectric's main looper, because the stubbed
 * SDK posts every callback to it. Output goes to stdout.
 */
package com.velrano.ttahc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrano.ttahc.toponad.ADConstants;
import com.velrano.ttahc.toponad.ADManager;
import com.velrano.ttahc.toponad.InfoFlowAD;
import com.velrano.ttahc.toponad.InteractionAD;
import com.velrano.ttahc.toponad.RewardVideoAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Plays the game's part: starts the activity, makes the calls a game script makes on each ad and
 * prints what Unity receives and what the ad container shows. Not part of the plain test run:
 * mvn test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void playTheGame() {
        // Sends android.util.Log output to System.out, so the ads' log lines appear between the
        // printed steps.
        ShadowLog.stream = System.out;
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Child 0 of the content frame is Unity's view from setContentView. Child 1 is the
        // FrameLayout that addContentView put over it, which is the ad container.
        FrameLayout container = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        System.out.println("== " + activity.getClass().getSimpleName() + " is up, ad container over Unity's view");

        System.out.println("== Rewarded video for order-1001");
        RewardVideoAD video = ADManager.GetRewardVideoAD();
        video.SetUserID("player-42");
        // The first answer comes before any queued load callback has run. RewardVideoADTest
        // expects "2" here and a UUID after the looper runs, so the two printed lines differ.
        System.out.println("BindOrder -> " + video.BindOrder());
        runLooper(Duration.ZERO);
        System.out.println("BindOrder -> " + video.BindOrder());
        // The stubbed video posts its play, reward and close callbacks, and idling delivers them
        // and the messages to Unity.
        video.Show("watch for 50 gems", "order-1001");
        runLooper(Duration.ZERO);

        System.out.println("== Interstitial");
        InteractionAD interstitial = ADManager.GetInteractionAD();
        interstitial.Load("interstitial-main");
        // Show comes right after Load, before the load callback runs. InteractionADTest expects
        // this show to be kept and made once the load ends.
        interstitial.Show();
        runLooper(Duration.ZERO);
        // InteractionADTest expects Finish here, after the show and close that idling delivers.
        System.out.println("interstitial state after its close -> " + interstitial.GetSate());

        System.out.println("== Native feed ad at the bottom");
        InfoFlowAD feed = ADManager.GetInfoFlowAD();
        // The position goes in as the enum's ordinal, the form Unity passes.
        feed.SetPosType(ADConstants.PosType.BOTTOM.ordinal());
        feed.Load();
        feed.Show();
        // One second covers the delay InfoFlowADTest gives the listener before LoadSuccess.
        runLooper(Duration.ofSeconds(1));
        // The container's only child is the ATNativeAdView of the feed ad, as InfoFlowADTest
        // expects.
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        System.out.println("container " + container.getWidth() + "x" + container.getHeight() + " px holds "
                + container.getChildCount() + " ad view, shown=" + adView.isShown() + ", top at y=" + adView.getY());
    }

    /**
     * idleFor(Duration.ZERO) runs only tasks due now. Tasks delayed further, such as the next
     * rewarded load 5 s after play starts, stay queued.
     */
    private static void runLooper(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
