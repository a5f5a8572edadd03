/*
 * Runs a city search after every edit of the search box. It trims the text, passes it to the
 * activity's presenter and shows the clear button. The before-change and on-change hooks do
 * nothing.
 */
package com.belvelor.xingkong.ui.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.ralvitor.logger.Logger;

class SearchTextWatcher implements TextWatcher {
    final SearchCityActivity searchCityActivity;

    SearchTextWatcher(SearchCityActivity searchCityActivity) {
        this.searchCityActivity = searchCityActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        Logger.info("搜索城市界面item：" + "editable：" + editable.toString().trim());
        String careCity = editable.toString().trim();
        // Every change sends a request, including one that leaves the box empty.
        searchCityActivity.mPresenter.searchCity(careCity);
        //显示清空输入框按钮
        if (careCity != null) {
            searchCityActivity.iv_delete_search.setVisibility(View.VISIBLE);
        }
    }
}
