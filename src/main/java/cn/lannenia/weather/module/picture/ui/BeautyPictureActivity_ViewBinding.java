/*
 * Binds the tab indicator and pager fields of BeautyPictureActivity from a view hierarchy. It also
 * registers a page-change listener that leads to onPageChange. The pager view and the listener
 * instance are both kept because unbind must remove that exact listener. unbind then clears the
 * fields and may be called only once.
 */
package cn.lannenia.weather.module.picture.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BeautyPictureActivity_ViewBinding implements Unbinder {
    private BeautyPictureActivity target;
    private View viewPagerView;
    private ViewPager.OnPageChangeListener pageChangeListener;

    @UiThread
    public BeautyPictureActivity_ViewBinding(BeautyPictureActivity target, View source) {
        this.target = target;
        target.mMagicTab = Utils.findRequiredViewAsType(source, 2131297164, "field 'mMagicTab'", MagicIndicator.class);

        View view = Utils.findRequiredView(source, 2131297957, "field 'mViewPager' and method 'onPageChange'");
        target.mViewPager = Utils.castView(view, 2131297957, "field 'mViewPager'", ViewPager.class);

        // addOnPageChangeListener adds to a list rather than replacing earlier listeners, so this
        // same instance is needed later for removeOnPageChangeListener.
        this.viewPagerView = view;
        this.pageChangeListener = new PageChangeListener(this, target);
        ((ViewPager) view).addOnPageChangeListener(this.pageChangeListener);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeautyPictureActivity target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any repeated unbind throw at the check above.
        this.target = null;

        target.mMagicTab = null;
        target.mViewPager = null;

        ((ViewPager) this.viewPagerView).removeOnPageChangeListener(this.pageChangeListener);
        this.pageChangeListener = null;
        this.viewPagerView = null;
    }
}
