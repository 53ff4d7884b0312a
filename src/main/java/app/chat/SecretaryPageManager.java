/*
 * Fills a system-secretary screen. showMessages reads the list from SecretaryMessageManager and
 * inflates one item view per message into R.id.system_content_container, setting time, title and
 * content. It then turns keywords into clickable links and shows an optional image. A tap on a
 * keyword opens a web page when its target contains "http" and a persona page otherwise; a tap on
 * the image opens its jump URL. initView sets up the title bar, whose back action finishes the
 * activity.
 */
package app.chat;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.SystemSecretaryRes;

import java.util.Date;
import java.util.List;
import java.util.Map;

import callback.BackClickCallback;

import app.common.CommonUtils;
import app.common.AppUtils;
import app.common.ImageLoader;
import app.common.ImageStyle;
import app.common.Logger;
import app.common.ToastUtil;

import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

public class SecretaryPageManager {
    private static volatile SecretaryPageManager instance;

    private SecretaryPageManager() {
    }

    public static SecretaryPageManager getInstance() {
        if (instance == null) {
            synchronized (SecretaryPageManager.class) {
                if (instance == null) {
                    instance = new SecretaryPageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Skips activities already finishing; exceptions are printed rather than rethrown.
     */
    private static void finishActivity(Activity activity, BackClickCallback callback) {
        try {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void initView(Activity activity) {
        AppUtil.initBackView(activity, "系统小秘书", 0, false, callback -> finishActivity(activity, callback));
    }

    public void showMessages(Activity activity) {
        List<SystemSecretaryRes> messages = SecretaryMessageManager.getInstance().getMessages();
        // A null or empty list only shows a toast and leaves the container as it is.
        if (messages == null || messages.size() == 0) {
            ToastUtil.show("暂无消息~");
            return;
        }

        LinearLayout linearLayout = activity.findViewById(R.id.system_content_container);


        for (SystemSecretaryRes item : messages) {
            View contentView = activity.getLayoutInflater().inflate(R.layout.leliao_secretary_info_item, null);
            long timeStamp = item.getTimeStamp();
            // The stored timestamp is in seconds, so it is multiplied by 1000 to give the
            // milliseconds formatTime expects.
            String timeString = AppUtils.formatTime(new Date(timeStamp * 1000).getTime(), "yyyy-MM-dd HH:mm");
            TextView textView = contentView.findViewById(R.id.systemTime);
            textView.setText(timeString);
            String msgTitle = item.getMsgTitle();
            TextView titleTextView = contentView.findViewById(R.id.systemTitle);
            titleTextView.setText(msgTitle);
            String msgContent = item.getMsgContent();
            TextView contentTextView = contentView.findViewById(R.id.systemContent);
            contentTextView.setText(msgContent);
            // The view is added before highlighting and image binding; those steps only change
            // views already in the layout.
            linearLayout.addView(contentView);

            //处理高亮
            List<String> highlightList = item.getHighlightText();
            Map<String, String> map = item.getHighlightTextMap();
            // Highlighting needs both a non-empty keyword list and a non-empty target map;
            // otherwise the plain text set above stays.
            if (highlightList != null && highlightList.size() > 0 && map != null && map.size() > 0) {
                highlightKeywords(activity, contentTextView, msgContent, highlightList, map);
            }
            //加载图片
            bindImage(activity, contentView, item);
        }
    }

    /**
     * Only the first occurrence of each keyword is linked. For example, the keyword "here" in "go
     * here, here" gets a span from 3 to 7, and the second "here" stays plain.
     */
    public void highlightKeywords(Activity activity, TextView textView, String content, List<String> keywords, Map<String, String> map) {

        SpannableString spannable = new SpannableString(content);

        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) continue;
            int startIndex = content.indexOf(keyword);
            // Keywords not found in the content are skipped rather than failing.
            if (startIndex < 0) continue;
            int endIndex = startIndex + keyword.length();

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Logger.debug("点击高亮文本内容:" + keyword);
                    // The target is looked up at tap time, so a keyword missing from the map makes
                    // the tap do nothing.
                    String jumpPageStr = map.get(keyword);
                    if (TextUtils.isEmpty(jumpPageStr)) return;
                    // Any target containing "http" is treated as a web link; anything else is
                    // converted with AppUtil.toLong and opened as a persona page.
                    if (jumpPageStr.contains("http")) {
                        AppUtil.jumpToMyWebPage(activity, jumpPageStr, false);
                    } else {
                        util.PersonaNavigator.openPersonaPage(activity, AppUtil.toLong(jumpPageStr), 0, "");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Every link is drawn in the same fixed colour with no underline.
                    ds.setColor(Color.parseColor("#0BB6FF"));
                    ds.setUnderlineText(false);
                }
            };
            spannable.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bindImage(Activity activity, View contentView, SystemSecretaryRes item) {
        //处理图片
        String imgUrl = item.getImgUrl();
        // With no image URL the image view keeps its inflated visibility and gets no click
        // listener.
        if (TextUtils.isEmpty(imgUrl)) return;
        ImageView imageView = contentView.findViewById(R.id.systemPic);
        imageView.setVisibility(View.VISIBLE);
        // Channel type 0 uses loadTransformed and every other channel uses loadTransformedRes,
        // both with ImageStyle.ALL and 8.
        if (CommonUtils.getChannelType() == 0) {
            ImageLoader.loadTransformed(imageView, imgUrl, ImageStyle.ALL, 8);
        } else {
            ImageLoader.loadTransformedRes(imageView, imgUrl, ImageStyle.ALL, 8);
        }
        imageView.setOnClickListener(v -> jumpToImagePage(item, activity, v));
    }

    private static void jumpToImagePage(SystemSecretaryRes item, Activity activity, View v) {
        String imgJumpUrl = item.getImgJumpUrl();
        // An empty jump URL makes the image tap do nothing.
        if (!TextUtils.isEmpty(imgJumpUrl)) {
            AppUtil.jumpToMyWebPage(activity, imgJumpUrl, false);

        }
    }
}
