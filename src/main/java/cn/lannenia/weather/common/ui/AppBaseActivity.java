/*
 * Base activity for the app's screens. onCreate builds the presenter by reflection, passing the
 * activity itself as the view. onDestroy cancels pending handler work, dismisses the loading
 * dialog and clears the presenter, in that order. The toolbar back button runs onBackImgClick,
 * then performBack, closePage and onPageClosed, which finishes; each step can be overridden. The
 * loading dialog is posted through the main-thread handler, so a request that ends before the
 * delay never shows it.
 */
package cn.lannenia.weather.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.weather.module.main.ui.WebViewActivity;
import cn.lannenia.wlweather.base.BasePresenter;
import cn.lannenia.wlweather.helper.AdClickHelper;

/**
 * Base of the app's screens. The presenter is built from getPresenterClass() with a constructor
 * that takes the view interface from getViewClass(), and cleared in onDestroy. Also holds the
 * shared page helpers: the common toolbar, toasts, a delayed loading dialog, a main-thread handler.
 */
public abstract class AppBaseActivity<P extends BasePresenter, V> extends AppCompatActivity {

    /**
     * Set in onCreate right after super.onCreate, so a subclass can use it once its own onCreate
     * has called super.
     */
    public P mPresenter;

    /**
     * Bound to the main looper; postDelayed, showLoading and the removals all go through it, and
     * onDestroy empties it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Only stored here; it is read through isSwipeBackEnabled.
     */
    private boolean swipeBackEnabled = true;
    private Dialog loadingDialog;
    private View emptyView;
    /**
     * A single fixed Runnable instance, so removeCallbacks in showLoading and hideLoading can find
     * the pending post.
     */
    private final Runnable showLoadingRunnable = this::showLoadingDialog;

    /**
     * The class must have a public constructor whose one parameter is the type from getViewClass,
     * and this activity must be of that type.
     */
    protected abstract Class<P> getPresenterClass();

    protected Class<V> getViewClass() {
        return getViewInterfaceClass();
    }

    /**
     * The same as getViewClass, under the name some screens override.
     */
    protected Class<V> getViewInterfaceClass() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    /**
     * Any reflection failure, such as no matching constructor or a constructor that throws, is
     * rethrown as IllegalStateException, so onCreate fails instead of leaving mPresenter null.
     */
    private P createPresenter() {
        try {
            return getPresenterClass().getConstructor(getViewClass()).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the presenter of " + getClass().getSimpleName(), e);
        }
    }

    /**
     * Runs after every setContentView, so the buttons are wired again when the content is
     * replaced; layouts without the toolbar ids are skipped.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Screens that include layout_common_toolbar get its back and share buttons wired.
        View back = findViewById(R.id.iv_common_toolbar_back);
        if (back != null) {
            back.setOnClickListener(v -> onBackImgClick());
        }
        View share = findViewById(R.id.iv_common_toolbar_share);
        if (share != null) {
            share.setOnClickListener(v -> onShareClick());
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping every pending post first keeps delayed runnables, including the loading dialog,
        // from running on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        // Dismisses a showing dialog so its window does not outlive the activity.
        hideLoading();
        if (mPresenter != null) {
            mPresenter.clear();
        }
        super.onDestroy();
    }

    public void setSwipeBackEnabled(boolean enabled) {
        this.swipeBackEnabled = enabled;
    }

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    /**
     * Runnables posted here are discarded in onDestroy if they have not run yet.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    /** Finishes at once, without the page-closed hook. */
    public void closeActivity() {
        finish();
    }

    /** Leaves the page: hides the keyboard and runs onPageClosed. */
    public void closePage() {
        hideKeyboard();
        onPageClosed();
    }

    /** Back from the page's own back control. */
    public void performBack() {
        closePage();
    }

    /** The toolbar's back button. */
    public void onBackImgClick() {
        performBack();
    }

    /** The toolbar's share button (hidden unless a screen shows it); nothing by default. */
    public void onShareClick() {
    }

    /** Called when the page is left through closePage; finishes the activity. */
    public void onPageClosed() {
        finish();
    }

    public void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the loading dialog after the delay, unless hideLoading comes first. */
    public void showLoading(long delayMillis) {
        // Removing before posting restarts the delay. Example: showLoading(500) followed by
        // hideLoading 300 ms later means the dialog never appears; two showLoading calls produce
        // one dialog, timed from the second.
        mHandler.removeCallbacks(showLoadingRunnable);
        mHandler.postDelayed(showLoadingRunnable, delayMillis);
    }

    /**
     * Still a post, so the dialog appears on the next main-loop turn rather than within this call.
     */
    public void showLoading() {
        showLoading(0);
    }

    /**
     * Cancels a pending show and dismisses a visible dialog. The reference is dropped in both
     * cases, so the next show builds a new dialog.
     */
    public void hideLoading() {
        mHandler.removeCallbacks(showLoadingRunnable);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * The guards skip a finishing activity and a dialog already on screen, so repeated posts never
     * stack dialogs; since it is not cancelable, only hideLoading closes it.
     */
    private void showLoadingDialog() {
        if (isFinishing() || (loadingDialog != null && loadingDialog.isShowing())) return;
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(new ProgressBar(this));
        loadingDialog.show();
    }

    public void setTitleText(@StringRes int resId) {
        setPageTitle(getString(resId));
    }

    /**
     * Same as setTitleText.
     */
    public void setToolbarTitle(@StringRes int resId) {
        setPageTitle(getString(resId));
    }

    /** Sets the common toolbar's title, when the layout has one. */
    public void setPageTitle(String title) {
        TextView titleTxt = findViewById(R.id.tv_common_toolbar_title);
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
    }

    public void setBackVisibility(int visibility) {
        View back = findViewById(R.id.iv_common_toolbar_back);
        if (back != null) {
            back.setVisibility(visibility);
        }
    }

    public void showNetworkError() {
        showToast(R.string.core_network_error);
    }

    public void showServerError() {
        showToast(R.string.core_server_error);
    }

    /** Sets the page background behind the content. */
    public void setPageBackground(@DrawableRes int resId) {
        getWindow().setBackgroundDrawableResource(resId);
    }

    /** Covers the content with the empty-data view. */
    public void showEmptyView() {
        ViewGroup content = findViewById(android.R.id.content);
        // The emptyView check makes this act once per activity, and the view is added last so it
        // sits above the existing content.
        if (content != null && emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.weather_view_empty, content, false);
            content.addView(emptyView);
        }
    }

    /**
     * The focused view's window token is needed; without focus there is nothing to hide.
     */
    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void openWebPage(String url) {
        WebViewActivity.start(this, url);
    }

    /** Opens an own (non-DSP) ad's target. */
    public void handleAdDexClick(AdDexBean bean) {
        if (bean == null) return;
        // A failing click is only logged by its message, so a bad ad target leaves the user on
        // this page.
        try {
            AdClickHelper.handleAdClick(this, bean);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
