/*
 * Opens a tapped task from a NewsListActivity list in NewsAdWebViewActivity, the same way
 * FeedTaskClickListener does for the fragment feed; "advert" items open nothing.
 */
package com.sylavex.cooperativestorelib.news;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.lannenia.wlweather.adapter.ItemViewHolder;
import cn.lannenia.wlweather.listener.OnItemClickListener;
import cn.lannenia.wlweather.network.NetworkUtil;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;

public class NewsListTaskClickListener implements OnItemClickListener<TaskEntity> {
    public final NewsListActivity activity;

    public NewsListTaskClickListener(NewsListActivity newsListActivity) {
        this.activity = newsListActivity;
    }

    @Override
    public void onItemClick(ItemViewHolder holder, TaskEntity taskEntity, int position, int viewType) {
        // With no network, a long toast warns that tasks done now will not count, and the tap
        // stops here.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "您当前网络异常，会导致后续任务无效，请在网络良好的情况下进行任务", Toast.LENGTH_LONG).show();
            return;
        }

        // A null config leaves the tap ignored, since the page title is read from it.
        if (NewsListActivity.getConfig(activity) != null) {
            Log.d("TASK", "onItemClick type = " + taskEntity.type + " positionn = " + position);

            if (!taskEntity.type.equals("advert")) {
                // In-page back navigation is allowed only when detailBackActive is empty.
                NewsAdWebViewActivity.launch(activity, taskEntity.url, taskEntity.cid, taskEntity.aid,
                        NewsListActivity.getConfig(activity).taskTitle, TextUtils.isEmpty(taskEntity.detailBackActive));
            }
        }

    }
}
