package com.jaltavel.baselibrary.utils.http.api;

/**
 * The app server's Retrofit service, created by RetrofitHelper.service(). The code names no paths:
 * each call posts its bean to the path of its own name.
 */
public interface ApiServiceNew {
}
