/*
 * Holds its view weakly between attachView and detachView. It also answers whether an ad site id
 * is open in a list of DSP entries, caching each answer in a map that all presenters share.
 */
package com.belvelor.xingkong.base;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mvp的P基类
 */

public abstract class BasePresenter<V> implements BaseView<V> {

    private WeakReference<V> mMvpView;
    private static Map<Integer, Boolean> xinxiDatamap = new HashMap<>();

    public void attachView(V mvpView) {
        mMvpView = new WeakReference<>(mvpView);
    }

    public void detachView() {
        if (mMvpView != null) {
            mMvpView.clear();
            mMvpView = null;
        }
    }

    /**
     * Valid only between attachView and detachView.
     */
    protected V getView() {
        return mMvpView.get();
    }

    public boolean showXinXi(List<AdCloudResponse.DspInfosBean> infosBeans, int id) {
        if (infosBeans == null) {
            return false;
        }

        // The first answer for an id is kept for the whole process. Once id 5 was found open, a
        // later list without it still gives true.
        if (xinxiDatamap.containsKey(id)) {
            if (xinxiDatamap.get(id)) {
                return true;
            } else {
                return false;
            }
        }


        for (AdCloudResponse.DspInfosBean bean : infosBeans) {
            if (bean.getSiteId() == id && bean.isOpen()) {
                xinxiDatamap.put(id, true);
                return true;
            }
        }

        xinxiDatamap.put(id, false);
        return false;
    }

}
