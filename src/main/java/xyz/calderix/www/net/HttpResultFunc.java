/*
 * Unwraps an HttpResult inside an Rx map step. A non-empty error is thrown as an ApiException,
 * which ends in ApiSubscriber.onError, and otherwise the content is passed on.
 */
package xyz.calderix.www.net;

import android.text.TextUtils;

import rx.functions.Func1;

public class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

    @Override
    public T call(HttpResult<T> httpResult) {
        if (!TextUtils.isEmpty(httpResult.getError())) {
            throw new ApiException(httpResult.getError());
        }
        return httpResult.getContent();
    }
}
