/*
 * Builds the long-press menu for one conversation row as a dialog laid out from the bottom, with
 * pin or unpin, delete, a jump to the conversation manager page, clearing messages, and cancel.
 * The constructor builds and wires the whole view through show. Delete opens a second confirmation
 * dialog whose confirm button hands the conversation to IMAgentManager, while pin goes straight to
 * IMAgentManager.setPinned. allRead builds a similar confirmation that clears system unread state
 * and marks IM conversations read.
 */
package com.tencent.imsdk.conversation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leliao.liao.R;

import app.call.DialogManager;

import app.common.Logger;
import app.common.OperatorViewHelper;

import zyxd.ycm.live.page.ConversationManagerPage;
import app.dialog.CommonDialog;
import zyxd.ycm.live.utils.BusinessHelper;

public class ConversationLongCkDialog extends CommonDialog {


    /**
     * The conversation is read once here for its pinned label and is kept by the button handlers,
     * which act on it later.
     */
    public ConversationLongCkDialog(Context context, IMConversation iMConversation) {
        super(context);
        show(context, iMConversation);
    }

    /**
     * 标记全部已读
     */
    private void allRead() {
        // Reuses a generic confirmation layout; only the title text and the two button handlers
        // are set here.
        CommonDialog dialog = new CommonDialog(getContext(), R.layout.leliao_dialog_close_live);
        dialog.show();
        TextView tv_title = (TextView) dialog.getView(R.id.tv_title);
        tv_title.setText("标记全部消息已读后，消息提示会清除。确定标记全部消息为已读吗？");
        TextView btn_sure = (TextView) dialog.getView(R.id.btn_sure);
        // Confirm dismisses first, then clears system-conversation unread state and asks IMAgent
        // to mark C2C and family group conversations read.
        btn_sure.setOnClickListener(v -> {
            Logger.log("标记全部已读");
            DialogManager.getInstance().dismissSafely(dialog);
            SystemConversationManager.getInstance().updateAllRead();
            IMAgent.setAllRead();
        });
        TextView btn_cancel = (TextView) dialog.getView(R.id.btn_cancel);
        btn_cancel.setOnClickListener(v -> {
            Logger.log("标记全部取消");
            DialogManager.getInstance().dismissSafely(dialog);
        });

    }


    private void delete(IMConversation iMConversation) {
        // Same confirmation layout as allRead; contentTv is passed to OperatorViewHelper before
        // the buttons are wired.
        CommonDialog dialog = new CommonDialog(getContext(), R.layout.leliao_dialog_close_live);
        dialog.show();
        TextView tv_title = (TextView) dialog.getView(R.id.tv_title);
        tv_title.setText("确定删除这条对话？");
        TextView contentTv = (TextView) dialog.getView(R.id.contentTv);
        OperatorViewHelper.helper.apply(contentTv);
        TextView btn_sure = (TextView) dialog.getView(R.id.btn_sure);
        // The dialog closes before the deletion request; the conversation list only changes later,
        // in IMAgentManager's success callback.
        btn_sure.setOnClickListener(v -> {
            Logger.log("删除会话");
            DialogManager.getInstance().dismissSafely(dialog);
            IMAgentManager.deleteConversation(iMConversation);
        });
        TextView btn_cancel = (TextView) dialog.getView(R.id.btn_cancel);
        btn_cancel.setOnClickListener(v -> {
            Logger.log("标记全部取消");
            DialogManager.getInstance().dismissSafely(dialog);
        });
    }

    @SuppressLint("InflateParams")
    private void show(Context context, IMConversation iMConversation) {
        LayoutInflater inflate = LayoutInflater.from(context);
        // Inflated with a null parent, hence the lint suppression, so the root's own layout params
        // are dropped; the FrameLayout wrapper supplies full-screen sizing.
        View contentView = inflate.inflate(R.layout.leliao_dialog_conversation_long_click_view, null);
        FrameLayout backgroundView = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.BOTTOM;
        backgroundView.setLayoutParams(params);

        // A full-size layer added before the content, so the content is drawn over it; a tap
        // outside the content lands here, empties the wrapper and closes the dialog.
        RelativeLayout bg = new RelativeLayout(context);
        ViewGroup.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bg.setLayoutParams(params2);
        backgroundView.addView(bg);
        backgroundView.addView(contentView);
        setContentView(backgroundView);
        fromBottom();
        // The label reflects the current state: a pinned conversation shows the unpin text,
        // otherwise the pin text, matching the flag IMAgentManager.setPinned flips.
        updateTopState(iMConversation.isPinned());

        bg.setOnClickListener(v -> {
            backgroundView.removeAllViews();
            dismiss();
        });
        setOnClick(R.id.conversationTopBt, v -> {
            IMAgentManager.setPinned(iMConversation);
            dismiss();
        });
        setOnClick(R.id.conversationDeleteBt, v -> {
            // The confirmation dialog is created and shown first, then this menu closes; removal
            // only happens if the user confirms there.
            delete(iMConversation);
            dismiss();
        });
        setOnClick(R.id.conversationClear, v -> {
            dismiss();
            Intent intent = new Intent(context, ConversationManagerPage.class);
            context.startActivity(intent);
        });
        setOnClick(R.id.conversationReadBt, v -> {
            BusinessHelper.clearMessage();
            dismiss();
        });
        setOnClick(R.id.conversationCancelBt, v -> {
            dismiss();
        });

    }

    /**
     * getItemView looks up the label in the content set by show, so this has to run after
     * setContentView.
     */
    private void updateTopState(boolean isPinned) {
        TextView iTextView = (TextView) getItemView(R.id.conversationTopText);
        if (isPinned) {
            iTextView.setText("取消置顶");
        } else {
            iTextView.setText("置顶消息");
        }
    }


}
