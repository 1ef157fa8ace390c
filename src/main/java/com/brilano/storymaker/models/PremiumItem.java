/*
 * Holder for one premium listing entry: a text string and a drawable resource id, both settable
 * after the empty constructor leaves them null and 0.
 */
package com.brilano.storymaker.models;

public class PremiumItem {
    public String mContent;
    public int mDrawableId;

    public PremiumItem() {
    }

    public PremiumItem(String content, int drawableId) {
        mContent = content;
        mDrawableId = drawableId;
    }

    public String getContent() {
        return mContent;
    }

    public int getDrawableId() {
        return mDrawableId;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setDrawableId(int drawableId) {
        mDrawableId = drawableId;
    }
}
