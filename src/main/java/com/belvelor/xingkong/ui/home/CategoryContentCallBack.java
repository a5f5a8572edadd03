/*
 * Request callback for the category-content call. On success it logs the whole response as JSON,
 * converts the data into a list of CategoryContentResponse.DataBean and hands that list to the
 * callback given at construction. onFailed has an empty body, so a failed request produces no
 * completion call.
 */
package com.belvelor.xingkong.ui.home;

import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;
import cn.ralvitor.retrofit.response.HttpResponse;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.GsonUtils;
import cn.ralvitor.logger.Logger;

class CategoryContentCallBack extends RxRequestCallBack<Object> {
    final CategoryContentModel model;
    final CategoryContentView.CategoryContentCallback callBack;

    CategoryContentCallBack(CategoryContentModel categoryContentModel, CategoryContentView.CategoryContentCallback categoryContentCallback) {
        model = categoryContentModel;
        callBack = categoryContentCallback;
    }

    @Override
    public void onSuccess(HttpResponse<Object> response) {
        Logger.info("getCategoryContent：" + GsonUtils.toJsonOrThrow(response));
        // getData() is typed Object here, so GsonUtils.convertList is what turns it into typed
        // beans.
        callBack.getCategoryContentCompleted(GsonUtils.convertList(response.getData(), CategoryContentResponse.DataBean.class));
    }

    @Override
    protected void onFailed(HttpResponse<Object> response) {

    }
}
