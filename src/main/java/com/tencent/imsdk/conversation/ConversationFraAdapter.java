/*
 * Keeps one list of IMConversation rows, which load replaces wholesale before calling
 * notifyDataSetChanged; the list stays empty until load is called. onBindViewHolder reads that
 * list by position and sets new listeners on every bind, because holders are recycled across rows.
 * The long-press sheet's dismiss listener calls load again, so the rows are rebuilt from the SDK
 * after each sheet closes.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leliao.liao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The message tab's conversation list: the logged-in user's chats with other users (as
 * IMConversationManager classifies them), with intimacy filled in, sorted by ConversationUtil,
 * each row showing the name, the preview text and the unread count. A tap opens the chat (as the
 * in-app push banner does); a long press opens the ConversationLongCkDialog sheet; the list
 * reloads when the sheet closes.
 */
public class ConversationFraAdapter extends RecyclerView.Adapter<ConversationFraAdapter.Holder> {
    /**
     * The rows shown; only load writes it, and getItemCount and onBindViewHolder read it.
     */
    private final List<IMConversation> data = new ArrayList<>();

    /**
     * Each call starts again from the SDK's current conversation list. A conversation is skipped
     * when its C2C user id is empty or when isConversation does not return 1. Sorting happens on a
     * separate list before data is swapped, so the adapter never holds a half-built list.
     */
    public void load() {
        List<IMConversation> list = new ArrayList<>();
        for (Conversation conversation : ConversationManager.getInstance().getConversationList()) {
            String uid = conversation.getC2cUserID();
            if (TextUtils.isEmpty(uid) || IMConversationManager.isConversation(conversation, uid) != 1) {
                continue;
            }
            IMConversation item = new IMConversation();
            item.setConversation(conversation);
            ConversationUtil.updateConversation(item);
            list.add(item);
        }
        ConversationUtil.startSortConversation(list, 1);
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leliao_item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        IMConversation item = data.get(position);
        String name = item.getC2cNickname();
        // Falls back to the user id when the nickname is null or empty.
        holder.name.setText(TextUtils.isEmpty(name) ? item.getC2cUserID() : name);
        holder.content.setText(ConversationUtil.getConversationLastContent(item));
        int unread = item.getUnreadMessageCount();
        holder.unread.setText(String.valueOf(unread));
        // The count text is set even at zero, so a recycled row hides its badge rather than
        // showing a stale number.
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> device.DeviceUtil.instance.openChat(zyxd.ycm.live.utils.AppUtil.toLong(item.getC2cUserID()), item.getConversation().getC2cFaceUrl()));
        holder.itemView.setOnLongClickListener(v -> {
            ConversationLongCkDialog dialog = new ConversationLongCkDialog(v.getContext(), item);
            dialog.setOnDismissListener(d -> load());
            dialog.show();
            // Returning true consumes the long press, so the tap listener does not also fire.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;
        final TextView unread;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.conversationName);
            content = itemView.findViewById(R.id.conversationContent);
            unread = itemView.findViewById(R.id.conversationUnread);
        }
    }
}
