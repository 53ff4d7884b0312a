/*
 * Singleton behind LoginByPhoneImpl that passes each verification-code request and its callback
 * straight to ApiRequests.requestTelCode.
 */
package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.PhoneCodeRequest;

import app.api.ApiCallback;
import app.api.ApiRequests;

public class LoginByPhoneManager implements LoginByPhoneImpl {

    private static volatile LoginByPhoneManager ourInstance;

    /**
     * Double-checked locking on the volatile field creates a single instance even under concurrent
     * first calls.
     */
    public static LoginByPhoneManager getInstance() {
        if (ourInstance == null) {
            synchronized (LoginByPhoneManager.class) {
                if (ourInstance == null) {
                    ourInstance = new LoginByPhoneManager();
                }
            }
        }
        return ourInstance;
    }

    private LoginByPhoneManager() {
    }

    @Override
    public void getTelCode(PhoneCodeRequest phoneCodeRequest, ApiCallback callback) {
        ApiRequests.requestTelCode(phoneCodeRequest, callback);
    }
}
