/*
 * Holds one native feed ad inside a host frame and tracks it with a state field inherited from
 * WindowAD. Load clears any earlier ad, adds a hidden white ad view to the frame and requests an
 * ad. NativeNetworkListener later calls LoadSuccess or LoadFail, and LoadSuccess runs a deferred
 * Show if one was asked for. Show renders the ad through NativeRender, places it at the top or
 * bottom of the frame and makes it visible. Init must run before Load, because Load uses the
 * context and frame that Init stores.
 */
package com.velrano.ttahc.toponad;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.NativeAd;
import com.velrano.ttahc.UIUtils;
import com.velrano.ttahc.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Native feed ad shown inside a container frame. It is loaded on request and made visible only
 * after the load has finished; after a failed load, Show loads again.
 */
public class InfoFlowAD extends WindowAD {

    private static String TAG = "InfoFlowAD";

    private ATNative mATNative;

    private ATNativeAdView mATNativeAdView;

    private NativeAd mNativeAD;

    private NativeRender mNativeRender;

    private FrameLayout mExpressContainer;

    /**
     * Set when Show is called before the ad is ready, so that LoadSuccess shows the ad once it
     * arrives; only Reload clears it.
     */
    private boolean mReserve = false;

    public InfoFlowAD(){
        mState = ADConstants.ADState.None;
    }

    public void Init(Context context, FrameLayout expressContainer) {
        super.Init(context);
        mExpressContainer = expressContainer;
        mNativeRender = new NativeRender(UnityPlayerActivity.nAppActivity);
    }

    public void Load() {
        mState = ADConstants.ADState.Load;
        // Removes the previous request and ad view first, so repeated loads do not stack views in
        // the container.
        RemoveSelf();
        int margin = UIUtils.dip2px(mContext,10);
        int height = UIUtils.dip2px(mContext,340);
        // The ad spans the screen width minus a margin on each side; if dip2px gives 30 for the
        // margin and 1020 for the height, a 1080 px wide screen yields an ad of 1020 by 960 px.
        int width = this.mContext.getResources().getDisplayMetrics().widthPixels;
        mCodeID = ADConstants.TOPON_INFOFLOW_CODE_ID;
        mATNative = new ATNative(UnityPlayerActivity.nAppActivity, mCodeID, new NativeNetworkListener(TAG,this));
        Map<String, Object> localParams = new HashMap<>();
        this.mADWidth = width - (margin*2);
        this.mADHeight = height - (margin*2);
        // The same size goes to the request as local extras, and mADHeight is reused by Show to
        // place the view.
        localParams.put("key_width", width - (margin*2));
        localParams.put("key_height", height - (margin*2));
        Log.d(TAG,"加载信息流广告->mADWidth = " + this.mADWidth + ",mADHeight = " + this.mADHeight);
        mATNative.setLocalExtra(localParams);
        mATNativeAdView = new ATNativeAdView(UnityPlayerActivity.nAppActivity);
        // Stays GONE until Show, so a loaded but unshown ad takes no space in the frame.
        mATNativeAdView.setVisibility(View.GONE);

        mATNativeAdView.setBackgroundColor(Color.WHITE);
        mExpressContainer.addView(mATNativeAdView);
        mATNative.makeAdRequest();
    }

    public void Show() {
        if(mExpressContainer == null){
            return ;
        }
        // Any state other than Finish defers the call, and only Error also starts a new load; in
        // Load a request is already running, and its callback replays Show.
        if(mState != ADConstants.ADState.Finish ) {
            mReserve = true;
            if(mState == ADConstants.ADState.Error){
                Load();
            }
            return;
        }
        // The event and close listeners are attached on each Show, before the ad is rendered and
        // prepared.
        mNativeAD.setNativeEventListener(new NativeEventListener(TAG,this));
        bindDislike(mNativeAD);

        mNativeAD.renderAdView(mATNativeAdView, mNativeRender);
        // Passes the render's click view list, which NativeRender empties on each render.
        mNativeAD.prepare(mATNativeAdView, mNativeRender.getClickView(), null);
        // For BOTTOM the view's top is the frame height minus the ad height, so a 1920 px frame
        // and a 960 px ad give y = 960; any other position keeps the current y.
        if(mPosType == ADConstants.PosType.BOTTOM.ordinal()){
            mATNativeAdView.setY(mExpressContainer.getHeight() - mADHeight);
        }else if(mPosType == ADConstants.PosType.TOP.ordinal()){
            mATNativeAdView.setY(0);
        }

        mState = ADConstants.ADState.Showing;
        mATNativeAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void Reload(){
        RemoveSelf();
        mReserve = false;
        Load();
    }

    @Override
    public void Unhide() {
        if(mATNativeAdView == null){
            return ;
        }
        mState = ADConstants.ADState.Showing;
        mATNativeAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void Hide() {
        if(mATNativeAdView == null){
            return ;
        }
        mState = ADConstants.ADState.Hiding;
        mATNativeAdView.setVisibility(View.INVISIBLE);
    }

    /**
     * Drops the request, destroys the native ad and takes its view out of the frame; the frame
     * must still be set whenever a view exists.
     */
    public void RemoveSelf() {
        if(mATNative != null){
            mATNative = null;
        }
        if(mNativeAD != null){
            mNativeAD.destory();
            mNativeAD = null;
        }
        if(mATNativeAdView != null){
            mExpressContainer.removeView(mATNativeAdView);
            mATNativeAdView = null;
        }
    }

    @Override
    public void Destroy() {
        super.Destroy();
        RemoveSelf();
        // LoadSuccess and Show test for a null frame, so clearing it here makes them ignore later
        // callbacks and calls.
        mExpressContainer = null;
    }

    @Override
    public void LoadSuccess()
    {
        // After Destroy the delayed load callback is dropped.
        if(mExpressContainer == null){
            return ;
        }
        // A null request means RemoveSelf ran after this load was made, so a fresh load is started
        // instead.
        if(mATNative == null){
            Log.d(TAG,"mATNative == null 重新加载。");
            Reload();
            return ;
        }
        NativeAd nativeAd = mATNative.getNativeAd();
        if (nativeAd == null)
        {
            Log.d(TAG,"nativeAd == null 重新加载。");
            Reload();
            return;
        }
        // Finish is set before Show because Show returns early in any other state.
        mState = ADConstants.ADState.Finish;
        mNativeAD = nativeAd;
        if(mReserve){
            Show();
        }
    }

    @Override
    public void LoadFail() {
        mState = ADConstants.ADState.Error;
    }

    /**
     * Pressing the ad's close button removes the ad and starts a new hidden load.
     */
    private void bindDislike(NativeAd nativeAd) {
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                Log.d(TAG, "native ad onAdCloseButtonClick");
                Reload();
            }
        });
    }

}
