/*
 * Binds each cell of the user grid for BaseQuickAdapter: getB goes to the name text, getC is
 * loaded as a circular image into the icon, and the tick image follows getE.
 */
package adapters;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltavel.baselibrary.bean.JallaLixUser2;
import com.leliao.liao.R;

import java.util.List;

import app.common.ImageLoader;

/** Cells of the daily-match grid: avatar, nickname and the tick (chosen while E is 0). */
public class ChatUpUserAdapter extends BaseQuickAdapter<JallaLixUser2, BaseViewHolder> {
    public ChatUpUserAdapter(List<JallaLixUser2> data) {
        super(R.layout.leliao_item_chat_up_user, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, JallaLixUser2 item) {
        holder.setText(R.id.chatUpUserName, item.getB());
        ImageLoader.loadCircle((ImageView) holder.getView(R.id.chatUpUserIcon), item.getC());
        // Only a getE of 0 shows the chosen icon; any other value, such as 1, shows the unticked
        // one.
        holder.setImageResource(R.id.jallalix_xuan, item.getE() == 0
                ? R.mipmap.leliao_lib_fate_item_chose_icon : R.mipmap.leliao_lib_fate_item_chose_normal_icon);
    }
}
