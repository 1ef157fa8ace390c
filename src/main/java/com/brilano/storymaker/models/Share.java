package com.brilano.storymaker.models;

import app.shared.core.feature.share.channel.ShareOption;

/**
 * Share option together with the icon and label resource ids shown for it.
 */
public class Share {
    public int mDrawableId;
    public ShareOption mShare;
    public int mTextId;

    public Share(int drawableId, int textId, ShareOption share) {
        mDrawableId = drawableId;
        mTextId = textId;
        mShare = share;
    }
    
    public int getDrawableId() {
        return mDrawableId;
    }

    public ShareOption getShare() {
        return mShare;
    }

    public int getTextId() {
        return mTextId;
    }

    public void setDrawableId(int drawableId) {
        mDrawableId = drawableId;
    }

    public void setShare(ShareOption share) {
        mShare = share;
    }

    public void setTextId(int textId) {
        mTextId = textId;
    }
}
