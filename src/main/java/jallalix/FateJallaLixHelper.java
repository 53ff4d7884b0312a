/*
 * Shows the daily match dialog: it fetches a list of users, lets the user tick whom to greet and
 * pick a text, voice and photo greeting from their saved ones, then sends one greeting request for
 * all ticked users. loadJallaLixList fetches the list and passes it to showDialog. showDialog
 * binds either a three-column RecyclerView, where selection lives in each user's getE(), or a
 * fixed grid of slot views, where selection lives in each view's tag; it then loads the greeting
 * config asynchronously and only afterwards wires the three greeting tabs. Each tab opens a shared
 * picker panel through setupHelloList, picking an item stores its getA() in one of three static
 * strings, and updateHelloTabState restyles the tabs from those strings and from view tags. All
 * state is static, so one dialog is handled at a time, and reset drops it, cancels the pending
 * fetch and clears the choices.
 */
package jallalix;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.JallaLixUser2;
import com.jaltavel.baselibrary.bean.JallaLixUserList2;
import com.jaltavel.baselibrary.bean.MyHelloContentCfg;
import com.jaltavel.baselibrary.bean.SendJallaLixHttpResultV2;
import com.jaltavel.baselibrary.bean.UserHelloContentVoV3;

import app.call.DialogManager;

import adapters.ChatUpUserAdapter;
import adapter.HelloListAdapter;
import ie.HelloPhotoAdapter;

import java.util.ArrayList;
import java.util.List;

import app.common.AppGlobals;
import app.common.AppUtils;
import app.common.ImageStyle;
import app.common.ImageLoader;
import app.common.Logger;
import app.common.OperatorViewHelper;
import app.common.ToastUtil;

import util.ColorCompat;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.dialog.CommonDialog;

import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

import loading.LoadingManager;
import app.device.DeviceChecks;
import xe.DialogLayouts;
import decoration.GridSpaceDecoration;

/**
 * Abstract with only static members, so it carries no per-instance state; everything below shares
 * the static fields.
 */
public abstract class FateJallaLixHelper {

    /**
     * getA() of the chosen voice greeting, or empty when none is chosen. Together with
     * textHelloText it gates sending: at least one of the two must be non-empty, and
     * updateSendButtonAlpha uses the same test.
     */
    private static String voiceHelloText = "";
    /**
     * getA() of the chosen text greeting; empty means none.
     */
    private static String textHelloText = "";
    /**
     * getA() of the chosen photo greeting. It is sent with the others but never counts toward the
     * text-or-voice check, so a photo alone leaves the send button dimmed and sending refused.
     */
    private static String photoHelloText = "";
    /**
     * The dialog built by showDialog. bindGirlGrid, bindGirlRecycler, onCloseClick and
     * onHelloCfgLoaded read this field instead of taking a parameter, so it must be assigned
     * before they run.
     */
    private static CommonDialog dialog;
    /**
     * The pending user-list fetch. loadJallaLixList disposes it before starting a new one, and
     * reset disposes it too.
     */
    private static io.reactivex.disposables.Disposable jallaLixRequest;
    /**
     * Greeting lists loaded through EditHelloManager. It stays null until that load reports 1, and
     * setupHelloList does nothing while it is null.
     */
    private static MyHelloContentCfg helloCfg;

    /**
     * Toggle for the photo tab, driven by tags that updateHelloTabState sets. If the panel's tag
     * is "0", the photo list opens. If the panel is open but this label's tag is "0", because
     * another tab owns it, the picker switches to photos. Any other combination closes the panel
     * through updateHelloTabState with flag false.
     */
    private static void onPhotoTabClick(final CommonDialog dd, final TextView ttvv, final Activity ac, final ImageView iivv, View v) {
        View show_view = dd.findViewById(R.id.yuanFenChoseItemBg);
        String tag = String.valueOf(show_view.getTag());
        String tag1 = String.valueOf(ttvv.getTag());
        Logger.debug("缘分_相册招呼点击_tag= " + tag + "_tag1= " + tag1);
        if (tag.equals("0")) {
            setupHelloList(ac, dd, ttvv, iivv, 2);
        } else {
            if (tag1.equals("0")) {
                setupHelloList(ac, dd, ttvv, iivv, 2);
            } else {
                updateHelloTabState(dd, ttvv, iivv, false, 2);
            }
        }
    }

    /**
     * Same toggle as onPhotoTabClick, for the text tab (type 0).
     */
    private static void onTextTabClick(final CommonDialog dd, final TextView ttvv, final Activity ac, final ImageView iivv, View v) {
        View show_view = dd.findViewById(R.id.yuanFenChoseItemBg);
        String tag = String.valueOf(show_view.getTag());
        String tag1 = String.valueOf(ttvv.getTag());
        Logger.debug("缘分_文字招呼点击_tag= " + tag + "_tag1= " + tag1);
        if (tag.equals("0")) {
            setupHelloList(ac, dd, ttvv, iivv, 0);
        } else {
            if (tag1.equals("0")) {
                setupHelloList(ac, dd, ttvv, iivv, 0);
            } else {
                updateHelloTabState(dd, ttvv, iivv, false, 0);
            }
        }
    }

    /**
     * Same toggle for the voice tab (type 1). The codes 0 text, 1 voice and 2 photo are used by
     * every method below.
     */
    private static void onVoiceTabClick(final CommonDialog dd, final TextView ttvv, final Activity ac, final ImageView iivv, View v) {
        View show_view = dd.findViewById(R.id.yuanFenChoseItemBg);
        String tag = String.valueOf(show_view.getTag());
        String tag1 = String.valueOf(ttvv.getTag());
        Logger.debug("缘分_语音招呼点击_tag= " + tag + "_tag1= " + tag1);
        if (tag.equals("0")) {
            setupHelloList(ac, dd, ttvv, iivv, 1);
        } else {
            if (tag1.equals("0")) {
                setupHelloList(ac, dd, ttvv, iivv, 1);
            } else {
                updateHelloTabState(dd, ttvv, iivv, false, 1);
            }
        }
    }

    /**
     * Flips a grid slot between ticked (tag 1) and unticked (tag 0) and swaps its check icon. The
     * tag is unboxed as an int, so it relies on bindGirlItems having set an Integer tag before the
     * listener fires; sendSelectedHello reads the same tag.
     */
    private static void toggleUserChecked(View itemView) {
        int flag = (int) itemView.getTag();
        ImageView gouIv = itemView.findViewById(R.id.yuanFenItemCheck);
        if (flag == 1) {
            itemView.setTag(0);
            gouIv.setImageResource(R.mipmap.leliao_lib_fate_item_chose_normal_icon);
        } else {
            itemView.setTag(1);
            gouIv.setImageResource(R.mipmap.leliao_lib_fate_item_chose_icon);
        }
    }

    /**
     * Toggles the user at position in the list backing the adapter. It updates the clicked row's
     * check icon directly instead of asking the adapter to rebind; this list is the same object
     * sendSingleHello later scans.
     */
    private static void toggleGirlSelected(List<JallaLixUser2> authorityList, RecyclerView recyclerViewGirl, @NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Selection is inverted here: getE() 0 means selected and 1 means unselected.
        // collectSelectedIds relies on the same 0.
        if (authorityList.get(position).getE() == 0) {//选中，切换成未选中
            Logger.info("jallaLixGirlAdapter今日缘分--变未选中");
            // The clicked row itself: the grid's child index differs from the adapter position once
            // it scrolls.
            View child = view;
            ImageView imageView2 = child.findViewById(R.id.jallalix_xuan);
            imageView2.setImageResource(R.mipmap.leliao_lib_fate_item_chose_normal_icon);
            // The model value, not the icon, is what collectSelectedIds reads when sending.
            authorityList.get(position).setE(1);
        } else {//未选中，切换成选中
            Logger.info("jallaLixGirlAdapter今日缘分--变选中");
            View child = view;
            ImageView imageView2 = child.findViewById(R.id.jallalix_xuan);
            imageView2.setImageResource(R.mipmap.leliao_lib_fate_item_chose_icon);
            authorityList.get(position).setE(0);
        }
    }

    /**
     * Send handler for the recycler layout. The text-or-voice check runs first, so with only a
     * photo chosen it shows the toast and sends nothing. Otherwise the button is locked for 1000
     * ms against repeat taps before the request starts.
     */
    private static void onSendSingleClick(TextView sendButton, Activity activity, CommonDialog dialog, List<JallaLixUser2> authorityList, View v) {
        if (TextUtils.isEmpty(voiceHelloText) && TextUtils.isEmpty(textHelloText)) {
            ToastUtil.show("语音和文字至少选择一项哦~");
        } else {
            AppUtils.preventDoubleClick(sendButton, 1000);
            sendSingleHello(activity, dialog, authorityList);
        }
    }

    /**
     * Send handler for the grid layout. It runs the same checks as onSendSingleClick, then reads
     * the ticks from checkList.
     */
    private static void onSendListClick(TextView sendButton, Activity activity, CommonDialog dialog, List<JallaLixUser2> authorityList, List<View> checkList, View v) {
        if (TextUtils.isEmpty(voiceHelloText) && TextUtils.isEmpty(textHelloText)) {
            ToastUtil.show("语音和文字至少选择一项哦~");
        } else {
            AppUtils.preventDoubleClick(sendButton, 1000);
            sendSelectedHello(activity, dialog, authorityList, checkList);
        }
    }

    /**
     * Dismisses whatever dialog the static field holds, which also clears the three greeting
     * choices.
     */
    private static void onCloseClick(View v) {
        dismissDialog(dialog);
    }

    /**
     * Result of the greeting-config load. Only r == 1 stores the config and wires the three tabs;
     * on any other result the tabs get no listeners and the picker can't be opened. The static
     * dialog is read when the callback runs, so the tabs bind to whichever dialog is current then.
     */
    private static void onHelloCfgLoaded(EditHelloManager my, Activity activity, int r) {
        if (r == 1) {
            helloCfg = my.getContentCfg();
            bindVoiceClick(activity, dialog);
            bindTextClick(activity, dialog);
            bindPhotoClick(activity, dialog);
        }
    }

    /**
     * A tap on the empty-list hint opens the matching editor: type 0 the text editor, 2 the photo
     * editor, anything else the voice editor. The dialog stays open.
     */
    private static void onEmptyHelloClick(int type, Activity activity, View view) {
        if (type == 0) {
            MFGT.INSTANCE.gotoEditHelloHiAt(activity, false);
        } else if (type == 2) {
            MFGT.INSTANCE.gotoEditHelloPhotoAt(activity);
        } else {
            Logger.debug("今日缘分--无语音招呼--点击跳转编辑页");
            MFGT.INSTANCE.gotoEditHelloVoiceAt(activity);
        }
    }

    /**
     * Records the tapped text greeting, closes the picker and repaints. Closing through
     * updateHelloTabState with flag false also gives this tab the filled style, because
     * textHelloText is now non-empty. notifyDataSetChanged rebinds every row so the rows reflect
     * the flags clearOtherChecks just set.
     */
    private static void onTextHelloItemSelected(List<UserHelloContentVoV3> list, CommonDialog dialog, TextView tvTitle, ImageView ivArrow, int type, HelloListAdapter adapter, @NonNull BaseQuickAdapter adt, @NonNull View v, int p) {
        Logger.debug("今日缘分--文字招呼选中= " + p);
        clearOtherChecks(list, p);
        textHelloText = list.get(p).getA();
        updateHelloTabState(dialog, tvTitle, ivArrow, false, type);
        updateSendButtonAlpha(dialog, true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Photo counterpart. Passing true to updateSendButtonAlpha still leaves the button dimmed
     * unless a text or voice greeting is already chosen.
     */
    private static void onPhotoHelloItemSelected(List<UserHelloContentVoV3> list, CommonDialog dialog, TextView tvTitle, ImageView ivArrow, int type, HelloPhotoAdapter adapter, @NonNull BaseQuickAdapter adt, @NonNull View v, int p) {
        Logger.debug("今日缘分--图片招呼选中= " + p);
        clearOtherChecks(list, p);
        photoHelloText = list.get(p).getA();
        updateHelloTabState(dialog, tvTitle, ivArrow, false, type);
        updateSendButtonAlpha(dialog, true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Voice counterpart of onTextHelloItemSelected; choosing a voice alone is enough to brighten
     * the send button.
     */
    private static void onVoiceHelloItemSelected(List<UserHelloContentVoV3> list, CommonDialog dialog, TextView tvTitle, ImageView ivArrow, int type, HelloListAdapter adapter, @NonNull BaseQuickAdapter adt, @NonNull View v, int p) {
        Logger.debug("今日缘分--语音招呼选中= " + p);
        clearOtherChecks(list, p);
        voiceHelloText = list.get(p).getA();
        updateHelloTabState(dialog, tvTitle, ivArrow, false, type);
        updateSendButtonAlpha(dialog, true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Entry point. It returns at once when AppUtils.getGender() is 1; otherwise it shows a loading
     * indicator, cancels any earlier fetch and requests the daily list. On success with a
     * JallaLixUserList2 the dialog opens, any other success payload shows errCode as a toast, and
     * failure shows msg. The indicator is dismissed on both paths.
     */
    public static void loadJallaLixList(Activity activity) {
        if (AppUtils.getGender() == 1) {
            return;
        }
        LoadingManager.getInstance().show(activity);//显示加载进度
        // Disposing the earlier RxJava request stops it from delivering to its callback, so only
        // the latest response can open a dialog.
        if (null != jallaLixRequest) {
            jallaLixRequest.dispose();
        }
        jallaLixRequest = ApiRequests.getDailyJallaLixList(null, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int type) {
                super.onFail(msg, code, type);
                LoadingManager.getInstance().dismiss();
                ToastUtil.show(msg);//错误提示
            }

            @Override
            public void onSuccess(Object obj, String errCode, int errMsg, int type) {
                super.onSuccess(obj, errCode, errMsg, type);
                LoadingManager.getInstance().dismiss();
                // instanceof already rejects null, so a null payload takes the errCode toast
                // branch.
                if (null != obj && obj instanceof JallaLixUserList2) {
                    showDialog(activity, (JallaLixUserList2) obj);
                } else {
                    ToastUtil.show(errCode);//错误提示
                }
            }
        });
    }

    //绑定美眉头像点击
    private static void bindGirlItems(Activity activity, List<JallaLixUser2> authorityList, List<View> checkList) {
        // Fills the grid slots in order: user p goes into slot p, with the name from getB() and
        // the avatar from getC(). With more users than slots the loop stops at the last slot; for
        // example, 12 users and 9 slots leave users 9 to 11 unshown and unsendable. With fewer
        // users, the spare slots keep the INVISIBLE that bindGirlGrid set.
        int vListSize = checkList.size();
        for (int p = 0; p < authorityList.size(); p++) {
            if (p >= vListSize) {
                break;
            } else {
                final JallaLixUser2 dynamicListBean = authorityList.get(p);
                View child = checkList.get(p);
                child.setVisibility(View.VISIBLE);
                TextView nameTv = child.findViewById(R.id.yuanFenItemName);
                nameTv.setText(dynamicListBean.getB());
                ImageView headIv = child.findViewById(R.id.yuanFenItemIcon);
                ImageLoader.loadTransformedRes(headIv, dynamicListBean.getC(), ImageStyle.ALL, 3);
                // Every shown user starts checked. This is the opposite of the recycler layout,
                // where selection comes from getE().
                child.setTag(1);//默认被勾选
                // Each tap toggles the tag that sendSelectedHello reads.
                child.setOnClickListener(c -> toggleUserChecked(c));
            }
        }
    }

    //绑定美眉头像点击
    private static void bindGirlGrid(Activity activity, JallaLixUserList2 data) {
        // Grid layout. It flattens the two-level children of yuanFenContent (rows, then slots)
        // into checkList, hiding every slot first, and then fills them. The slot views come from
        // the layout, so the layout, not the data, caps how many users are shown.
        List<JallaLixUser2> authorityList = data.getA();
        // No users: show the empty tip and bind send with a null checkList, which makes
        // sendSelectedHello show the no-users toast.
        if (null == authorityList || authorityList.size() == 0) {
            Logger.warn("每日缘分入口：缘分人数为 0");
            dialog.findViewById(R.id.fate_girl_null_tip).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.yuanFenContent).setVisibility(View.GONE);
            //重置灰色
            updateSendButtonAlpha(dialog, false);
            bindListSendButton(activity, dialog, authorityList, null);
        } else {
            dialog.findViewById(R.id.fate_girl_null_tip).setVisibility(View.GONE);
            dialog.findViewById(R.id.yuanFenContent).setVisibility(View.VISIBLE);
            List<View> checkList = new ArrayList<>();
            ViewGroup vp = dialog.findViewById(R.id.yuanFenContent);
            for (int i = 0; i < vp.getChildCount(); i++) {
                // Each direct child is cast to ViewGroup, so the layout must nest the slots one
                // level inside row containers.
                ViewGroup child2 = (ViewGroup) vp.getChildAt(i);
                for (int j = 0; j < child2.getChildCount(); j++) {
                    View child = child2.getChildAt(j);
                    child.setVisibility(View.INVISIBLE);
                    checkList.add(child);
                }
            }
            bindGirlItems(activity, authorityList, checkList);
            bindListSendButton(activity, dialog, authorityList, checkList);
        }
    }

    //绑定美眉头像点击
    private static void bindGirlRecycler(Activity activity, JallaLixUserList2 data) {
        // Recycler layout for the device styles chosen in showDialog. It is a three-column
        // vertical grid backed directly by authorityList, so toggles write into the same objects
        // the send path reads.
        List<JallaLixUser2> authorityList = data.getA();
        RecyclerView recyclerViewGirl = dialog.findViewById(R.id.chat_up_rcl);
        TextView fate_girl_null_tip = dialog.findViewById(R.id.fate_girl_null_tip);
        if (null == authorityList || authorityList.size() == 0) {
            Logger.warn("每日缘分入口：缘分人数为 0");
            fate_girl_null_tip.setVisibility(View.VISIBLE);
            recyclerViewGirl.setVisibility(View.GONE);
            //重置灰色
            updateSendButtonAlpha(dialog, false);
            // The empty case still binds send, so a tap gives the no-users toast rather than
            // nothing.
            bindSingleSendButton(activity, dialog, authorityList);
        } else {
            fate_girl_null_tip.setVisibility(View.GONE);
            recyclerViewGirl.setVisibility(View.VISIBLE);
            ChatUpUserAdapter jallaLixGirlAdapter = new ChatUpUserAdapter(authorityList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
            recyclerViewGirl.setNestedScrollingEnabled(true);
            recyclerViewGirl.setAdapter(jallaLixGirlAdapter);
            recyclerViewGirl.setLayoutManager(gridLayoutManager);
            recyclerViewGirl.setHasFixedSize(true);
            // Adds spacing only when none exists, so running this again on the same view doesn't
            // stack gaps; 10 dp is converted to pixels for both spacing arguments.
            if (recyclerViewGirl.getItemDecorationCount() == 0) {
                int largeFontPadding = AppUtil.dip2px(activity, 10);
                recyclerViewGirl.addItemDecoration(new GridSpaceDecoration(largeFontPadding, largeFontPadding));
            }
            //美眉头像点击
            jallaLixGirlAdapter.setOnItemClickListener((adapter, view, position) -> {
                toggleGirlSelected(authorityList, recyclerViewGirl, adapter, view, position);
            });
            bindSingleSendButton(activity, dialog, authorityList);
        }
    }

    /**
     * Drops the static dialog reference without dismissing it, cancels a pending list fetch and
     * clears the greeting choices, so the next loadJallaLixList starts from a clean state.
     */
    public static void reset() {
        dialog = null;
        if (null != jallaLixRequest) {
            jallaLixRequest.dispose();
        }
        jallaLixRequest = null;
        clearSelection();
    }

    /**
     * The two conditions are complementary, so exactly one toast shows errCode for any value,
     * including null or empty.
     */
    private static void showResultToast(String errCode) {
        if (TextUtils.isEmpty(errCode) || !errCode.contains("消息已过期")) {
            ToastUtil.show(errCode);//错误提示
        }
        if (!TextUtils.isEmpty(errCode) && errCode.contains("消息已过期")) {
            ToastUtil.show(errCode);
        }
    }

    /**
     * Only the chosen strings are cleared; the selected flags on the greeting items are left as
     * they are.
     */
    private static void clearSelection() {
        textHelloText = "";
        voiceHelloText = "";
        photoHelloText = "";
    }

    /**
     * Restyles one of the two other tabs as idle: default arrow, grey text, and the level-1 icon
     * for that tab's own kind. Which of the last three arguments applies depends on the open tab's
     * type (the fourth for 0, the fifth for 1, the sixth otherwise), whatever their names.
     * Example: with type 1 open, the arrowTwo call passes textType 0, so applyHelloIcon picks the
     * text icon for the text tab.
     */
    private static void styleHelloTab(int type, ImageView icon, TextView label, int photoType, int textType, int voiceType) {
        icon.setImageResource(R.mipmap.leliao_icon_hello_up);
        label.setTextColor(ColorCompat.getColor(R.color.color_9C9C9C));
        if (type == 0) {
            applyHelloIcon(photoType, label, R.mipmap.leliao_icon_hello_image_1, R.mipmap.leliao_icon_hello_text_1, R.mipmap.leliao_icon_hello_voice_1);
        } else if (type == 1) {
            applyHelloIcon(textType, label, R.mipmap.leliao_icon_hello_image_1, R.mipmap.leliao_icon_hello_text_1, R.mipmap.leliao_icon_hello_voice_1);
        } else {
            applyHelloIcon(voiceType, label, R.mipmap.leliao_icon_hello_image_1, R.mipmap.leliao_icon_hello_text_1, R.mipmap.leliao_icon_hello_voice_1);
        }
    }

    /**
     * Maps a kind to one of three icons: 0 picks textRes, 1 picks voiceRes, anything else
     * imageRes. The icon is applied only when neither DeviceChecks.isHideIcons() nor
     * isHideIconsAlt() is true; otherwise the label keeps its current icon.
     */
    private static void applyHelloIcon(int type, TextView label, int imageRes, int textRes, int voiceRes) {
        int iconRes = type == 0 ? textRes : (type == 1 ? voiceRes : imageRes);
        if (!DeviceChecks.isHideIcons() && !DeviceChecks.isHideIconsAlt()) {
            OperatorViewHelper.instance.setTextIcon(label, iconRes, 0);
        }
    }

    /**
     * Keeps a single selection: clears every item, then marks selectedPosition, which must lie
     * inside the list or get throws.
     */
    private static void clearOtherChecks(List<UserHelloContentVoV3> list, int selectedPosition) {
        if (list != null) {
            for (int a = 0; a < list.size(); a++) {
                list.get(a).setSelected(false);
            }
            list.get(selectedPosition).setSelected(true);
        }
    }

    /**
     * Full opacity only when hide is true and a text or voice greeting is chosen; every other
     * case, including any call with false, dims the button to 0.3. The send-binding methods pass
     * false, so the button starts dimmed.
     */
    private static void updateSendButtonAlpha(CommonDialog dialog1, boolean hide) {
        TextView sendButton = dialog1.findViewById(R.id.yuanFenGirlHello);
        if (hide && (!TextUtils.isEmpty(textHelloText) || !TextUtils.isEmpty(voiceHelloText))) {
            sendButton.setAlpha(1.0f);
        } else {
            sendButton.setAlpha(0.3f);
        }
    }

    //绑定美女相册类型
    private static void bindPhotoClick(final Activity ac, CommonDialog dd) {
        // Wires the photo tab row, skipped when the activity or dialog is null. The label and
        // arrow are looked up once and captured for every later click.
        if (null != ac && null != dd) {
            final TextView ttv = dd.findViewById(R.id.yuanFenGirlPhoto);
            final ImageView iiv = dd.findViewById(R.id.yuanFenGirlPhotoImg);
            LinearLayout ll = dd.findViewById(R.id.yuanFenPhotoLl);
            ll.setOnClickListener(v -> onPhotoTabClick(dd, ttv, ac, iiv, v));
        }
    }

    /**
     * Text tab row, same pattern as bindPhotoClick.
     */
    private static void bindTextClick(final Activity ac, CommonDialog dd) {
        if (null != ac && null != dd) {
            final TextView ttv = dd.findViewById(R.id.yuanFenGirlText);
            final ImageView iiv = dd.findViewById(R.id.yuanFenGirlTextImg);
            LinearLayout ll = dd.findViewById(R.id.yuanFenTextLl);
            ll.setOnClickListener(v -> onTextTabClick(dd, ttv, ac, iiv, v));
        }
    }

    /**
     * Voice tab row, same pattern as bindPhotoClick.
     */
    private static void bindVoiceClick(final Activity ac, CommonDialog dd) {
        if (null != ac && null != dd) {
            final TextView ttv = dd.findViewById(R.id.yuanFenGirlVoice);
            final ImageView iiv = dd.findViewById(R.id.yuanFenGirlVoiceImg);
            LinearLayout ll = dd.findViewById(R.id.yuanFenVoiceLl);
            ll.setOnClickListener(v -> onVoiceTabClick(dd, ttv, ac, iiv, v));
        }
    }

    /**
     * Binds send for the recycler layout, where selection lives in each user's getE().
     */
    private static void bindSingleSendButton(Activity activity, CommonDialog dialog1, List<JallaLixUser2> authorityList) {
        TextView sendButton = dialog1.findViewById(R.id.yuanFenGirlHello);
        sendButton.setOnClickListener(v -> onSendSingleClick(sendButton, activity, dialog1, authorityList, v));
        updateSendButtonAlpha(dialog1, false);
    }

    /**
     * Binds send for the grid layout, where selection lives in the slot view tags; checkList is
     * null when there were no users.
     */
    private static void bindListSendButton(Activity activity, CommonDialog dialog1, List<JallaLixUser2> authorityList, List<View> checkList) {
        TextView sendButton = dialog1.findViewById(R.id.yuanFenGirlHello);
        sendButton.setOnClickListener(v -> onSendListClick(sendButton, activity, dialog1, authorityList, checkList, v));
        updateSendButtonAlpha(dialog1, false);
    }

    /**
     * Dismisses through DialogManager and then clears the choices. If dismissSafely throws, the
     * exception is printed and the choices are kept. The static dialog field is not cleared here;
     * reset does that.
     */
    private static void dismissDialog(CommonDialog dialog1) {
        if (dialog1 != null) {
            try {
                DialogManager.getInstance().dismissSafely(dialog1);
                clearSelection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects getA() of every user whose getE() is 0, in list order.
     */
    private static ArrayList<Long> collectSelectedIds(List<JallaLixUser2> authorityList) {
        ArrayList<Long> userIdList = new ArrayList<>();
        // A null or empty list returns an empty result; the caller then shows the no-users toast.
        if (authorityList == null || authorityList.size() == 0) {
            return userIdList;
        } else {
            for (int i = 0; i < authorityList.size(); i++) {
                if (authorityList.get(i).getE() == 0) {
                    userIdList.add(authorityList.get(i).getA());
                    Logger.debug("FYuanFenGirlNew", "遍历获取选中的招呼列表ID_" + authorityList.get(i).getA());
                }
            }
            return userIdList;
        }
    }

    /**
     * Sends one request for all users selected in the recycler. The empty-list check runs before
     * the nothing-selected check, so the two cases give different toasts. The request carries the
     * current user's id, the selected ids and all three chosen strings.
     */
    private static void sendSingleHello(Activity activity, CommonDialog dialog1, List<JallaLixUser2> authorityList) {
        List<Long> userIdList = new ArrayList<>();
        userIdList.addAll(collectSelectedIds(authorityList));
        if (authorityList == null || authorityList.isEmpty()) {
            ToastUtil.show("没有可打招呼的用户哦~");
            return;
        } else {
            if (userIdList.isEmpty()) {
                ToastUtil.show("至少选择一个用户进行打招呼哦~");
                return;
            }
        }
        Logger.verbose("打招呼的用户ID列表= " + userIdList);
        SendJallaLixHttpResultV2 result = new SendJallaLixHttpResultV2(AppUtils.getCurrentUserId(), userIdList, voiceHelloText, textHelloText, 0, true, photoHelloText);
        LoadingManager.getInstance().show(activity);
        // The dialog is dismissed after failure as well as success, so the user must reopen it to
        // try again.
        ApiRequests.sendAutoHello(result, null, 0, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int type) {
                super.onFail(msg, code, type);
                LoadingManager.getInstance().dismiss();
                ToastUtil.show(msg);//错误提示
                dismissDialog(dialog1);
            }

            @Override
            public void onSuccess(Object obj, String errCode, int errMsg, int type) {
                super.onSuccess(obj, errCode, errMsg, type);
                LoadingManager.getInstance().dismiss();
                showResultToast(errCode);
                dismissDialog(dialog1);
            }
        });
        Logger.verbose("选中的用户，招呼：文字招呼= " + textHelloText + "_语音招呼= " + voiceHelloText + "_图片招呼= " + photoHelloText);
    }

    /**
     * Grid counterpart of sendSingleHello: it pairs user i with slot i and takes those whose tag
     * is 1. Since bindGirlItems ticks every shown slot, sending without touching anything greets
     * all shown users.
     */
    private static void sendSelectedHello(Activity activity, CommonDialog dialog1, List<JallaLixUser2> authorityList, List<View> checkList) {
        List<Long> userIdList = new ArrayList<>();
        // A null checkList comes from the no-users branch of bindGirlGrid.
        if (checkList == null) {
            ToastUtil.show("没有可打招呼的用户哦~");
            return;
        }
        for (int i = 0; i < authorityList.size(); i++) {
            // Users beyond the shown slots can't be checked: stop collecting and send to the checked ones.
            if (i >= checkList.size()) {
                break;
            } else {
                int t = (int) checkList.get(i).getTag();
                if (t == 1) {//选中
                    JallaLixUser2 data = authorityList.get(i);
                    userIdList.add(data.getA());
                    Logger.warn("选中的用户：" + data.getB());
                }
            }
        }
        // Reached when every shown slot was unticked.
        if (userIdList.size() <= 0) {
            ToastUtil.show("至少选择一个用户进行打招呼哦~");
            return;
        }
        Logger.verbose("打招呼的用户ID列表= " + userIdList);
        SendJallaLixHttpResultV2 result = new SendJallaLixHttpResultV2(AppUtils.getCurrentUserId(), userIdList, voiceHelloText, textHelloText, 0, true, photoHelloText);
        LoadingManager.getInstance().show(activity);
        ApiRequests.sendAutoHello(result, null, 0, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int type) {
                super.onFail(msg, code, type);
                LoadingManager.getInstance().dismiss();
                ToastUtil.show(msg);//错误提示
                dismissDialog(dialog1);
            }

            @Override
            public void onSuccess(Object obj, String errCode, int errMsg, int type) {
                super.onSuccess(obj, errCode, errMsg, type);
                LoadingManager.getInstance().dismiss();
                showResultToast(errCode);
                dismissDialog(dialog1);
            }
        });
        Logger.verbose("选中的用户，招呼：文字招呼= " + textHelloText + "_语音招呼= " + voiceHelloText + "_图片招呼= " + photoHelloText);
    }

    /**
     * Builds a non-cancelable dialog and stores it in the static field before the bind methods
     * run, because they read that field. Device styles A, B and C, plus compact and alternate
     * devices, get the recycler layout; all others get the fixed grid. The greeting config loads
     * asynchronously, so the tabs can't respond until it returns 1, while the dialog itself is
     * shown right away.
     */
    private static void showDialog(Activity activity, JallaLixUserList2 data) {
        dialog = new CommonDialog.Builder(activity).setLayout(DialogLayouts.getFateGirlLayout()).setCancelable(false).build();
        dialog.setOnClickListener(R.id.yuanFenClose, v -> onCloseClick(v));
        if (DeviceChecks.isStyleA() || DeviceChecks.isStyleB() || DeviceChecks.isStyleC() || DeviceChecks.isCompact() || DeviceChecks.isAlternate()) {
            bindGirlRecycler(activity, data);
        } else {
            bindGirlGrid(activity, data);
        }
        final TextView voiceTv = dialog.findViewById(R.id.yuanFenGirlVoice);
        final TextView textTv = dialog.findViewById(R.id.yuanFenGirlText);
        final TextView photoTv = dialog.findViewById(R.id.yuanFenGirlPhoto);
        // Tab label size is 14 on compact or alternate devices and 16 otherwise, scaled through
        // AppUtil.getFontSize.
        int curSize2 = (DeviceChecks.isCompact() || DeviceChecks.isAlternate()) ? 14 : 16;
        float sizeFont2 = AppUtil.getFontSize(AppGlobals.companion.getApplication2(), curSize2);
        voiceTv.setTextSize(sizeFont2);
        textTv.setTextSize(sizeFont2);
        photoTv.setTextSize(sizeFont2);
        EditHelloManager my = new EditHelloManager();
        my.myHelloContentCfg(r -> onHelloCfgLoaded(my, activity, r));
        // A failure to show is printed and swallowed, leaving the dialog built but not visible.
        try {
            dialog.show();//显示动态UI
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the picker panel for one greeting kind; it needs the activity, the dialog and
     * helloCfg, or nothing changes. The tab is styled as open first. The panel then shows either
     * an empty state with a tap-to-edit hint or a list: text and voice use a vertical list with
     * HelloListAdapter mode 0 or 1, and photos use a three-column grid with the title hidden. Each
     * call puts a fresh adapter on the shared RecyclerView.
     */
    private static void setupHelloList(final Activity ac, final CommonDialog dd, final TextView ttvv, final ImageView iivv, int type) {
        if (ac != null && dd != null && helloCfg != null) {
            List<UserHelloContentVoV3> list = getHelloListForType(type);
            updateHelloTabState(dd, ttvv, iivv, true, type);

            RecyclerView recyclerView = dd.findViewById(R.id.yuanFenChoseItemRl);

            View layout = dd.findViewById(R.id.yuanFenChoseItemLayout);
            TextView xzkwTv = dd.findViewById(R.id.yuanFenChoseNull);//选择空白
            TextView yueAddTv = dd.findViewById(R.id.yuanFenChoseNullTv);//语音空值
            TextView mTitleTv = dd.findViewById(R.id.yuanFenTitleTv);//标题
            if (mTitleTv != null) {
                mTitleTv.setVisibility(View.VISIBLE);
                mTitleTv.setText(getTitleText(type));
            }
            // Empty kind: the list layout is hidden and the hint opens the editor. The icon on the
            // empty label is set only on compact or alternate devices.
            if (list == null || list.isEmpty()) {
                if (yueAddTv != null) {
                    yueAddTv.setVisibility(View.VISIBLE);
                    yueAddTv.setText(getEmptyText(type));
                    if (DeviceChecks.isCompact() || DeviceChecks.isAlternate()) {
                        OperatorViewHelper.instance.setTextIcon(yueAddTv, getEmptyIcon(type), 1);
                    }
                }
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
                xzkwTv.setVisibility(View.VISIBLE);
                xzkwTv.setText(getEmptyHint(type));
                xzkwTv.setOnClickListener(v -> onEmptyHelloClick(type, ac, v));
            } else {
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE);
                }
                xzkwTv.setVisibility(View.GONE);
                if (yueAddTv != null) {
                    yueAddTv.setVisibility(View.GONE);
                }
                if (type == 0) {// 文字招呼
                    HelloListAdapter adapter = new HelloListAdapter(list, 0);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ac, LinearLayoutManager.VERTICAL, false));
                    adapter.setOnItemClickListener((adt, v, p) -> onTextHelloItemSelected(list, dd, ttvv, iivv, type, adapter, adt, v, p));
                } else if (type == 2) {
                    if (mTitleTv != null) {
                        mTitleTv.setVisibility(View.GONE);
                    }
                    HelloPhotoAdapter adapter = new HelloPhotoAdapter(list);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(ac, 3, GridLayoutManager.VERTICAL, false));
                    adapter.setOnItemClickListener((adt, v, p) -> onPhotoHelloItemSelected(list, dd, ttvv, iivv, type, adapter, adt, v, p));
                } else {// 语音招呼
                    HelloListAdapter adapter = new HelloListAdapter(list, 1);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ac, LinearLayoutManager.VERTICAL, false));
                    adapter.setOnItemClickListener((adt, v, p) -> onVoiceHelloItemSelected(list, dd, ttvv, iivv, type, adapter, adt, v, p));

                }
            }
        }
    }

    /**
     * Restyles the three tabs after a tab opens (flag true) or closes (flag false). The two other
     * tabs are chosen by type, their label tags are reset to 0, and they revert to the idle look
     * unless a previous pass tagged their arrow "1". Finally, if this tab's kind has a chosen
     * greeting, its label and arrow get the filled style and the arrow is tagged "1".
     */
    private static void updateHelloTabState(CommonDialog dd, TextView ttvv, ImageView iivv, Boolean flag, int type) {
        if (dd == null) {
            return;
        }
        boolean hasOption;
        TextView titleThree;
        TextView titleTwo;
        ImageView arrowThree;
        ImageView arrowTwo;
        // For type 0 the other tabs are voice and photo; for 2 they are voice and text; otherwise
        // text and photo.
        if (type == 0) {
            //文字选项
            arrowTwo = dd.findViewById(R.id.yuanFenGirlVoiceImg);
            titleTwo = dd.findViewById(R.id.yuanFenGirlVoice);
            arrowThree = dd.findViewById(R.id.yuanFenGirlPhotoImg);
            titleThree = dd.findViewById(R.id.yuanFenGirlPhoto);
            hasOption = !TextUtils.isEmpty(textHelloText);
        } else if (type == 2) {
            //图片选项
            arrowTwo = dd.findViewById(R.id.yuanFenGirlVoiceImg);
            titleTwo = dd.findViewById(R.id.yuanFenGirlVoice);
            arrowThree = dd.findViewById(R.id.yuanFenGirlTextImg);
            titleThree = dd.findViewById(R.id.yuanFenGirlText);
            hasOption = !TextUtils.isEmpty(photoHelloText);
        } else {
            arrowTwo = dd.findViewById(R.id.yuanFenGirlTextImg);
            titleTwo = dd.findViewById(R.id.yuanFenGirlText);
            arrowThree = dd.findViewById(R.id.yuanFenGirlPhotoImg);
            titleThree = dd.findViewById(R.id.yuanFenGirlPhoto);
            hasOption = !TextUtils.isEmpty(voiceHelloText);
        }
        // The panel's tag is the open/closed flag that the three tab click handlers read.
        View rightIcon = (FrameLayout) dd.findViewById(R.id.yuanFenChoseItemBg);
        // Open: the panel is visible, and this tab gets the next arrow, a highlighted label, the
        // level-2 icon and tag 1, marking it as the tab the panel shows.
        if (flag) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setTag(1);
            iivv.setImageResource(R.mipmap.leliao_icon_hello_next);
            if (DeviceChecks.isLargeFont()) {
                ttvv.setTextColor(ColorCompat.getColor(R.color.main_color));
                ttvv.setTextSize(AppUtil.getFontSize(AppGlobals.companion.getApplication2(), 18));
            } else {
                ttvv.setTextColor(ColorCompat.getColor(R.color.main_color2));
            }
            ttvv.setTag(1);
            applyHelloIcon(type, ttvv, R.mipmap.leliao_icon_hello_image_2, R.mipmap.leliao_icon_hello_text_2, R.mipmap.leliao_icon_hello_voice_2);
        } else {
            // Closed: the panel is hidden and the label returns to the idle look and level-1 icon.
            // Both tags go to 0, so the next tap on any tab reopens the panel.
            rightIcon.setVisibility(View.GONE);
            rightIcon.setTag(0);
            iivv.setImageResource(R.mipmap.leliao_icon_hello_up);
            if (DeviceChecks.isLargeFont()) {
                ttvv.setTextColor(ColorCompat.getColor(R.color.main_color));
                ttvv.setTextSize(AppUtil.getFontSize(AppGlobals.companion.getApplication2(), 16));
            } else {
                ttvv.setTextColor(ColorCompat.getColor(R.color.color_9C9C9C));
            }
            applyHelloIcon(type, ttvv, R.mipmap.leliao_icon_hello_image_1, R.mipmap.leliao_icon_hello_text_1, R.mipmap.leliao_icon_hello_voice_1);
            ttvv.setTag(0);
        }
        // After this call the other two tabs never own the panel.
        titleTwo.setTag(0);
        titleThree.setTag(0);
        // Large-font mode resets both other arrows and text sizes without checking their "1" tag.
        if (DeviceChecks.isLargeFont()) {
            arrowTwo.setImageResource(R.mipmap.leliao_icon_hello_up);
            arrowThree.setImageResource(R.mipmap.leliao_icon_hello_up);
            titleTwo.setTextSize(AppUtil.getFontSize(AppGlobals.companion.getApplication2(), 16));
            titleThree.setTextSize(AppUtil.getFontSize(AppGlobals.companion.getApplication2(), 16));
        } else {
            // Arrows tagged "1" belong to tabs with a chosen greeting, and those tabs keep their
            // filled style here.
            if (arrowTwo.getTag() != "1") {
                styleHelloTab(type, arrowTwo, titleTwo, 1, 0, 1);
            }
            if (arrowThree.getTag() != "1") {
                styleHelloTab(type, arrowThree, titleThree, 2, 2, 0);
            }
        }

        //打招呼点击红色
        boolean isAlternateColor = DeviceChecks.isAlternate();
        // Filled label colour: color_FF4382 on alternate devices, main_color otherwise.
        int alternateColorRes = R.color.main_color;
        if (isAlternateColor) {
            alternateColorRes = R.color.color_FF4382;
        }
        // Filled arrow and icon set: style A, style B and alternate devices use the ui12
        // resources. Others use the plain level-3 icons, with the ui9 arrow on Ui9 devices and the
        // default up arrow otherwise.
        int rightIconResBlue = R.mipmap.leliao_icon_hello_up;
        boolean isStyleA = DeviceChecks.isStyleA();
        boolean isStyleB = DeviceChecks.isStyleB();
        boolean isAlternate = DeviceChecks.isAlternate();
        int brg_1, brg_2, brg_3;
        if (isStyleA || isStyleB || isAlternate) {
            rightIconResBlue = R.mipmap.leliao_icon_hello_right_ui12;
            brg_1 = R.mipmap.leliao_icon_hello_text_3_ui12;
            brg_3 = R.mipmap.leliao_icon_hello_voice_3_ui12;
            brg_2 = R.mipmap.leliao_icon_hello_image_3_ui12;
        } else {
            boolean isUi9 = DeviceChecks.isUi9();
            brg_1 = R.mipmap.leliao_icon_hello_text_3;
            brg_2 = R.mipmap.leliao_icon_hello_image_3;
            brg_3 = R.mipmap.leliao_icon_hello_voice_3;
            if (isUi9) {
                rightIconResBlue = R.mipmap.leliao_icon_hello_right_ui9;
            }
        }
        // Applied last, so a chosen greeting overrides the open or closed styling above; with flag
        // true the next arrow is replaced as well.
        if (hasOption) {
            ttvv.setTextColor(ColorCompat.getColor(alternateColorRes));
            iivv.setImageResource(rightIconResBlue);
            iivv.setTag("1");
            applyHelloIcon(type, ttvv, brg_2, brg_1, brg_3);
        } else {
            // Tag "0" lets the next pass from another tab restyle this one as idle.
            iivv.setTag("0");
        }
    }

    /**
     * Greeting list per kind from helloCfg: C1 for text, B1 for photo, A1 for voice; type 1 and
     * any unknown type fall to voice. Callers must have checked helloCfg for null.
     */
    private static List<UserHelloContentVoV3> getHelloListForType(int type) {
        switch (type) {
            case 0: // 文字招呼
                return helloCfg.getC1();
            case 2: // 相册招呼
                return helloCfg.getB1();
            default: // 语音招呼
                return helloCfg.getA1();
        }
    }

    /**
     * Panel title per kind; the photo title is set but then hidden by setupHelloList.
     */
    private static String getTitleText(int type) {
        switch (type) {
            case 0: // 文字招呼
                return "选择文字";
            case 2: // 相册招呼
                return "选择相册";
            default: // 语音招呼
                return "选择语音";
        }
    }

    /**
     * Empty-state label per kind, shown above the hint when the list is null or empty.
     */
    private static String getEmptyText(int type) {
        switch (type) {
            case 0: // 文字招呼
                return "暂无文字招呼";
            case 2: // 相册招呼
                return "暂无相册招呼";
            default: // 语音招呼
                return "暂无语音招呼";
        }
    }

    /**
     * Empty-state icon per kind, applied only on compact or alternate devices.
     */
    private static int getEmptyIcon(int type) {
        switch (type) {
            case 0: // 文字招呼
                return R.mipmap.leliao_lib_icon_null_hello_hi;
            case 2: // 相册招呼
                return R.mipmap.leliao_lib_icon_null_common_bdxy_photo;
            default: // 语音招呼
                return R.mipmap.leliao_lib_icon_null_hello_voice;
        }
    }

    /**
     * Tappable hint under an empty list; onEmptyHelloClick opens the matching editor for the same
     * type.
     */
    private static String getEmptyHint(int type) {
        switch (type) {
            case 0: // 文字招呼
                return "点击添加文字招呼";
            case 2: // 相册招呼
                return "点击去上传相册招呼";
            default: // 语音招呼
                return "点击去录制语音招呼";
        }
    }
}
