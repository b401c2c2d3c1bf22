/*
 * Tests the rewarded video with the stubbed SDK and reads the JSON texts sent to Unity from
 * UnityPlayer.sMessages. BindOrder is expected to answer "2" while a load is pending and "0" after
 * Destroy, while a ready ad gives a UUID. The failNextLoad, failNextPlay and closeNextBeforeEnd
 * flags each shape only the next matching call.
 */
package com.velrano.ttahc.toponad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.unity3d.player.UnityPlayer;
import com.velrano.ttahc.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoADTest {

    private RewardVideoAD mAD;

    @Before
    public void start() {
        // sMessages is static, so messages left by earlier tests would shift the indexes read
        // below.
        UnityPlayer.sMessages.clear();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        mAD = ADManager.GetRewardVideoAD();
        // user-1 is the id later passed to GetAdPrepared.
        mAD.SetUserID("user-1");
    }

    private static void runLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject message(int index) throws Exception {
        return new JSONObject(UnityPlayer.sMessages.get(index));
    }

    private static void assertEndMessage(int index, int endType, String orderNum) throws Exception {
        JSONObject end = message(index);
        assertEquals("ShowAdEnd", end.getString("type"));
        assertEquals(endType, end.getInt("EndType"));
        assertEquals(orderNum, end.getString("orderNum"));
    }

    private void loadAd() {
        // The first BindOrder is expected to answer "2". Idling then lets the pending load
        // complete, so the ad is ready.
        assertEquals("2", mAD.BindOrder());
        runLooper();
    }

    @Test
    public void anOrderPlayedToItsEndIsRewardedAndEnded() throws Exception {
        loadAd();
        // UUID.fromString throws unless the answer is a UUID, which a ready ad gives.
        UUID.fromString(mAD.BindOrder());

        mAD.Show("play", "order-1");
        runLooper();

        // A video played to its end sends two messages in order: the reward, then the end.
        assertEquals(2, UnityPlayer.sMessages.size());
        JSONObject reward = message(0);
        assertEquals("ShowAdReward", reward.getString("type"));
        assertEquals("order-1", reward.getString("orderNum"));
        // The test SDK's ad info reports 0.0 revenue and firm id 0, which come through as enquiry
        // and firmID.
        assertEquals("0.0", reward.getString("enquiry"));
        assertEquals(0, reward.getInt("firmID"));
        assertEquals(ADConstants.TOPON_REWARD_VIDEO_ID, reward.getString("adSourceID"));
        // End type 3 marks a video played to its end. The other tests expect 2 for an early close
        // and 0 for a play failure.
        assertEndMessage(1, 3, "order-1");
    }

    @Test
    public void bindOrderAnswersByLoadState() {
        ATRewardVideoAd.failNextLoad();
        assertEquals("2", mAD.BindOrder());
        // Back-to-back calls before any callback runs are expected to answer "2" then "1". After
        // idling the answer is "2" again, then a UUID, so the failure does not stick.
        assertEquals("1", mAD.BindOrder());
        runLooper();

        assertEquals("2", mAD.BindOrder());
        runLooper();
        UUID.fromString(mAD.BindOrder());
    }

    @Test
    public void aVideoClosedBeforeItsEndIsNotRewarded() throws Exception {
        loadAd();
        // Set after loadAd so it hits this Show. The stubbed video then skips play-end and reward
        // and only closes.
        ATRewardVideoAd.closeNextBeforeEnd();

        mAD.Show("play", "order-2");
        runLooper();

        assertEquals(1, UnityPlayer.sMessages.size());
        assertEndMessage(0, 2, "order-2");
    }

    @Test
    public void theNextAdLoadsFiveSecondsAfterPlayStartsAndIsPreparedForTheLastOrder() {
        loadAd();
        String firstUUID = mAD.BindOrder();
        mAD.Show("play", "order-1");
        runLooper();
        // Play start alone does not prepare the next ad, so the answer stays 0 until the 5 s pass.
        assertEquals(0, mAD.GetAdPrepared("user-1", "order-1"));

        // idle() above left the next load queued, because it was delayed 5 s from play start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(1, mAD.GetAdPrepared("user-1", "order-1"));
        // Only the last order shown, order-1, counts as prepared; any other order id gets 0.
        assertEquals(0, mAD.GetAdPrepared("user-1", "order-9"));
        // The new load gives a new ad, so BindOrder answers a different UUID.
        assertNotEquals(firstUUID, mAD.BindOrder());
    }

    @Test
    public void aVideoThatFailsToPlayEndsItsOrderAndLoadsAgain() throws Exception {
        loadAd();
        ATRewardVideoAd.failNextPlay();

        mAD.Show("play", "order-3");
        runLooper();

        assertEquals(1, UnityPlayer.sMessages.size());
        assertEndMessage(0, 0, "order-3");
        // After a play failure a new load is expected to be pending, hence "2".
        assertEquals("2", mAD.BindOrder());
    }

    @Test
    public void callbacksPendingAtDestroyAreDropped() {
        assertEquals("2", mAD.BindOrder());
        // Destroy comes with the load still queued. Its callback must be ignored, leaving
        // BindOrder at "0".
        mAD.Destroy();
        runLooper();
        assertEquals("0", mAD.BindOrder());

        // DeleteAndReload is expected to bring the ad back after Destroy, so it can be shown
        // again.
        mAD.DeleteAndReload();
        runLooper();
        mAD.Show("play", "order-1");
        runLooper();
        mAD.Destroy();
        // The play callbacks have run, but the 5 s next-load is still pending at this Destroy and
        // must not revive the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("0", mAD.BindOrder());
    }
}
