package com.jaltavel.baselibrary.event;

/**
 * 成功登录之后发布的事件
 */
public final class LoginSuccessEvent {
}
