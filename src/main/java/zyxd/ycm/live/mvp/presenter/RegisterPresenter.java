/*
 * Builds a PhoneCodeRequest from the phone and type held in a Code and sends it through
 * ApiRequests.requestTelCode. The callback hands the status and message to the attached
 * ContactView. attachView has to run before the answer arrives, because the callback reads the
 * view field only then and does nothing when it is null.
 */
package zyxd.ycm.live.mvp.presenter;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.PhoneCodeRequest;

import app.api.ApiCallback;
import app.api.ApiRequests;
import contract.ContactView;
import zyxd.ycm.live.mvp.bean.Code;

/**
 * Asks the server to send an SMS verification code; the answer goes to the attached ContactView.
 */
public class RegisterPresenter {
    private ContactView view;
    private Activity context;

    public void attachView(ContactView view) {
        this.view = view;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void requestCode(Code code) {
        ApiRequests.requestTelCode(new PhoneCodeRequest(code.getPhone(), code.getType()), new ApiCallback() {
            @Override
            public void onSuccess(Object result, String msg, int status, int flag) {
                super.onSuccess(result, msg, status, flag);
                // The view gets only status and message. Result and flag go no further than the
                // base ApiCallback.
                if (view != null) view.onSuccess(status, msg);
            }

            @Override
            public void onFail(String msg, int status, int flag) {
                super.onFail(msg, status, flag);
                if (view != null) view.onFail(status, msg);
            }
        });
    }
}
