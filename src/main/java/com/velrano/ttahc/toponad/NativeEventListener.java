/*
 * Receives events from a shown native feed ad and only writes them to the log under the owner's
 * tag; no event reaches the InfoFlowAD it holds. InfoFlowAD attaches a new listener on each Show.
 */
package com.velrano.ttahc.toponad;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;

public class NativeEventListener implements ATNativeEventListener {
    protected String TAG;
    protected InfoFlowAD adDelegate;

    public NativeEventListener(String tag,InfoFlowAD handle) {
        TAG = tag;
        adDelegate = handle;
    }

    /**
     * Impressions and clicks log the ad info as text, while the video callbacks log only their
     * names or the progress value.
     */
    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {//广告展示
        Log.d(TAG, "native ad onAdImpressed:\n" + entity.toString());
    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
        Log.d(TAG, "native ad onAdClicked:\n" + entity.toString());
    }

    @Override
    public void onAdVideoStart(ATNativeAdView view) {
        Log.d(TAG, "native ad onAdVideoStart");
    }//视频开始播放

    @Override
    public void onAdVideoEnd(ATNativeAdView view) {
        Log.d(TAG, "native ad onAdVideoEnd");
    }//视频结束播放

    @Override
    public void onAdVideoProgress(ATNativeAdView view, int progress) {
        Log.d(TAG, "native ad onAdVideoProgress:" + progress);
    }//视频播放中
}
