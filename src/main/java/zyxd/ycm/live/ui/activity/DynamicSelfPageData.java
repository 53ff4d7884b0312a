/*
 * Loads the current user's own dynamics page by page through ApiRequests.requestMyDynamics and
 * keeps them in dataList. Each new page is merged in without repeating a dynamic ID. The list and
 * a has-more flag are then passed to the DataCallback on the main thread. getRefresh starts again
 * at page 1 and getMore moves to the next page, and both send the request from a new background
 * thread. On success currentPage and totalPage take the server's values, and on failure the page
 * counter steps back. delete and recycleRes change the same shared list and counters.
 */
package zyxd.ycm.live.ui.activity;

import android.text.TextUtils;

import com.jaltavel.baselibrary.bean.DynamicMineRequest;
import com.jaltavel.baselibrary.bean.PersonaDynamicRespond;
import com.jaltavel.baselibrary.bean.PersonaDynamicRespondList;

import java.util.ArrayList;
import java.util.List;

import je.DataCallback;

import app.common.AppConfig;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;

import app.api.ApiCallback;
import app.api.ApiRequests;

public class DynamicSelfPageData {
    /**
     * Page sent with the next request: getMore raises it before requesting, a failure lowers it
     * again, and a successful response replaces it with the server's page.
     */
    private int currentPage = 0; //当前请求动态数据的页数
    public final List<PersonaDynamicRespond> dataList = new ArrayList<>();//总集合，
    private DataCallback callback;
    /**
     * Stays at 20 until a response supplies the real page count.
     */
    private int totalPage = 20;
    private boolean hasMOre = true; // cleared once the server's last page has been read
    /**
     * The request is sent from a new thread each time, so the response callbacks may run off the
     * main thread; refreshPage and the posted merge bring delivery back to the main thread.
     */
    private void init(long id) {
        new Thread(() -> {
            Logger.log("初始化");
            startRequest(id);
        }).start();
    }

    /**
     * Adds only entries whose dynamic ID is not already held, e.g. held IDs a,b and result a,c
     * gives a,b,c. A null or empty result still calls refreshPage, so the page always gets an
     * answer.
     */
    private void parseData(List<PersonaDynamicRespond> resultList) {
        if (resultList == null || resultList.size() == 0) {
            refreshPage();
            return;
        }
        // With nothing held, such as after a refresh, the whole page is taken without ID checks.
        if (dataList.size() == 0) {
            dataList.addAll(resultList);
        } else {
            boolean hasObj;
            boolean isNeed2Add2List;
            List<PersonaDynamicRespond> tmpList = new ArrayList<>(dataList);
            for (PersonaDynamicRespond objTem : resultList) {
                hasObj = false;
                for (PersonaDynamicRespond objDest : tmpList) {
                    if (TextUtils.equals(objTem.getDynamicId(), objDest.getDynamicId())) {
                        hasObj = true;
                        break;
                    }
                }
                isNeed2Add2List = !hasObj;
                if (isNeed2Add2List) {
                    dataList.add(objTem);
                }
            }
        }
        refreshPage();
    }

    /**
     * The callback is read when the result is delivered, so after recycleRes has cleared it the
     * delivery is skipped.
     */
    private void refreshPage() {
        Logger.log("当前动态用户数据大小：" + dataList.size());
        if (CommonUtils.isMainThread()) {
            DataCallback cb = getCallback();
            if (cb != null) {
                cb.onResult(dataList, hasMOre);
            }
        } else {
            PageRegistry.mainHandler.post(() -> {
                DataCallback cb = getCallback();
                if (cb != null) {
                    cb.onResult(dataList, hasMOre);
                }
            });
        }
    }

    /**
     * The request uses the logged-in user's ID from CommonUtils and the current page number; the
     * other three numeric fields are sent as 0.
     */
    private void startRequest(long id) {
        ApiRequests.requestMyDynamics(new DynamicMineRequest(CommonUtils.getUserId(), currentPage,0, 0, 0), new ApiCallback() {
            @Override
            public void onFail(String res, int code, int action) {
                super.onFail(res, code, action);
                // Stepping back lets the next getMore ask for the same page again, e.g. a failed
                // page 3 leaves currentPage at 2 and the next getMore requests 3.
                currentPage--;
                refreshPage();
            }

            @Override
            public void onSuccess(Object reqObject, String res, int code, int action) {
                super.onSuccess(reqObject, res, code, action);
                if (reqObject == null) {
                    refreshPage();
                    return;
                }
                PersonaDynamicRespondList personaDynamicRespond = (PersonaDynamicRespondList) reqObject;
                totalPage = personaDynamicRespond.getTotalPage();
                currentPage = personaDynamicRespond.getCurrentPage();
                // More pages exist only while the server's page is before its last page (hasMOre
                // was never cleared, so "load more" asked past the end without stopping).
                hasMOre = currentPage < totalPage;
                List<PersonaDynamicRespond> result = personaDynamicRespond.getList();
                AppConfig.mineDynamicExtra = personaDynamicRespond.getExtra();
                Logger.log("当前动态用户数据大小 result：" + result.size());
                if (result.size() > 0) {
                    // The clear and merge are posted to the main handler, so they run on the main
                    // thread, the same thread that delivers the callbacks.
                    PageRegistry.mainHandler.post(() -> {
                        // A server page of 1 replaces the list instead of merging into it.
                        if (currentPage == 1) {
                            dataList.clear();
                        }
                        parseData(result);
                    });
                } else {
                    refreshPage();
                }
            }
        });
    }

    /**
     * Ignores an empty ID or an empty list. It returns right after the first removal, because
     * going on with the for-each loop over the changed list would throw
     * ConcurrentModificationException.
     */
    public void delete(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        for (PersonaDynamicRespond dynamicInfo : dataList) {
            if (dynamicInfo == null) {
                continue;
            }
            if (TextUtils.equals(id, dynamicInfo.getDynamicId())) {
                dataList.remove(dynamicInfo);
                refreshPage();
                return;
            }
        }
    }

    public DataCallback getCallback() {
        return callback;
    }

    /**
     * currentPage is raised before the request, so a failed request must lower it again, as onFail
     * does.
     */
    public void getMore(long id) {
        // At the last page nothing more is requested; the page is told again that no more exists.
        if (!hasMOre) {
            refreshPage();
            return;
        }
        currentPage++;
        init(id);
    }

    /**
     * Resets the counters and the has-more flag and empties the list before requesting page 1, so
     * the first callback shows only fresh data.
     */
    public void getRefresh(long id) {
        currentPage = 1;

        hasMOre = true;
        totalPage = 20;
        dataList.clear();
        init(id);
    }

    /**
     * Clearing the callback means any request still running delivers to nobody.
     */
    public void recycleRes() {
        dataList.clear();
        currentPage = 1;
        callback = null;
        hasMOre = true;
        totalPage = 20;
    }

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }
}
