/*
 * Holds, in one process-wide instance, the state shared by the post detail page: ids, the current
 * post model and three callbacks. load() fetches the post detail for the logged-in user. It posts
 * the comment count as an event and then hands the DynamicDetailRespond to the registered
 * callback. recycle() clears every field so the next page starts empty.
 */
package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.DynamicDetailDynamicInfo;
import com.jaltavel.baselibrary.bean.DynamicDetailRequest;
import com.jaltavel.baselibrary.bean.DynamicDetailRespond;
import com.jaltavel.baselibrary.bean.PersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.CallbackIntStringBoolean;

import hc.EventCenter;

import event.DynamicCommentCountEvent;

import app.common.CommonUtils;
import app.common.Logger;
import app.common.ToastUtil;

import app.api.ApiCallback;
import app.api.ApiRequests;

public class DynamicDetailPageData {
    private final String TAG = "DynamicDetailPageData_";

    //页面控制相关
    private Long userId;//用户id
    private String dynamicId; //动态id
    private PersonaDynamicRespond dynamicRespond;//动态数据对象
    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile DynamicDetailPageData ourInstance = null;
    private CallbackIntStringBoolean likeCommentBack;
    private CallbackInt dynamicCommentCallback;

    private DynamicDetailPageData() {
    }

    public CallBackObj getCallback() {
        return callback;
    }

    public CallbackInt getDynamicCommentCallback() {
        return dynamicCommentCallback;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public PersonaDynamicRespond getDynamicRespond() {
        return dynamicRespond;
    }

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from creating two instances.
     */
    public static DynamicDetailPageData getInstance() {
        if (ourInstance == null) {
            synchronized (DynamicDetailPageData.class) {
                if (ourInstance == null) {
                    ourInstance = new DynamicDetailPageData();
                }
            }
        }
        return ourInstance;
    }

    public CallbackIntStringBoolean getLikeCommentBack() {
        return likeCommentBack;
    }

    public Long getUserId() {
        return userId;
    }

    public void load(long userId, String dynamicId) {
        // The request carries the logged-in user's id and the given dynamicId.
        DynamicDetailRequest request = new DynamicDetailRequest(CommonUtils.getCurrentUserId(), dynamicId);
        ApiRequests.getDynamicDetail(request, new ApiCallback() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int classCode) {
                super.onSuccess(obj, msg, code, classCode);
                Logger.log(TAG + "刷新评论数据 拉取数据成功");

                // Only a non-null DynamicDetailRespond is handled. When no callback is set, for
                // example after recycle, the response is dropped and no count event is posted.
                if (obj != null && obj instanceof DynamicDetailRespond) {

                    if (null == callback) {
                        return;
                    }

                    DynamicDetailDynamicInfo dynamic = ((DynamicDetailRespond) obj).getB();
                    if (dynamic != null) {
                        // dynamicId here is the load argument, not the field, and the count is the
                        // post's getG value.
                        DynamicCommentCountEvent event = new DynamicCommentCountEvent(dynamicId, dynamic.getG());
                        EventCenter.getDefault().post(event);
                    }

                    Logger.log(TAG + "刷新评论数据 回调刷新");
                    // callback is read when the response arrives, so a receiver replaced in the
                    // meantime gets the result.
                    callback.onBack(obj);
                }
            }

            @Override
            public void onFail(String msg, int code, int type) {
                super.onFail(msg, code, type);
                // On failure only the message is shown; no callback runs.
                ToastUtil.showToast(msg);
            }
        });
    }

    //回收资源
    public void recycle() {
        userId = 0l;
        dynamicId = null;
        dynamicRespond = null;
        callback = null;
        likeCommentBack = null;
        dynamicCommentCallback = null;
    }

    /**
     * Detail-response receiver, set by the detail page in initData and cleared in recycle.
     */
    private CallBackObj callback;

    //设置回调
    public void setCallback(CallBackObj callback) {
        this.callback = callback;
    }

    public void setDynamicCommentCallback(CallbackInt dynamicCommentCallback) {
        this.dynamicCommentCallback = dynamicCommentCallback;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setDynamicRespond(PersonaDynamicRespond dynamicRespond) {
        this.dynamicRespond = dynamicRespond;
    }

    public void setLikeCommentBack(CallbackIntStringBoolean likeCommentBack) {
        this.likeCommentBack = likeCommentBack;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
