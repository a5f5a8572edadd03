/*
 * Presenter between a category-content view and CategoryContentModel. getCategoryContent asks the
 * model to load a page and passes the presenter itself as the callback.
 * getCategoryContentCompleted then forwards the resulting list to the attached view.
 */
package com.belvelor.xingkong.ui.home;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;

import java.util.List;

public class CategoryContentPresenter extends BasePresenter<CategoryContentFragmentView> implements CategoryContentView.CategoryContentCallback {
    private CategoryContentModel mModelImp;

    public CategoryContentPresenter(BaseFragment baseFragment) {
        mModelImp = new CategoryContentModel(baseFragment);
    }

    public void getCategoryContent(String cate_id, int  start, int length) {
        mModelImp.loadCategoryContent(this,cate_id, start, length);
    }

    @Override
    public void getCategoryContentCompleted(List<CategoryContentResponse.DataBean> dataBeans) {
        // The list goes unchanged to whatever view getView() returns.
        getView().getCategoryContentCompleted(dataBeans);
    }
}
