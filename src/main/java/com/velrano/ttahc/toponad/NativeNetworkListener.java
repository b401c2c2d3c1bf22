/*
 * Receives load results for one InfoFlowAD's native request; each InfoFlowAD load creates a new
 * listener bound to that ad.
 */
package com.velrano.ttahc.toponad;

import android.os.Handler;
import android.util.Log;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;

/**
 * Load callbacks for InfoFlowAD. Success is passed on after a delay, failure at once.
 */
public class NativeNetworkListener implements ATNativeNetworkListener {
    protected String TAG;
    protected InfoFlowAD adDelegate;

    public NativeNetworkListener(String tag,InfoFlowAD handle) {
        TAG = tag;
        adDelegate = handle;
    }

    private void loadSuccess()
    {
        adDelegate.LoadSuccess();
    }

    @Override
    public void onNativeAdLoaded() {
        Log.d(TAG,"onNativeAdLoaded");
        Runnable task = new Runnable() {
            @Override
            public void run() {
                loadSuccess();
            }
        };
        // The Handler is bound to the looper of the thread running this callback, and success
        // reaches InfoFlowAD 1000 ms later; if RemoveSelf or Destroy runs in between, LoadSuccess
        // sees the cleared fields and reloads or returns.
        new Handler().postDelayed(task, 1000);
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        Log.d(TAG,"onNativeAdLoadFail, " + adError.printStackTrace());
        adDelegate.LoadFail();
    }
}
