/*
 * Models one falling raindrop drawn as a scaled bitmap. The constructor reads the styled limits
 * and color and decodes the source image. setSize must run before reset or draw, since both rely
 * on the area size and draw needs the scaled bitmap. Each draw call paints the drop at its current
 * position, then moves it down, and calls reset once it leaves the area.
 */
package com.belvelor.xingkong.widget.animationView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.belvelor.xingkong.myweather.R;

import java.util.Random;

/**
 * Decription: 单个雨滴
 */
public class RainDrop {

    //动画区域大小
    private int areaHeight;
    private int areaWidth;

    //雨滴长度
    private int dropLength = 8;
    //雨滴画笔
    private Paint mPaint = new Paint();

    private Bitmap sourceBitmap;//原始图
    private Bitmap dropBitmap;//可绘图
    //圆的起始位置
    private int mStartX = 30;
    private int mStartY = 0;
    //雨滴下落
    private int dropStep = 0, dropSpeed = 3, driftSpeed = 1;
    private Random random;
    private int strokeWidth;
    private int lengthLimit, speedLimit;
    private int dropColor;

    public RainDrop(Context context, TypedArray typedArray) {
        lengthLimit = typedArray.getInteger(R.styleable.hfsdk_RainView_hfsdk_drop_length, 5);
        speedLimit = typedArray.getInteger(R.styleable.hfsdk_RainView_hfsdk_drop_speed, 5);
        dropColor = typedArray.getColor(R.styleable.hfsdk_RainView_hfsdk_drop_color, Color.WHITE);
        strokeWidth = typedArray.getInteger(R.styleable.hfsdk_RainView_hfsdk_drop_length, 3);
        sourceBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.hfsdk_icon_rain);
        mPaint.setColor(dropColor);
        mPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * reset the parameters,
     * 恢复一些参数
     */
    void reset() {
        random = new Random();
        //随机获取
        mStartX = random.nextInt(areaWidth);
        mStartY = 0;
        // With the default limit of 5 this gives a length from 5 to 9.
        dropLength = random.nextInt(lengthLimit) + 5;
        dropStep = random.nextInt(5) + 3;
        // The per-frame fall is dropSpeed times dropStep: with default limits, from 1*3=3 up to
        // 5*7=35 pixels.
        dropSpeed = random.nextInt(speedLimit) + 1;

        //漂移
        if ((dropSpeed + dropStep) % 2 == 0) {
            driftSpeed = 1;
        } else {
            driftSpeed = 1;
        }
    }

    void setSize(int width, int height) {
        this.areaWidth = width;
        this.areaHeight = height;
        // The drawn image is always 30x30 whatever the area size, and is rebuilt on each setSize
        // call.
        dropBitmap = scaleBitmap(sourceBitmap, 30, 30);
    }

    /**
     * 缩放图片的方法
     *
     * @param bitmap  原图
     * @param newWith 宽度
     * @param newHigh 高度
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newWith, int newHigh) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();//获取图片的宽高
        Matrix matrix = new Matrix();
        // Factors are target over source size, e.g. a 60x90 source gives 0.5 and about 0.333.
        matrix.postScale((float) newWith / width, (float) newHigh / height);
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bm;
    }

    /**
     * draw the drop.
     * 画雨滴
     *
     * @param canvas canvas
     */
    void draw(Canvas canvas) {
        canvas.drawBitmap(dropBitmap, mStartX, mStartY, mPaint);
        // 去掉风的因素
        driftSpeed = 0;
        mStartX += driftSpeed * dropSpeed;
        mStartY += dropSpeed * dropStep;

        // The check uses the top-left corner, so the drop is partly out of view before it restarts
        // at the top at a random x.
        if (mStartX > areaWidth || mStartY > areaHeight) {
            reset();
        }
    }
}
