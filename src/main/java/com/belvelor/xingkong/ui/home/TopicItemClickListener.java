/*
 * Opens the tapped topic's URL in the in-app browser with a title bar, and leaves long presses
 * unconsumed.
 */
package com.belvelor.xingkong.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lannenia.wlweather.adapter.OnItemClickListener;

import com.belvelor.xingkong.moduel.mvp.bean.response.TopicResponse;
import com.belvelor.xingkong.utils.DeepLinkUtils;
import com.belvelor.xingkong.utils.JumpType;

class TopicItemClickListener implements OnItemClickListener {
  final HomeCityFragment outer;

  TopicItemClickListener(HomeCityFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object o, int position) {
    DeepLinkUtils.jumpByType(
          outer.getActivity(),
          JumpType.JUMP_INNER_H5_WITH_TITLE.value(),
          ((TopicResponse.DataBean) outer.topicData.get(position)).getUrl());
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object o, int position) {
    // Returning false leaves the long press unconsumed.
    return false;
  }
}
