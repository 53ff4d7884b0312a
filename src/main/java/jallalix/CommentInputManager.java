/*
 * Manages a comment input bar. bindCommentInput finds the bar's views, sets the hint and which row
 * (like or comment) shows first, and wires the touch and click listeners; with autoFocus it opens
 * the input at once. Opening an InputSessionHelper session registers a height listener that drives
 * onKeyboardChanged, which refreshes the send button's alpha, resizes a margin view by the
 * keyboard height, and then shows or hides the panel. Showing the panel makes a touch on the list
 * hide it again and queues one delayed scroll that lines the target view up with the bar. Send,
 * like and close events go out through callbacks that must be set after binding.
 */
package jallalix;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.callback.CallbackStringInt;

import app.call.InputSessionHelper;

import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;

import zyxd.ycm.live.base.BasePage;

public class CommentInputManager {
    /**
     * Fires once with 3 on the next hide, then is cleared, so a later hide does not repeat it.
     */
    private CallbackInt backCallback;
    /**
     * Static, so every instance shares it. It is set when the delayed scroll is queued and cleared
     * by onInputFocus and bindCommentInput, which allows at most one queued scroll per focus.
     */
    private static boolean scrollScheduled;

    /**
     * 输入框触摸监听的入口
     */
    public static boolean dispatchInputTouch(CommentInputManager manager, Activity activity, View parentView, RecyclerView scrollView, View commentInputParent, View scrollTargetView, EditText editText, View commentParent, View likeParent, TextView sendCommentView, TextView noteFollowView, ImageView noteLikeView
            , int screen, int fromType, int currentState, View v, MotionEvent event) {
        // Static entry that hands every argument unchanged to the private onInputTouch.
        return manager.onInputTouch(activity, parentView, scrollView, commentInputParent, scrollTargetView, editText, commentParent, likeParent, sendCommentView, noteFollowView, noteLikeView,
                screen, fromType, currentState, v, event);
    }

    private void bindTouchListener(Activity activity, View parentView, RecyclerView scrollView, View commentInputParent, View scrollTargetView, EditText editText, View commentParent, View likeParent, TextView sendCommentView, TextView noteFollowView, ImageView noteLikeView
            , int screen, int fromType, int currentState) {
        // The listener is built with the views and the screen, fromType and currentState values in
        // effect at bind time.
        editText.setOnTouchListener(new InputTouchListener(this, activity, parentView, scrollView, commentInputParent,
                scrollTargetView, editText, commentParent, likeParent, sendCommentView, noteFollowView, noteLikeView, screen, fromType, currentState));
    }

    private void bindLikeClick(View likeParent) {
        // The lambda's v is likeParent itself. onLikeClick reports code 2 with no text.
        likeParent.setOnClickListener(v -> CommentInputManager.this.onLikeClick(v));
    }

    private void bindSendClick(View commentParent, EditText editText, String inputTag, String sendTag) {
        // The lambda's v is commentParent, which becomes onSendClick's second argument.
        commentParent.setOnClickListener(v -> CommentInputManager.this.onSendClick(editText, v));
    }

    private void onInputFocus(final Activity activity, final View parentView, final RecyclerView scrollView, final View commentInputParent, final View scrollTargetView, final EditText editText, final View commentParent, final View likeParent, final TextView sendCommentView, final TextView noteFollowView, final ImageView noteLikeView
            , int screen, int fromType, int currentState) {
        // Cleared so the first showInputPanel after this focus can queue its scroll again.
        scrollScheduled = false;

        InputSessionHelper.open(activity, editText);

        // Each height report runs onKeyboardChanged with the views and mode values captured here.
        InputSessionHelper.setListener(inputHeight -> onKeyboardChanged(activity, sendCommentView, editText, parentView, scrollView, commentInputParent, scrollTargetView, commentParent, likeParent, noteFollowView, noteLikeView, screen, fromType, currentState, inputHeight));
    }


    /**
     * 这个方法是控制键盘收缩时候的页面问题
     */
    private void updateKeyboardHeight(Activity activity, View parentView, RecyclerView scrollView, View commentInputParent, View scrollTargetView, EditText editText, View commentParent, View likeParent, TextView sendCommentView, TextView noteFollowView, ImageView noteLikeView
            , int screen, int fromType, int inputHeight, int currentState) {
        // State 6 skips the margin resize. For it, only the list margin and the panel show/hide
        // apply.
        if (currentState != 6) {
            View dynamicCommentInputMargin = commentInputParent.findViewById(R.id.dynamicCommentInputMargin);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dynamicCommentInputMargin.getLayoutParams();

            // A positive height loses dp2px(48) in states 1 or 2 in full screen, and in states 1,
            // 2 or 4 otherwise. For example, if dp2px(48) is 144, a height of 800 gives a margin
            // of 656. A height of 0 or below becomes 0.
            if (inputHeight > 0) {
                if (CommonUtils.isFullScreen(activity)) {
                    if (currentState == 1 || currentState == 2) {
                        inputHeight = inputHeight - CommonUtils.dp2px(48.0F);
                    }
                } else {
                    if (currentState == 1 || currentState == 2 || currentState == 4) {
                        inputHeight = inputHeight - CommonUtils.dp2px(48.0F);
                    }
                }
            } else {
                inputHeight = 0;
            }
            // A keyboard shorter than the subtracted amount would otherwise give a negative margin
            // height.
            if (inputHeight < 0) {
                inputHeight = 0;
            }
            layoutParams.height = inputHeight;
            dynamicCommentInputMargin.setLayoutParams(layoutParams);
            Logger.log( "当前的虚拟键盘是否展示,是否可见:" + editText.hasFocus());

        }

        // In state 6 the height is not adjusted above, so only an exact 0 hides the panel there.
        if (inputHeight == 0) {
            hideInputPanel(activity, parentView, scrollView, commentInputParent, editText, commentParent, likeParent
                    , fromType, currentState);
        } else {
            showInputPanel(activity, parentView, scrollView, commentInputParent, editText, scrollTargetView, commentParent, likeParent
                    , screen, fromType, currentState);
        }
    }

    /**
     * Returns the top edge of the view in screen coordinates, or 0 for a null view.
     */
    private int getViewScreenY(Activity activity, View view) {
        if (view == null) {
            return 0;
        }
        int[] coords = new int[2];
        view.getLocationOnScreen(coords);
        return coords[1];
    }

    private void hideInputPanel(Activity activity, View parentView, RecyclerView scrollView, View commentInputParent, EditText editText, View commentParent, View likeParent
            , int fromType, int currentState) {
        // State 5 keeps the bar on screen and swaps back to the like row. Every other state hides
        // the whole bar.
        if (currentState == 5) {
            likeParent.setVisibility(View.VISIBLE);
            commentParent.setVisibility(View.GONE);
        } else {
            commentInputParent.setVisibility(View.GONE);
        }

        //设置评论列表的底部距离
        Logger.log("CommentInputManager_评论弹框设置底部间距 收键盘");
        // Restores the list's bottom margin to 20dp, undoing the 60dp that showInputPanel sets in
        // state 6.
        if (currentState == 6 && scrollView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
            if (layoutParams != null) {
                Logger.log( "CommentInputManager_评论弹框设置底部间距 收评论弹框");
                layoutParams.bottomMargin = CommonUtils.dp2px(20.0F);
                scrollView.setLayoutParams(layoutParams);
            }
        }

        if (backCallback != null) {
            backCallback.onBack(3);
            backCallback = null;
        }

        // Only when a session exists: the listener is removed before the session is closed.
        // dismissCallback fires with 1 only on this path and is then cleared.
        if (InputSessionHelper.getCurrent() != null) {
            InputSessionHelper.setListener(null);
            InputSessionHelper.close(activity, editText);
            if (dismissCallback != null) {
                dismissCallback.onBack(1);
                dismissCallback = null;
            }
        }
    }

    /**
     * Fired with 1 when hideInputPanel closes an open session. It is cleared there and by reset.
     */
    private CallbackInt dismissCallback;

    private boolean onInputTouch(final Activity activity, final View parentView, final RecyclerView scrollView, final View commentInputParent, final View scrollTargetView, final EditText editText, final View commentParent, final View likeParent, final TextView sendCommentView, final TextView noteFollowView, final ImageView noteLikeView
            , int screen, int fromType, int currentState, View v, MotionEvent event) {
        // Both branches return true, so every touch on the field is consumed and its default touch
        // handling does not run. A touch during an active session does nothing more.
        if (InputSessionHelper.isActive()) {
            return true;
        }

        onInputFocus(activity, parentView, scrollView, commentInputParent, scrollTargetView, editText, commentParent, likeParent, sendCommentView, noteFollowView, noteLikeView
                , screen, fromType, currentState);
        return true;
    }

    private void onLikeClick(View likeParent) {
        // Acts only when CommonUtils.isFastClick(1000) returns true. It then sends an empty string
        // with code 2.
        if (CommonUtils.isFastClick(1000)) {
            if (inputCallback != null) {
                inputCallback.onBack("", 2);
            }
        }
    }

    private void onSendClick(EditText editText, View commentParent) {
        // Sends the field's text with code 1, only if a callback is set and the text is not empty.
        // The field is not cleared here.
        if (CommonUtils.isFastClick(1000) && inputCallback != null) {
            String textValue = CommonUtils.getTextValue(editText);
            if (!TextUtils.isEmpty(textValue)) {
                inputCallback.onBack(textValue, 1);
            }
        }
    }

    /**
     * Receives (text, 1) for send and ("", 2) for like. bindCommentInput and reset clear it, so
     * setInputCallback must be called after binding.
     */
    private CallbackStringInt inputCallback;

    private void onKeyboardChanged(Activity activity, TextView sendCommentView, EditText editText, View parentView, RecyclerView scrollView, View commentInputParent, View scrollTargetView, View commentParent, View likeParent, TextView noteFollowView, ImageView noteLikeView
            , int screen, int fromType, int currentState, int inputHeight) {
        // Once the activity is finishing, height reports no longer touch the views.
        if (!CommonUtils.isActivityFinishing(activity)) {

            // In this class the send alpha is refreshed only on height reports, not on every text
            // change.
            updateSendAlpha(sendCommentView, editText);
            updateKeyboardHeight(activity, parentView, scrollView, commentInputParent, scrollTargetView, editText, commentParent, likeParent, sendCommentView, noteFollowView, noteLikeView
                    , screen, fromType, inputHeight, currentState);
        }
    }


    /**
     * Removes its own listener first, so only the first list touch after a show hides the panel.
     * It returns true, which consumes that touch.
     */
    private boolean onScrollTouch(RecyclerView scrollView, Activity activity, View parentView, View commentInputParent, EditText editText, View commentParent, View likeParent
            , int fromType, int currentState, View v, MotionEvent event) {
        Logger.log("CommentInputManager_点击滑动页面测试");
        scrollView.setOnTouchListener(null);
        hideInputPanel(activity, parentView, scrollView, commentInputParent, editText, commentParent, likeParent
                , fromType, currentState);
        return true;
    }

    /**
     * The two branches amount to topViewY minus commentInputViewY, or 0 when they are equal. For
     * example, a target at y=1500 and a bar at y=900 give smoothScrollBy(0, 600).
     */
    private void scrollToInput(Activity activity, View scrollTargetView, View commentInputParent, RecyclerView scrollView) {
        int topViewY = getViewScreenY(activity, scrollTargetView);
        int commentInputViewY = getViewScreenY(activity, commentInputParent);
        int scrollSize = 0;
        if (topViewY > commentInputViewY) {
            scrollSize = topViewY - commentInputViewY;
        }

        if (topViewY < commentInputViewY) {
            scrollSize = -(commentInputViewY - topViewY);
        }

        if (scrollView != null) {
            scrollView.smoothScrollBy(0, scrollSize);
        }
        Logger.log( "CommentInputManager_分割线的位置topViewY：" + topViewY + "_输入框的位置inputViewY：" + commentInputViewY + "_滚动距离scrollSize：" + scrollSize +
                "_RecycleView高度：" + scrollView.getHeight() + "_视图高度：" + commentInputParent.getHeight()
        );
    }

    /**
     * @param scrollView         rv添加touch监听
     */
    private void showInputPanel(Activity activity, View parentView, RecyclerView scrollView, View commentInputParent, EditText editText, View scrollTargetView, View commentParent, View likeParent
            , int screen, int fromType, int currentState) {
        // Showing always switches to the comment row, whatever the state.
        commentParent.setVisibility(View.VISIBLE);
        likeParent.setVisibility(View.GONE);
        Logger.log("CommentInputManager_评论弹框设置底部间距:" + currentState);
        if (scrollView == null) {
            Logger.log( "CommentInputManager_评论弹框设置底部间距 recyclerView==null");
        }
        // In state 6 the list's bottom margin grows to 60dp, and hideInputPanel sets it back to
        // 20dp.
        if (currentState == 6 && scrollView != null) {
            Logger.log( "CommentInputManager_评论弹框设置底部间距");
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = CommonUtils.dp2px(60.0F);
                scrollView.setLayoutParams(layoutParams);
            }
        }

        if (scrollView != null) {
            // Installed again on every show. onScrollTouch removes it after its first touch.
            scrollView.setOnTouchListener((view, motionEvent) -> onScrollTouch(scrollView, activity, parentView, commentInputParent, editText, commentParent, likeParent
                    , fromType, currentState, view, motionEvent));
        }

        if (scrollView != null && scrollTargetView != null) {
            // The static flag lets only the first show after a focus queue the scroll. Later
            // height reports in the same session skip it.
            if (scrollScheduled) {
                return;
            }
            scrollScheduled = true;
            // Screen positions are read when the posted task runs, 100 ms later on the main
            // handler, not at this point.
            PageRegistry.mainHandler.postDelayed(() -> scrollToInput(activity, scrollTargetView, commentInputParent, scrollView), 100L);
        }
    }

    /**
     * The send button is dimmed to 0.3 while the field is empty and is fully opaque otherwise.
     */
    private void updateSendAlpha(TextView sendCommentView, EditText editText) {
        if (TextUtils.isEmpty(CommonUtils.getTextValue(editText))) {
            sendCommentView.setAlpha(0.3f);
        } else {
            sendCommentView.setAlpha(1.0f);
        }
    }

    /**
     * Resets the scroll flag and drops any earlier input callback before rebinding.
     */
    public void bindCommentInput(Activity activity, View commentInputContainer, RecyclerView scrollView, View scrollTargetView, int screen, int fromType, String inputHint, String inputTag, String sendTag, boolean autoFocus, int currentState) {
        scrollScheduled = false;
        inputCallback = null;

        // Searches inside the container when one is given, otherwise the whole activity. With no
        // bar found it returns before any listener is bound.
        View commentInputParent = commentInputContainer != null
                ? commentInputContainer.findViewById(R.id.dynamicCommentInputParent)
                : activity.findViewById(R.id.dynamicCommentInputParent);
        if (commentInputParent == null) {
            return;
        }
        commentInputParent.setVisibility(View.VISIBLE);


        // These child views are used without null checks, so the layout must contain all of them.
        View likeParent = commentInputParent.findViewById(R.id.dynamicCommentInputLikeParent);
        ImageView noteLikeView = likeParent.findViewById(R.id.dynamicCommentInputLikeIcon);
        TextView noteFollowView = likeParent.findViewById(R.id.dynamicCommentInputLikeText);

        View commentParent = commentInputParent.findViewById(R.id.dynamicCommentParent);
        TextView sendCommentView = commentParent.findViewById(R.id.dynamicCommentSend);
        if (activity instanceof BasePage) {
            BasePage homeActivity = (BasePage) activity;
            // A BasePage activity also registers the send view with its inputHelper.
            homeActivity.inputHelper.bindSendView(sendCommentView);
        }
        EditText editText = commentInputParent.findViewById(R.id.dynamicCommentInput);

        if (!TextUtils.isEmpty(inputHint)) {
            editText.setHint(inputHint);
        }

        // fromType 1 starts on the like row. Other values keep the layout's initial visibility.
        if (fromType == 1) {
            commentParent.setVisibility(View.GONE);
            likeParent.setVisibility(View.VISIBLE);
        }
        // The container passed here, which may be null, becomes parentView in every later handler.
        bindTouchListener(activity, commentInputContainer, scrollView, commentInputParent, scrollTargetView, editText, commentParent, likeParent, sendCommentView, noteFollowView, noteLikeView,
                screen, fromType, currentState);
        // Opens the session immediately, as a touch on the field would.
        if (autoFocus) {
            onInputFocus(activity, commentInputContainer, scrollView, commentInputParent, scrollTargetView, editText, commentParent, likeParent, sendCommentView, noteFollowView, noteLikeView,
                    screen, fromType, currentState);
        }

        bindLikeClick(likeParent);

        bindSendClick(commentParent, editText, inputTag, sendTag);
    }

    /**
     * Clears only the three callbacks. The bound views and their listeners stay in place.
     */
    public void reset() {
        inputCallback = null;
        dismissCallback = null;
        backCallback = null;
    }

    public void setInputCallback(CallbackStringInt callback) {
        this.inputCallback = callback;
    }

    public void setBackCallback(CallbackInt callback) {
        this.backCallback = callback;
    }
}
