package com.velrano.ttahc.toponad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.anythink.interstitial.api.ATInterstitial;
import com.velrano.ttahc.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InteractionADTest {

    private static long logged(String prefix) {
        return ShadowLog.getLogsForTag("InteractionAD").stream().filter(log -> log.msg.startsWith(prefix)).count();
    }

    @Test
    public void aShowBeforeTheLoadIsKeptAndAClosedAdLoadsTheNext() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        InteractionAD ad = ADManager.GetInteractionAD();

        ad.Load("interstitial-1");
        ad.Show();
        assertEquals(ADConstants.ADState.Load, ad.GetSate());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("onInterstitialAdShow"));
        assertEquals(1, logged("onInterstitialAdClose"));
        assertEquals(ADConstants.ADState.Finish, ad.GetSate());

        ad.Show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, logged("onInterstitialAdShow"));
        assertEquals(ADConstants.ADState.Finish, ad.GetSate());
    }

    @Test
    public void aFailedLoadIsReportedAndTheNextShowLoadsAgain() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        InteractionAD ad = ADManager.GetInteractionAD();
        ATInterstitial.failNextLoad();

        ad.Load("interstitial-1");
        ad.Show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ADConstants.ADState.Error, ad.GetSate());

        ad.Show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("onInterstitialAdShow"));
    }
}
