/*
 * Takes the same argument type as FortyPredictView's content completion, so one converted list can
 * be handed to either view.
 */
package com.belvelor.xingkong.ui.home;

import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;

import java.util.List;

/**
 * View side that receives the converted category feed list.
 */
public interface CategoryContentFragmentView {
    void getCategoryContentCompleted(List<CategoryContentResponse.DataBean> dataBeans);
}
