package com.velrano.ttahc;

import android.content.Context;

public class UIUtils {

    /**
     * Converts dp to px at the screen's density, rounded: 10dp at density 2 is 20px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
