/*
 * Reveals a bitmap as a venetian-blind effect. The frame is split into count equal strips, and
 * each strip is filled through a repeating BitmapShader on the paint. The filled fraction is the
 * same for every strip and moves from startRatio at time 0 to endRatio at time 1. The Direction
 * chooses whether the strips are vertical or horizontal and which edge each fill grows from.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.single;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import recording.bitmap.BitmapSource;
import app.effect.RenderProcessor;

public class FenceBitmapCanvasProcessor extends RenderProcessor {
    public Paint paint;

    public FenceBitmapCanvasProcessor(BitmapSource context, int count) {
        super(context);
        paint = new Paint();
        this.count = count;
    }

    // 百叶窗数量
    public int count;
    // 起始比例
    public float startRatio;
    // 结束比例
    public float endRatio = 1f;
    // 渐变方向
    public Direction direction = Direction.ToRight;

    /**
     * 处理帧
     */
    @Override
    public void drawFrame(Canvas canvas, float time) {
        // 创建bitmapshader对象，通过它来控制着色效果
        Shader mBitmapShader = new BitmapShader(obtainBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        paint.setShader(mBitmapShader);
        direction.draw(this, canvas, time);
        paint.setShader(null);
    }

    public enum Direction {
        ToLeft() {

            @Override
            public void draw(FenceBitmapCanvasProcessor processor, Canvas canvas, float time) {
                // Integer division: with width 301 and count 3 each strip is 100 wide and the last
                // column stays unfilled; a count of 0 throws ArithmeticException.
                int width = processor.width / processor.count;
                int height = processor.height;

                float clipWidth;

                for (int i = 0; i < processor.count; i++) {
                    // With strip width 100 and a fraction of 0.25, clipWidth is 25 and this fills
                    // 75 to 100, 175 to 200 and so on, anchored on each strip's right edge.
                    clipWidth = width * (processor.startRatio + (processor.endRatio - processor.startRatio) * time);
                    canvas.drawRect((i + 1) * width - clipWidth, 0, (i + 1) * width, height, processor.paint);
                }
            }
        },
        ToRight() {
            @Override
            public void draw(FenceBitmapCanvasProcessor processor, Canvas canvas, float time) {
                int width = processor.width / processor.count;
                int height = processor.height;

                float clipWidth;

                for (int i = 0; i < processor.count; i++) {
                    clipWidth = width * (processor.startRatio + (processor.endRatio - processor.startRatio) * time);
                    // Anchored on the strip's left edge: the same numbers fill 0 to 25, 100 to 125
                    // and 200 to 225.
                    canvas.drawRect(i * width, 0, i * width + clipWidth, height, processor.paint);
                }
            }
        },
        ToTop() {
            @Override
            public void draw(FenceBitmapCanvasProcessor processor, Canvas canvas, float time) {
                int width = processor.width;
                // Horizontal strips of height height / count; ToTop grows each fill upward from
                // its strip's bottom edge, ToBottom downward from its top edge.
                int height = processor.height / processor.count;

                float clipHeight;

                for (int i = 0; i < processor.count; i++) {
                    clipHeight = height * (processor.startRatio + (processor.endRatio - processor.startRatio) * time);
                    canvas.drawRect(0, (i + 1) * height - clipHeight, width, (i + 1) * height, processor.paint);
                }
            }
        },
        ToBottom() {
            @Override
            public void draw(FenceBitmapCanvasProcessor processor, Canvas canvas, float time) {
                int width = processor.width;
                int height = processor.height / processor.count;

                float clipHeight;

                for (int i = 0; i < processor.count; i++) {
                    clipHeight = height * (processor.startRatio + (processor.endRatio - processor.startRatio) * time);
                    canvas.drawRect(0, i * height, width, i * height + clipHeight, processor.paint);
                }
            }
        };

        public abstract void draw(FenceBitmapCanvasProcessor processor, Canvas canvas, float time) ;
    }
}
