/*
 * Shows one picture full screen and lets the user save it to the camera folder. The picture comes
 * from a URL passed through start. A download tap first reports analytics. If this screen has
 * already saved the picture, the tap only repeats the success toast. Otherwise it requests storage
 * permissions, and once they are granted the save runs either at once or only after a reward video
 * screen returns RESULT_OK, depending on a feature flag and the cached ad config. Saving writes
 * the displayed drawable as a PNG, broadcasts a media scan and sets the saved flag.
 */
package cn.lannenia.weather.module.picture.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.image.ImageConfig;
import cn.ralvitor.permissions.PermissionRequester;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.weather.advert.model.bean.AdDexListBean;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.module.main.ui.RewardVideoActivity;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.adcache.AdCache;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.image.BitmapSaver;
import cn.lannenia.wlweather.statusbar.ImmersiveUtils;
import cn.lannenia.wlweather.presenter.AqiPresenter;
import cn.lannenia.wlweather.util.ScreenUtil;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.view.AqiView;

import java.io.File;

public class OriginalPictureActivity extends AppBaseActivity<AqiPresenter, AqiView> implements AqiView {

    @BindView(R.id.iv_photo)
    ImageView mPhotoImg;
    @BindView(R.id.iv_picture_back)
    ImageView mBackImg;

    /**
     * Read from the launch intent, or -1 when the extra is missing; it is only used as the id in
     * the download analytics event.
     */
    private int pictureId;
    /**
     * Set only after a save succeeds in this activity instance; from then on, download taps show
     * the success toast instead of saving again.
     */
    private boolean saved;

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static void start(Context context, String url, int pictureId) {
        Intent intent = new Intent(context, OriginalPictureActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_id", pictureId);
        context.startActivity(intent);
    }

    private void savePicture() {
        // The file name gets a millisecond timestamp, so saves made at different times get
        // distinct names in the same folder.
        String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        String fileName = "示例应用--" + System.currentTimeMillis();
        Drawable drawable = mPhotoImg.getDrawable();
        // With no drawable on the image view, nothing is written, no toast appears and saved stays
        // false, so the next download tap runs the permission flow again.
        if (drawable != null) {
            BitmapSaver.saveBitmap(path, BitmapSaver.drawableToBitmap(drawable), fileName);
            // notify system
            File file = new File(path + fileName + ".png");
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);

            showToast(R.string.picture_save_success);
            saved = true;
        }
    }

    private void checkPermissionAndSave() {
        // Write and read storage are requested together; only a granted result continues to the
        // save flow, and any other result just shows the missing-permission toast.
        PermissionRequester.request(this, result -> {
            if (result.granted) {
                saveAfterRewardAd();
            } else {
                showToast(R.string.no_storage_permission);
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    private void saveAfterRewardAd() {
        // When this flag is set, the ad step is skipped entirely.
        if (AppManager.getInstance().isNewFeature()) {
            savePicture();
            return;
        }
        // Each missing piece of ad config for the download slot (no layout ad, or no single ad
        // bean) falls back to saving right away.
        AdDexListBean adDexListBean = AdCache.getLayoutAd("weather_pic_download");
        if (adDexListBean == null) {
            savePicture();
            return;
        }
        AdDexBean adDexBean = adDexListBean.getSingleAdDexBean();
        if (adDexBean == null) {
            savePicture();
            return;
        }
        AdItem targetAd = adDexBean.getTargetAdInfoBean();
        AdItem backupAd = adDexBean.getBackupAdInfoBean();
        // The target and backup ad id and sdk are added only when present, but the reward screen
        // is still launched if both are null. The save then waits for onActivityResult.
        Intent intent = new Intent(this, RewardVideoActivity.class);
        if (targetAd != null) {
            intent.putExtra("adId", targetAd.adId);
            intent.putExtra("adSdk", targetAd.sdk);
        }
        if (backupAd != null) {
            intent.putExtra("backupAdId", backupAd.adId);
            intent.putExtra("backupAdSdk", backupAd.sdk);
        }
        startActivityForResult(intent, 409);
        // Zero resources for both animations suppress the transition into the reward screen.
        overridePendingTransition(0, 0);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String photoUrl = intent.getStringExtra("extra_url");
            pictureId = intent.getIntExtra("extra_id", -1);
            // A missing or empty URL shows the default background instead of loading a remote
            // image.
            if (!StringUtils.isEmpty(photoUrl)) {
                ImageConfig.getInstance().loadImage(this, mPhotoImg, photoUrl);
            } else {
                mPhotoImg.setImageResource(R.drawable.shape_default_bg_9);
            }
        }
    }

    private void initView() {
        // Because the status bar becomes translucent, the back button is pushed down by the status
        // bar height so it is not drawn under it; the cast requires the back image's parent to be
        // a ConstraintLayout.
        ImmersiveUtils.setTranslucentStatus(this);
        ((ConstraintLayout.LayoutParams) mBackImg.getLayoutParams()).topMargin = ScreenUtil.getStatusBarHeight(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 409, the code used when launching the reward screen,
        // saves the picture; a cancelled or failed video leaves it unsaved.
        if (requestCode == 409 && resultCode == RESULT_OK) {
            savePicture();
        }
    }

    @OnClick(R.id.iv_picture_back)
    @Override
    public void onBackImgClick() {
        closePage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_original);
        // Binding must come before initView and initData, because both read mBackImg or mPhotoImg.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick(R.id.tv_picture_download)
    public void onDownloadClick() {
        // Reported on every tap, including taps after the picture is already saved.
        AnalyticsReporter.reportPageShare(this, pictureId, 2, "");
        if (saved) {
            showToast(R.string.picture_save_success);
        } else {
            checkPermissionAndSave();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning from the reward screen reports again.
        AnalyticsReporter.reportClickSimple(this, -1001L, 2);
    }

    @Override
    protected Class<AqiPresenter> getPresenterClass() {
        return AqiPresenter.class;
    }

    @Override
    protected Class<AqiView> getViewInterfaceClass() {
        return AqiView.class;
    }
}
