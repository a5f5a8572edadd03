/*
 * Starts the category-content request through the API service and registers it with
 * addLazyFragSubscribe, with results delivered through a new CategoryContentCallBack.
 */
package com.belvelor.xingkong.ui.home;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;

public class CategoryContentModel extends BaseModule implements CategoryContentView {
    public CategoryContentModel(BaseFragment baseFragment) {
        super(baseFragment);

    }

    public void loadCategoryContent(CategoryContentCallback callback,String type_id,int start,int length) {
        // The leading 4 is the same on every call; only type_id, start and length vary.
        addLazyFragSubscribe(mAdApiService.getCategoryContent(4,type_id,start, length), new CategoryContentCallBack(this, callback));
    }
}
