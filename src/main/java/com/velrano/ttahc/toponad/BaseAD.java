/*
 * Base of the ads: keeps the context from Init until Destroy clears it, plus a code id and the
 * LoadSuccess callback.
 */
package com.velrano.ttahc.toponad;

import android.content.Context;

public abstract class BaseAD {

    protected Context mContext;

    protected String mCodeID;

    public void Init(Context context) {
        mContext = context;
    }

    public void Destroy() {
        mContext = null;
    }

    public abstract void LoadSuccess();
}
