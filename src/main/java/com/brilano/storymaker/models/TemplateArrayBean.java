/*
 * Template description that can travel as a Serializable or a Parcelable. It covers an id and
 * local name, mask, premium, circle and new-tag flags, a background colour, a corner radius, the
 * text entries and coordinate and tag strings. The Parcel constructor must read fields in the same
 * order writeToParcel writes them. newTag is not part of the Parcel form, so a copy rebuilt from a
 * Parcel has newTag false.
 */
package com.brilano.storymaker.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class TemplateArrayBean implements Serializable, Parcelable {
    public String templateLocalName;
    public String templateId;
    public boolean needMask;
    public String bgColor;
    public boolean isPremium;
    public boolean isCircle;
    public float radius;
    public boolean newTag;
    public List<TextArrayBean> textArray;
    public List<String> templateCoordinate;
    public List<String> tagName;

    /**
     * Only way to construct one here. The order must match writeToParcel field for field; booleans
     * are read as non-zero bytes.
     */
    public TemplateArrayBean(Parcel in) {
        templateId = in.readString();
        needMask = in.readByte() != 0;
        templateCoordinate = in.createStringArrayList();
        isPremium = in.readByte() != 0;
        bgColor = in.readString();
        // Each TextArrayBean is rebuilt through its own CREATOR, matching the writeTypedList call
        // on the write side.
        textArray = in.createTypedArrayList(TextArrayBean.CREATOR);
        isCircle = in.readByte() != 0;
        radius = in.readFloat();
        tagName = in.createStringArrayList();
        templateLocalName = in.readString();
    }

    public String getBgColor() {
        return bgColor;
    }

    public float getRadius() {
        return radius;
    }

    public List<String> getTagName() {
        return tagName;
    }

    public List<String> getTemplateCoordinate() {
        return templateCoordinate;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateLocalName() {
        return templateLocalName;
    }

    public List<TextArrayBean> getTextArray() {
        return textArray;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public boolean isNeedMask() {
        return needMask;
    }

    public boolean isNewTag() {
        return newTag;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    public void setNeedMask(boolean needMask) {
        this.needMask = needMask;
    }

    public void setNewTag(boolean newTag) {
        this.newTag = newTag;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setTagName(List<String> tagName) {
        this.tagName = tagName;
    }

    public void setTemplateCoordinate(List<String> templateCoordinate) {
        this.templateCoordinate = templateCoordinate;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateLocalName(String templateLocalName) {
        this.templateLocalName = templateLocalName;
    }

    public void setTextArray(List<TextArrayBean> textArray) {
        this.textArray = textArray;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes ten fields; templateLocalName goes last, though it is the first field declared.
     * newTag is not written.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(templateId);
        dest.writeByte(needMask ? (byte) 1 : (byte) 0);
        dest.writeStringList(templateCoordinate);
        dest.writeByte(isPremium ? (byte) 1 : (byte) 0);
        dest.writeString(bgColor);
        // writeTypedList writes each TextArrayBean through its own writeToParcel, so that class's
        // format is part of this one.
        dest.writeTypedList(textArray);
        dest.writeByte(isCircle ? (byte) 1 : (byte) 0);
        dest.writeFloat(radius);
        dest.writeStringList(tagName);
        dest.writeString(templateLocalName);
    }

    @SuppressWarnings("unused")
    public static final Creator<TemplateArrayBean> CREATOR = new Creator<TemplateArrayBean>() {
        @Override
        public TemplateArrayBean createFromParcel(Parcel in) {
            return new TemplateArrayBean(in);
        }

        @Override
        public TemplateArrayBean[] newArray(int size) {
            return new TemplateArrayBean[size];
        }
    };
}
