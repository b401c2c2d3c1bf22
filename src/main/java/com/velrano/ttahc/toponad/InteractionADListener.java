/*
 * Turns interstitial SDK callbacks into calls on one InteractionAD: a loaded ad goes to
 * LoadSuccess, a failed load to LoadFail and a closed ad to OnClose. Clicks, shows and video
 * start, end and error are only logged under the owner's tag, so they change no state.
 */
package com.velrano.ttahc.toponad;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;

/**
 * Forwards interstitial callbacks to one InteractionAD. Only the load's result and close reach it;
 * the other callbacks only log.
 */
public class InteractionADListener implements ATInterstitialListener   {
    protected String TAG;
    protected InteractionAD adDelegate;

    public InteractionADListener(String tag,InteractionAD handle) {
        TAG = tag;
        adDelegate = handle;
    }

    @Override
    public void onInterstitialAdLoaded() {
        Log.d(TAG,"onInterstitialAdLoaded");
        adDelegate.LoadSuccess();
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        Log.d(TAG,"onInterstitialAdLoadFail:\n" + adError.printStackTrace());
        adDelegate.LoadFail();
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        Log.d(TAG,"onInterstitialAdClicked:\n" + entity.toString());
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {
        Log.d(TAG,"onInterstitialAdShow:\n" + entity.toString());

    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        Log.d(TAG,"onInterstitialAdClose:\n" + entity.toString());
        // Close is the only event after showing that reaches the ad, and it lets ADManager handle
        // the finished interstitial.
        adDelegate.OnClose();
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {
        Log.d(TAG,"onInterstitialAdVideoStart:\n" + entity.toString());
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
        Log.d(TAG,"onInterstitialAdVideoEnd:\n" + entity.toString());
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        // A video error is only logged, and the ad stays in its Showing state.
        Log.d(TAG,"onInterstitialAdVideoError:\n" + adError.printStackTrace());
    }
}
