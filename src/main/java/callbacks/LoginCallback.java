package callbacks;

import com.jaltavel.baselibrary.bean.LoginRequest;

/** Receives the login request built from the page's input. */
public interface LoginCallback {
    void onRequest(LoginRequest loginRequest);
}
