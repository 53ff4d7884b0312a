package adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltavel.baselibrary.bean.UserHelloContentVoV3;
import com.leliao.liao.R;

import java.util.List;

/** The text (type 0) or voice (type 1) greetings to choose from, with a tick on the chosen one. */
public class HelloListAdapter extends BaseQuickAdapter<UserHelloContentVoV3, BaseViewHolder> {
    private final int type;

    public HelloListAdapter(List<UserHelloContentVoV3> data, int type) {
        super(R.layout.leliao_item_fate_hello, data);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserHelloContentVoV3 item) {
        // A voice greeting has no text to show: it is listed by its place.
        holder.setText(R.id.fateHelloText, type == 0 ? item.getC() : "语音招呼" + (getItemPosition(item) + 1));
        holder.setImageResource(R.id.fateHelloCheck, item.getSelected()
                ? R.mipmap.leliao_lib_fate_item_chose_icon : R.mipmap.leliao_lib_fate_item_chose_normal_icon);
    }
}
