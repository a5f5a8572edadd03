/*
 * Shows a block of text clipped to five lines, with a tappable expand row that switches between
 * full and clipped height using a half-second height animation and a rotating arrow. setContent
 * fills the text and, after a short delay, decides whether the expand row is needed. onExpandClick
 * flips the state, then animateContent records the current height and the delta in package-visible
 * fields. ContentHeightAnimation reads those fields on every frame, so both must be set before the
 * animation starts.
 */
package cn.lannenia.weather.module.term.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lannenia.weather.R;

/**
 * 可扩展的textview.
 */
public class ExpandableTextView extends LinearLayout {

    /**
     * 折叠前显示最大行数
     */
    private final int maxLines = 5;
    /**
     * 内容控件
     */
    @BindView(R.id.txt_content) TextView mContentTxt;
    /**
     * 展开所有按钮
     */
    @BindView(R.id.txt_expand_all) TextView mExpandAllTxt;
    /**
     * 是否展开状态
     */
    private boolean expanded;
    /**
     * The arrow rotations are built on first use and then reused; fillAfter keeps the arrow at its
     * end angle after each 500 ms run.
     */
    private RotateAnimation expandArrowAnim;
    private RotateAnimation collapseArrowAnim;
    /**
     * 展开文字后的图片
     */
    @BindView(R.id.img_arrow) ImageView mArrowImg;
    /**
     * 展开所有控件容器
     */
    @BindView(R.id.layout_expand_all) LinearLayout mExpandAllLayout;
    /**
     * 内容控件高度
     */
    int contentHeight;
    /**
     * 展开和折叠的高度差
     */
    int heightDelta;
    /**
     * 控制展开或折叠的动画
     */
    private final Animation animation = new ContentHeightAnimation(this);

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_expandable_text_view, this);
        // Binding must come after inflation because the bound views live in the inflated layout;
        // it also attaches the click handler to the expand row.
        ButterKnife.bind(this, this);
    }

    /**
     * 点击展开回调
     */
    @OnClick(R.id.layout_expand_all)
    void onExpandClick() {
        // The state flips before measuring, so animateContent computes the delta for the new
        // state.
        expanded = !expanded;
        mExpandAllTxt.setText(expanded ?
                R.string.solar_term_collapsed : R.string.solar_term_expand_all);
        animateContent();
    }

    private void animateContent() {
        // Stops any running height animation so that the height read next is the one currently on
        // screen.
        mContentTxt.clearAnimation();
        contentHeight = mContentTxt.getHeight();
        Layout textLayout = mContentTxt.getLayout();
        if (expanded) {
            // When expanding, the text grows by the top of line (lineCount - 5), which with
            // uniform lines is the height of the lines beyond the first five; e.g. 8 lines of 40
            // px give 120.
            heightDelta = textLayout.getLineTop(mContentTxt.getLineCount() - 5);
            if (expandArrowAnim == null) {
                expandArrowAnim = new RotateAnimation(0f, 180f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                expandArrowAnim.setFillAfter(true);
                expandArrowAnim.setDuration(500);
            }
            mArrowImg.startAnimation(expandArrowAnim);
        } else {
            // When collapsing, the delta is negative and the height ends at the top of line
            // maxLines, the five-line height; e.g. 320 px tall with 40 px lines gives 200 - 320 =
            // -120.
            heightDelta = textLayout.getLineTop(maxLines) - contentHeight;
            if (collapseArrowAnim == null) {
                collapseArrowAnim = new RotateAnimation(180f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                collapseArrowAnim.setFillAfter(true);
                collapseArrowAnim.setDuration(500);
            }
            mArrowImg.startAnimation(collapseArrowAnim);
        }
        // Uses the same 500 ms as the arrow rotation, so both finish together.
        animation.setDuration(500);
        mContentTxt.startAnimation(animation);
    }

    /**
     * 设置内容显示控件内容
     *
     * @param solarTermIntroduction solarTermIntroduction
     */
    public void setContent(final String solarTermIntroduction) {
        mContentTxt.setText(solarTermIntroduction);
        // The line count is read after a 300 ms delay so the new text has been laid out; with more
        // than maxLines lines the expand row is shown, otherwise it is hidden.
        postDelayed(() -> {
            if (mContentTxt.getLineCount() > maxLines) {
                mExpandAllLayout.setVisibility(VISIBLE);
            } else {
                mExpandAllLayout.setVisibility(GONE);
            }
            ExpandableTextView.this.invalidate();
        }, 300);
    }
}
