/*
 * Describes one text element of a template: position string, text, font size, name, vertical flag,
 * alignment, bold flag, letter spacing and color string. It implements both Serializable and
 * Parcelable. For the Parcel path, writeToParcel and the Parcel constructor must handle the nine
 * fields in the same order, because a Parcel carries values by position, not by name.
 */
package com.brilano.storymaker.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TextArrayBean implements Serializable, Parcelable {

    /**
     * Parcelable needs this static factory to rebuild instances; it passes each Parcel to the
     * Parcel constructor and sizes arrays for batch unmarshalling.
     */
    public static final Creator<TextArrayBean> CREATOR = new Creator<TextArrayBean>() {
        @Override
        public TextArrayBean createFromParcel(Parcel in) {
            return new TextArrayBean(in);
        }

        @Override
        public TextArrayBean[] newArray(int size) {
            return new TextArrayBean[size];
        }
    };

    /** 文本-坐标*/
    public String textCoordinate;
    /** 文本-文字*/
    public String textInfo;
    /** 文本-字体大小*/
    public int textFontSize;
    /** 文本-名称*/
    public String textName;

    /** 文本-是否垂直显示*/
    public boolean textVertical;

    /** 文本-对齐方式*/
    public int textAlignment;

    /**
     * Whether the text is bold; in a Parcel it travels as a single byte.
     */
    public boolean bold;

    /** 文本框字与字间距*/
    public float spacing;

    /** 文本-颜色*/
    public String textColor;


    public float getSpacing() { return spacing; }

    public void setSpacing(float spacing) { this.spacing = spacing; }

    public int getTextAlignment() { return textAlignment; }

    public void setTextAlignment(int textAlignment) { this.textAlignment = textAlignment; }

    public boolean isBold() { return bold; }

    public String getTextColor() { return textColor; }

    public void setTextColor(String textColor) { this.textColor = textColor; }

    public void setBold(boolean bold) { this.bold = bold; }

    public boolean isTextVertical() {
        return textVertical;
    }

    public void setTextVertical(boolean textVertical) { this.textVertical = textVertical; }

    public String getTextCoordinate() {
        return textCoordinate;
    }

    public void setTextCoordinate(String textCoordinate) {
        this.textCoordinate = textCoordinate;
    }

    public int getTextFontSize() {
        return textFontSize;
    }

    public void setTextFontSize(int textFontSize) {
        this.textFontSize = textFontSize;
    }

    public String getTextName() {
        return textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public String getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    @Override
    public String toString() {
        // Lists all nine fields in the same order as the parcel layout.
        return "[ textCoordinate :" + textCoordinate + ", textInfo:" + textInfo + ",textFontSize:" + textFontSize + ",textName:"
                + textName + ",textVertical:" + textVertical + ",textAlignment:" + textAlignment + ",bold:" + bold + ",spacing:" + spacing + ",textColor:" + textColor;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * field on one side only shifts every later read onto the wrong bytes.
     */
    public TextArrayBean(Parcel in) {
        textCoordinate = in.readString();
        textInfo = in.readString();
        textFontSize = in.readInt();
        textName = in.readString();
        // Booleans arrive as a byte, and any nonzero value reads as true.
        textVertical = in.readByte() != 0;
        textAlignment = in.readInt();
        bold = in.readByte() != 0;
        spacing = in.readFloat();
        textColor = in.readString();

    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(textCoordinate);
        dest.writeString(textInfo);
        dest.writeInt(textFontSize);
        dest.writeString(textName);
        // true is written as 1 and false as 0, matching the != 0 test on the read side.
        dest.writeByte((byte) (textVertical ? 1 : 0));
        dest.writeInt(textAlignment);
        dest.writeByte((byte) (bold ? 1 : 0));
        dest.writeFloat(spacing);
        dest.writeString(textColor);

    }
}
