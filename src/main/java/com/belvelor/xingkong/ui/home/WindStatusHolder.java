/*
 * Builds one fixed-width item view for a horizontal row of wind readings. The constructor inflates
 * and sizes the view at once, and setWindStatus later fills the wind text and icon. mSize is the
 * number of items sharing the row.
 */
package com.belvelor.xingkong.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lannenia.wlweather.adconfig.AdConfigHolder;
import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.utils.DisplayUtils;

public class WindStatusHolder {


    private int mLayoutId;
    private int mSize;
    private Context mContext;
    /**
     * Set once in the constructor; setWindStatus writes into it and getView returns it.
     */
    public View mView;

    public WindStatusHolder(Context context, int layoutId, int mSize) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mSize = mSize;
        this.mView = createItemView();
    }


    public View createItemView() {
        // The layout is inflated with a null parent, so the XML root's width is ignored and the
        // params set below decide the size.
        View inflate = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        int screenWidth = DisplayUtils.getScreenWidth(mContext);
        // Item width: screen width minus 30dp, shared by at most six items
        float itemWidth=0;
        // Take a 1080px screen where dip2px returns 90. Seven items get 990 / 6.0 = 165.0. Three
        // items get 990 / 3 = 330 by integer division. Zero items keep a width of 0.
        if (mSize >= 6) {
            itemWidth = (float) ((screenWidth - DisplayUtils.dip2px(mContext,30)) / 6.0);
        } else if (mSize != 0) {
            itemWidth = (screenWidth - DisplayUtils.dip2px(mContext,30)) / mSize;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The cast truncates the width, so 165.0 becomes 165 pixels.
        layoutParams.width = (int) itemWidth;
        inflate.setLayoutParams(layoutParams);
        return inflate;
    }

    public void setWindStatus(String Status, String url) {
        TextView tv_status = mView.findViewById(R.id.tv_wind);
        ImageView im_status = mView.findViewById(R.id.iv_wind);
        AdConfigHolder.getInstance().loadImage(im_status.getContext(),url,im_status);
        tv_status.setText(Status);
    }

    public View getView() {
        if(mView!=null){
            return mView;
        }else {
            return  null;
        }
    }
}
