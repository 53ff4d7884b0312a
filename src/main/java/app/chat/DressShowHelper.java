/*
 * Drives a "my dress-up" screen with two tabs, one for chat bubble styles and one for avatar
 * frames. loadDressData asks DressBubbleManager for the user's dress data. onDressLoaded then
 * passes the result first to bindMessageItems, which fills the fixed bubble slots, and then to
 * bindDressList, which sizes the frame grid, splits each item into parallel title, cover and
 * background lists, and binds one slot per item. Each slot's button is styled as in use, usable or
 * greyed out, and only usable buttons get a listener that passes the chosen style to
 * DressBubbleManager.saveDress. The tab handlers swap the visibility of both containers and of
 * both pairs of checked and unchecked tab views.
 */
package app.chat;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.MyDressRespond;
import com.jaltavel.baselibrary.bean.MyDressRespondItem;

import java.util.ArrayList;
import java.util.List;

import callback.BackClickCallback;
import app.common.CommonUtils;
import app.common.ImageStyle;
import app.common.ImageLoader;
import app.common.Logger;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 我的装扮
 */
public class DressShowHelper {
    /**
     * Lazily created single instance; volatile so the double-checked locking in getInstance
     * publishes a fully built object to other threads.
     */
    private static volatile DressShowHelper instance;
    private DressShowHelper() {
    }

    public static DressShowHelper getInstance() {
        // The unlocked first check skips the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (DressShowHelper.class) {
                if (instance == null) {
                    instance = new DressShowHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 标题栏
     */
    public void initTitleBar(Activity activity) {
        // The back action finishes the activity through finishActivity.
        AppUtil.initBackView(activity, "我的装扮", 0, false, callback -> finishActivity(activity, callback));
    }

    /**
     * 切换tabView
     */
    public void bindIconTabClick(Activity activity) {
        // Only the unchecked icon tab gets a listener; showIconTab hides that view once the tab is
        // selected, so the selected tab cannot be clicked again.
        LinearLayout dressShowTabIconUnCheck = activity.findViewById(R.id.dressShowTabIconUnCheck);
        dressShowTabIconUnCheck.setOnClickListener(view -> showIconTab(activity, dressShowTabIconUnCheck, view));
    }

    /**
     * 切换tabView
     */
    public void bindMessageTabClick(Activity activity) {
        LinearLayout dressShowTabMsgUnCheck = activity.findViewById(R.id.dressShowTabMsgUnCheck);
        dressShowTabMsgUnCheck.setOnClickListener(view -> showMessageTab(activity, dressShowTabMsgUnCheck, view));
    }

    /**
     * 切换选中tab 聊天气泡样式
     */
    private static void showMessageTab(Activity activity, LinearLayout dressShowTabMsgUnCheck, View view) {
        // The five other views are looked up again on each click and must all exist in the layout,
        // or setVisibility below throws.
        LinearLayout dressShowTabMsgCheck = activity.findViewById(R.id.dressShowTabMsgCheck);
        LinearLayout dressShowTabIconCheck = activity.findViewById(R.id.dressShowTabIconCheck);
        LinearLayout dressShowTabIconUnCheck = activity.findViewById(R.id.dressShowTabIconUnCheck);
        LinearLayout dressShowMessageContainer = activity.findViewById(R.id.dressShowMessageContainer);
        LinearLayout dressShowIconContainer = activity.findViewById(R.id.dressShowIconContainer);
        // Shows the bubble list and hides the frame list, then flips both tab pairs so the message
        // tab appears checked and the icon tab unchecked.
        dressShowMessageContainer.setVisibility(View.VISIBLE);
        dressShowIconContainer.setVisibility(View.GONE);
        dressShowTabMsgUnCheck.setVisibility(View.GONE);
        dressShowTabMsgCheck.setVisibility(View.VISIBLE);
        dressShowTabIconCheck.setVisibility(View.GONE);
        dressShowTabIconUnCheck.setVisibility(View.VISIBLE);
    }

    /**
     * 切换选中tab 头像框样式
     */
    private static void showIconTab(Activity activity, LinearLayout dressShowTabIconUnCheck, View view) {
        LinearLayout dressShowTabMsgCheck = activity.findViewById(R.id.dressShowTabMsgCheck);
        LinearLayout dressShowTabIconCheck = activity.findViewById(R.id.dressShowTabIconCheck);
        LinearLayout dressShowTabMsgUnCheck = activity.findViewById(R.id.dressShowTabMsgUnCheck);
        LinearLayout dressShowMessageContainer = activity.findViewById(R.id.dressShowMessageContainer);
        LinearLayout dressShowIconContainer = activity.findViewById(R.id.dressShowIconContainer);
        // Mirror of showMessageTab: frame list visible, bubble list gone, icon tab shown as
        // checked and message tab as unchecked.
        dressShowMessageContainer.setVisibility(View.GONE);
        dressShowIconContainer.setVisibility(View.VISIBLE);
        dressShowTabMsgUnCheck.setVisibility(View.VISIBLE);
        dressShowTabMsgCheck.setVisibility(View.GONE);
        dressShowTabIconCheck.setVisibility(View.VISIBLE);
        dressShowTabIconUnCheck.setVisibility(View.GONE);
    }

    private static void finishActivity(Activity activity, BackClickCallback backClickCallback) {
        // Any exception from finish is printed and swallowed, so the back action does not
        // propagate it.
        try {
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定立即使用
     */
    public void bindUseClick(Activity activity, MyDressRespond myDressRespond, TextView dressShowButton) {
        // The button's tag, set in bindMessageItems, is what onUseImmediatelyClick reads as the
        // chosen bubble.
        dressShowButton.setOnClickListener(view -> {
            // 聊天气泡使用点击
            onUseImmediatelyClick(activity, view);
        });
    }

    /**
     * 更新透明空间的显隐性
     * 根据是否满足3列的时候, 进行 VISIBLE / GONE / INVISIBLE
     */
    public void updateItemVisibility(Activity activity, List<View> dressItems, int dressAllItemView) {
        // specialIndex is the last flat slot index that stays INVISIBLE so a short last row keeps
        // its three cells. With 4 items, 4 % 3 == 1 gives specialIndex 5: slots 0-3 are visible, 4
        // and 5 invisible, 6 onward gone. With 5 items specialIndex is 5: slots 0-4 are visible
        // and slot 5 is invisible. With 6 items it is 0: slots 0-5 are visible and every later
        // slot is gone, because no index past the items is <= 0.
        int specialIndex = -1;
        if (dressAllItemView % 3 == 0) {
            specialIndex = 0;
        } else if (dressAllItemView % 3 == 1) {
            specialIndex = dressAllItemView + 1;
        } else {
            specialIndex = dressAllItemView;
        }
        // 找到指定的ViewGroup
        LinearLayout dressIconContainer = activity.findViewById(R.id.dressShowIconContainer);
        // 遍历第一层子元素
        int mIndex = -1;
        // The container must hold only LinearLayout rows whose children are LinearLayout slots;
        // any other child type makes the casts throw.
        for (int i = 0; i < dressIconContainer.getChildCount(); i++) {
            // 第二层 ViewGroup
            LinearLayout childViewGroup = (LinearLayout) dressIconContainer.getChildAt(i);
            // 遍历第二层子View
            for (int j = 0; j < childViewGroup.getChildCount(); j++) {
                // mIndex counts slots across rows in layout order, starting at 0, so it is the
                // flat position compared with the item count.
                mIndex++;
                Logger.debug("我的装扮余数 加载第" + mIndex + "个");
                // 位置超过X的 隐藏
                LinearLayout dressItemLayout = (LinearLayout) childViewGroup.getChildAt(j);
                if (mIndex < dressAllItemView) {
                    // Only visible slots are collected, in order, so dressItems.get(i) later
                    // matches item i.
                    dressItems.add(dressItemLayout);
                    dressItemLayout.setVisibility(View.VISIBLE); // 设置为 VISIBLE
                } else if (mIndex <= specialIndex) {
                    dressItemLayout.setVisibility(View.INVISIBLE); // 设置为 透明
                } else {
                    dressItemLayout.setVisibility(View.GONE); // 设置为 隐藏
                }
            }
        }
    }

    /**
     * 更新MyDressRespondItem的数据
     */
    public void fillDressLists(List<MyDressRespondItem> dressItems, List<String> dressTitles, List<String> dressCovers, List<String> dressBackgrounds) {
        // Appends one entry per item to each of the three lists in the same order, so the lists
        // stay index-aligned with the item list for bindDressItems.
        dressItems.forEach(dressItem -> {
            String b = dressItem.getB();
            dressTitles.add(b);
            String c = dressItem.getC();
            dressBackgrounds.add(c);

            String a = dressItem.getA();
            // A getA value containing "default" is stored as an empty cover. bindDressItems treats
            // that as no frame image, and onUseStyleClick saves it as the default frame. A null or
            // empty value is stored as is.
            if (!TextUtils.isEmpty(a) && a.contains("default")) {
                dressCovers.add("");
            } else {
                dressCovers.add(a);
            }
        });
    }

    /**
     * 获取装扮信息
     */
    public void loadDressData(Activity activity) {
        // Binding happens in the callback after the fetch returns, not when this method returns.
        DressBubbleManager.getInstance().fetchDressInfo(respond -> onDressLoaded(activity, respond));
    }

    /**
     * 绑定聊天气泡
     *
     * @param myDressRespond
     */
    public void bindMessageItems(Activity activity, MyDressRespond myDressRespond) {
        Logger.info("加载装扮气泡--数据= " + myDressRespond);

        LinearLayout dressShowMessageContainer = activity.findViewById(R.id.dressShowMessageContainer);
        // Gathers every bubble slot across the container's rows into one flat list, so slot i
        // lines up with the style index i passed to DressBubbleManager.
        List<LinearLayout> dressItemLayouts = new ArrayList<>(6);
        for (int i = 0; i < dressShowMessageContainer.getChildCount(); i++) {
            // 第二层容器
            LinearLayout childViewGroup = (LinearLayout) dressShowMessageContainer.getChildAt(i);
            for (int j = 0; j < childViewGroup.getChildCount(); j++) {
                // 遍历第二层ViewGroup(聊天气泡容器遍历)
                LinearLayout dressItemLayout = (LinearLayout) childViewGroup.getChildAt(j);
                dressItemLayouts.add(dressItemLayout);
            }
        }

        for (int i = 0; i < dressItemLayouts.size(); i++) {
            // 遍历第二层ViewGroup(聊天气泡容器遍历)
            LinearLayout dressItemLayout = dressItemLayouts.get(i);
            // Icon, label, title background and slot background all come from DressBubbleManager
            // by the same index i.
            ImageView dressContentIcon = dressItemLayout.findViewById(R.id.dressShowContentIcon);
            // 头像
            dressContentIcon.setBackgroundResource(DressBubbleManager.getInstance().getIconBgRes(i));
            // 级别描述
            TextView dressTitle = dressItemLayout.findViewById(R.id.dressShowTitle);
            dressTitle.setText(DressBubbleManager.getInstance().getLevelLabel(i));
            dressTitle.setBackgroundResource(DressBubbleManager.getInstance().getTitleBgDrawable(i));

            // 背景
            LinearLayout dressShowBg = dressItemLayout.findViewById(R.id.dressShowBg);
            dressShowBg.setBackgroundResource(DressBubbleManager.getInstance().getMessageBgDrawable(i));

            // 聊天气泡标识
            String chatboxName = DressBubbleManager.getInstance().getChatboxName(i);

            // 按钮
            TextView dressButton = dressItemLayout.findViewById(R.id.dressShowButton);
            // Every button starts with the use label; the in-use branch below overwrites it.
            dressButton.setText("立即使用");

            // The tag carries the style name to onUseImmediatelyClick, which saves it when the
            // button is clicked.
            dressButton.setTag(chatboxName);

            // 相同
            if (DressBubbleManager.getInstance().isSameDress(myDressRespond.getB(), i)) {
                // Reached when this slot is the style already in use. This check wins over every
                // unlock rule, and the button gets no click listener.
                dressButton.setText("正在使用");
                dressButton.setTextColor(activity.getColor(R.color.main_color));
                dressButton.setBackgroundResource(R.drawable.leliao_dress_show_message_button_using);
            } else if (i == 0) {
                // Slot 0 is usable whenever it is not the current style.
                dressButton.setTextColor(activity.getColor(R.color.white));
                // 绑定点击事件
                bindUseClick(activity, myDressRespond, dressButton);
                dressButton.setBackgroundResource(R.drawable.leliao_dress_show_message_button_select);
            } else {
                // 没解锁的
                if ((i == 1 || i == 2) && myDressRespond.getC() == 1) {
                    // Unlock rules by slot: 1 and 2 need getC() == 1, 3 and 4 need getD() == 1,
                    // and 5 needs getE() == 1. Any other case, including slots past 5, is greyed
                    // out with no listener.
                    dressButton.setTextColor(activity.getColor(R.color.white));
                    // 绑定点击事件
                    bindUseClick(activity, myDressRespond, dressButton);
                    dressButton.setBackgroundResource(R.drawable.leliao_dress_show_message_button_select);
                } else if ((i == 3 || i == 4) && myDressRespond.getD() == 1) {
                    dressButton.setTextColor(activity.getColor(R.color.white));
                    // 绑定点击事件
                    bindUseClick(activity, myDressRespond, dressButton);
                    dressButton.setBackgroundResource(R.drawable.leliao_dress_show_message_button_select);
                } else if (i == 5 && myDressRespond.getE() == 1) {
                    dressButton.setTextColor(activity.getColor(R.color.white));
                    // 绑定点击事件
                    bindUseClick(activity, myDressRespond, dressButton);
                    dressButton.setBackgroundResource(R.drawable.leliao_dress_show_message_button_select);
                } else {
                    dressButton.setTextColor(activity.getColor(R.color.color_9C9C9C));
                    dressButton.setBackgroundResource(R.drawable.leliao_dress_show_message_button_unavaiable);
                }
            }

        }

    }

    /**
     * 根据 url 地址判断，来加载图片
     */
    private void loadBubbleImage(ImageView bubbleView, String imageUrl) {
        // Paths containing "bg_default" are shown from a bundled drawable instead of being
        // fetched; every other path goes to ImageLoader.loadThumbnail. imageUrl must be non-null.
        if (imageUrl.contains("bg_default")) {
            bubbleView.setImageResource(R.drawable.leliao_dress_show_message_bg_default);
        } else {
            ImageLoader.loadThumbnail(bubbleView, imageUrl);
        }
    }

    /**
     * 绑定头像框
     *
     * @param myDressRespond
     */
    public void bindDressList(Activity activity, MyDressRespond myDressRespond) {
        List<MyDressRespondItem> dressItems = myDressRespond.getF();
        // With no items the frame grid is left untouched, including slot visibility.
        if (dressItems == null || dressItems.size() == 0) {
            return;
        }
        int dressAllItemView = dressItems.size();

        List<String> dressTitles = new ArrayList<>();
        List<String> dressCovers = new ArrayList<>();
        List<String> dressBackgrounds = new ArrayList<>();

        List<View> dressItemViews = new ArrayList<>();
        // Visibility runs first because it also collects the visible slots that bindDressItems
        // indexes by item position.
        updateItemVisibility(activity, dressItemViews, dressAllItemView);
        fillDressLists(dressItems, dressTitles, dressCovers, dressBackgrounds);
        // 加载数据
        bindDressItems(activity, dressItemViews, myDressRespond, dressItems, dressCovers, dressTitles, dressBackgrounds, dressAllItemView);
    }


    /**
     * 加载头像框
     */
    public void bindDressItems(Activity activity, List<View> dressItemViews, MyDressRespond myDressRespond, List<MyDressRespondItem> dressItems, List<String> dressCovers, List<String> dressTitles, List<String> dressBackgrounds, int dressAllItemView) {
        // Each slot shows the user's own avatar under its frame, so the same cached avatar URL is
        // loaded into every slot.
        String headUrl = CacheData.INSTANCE.getMAvatar();
        for (int i = 0; i < dressAllItemView; i++) {
            // Needs at least dressAllItemView slots collected by updateItemVisibility; with more
            // items than slots, get throws.
            LinearLayout dressItemLayout = (LinearLayout) dressItemViews.get(i);
            // 头像
            ImageView dressShowContentIcon = dressItemLayout.findViewById(R.id.dressShowContentIcon);
            // Placeholder and error image follow the cached sex: 0 selects the girl default, and
            // any other value selects the boy default.
            int headDrawable = CacheData.INSTANCE.getMSex() == 0 ? R.mipmap.leliao_lib_default_girl_icon : R.mipmap.leliao_lib_iv_bg_rect_boy;
            // Rounded avatar with the sex's default head as placeholder and error image.
            ImageLoader.loadTransformedSized(dressShowContentIcon, headUrl, ImageStyle.ALL, headDrawable, headDrawable);
            // 边框
            String cover = dressCovers.get(i);
            ImageView dressShowContentCover = dressItemLayout.findViewById(R.id.dressShowContentCover);
            // An empty cover, including one blanked in fillDressLists for default frames, hides
            // the frame overlay.
            if (TextUtils.isEmpty(cover)) {
                dressShowContentCover.setVisibility(View.GONE);
            } else {
                dressShowContentCover.setVisibility(View.VISIBLE);
                String newHeadIconBorder = CommonUtils.getRealUrl(cover);
                Logger.debug("当前的装扮信息 加载头像框：" + newHeadIconBorder);
                loadBubbleImage(dressShowContentCover, newHeadIconBorder);
            }
            // 标题
            String title = dressTitles.get(i);
            ImageView dressShowTitle = dressItemLayout.findViewById(R.id.dressShowTitle);
            if (TextUtils.isEmpty(title)) {
                dressShowTitle.setVisibility(View.GONE);
            } else {
                dressShowTitle.setVisibility(View.VISIBLE);
                String newTitle = CommonUtils.getRealUrl(title);
                loadBubbleImage(dressShowTitle, newTitle);
            }
            // 背景
            String backgrounds = dressBackgrounds.get(i);
            ImageView dressShowBg = dressItemLayout.findViewById(R.id.dressShowBg);
            // With an empty background the slot keeps whatever background it already had.
            if (!TextUtils.isEmpty(backgrounds)) {
                String newBgs = CommonUtils.getRealUrl(backgrounds);
                Logger.debug("当前的装扮信息 加载背景：" + newBgs);
                loadBubbleImage(dressShowBg, newBgs);
            }
            MyDressRespondItem dressItem = dressItems.get(i);
            // 按钮
            TextView btnUse = dressItemLayout.findViewById(R.id.dressShowButton);

            // In-use is decided by comparing the raw getA values, not the blanked cover, so a
            // default item can still match.
            if (TextUtils.equals(dressItem.getA(), myDressRespond.getA())) {
                btnUse.setText("正在使用");
                btnUse.setTextColor(activity.getColor(R.color.main_color));
                btnUse.setBackgroundResource(R.drawable.leliao_dress_show_message_button_using);
            } else {
                // getD() == 1 on the item makes the button usable; the cover, possibly empty, is
                // what gets saved on click.
                if (dressItem.getD() == 1) {
                    btnUse.setText("立即使用");
                    // 绑定点击事件
                    bindUseButton(activity, btnUse, cover);
                    btnUse.setTextColor(activity.getColor(R.color.white));
                    btnUse.setBackgroundResource(R.drawable.leliao_dress_show_message_button_select);
                } else {
                    // 置灰
                    btnUse.setText("立即使用");
                    btnUse.setTextColor(activity.getColor(R.color.color_9C9C9C));
                    btnUse.setBackgroundResource(R.drawable.leliao_dress_show_message_button_unavaiable);
                }
            }
        }
    }

    /**
     * 绑定使用
     */
    public void bindUseButton(Activity activity, TextView button, String headerIconUrl) {
        // The URL is captured per button, so each listener saves the frame of its own slot.
        button.setOnClickListener(view -> {
            // 头像框使用点击
            onUseStyleClick(activity, headerIconUrl, view);
        });
    }

    /**
     * 使用聊天气泡 点击事件
     */
    private static void onUseImmediatelyClick(Activity activity, View view) {
        Logger.info("气泡--装扮按钮点击事件--");
        app.common.EventTracker.INSTANCE.trackEvent(activity, "click_UseImmediatelyBT_InMyDressUpPage");
        Object tag = view.getTag();
        // A missing tag becomes null, which is passed on as the style id.
        String styleId = tag != null ? tag.toString() : null;
        // Bubble saves leave the frame argument empty, and frame saves leave the bubble argument
        // empty.
        DressBubbleManager.getInstance().saveDress(activity, "", styleId);
    }

    /**
     * 数据加载完毕后监听
     */
    private static void onDressLoaded(Activity activity, Object o) {
        // A null result binds nothing. Otherwise the object is cast to MyDressRespond without a
        // check, and bubbles are bound before frames. getInstance is used because this callback is
        // static.
        if (o != null) {
            // 成功
            MyDressRespond myDressRespond = (MyDressRespond) o;
            // 聊天气泡加载数据
            getInstance().bindMessageItems(activity, myDressRespond);
            // 加载头像框
            getInstance().bindDressList(activity, myDressRespond);
        }
    }

    /**
     * 使用头像框 点击事件
     */
    private static void onUseStyleClick(Activity activity, String styleId, View view) {
        app.common.EventTracker.INSTANCE.trackEvent(activity, "click_UseImmediatelyBT_InMyDressUpPage");
        // An empty style id, which comes from a cover blanked in fillDressLists, is saved as the
        // "default" frame.
        if (TextUtils.isEmpty(styleId)) {
            // 默认头像框
            DressBubbleManager.getInstance().saveDress(activity, "default", "");
        } else {
            // 其他头像框
            DressBubbleManager.getInstance().saveDress(activity, styleId, "");
        }
    }
}
