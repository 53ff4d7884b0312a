/*
 * Binds topic rows for BaseQuickAdapter: convert writes the item's getB after a leading "#" into
 * the name view, and getD followed by "条动态" into the count view.
 */
package adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltavel.baselibrary.bean.TopicSquareData;
import com.leliao.liao.R;

import java.util.List;

/** Rows of the topic square: the topic's name and how many dynamics it has. */
public class TopicSquareAdapter extends BaseQuickAdapter<TopicSquareData, BaseViewHolder> {
    public TopicSquareAdapter(List<TopicSquareData> data) {
        super(R.layout.leliao_item_topic_square, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TopicSquareData item) {
        holder.setText(R.id.topicItemName, "#" + item.getB());
        // For a getD of 12 the count reads "12条动态".
        holder.setText(R.id.topicItemCount, item.getD() + "条动态");
    }
}
