/*
 * Callback through which loaded category entries are delivered back to the screen that shows them.
 */
package com.belvelor.xingkong.ui.home;

import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;

import java.util.List;

public interface CategoryContentView {

    interface CategoryContentCallback{
        void getCategoryContentCompleted(List<CategoryContentResponse.DataBean> contentResults);
    }

}
