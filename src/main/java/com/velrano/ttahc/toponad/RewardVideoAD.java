/*
 * Manages one rewarded video ad for orders that come from Unity. BindOrder hands out the UUID that
 * the next load sends as user custom data, or starts a load. Show plays the ready ad for an order
 * number, and the inner listener reports the outcome to Unity as ShowAdEnd and ShowAdReward
 * messages carrying that order number. Each play start schedules a Reload five seconds later,
 * which makes a new UUID and preloads the next ad when none is ready. Init must run first, since
 * it builds the ad object, handler and runnable.
 */
package com.velrano.ttahc.toponad;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.velrano.ttahc.UnityMsg;
import com.velrano.ttahc.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD  {

    private static String TAG = "RewardVideoAD";

    /**
     * Set by the play-end callback and cleared by Show; it chooses the EndType sent on close.
     */
    private boolean mShowAdEnd;
    private ATRewardVideoAd mRewardVideoAd;
    private ADConstants.ADState mState;
    /**
     * Sent as user_id with each load, and set only through SetUserID.
     */
    private String mUserID;
    /**
     * Sent as user custom data with each load and returned by BindOrder; Reload replaces it before
     * it loads.
     */
    private String mUUID;
    /**
     * Order number of the current show, copied into each message to Unity and compared by
     * GetAdPrepared.
     */
    private String mOrderNum;

    /**
     * These ordinals are sent to Unity as EndType; only CacheError (0, the ad failed to play),
     * AdNotEndClose (2) and AdCompleteClose (3) are sent here. Reordering the entries changes the
     * values Unity receives.
     */
    private enum ShowAdResult
    {
        CacheError,//0缓存错误
        CacheOk,//1缓存够用
        AdNotEndClose,//2广告没播放完毕被提前关闭
        AdCompleteClose,//3广告正常播放并关闭
        AdLoading,//4广告正在加载
        Max,
    }

    public void Init(Context context, String userID) {
        mState = ADConstants.ADState.Init;
        mRunnable = new Runnable() {
            @Override
            public void run() {
                Reload();
            }
        };
        mHandler  = new Handler();
        mRewardVideoAd = new ATRewardVideoAd(UnityPlayerActivity.nAppActivity, ADConstants.TOPON_REWARD_VIDEO_ID);
        mRewardVideoAd.setAdListener(new RewardVideoListener());

        GenerateUUID();
    }

    public void SetUserID(String userID){
        mUserID = userID;
    }

    public void Show(String message, String orderNum)
    {
        if (mRewardVideoAd == null)
        {
            Log.d(TAG, "mRewardVideoAd = null.");
            return;
        }
        if(mRewardVideoAd.isAdReady() == false){
            Log.d(TAG, "mRewardVideoAd.isAdReady() == false.");
            return ;
        }
        // Returns quietly when no ad is ready, so Unity gets no ShowAdEnd for that order; the
        // order number is stored before playing so that every callback reports against it.
        mShowAdEnd = false;
        mOrderNum = orderNum;
        Show();
    }

    public void Load() {
        if (mRewardVideoAd == null)
        {
            Log.d(TAG, "mRewardVideoAd = null.");
            return;
        }
        // A second Load while one is running is ignored, and a ready ad only moves the state to
        // Finish without a new request.
        if(mState == ADConstants.ADState.Load){
            Log.d(TAG, "正在加载。。。");
            return ;
        }
        if (mRewardVideoAd.isAdReady())
        {
            Log.d(TAG, "有加载好的广告...");
            mState = ADConstants.ADState.Finish;
            return ;
        }

        Log.d(TAG, "加载广告->user:" + mUserID + ",uuid:" + mUUID);
        mState = ADConstants.ADState.Load;
        // Extras are set before each request, so each load carries the current user ID and UUID.
        Map<String, Object> localMap = new HashMap<String, Object>();
        localMap.put("user_id", mUserID);
        localMap.put("user_custom_data", mUUID);
        mRewardVideoAd.setLocalExtra(localMap);
        mRewardVideoAd.load();
    }

    public void Destroy()
    {
        mRewardVideoAd = null;
    }

    public int GetAdPrepared(String userID, String orderNum)
    {
        // Returns 1 only when orderNum equals the last shown order and an ad is ready, and userID
        // is not compared; after Show(msg, "A"), order "A" gives 1 while an ad is ready and order
        // "B" gives 0, and before any Show a null orderNum also matches.
        if (mRewardVideoAd != null && TextUtils.equals(orderNum, mOrderNum))
        {
            if (mRewardVideoAd.isAdReady())
            {
                return 1;
            }
            else 
            {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Returns the UUID when an ad is ready, "1" while loading, "2" after starting a new load from
     * Error or Init, and "0" otherwise, also after Destroy.
     */
    public String BindOrder()
    {
        if (mRewardVideoAd == null)
        {
            Log.d(TAG, "mRewardVideoAd = null.");
            return "0";
        }
        if (mRewardVideoAd.isAdReady())
        {
            Log.d(TAG, "BindOrder：isAdReady");
            return mUUID;
        }
        else if(mState == ADConstants.ADState.Load)
        {
            Log.d(TAG, "正在加载。。。");
            return "1";
        }
        else if(mState == ADConstants.ADState.Error || mState == ADConstants.ADState.Init)
        {
            Log.d(TAG, "预加载失败。。。");
            Load();
            return "2";
        }
        else{
            // Close, Showing, or Finish with no ready ad end here, and no load is started.
            return "0";
        }
    }

    private class RewardVideoListener implements ATRewardVideoListener{

        @Override
        public void onRewardedVideoAdLoaded() {
            Log.d(TAG, "onRewardedVideoAdLoaded1："+(mRewardVideoAd != null && mRewardVideoAd.isAdReady()));
            // Finish is set whether or not the ad reports ready, because BindOrder checks
            // isAdReady itself.
            mState = ADConstants.ADState.Finish;
        }

        /**
         * @param adError
         * Rewarded video failed to load.
         */
        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            Log.d(TAG, "onRewardedVideoAdFailed: " + adError.getFullErrorInfo());
            // Error makes the next BindOrder start a new load.
            mState = ADConstants.ADState.Error;
        }

        /**
         * @param adInfo
         * Rewarded video started playing.
         */
        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
            Log.d(TAG, "onRewardedVideoAdPlayStart");
            // Each play start posts Reload 5000 ms later, and Reload does nothing while an ad is
            // still reported ready.
            mHandler.postDelayed(mRunnable, 5000);
        }

        /**
         * @param adInfo
         * Rewarded video has ended playing. Note: User may not watch till the end.
         */
        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
            Log.d(TAG, "onRewardedVideoAdPlayEnd");
            mShowAdEnd = true;
        }

        /**
         * @param adError, adInfo
         * Rewarded video failed to play.
         */
        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
            Log.d(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            // The order ends unrewarded, and the next BindOrder loads a new ad.
            mState = ADConstants.ADState.Error;
            UnityMsg msg = new UnityMsg(UnityMsg.UnityMsgType.ShowAdEnd);
            msg.Add("EndType", ShowAdResult.CacheError.ordinal());
            msg.Add("orderNum",mOrderNum);
            msg.Flush();
        }

        /**
         * @param adInfo
         * Rewarded video has been closed.
         */
        @Override
        public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
            Log.d(TAG, "onRewardedVideoAdClosed");
            // The close reports 3 when play-end fired before it and 2 otherwise; a user closing
            // midway leaves mShowAdEnd false, which gives EndType 2.
            mState = ADConstants.ADState.Close;
            int end = ShowAdResult.AdNotEndClose.ordinal();
            if (mShowAdEnd)
                end = ShowAdResult.AdCompleteClose.ordinal();
            UnityMsg msg = new UnityMsg(UnityMsg.UnityMsgType.ShowAdEnd);
            msg.Add("EndType", end);
            msg.Add("orderNum",mOrderNum);
            msg.Flush();
        }

        /**
         * @param adInfo
         * User reward has been validated.
         */
        @Override
        public void onReward(ATAdInfo adInfo) {
            Log.d(TAG, adInfo.toString());
            // The reward message pairs the order number with the ad's revenue text and its network
            // and source identifiers.
            UnityMsg msg = new UnityMsg(UnityMsg.UnityMsgType.ShowAdReward);
            msg.Add("orderNum",mOrderNum);
            msg.Add("enquiry", adInfo.getPublisherRevenue().toString());
            msg.Add("firmID",adInfo.getNetworkFirmId());
            msg.Add("adSourceID",adInfo.getAdsourceId());
            msg.Flush();
        }

        /**
         * @param adInfo
         * Rewarded video has been clicked.
         */
        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
            Log.d(TAG, "onRewardedVideoAdPlayClicked");
        }
    }
    //------------------------------------------------------------------------------------------
    private void Show()
    {
        Log.d(TAG,"显示广告");
        mState = ADConstants.ADState.Showing;
        mRewardVideoAd.show(UnityPlayerActivity.nAppActivity);
    }

    public void Reload(){
        Log.d(TAG, "Reload");
        // Also reached from the reload posted at play start, which can run after Destroy.
        if (mRewardVideoAd == null)
        {
            Log.d(TAG, "mRewardVideoAd = null.");
            return;
        }
        if(mRewardVideoAd.isAdReady()){
            Log.d(TAG, "Reload:isAdReady");
            return ;
        }
        GenerateUUID();
        Load();
    }

    public void DeleteAndReload(){
        Log.d(TAG, "DeleteAndReload");
        // Resetting to Init matters because a state of Load would make Load return without a
        // request; Reload then makes a new UUID and loads with the fresh ad object.
        mState = ADConstants.ADState.Init;
        mRewardVideoAd = new ATRewardVideoAd(UnityPlayerActivity.nAppActivity, ADConstants.TOPON_REWARD_VIDEO_ID);
        mRewardVideoAd.setAdListener(new RewardVideoListener());
        Reload();
    }

    private void GenerateUUID(){
        mUUID = UUID.randomUUID().toString();
        Log.d(TAG,"GenerateUUID：" + mUUID);
    }

    /**
     * Built in Init; the runnable calls Reload and is posted on each play start.
     */
    private Runnable mRunnable;
    private Handler mHandler;
}
