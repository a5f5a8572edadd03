/*
 * Drives a forecast screen that can be hosted by either a fragment or an activity. Each request
 * method hands the presenter itself and its arguments to one model, and the model answers through
 * the callback overrides, most of which pass the result straight to the view. Two places shape
 * data on the way: news results are cut to at most three entries, and a list of ad entries is
 * dispatched by site id to view methods. Failure callbacks for the forty-day and news requests
 * stop here without reaching the view.
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NextTermBean;
import com.belvelor.xingkong.moduel.mvp.model.FortyPredictModel;
import com.belvelor.xingkong.moduel.mvp.model.FortyPredictModelImp;
import com.belvelor.xingkong.moduel.mvp.view.FortyPredictView;

import java.util.List;

public class FortyPredictPresenter extends BasePresenter<FortyPredictView> implements FortyPredictModel.LoadingCallBack {
    private FortyPredictModel mModelImp;

    /**
     * Both constructors build the same model type and differ only in the host passed in; the model
     * is the sole field, and every request goes through it.
     */
    public FortyPredictPresenter(BaseFragment fragment) {
        mModelImp = new FortyPredictModelImp(fragment);
    }

    public FortyPredictPresenter(BaseActivity activity) {
        mModelImp = new FortyPredictModelImp(activity);
    }

    /**
     * 获取城市40日预测数据
     *
     * @param cityId 城市id
     */
    public void getFortyDailyData(int cityId) {
        mModelImp.getFortyDailyData(this, cityId);
    }

    @Override
    public void getFortyDailyDataCompleted(List<FortyDailyResponse.DataBean> dataBeans) {
        getView().getFortyDailyDataCompleted(dataBeans);
    }

    @Override
    public void getFortyDailyDataFailed(FortyDailyResponse dailyResponse) {

    }

    /**
     * 获取资讯列表
     *
     * @param pageId
     * @param pageSize
     */
    public void getNewsData(int pageId, int pageSize) {
        mModelImp.getNewsData(this, pageId, pageSize);
    }


    /**
     * 获取新闻
     *
     * @param newDataBeans
     */
    @Override
    public void getNewDataCompleted(List<CityNewData.DataBean> newDataBeans) {
        // Keeps at most the first three items: a list of five goes to the view as subList(0, 3), a
        // list of two goes as subList(0, 2), and a null or empty list never reaches the view.
        // subList returns a view backed by the model's list, not a copy.
        if (newDataBeans != null && newDataBeans.size() > 0) {
            if (newDataBeans.size() >= 3) {
                getView().getNewDataCompleted(newDataBeans.subList(0, 3));
            } else {
                getView().getNewDataCompleted(newDataBeans.subList(0, newDataBeans.size()));
            }
        }

    }

    @Override
    public void getNewDataFailed(CityNewData newDataResponse) {

    }

    //获取Category数据
    public void getCategory() {
        mModelImp.getCategory(this);
    }

    @Override
    public void getCategoryCompleted(List<CategoryResponse.DataBean> dataBeans) {
        getView().getCategoryCompleted(dataBeans);
    }

    @Override
    public void getCategoryFailed(CategoryResponse categoryResponse) {
        getView().getCategoryFailed(categoryResponse);
    }

    //获取栏目内容数据
    public void getCategoryContent(String catogotyId, int cityId, int pageSize) {
        mModelImp.getCategoryContent(this, catogotyId, cityId, pageSize);
    }

    @Override
    public void getCategoryContentCompleted(List<CategoryContentResponse.DataBean> dataBeans) {
        getView().getCategoryContentCompleted(dataBeans);
    }

    @Override
    public void getCategoryContentFailed(CategoryContentResponse categoryContentResponse) {
        getView().getCategoryContentFailed(categoryContentResponse);
    }

    //获取下一次播报时间
    public void getNextTerm() {
        // Results arrive through getNextTermCompleted or getNextTermFailed at the end of the
        // class.
        mModelImp.getNextTerm(this);
    }

    /**
     * 获取广告缓存云数据或者是实时数据
     *
     * @param cacheCloudDataBeanList
     */
    public void setAdListEntity(List<AdCloudResponse.DspInfosBean> cacheCloudDataBeanList) {
        if (cacheCloudDataBeanList == null) {
            return;
        }
        for (AdCloudResponse.DspInfosBean adListBean : cacheCloudDataBeanList) {
            if (adListBean.isOpen()) {
                switch (adListBean.getSiteId()) {
                    case 29:
                        // Site ids 29 and 33 need a non-null result plus a non-empty result0 list;
                        // site 30 only checks that result2 is non-null, so an empty list can still
                        // reach showAd30.
                        if (adListBean.getResult() != null && adListBean.getResult0() != null && adListBean.getResult0().size() > 0) {
                            getView().showAd29(adListBean.getResult0());
                        }
                        break;
                    case 30:
                        if (adListBean.getResult() != null && adListBean.getResult2() != null) {
                            getView().showAd30(adListBean.getResult2());
                        }
                        break;
                    case 31:
                        // Sites 31, 34, 35 and 36 carry no payload to the view; only the id and
                        // the open flag decide the call.
                        getView().showAd31();
                        break;
                    case 33:
                        if (adListBean.getResult() != null && adListBean.getResult0() != null && adListBean.getResult0().size() > 0) {
                            getView().showAd33(adListBean.getResult0());
                        }
                        break;
                    case 34:
                        getView().showAd34();
                        break;
                    case 35:
                        getView().showAd35();
                        break;
                    case 36:
                        getView().showAd36();
                        break;

                }

            }
        }
    }

    @Override
    public void getNextTermCompleted(NextTermBean.DataBean dataBeans) {
        getView().getNextTermCompleted(dataBeans);
    }

    @Override
    public void getNextTermFailed(NextTermBean response) {
        getView().getNextTermFailed(response);
    }
}
