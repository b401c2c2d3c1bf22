/*
 * Starts UnityPlayerActivity under Robolectric and checks what onCreate sets up. That is the
 * static activity reference, Unity's view at index 0 of the content frame, an empty ad container
 * at index 1, and the three ads from ADManager.
 */
package com.velrano.ttahc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.velrano.ttahc.toponad.ADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Test
    public void startLaysAnEmptyAdContainerOverUnityAndMakesTheAds() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        assertSame(activity, UnityPlayerActivity.nAppActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // setContentView puts Unity's view first, so the container from addContentView lands at
        // index 1.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        FrameLayout adContainer = (FrameLayout) content.getChildAt(1);
        // Empty right after start, since nothing has been loaded or shown yet.
        assertEquals(0, adContainer.getChildCount());
        assertNotNull(ADManager.GetRewardVideoAD());
        assertNotNull(ADManager.GetInteractionAD());
        assertNotNull(ADManager.GetInfoFlowAD());
    }
}
