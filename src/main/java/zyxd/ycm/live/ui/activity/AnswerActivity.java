/*
 * initData reads the caller id and call type from the intent and marks CacheData as answering;
 * onDestroy clears that mark. Each user action goes through the CallRepository held by App. accept
 * binds the local video view for video calls and accepts the call; reject refuses the invitation
 * and ends the CallFlow; hangUp leaves the room and ends the CallFlow. The accepted and ended
 * flags let onDestroy reject or hang up when the page closes while the call is still open. Between
 * onStop and onStart a live call moves into VideoFloatWindow.
 */
package zyxd.ycm.live.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaltavel.baselibrary.eventbus.EventCalling;
import com.leliao.liao.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.call.MediaVoiceManager;
import app.common.CommonUtils;
import call.signal.CallFlow;
import jallalix.VideoFloatWindow;
import zyxd.ycm.live.App;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.CallRepository;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;

/**
 * The incoming-call page (opened by CallFlow with extras user_id, video_type, enter_time, gender):
 * accept enters the caller's room, reject answers the invitation with a refusal, hang-up leaves the
 * room. It closes when the call ends (EventCalling 6).
 */
public class AnswerActivity extends BaseActivity {
    private String userId;
    private int videoType;
    /**
     * Chooses, in onDestroy, whether closing the page means a hang-up (true) or a refusal (false).
     */
    private boolean accepted;
    /**
     * Set by every path that already ends the call, so that onDestroy does not send a second
     * reject or hang-up.
     */
    private boolean ended;

    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_activity_answer;
    }

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("user_id");
        // Only 1 is treated as voice. Any other value, including the default 2, shows the video
        // text and binds the local video view on accept.
        videoType = getIntent().getIntExtra("video_type", 2);
        // Cleared again in onDestroy, so the mark lasts exactly as long as this page.
        zyxd.ycm.live.data.CacheData.INSTANCE.setIsanswer(true);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.answerState)).setText(videoType == 1 ? "邀请你语音通话" : "邀请你视频通话");
        // The hang-up button stays hidden until accept swaps it in for the accept and reject
        // buttons.
        findViewById(R.id.answerHangUp).setVisibility(View.GONE);
        findViewById(R.id.answerAccept).setOnClickListener(v -> accept());
        findViewById(R.id.answerReject).setOnClickListener(v -> reject());
        findViewById(R.id.answerHangUp).setOnClickListener(v -> hangUp());
    }

    private void accept() {
        // Ringing stops before the call is accepted.
        MediaVoiceManager.getInstance().stopRing();
        CacheData.INSTANCE.setCallInfo("");
        accepted = true;
        CallRepository repository = App.Companion.getRepository();
        // For a video call, the local preview is bound under the own user id before
        // repository.accept. A voice call binds no view.
        if (videoType != 1) repository.setVideoView(String.valueOf(CommonUtils.getUserId()), findViewById(R.id.answerLocalVideo));
        repository.accept();
        ((TextView) findViewById(R.id.answerState)).setText("通话中");
        findViewById(R.id.answerAccept).setVisibility(View.GONE);
        findViewById(R.id.answerReject).setVisibility(View.GONE);
        findViewById(R.id.answerHangUp).setVisibility(View.VISIBLE);
    }

    private void reject() {
        // ended is set first, so that a destroy which follows cannot trigger a second rejection.
        ended = true;
        MediaVoiceManager.getInstance().stopRing();
        CallRepository repository = App.Companion.getRepository();
        // Refuses this caller's invitation, using the invite id the repository holds, before the
        // rejection is completed locally.
        repository.rejectInvitation(userId, repository.getInviteId());
        repository.completeReject();
        CallFlow.invitedId = "";
        CallFlow.endCall();
    }

    private void hangUp() {
        ended = true;
        App.Companion.getRepository().hangUp();
        CallFlow.invitedId = "";
        CallFlow.endCall();
    }

    public boolean isAccepted() {
        return accepted;
    }

    /** The call ended (hung up, cancelled, timed out or refused): stop ringing, leave, close. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(EventCalling event) {
        // Any other action type is ignored.
        if (event.getActionType() != 6) return;
        ended = true;
        MediaVoiceManager.getInstance().stopRing();
        App.Companion.getRepository().clearCallState();
        // finish is skipped when the page is already closing.
        if (!isFinishing()) finish();
    }

    public String getCallerId() {
        // Null or empty becomes "".
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    /** Leaving the page during a call keeps the call in the float window, whose tap brings the page back. */
    @Override
    protected void onStop() {
        super.onStop();
        // The float window is shown only for a page that is merely hidden and a repository still
        // in the room. A closing page or a finished call gets none.
        if (!isFinishing() && App.Companion.getRepository().isInRoom()) {
            VideoFloatWindow.showFloatView(getApplicationContext(), this, videoType, AppUtil.toLong(userId), videoType == 1, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back to the page removes the float window it left behind.
        VideoFloatWindow.dismissFloat();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This covers the back key and any other close that took no explicit choice. Once
        // accepted, it hangs up; otherwise it rejects. A destroy without finishing, such as a
        // configuration change, sends nothing.
        if (isFinishing() && !ended) {
            if (accepted) hangUp();
            else reject();
        }
        VideoFloatWindow.dismissFloat();
        zyxd.ycm.live.data.CacheData.INSTANCE.setIsanswer(false);
    }
}
