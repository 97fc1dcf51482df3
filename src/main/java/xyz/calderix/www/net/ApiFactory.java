/*
 * Returns an implementation of an API interface, such as NewsApi, for the main server in one
 * static call through the HttpUtils instance.
 */
package xyz.calderix.www.net;

/**
 * 不经 BasePresenter 取得主服务器上的接口服务。HttpUtils 不使用传入的 Context，故此处传 null。
 */
public class ApiFactory {

    public static <T> T create(Class<T> service) {
        return HttpUtils.getInstance(null).createApi(service);
    }
}
