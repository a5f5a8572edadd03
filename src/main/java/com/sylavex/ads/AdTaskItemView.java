/*
 * A LinearLayout that holds a native ad's data and a task item click listener in public fields for
 * other code to set and read. It adds no layout, drawing or behaviour of its own.
 */
package com.sylavex.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.sylavex.cooperativestorelib.main.entity.TaskEntity;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import cn.lannenia.wlweather.listener.OnItemClickListener;

public class AdTaskItemView extends LinearLayout {
    public NativeUnifiedADData adData;
    public OnItemClickListener<TaskEntity> itemClickListener;

    public AdTaskItemView(Context context) {
        super(context);
    }

    public OnItemClickListener<TaskEntity> getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener<TaskEntity> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
