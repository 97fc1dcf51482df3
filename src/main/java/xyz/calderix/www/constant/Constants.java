/*
 * Shared keys and codes used across the app: event codes, platform and type names, request codes,
 * modes, and the task keys counted through incrementTaskCount, such as TASK_COMMENT and TASK_ZAN
 * in WorkReplyActivity.
 */
package xyz.calderix.www.constant;

public class Constants {

    /**
     * Task keys are plain strings passed to AppPreferences.incrementTaskCount; changing a value
     * separates it from any counts stored under the old key.
     */
    public static final String TASK_SEND = "taskSend";
    /**
     * The codes run one after another from 1000 to EVENT_CODE_15 at 1014, so each value is
     * distinct and the next free one is 1015.
     */
    public static final int EVENT_CODE_1 = 1000;
    public static final int EVENT_CODE_2 = 1001;
    public static final int EVENT_CODE_3 = 1002;
    public static final int EVENT_CODE_4 = 1003;
    public static final int EVENT_CODE_5 = 1004;
    public static final int EVENT_CODE_6 = 1005;
    public static final int EVENT_CODE_7 = 1006;
    public static final int EVENT_CODE_8 = 1007;
    public static final int EVENT_CODE_9 = 1008;
    public static final int EVENT_CODE_10 = 1009;
    public static final int EVENT_CODE_11 = 1010;
    public static final int EVENT_CODE_12 = 1011;
    public static final int EVENT_CODE_13 = 1012;
    public static final int EVENT_CODE_14 = 1013;
    public static final int EVENT_CODE_15 = 1014;

    public static final String MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";
    public static final String MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_SECRET = "YOUR_QQ_APP_SECRET";
    /**
     * Platform names are string keys, and code that compares them needs the exact spelling.
     */
    public static final String PLATFORM_QQ = "qq";
    public static final String PLATFORM_QQ_ZONE = "qqZone";
    public static final String PLATFORM_WECHAT = "wechat";
    public static final String PLATFORM_WECHAT_MOMENTS = "wechatMoments";

    /**
     * Two distinct request codes, 101 and 102, so results from the two requests can be told apart.
     */
    public static final int REQUEST_QQ = 101;
    public static final int REQUEST_WECHAT = 102;

    /**
     * The modes are the integers 1 to 3.
     */
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
    /**
     * Type names are lowercase string keys.
     */
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_COURSE = "course";
    public static final String TYPE_USER = "user";

    //任务类型
    public static final String TASK_FOLLOW = "taskFollow";
    /**
     * WorkReplyActivity counts this key once for each like, on the top comment or on a reply.
     */
    public static final String TASK_ZAN = "taskZan";
    public static final String TASK_COLLECT = "taskCollect";
    public static final String TASK_ANSWER = "taskAnswer";
    /**
     * WorkReplyActivity counts this key in hideLoading after a reply is published.
     */
    public static final String TASK_COMMENT = "taskComment";
    public static final String TASK_QUESTION = "taskQuestion";
    public static final String TASK_NOTE = "taskNote";
    public static final String TASK_SHARE = "taskShare";

}
