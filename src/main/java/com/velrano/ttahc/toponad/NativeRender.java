/*
 * Renders an express native ad into one reused FrameLayout. The SDK asks createView for the
 * container, and renderAdView then fills it with the ad's media view. InfoFlowAD passes this
 * renderer to renderAdView and prepare, and reads getClickView. Only express ads that have a media
 * view are drawn; any other ad leaves the container unchanged.
 */
package com.velrano.ttahc.toponad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeRender implements ATNativeAdRenderer<CustomNativeAd> {

    Context mContext;
    View mDevelopView;
    List<View> mClickView;
    int mNetworkType;

    public NativeRender(Context context) {
        mContext = context;
        mClickView = new ArrayList<View>();
    }

    //开发者应该自定义一个view来进行渲染，并且return该view
    @Override
    public View createView(Context context, int networkType) {
        // Every call returns the same frame, built on the first call, and detaches it from its old
        // parent, because a view can have only one parent.
        if (mDevelopView == null) {
            mDevelopView = new FrameLayout(context);
        }

        mNetworkType = networkType;
        if (mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }

    //渲染，将模板广告的媒体View添加到容器中
    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        // Emptied on each render, and nothing here adds to it.
        mClickView.clear();
        //主图View
        View mainImageView = ad.getAdMediaView();

        if(mainImageView == null){
            Log.d("InfoFlowAD","渲染失败");
        }

        //展示
        if (mainImageView != null && ad.isNativeExpress()) {
            // The media view is moved out of any earlier parent, and the container is emptied, so
            // the container holds only this ad's media view.
            if (mainImageView.getParent() != null) {
                ((ViewGroup) mainImageView.getParent()).removeView(mainImageView);
            }
            FrameLayout mediaViewContainer = (FrameLayout) view;
            mediaViewContainer.removeAllViews();
            mediaViewContainer.addView(mainImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            return;
        }

    }

    public List<View> getClickView() {
        return mClickView;
    }

}
