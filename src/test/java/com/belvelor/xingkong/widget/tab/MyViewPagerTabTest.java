/*
 * Builds a real ViewPager with plain pages and titled pages, sets MyViewPagerTab over it and
 * checks the tab views it creates. The helper tabs() wires the selection listener before
 * setViewPager and places strip and pager in the activity's content; tab() reaches a tab's
 * CheckedTextView under the strip's first child; assertSelected checks that only the given tab is
 * checked and black while every other one is gray. One test drives selection by tapping a tab, the
 * other by moving the pager.
 */
package com.belvelor.xingkong.widget.tab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.belvelor.xingkong.myweather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The SDK's tab strip over a ViewPager. */
@RunWith(RobolectricTestRunner.class)
public class MyViewPagerTabTest {

    /**
     * Positions the strip reports to its selection listener; JUnit makes a new test instance per
     * method, so each test starts with it empty.
     */
    private final List<Integer> selected = new ArrayList<>();

    @Test
    public void tabsFollowThePagerAndATapSelectsItsPage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The titles test trimming and cutting: the expected texts are trimmed, and the
        // nine-character title shows only its first six characters.
        ViewPager pager = pager(activity, "推荐", " 生活 ", "天气预报与生活资讯");
        MyViewPagerTab tabs = tabs(activity, pager, true);

        assertEquals("推荐", tab(tabs, 0).getText().toString());
        assertEquals("生活", tab(tabs, 1).getText().toString());
        assertEquals("天气预报与生", tab(tabs, 2).getText().toString());
        assertSelected(activity, tabs, 0);

        // The tap moves the pager, and the listener's list holding just 2 shows it was not called
        // for the first tab selected at setup.
        tab(tabs, 2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertSelected(activity, tabs, 2);
        assertEquals(List.of(2), selected);
    }

    @Test
    public void plainTabsMarkTheSelectedOneToo() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewPager pager = pager(activity, "推荐", "生活");
        MyViewPagerTab tabs = tabs(activity, pager, false);

        // Selection set from the pager side, not by a tap, still checks and colours the tab.
        pager.setCurrentItem(1);
        assertSelected(activity, tabs, 1);
    }

    private MyViewPagerTab tabs(Activity activity, ViewPager pager, boolean expand) {
        MyViewPagerTab tabs = new MyViewPagerTab(activity);
        tabs.setShouldExpand(expand);
        tabs.setOnTabSelectedListener(selected::add);
        tabs.setViewPager(pager);
        LinearLayout root = new LinearLayout(activity);
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        return tabs;
    }

    private static void assertSelected(Activity activity, MyViewPagerTab tabs, int position) {
        int black = ContextCompat.getColor(activity, R.color.hfsdk_black);
        int gray = ContextCompat.getColor(activity, R.color.hfsdk_bg_gray_color);
        for (int i = 0; i < ((ViewGroup) tabs.getChildAt(0)).getChildCount(); i++) {
            CheckedTextView tab = tab(tabs, i);
            assertEquals("tab " + i, i == position, tab.isChecked());
            assertEquals("colour of tab " + i, i == position ? black : gray, tab.getCurrentTextColor());
        }
    }

    /**
     * A slot under the strip's first child is accepted as the CheckedTextView itself or as a group
     * whose first child it is.
     */
    private static CheckedTextView tab(MyViewPagerTab tabs, int i) {
        View slot = ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
        return (CheckedTextView) (slot instanceof CheckedTextView ? slot : ((ViewGroup) slot).getChildAt(0));
    }

    private static ViewPager pager(Activity activity, String... titles) {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so a page matches its object by
                // identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        return pager;
    }
}
