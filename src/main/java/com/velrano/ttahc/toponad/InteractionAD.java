/*
 * Wraps one interstitial ad for a code ID given at Load, with its own state field.
 * InteractionADListener reports load results to LoadSuccess and LoadFail, and reports the close to
 * OnClose, which hands this object to ADManager. A Show made before the ad is ready sets mReserve,
 * and LoadSuccess replays it.
 */
package com.velrano.ttahc.toponad;

import android.content.Context;
import android.util.Log;

import com.anythink.interstitial.api.ATInterstitial;
import com.velrano.ttahc.UnityPlayerActivity;

/**
 * Interstitial ad. A Show call made before the load finishes is deferred and replayed by
 * LoadSuccess; after a failed load, Show loads again.
 */
public class InteractionAD extends BaseAD {
    private static String TAG = "InteractionAD";

    protected ADConstants.ADState mState;

    private boolean mReserve;
    /**
     * Init resets it to an empty string, and only SetMaterial and GetMaterial write and read it.
     */
    private String mMaterial;
    private ATInterstitial mInterstitialAd;

    @Override
    public void Init(Context context) {
        super.Init(context);
        mMaterial = "";
        mReserve = false;
        mState = ADConstants.ADState.None;
    }

    public void Load(String codeID) {
        mState = ADConstants.ADState.Load;
        mCodeID = codeID;
        // Each call builds a new interstitial object with its own listener, replacing the previous
        // one.
        mInterstitialAd = new ATInterstitial(UnityPlayerActivity.nAppActivity, mCodeID);
        mInterstitialAd.setAdListener(new InteractionADListener(TAG,this));
        mInterstitialAd.load();
    }

    public void Show() {
        // In Load the running request will call LoadSuccess, which reruns Show; only Error retries
        // here, using the stored code ID.
        if(mState != ADConstants.ADState.Finish) {
            Log.d(TAG,"没有加载好的广告，先加载");
            mReserve = true;
            if(mState == ADConstants.ADState.Error){
                Load(mCodeID);
            }
            return;
        }
        Log.d(TAG,"Show");
        mState = ADConstants.ADState.Showing;
        mInterstitialAd.show(UnityPlayerActivity.nAppActivity);
    }

    /**
     * Load reuses the code ID of the last load, so Load must have run once before this.
     */
    public void Reload(){
        RemoveSelf();
        mReserve = false;
        Load(mCodeID);
    }

    @Override
    public void Destroy() {
        super.Destroy();
    }

    @Override
    public void LoadSuccess() {
        mState = ADConstants.ADState.Finish;
        if(mReserve){
            Show();
        }
    }

    public void LoadFail() {
        mState = ADConstants.ADState.Error;
    }

    public void RemoveSelf() {
        if(mInterstitialAd != null){
            mInterstitialAd = null;
        }
    }

    public void OnClose(){
        ADManager.OnCloseInteractionAD(this);
    }

    public ADConstants.ADState GetSate(){
        return mState;
    }

    public String GetMaterial(){
        return mMaterial;
    }

    public void SetMaterial(String material){
        mMaterial = material;
    }
}
