/*
 * A horizontally scrolling tab strip for a ViewPager. setViewPager attaches listeners to the pager
 * and its adapter, then notifyDataSetChanged rebuilds one CheckedTextView per page inside
 * tabsContainer, wrapped in a weighted RelativeLayout when shouldExpand is set. onDraw paints an
 * indicator under the tab at mCurrentPosition, slid toward the next tab by mCurrentPositionOffset,
 * plus an underline, dividers and badges. Style values are read from XML attributes in the
 * constructor and can be changed later through setters, which either invalidate or update the
 * existing tab views. currentPosition picks the checked tab and the one-time initial scroll, while
 * mCurrentPosition drives the indicator and is saved across instance state.
 */
package com.belvelor.xingkong.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvelor.xingkong.myweather.R;

import java.util.ArrayList;

// ViewPager的指示器
public class MyViewPagerTab extends HorizontalScrollView {

    /**
     * Kept from construction and used as the context for the RelativeLayout wrappers built in
     * notifyDataSetChanged.
     */
    public Context mContext = null;

    public MyViewPagerTab(Context context) {
        this(context, null);
    }

    public MyViewPagerTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Create a new pager tab strip
     */
    public MyViewPagerTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Stretches tabsContainer to at least the scroll view's width, so weighted tabs can fill
        // the strip when their total is narrower.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; clearing this flag lets the indicator, underline,
        // dividers and badges be painted.
        setWillNotDraw(false);

        // The single child of this scroll view; every tab view or its wrapper is added here, with
        // child index equal to page index.
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // Indices 0 and 1 of this TypedArray follow the order of this attribute array, so textSize
        // and textColor must stay in this order.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textSize, android.R.attr.textColor});

        // Field initializers have already run after super(), so the fallback is the field value
        // 14, used as raw pixels with no dp scaling.
        textSize = ta.getDimensionPixelSize(0, textSize);
        // Null when no textColor attribute is given.
        textColorStateList = ta.getColorStateList(1);
        ta.recycle();

        DisplayMetrics dm = getResources().getDisplayMetrics();

        ta = context.obtainStyledAttributes(attrs, R.styleable.hfsdk_ViewPagerTab);

        mIndicatorColor = ta.getColor(R.styleable.hfsdk_ViewPagerTab_hfsdk_tabIndicatorColor, mIndicatorColor);
        underlineColor = ta.getColor(R.styleable.hfsdk_ViewPagerTab_hfsdk_tabUnderlineColor, underlineColor);
        dividerColor = ta.getColor(R.styleable.hfsdk_ViewPagerTab_hfsdk_tabDividerColor, dividerColor);

        // Each fallback below scales the field's initial value as dp through the display metrics,
        // e.g. tabPaddingLeftRight 20 becomes 40 px at density 2.0; only underlineHeight's
        // fallback is used unscaled.
        mIndicatorHeight = ta.getDimensionPixelSize(
                R.styleable.hfsdk_ViewPagerTab_hfsdk_tabIndicatorHeight,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        mIndicatorHeight, dm));
        underlineHeight = ta.getDimensionPixelSize(
                R.styleable.hfsdk_ViewPagerTab_hfsdk_tabUnderlineHeight,
                underlineHeight);
        mDividerPadding = ta.getDimensionPixelSize(
                R.styleable.hfsdk_ViewPagerTab_hfsdk_tabDividerPadding,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        mDividerPadding, dm));

        mDividerWidth = ta.getDimensionPixelSize(
                R.styleable.hfsdk_ViewPagerTab_hfsdk_tabDividerWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        mDividerWidth, dm));

        tabPaddingLeftRight = ta.getDimensionPixelSize(
                R.styleable.hfsdk_ViewPagerTab_hfsdk_tabPaddingLeftRight,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        tabPaddingLeftRight, dm));

        mScrollOffset = ta.getDimensionPixelSize(
                R.styleable.hfsdk_ViewPagerTab_hfsdk_tabScrollOffset,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        mScrollOffset, dm));

        shouldExpand = ta.getBoolean(
                R.styleable.hfsdk_ViewPagerTab_hfsdk_tabShouldExpand,
                shouldExpand);

        // Sets the tab that is checked and scrolled to when tabs are built; the indicator follows
        // mCurrentPosition instead.
        currentPosition = ta.getInt(R.styleable.hfsdk_ViewPagerTab_hfsdk_tabSelectedPosition, currentPosition);

        tabIconWidth = ta.getDimensionPixelSize(
                R.styleable.hfsdk_ViewPagerTab_hfsdk_tabDrawableWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        tabIconWidth, dm));

        tabIconHeight = ta.getDimensionPixelSize(
                R.styleable.hfsdk_ViewPagerTab_hfsdk_tabDrawableHeight,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        tabIconHeight, dm));

        tabIconPadding = ta.getDimensionPixelSize(
                R.styleable.hfsdk_ViewPagerTab_hfsdk_tabDrawablePadding,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        tabIconPadding, dm));

        ta.recycle();

        // Paint
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        // The stroke width is fixed here from the attribute value; setDividerWidth changes
        // mDividerWidth but not this stroke.
        dividerPaint.setStrokeWidth(mDividerWidth);
    }

    /**
     * Shared by every non-expanded tab: each keeps its text width and fills the strip's height.
     */
    private final LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

    private final LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(0,
            LayoutParams.MATCH_PARENT, 1.0F);

    /**
     * When true, tabs are wrapped and weighted by their estimated title width; when false they sit
     * at wrap_content width in a scrolling row.
     */
    private boolean shouldExpand = true;

    // 指示器的颜色
    private int mIndicatorColor = getResources().getColor(R.color.hfsdk_black);
    // 指示器的高度
    private int mIndicatorHeight = 0;
    // 标题下线的颜色
    private int underlineColor = getResources().getColor(R.color.hfsdk_black);
    // 标题下线的高度
    private int underlineHeight = 0;
    // 标题分隔的颜色
    private int dividerColor = getResources().getColor(R.color.hfsdk_transparence);
    // 标题分隔的宽度
    private int mDividerWidth = 0;
    // 标题分隔线上下的间距
    private int mDividerPadding = 10;
    // 标题滚动偏移量
    private int mScrollOffset = 80;
    // 标题的左右padding
    private int tabPaddingLeftRight = 20;
    // 标题上面图标的宽度
    private int tabIconWidth = 0;
    // 标题上面图标的高度
    private int tabIconHeight = 0;
    // 标题文字和图标的padding
    private int tabIconPadding = 0;
    // 标题文字的大小
    private int textSize = 14;
    // 标题文字的颜色(选中、未选中的状态)
    private ColorStateList textColorStateList = null;
    //当前选中的是第几个标题
    int mCurrentPosition = 0;
    //当前页面的滚动偏移比例
    float mCurrentPositionOffset = 0.0F;
    //总的标题数
    private int mPageTotalCount;
    //页面切换的回调
    public ViewPager.OnPageChangeListener mOnPageChangeListener;
    //点击标题的回调
    OnTabSelectedListener mOnTabSelectedListener;

    /**
     * Page indices that get a badge dot; entries outside 0 to mPageTotalCount-1 are ignored when
     * drawing.
     */
    private ArrayList<Integer> badgedTabs = new ArrayList<>();
    /**
     * Lets onDraw perform the initial scroll to currentPosition only once.
     */
    private boolean needsInitialScroll = true;
    /**
     * Reused for both the indicator and the underline, so its colour is set right before each
     * draw.
     */
    private Paint indicatorPaint;
    private Paint dividerPaint;

    private void drawBadges(Canvas canvas) {
        if (badgedTabs == null || badgedTabs.size() <= 0) return;
        // A 3 dp radius, e.g. 6 px at density 2.0.
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                3, getResources().getDisplayMetrics());
        for (int position : badgedTabs) {
            if (position >= 0 && position < mPageTotalCount) {
                // Only direct TextView children get a dot, so tabs wrapped in a RelativeLayout by
                // shouldExpand get none, and nothing is drawn while badgePaint is null.
                View tab = tabsContainer.getChildAt(position);
                //如果是文字的标题，绘制
                if (tab != null && tab instanceof TextView && badgePaint != null) {
                    // The configured text size stands in for one character's width, so the text
                    // width is estimated as size times character count.
                    float tabTextSize = getTextSize();
                    TextView textTab = (TextView) tab;
                    int textLength = textTab.getText().length();
                    Drawable[] drawables = textTab.getCompoundDrawables();
                    // Index 1 of getCompoundDrawables is the top drawable, the slot used for icon
                    // tabs.
                    Drawable topDrawable = drawables[1];
                    int drawablePadding = textTab.getCompoundDrawablePadding();
                    int drawableWidth = 0;
                    int drawableHeight = 0;
                    if (topDrawable != null) {
                        drawableWidth = topDrawable.getBounds().width();
                        drawableHeight = topDrawable.getBounds().height();
                    }
                    //如果有图标
                    int badgeCenterX;
                    int badgeCenterY;
                    if (drawableWidth > 0 && drawableHeight > 0) {
                        // With an icon, x sits at the icon's right edge and y just above the
                        // stacked icon, padding and one text line, both measured from the tab
                        // centre.
                        badgeCenterX = tab.getWidth() / 2 + drawableWidth / 2;
                        badgeCenterY = (int) (tab.getHeight() / 2 - (tabTextSize + drawablePadding + drawableHeight) / 2.0f - radius);
                    } else {
                        //如果没有图标
                        badgeCenterX = (int) (tab.getWidth() / 2 + tabTextSize * textLength / 2.0f);
                        badgeCenterY = (int) (tab.getHeight() / 2 - tabTextSize / 2.0f - radius);
                    }
                    // The tab's left and top place the dot in strip coordinates, and the centre is
                    // shifted by one radius on each axis.
                    canvas.drawCircle(tab.getLeft() + badgeCenterX + radius, tab.getTop() + badgeCenterY + radius, radius, badgePaint);
                }
            }
        }
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getDividerPadding() {
        return mDividerPadding;
    }

    public int getDividerWidth() {
        return mDividerWidth;
    }

    public int getIndicatorColor() {
        return mIndicatorColor;
    }

    public int getIndicatorHeight() {
        return mIndicatorHeight;
    }

    public int getScrollOffset() {
        return mScrollOffset;
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    public int getTabIconHeight() {
        return tabIconHeight;
    }

    public int getTabIconPadding() {
        return tabIconPadding;
    }

    public int getTabIconWidth() {
        return tabIconWidth;
    }

    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    /**
     * Set by setViewPager; while null, notifyDataSetChanged leaves the strip empty with a count of
     * zero.
     */
    ViewPager mViewPager;

    /**
     * 暂时只支持文字的标题和图片的标题
     */
    public void notifyDataSetChanged() {
        // Every rebuild starts from an empty container, so tab views are never reused across
        // calls.
        tabsContainer.removeAllViews();

        if (mViewPager != null) {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter == null) {
                throw new RuntimeException("ViewPager未设置Adapter，请设置Adapter之后再调用setViewPager方法");
            }
            // Later loops and onDraw are bounded by this count rather than by the container's
            // child count.
            mPageTotalCount = adapter.getCount();
            int firstTabWidth = 0;
            for (int i = 0; i < mPageTotalCount; i++) {
                CheckedTextView tabView = new CheckedTextView(getContext());
                // The adapter must return a non-null title for every page; titles are trimmed,
                // then cut to their first 6 characters.
                String tabTitle = adapter.getPageTitle(i).toString().trim();
                if (tabTitle.length() > 6) {
                    tabTitle = tabTitle.substring(0, 6);
                }
                tabView.setText(tabTitle);
                tabView.setFocusable(true);
                tabView.setGravity(Gravity.CENTER);
                tabView.setSingleLine();

                // textSize is applied as pixels, matching how it was read from attributes.
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置字体样式
                // The text colour is set here and again below by checked state; textColorStateList
                // is not applied when tabs are built.
                tabView.setTextColor(getResources().getColor(R.color.hfsdk_black));

                // TabClickListener receives this strip and the page index i.
                tabView.setOnClickListener(new TabClickListener(this, i));
                tabView.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);

                // Icons appear only when the adapter also implements TabIconProvider, and they sit
                // above the text.
                if (adapter instanceof TabIconProvider) {
                    // With both icon dimensions set, the drawable gets explicit bounds; otherwise
                    // its intrinsic size is used.
                    if (tabIconWidth > 0 && tabIconHeight > 0) {
                        Drawable drawable = getResources().getDrawable(((TabIconProvider) adapter)
                                .getPageIconResId(i));
                        if (drawable != null) {
                            drawable.setBounds(0, 0, tabIconWidth, tabIconHeight);
                        }
                        tabView.setCompoundDrawables(null, drawable, null, null);
                    } else {
                        tabView.setCompoundDrawablesWithIntrinsicBounds(0,
                                ((TabIconProvider) adapter).getPageIconResId(i), 0,
                                0);
                    }
                    tabView.setCompoundDrawablePadding(tabIconPadding);
                }

                // Checked state and colour follow currentPosition, the attribute value or the
                // field default 0.
                if (i == currentPosition) {
                    tabView.setChecked(true);
                    tabView.setTextColor(getResources().getColor(R.color.hfsdk_black));
                } else {
                    tabView.setChecked(false);
                    tabView.setTextColor(getResources().getColor(R.color.hfsdk_bg_gray_color));
                }

                if (shouldExpand) {
                    //计算包含中英文的字符串的长度
                    char[] charArray = tabTitle.toCharArray();
                    int chineseLength = 0;
                    int engLength = 0;
                    for (int k = 0; k < charArray.length; k++) {
                        // A round trip through byte leaves only values 0 to 127 unchanged, so any
                        // other character counts as wide; "ab天" gives 2 narrow and 1 wide.
                        char byteChar = (char) ((byte) charArray[k]);
                        if (byteChar != charArray[k]) {
                            chineseLength++;
                        } else {
                            engLength++;
                        }
                    }
                    // Narrow characters count as half the text size and wide ones as the full
                    // size: with textSize 40, "ab天" estimates 40 + 40 = 80 px, and with 20 px
                    // padding per side the tab is 120 px.
                    int textStringLength = (textSize * engLength) / 2 + (textSize * chineseLength);
                    int textStringWidth = textStringLength + tabPaddingLeftRight * 2;
                    float weightSum = 0;
                    // Weights are relative to the first tab's estimate: if the first tab is 120 px
                    // and this one 180 px, this one gets weight 1.5, so space is split in the same
                    // ratio as the estimates.
                    if (i == 0) {
                        weightSum = 1;
                        firstTabWidth = textStringWidth;
                    } else {
                        weightSum = (float) textStringWidth / firstTabWidth;
                    }

                    // The wrapper keeps the text centred while the weight sets its width; its
                    // FrameLayout params are replaced by the LinearLayout params passed to addView
                    // below.
                    RelativeLayout layout = new RelativeLayout(mContext);
                    layout.setLayoutParams(new FrameLayout.LayoutParams(textStringWidth,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    layout.addView(tabView);
                    RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    tabView.setLayoutParams(relativeLayoutParams);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, weightSum);
                    // Inserting at index i keeps child index equal to page index, which onDraw and
                    // scrollToTab rely on.
                    tabsContainer.addView(layout, i, params);

                } else {
                    tabsContainer.addView(tabView, i, wrapParams);
                }


            }
            // Moves the pager without animation so it matches the checked tab.
            mViewPager.setCurrentItem(currentPosition, false);
            // A new TabGlobalLayoutListener is added on every rebuild, after the tabs are in
            // place.
            getViewTreeObserver().addOnGlobalLayoutListener(
                    new TabGlobalLayoutListener(this));

        } else {
            // A count of zero makes onDraw and scrollToTab return early.
            mPageTotalCount = 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing in the layout editor and when there are no tabs, since the code below
        // reads child views by index.
        if (isInEditMode() || mPageTotalCount == 0) {
            return;
        }
        final int height = getHeight();
        //绘制指示器
        if (mIndicatorHeight > 0) {
            indicatorPaint.setColor(mIndicatorColor);
            // mCurrentPosition must be below mPageTotalCount, as getChildAt returns null for other
            // indices.
            View currentTab = tabsContainer.getChildAt(mCurrentPosition);

            float lineLeft = currentTab.getLeft();
            float lineRight = currentTab.getRight();
            //如果有滚动
            if (mCurrentPositionOffset > 0.0F && mCurrentPosition < mPageTotalCount - 1) {
                View nextTab = tabsContainer
                        .getChildAt(mCurrentPosition + 1);
                float nextTabLeft = nextTab.getLeft();
                float nextTabRight = nextTab.getRight();
                // During a swipe both edges blend linearly toward the next tab: an offset of 0.25
                // with the current tab at 0..200 and the next at 200..400 gives 50..250.
                lineLeft = (mCurrentPositionOffset * nextTabLeft + (1.0f - mCurrentPositionOffset)
                        * lineLeft);
                lineRight = (mCurrentPositionOffset * nextTabRight + (1.0f - mCurrentPositionOffset)
                        * lineRight);
            }
            float padding = 0 * (lineRight - lineLeft);
            lineLeft += padding;
            lineRight -= padding;
            //指示器两端各缩进80像素
            lineLeft += 80.0F;
            // After the fixed 80 px insets, that 50..250 example becomes 130..170.
            lineRight -= 80.0F;
            // The bar sits flush with the bottom edge and is mIndicatorHeight tall.
            canvas.drawRect(lineLeft, height - mIndicatorHeight, lineRight, height, indicatorPaint);
        }
        //绘制标题下面的横线
        if (underlineHeight > 0) {
            indicatorPaint.setColor(underlineColor);
            // Spans the whole container width, not just the visible part.
            canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height,
                    indicatorPaint);
        }
        //绘制分隔线
        if (mDividerWidth > 0) {
            dividerPaint.setColor(dividerColor);
            // One line at the right edge of every tab except the last, inset by mDividerPadding
            // from top and bottom.
            for (int i = 0; i < mPageTotalCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), mDividerPadding, tab.getRight(), height
                        - mDividerPadding, dividerPaint);
            }
        }
        //绘制badge
        drawBadges(canvas);

        // Runs once, on the first draw that finds the strip unscrolled with a non-zero starting
        // tab; the direct scroll then puts that tab mScrollOffset px from the left, e.g. tab left
        // 500 and offset 160 give scrollX 340.
        if (needsInitialScroll && getScrollX() == 0 && currentPosition > 0) {
            needsInitialScroll = false;
            scrollToTab(currentPosition, 0);

            scrollTo(tabsContainer.getChildAt(currentPosition).getLeft() - mScrollOffset, 0);
        }
    }

    /**
     * Carries mCurrentPosition through save and restore after the view's own state.
     */
    static class SavedState extends View.BaseSavedState {
        int savedPosition;

        public SavedState(Parcelable state) {
            super(state);
        }

        SavedState(Parcel in) {
            super(in);
            // Read order must match writeToParcel: super state first, then the position.
            savedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedPosition);
        }

        /**
         * Parcelable requires a public static CREATOR field to recreate SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState; any other Parcelable type throws
        // ClassCastException here.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        mCurrentPosition = savedState.savedPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.savedPosition = mCurrentPosition;
        return savedState;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        // Draw-only values need just invalidate(), since onDraw reads them on the next frame.
        invalidate();
    }

    public void setDividerColorResource(int dividerColorResId) {
        // Resolves the resource id to a colour once; later resource changes are not followed.
        this.dividerColor = getResources().getColor(dividerColorResId);
        invalidate();
    }

    public void setDividerPadding(int dividerPadding) {
        this.mDividerPadding = dividerPadding;
        invalidate();
    }

    public void setDividerWidth(int dividerWidth) {
        this.mDividerWidth = dividerWidth;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorColorResource(int indicatorColorResId) {
        this.mIndicatorColor = getResources().getColor(indicatorColorResId);
        invalidate();
    }

    /**
     * The value is in pixels, and 0 turns the indicator off.
     */
    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.mIndicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    /**
     * Stores the listener in a package-visible field; setViewPager installs its own
     * TabPageChangeListener on the pager.
     */
    public void setOnPageChangeListener(
            ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectedListener;
    }

    public void setScrollOffset(int scrollOffsetPx) {
        this.mScrollOffset = scrollOffsetPx;
        invalidate();
    }

    /**
     * Only requests layout; existing tabs keep the structure chosen when they were built until
     * notifyDataSetChanged runs again.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    /**
     * Updates only direct TextView children, so tabs wrapped by shouldExpand keep their old icon
     * padding until rebuilt.
     */
    public void setTabIconPadding(int textPaddingPixels) {
        this.tabIconPadding = textPaddingPixels;
        for (int i = 0; i < mPageTotalCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setCompoundDrawablePadding(textPaddingPixels);
            }
        }
        invalidate();
    }

    /**
     * Applies to whatever view is at each index, so in expand mode the RelativeLayout wrapper
     * receives the padding rather than the text view.
     */
    public void setTabPaddingLeftRight(int paddingPixels) {
        this.tabPaddingLeftRight = paddingPixels;
        for (int i = 0; i < mPageTotalCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v != null) {
                v.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
            }
        }
    }

    /**
     * Replaces the fixed checked and unchecked colours on direct TextView tabs with the state
     * list.
     */
    public void setTextColorResource(int textColorResId) {
        this.textColorStateList = getResources()
                .getColorStateList(textColorResId);
        for (int i = 0; i < mPageTotalCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(textColorStateList);
            }
        }
    }

    /**
     * Whatever the parameter name says, the value is applied as pixels, and wrapped tabs are
     * skipped.
     */
    public void setTextSize(int textSizeSp) {
        this.textSize = textSizeSp;
        for (int i = 0; i < mPageTotalCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineColorResource(int underlineColorResId) {
        this.underlineColor = getResources().getColor(underlineColorResId);
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    /**
     * mViewPager is assigned before the adapter check, so it stays set even when the exception is
     * thrown. Each call replaces the pager's page-change listener, registers one more observer on
     * the adapter, and rebuilds the tabs.
     */
    public void setViewPager(ViewPager pager) {
        this.mViewPager = pager;
        PagerAdapter adapter = mViewPager.getAdapter();
        if (mViewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager.setOnPageChangeListener(new TabPageChangeListener(this, adapter));
        adapter.registerDataSetObserver(new TabDataSetObserver(this));
        notifyDataSetChanged();
    }

    /**
     * Optional adapter extension that gives a drawable resource id for each page.
     */
    public static interface TabIconProvider {
        public int getPageIconResId(int position);
    }

    /**
     * Implemented by fragments used with the callback tasks: doInBackground runs off the UI thread
     * and onPostExecute runs on it.
     */
    public static interface TaskCallback {
        public void onPreExecute();

        public void onPostExecute(Object[] result);

        public Object[] doInBackground();
    }

    //设置标题的点击回调
    public static interface OnTabSelectedListener {
        public void onTabSelected(int position);
    }

    /**
     * Scrolls only in one direction per case. Example: with tab 3 at left 600, offset 0,
     * mScrollOffset 160, currentPosition 1 and scrollX 500, the target 440 is below 500 so it
     * scrolls; at scrollX 300 nothing moves. Tab 0 at offset 0 is not shifted, so it aligns to 0.
     */
    final void scrollToTab(int tabPosition, int positionOffset) {
        if (mPageTotalCount == 0) {
            return;
        }
        //view的位置
        int newScrollX = tabsContainer.getChildAt(tabPosition).getLeft() + positionOffset;
        if (tabPosition > 0 || positionOffset > 0) {
            newScrollX -= mScrollOffset;
        }
        if (tabPosition < currentPosition && newScrollX > getScrollX()) {
            scrollTo(newScrollX, 0);
        } else if ((tabPosition >= currentPosition) && newScrollX < getScrollX()) {
            scrollTo(newScrollX, 0);
        }
    }

    AsyncTask settingTask;
    LinearLayout tabsContainer;
    /**
     * Starting tab: marks the checked tab and the initial scroll target, and is kept apart from
     * mCurrentPosition, which the indicator uses.
     */
    int currentPosition = 0;

    int scrollState = 0;

    /**
     * drawBadges draws nothing while this is null.
     */
    private Paint badgePaint;

}
