/*
 * Click handler for the category feed list. A tap opens the tapped item's feed URL as an in-app
 * web page with a title. Long presses return false, so they are left to other handlers.
 */
package com.belvelor.xingkong.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvelor.xingkong.utils.DeepLinkUtils;
import com.belvelor.xingkong.utils.JumpType;

import cn.lannenia.wlweather.adapter.OnItemClickListener;

class CategoryClickListener implements OnItemClickListener {
    final CategoryContentFragment categoryContentFragment;

    CategoryClickListener(CategoryContentFragment categoryContentFragment) {
        this.categoryContentFragment = categoryContentFragment;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object o, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object o, int position) {
        // The position indexes the fragment's categoryList directly. This works because the
        // adapter was given that same list object. The clicked item o is not used.
        DeepLinkUtils.jumpByType(categoryContentFragment.getActivity(), JumpType.JUMP_INNER_H5_WITH_TITLE.value(),
                categoryContentFragment.categoryList.get(position).getFeed().getUrl());
    }
}
