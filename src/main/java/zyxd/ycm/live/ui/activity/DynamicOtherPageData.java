package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.PersonaDynamicRequest;
import com.jaltavel.baselibrary.bean.PersonaDynamicRespond;
import com.jaltavel.baselibrary.bean.PersonaDynamicRespondList;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.common.CommonUtils;
import app.common.Logger;
import zyxd.ycm.live.mvp.presenter.FindPresenter;

/**
 * Keeps the list of another user's dynamics and hands it to the callback on the main thread, with
 * whether the server's last page has been read (loadEnd).
 */
public class DynamicOtherPageData {

    /** Told with the whole list held so far. */
    public interface Callback {
        void onResult(List<PersonaDynamicRespond> list, boolean loadEnd);
    }

    private final List<PersonaDynamicRespond> dataList = new ArrayList<>();
    private Callback callback;
    private int currentPage = 1;
    private boolean loadEnd;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Page 1 of userId's dynamics replaces the list; showLoading is the caller's wish, the list has no loader. */
    public void getRefresh(long userId, boolean showLoading) {
        currentPage = 1;
        loadEnd = false;
        new FindPresenter().getPersonaDynamic(new PersonaDynamicRequest(CommonUtils.getUserId(), userId, currentPage), new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                PersonaDynamicRespondList page = (PersonaDynamicRespondList) data;
                if (page != null) {
                    currentPage = page.getCurrentPage();
                    loadEnd = currentPage >= page.getTotalPage();
                    if (currentPage <= 1) dataList.clear();
                    if (page.getList() != null) dataList.addAll(page.getList());
                }
                deliver();
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                Logger.log("DynamicOtherPageData_动态获取失败：" + msg);
                deliver();
            }
        });
    }

    private void deliver() {
        if (callback != null) callback.onResult(dataList, loadEnd);
    }

    public void recycleRes() {
        dataList.clear();
        callback = null;
        currentPage = 1;
        loadEnd = false;
    }
}
