/*
 * A color picker view that draws a palette bitmap scaled to its own size and reports the color
 * under the finger. onDraw builds colorBitmap on the first draw, and getPixelColor reads from it,
 * returning 0 before then or outside its bounds. onTouchEvent drives the ColorPickerContainer it
 * reaches through the TextViewHelper listener. ACTION_DOWN shows the preview at the touch point.
 * Moves of at least touchSlop recolor and reposition the preview and report onColorChanged with
 * isFromMove true. ACTION_UP hides the preview, stores selectedColor and reports the color with
 * false.
 */
package com.quatatro.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.ids.Drawable2;
import app.ids.listener.TextViewHelper;
import app.storage2.AppUtils;

/**
 * 取色器的控件，实现取色功能
 */
public class ColorPickView extends View {
    /**
     * Minimum finger travel in pixels before a move counts as a new pick. It is set once in the
     * constructor.
     */
    public int  touchSlop;

    //定位点（不随缩放变化，所以不进行外部设置）
    public Bitmap locateIcon = BitmapFactory.decodeResource(getResources(), Drawable2.ic_locate);

    //可随缩放变化的色盘bitmap
    public Bitmap colorBitmap;

    //touch state
    public int touchX, touchY;

    //touched call back
    public OnTouchedListener touchedListener;

    public ColorPickView(Context context) {
        this(context, null);
    }

    public ColorPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Compact mode uses a fixed slop of 2 px, so even small moves update the color. Otherwise
        // the platform's scaled touch slop for this context is used.
        if(AppUtils.INSTANCE.isCompactMode()){
            touchSlop=2;
        }else {
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
        }
    }

    /**
     * 获取坐标处颜色
     * @param x x轴坐标
     * @param y y轴坐标
     * @return 坐标处颜色
     */
    public final int getPixelColor(int x, int y){
        // Returns 0 when the locate icon is missing or recycled, even if the palette itself is
        // present.
        if(locateIcon==null||locateIcon.isRecycled()){
            return 0;
        }
        // colorBitmap stays null until the first onDraw, so a pick before the first draw gives 0.
        if(colorBitmap==null || colorBitmap.isRecycled()){
            return 0;
        }
        // Coordinates outside the bitmap return 0. The move handler reads 0 as "not on the
        // palette", so a fully transparent black pixel inside the bitmap is treated the same way.
        if(x<0 || x>=colorBitmap.getWidth() || y < 0 || y >= colorBitmap.getHeight()){
            return 0;
        }
        int pixel = colorBitmap.getPixel(x, y);
        int redValue = Color.red(pixel);
        int blueValue = Color.blue(pixel);
        int greenValue = Color.green(pixel);
        // Rebuilds the ARGB int from its channels, and the result equals pixel. For example,
        // 0xFF336699 splits into alpha 0xFF, red 0x33, green 0x66 and blue 0x99, which reassemble
        // to the same value.
        int color = Color.alpha(pixel)<<24|(redValue<<16 ) |(greenValue<<8 ) | (blueValue);
        return color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制色盘bitmap
        if (colorBitmap == null) {
            // The palette is built at the view size of the first draw and then kept. A later size
            // change does not rebuild it, because colorBitmap is no longer null.
            int w = getWidth();
            int h = getHeight();
            Bitmap crops = BitmapFactory.decodeResource(getResources(), Drawable2.color_pick);
            // Scaling is skipped when the decoded resource already matches the view. Otherwise the
            // source is recycled once the scaled copy exists: a 512x512 resource in a 300x300 view
            // is replaced by a 300x300 copy.
            if(crops.getWidth() != w || crops.getHeight() != h) {
                Bitmap xy = Bitmap.createScaledBitmap(crops,w,h,false);
                if(!crops.isRecycled()){
                    crops.recycle();
                }
                crops = xy;
            }
            colorBitmap = crops;
        }
        canvas.drawBitmap(colorBitmap, 0, 0, null);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                int colorDown = getPixelColor(touchX, touchY);
                if(touchedListener!=null){
                    // touchedListener must be a TextViewHelper. Its container field supplies the
                    // ColorPickerContainer whose preview views are driven here.
                    ColorPickerContainer container = ((TextViewHelper) touchedListener).container;
                    //定位点位置变换
                    ColorPickerContainer.positionPreview(container, touchX, touchY);
                    //预览图显示
                    container.previewLayout.setVisibility(VISIBLE);
                    //颜色变化
                    container.previewColorView.setColor(colorDown);
                }
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                float tx = event.getX();
                float ty = event.getY();
                float dx = tx - touchX;
                float dy = ty - touchY;
                // Distance is measured from the last accepted point, not from the down point, so
                // touchX and touchY only advance after a move of at least touchSlop. With slop 2,
                // a move from (10,10) to (11,11) is about 1.41 and is ignored.
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                //防止抖动
                if (distance >= touchSlop) {
                    touchX = (int) tx;
                    touchY = (int) ty;
                    int colorMove = getPixelColor(touchX, touchY);
                    if(touchedListener!=null){
                        ColorPickerContainer container = ((TextViewHelper) touchedListener).container;
                        // A color of 0 means the finger is outside the palette, so the preview is
                        // hidden and no color is reported.
                        if(colorMove == 0){
                            // 取色板范围外不预览
                            if(container.previewLayout.getVisibility() == VISIBLE) {
                                container.previewLayout.setVisibility(GONE);
                            }
                        }else {
                            container.previewColorView.setColor(colorMove);
                            //修改预览图位置
                            ColorPickerContainer.positionPreview(container, touchX, touchY);
                            // Drag updates report isFromMove true. The final pick is reported on
                            // ACTION_UP with false.
                            if (container.colorListener != null) {
                                container.colorListener.onColorChanged(colorMove, true);
                            }
                            //开始预览
                            if(container.previewLayout.getVisibility() != VISIBLE) {
                                container.previewLayout.setVisibility(VISIBLE);
                            }
                        }
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Uses the lift position directly rather than touchX and touchY, so the stored
                // color is 0 if the finger was lifted off the palette.
                int colorUp = getPixelColor((int)event.getX(), (int)event.getY());
                if(touchedListener!=null){
                    ColorPickerContainer container = ((TextViewHelper) touchedListener).container;
                    container.previewLayout.setVisibility(GONE);
                    // selectedColor is the value the container's confirm icon reports later.
                    container.selectedColor = colorUp;
                    if (container.colorListener != null) {
                        container.colorListener.onColorChanged(colorUp, false);
                    }
                }
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event keeps the later MOVE and UP events of the gesture coming to this
        // view.
        return true;
    }

    /**
     * 选择颜色监听器
     */
    public interface OnTouchedListener {
    }

    public void setOnTouchedListener(OnTouchedListener touchedListener) {
        this.touchedListener = touchedListener;
    }
}
