package ie;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltavel.baselibrary.bean.QuickAccostUserManBean;
import com.leliao.liao.R;

import java.util.List;

import app.common.ImageLoader;

/** Pages of the man's accost helper banner: the woman's avatar and name, tapped to open her page or to call her (video or voice). */
public class AccostAideAdapter extends BaseQuickAdapter<QuickAccostUserManBean, BaseViewHolder> {
    public AccostAideAdapter(List<QuickAccostUserManBean> data) {
        super(R.layout.leliao_item_accost_aide_man, data);
        addChildClickViewIds(R.id.accostAideManItem, R.id.accostAideManToVideo, R.id.accostAideManToVoice);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QuickAccostUserManBean item) {
        holder.setText(R.id.accostAideManName, item.getB());
        ImageLoader.loadImage(holder.getView(R.id.accostAideManIcon), item.getC());
    }
}
