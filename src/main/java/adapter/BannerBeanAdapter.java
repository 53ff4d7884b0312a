/*
 * Shows each banner's picture: BaseQuickAdapter inflates the caller's layout for each page, and
 * convert loads the item's getImg into that page's bannerImg view.
 */
package adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltavel.baselibrary.bean.BannerBean;

import java.util.List;

import app.common.ImageLoader;
import com.leliao.liao.R;

/** Pages of a banner: each banner's picture. */
public class BannerBeanAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {
    /**
     * The layout passed in must hold a view with id bannerImg, because convert looks it up on
     * every page.
     */
    public BannerBeanAdapter(int layout, List<BannerBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BannerBean item) {
        ImageLoader.loadImage(holder.getView(R.id.bannerImg), item.getImg());
    }
}
