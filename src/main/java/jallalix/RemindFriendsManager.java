/*
 * Turns close-friend notices carried in IM custom messages into a banner shown one at a time
 * inside MainActivity. onNewMessage filters incoming conversations and drops repeats by last
 * message id. parseRemindJson and addRemindInfo queue a RemindFriendsInfo and call
 * showRemindIfNeeded. showFirstUnshown then starts a cycle in which showRemindView plays an entry
 * and showNext, posted every 5000 ms, drops the head and shows the next unshown entry. The shared
 * flags showing and paused, driven by onResume, onPause and handleClick, decide whether a cycle
 * starts or stops; reset cancels both posted runnables and empties the lists.
 */
package jallalix;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.leliao.liao.R;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.AppConfig;
import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.Logger;
import app.common.PageRegistry;

import org.json.JSONException;
import org.json.JSONObject;

import device.DeviceUtil;

import zyxd.ycm.live.bean.RemindFriendsInfo;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;

public class RemindFriendsManager {
    private static volatile RemindFriendsManager instance;
    /**
     * True from showRemindView until hideRemindView; while it is set, showRemindIfNeeded and
     * showFirstUnshown do nothing, so only one cycle runs.
     */
    private boolean showing;
    /**
     * Rebuilt by prepareShowNext for each cycle and set to null by hideRemindView, which also
     * removes it from the handler.
     */
    private Runnable showNextRunnable;
    /**
     * Queue of RemindFriendsInfo in arrival order; index 0 is the entry that showNext, handleClick
     * and onPause remove.
     */
    private final CopyOnWriteArrayList remindList = new CopyOnWriteArrayList<>();
    /**
     * Message ids already turned into reminders; onNewMessage skips repeats until clearShownIds or
     * reset empties this list.
     */
    private final CopyOnWriteArrayList shownMsgIds = new CopyOnWriteArrayList<>();
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    /**
     * Reposted 4000 ms after each show, so the 1000 ms fade-out finishes just as the 5000 ms
     * switch to the next entry fires.
     */
    private Runnable hideAnimationRunnable;
    /**
     * Slide offset in pixels, computed once from 22 dp and kept across reset.
     */
    private static int slideDistance;
    /**
     * Static pause flag, set by onPause, handleClick and showNext and cleared only by onResume;
     * while it is set the hide animation is skipped and showNext hides the banner.
     */
    private static boolean paused;

    private RemindFriendsManager() {
    }

    private void onRemindClick(Activity activity, View v) {
        handleClick(activity, true);
    }

    private void resumeShow(Activity activity) {
        showFirstUnshown(activity);
    }

    private void parseRemindJson(String tips) {
        try {
            JSONObject jsonObject = new JSONObject(tips);
            int type = jsonObject.optInt("type"); //1.亲密好友上线通知  2.亲密好友消息通知
            String userName = jsonObject.optString("username");
            String head = jsonObject.optString("head");
            String userId = jsonObject.optString("userId");
            // Message notices (type 2) are dropped while AppConfig.userState is 3;
            // showFirstUnshown and showNext apply the same rule to queued entries.
            if (AppConfig.userState == 3 && type == 2) {
                return;
            }
            addRemindInfo(userId, head, userName, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private synchronized void removeFirstRemind() {
        // Locks the class as well as the instance, because showRemindIfNeeded also synchronizes on
        // the class; an empty list is a no-op.
        try {
            synchronized (RemindFriendsManager.class) {
                if (remindList.size() > 0) {
                    remindList.remove(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClickListener(Activity activity, View remindView) {
        remindView.setOnClickListener((v) -> onRemindClick(activity, v));
    }

    private void showFirstUnshown(Activity activity) {
        //showing是成员变量，防止重复显示
        if (showing) return;
        View remindView = findRemindView(activity);
        if (remindView == null) return;
        if (remindList.size() <= 0) {
            hideRemindView(remindView);
            return;
        }
        RemindFriendsInfo info = null;
        // Picks the first entry not yet shown, skipping type 2 while userState is 3; the chosen
        // entry need not be index 0 and is not marked shown here.
        for (Object o : remindList) {
            RemindFriendsInfo remindFriendsInfo = (RemindFriendsInfo) o;
            if (remindFriendsInfo != null && !remindFriendsInfo.isHasShow()) {
                if (AppConfig.userState == 3 && remindFriendsInfo.getType() == 2) {
                    continue;
                } else {
                    info = remindFriendsInfo;
                    break;
                }
            }
        }
        if (info == null) {
            hideRemindView(remindView);
            return;
        }
        // 0 means not yet computed; dip2px needs an activity, so this waits for the first show.
        if (slideDistance == 0) {
            slideDistance = AppUtil.dip2px(activity, 22);
        }
        // Created after slideDistance is known, since the translate offsets take its value when
        // the sets are built.
        initAnimations();
        FrameLayout remindFriendsBg = remindView.findViewById(R.id.remindFriendsBg);
        ImageView remindFriendsIcon = remindView.findViewById(R.id.remindFriendsIcon);
        TextView remindFriendsName = remindView.findViewById(R.id.remindFriendsName);
        TextView remindFriendsMsg = remindView.findViewById(R.id.remindFriendsMsg);
        // hideRemindView must run before prepareShowNext: it sets showNextRunnable to null and
        // clears showing, and showRemindView then sets showing again.
        hideRemindView(remindView);
        bindClickListener(activity, remindView);
        prepareShowNext(activity, remindView, remindFriendsBg, remindFriendsIcon, remindFriendsName, remindFriendsMsg);
        showRemindView(activity, info, remindView, remindFriendsBg, remindFriendsIcon, remindFriendsName, remindFriendsMsg);
        // The first entry stays for 5000 ms before showNext drops the head of the list.
        PageRegistry.handler.postDelayed(showNextRunnable, 5000);
    }

    private View findRemindView(Activity activity) {
        // Only a live MainActivity holds the banner; any other activity yields null and stops the
        // show.
        if (CommonUtils.isActivityInvalid(activity)) return null;
        if (!(activity instanceof MainActivity)) return null;
        return activity.findViewById(R.id.remindFriendParent);
    }

    private void trackClick(Activity activity, RemindFriendsInfo info) {
        // The tracked event name is chosen from the entry type and the cached sex, where 0 selects
        // the Female variant.
        int type = info.getType();
        int mSex = CacheData.INSTANCE.getMSex();
        switch (type) {
            case 1:
                if (mSex == 0) {
                    AppUtil.trackEvent(activity, "click_NewMsgReminder_Female");
                } else {
                    AppUtil.trackEvent(activity, "click_NewMsgReminder_Male");
                }
                break;
            case 2:
                if (mSex == 0) {
                    AppUtil.trackEvent(activity, "click_OnlineReminder_Female");
                } else {
                    AppUtil.trackEvent(activity, "click_OnlineReminder_Male");
                }
                break;
        }
    }

    public void handleClick(Activity activity, boolean needTrack) {
        // Acts on the head of the list only; an empty list, a null entry or an empty user id ends
        // the click with no effect.
        if (remindList.size() <= 0) return;
        RemindFriendsInfo info = (RemindFriendsInfo) remindList.get(0);
        if (info == null) return;
        String userId = info.getUserId();
        if (TextUtils.isEmpty(userId)) return;
        // Pausing suppresses the scheduled hide animation and makes the next showNext hide the
        // banner instead of advancing.
        paused = true;
        if (needTrack) trackClick(activity, info);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(info.getUserId());
        chatInfo.setChatName(info.getUserName());
        chatInfo.setType(1);
        View remindFriendParent = findRemindView(activity);
        if (remindFriendParent != null) {
            if (hideAnimation != null)
                remindFriendParent.startAnimation(hideAnimation);
            hideRemindView(remindFriendParent);
        }
        removeFirstRemind();
        // After the head is removed, every remaining entry from the same user is marked shown, so
        // showNext skips them.
        for (Object objInfo : remindList) {
            RemindFriendsInfo remindFriendsInfo = (RemindFriendsInfo) objInfo;
            if (remindFriendsInfo == null) continue;
            if (userId.equals(remindFriendsInfo.getUserId())) {
                remindFriendsInfo.setHasShow(true);
            }
        }
        if (hideAnimationRunnable != null) PageRegistry.handler.removeCallbacks(hideAnimationRunnable);
        // The remind user is updated only when tracking was requested and the activity is still
        // running.
        if (activity == null || activity.isFinishing()) return;
        if (needTrack)
            DeviceUtil.instance.updateRemindUser(AppUtil.toLong(info.getUserId()), info.getUserIcon());
    }

    public void clearShownIds() {
        shownMsgIds.clear();
    }

    public void onResume(Activity activity) {
        if (CommonUtils.isActivityInvalid(activity)) return;
        if (!(activity instanceof MainActivity)) return;
        paused = false;
        Logger.info("  ：" + remindList.size());
        showRemindIfNeeded(activity);
    }

    public void onPause(Activity activity) {
        if (CommonUtils.isActivityInvalid(activity)) return;
        if (!(activity instanceof MainActivity)) return;
        // Pausing drops the head entry and forgets the seen message ids, so a message already
        // handled can be queued again after resume.
        paused = true;
        removeFirstRemind();
        clearShownIds();
        hideRemindView(findRemindView(activity));
    }


    public void onNewMessage(IMConversation messageBean) {
        // Conversations with no unread messages are ignored; the last message's id is recorded
        // before parsing, so the same message is handled only once while the id stays stored.
        if (messageBean.getUnreadMessageCount() <= 0) return;
        Logger.info("notify tips");
        Message lastMessage = messageBean.getLastMessage();
        if (lastMessage == null) return;
        String msgId = lastMessage.getMsgID();
        if (shownMsgIds.contains(msgId)) return;
        shownMsgIds.add(msgId);
        Logger.info("上线通知消息：" + msgId);
        IMAgent.setRead(messageBean.getC2cUserID(), 2);
        List<MessageBaseElement> elements = lastMessage.getMessageBaseElements();
        if (elements != null && elements.size() > 0) {
            // Only the first element is read, cast to CustomElement; its bytes are decoded with
            // the platform default charset and parsed as JSON.
            CustomElement customElement = (CustomElement) elements.get(0);
            byte[] data = customElement.getData();
            if (data != null && data.length > 0) {
                String tips = new String(data);
                Logger.info("上线通知消息：" + tips);
                if (!TextUtils.isEmpty(tips)) parseRemindJson(tips);
            }
        }
    }

    private void addRemindInfo(String userId, String head, String userName, int type) {
        RemindFriendsInfo info = new RemindFriendsInfo();
        info.setType(type);
        info.setUserId(userId);
        info.setUserName(userName);
        info.setUserIcon(head);
        remindList.add(info);
        // Each new entry tries to start a cycle on the current activity; if one is already
        // running, showRemindIfNeeded returns and the entry waits in the queue.
        showRemindIfNeeded(PageRegistry.getCurrentActivity());
    }

    /**
     * Lazy creation; the null check is repeated inside the lock.
     */
    public static RemindFriendsManager getInstance() {
        if (instance == null) {
            synchronized (RemindFriendsManager.class) {
                if (instance == null) {
                    instance = new RemindFriendsManager();
                }
            }
        }
        return instance;
    }

    private void initAnimations() {
        // Both sets run a 1000 ms fade and slide together: the show set rises from slideDistance
        // below into place, and the hide set moves up by slideDistance while fading out.
        if (showAnimation == null) {
            showAnimation = new AnimationSet(true);
            Animation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(1000);
            showAnimation.addAnimation(alphaAnimation);
            Animation showTranslate = new TranslateAnimation(
                    0, 0, slideDistance, 0
            );
            showTranslate.setDuration(1000);
            showAnimation.addAnimation(showTranslate);
        }
        if (hideAnimation == null) {
            hideAnimation = new AnimationSet(true);
            Animation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(1000);
            hideAnimation.addAnimation(alphaAnimation);
            Animation hideTranslate = new TranslateAnimation(
                    0, 0, 0, -slideDistance
            );
            hideTranslate.setDuration(1000);
            hideAnimation.addAnimation(hideTranslate);
        }
    }

    private void showRemindView(
            Activity activity, RemindFriendsInfo remindFriendsInfo, View remindFriendParent,
            FrameLayout remindFriendsBg, ImageView remindFriendsIcon,
            TextView remindFriendsName, TextView remindFriendsMsg) {
        // Set first, so a showRemindIfNeeded that arrives during the show does not start a second
        // cycle.
        showing = true;
        int type = remindFriendsInfo.getType();
        //type=1.亲密好友上线通知  type=2.亲密好友消息通知
        String userId = remindFriendsInfo.getUserId();
        Logger.info("chatFragment 哈哈 展示用户id:" + userId);
        switch (type) {
            case 1:
                remindFriendsMsg.setText("亲密好友上线了!");
                remindFriendsBg.setBackgroundResource(R.mipmap.leliao_app_friend_remind_online_bg);
                break;
            case 2:
                remindFriendsMsg.setText("亲密好友发来消息!");
                remindFriendsBg.setBackgroundResource(R.mipmap.leliao_app_friend_remind_msg_bg);
                break;
            default:
                break;
        }
        remindFriendsName.setText(remindFriendsInfo.getUserName());
        if (activity != null && !activity.isFinishing()) {
            String userIcon = remindFriendsInfo.getUserIcon();
            ImageLoader.loadFit(remindFriendsIcon, userIcon);
        }
        remindFriendParent.setVisibility(View.VISIBLE);
        remindFriendParent.startAnimation(showAnimation);
        // Only the first call creates the runnable, so it keeps the banner view it was created
        // with until reset clears it.
        if (hideAnimationRunnable == null)
            hideAnimationRunnable = () -> playHideAnimation(remindFriendParent);
        PageRegistry.handler.postDelayed(hideAnimationRunnable, 4000);
    }

    private void prepareShowNext(Activity activity, View remindFriendParent,
                                 FrameLayout remindFriendsBg, ImageView remindFriendsIcon,
                                 TextView remindFriendsName, TextView remindFriendsMsg) {
        showNextRunnable = () -> showNext(remindFriendParent, activity, remindFriendsBg, remindFriendsIcon, remindFriendsName, remindFriendsMsg);
    }

    private void playHideAnimation(View remindFriendParent) {
        // Skipped while paused; handleClick plays the hide animation itself.
        if (paused) return;
        remindFriendParent.startAnimation(hideAnimation);
    }

    private void showNext(View remindFriendParent, Activity activity, FrameLayout remindFriendsBg,
                          ImageView remindFriendsIcon,
                          TextView remindFriendsName,
                          TextView remindFriendsMsg) {
        Logger.info("当前消息数：" + remindList.size());
        if (paused) {
            hideRemindView(remindFriendParent);
            return;
        }
        // Drops the entry just shown before looking at the new head.
        removeFirstRemind();
        if (remindList.size() <= 0) {
            hideRemindView(remindFriendParent);
            return;
        }
        RemindFriendsInfo reminderInfo = (RemindFriendsInfo) remindList.get(0);
        if (reminderInfo == null) {
            hideRemindView(remindFriendParent);
            return;
        }
        // An entry already shown, for example one marked by handleClick, is skipped by posting
        // showNextRunnable again at once, and that run removes it.
        if (reminderInfo.isHasShow()) {
            remindFriendParent.setVisibility(View.GONE);
            //继续自己调用自己，实现递归
            PageRegistry.handler.post(showNextRunnable);
            return;
        }
        // A message notice while userState is 3 sets paused, so the run posted right away hides
        // the banner and ends the cycle until onResume.
        if (reminderInfo.getType() == 2 && AppConfig.userState == 3) {
            paused = true;
            PageRegistry.handler.post(showNextRunnable);
            return;
        }
        reminderInfo.setHasShow(true);
        remindFriendParent.setVisibility(View.VISIBLE);
        showRemindView(activity, reminderInfo, remindFriendParent, remindFriendsBg, remindFriendsIcon, remindFriendsName, remindFriendsMsg);
        PageRegistry.handler.postDelayed(showNextRunnable, 5000); //每轮 5 秒
    }

    private void hideRemindView(View remindFriendParent) {
        // A null view only resets the state; in either case showing is cleared and the next-step
        // runnable is cancelled.
        if (remindFriendParent != null) remindFriendParent.setVisibility(View.GONE);
        showing = false;
        if (null != showNextRunnable) {
            PageRegistry.handler.removeCallbacks(showNextRunnable);
            showNextRunnable = null;
        }
    }

    public void reset() {
        if (null != showNextRunnable) {
            PageRegistry.handler.removeCallbacks(showNextRunnable);
            showNextRunnable = null;
        }
        if (hideAnimationRunnable != null) {
            PageRegistry.handler.removeCallbacks(hideAnimationRunnable);
            hideAnimationRunnable = null;
        }
        remindList.clear();
        shownMsgIds.clear();
        // Nulling the animation sets makes initAnimations rebuild them on the next show.
        showAnimation = null;
        hideAnimation = null;
    }

    public void showRemindIfNeeded(Activity activity) {
        synchronized (RemindFriendsManager.class) {
            if (showing) return;
            // A missing or finishing activity only resets the cycle state through
            // hideRemindView(null).
            if (activity == null || activity.isFinishing()) {
                hideRemindView(null);
                return;
            }
            // View work has to run on the main looper, so calls from other threads are posted
            // through PageRegistry.handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showFirstUnshown(activity);
            } else {
                PageRegistry.handler.post(() -> resumeShow(activity));
            }
        }
    }
}
