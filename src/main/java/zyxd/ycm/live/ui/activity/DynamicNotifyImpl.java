/*
 * Declares the operations on dynamic-notification message lists: showing an error view with an
 * update callback, deriving a list from two lists, hiding input, and opening the detail view at a
 * position.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.DynamicNotifyMsg;

import java.util.List;

import callback.UpdateListener;

public interface DynamicNotifyImpl {

    void showErrorView(Activity mActivity, int type, List<DynamicNotifyMsg> list, int index, UpdateListener updateListener);

    List<DynamicNotifyMsg> getDedList(List<DynamicNotifyMsg> dynamicList, List<DynamicNotifyMsg> list);

    void hideInputView(Activity mActivity);

    void jumpToDynamicDetailAt(Activity mActivity, List<DynamicNotifyMsg> dynamicList, int position);
}
