// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA: the third-party platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN
}
