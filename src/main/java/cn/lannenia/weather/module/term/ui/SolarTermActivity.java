/*
 * Screen that shows one year's solar terms as a horizontally paged, snapping card list that seems
 * to wrap around both ways. initData reads the launch extras and asks the presenter for that
 * year's terms. showSolarTerms, the ISolarTermView method, then fills the adapter with 101
 * back-to-back copies of the list and starts in a middle copy. Every way of moving (snapping, the
 * previous/next buttons, the picker dialog) writes mCurrentPosition and then calls
 * refreshNeighborLabels so the bottom labels name the cards on either side. Sharing builds a
 * query-string link from the card at mCurrentPosition and hands it to a ShareDialog.
 */
package cn.lannenia.weather.module.term.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.common.widget.WeRecyclerView;
import cn.lannenia.weather.module.main.model.bean.ShareInfoBean;
import cn.lannenia.weather.module.term.component.adapter.SolarTermAdapter;
import cn.lannenia.weather.module.term.component.dialog.ShareDialog;
import cn.lannenia.weather.module.term.component.dialog.SolarTermDialog;
import cn.lannenia.weather.module.term.model.bean.SolarTermBean;
import cn.lannenia.weather.module.term.model.bean.SolarTermCard;
import cn.lannenia.weather.module.term.model.bean.SolarTermTag;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.statusbar.ImmersiveUtils;
import cn.lannenia.wlweather.helper.VersionControl;
import cn.lannenia.wlweather.presenter.SolarTermPresenter;
import cn.lannenia.wlweather.snap.PositionSnapHelper;
import cn.lannenia.wlweather.util.DateUtils;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.view.ISolarTermView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SolarTermActivity extends AppBaseActivity<SolarTermPresenter, ISolarTermView>
        implements ISolarTermView {
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.rv_list)
    WeRecyclerView mRecyclerView;
    @BindView(R.id.bottom_menu_layout)
    ConstraintLayout mBottomMenuLayout;
    @BindView(R.id.tv_pre_term)
    TextView mPreTermTxt;
    @BindView(R.id.tv_all_term)
    TextView mAllTermTxt;
    @BindView(R.id.tv_next_term)
    TextView mNextTermTxt;


    private SolarTermAdapter mAdapter;

    /**
     * Holds a single copy of the year's terms, unlike the adapter, which holds the repeated list.
     */
    private List<SolarTermBean> mTerms = new ArrayList<>();

    /**
     * Index into the adapter's repeated list, not into mTerms; taking it modulo mTerms.size()
     * gives the term's place within the year.
     */
    private int mCurrentPosition;

    /**
     * Launches this screen; initData reads "extra_date" as yyyyMMdd to pick the year, and passes
     * "name" to the presenter as it is.
     */
    public static void start(Context context, String date, String name) {
        Intent intent = new Intent(context, SolarTermActivity.class);
        intent.putExtra("extra_date", date);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected Class<SolarTermPresenter> getPresenterClass() {
        return SolarTermPresenter.class;
    }

    @Override
    protected Class<ISolarTermView> getViewClass() {
        return ISolarTermView.class;
    }

    @Override
    public void onPageClosed() {
        super.onPageClosed();
        finish();
    }


    @Override
    public void showSolarTerms(List<SolarTermBean> terms, int currentIndex) {
        mTerms = terms;
        if (currentIndex >= 0 && currentIndex < terms.size()) {
            mBottomMenuLayout.setVisibility(View.VISIBLE);
            // Starting at the 51st copy leaves about 50 copies of room on each side; with 24 terms
            // and currentIndex 5 the position is 5 + 1200 = 1205, out of 24 × 101 = 2424 items.
            mCurrentPosition = currentIndex + (terms.size() * 50);
            //重复填充数据，实现左右循环滑动
            List<SolarTermBean> termList = new ArrayList<>(terms);
            for (int i = 0; i < 100; i++) {
                termList.addAll(terms);
            }
            mAdapter.replaceData(termList);
            mRecyclerView.scrollToPosition(mCurrentPosition);
        }
        refreshNeighborLabels();
    }

    /**
     * Called when the snap helper settles on a page, so swipes keep mCurrentPosition and the
     * labels in step with the card on screen.
     */
    class PositionListener implements PositionSnapHelper.OnPageSelectedListener {
        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            refreshNeighborLabels();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solar_term);
        // Binding has to come before initView, which reads mTopLayout and mRecyclerView.
        ButterKnife.bind(this);
        // initView creates mAdapter, which showSolarTerms and refreshNeighborLabels need, so it
        // runs before initData asks for data.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsReporter.reportPageViewStart(this, -109L, 2);
    }

    @OnClick(R.id.tv_pre_term)
    void onPreTermClick() {
        // No bound check is made here; with about 50 copies on each side of the start, a user has
        // a long way to go before reaching an end of the list.
        --mCurrentPosition;
        mRecyclerView.scrollToPosition(mCurrentPosition);
        refreshNeighborLabels();
    }

    /**
     * Sets the previous and next labels from the adapter items next to mCurrentPosition; a label
     * is left unchanged when its index is out of range or the item is null.
     */
    private void refreshNeighborLabels() {
        // This check lets mCurrentPosition be as large as getItemCount(), so mCurrentPosition - 1
        // is at most the last item.
        if (mCurrentPosition > 0
                && mCurrentPosition < mAdapter.getItemCount() + 1) {
            SolarTermBean bean = mAdapter.getItem(mCurrentPosition - 1);
            if (bean != null) {
                mPreTermTxt.setText(bean.disp_name);
            }
        }
        // The next item needs mCurrentPosition + 1 below getItemCount(); the lower bound also
        // leaves position 0 without a next label.
        if (mCurrentPosition > 0
                && mCurrentPosition < mAdapter.getItemCount() - 1) {
            SolarTermBean bean = mAdapter.getItem(mCurrentPosition + 1);
            if (bean != null) {
                mNextTermTxt.setText(bean.disp_name);
            }
        }
    }

    @OnClick(R.id.tv_all_term)
    void onAllTermClick() {
        showTermDialog();
    }

    private void showTermDialog() {
        SolarTermDialog dialog = new SolarTermDialog(this);
        dialog.setTerms(mTerms);
        // Turns the repeated-list position into an index within the year, for example 1205 % 24 =
        // 5.
        dialog.setCurrentIndex(mCurrentPosition % mTerms.size());
        dialog.setOnIndexSelectListener(index -> {
            //设为中间位
            if (mTerms == null) {
                return;
            }
            // Sends the chosen index back to the 51st copy, the same band showSolarTerms starts
            // in, so the user has room to swipe either way again.
            int value = index + mTerms.size() * 50;
            if (index >= 0 && value < mAdapter.getItemCount()) {
                mCurrentPosition = value;
                mRecyclerView.scrollToPosition(mCurrentPosition);
                refreshNeighborLabels();
            }
        });
        dialog.show(this);
    }

    @OnClick(R.id.tv_next_term)
    void onNextTermClick() {
        mCurrentPosition += 1;
        mRecyclerView.scrollToPosition(mCurrentPosition);
        refreshNeighborLabels();
    }

    @OnClick(R.id.tv_share)
    void onShareImgClick() {
        shareSolarTerm();
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        performBack();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String date = bundle.getString("extra_date");
        String name = bundle.getString("name");
        // If the date extra is empty or missing, the calendar stays at the present time and the
        // current year is asked for.
        Calendar calendar = Calendar.getInstance();
        if (!StringUtils.isNull(date)) {
            calendar.setTimeInMillis(DateUtils.parseToMillis(date, "yyyyMMdd"));
        }
        // The presenter receives only the year, as a string such as "2024", and the term name.
        mPresenter.getSolarTermsDetail(String.valueOf(calendar.get(Calendar.YEAR)), name);
    }

    private void initView() {
        ImmersiveUtils.setImmersive(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTopLayout.getLayoutParams();
        // Pushes the top bar below the status bar, since setImmersive lets content draw under it.
        layoutParams.topMargin = DensityUtils.getInstance().getStatusBarHeight();
        mAdapter = new SolarTermAdapter(new ArrayList<SolarTermBean>());

        // 13 dp is turned into pixels for this screen's density before it is used as the touch
        // slop.
        mRecyclerView.setScrollingTouchSlop(DensityUtils.dip2px(this, 13.0F));
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // Snapping to a card reports its position through PositionListener.
        PositionSnapHelper snapHelper = new PositionSnapHelper(48, true,
                new PositionListener());
        snapHelper.attachToRecyclerView(mRecyclerView);
    }

    private void shareSolarTerm() {
        // Any failure while parsing the date or encoding the values ends here with a stack trace,
        // and no dialog is shown.
        try {
            SolarTermBean term = mAdapter.getItem(mCurrentPosition);
            if (term == null) {
                return;
            }
            // The card's date and time strings are joined before parsing, so together they must
            // match the MM月dd日HH:mm pattern below.
            String date = term.date + term.time;
            long millis = DateUtils.parseToMillis(date, "MM月dd日HH:mm");
            // Each value is URL-encoded as UTF-8 before it goes into the query string, so that
            // non-ASCII names and descriptions stay valid in the link.
            String name = URLEncoder.encode(term.disp_name, "utf-8");
            String time = URLEncoder.encode(millis + "", "utf-8");
            String displayTime = URLEncoder.encode(date, "utf-8");
            String desc = URLEncoder.encode(term.short_desc, "utf-8");
            String channel = URLEncoder.encode(AppManager.getInstance().getChannel(), "utf-8");
            VersionControl mVersionControl = new VersionControl(this);
            String version = URLEncoder.encode(mVersionControl.getVersionName(), "utf-8");

            String url = "http://share.example/festival.html";
            url += "?name=" + name;
            url += "&time=" + time;
            url += "&dis_time=" + displayTime;
            url += "&desc=" + desc;
            url += "&channel=" + channel;
            url += "&ver=" + version;
            //source：来源
            url += "&source=wltq";

            // The title is filled from a string resource with the card's date and display name.
            String title = getString(R.string.solar_term_share_title, term.date, term.disp_name);
            ShareInfoBean info = new ShareInfoBean();
            info.title = title;
            info.linkUrl = url;
            info.imgUrl = term.bg_pic;
            info.subTitle = buildSubTitle(term);

            ShareDialog dialog = new ShareDialog(this);
            dialog.setShareInfo(info);
            dialog.show(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the cards in order and returns the first tag whose title equals the residents_life
     * string, formatted as "label：value"; it returns "" for a null bean, null cards or no match,
     * and skips cards whose tags are null.
     */
    private String buildSubTitle(SolarTermBean bean) {
        if (bean != null && bean.cards != null) {
            for (SolarTermCard card : bean.cards) {
                if (card.tags == null) {
                    continue;
                }
                for (SolarTermTag tag : card.tags) {
                    if (StringUtils.equals(tag.title, getString(R.string.residents_life))) {
                        return getString(R.string.residents_life) + "：" + tag.value;
                    }
                }
            }
        }
        return "";
    }
}
