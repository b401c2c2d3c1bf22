/*
 * Tests the interstitial with the stubbed SDK, which posts its load and show callbacks to the main
 * looper. The cases cover a Show made before the load ends, the state after the show and close,
 * and a failed load followed by another Show. Callback counts come from log lines tagged
 * InteractionAD.
 */
package com.velrano.ttahc.toponad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.anythink.interstitial.api.ATInterstitial;
import com.velrano.ttahc.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InteractionADTest {

    private InteractionAD mAD;

    @Before
    public void start() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        mAD = ADManager.GetInteractionAD();
    }

    private static long logged(String prefix) {
        // Counts InteractionAD-tagged log lines that start with the prefix, which tells how often
        // that callback ran.
        return ShadowLog.getLogsForTag("InteractionAD").stream().filter(log -> log.msg.startsWith(prefix)).count();
    }

    @Test
    public void aShowBeforeTheLoadIsKeptAndAClosedAdLoadsTheNext() {
        mAD.Load("interstitial-1");
        mAD.Show();
        // The load callback is still queued, so the state is still Load and the Show is held.
        assertEquals(ADConstants.ADState.Load, mAD.GetSate());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("onInterstitialAdShow"));
        assertEquals(1, logged("onInterstitialAdClose"));
        // Idling runs the load, the show and the close. Finish afterwards means the next ad was
        // loaded, as the test's name says.
        assertEquals(ADConstants.ADState.Finish, mAD.GetSate());

        mAD.Show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, logged("onInterstitialAdShow"));
        assertEquals(ADConstants.ADState.Finish, mAD.GetSate());
    }

    @Test
    public void aFailedLoadIsReportedAndTheNextShowLoadsAgain() {
        // The static flag is cleared by the next load, so only the load started here fails.
        ATInterstitial.failNextLoad();

        mAD.Load("interstitial-1");
        mAD.Show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ADConstants.ADState.Error, mAD.GetSate());

        mAD.Show();
        shadowOf(Looper.getMainLooper()).idle();
        // Only one show in all, because the second Show is expected to load again and then show.
        assertEquals(1, logged("onInterstitialAdShow"));
    }
}
