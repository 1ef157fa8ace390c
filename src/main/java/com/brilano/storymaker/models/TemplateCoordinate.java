/*
 * Mutable rectangle of four floats, each 0 until set. The setters store values unchecked, so
 * negative or out-of-base numbers pass through. Nothing here scales them: for example, a width of
 * 180 on the 360 base would cover 540 pixels of a 1080-wide image only after the caller scales it.
 */
package com.brilano.storymaker.models;

/**
 * One photo slot of a template, on the 360 by 640 template base: left, top, width and height.
 */
public class TemplateCoordinate {
    private float left;
    private float top;
    private float width;
    private float height;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
