/*
 * Fills a dynamic's detail list from one row layout: position 0 shows the first entry of
 * dynamicList, later positions show comments, and an empty comment list gives a single placeholder
 * row. getItemViewType picks each row's kind from its position and the comment list, which the
 * adapter reads directly. After changing that list, callers use updateEmptyView or the usual
 * notify calls. release stops tap reports.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.baselibrary.bean.DynamicDetailCommentInfo;
import com.jaltavel.baselibrary.bean.PersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.leliao.liao.R;

import java.util.List;

/**
 * The detail page's list: first the dynamic (its text, like and comment counts), then its
 * comments, or one "no comments yet" row when there are none. Tapping a comment calls
 * replyCallback with its position (the page opens the comment bar).
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DYNAMIC = 0;
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_EMPTY = 2;
    private final List<DynamicDetailCommentInfo> comments;
    private final List<PersonaDynamicRespond> dynamicList;
    private final boolean isSelfDynamic;
    private CallbackInt replyCallback;
    /**
     * Holds whether comments was empty at the last check, so updateEmptyView redraws everything
     * only when the placeholder row must appear or disappear.
     */
    private boolean empty;

    public CommentAdapter(Activity activity, RecyclerView recyclerView, List<DynamicDetailCommentInfo> comments, List<PersonaDynamicRespond> dynamicList,
                          int totalComment, boolean isSelfDynamic, CallbackInt replyCallback) {
        this.comments = comments;
        this.dynamicList = dynamicList;
        this.isSelfDynamic = isSelfDynamic;
        this.replyCallback = replyCallback;
        this.empty = comments.isEmpty();
    }

    /** Shows or drops the "no comments yet" row after the comments changed. */
    public void updateEmptyView() {
        boolean nowEmpty = comments.isEmpty();
        if (nowEmpty != empty) {
            empty = nowEmpty;
            notifyDataSetChanged();
        }
    }

    public void release() {
        replyCallback = null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_DYNAMIC;
        return comments.isEmpty() ? TYPE_EMPTY : TYPE_COMMENT;
    }

    @Override
    public int getItemCount() {
        // One dynamic row plus at least one more: 0 comments give 2 rows (dynamic and
        // placeholder), and 3 comments give 4 rows.
        return 1 + Math.max(1, comments.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leliao_item_dynamic_comment, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView name = holder.itemView.findViewById(R.id.commentItemName);
        TextView content = holder.itemView.findViewById(R.id.commentItemContent);
        TextView count = holder.itemView.findViewById(R.id.commentItemCount);
        // Every kind reuses the same holders, so the count text and click listener are cleared
        // first; otherwise a comment row could keep the dynamic's count, or a placeholder row
        // could keep a reply tap.
        count.setText("");
        holder.itemView.setOnClickListener(null);
        int type = getItemViewType(position);
        if (type == TYPE_DYNAMIC) {
            // With an empty dynamicList the header row is bound blank instead of failing on
            // get(0).
            PersonaDynamicRespond dynamic = dynamicList.isEmpty() ? null : dynamicList.get(0);
            name.setText(dynamic == null ? "" : (isSelfDynamic ? "我" : dynamic.getL()));
            content.setText(dynamic == null ? "" : dynamic.getE());
            if (dynamic != null) {
                // With getH "12" and getJ 3 this reads "赞 12 · 评论 3"; a null getH shows 0.
                count.setText("赞 " + (dynamic.getH() == null ? "0" : dynamic.getH()) + " · 评论 " + dynamic.getJ());
            }
        } else if (type == TYPE_EMPTY) {
            name.setText("");
            content.setText("暂无评论，快来抢沙发吧");
        } else {
            // Position 1 is the first comment, so the list index, which is also what the reply
            // callback receives, is the position minus one.
            DynamicDetailCommentInfo comment = comments.get(position - 1);
            name.setText(comment.getC());
            content.setText(comment.getE());
            holder.itemView.setOnClickListener(v -> {
                if (replyCallback != null) replyCallback.onBack(position - 1);
            });
        }
    }
}
