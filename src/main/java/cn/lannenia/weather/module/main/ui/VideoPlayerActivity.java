/*
 * Full-screen video page. start packs the video url, cover url and title into extras, and
 * setupViews reads them back to configure the player, toolbar and cover image. Playback follows
 * the lifecycle: it pauses in onPause, starts in onResume and is released in onDestroy. It uses
 * the AqiPresenter and AqiView pair as the base class's types; no presenter calls appear here.
 */
package cn.lannenia.weather.module.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.image.ImageConfig;
import cn.ralvitor.image.ImageLoader;
import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.common.widget.WePlayerControl;
import cn.lannenia.wlweather.presenter.AqiPresenter;
import cn.lannenia.wlweather.view.AqiView;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.ScreenUtil;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.video.VideoScaleType;

import video.movieous.droid.player.ui.widget.VideoView;

public class VideoPlayerActivity extends AppBaseActivity<AqiPresenter, AqiView> implements AqiView {

    @BindView(R.id.video_player)
    VideoView mVideoView;

    @BindView(R.id.tv_common_toolbar_title)
    TextView mTitleTxt;

    @BindView(R.id.layout_common_toolbar)
    ConstraintLayout mToolbarLayout;

    /**
     * The toolbar's top margin is set to the status bar height after the status bar is adjusted,
     * which moves the toolbar below it. A null title is shown as empty text.
     */
    private void setupViews() {
        ScreenUtil.adjustStatusBar(this);
        ((ConstraintLayout.LayoutParams)mToolbarLayout.getLayoutParams()).topMargin = DensityUtils.getInstance().getStatusBarHeight();
        Intent intent = getIntent();
        String videoUrl = intent.getStringExtra("extra_video_url");
        String videoTitle = intent.getStringExtra("extra_video_title");
        String previewUrl = intent.getStringExtra("extra_cover_url");
        mTitleTxt.setText(StringUtils.nullToEmpty(videoTitle));
        mVideoView.setRepeatMode(0);
        mVideoView.setScaleType(VideoScaleType.CENTER_CROP);
        mVideoView.setControls(new WePlayerControl(this));
        // With an empty url no path is set and playback is not started, but the cover image is
        // still requested.
        if (!StringUtils.isEmpty(videoUrl)) {
            mVideoView.setVideoPath(videoUrl);
            mVideoView.start();
        }
        // The cover is loaded even when previewUrl is null; the result goes to
        // VideoPreviewCallback with this activity.
        ImageConfig.getInstance().loadDrawable(this, previewUrl,
                ImageLoader.ImageOptions.defaultOptions(), new VideoPreviewCallback(this));
    }

    /**
     * The toolbar back icon closes the page through closeActivity.
     */
    @OnClick(R.id.iv_common_toolbar_back)
    void onBackClicked() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Restarts playback that onPause paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    /**
     * Releases the player after the base class's onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    protected Class<AqiPresenter> getPresenterClass() {
        return AqiPresenter.class;
    }

    @Override
    protected Class<AqiView> getViewClass() {
        return AqiView.class;
    }

    /**
     * The extra keys here must match the ones setupViews reads; cover and title may be null.
     */
    public static void start(Context context, String videoUrl, String coverUrl, String title) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("extra_video_url", videoUrl);
        intent.putExtra("extra_cover_url", coverUrl);
        intent.putExtra("extra_video_title", title);
        context.startActivity(intent);
    }
}
