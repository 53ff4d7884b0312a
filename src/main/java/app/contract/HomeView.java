/*
 * Loading toggles, error reports with code and type, a banner list for a location, and a failed
 * heart upload.
 */
package app.contract;

import com.jaltavel.baselibrary.bean.BannerList;

/** What HomePresenter tells its page. */
public interface HomeView {
    void showLoading();

    void hideLoading();

    void showError(int errorCode, int errorType, String msg);

    void getbannerListSuccess(BannerList bannerList, int location);

    void uploadHeartFail();
}
