/*
 * Vertical list of label and value rows built from SolarTermTag beans. Each call to setTagsList
 * replaces the rows with one inflated item per tag, showing the title followed by a full-width
 * colon and the value beside it.
 */
package cn.lannenia.weather.module.term.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.term.model.bean.SolarTermTag;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.List;

public class IntroduceTagView extends LinearLayout {

    /**
     * 当前context
     */
    private Context mContext;

    public IntroduceTagView(@NonNull Context context) {
        this(context, null);
    }

    public IntroduceTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntroduceTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept so that setTagsList can inflate rows.
        mContext = context;
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setTagsList(List<SolarTermTag> list) {
        // A null or empty list returns early, so the rows from the previous call stay on screen.
        if (list != null && list.size() > 0) {
            removeAllViews();
            for (SolarTermTag bean : list) {
                // The item is inflated without a parent, so its root layout params are ignored;
                // addView below supplies full width and wrap-content height instead.
                View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_introduce_tag_view, null);
                TextView titleTxt = rootView.findViewById(R.id.txt_tag_title);
                TextView contentTxt = rootView.findViewById(R.id.txt_value);
                titleTxt.setText(bean.title + "：");
                contentTxt.setText(StringUtils.nullToEmpty(bean.value));
                addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
