package com.jaltavel.baselibrary.utils.http.function;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: resubscribes up to 3 times, 1 s after each error; the 4th error goes on to the
 * subscriber.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries = 3;
    private final long delayMillis = 1000;
    private int retryCount;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(throwable -> ++retryCount <= maxRetries
                ? Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                : Observable.error(throwable));
    }
}
