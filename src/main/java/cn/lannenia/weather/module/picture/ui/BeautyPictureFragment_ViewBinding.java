/*
 * Binds the fragment's refresh layout field to the required view in the given hierarchy, failing
 * during binding if the id is absent. unbind clears that field and the target reference, and a
 * second call throws.
 */
package cn.lannenia.weather.module.picture.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvitor.baselib.component.widget.smartrefresh.WeRefreshRecyclerView;
import cn.lannenia.weather.R;

public class BeautyPictureFragment_ViewBinding implements Unbinder {
    private BeautyPictureFragment target;

    @UiThread
    public BeautyPictureFragment_ViewBinding(BeautyPictureFragment target, View source) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, 
                R.id.pictures_refresh_layout, "field 'mRefreshLayout'", WeRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeautyPictureFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Target is cleared first, so the null check above rejects any later unbind.
        this.target = null;

        target.mRefreshLayout = null;
    }
}
