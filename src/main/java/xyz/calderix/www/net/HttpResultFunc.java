package xyz.calderix.www.net;

import android.text.TextUtils;

import rx.d.p;

public class HttpResultFunc<T> implements p<HttpResult<T>, T> {

    @Override
    public T a(HttpResult<T> httpResult) {
        if (!TextUtils.isEmpty(httpResult.getError())) {
            throw new ApiException(httpResult.getError());
        }
        return httpResult.getContent();
    }
}
