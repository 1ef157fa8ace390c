/*
 * Pairs an int resource value for the localized tag name with the raw tag name string, both public
 * and also reachable through getters and setters.
 */
package com.brilano.storymaker.models;

public class TemplateMenu {

    /**tag name 国际化*/
    public int mStringRes;

    public String mTagName;

    /**
     * Leaves the resource value 0 and the tag name null.
     */
    public TemplateMenu() {
    }

    public TemplateMenu(int stringRes, String tagName) {
        mStringRes = stringRes;
        mTagName = tagName;
    }

    public int getStringRes() {
        return mStringRes;
    }

    public void setStringRes(int stringRes) {
        mStringRes = stringRes;
    }

    public String getTagName() {
        return mTagName;
    }

    public void setTagName(String tagName) {
        mTagName = tagName;
    }


}
