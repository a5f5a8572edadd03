/*
 * Shows picture beans as an image grid. Each cell is sized from the screen width when its holder
 * is created. The image is loaded from the item's URL when bound. Each bound item's ad frame is
 * then prepared for view reporting under its picture id.
 */
package cn.lannenia.weather.module.picture.component;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ralvitor.image.ImageConfig;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.picture.model.bean.PictureBean;
import cn.lannenia.weather.statistics.WeAdFrameLayout;
import cn.lannenia.wlweather.util.DensityUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BeautyPictureAdapter extends BaseQuickAdapter<PictureBean, BaseViewHolder> {

    public BeautyPictureAdapter(@Nullable List<PictureBean> data) {
        super(R.layout.item_beauty_picture, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PictureBean item) {
        ImageView userImage = helper.getView(R.id.beauty_image);
        // A fixed suffix is appended to pic_url before loading, so the bare URL is never requested
        // as is.
        ImageConfig.getInstance().displayImage(mContext, userImage, item.pic_url + "!w320.jpg");

    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        ImageView image = holder.getView(R.id.beauty_image);
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        // Gives three equal columns from the screen width minus 9dp. For a 1080px screen at
        // density 3 that is (1080 - 27) / 3 = 351px wide. The next line then makes it (int)(351 *
        // 1.7804878) = 624px tall.
        layoutParams.width = (DensityUtils.getInstance().getScreenWidth() - DensityUtils.dp2px(mContext, 9f)) / 3;
        layoutParams.height = (int) (layoutParams.width * 1.7804878f);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PictureBean bean = getItem(position);
        // By this point super has already run convert. A null item skips the ad-frame setup;
        // otherwise the frame gets the picture id with code 3, the same code the fragment uses for
        // clicks.
        if (bean != null) {
            WeAdFrameLayout frameLayout = holder.getView(R.id.ad_parent);
            frameLayout.prepareWithEvent(bean.pic_id, 3, 0, "p_view");
        }
    }
}
