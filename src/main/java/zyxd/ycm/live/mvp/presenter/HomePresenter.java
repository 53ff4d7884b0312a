package zyxd.ycm.live.mvp.presenter;

import com.jaltavel.baselibrary.bean.DynamicDetailDynamicInfo;
import com.jaltavel.baselibrary.bean.DynamicDetailRequest;
import com.jaltavel.baselibrary.bean.DynamicDetailRespond;
import com.jaltavel.baselibrary.bean.LikeDynamicRequest;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.CommonUtils;
import app.contract.HomeView;
import event.DynamicUpdateEvent;
import hc.EventCenter;

/** Home-page calls for a HomeView: liking a dynamic in a list. */
public class HomePresenter {
    private HomeView view;

    public void attachView(HomeView view) {
        this.view = view;
    }

    /**
     * Likes or unlikes (request's c: 1 like, 2 unlike); a failure goes to the view's showError. Once
     * the server took it, the dynamic's like state and count are read anew and posted as a
     * DynamicUpdateEvent for the lists showing it.
     */
    public void likeDynamic(LikeDynamicRequest request) {
        ApiRequests.likeDynamic(request, new ApiCallback() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int type) {
                super.onSuccess(obj, msg, code, type);
                ApiRequests.getDynamicDetail(new DynamicDetailRequest(CommonUtils.getCurrentUserId(), request.getB()), new ApiCallback() {
                    @Override
                    public void onSuccess(Object obj, String msg, int code, int type) {
                        super.onSuccess(obj, msg, code, type);
                        DynamicDetailDynamicInfo dynamic = obj instanceof DynamicDetailRespond ? ((DynamicDetailRespond) obj).getB() : null;
                        if (dynamic != null) {
                            EventCenter.getDefault().post(new DynamicUpdateEvent(request.getB(), dynamic.getH(), dynamic.getF()));
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg, int code, int type) {
                super.onFail(msg, code, type);
                if (view != null) {
                    view.showError(code, type, msg);
                }
            }
        });
    }
}
