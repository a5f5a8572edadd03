/*
 * Counts a number up in a TextView. setValue stores the target and a tenth of it as the step.
 * run() then adds the step ten times, sleeping 50 ms each time, so it blocks its thread for about
 * 500 ms. It forces the exact target on the tenth step and posts a PulseTextViewUpdater after
 * every step.
 */
package com.belvelor.xingkong.widget.animationView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 带动画效果的TextView
 */
public class PulseTextView extends AppCompatTextView implements Runnable {
    int mValue;//值
    private int targetValue;
    private int mTextColor = 0xFFF3E5C9;
    private int mCount = 0;
    /**
     * Evaluated while mValue is still 0, so it starts at 0 and the constructor shows "0".
     */
    private int stepValue = (mValue/10);

    public PulseTextView(Context context) {
        this(context, null);
    }

    public PulseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(mTextColor);
        setText(String.valueOf(stepValue));
    }

    /**
     * 获取展示的值
     * @return
     */
    public double getValue(){
        return mValue;
    }

    public int getTextColor() {
        return mTextColor;
    }

    @Override
    public void setTextColor(int color) {
        mTextColor = color;
        super.setTextColor(color);
    }

    /**
     * Integer division: setValue(95) gives step 9, so run() shows 9, 18 and so on up to 81, then
     * 95; setValue(7) gives step 0, showing 0 nine times before 7.
     */
    public void setValue(int value){
        this.targetValue = value;
        stepValue = (value/10);
    }

    @Override
    public void run() {
        //分10步递增，每步间隔50毫秒
        mCount = 0;
        mValue = 0;
        while (mCount<10) {
            // mCount and mValue are reset above, so every run() animates from 0.
            mCount++;
            mValue += stepValue;
            if (mCount==10) {
                mValue = targetValue;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            post(new PulseTextViewUpdater(this));
        }
    }
}
