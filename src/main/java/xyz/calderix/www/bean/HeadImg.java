/*
 * Holds the url field parsed from an upload response.
 */
package xyz.calderix.www.bean;

/**
 * 描述: 上传图片后返回的地址
 */

public class HeadImg {
    private String url;

    public String getUrl() {
        return url;
    }
}
