package zyxd.ycm.live.mvp.presenter;

import com.jaltavel.baselibrary.bean.LikeDynamicRequest;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.contract.HomeView;

/** Home-page calls for a HomeView: liking a dynamic in a list. */
public class HomePresenter {
    private HomeView view;

    public void attachView(HomeView view) {
        this.view = view;
    }

    /** Likes or unlikes (request's c: 1 like, 2 unlike); a failure goes to the view's showError. */
    public void likeDynamic(LikeDynamicRequest request) {
        ApiRequests.likeDynamic(request, new ApiCallback() {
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
