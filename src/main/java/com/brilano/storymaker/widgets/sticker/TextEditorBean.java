/*
 * Holds the serializable text and style settings of a text sticker. The no-argument constructor
 * fills in defaults. The copy constructor starts from those defaults and then overwrites every
 * field from another bean. Subclasses may override getOffset and isEnabled to compute those values
 * instead of reading the stored fields.
 */
package com.brilano.storymaker.widgets.sticker;

import android.graphics.Color;

import com.brilano.storymaker.base.StoryApp;

import java.io.Serializable;

public class TextEditorBean implements Serializable {
    public boolean enabled;
    public int textColor;
    public String text;
    public String name;
    public int alpha;
    public int alignment;
    public int strokeColor;
    public int padding;
    public int backgroundColor;
    public float rotation;
    public int offset;
    public int shadowWidth;
    public boolean hidden;
    public boolean locked;
    public float fontSize;
    public boolean bold;
    public float spacing;

    public TextEditorBean() {
        this.textColor = Color.BLACK;
        this.alpha = 255;
        this.alignment = 1;
        this.strokeColor = Color.WHITE;
        this.shadowWidth = 0;
        this.backgroundColor = Color.WHITE;
        this.padding = 0;
        // Font size is in pixels, e.g. 16 at scaledDensity 3 gives 48. This needs StoryApp.instance
        // to be set before any bean is built.
        this.fontSize = StoryApp.instance.getResources().getDisplayMetrics().scaledDensity * 16.0F;
        this.enabled = false;
        this.bold = false;
    }

    /**
     * Because this() runs first, a null source gives a bean with only the defaults. Strings are
     * assigned by reference, and all other fields are primitives.
     */
    public TextEditorBean(TextEditorBean textEditorBean) {
        this();
        if (textEditorBean != null) {
            this.textColor = textEditorBean.textColor;
            this.text = textEditorBean.text;
            this.name = textEditorBean.name;
            this.alignment = textEditorBean.alignment;
            this.alpha = textEditorBean.alpha;
            this.shadowWidth = textEditorBean.shadowWidth;
            this.strokeColor = textEditorBean.strokeColor;
            this.padding = textEditorBean.padding;
            this.backgroundColor = textEditorBean.backgroundColor;
            this.rotation = textEditorBean.rotation;
            this.offset = textEditorBean.offset;
            this.enabled = textEditorBean.enabled;
            this.hidden = textEditorBean.hidden;
            this.locked = textEditorBean.locked;
            this.fontSize = textEditorBean.fontSize;
            this.bold = textEditorBean.bold;
            this.spacing = textEditorBean.spacing;
        }
    }

    /**
     * Both size arguments are ignored and the stored offset is returned. NativeTextEditorBean
     * overrides this to scale its coordinates by the given size.
     */
    public int getOffset(int i, int i2) {
        return this.offset;
    }

    /**
     * StickerLayout.refreshStickers drops every TextSticker whose bean returns true here.
     */
    public boolean isEnabled() {
        return this.enabled;
    }
}
