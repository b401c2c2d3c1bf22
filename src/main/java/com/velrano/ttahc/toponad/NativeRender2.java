/*
 * A second renderer with the same interface as NativeRender that draws nothing. createView hands
 * back the stored view after detaching it from its parent, and renderAdView only clears the click
 * list.
 */
package com.velrano.ttahc.toponad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeRender2  implements ATNativeAdRenderer<CustomNativeAd> {

    Context mContext;
    View mDevelopView;
    List<View> mClickView;
    int mNetworkType;

    public NativeRender2(Context context) {
        mContext = context;
        mClickView = new ArrayList<View>();
    }

    //开发者应该自定义一个view来进行渲染，并且return该view
    @Override
    public View createView(Context context, int networkType) {
        mNetworkType = networkType;
        // A view can have only one parent, so it is removed from its current one before being
        // handed back.
        if (mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        mClickView.clear();
    }

    public List<View> getClickView() {
        return mClickView;
    }

}
