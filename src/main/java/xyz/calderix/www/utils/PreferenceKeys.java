/*
 * Lists the entry names used in the shared preference file. AppPreferences imports them
 * statically, and renaming a value would leave data saved under the old name unread.
 */
package xyz.calderix.www.utils;

public final class PreferenceKeys {

    //每日任务
    public static final String TASK_FOLLOW = "task_follow";//关注(20)
    public static final String TASK_ZAN = "task_zan";//点赞(20)
    public static final String TASK_COLLECT = "task_collect";//收藏(20)
    public static final String TASK_ANSWER = "task_answer";//回答(20)
    public static final String TASK_COMMENT = "task_comment";//评论(30)
    public static final String TASK_QUESTION = "task_question";//提问(30)
    public static final String TASK_NOTE = "task_note";//笔记(30)
    public static final String TASK_SHARE = "task_share";//分享(50)
    public static final String TASK_SEND = "task_send";//动态(50)

    /**
     * Read as a long by clearExpiredLogin, which removes it together with the profile once more
     * than 90 days have passed.
     */
    public static final String LOGIN_DATE = "login_date";

    /**
     * Profile keys written together by saveUserInfo. Every value, the counts included, is stored
     * as a String.
     */
    public static final String USER_ID = "userId";
    public static final String PHONE = "phone";
    public static final String NICK_NAME = "nickName";
    public static final String HEAD_IMG = "headImg";
    public static final String SCORE = "score";
    public static final String VIP ="vip";
    public static final String SIGN="sign"; // 个人签名
    public static final String VIP_END_TIME = "vipEndTime";
    public static final String USER_STATUS = "userStatus";
    public static final String ADD_TIME = "addTime";
    public static final String SEX = "sex";
    public static final String ATTENTION_NUM = "attentionNum";
    public static final String FANS_NUM = "fansNum";
    public static final String COLLECTION_NUM = "collectionNum";
    public static final String IDENTITY = "identity";

    public static final String VERSION_CODE_LATEST = "versionCodeLatest";
    public static final String API_DATE = "api_date";
    public static final String API_KEY = "apiKey";
    /**
     * Holds the search history as a JSON array string.
     */
    public static final String SEARCH_KEY = "search_key";

    public static final String IS_VERSION_FOR_300="is_version_for_300";
    public static final String AD_LIST = "ad_list";

    public static final String IS_PUSH_OPEN="is_push_open"; // 推送开关

    public static final String IS_WXPAY_SUCCESS="is_wxpay_success";
    public static final String IS_CAN_NOTIFICATION = "isCanNotification";
    /**
     * Holds the TimeUtils2.getToday() string from the last reset; a different day triggers the
     * next reset.
     */
    public static final String TASK_DAILY_DATE="task_daily_date";


}
