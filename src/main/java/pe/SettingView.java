package pe;

import com.jaltavel.baselibrary.bean.SettingInfo;

/** A page showing the account settings SetPresenter loads. */
public interface SettingView {
    void showError(int code, int subCode, String msg);

    void showLoading();

    void hideLoading();

    void getSettingInfoSuccess(SettingInfo settingInfo);
}
