package com.velrano.ttahc.toponad;

/**
 * An ad that sits in a window of the screen, at the position mPosType gives.
 */
public abstract class WindowAD extends BaseAD {

    protected ADConstants.ADState mState;

    /** An ordinal of ADConstants.PosType. */
    protected int mPosType;

    protected float mADWidth;

    protected float mADHeight;

    /** Called by Unity before Show. */
    public void SetPosType(int posType) {
        mPosType = posType;
    }

    public abstract void Reload();

    public abstract void Hide();

    public abstract void Unhide();

    public abstract void LoadFail();
}
