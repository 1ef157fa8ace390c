/*
 * Holder for one share option: drawable and text resource ids plus the ShareCallback to invoke.
 * All three are set in the constructor and can be replaced through the setters.
 */
package com.brilano.storymaker.models;

import app.share.ShareCallback;

public class Share {
    public int mDrawableId;
    public ShareCallback mShare;
    public int mTextId;

    public Share(int drawableId, int textId, ShareCallback share) {
        mDrawableId = drawableId;
        mTextId = textId;
        mShare = share;
    }
    
    public int getDrawableId() {
        return mDrawableId;
    }

    public ShareCallback getShare() {
        return mShare;
    }

    public int getTextId() {
        return mTextId;
    }

    public void setDrawableId(int drawableId) {
        mDrawableId = drawableId;
    }

    public void setShare(ShareCallback share) {
        mShare = share;
    }

    public void setTextId(int textId) {
        mTextId = textId;
    }
}
