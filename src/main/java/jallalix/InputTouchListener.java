/*
 * Every field is final and set once in the constructor, so the listener carries a fixed snapshot
 * of the views and of screen, fromType and currentState. All of the touch handling lives in the
 * static CommentInputManager.dispatchInputTouch, which gets these values together with each touch.
 * If the caller's state changes later, a new listener has to be set, or the old values keep being
 * sent.
 */
package jallalix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Touch on the comment field: hands the views and the touch to CommentInputManager.dispatchInputTouch. */
class InputTouchListener implements View.OnTouchListener {
    private final CommentInputManager manager;
    private final Activity activity;
    private final View parentView;
    private final RecyclerView scrollView;
    private final View commentInputParent;
    private final View scrollTargetView;
    private final EditText editText;
    private final View commentParent;
    private final View likeParent;
    private final TextView sendCommentView;
    private final TextView noteFollowView;
    private final ImageView noteLikeView;
    /**
     * These three ints are copied when the listener is built, so changes made afterwards are not
     * seen here.
     */
    private final int screen;
    private final int fromType;
    private final int currentState;

    InputTouchListener(CommentInputManager manager, Activity activity, View parentView, RecyclerView scrollView, View commentInputParent, View scrollTargetView, EditText editText, View commentParent, View likeParent, TextView sendCommentView, TextView noteFollowView, ImageView noteLikeView, int screen, int fromType, int currentState) {
        this.manager = manager;
        this.activity = activity;
        this.parentView = parentView;
        this.scrollView = scrollView;
        this.commentInputParent = commentInputParent;
        this.scrollTargetView = scrollTargetView;
        this.editText = editText;
        this.commentParent = commentParent;
        this.likeParent = likeParent;
        this.sendCommentView = sendCommentView;
        this.noteFollowView = noteFollowView;
        this.noteLikeView = noteLikeView;
        this.screen = screen;
        this.fromType = fromType;
        this.currentState = currentState;
    }

    /**
     * Lint warns about touch listeners that don't call performClick, and this annotation turns
     * that warning off.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The result goes straight back to the view: true consumes the touch, so the EditText's
        // own touch handling doesn't run; false lets it go through.
        return CommentInputManager.dispatchInputTouch(manager, activity, parentView, scrollView, commentInputParent, scrollTargetView, editText, commentParent, likeParent, sendCommentView, noteFollowView, noteLikeView, screen, fromType, currentState, v, event);
    }
}
