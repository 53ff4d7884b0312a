package com.jaltavel.baselibrary.utils.http.rx

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Scheduler pairs for compose().
 */
object SchedulerUtils {
    /** Subscribe on the io pool, deliver on the main thread. */
    fun <T> ioToMain(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
