/*
 * Tests the native feed ad with the stubbed SDK. Each case starts the activity, takes the ad from
 * ADManager and drives Load, Show, Hide, Unhide, Destroy or the Close button. It then runs the
 * looper past the load delay and reads the visibility and position of the single ATNativeAdView in
 * the container.
 */
package com.velrano.ttahc.toponad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.velrano.ttahc.UIUtils;
import com.velrano.ttahc.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class InfoFlowADTest {

    private UnityPlayerActivity mActivity;
    private FrameLayout mContainer;
    private InfoFlowAD mAD;

    @Before
    public void start() {
        mActivity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Index 1 of the content frame is the ad container laid over Unity's view.
        mContainer = (FrameLayout) ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(1);
        mAD = ADManager.GetInfoFlowAD();
    }

    /** Runs the looper past the listener's 1 s delay before LoadSuccess. */
    private static void runLooperPastLoad() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private ATNativeAdView onlyAdView() {
        // Every case expects the ad to keep exactly one view in the container, reused across loads
        // and shows.
        assertEquals(1, mContainer.getChildCount());
        return (ATNativeAdView) mContainer.getChildAt(0);
    }

    @Test
    public void aShowBeforeTheLoadPlacesTheAdAtTheBottomOnceLoaded() {
        mAD.SetPosType(ADConstants.PosType.BOTTOM.ordinal());
        mAD.Load();
        mAD.Show();
        // A Show made before the load ends leaves the view GONE until LoadSuccess makes it
        // visible.
        assertEquals(View.GONE, onlyAdView().getVisibility());

        runLooperPastLoad();

        ATNativeAdView adView = onlyAdView();
        assertEquals(View.VISIBLE, adView.getVisibility());
        // Child 0 of the frame is the renderer's view, since the Close button is added after it.
        // That view is expected to hold one view.
        assertEquals(1, ((ViewGroup) adView.getChildAt(0)).getChildCount());
        // The expected height is 340dp less 10dp on each side. At density 2 that is 680 - 2 * 20 =
        // 640 px.
        int adHeight = UIUtils.dip2px(mActivity, 340) - 2 * UIUtils.dip2px(mActivity, 10);
        // The container must be taller than the ad, or the bottom offset checked next would not be
        // a real offset.
        assertTrue(mContainer.getHeight() > adHeight);
        // At BOTTOM the ad's top sits at the container height minus the ad height. For example,
        // 800 - 640 = 160.
        assertEquals(mContainer.getHeight() - adHeight, adView.getY(), 0f);
    }

    @Test
    public void hideUnhideAndTheCloseButtonReloadsHidden() {
        mAD.Load();
        runLooperPastLoad();
        mAD.Show();

        mAD.Hide();
        // Hide is expected to give INVISIBLE, which keeps the view's space, not GONE.
        assertEquals(View.INVISIBLE, onlyAdView().getVisibility());
        mAD.Unhide();
        assertEquals(View.VISIBLE, onlyAdView().getVisibility());

        ArrayList<View> close = new ArrayList<>();
        // The rendered ad holds a Close button wired to the dislike listener. Clicking it is
        // expected to reload the ad and keep it GONE until the next Show.
        onlyAdView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        runLooperPastLoad();
        assertEquals(View.GONE, onlyAdView().getVisibility());

        mAD.Show();
        assertEquals(View.VISIBLE, onlyAdView().getVisibility());
    }

    @Test
    public void aFailedLoadIsLoadedAgainByTheNextShow() {
        // The flag is static and cleared by the next request. So only this load fails, and the
        // reload expected from the second Show succeeds.
        ATNative.failNextRequest();
        mAD.Load();
        mAD.Show();
        runLooperPastLoad();
        assertEquals(View.GONE, onlyAdView().getVisibility());

        mAD.Show();
        runLooperPastLoad();
        assertEquals(View.VISIBLE, onlyAdView().getVisibility());
    }

    @Test
    public void aLoadThatEndsAfterDestroyIsDropped() {
        // Destroy comes while the request is still queued. The load callback that runs afterwards
        // must not add a view.
        mAD.Load();
        mAD.Destroy();
        runLooperPastLoad();
        assertEquals(0, mContainer.getChildCount());
    }
}
