/*
 * Shows a grid of share options in a full-width, transparent, dimmed dialog and carries them out
 * for the ShareInfoBean set beforehand. onCreate inflates the layout into BaseDialog's
 * contentLayout and binds the views. initView then wires the option adapter, whose item clicks
 * report to analytics and dispatch by position: two positions share to WeChat through the Umeng
 * share library, and the third copies the link. When no ShareInfoBean is set, tapping an option
 * still reports and dismisses, but nothing is shared or copied.
 */
package cn.lannenia.weather.module.term.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.dialog.BaseDialog;
import cn.lannenia.weather.module.main.model.bean.ShareInfoBean;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.share.ShareOption;
import cn.lannenia.wlweather.toast.ToastManager;
import cn.lannenia.wlweather.helper.WeChatShareUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;

import java.util.Arrays;

public class ShareDialog extends BaseDialog {
    @BindView(2131296490)
    LinearLayout mContainer;
    @BindView(2131297303)
    RecyclerView mRecyclerView;
    /**
     * Null until setShareInfo is called. share and shareLink both check it and do nothing while it
     * is null.
     */
    private ShareInfoBean shareInfo;

    /**
     * Lists every ShareOption constant in declaration order. The click handler ties positions 0 to
     * 2 to that order, so reordering the enum changes which action each cell runs.
     */
    static class ShareOptionAdapter extends BaseQuickAdapter<ShareOption, BaseViewHolder> {
        ShareOptionAdapter() {
            super(R.layout.item_share_option, Arrays.asList(ShareOption.values()));
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, ShareOption shareOption) {
            baseViewHolder.setText(R.id.tv_share, shareOption.titleRes).setImageResource(R.id.iv_share, shareOption.iconRes);
        }
    }

    /**
     * Only cancel and error show a toast; start and result are silent. The toasts use
     * AppManager.appContext, because the dialog is dismissed right after share() returns.
     */
    static class ShareResultListener implements UMShareListener {
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastManager.getInstance().showToast(AppManager.appContext, R.string.share_cancel);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable th) {
            th.printStackTrace();
            ToastManager.getInstance().showToast(AppManager.appContext, R.string.share_error);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    }

    public ShareDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Copies the link and shows a success toast. It does nothing when no share info is set, though
     * the caller still dismisses the dialog.
     */
    private void shareLink() {
        if (this.shareInfo != null) {
            WeChatShareUtil.copyToClipboard(this.mContext, this.shareInfo.linkUrl);
            ToastManager.getInstance().showToast(this.mContext, R.string.share_copy_link_success);
        }
    }

    private void initView() {
        // A tap on the contentLayout wrapper itself dismisses the dialog. Children that handle
        // their own clicks, such as the grid items, keep them.
        this.contentLayout.setOnClickListener(view -> dismiss());
        BaseQuickAdapter shareOptionAdapter = new ShareOptionAdapter();
        // 0: WeChat moments, 1: WeChat friend, 2: copy link
        shareOptionAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Every tap is reported first, whatever its position and whether or not sharing
            // follows.
            AnalyticsReporter.reportShare((Activity) this.mContext, -109L, 2, "", "");
            // When the required app is missing, the handler shows a toast and returns without
            // dismissing, so the user can pick another option. Every other path ends in dismiss(),
            // including positions past 2.
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        shareLink();
                    }
                } else if (WeChatShareUtil.isAppInstalled(this.mContext, "com.tencent.mm")) {
                    share(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastManager.getInstance().showToast(this.mContext, R.string.share_not_install_weixin);
                    return;
                }
            } else if (WeChatShareUtil.isAppInstalled(this.mContext, "com.tencent.mm")) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                ToastManager.getInstance().showToast(this.mContext, R.string.share_not_install_weixin);
                return;
            }
            dismiss();
        });
        // The grid does not scroll on its own inside the dialog. Its size is fixed against content
        // changes, which lets RecyclerView skip relayout when items change.
        this.mRecyclerView.setNestedScrollingEnabled(false);
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.mRecyclerView.setAdapter(shareOptionAdapter);
    }

    /**
     * Returns this for chaining. The field is read when an option is tapped, so it must be set
     * before then.
     */
    public ShareDialog setShareInfo(ShareInfoBean shareInfoBean) {
        this.shareInfo = shareInfoBean;
        return this;
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window != null) {
            // Removing the decor padding and setting the width to MATCH_PARENT make the dialog
            // span the screen. The transparent background lets the layout draw its own shape,
            // while FLAG_DIM_BEHIND still darkens what lies behind.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setWindowAnimations(R.style.bottom_dialog);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View contentView = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_share, null);
        setCancelable(true);
        this.contentLayout.addView(contentView);
        // The wrapper is as wide as the screen (screenMetrics.widthPixels) and -1 (MATCH_PARENT)
        // tall, so it covers the window and taps outside the share panel land on it.
        setContentView(this.contentLayout, new ViewGroup.LayoutParams(this.screenMetrics.widthPixels, -1));
        // Binds against the inflated view, so the @BindView fields resolve inside dialog_share.
        // initView must come after, because it uses mRecyclerView.
        ButterKnife.bind(this, contentView);
        initView();
    }

    private void share(SHARE_MEDIA share_media) {
        if (this.shareInfo != null) {
            // The share library's context is set from this dialog only if none was set before.
            if (ContextUtil.getContext() == null) {
                ContextUtil.setContext(this.mContext);
            }
            UMImage uMImage;
            // With no image URL, the launcher icon is used instead, so the thumb is never empty.
            if (TextUtils.isEmpty(this.shareInfo.imgUrl)) {
                uMImage = new UMImage(getContext(), R.mipmap.ic_launcher);
            } else {
                uMImage = new UMImage(getContext(), this.shareInfo.imgUrl);
            }
            UMWeb uMWeb = new UMWeb(this.shareInfo.linkUrl);
            uMWeb.setTitle(this.shareInfo.title);
            uMWeb.setThumb(uMImage);
            uMWeb.setDescription(this.shareInfo.subTitle);
            // mContext is cast to Activity here and in the analytics report, so the dialog must be
            // built with an Activity context, or a ClassCastException is thrown.
            ShareAction platform = new ShareAction((Activity) this.mContext).setPlatform(share_media);
            // SINA gets the image plus the subtitle joined directly to the link with no separator,
            // so subtitle "A" and link "B" give "AB". Every other platform gets the web card, and
            // initView passes only WEIXIN and WEIXIN_CIRCLE.
            if (share_media != SHARE_MEDIA.SINA) {
                platform.withMedia(uMWeb);
            } else {
                platform.withMedias(uMImage).withText(this.shareInfo.subTitle + this.shareInfo.linkUrl);
            }
            platform.setCallback(new ShareResultListener());
            platform.share();
        }
    }
}
