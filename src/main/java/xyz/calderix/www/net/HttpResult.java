/*
 * Generic envelope that every call in the api interfaces is parsed into. T is set per call, and
 * the raw type is used where no content is expected.
 */
package xyz.calderix.www.net;

/**
 * 接口返回的外层结构：失败时 error 带有错误信息，成功时 content 带有数据。
 */
public class HttpResult<T> {
    private String error;
    private T content;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
