/*
 * Inflates the color picker layout into this RelativeLayout and wires its parts together. The
 * close and confirm icons call colorListener. The ColorPickView gets a TextViewHelper wrapping
 * this container, so its touches can move and recolor the preview. The pick view writes
 * selectedColor on ACTION_UP, and the confirm click reads it. positionPreview places previewLayout
 * relative to the touch point through its RelativeLayout margins.
 */
package com.quatatro.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.storage2.AppUtils.ScreenUtils;
import app.ids.Id;
import app.ids.LayoutRes;
import app.ids.listener.TextViewHelper;
import app.storage2.AppUtils;

/**
 * 取色器容器，负责取色器layout的创建以及预览位置
 */
public class ColorPickerContainer extends RelativeLayout {

    public ColorPickView colorPickView;
    public RoundView     previewColorView;
    public FrameLayout   previewLayout;

    /**
     * The last color picked on ACTION_UP, and 0 until the first pick.
     */
    public int selectedColor;

    public OnColorListener colorListener;

    public void setOnColorListener(OnColorListener colorListener) {
        this.colorListener = colorListener;
    }

    public ColorPickerContainer(Context context) {
        this(context, null);
    }

    public ColorPickerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(LayoutRes.include_color_picker, this, true);

        ImageView closeIv = findViewById(Id.close_iv);
        ImageView selectedIv = findViewById(Id.selected_iv);
        // Compact mode hides both icons, so the user cannot trigger the close or confirm callbacks
        // there.
        if(AppUtils.INSTANCE.isCompactMode()){
            closeIv.setVisibility(GONE);
            selectedIv.setVisibility(GONE);
        }
        colorPickView = findViewById(Id.color_pick_view);
        previewLayout = findViewById(Id.preview_layout);
        previewColorView = findViewById(Id.preview_color_view);

        //取色结束回调
        closeIv.setOnClickListener(v -> {
            if (colorListener != null) {
                colorListener.onCloseClick();
            }
        });

        //点击选中按钮回调
        selectedIv.setOnClickListener(v -> {
            if (colorListener != null) {
                colorListener.onColorConfirmed(selectedColor);
            }
        });

        //触摸取色板回调
        colorPickView.setOnTouchedListener(new TextViewHelper(this));
    }

    public static void positionPreview(ColorPickerContainer colorPickerContainer, float x, float y){
        int width = colorPickerContainer.previewLayout.getWidth();
        int height = colorPickerContainer.colorPickView.getHeight();
        // Both sizes are 0 before layout, so returning early leaves the margins unchanged until
        // the views are measured.
        if(width==0 || height ==0){
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) colorPickerContainer.previewLayout.getLayoutParams();
        // Outside compact mode, the left margin is clamped to [0, screenWidth - width]. With width
        // 200, screen 1080 and x 1050 it becomes min(950, 880) = 880. Note that width/2 there is
        // integer division.
        if(AppUtils.INSTANCE.isCompactMode()){
            // Compact mode centers the preview on x without clamping. Near the right edge it also
            // sets rightMargin to -width.
            layoutParams.leftMargin = (int) (x - width/2f);
            if(x >= ScreenUtils.getScreenWidth() - width){
                layoutParams.rightMargin = -width;
            }
        }else {
            //简单计算预览layout的位置，预览点在 preview layout 的中下位置
            layoutParams.leftMargin = (int) Math.max(0, Math.min(x - width/2, ScreenUtils.getScreenWidth() - width));
        }
        // bottomMargin is height - y plus 32 dp. With a pick view height of 600 and y of 400, it
        // is 200 px plus 32 dp.
        layoutParams.bottomMargin  = (int) (height - y + ScreenUtils.dp2px(32f));

        colorPickerContainer.previewLayout.setLayoutParams(layoutParams);
    }

    public interface OnColorListener {

        /**
         * isFromMove is true for drag updates and false for the final pick on finger lift.
         */
        void onColorChanged(int color, boolean isFromMove);

        void onColorConfirmed(int color);

        void onCloseClick();
    }
}
