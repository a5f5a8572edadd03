/*
 * Builds a share image from a host screen and either sends it through WeChatShareUtil or saves it
 * to the camera folder. bindTo supplies the host view to capture, and onCreate inflates the grid
 * of share targets. initView also inserts a share footer into the activity's content view, and
 * dismiss removes it again. A tap on a grid item requests storage permission. When permission is
 * granted, saveSharePicture shows the share title, hides the bottom bar, stacks the captured host
 * and footer into one screen-wide bitmap, restores the views and saves the file. The casts require
 * the context to be a FragmentActivity.
 */
package cn.lannenia.weather.module.weather.component.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.permissions.PermissionRequester;
import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.dialog.BaseDialog;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.image.BitmapSaver;
import cn.lannenia.wlweather.helper.FontHelper;
import cn.lannenia.wlweather.helper.WeChatShareUtil;
import cn.lannenia.wlweather.toast.ToastManager;
import cn.lannenia.wlweather.util.DateUtils;
import cn.lannenia.wlweather.util.ScreenUtil;
import cn.lannenia.wlweather.share.ShareItemType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.Arrays;

/**
 * 分享界面
 */
public class SharePictureDialog extends BaseDialog {
    /**
     * The title, date and bottom views are looked up inside the host layout in bindTo. Each may be
     * null when the host lacks that id, so every use is null-checked.
     */
    private View mShareTitleLayout;
    private TextView mDateText;
    private View mBottomLayout;

    private View mShareLayout;
    /**
     * Records whether the bottom bar was visible at bind time, so that setShareViewsVisible(false)
     * brings it back only if it was visible before the capture.
     */
    private boolean mBottomVisible;
    /**
     * Path returned by the last save. Callers skip sharing and scanning when it is null.
     */
    private String mSavedPath;

    /**
     * Host view whose children are drawn into the top part of the image. bindTo must set it before
     * any save, because captureGroupBitmap reads it directly.
     */
    private ViewGroup mContentLayout;

    // 当前的页面来源
    private int mSourceType;

    @BindView(R.id.container_layout)
    LinearLayout mContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public SharePictureDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Caches the host's optional views and stamps the date text with the current time in its font.
     * It returns this so calls can be chained after the constructor.
     */
    public SharePictureDialog bindTo(ViewGroup contentView) {
        mContentLayout = contentView;
        mShareTitleLayout = mContentLayout.findViewById(R.id.share_title_layout);
        mBottomLayout = mContentLayout.findViewById(R.id.bottom_layout);
        mDateText = mContentLayout.findViewById(R.id.date_text);
        if (mDateText != null) {
            mDateText.setText(DateUtils.formatNow("M月d日 HH:mm"));
            mDateText.setTypeface(FontHelper.getFrounderTypeface(mContext));
        }
        // A missing bottom layout counts as not visible, so it is never restored.
        mBottomVisible = mBottomLayout != null && mBottomLayout.getVisibility() == View.VISIBLE;
        return this;
    }

    @Override
    public void dismiss() {
        // Takes the share footer back out of the activity's content view. Without this step, the
        // footer that initView inserted would stay in the activity layout after the dialog closes.
        if (mShareLayout != null) {
            ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).removeView(mShareLayout);
        }
        super.dismiss();
    }

    public SharePictureDialog setSourceType(int sourceType) {
        mSourceType = sourceType;
        return this;
    }

    @Override
    protected void initWindow() {
        Window dialogWindow = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogWindow.setWindowAnimations(R.style.bottomWindowDim);
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated layout is wrapped in contentLayout, which is sized to the screen width and
        // full height. A tap on that wrapper outside the grid dismisses the dialog.
        View parent = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_picture_layout, null);
        setCancelable(true);
        contentLayout.addView(parent);

        setContentView(contentLayout,
                new ViewGroup.LayoutParams(screenMetrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding must happen after inflation and before initView, because initView uses
        // mRecyclerView.
        ButterKnife.bind(this, parent);
        initView();
    }

    private void initView() {
        contentLayout.setOnClickListener(v -> dismiss());
        // The footer is inserted at index 0 of the activity's content view. That way it gets a
        // real size from the dimen for drawViewToBitmap, while it is drawn first and the existing
        // children cover it.
        mShareLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_share_content_view, null);
        ViewGroup viewGroup = ((Activity) mContext).findViewById(android.R.id.content);
        viewGroup.addView(mShareLayout, 0,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.share_content_bottom_height)));
        BaseQuickAdapter<ShareItemType, BaseViewHolder> adapter = new SharePictureAdapter();
        // Maps positions to actions: 0 calls saveAndShare(1), 1 calls saveAndShare(0) and 2 saves
        // to the camera folder. Any other position only reports the tap and dismisses.
        adapter.setOnItemClickListener((itemAdapter, v, position) -> {
            AnalyticsReporter.reportShare((Activity) mContext, mSourceType, 2, "", "");
            switch (position) {
                case 0:
                    saveAndShare(1);
                    break;
                case 1:
                    saveAndShare(0);
                    break;
                case 2:
                    saveToCamera();
                    break;
            }
            // dismiss runs straight after the permission request is made. It does not wait for the
            // grant result.
            dismiss();
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // Three columns, one cell for each ShareItemType.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * On a grant, saves the image under external storage "/Pictures" and passes the file and the
     * type number to WeChatShareUtil. On a denial, it shows the no-permission toast instead.
     */
    private void saveAndShare(int type) {
        PermissionRequester.request((FragmentActivity) mContext, result -> {
            if (result.granted) {
                mSavedPath = saveSharePicture(Environment.getExternalStorageDirectory() + "/Pictures");
                if (mSavedPath != null) {
                    WeChatShareUtil.shareImage((Activity) mContext, new File(mSavedPath), "", type);
                }
            } else {
                ToastManager.getInstance().showToast(mContext, R.string.toast_no_permission);
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }


    private void saveToCamera() {
        PermissionRequester.request((FragmentActivity) mContext, result -> {
            if (result.granted) {
                mSavedPath = saveSharePicture(Environment.getExternalStorageDirectory() + "/DCIM/Camera/");
                if (mSavedPath != null) {
                    //通知相册更新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(mSavedPath));
                    intent.setData(uri);
                    mContext.sendBroadcast(intent);
                    ToastManager.getInstance().showToast(mContext, R.string.save_success_tips);
                }
            } else {
                ToastManager.getInstance().showToast(mContext, R.string.toast_no_permission);
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Stacks the host capture above the footer capture. For example, a 1800 px top and a 300 px
     * footer give a screen-wide canvas 2100 px tall, with the footer translated down by 1800. If
     * both captures are null, the height is 0 and Bitmap.createBitmap throws.
     */
    private String saveSharePicture(String path) {
        setShareViewsVisible(true);
        //获取组件最长的高度+内容的高度
        Bitmap topBitmap = captureGroupBitmap(mContentLayout);

        int bitmapHeight = 0;
        if (topBitmap != null) {
            bitmapHeight += topBitmap.getHeight();
        }
        Bitmap bottomBitmap = drawViewToBitmap(mShareLayout);
        if (bottomBitmap != null) {
            bitmapHeight += bottomBitmap.getHeight();
        }

        Bitmap shareBitmap = Bitmap.createBitmap(ScreenUtil.getScreenWidth(mContext), bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(shareBitmap);
        Matrix matrix = new Matrix();
        if (topBitmap != null) {
            bitmapCanvas.drawBitmap(topBitmap, matrix, null);
        }
        // The footer is drawn only when the top capture succeeded, because its offset is the top
        // bitmap's height.
        if (bottomBitmap != null && topBitmap != null) {
            matrix.setTranslate(0, topBitmap.getHeight());
            bitmapCanvas.drawBitmap(bottomBitmap, matrix, null);
        }
        setShareViewsVisible(false);
        // The current time in milliseconds is added after the fixed prefix and the date, so
        // repeated saves on the same day get distinct names.
        return BitmapSaver.saveBitmap(path, shareBitmap, "晴空-" + DateUtils.formatCurrentTime("M月d日") + "-" + System.currentTimeMillis());
    }

    private Bitmap captureGroupBitmap(ViewGroup viewGroup) {
        Bitmap topBitmap = null;
        // The height is the top and bottom padding plus every child's height; margins are not
        // counted. For example, padding of 20 and 20 with children of 600 and 900 gives 1540. The
        // width is always the screen width.
        int totalHeight = viewGroup.getPaddingTop() + viewGroup.getPaddingBottom();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            totalHeight += viewGroup.getChildAt(i).getHeight();
        }
        try {
            Bitmap groupBitmap = Bitmap.createBitmap(ScreenUtil.getScreenWidth(mContext), totalHeight, Bitmap.Config.ARGB_4444);
            Canvas topCanvas = new Canvas(groupBitmap);
            viewGroup.draw(topCanvas);
            topBitmap = groupBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.fillInStackTrace();
        }
        return topBitmap;
    }

    /**
     * 截取控件的图片
     *
     * @param view 目标控件
     * @return 控件的Bitmap
     */
    private Bitmap drawViewToBitmap(View view) {
        // Reads the view's drawing cache and crops it to the measured size. It then copies the
        // result as ARGB_4444 and frees the cache. It returns null when no cache could be built.
        Bitmap bitmap;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The view keeps this white background after the capture; nothing restores it.
        view.setBackgroundColor(Color.WHITE);
        bitmap = view.getDrawingCache();
        if (bitmap != null) {
            Bitmap snapshot = Bitmap.createBitmap(bitmap, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            snapshot = snapshot.copy(Bitmap.Config.ARGB_4444, false);
            view.destroyDrawingCache();
            return snapshot;
        } else {
            return null;
        }
    }

    /**
     * 设置分享区域的展示，及背景UI的显示
     *
     * @param isShow true 为截图时的展示状态，false 恢复原来的显示
     */
    private void setShareViewsVisible(boolean isShow) {
        // During a capture the title is shown and the bottom bar is hidden. Afterwards the title
        // goes back to INVISIBLE and the bottom bar returns only if mBottomVisible is set. The
        // date stays visible in both states.
        if (mShareTitleLayout != null) {
            mShareTitleLayout.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
        if (mDateText != null) {
            mDateText.setVisibility(View.VISIBLE);
        }
        if (mBottomLayout != null && isShow) {
            mBottomLayout.setVisibility(View.GONE);
        }
        if (mBottomLayout != null && !isShow && mBottomVisible) {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One grid item for each ShareItemType constant, in declaration order. The click positions in
     * initView depend on that order.
     */
    static class SharePictureAdapter extends BaseQuickAdapter<ShareItemType, BaseViewHolder> {
        SharePictureAdapter() {
            super(R.layout.item_share_wx, Arrays.asList(ShareItemType.values()));
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ShareItemType item) {
            helper.setText(R.id.text_view, item.title)
                    .setImageResource(R.id.icon_img, item.iconRes);
        }
    }
}
