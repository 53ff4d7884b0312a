package zyxd.ycm.live.ui.activity;

import android.widget.TextView;

import com.jaltavel.baselibrary.eventbus.EventCalling;
import com.leliao.liao.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.CommonUtils;
import call.signal.CallFlow;
import event.CallActionEvent;
import jallalix.VideoFloatWindow;
import jallalix.VideoLoadingHelper;
import zyxd.ycm.live.App;
import zyxd.ycm.live.CallRepository;
import zyxd.ycm.live.base.BaseActivity;

/**
 * The outgoing-call page (extras user_id, video_type, user_nick, user_avatar, price, coins): it
 * sends the invitation through the IM signalling, shows the call once the other side accepts
 * (CallActionEvent 0), and hang-up cancels the invitation or leaves the room. It closes when the
 * call ends (EventCalling 6).
 */
public class ActivityCall extends BaseActivity {
    private String userId;
    private int videoType;
    private boolean ended;

    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_activity_call;
    }

    @Override
    public void initData() {
        userId = String.valueOf(getIntent().getLongExtra("user_id", 0L));
        videoType = getIntent().getIntExtra("video_type", 2);
        zyxd.ycm.live.data.CacheData.INSTANCE.setIscall(true);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.callState)).setText("等待对方接听");
        findViewById(R.id.callHangUp).setOnClickListener(v -> hangUp());
    }

    @Override
    public void start() {
        CallFlow.startOutgoingCall(userId);
        CallRepository repository = App.Companion.getRepository();
        if (videoType != 1) repository.setVideoView(String.valueOf(CommonUtils.getUserId()), findViewById(R.id.callLocalVideo));
        CallFlow.invitedId = repository.invite(userId, videoType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The connecting overlay shows until the other side answers.
        if (!"通话中".contentEquals(((TextView) findViewById(R.id.callState)).getText())) {
            if (videoType == 1) VideoLoadingHelper.showVoiceLoading(this);
            else VideoLoadingHelper.showVideoLoading(this);
        }
    }

    private void hangUp() {
        ended = true;
        CallRepository repository = App.Companion.getRepository();
        if (repository.isInRoom()) repository.hangUp();
        else repository.cancel();
        CallFlow.invitedId = "";
        CallFlow.endCall();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallAction(CallActionEvent event) {
        if (event.getAction() != 0) return;
        ((TextView) findViewById(R.id.callState)).setText("通话中");
        VideoLoadingHelper.hideVideoLoading(this);
    }

    /** The call ended (hung up, refused or unanswered): leave and close. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(EventCalling event) {
        if (event.getActionType() != 6) return;
        ended = true;
        App.Companion.getRepository().clearCallState();
        if (!isFinishing()) finish();
    }

    /** Leaving the page during a call keeps the call in the float window, whose tap brings the page back. */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isFinishing() && App.Companion.getRepository().isInRoom()) {
            VideoFloatWindow.showFloatView(getApplicationContext(), this, videoType, Long.parseLong(userId), videoType == 1, true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        VideoFloatWindow.dismissFloat();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && !ended) hangUp();
        VideoFloatWindow.dismissFloat();
        zyxd.ycm.live.data.CacheData.INSTANCE.setIscall(false);
    }
}
