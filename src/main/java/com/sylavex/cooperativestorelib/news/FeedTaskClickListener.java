/*
 * Opens the task page for a tapped feed item in NewsAdWebViewActivity after checking the network;
 * items whose type is "advert" open nothing here.
 */
package com.sylavex.cooperativestorelib.news;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.lannenia.wlweather.adapter.ItemViewHolder;
import cn.lannenia.wlweather.listener.OnItemClickListener;
import cn.lannenia.wlweather.network.NetworkUtil;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;

public class FeedTaskClickListener implements OnItemClickListener<TaskEntity> {
    public final NewsListFragment fragment;

    public FeedTaskClickListener(NewsListFragment newsListFragment) {
        this.fragment = newsListFragment;
    }

    @Override
    public void onItemClick(ItemViewHolder holder, TaskEntity taskEntity, int position, int viewType) {
        // With no network, a long toast warns that tasks done now will not count, and nothing is
        // opened.
        if (!NetworkUtil.isNetworkAvailable(fragment.getContext())) {
            Toast.makeText(fragment.getContext(), "您当前网络异常，会导致后续任务无效，请在网络良好的情况下进行任务", Toast.LENGTH_LONG).show();
            return;
        }

        // A tap does nothing while the fragment's config is null, since the page title is read
        // from it.
        if (NewsListFragment.getNewsConfig(fragment) != null) {
            Log.d("TASK", "onItemClick type = " + taskEntity.type + " positionn = " + position);

            if (!taskEntity.type.equals("advert")) {
                // In-page back navigation is allowed only when detailBackActive is empty; any text
                // in it turns that off.
                NewsAdWebViewActivity.launch(fragment.getActivity(), taskEntity.url, taskEntity.cid, taskEntity.aid,
                        NewsListFragment.getNewsConfig(fragment).taskTitle, TextUtils.isEmpty(taskEntity.detailBackActive));
            }
        }

    }
}
