package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.PhoneCodeRequest;

import app.api.ApiCallback;

/**
 * 手机号相关接口
 */
public interface LoginByPhoneImpl {

    /**
     * 获取验证码
     */
    void getTelCode(PhoneCodeRequest phoneCodeRequest, ApiCallback callback);


}
