/*
 * Reveals a bitmap through a shape that grows or shrinks with animation time. drawFrame wraps the
 * bitmap from obtainBitmap in a repeating BitmapShader, puts it on the shared paint and hands the
 * canvas to the selected Direction. The Direction fills a rectangle, two rectangles or polygons
 * sized from the inherited width and height, so only the filled area shows the bitmap.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.single;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import recording.bitmap.BitmapSource;
import app.effect.RenderProcessor;

public class DynamicBitmapCanvasProcessor extends RenderProcessor {
    public Paint paint;

    public DynamicBitmapCanvasProcessor(BitmapSource context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    // 起始比例
    public float startRatio;
    // 结束比例
    public float endRatio = 1f;
    // 渐变方向
    public Direction direction = Direction.Left;

    /**
     * 处理帧
     */
    @Override
    public void drawFrame(Canvas canvas, float time) {
        // 创建bitmapshader对象，通过它来控制着色效果
        Shader mBitmapShader = new BitmapShader(obtainBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // The shader has to be on the paint while the direction draws, since the shapes are filled
        // with it; it is cleared again afterwards.
        paint.setShader(mBitmapShader);
        direction.draw(this, canvas, time);
        paint.setShader(null);
    }

    /**
     * Every constant computes r = endRatio + (startRatio - endRatio) * time, so r equals endRatio
     * at time 0 and startRatio at time 1; at r = 1 each shape covers the whole frame.
     */
    public enum Direction {

        // 向左扩展
        Left(){
            @Override
            public void draw(DynamicBitmapCanvasProcessor processor, Canvas canvas, float time) {
                int width = processor.width;
                // A centred vertical band: with width 100 and r 0.4, clipWidth is 40 and x is 30,
                // so columns 30 to 70 are filled.
                float clipWidth = width * (processor.endRatio + (processor.startRatio - processor.endRatio) * time);
                float x = (width - clipWidth) / 2;
                canvas.drawRect(x, 0, x + clipWidth, processor.height, processor.paint);
            }
        },
        // 向上扩展
        Top(){
            @Override
            public void draw(DynamicBitmapCanvasProcessor processor, Canvas canvas, float time) {
                int height = processor.height;
                float clipHeight = height * (processor.endRatio + (processor.startRatio - processor.endRatio) * time);
                float y = (height - clipHeight) / 2;
                canvas.drawRect(0, y, processor.width, y + clipHeight, processor.paint);
            }
        },
        // 左上到右下
        LeftTop(){
            // Kept on the enum constant, so one Path is reused by every draw with this direction;
            // reset clears the previous outline before rebuilding.
            public Path path = new Path();

            @Override
            public void draw(DynamicBitmapCanvasProcessor processor, Canvas canvas, float time) {
                int width = processor.width;
                int height = processor.height;
                float ratio = (processor.endRatio + (processor.startRatio - processor.endRatio) * time);

                // nw and nh are the cut lengths, so the hexagon is the frame minus its top-left
                // and bottom-right corner triangles. With a 100 by 200 frame and r 0.5, nw is 50
                // and nh is 100, giving (50,0), (100,0), (100,100), (50,200), (0,200), (0,100); at
                // r 0 it shrinks to the bottom-left to top-right diagonal.
                float nw = width - (width * ratio);
                float nh = height - (height * ratio);

                path.reset();
                path.moveTo(nw, 0);
                path.lineTo(width, 0);
                path.lineTo(width, height - nh);
                path.lineTo(width - nw, height);
                path.lineTo(0, height);
                path.lineTo(0, nh);
                path.close();
                canvas.drawPath(path, processor.paint);
            }
        },
        // 右上到左下
        RightTop(){
            public Path path = new Path();

            @Override
            public void draw(DynamicBitmapCanvasProcessor processor, Canvas canvas, float time) {
                int width = processor.width;
                int height = processor.height;
                float ratio;

                // Here nw and nh are the kept lengths, so the hexagon is a band along the top-left
                // to bottom-right diagonal that becomes the full frame at r 1.
                ratio = (processor.endRatio + (processor.startRatio - processor.endRatio) * time);
                float nw = width * ratio;
                ratio = (processor.endRatio + (processor.startRatio - processor.endRatio) * time);
                float nh = height * ratio;

                path.reset();
                path.moveTo(0, 0);
                path.lineTo(nw, 0);
                path.lineTo(width, height - nh);
                path.lineTo(width, height);
                path.lineTo(width - nw, height);
                path.lineTo(0, nh);
                path.close();
                canvas.drawPath(path, processor.paint);
            }
        },
        // 中间向左右扩展
        CenterToLeft(){
            @Override
            public void draw(DynamicBitmapCanvasProcessor processor, Canvas canvas, float time) {
                int width = processor.width;
                float ratio;

                ratio = processor.endRatio + (processor.startRatio - processor.endRatio) * time;
                // Two edge bars that meet in the middle: with width 100 and r 0.6, nw is 30,
                // filling 0 to 30 and 70 to 100 and leaving a 40-wide gap at the centre.
                float nw = (width * ratio) / 2;
                canvas.drawRect(0, 0, nw, processor.height, processor.paint);
                canvas.drawRect(width - nw, 0, width, processor.height, processor.paint);
            }
        },
        // 中间向上下扩展
        CenterToTop(){
            @Override
            public void draw(DynamicBitmapCanvasProcessor processor, Canvas canvas, float time) {
                int height = processor.height;
                float ratio;

                ratio = processor.endRatio + (processor.startRatio - processor.endRatio) * time;
                float nh = (height * ratio) / 2;

                canvas.drawRect(0, 0, processor.width, nh, processor.paint);
                canvas.drawRect(0, height - nh, processor.width, height, processor.paint);
            }
        },
        CenterToLeftTop(){
            public Path path = new Path();
            public Path secondPath = new Path();

            @Override
            public void draw(DynamicBitmapCanvasProcessor processor, Canvas canvas, float time) {
                int width = processor.width;
                int height = processor.height;
                float ratio = processor.endRatio + (processor.startRatio - processor.endRatio) * time;

                // n comes from width alone and is used on both axes. With a 100 by 100 frame and r
                // 0.5, n is 50, giving triangles (0,0), (0,50), (50,0) and (100,100), (50,100),
                // (100,50); at r 1 they meet along the diagonal from (0,height) to (width,0) and
                // cover the frame.
                float n = width - (width * ratio);

                // 左上
                path.reset();
                path.moveTo(0, 0);
                path.lineTo(0, height - n);
                path.lineTo(width - n, 0);
                path.close();

                // 右下
                secondPath.reset();
                secondPath.moveTo(width, height);
                secondPath.lineTo(n, height);
                secondPath.lineTo(width, n);
                secondPath.close();
                canvas.drawPath(path, processor.paint);
                canvas.drawPath(secondPath, processor.paint);
            }
        },
        CenterToRightTop(){
            public Path path = new Path();
            public Path secondPath = new Path();
            @Override
            public void draw(DynamicBitmapCanvasProcessor processor, Canvas canvas, float time) {
                int width = processor.width;
                int height = processor.height;
                float ratio = processor.endRatio + (processor.startRatio - processor.endRatio) * time;

                // Mirror of CenterToLeftTop: the triangles grow from the top-right and bottom-left
                // corners, and n is again taken from width for both axes.
                float n = width - (width * ratio);

                // 右上
                path.reset();
                path.moveTo(width, 0);
                path.lineTo(n, 0);
                path.lineTo(width, height - n);
                path.close();

                // 左下
                secondPath.reset();
                secondPath.moveTo(0, height);
                secondPath.lineTo(0, n);
                secondPath.lineTo(width - n, height);
                secondPath.close();
                canvas.drawPath(path, processor.paint);
                canvas.drawPath(secondPath, processor.paint);
            }
        };

        public abstract void draw(DynamicBitmapCanvasProcessor processor, Canvas canvas, float time);
    }
}
