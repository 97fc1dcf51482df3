/*
 * Keeps app settings and a cached user profile in one private SharedPreferences file, reached
 * through a process-wide singleton. initialize must run once with a Context before getInstance,
 * which throws IllegalStateException until then. Typed get and set helpers write each value with
 * its own synchronous commit. On top of them sit a profile snapshot stored under the
 * PreferenceKeys profile keys, a most-recent-first search history stored as a Gson JSON array, and
 * nine per-day task counters. Before the counters are read or raised, the stored date is compared
 * with TimeUtils2.getToday() and every counter is zeroed when the day has changed.
 */
package xyz.calderix.www.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import xyz.calderix.www.bean.DailyTask;
import xyz.calderix.www.bean.UserInfo;

import static xyz.calderix.www.utils.PreferenceKeys.*;

public class AppPreferences
{
    private static final String PREFS_NAME = "artv_info";

    /**
     * Set once by initialize and then kept; later initialize calls, even with a different Context,
     * leave it unchanged.
     */
    private static AppPreferences instance;
    private final SharedPreferences prefs;

    /**
     * Private, so the only instance is the one initialize creates; MODE_PRIVATE keeps the file to
     * this app.
     */
    private AppPreferences(final Context context)
    {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized like getInstance, so two threads cannot both see null and create two instances;
     * the first Context passed is the one that is kept.
     */
    public static synchronized void initialize(final Context context)
    {
        if (instance == null)
        {
            instance = new AppPreferences(context);
        }
    }

    public static synchronized AppPreferences getInstance()
    {
        if (instance == null)
        {
            throw new IllegalStateException(AppPreferences.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }

        return instance;
    }

    /**
     * All fields go through one editor and one commit, so they are written together and the call
     * blocks until the write finishes. A null getter value passed to putString removes that key,
     * so a later getUserInfo returns its default.
     */
    public void saveUserInfo(UserInfo userInfo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(USER_ID,userInfo.getUserId());
        editor.putString(PHONE,userInfo.getPhone());
        editor.putString(NICK_NAME,userInfo.getNickName());
        editor.putString(HEAD_IMG,userInfo.getHeadImg());
        editor.putString(SCORE, userInfo.getUserScore());
        editor.putString(USER_STATUS,userInfo.getUserStatus());
        editor.putString(VIP,userInfo.getUserVip());

        editor.putString(SIGN,userInfo.getSign());//个人签名
        editor.putString(VIP_END_TIME, userInfo.getVipEndTime());
        editor.putString(ADD_TIME,userInfo.getAddTime());
        editor.putString(SEX,userInfo.getSex());

        editor.putString(ATTENTION_NUM,userInfo.getAttentionNum());//关注人数
        editor.putString(FANS_NUM,userInfo.getFansNum());//粉丝数
        editor.putString(COLLECTION_NUM,userInfo.getCollectionNum());//收藏数

        editor.putString(IDENTITY,userInfo.getIdentity());//身份
        editor.commit();
    }

    /**
     * Every profile key is removed except ATTENTION_NUM and FANS_NUM, which are set to "0".
     * COLLECTION_NUM is removed like the rest and reads back as null.
     */
    public void clearUserInfo() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(USER_ID,null);
        editor.putString(PHONE, null);
        editor.putString(NICK_NAME, null);
        editor.putString(HEAD_IMG, null);
        editor.putString(SCORE, null);
        editor.putString(USER_STATUS, null);
        editor.putString(VIP, null);

        editor.putString(SIGN, null);
        editor.putString(VIP_END_TIME, null);
        editor.putString(ADD_TIME, null);
        editor.putString(SEX, null);
        editor.putString(ATTENTION_NUM, "0");
        editor.putString(FANS_NUM, "0");
        editor.putString(COLLECTION_NUM, null);
        editor.putString(IDENTITY,null);
        editor.commit();
    }

    /**
     * Builds a new UserInfo on each call from whatever is stored. Missing keys give null, except
     * the attention and fan counts, which give "0".
     */
    public UserInfo getUserInfo() {
        UserInfo info = new UserInfo();
        info.setUserId(prefs.getString(USER_ID,null));
        info.setNickName(prefs.getString(NICK_NAME, null));
        info.setHeadImg(prefs.getString(HEAD_IMG, null));
        info.setPhone(prefs.getString(PHONE, null));
        info.setUserScore(prefs.getString(SCORE, null));
        info.setUserStatus(prefs.getString(USER_STATUS,null));
        info.setUserVip(prefs.getString(VIP,null));

        info.setSign(prefs.getString(SIGN, null));
        info.setVipEndTime(prefs.getString(VIP_END_TIME, null));
        info.setAddTime(prefs.getString(ADD_TIME, null));
        info.setSex(prefs.getString(SEX, null));

        info.setAttentionNum(prefs.getString(ATTENTION_NUM, "0"));
        info.setFansNum(prefs.getString(FANS_NUM, "0"));
        info.setCollectionNum(prefs.getString(COLLECTION_NUM, null));
        info.setIdentity(prefs.getString(IDENTITY,null));
        return info;
    }

    /**
     * The profile is wiped only when daysSince returns more than 90: at 90 days nothing happens,
     * at 91 LOGIN_DATE and the profile are both removed.
     */
    public void clearExpiredLogin(){
        long loginT = getLong(LOGIN_DATE,0);
        int date = TimeUtils2.daysSince(loginT);
        if(date  > 90){
            removeKey(LOGIN_DATE);
            clearUserInfo();
        }
    }
    /**
     * Moves an existing key to the front instead of duplicating it. With ["b","a"] stored, saving
     * "a" gives ["a","b"] and saving "c" gives ["c","b","a"]; matching uses String.equals, so case
     * matters.
     */
    public void saveSearchKey(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        List<String> list = getSearchKeys();
        if (list!=null && list.size()>0) {
            if (list.contains(key)) {
                list.remove(key);
                list.add(0,key);
            } else {
                list.add(0,key);
            }
        } else {
            // Reached when no history is stored; a new list is started holding just this key.
            list = new ArrayList<String>();
            list.add(0,key);
        }
        editor.putString(SEARCH_KEY, new Gson().toJson(list));
        editor.commit();
    }

    /**
     * Returns an empty ArrayList when nothing is stored, and otherwise the list Gson builds from
     * the stored JSON array.
     */
    public List<String> getSearchKeys() {
        List<String> list = new ArrayList<String>();
        String json = prefs.getString(SEARCH_KEY, null);
        if (!TextUtils.isEmpty(json))
            list = new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
        return list;
    }

    public boolean hasKey(String key){
        return prefs.contains(key);
    }

    /**
     * Each single-value setter commits its own editor, so consecutive set calls each write the
     * file separately.
     */
    public void setString(String key,String value){
        prefs.edit().putString(key, value).commit();
    }

    public String getString(String key,String defaultValue){
        return prefs.getString(key,defaultValue);
    }

    /**
     * The Float is unboxed for putFloat, so passing null throws NullPointerException.
     */
    public void setFloat(String key,Float value){
        prefs.edit().putFloat(key, value).commit();
    }

    public Float getFloat(String key,Float value){
        return prefs.getFloat(key,value);
    }

    public void setBoolean(String key,boolean value){
        prefs.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key,boolean value){
        return prefs.getBoolean(key,value);
    }

    public void setInt(String key,int value){
        prefs.edit().putInt(key, value).commit();
    }

    public int getInt(String key,int value){
        return prefs.getInt(key,value);
    }

    public void setLong(String key,long value){
        prefs.edit().putLong(key, value).commit();
    }

    public long getLong(String key,long value){
        return prefs.getLong(key,value);
    }

    public void setStringSet(String key, Set<String> values){
        prefs.edit().putStringSet(key, values).commit();
    }

    public Set<String> getStringSet(String key, Set<String> values){
        return prefs.getStringSet(key, values);
    }

    public void removeKey(String key){
        prefs.edit().remove(key).commit();
    }

    /**
     * Empties the whole file, not just the profile: login date, search history and task counters
     * go too.
     */
    public void clear2(){
        prefs.edit().clear().commit();
    }

    //重置每日任务
    public void resetDailyTasks(){
        SharedPreferences.Editor editor = prefs.edit();
        String currDate = TimeUtils2.getToday();
        editor.putString(TASK_DAILY_DATE,currDate);
        editor.putInt(TASK_FOLLOW,0);//关注
        editor.putInt(TASK_ZAN,0);//点赞
        editor.putInt(TASK_COLLECT,0);//收藏

        editor.putInt(TASK_ANSWER,0);//回答
        editor.putInt(TASK_COMMENT,0);//评论

        editor.putInt(TASK_QUESTION,0);//提问
        editor.putInt(TASK_NOTE,0);//笔记
        editor.putInt(TASK_SHARE,0);//分享
        editor.putInt(TASK_SEND,0);//动态

        editor.commit();
    }

    /**
     * The arrays below are parallel, indexed by task, and ids run from 1 to 9.
     */
    public List<DailyTask> getDailyTasks(){
        List<DailyTask> list = new ArrayList<>();
        //如果当前日期不等于sp中存储的日期,要重置任务
        String cd = TimeUtils2.getToday();
        String sd = prefs.getString(TASK_DAILY_DATE,null);
        if(!TextUtils.equals(cd,sd)){
            resetDailyTasks();
        }
        // Index i in taskNames, taskScore, totalNum and currNum describes the same task, which
        // gets id i+1. For example, index 4 is the TASK_COMMENT counter with score "30", limit 1
        // and id 5.
        String[] taskNames ={"关注","点赞","收藏","回答","评论","提问","笔记","分享","动态"};
        String[] taskScore ={"20", "20", "20", "20", "30", "30", "30", "50", "50"};
        // These daily limits are the same caps that incrementTaskCount enforces.
        int[] totalNum = {2,2,2,2,1,1,1,1,1};
        int[] currNum = {
                prefs.getInt(TASK_FOLLOW,0),
                prefs.getInt(TASK_ZAN,0),
                prefs.getInt(TASK_COLLECT,0),

                prefs.getInt(TASK_ANSWER,0),
                prefs.getInt(TASK_COMMENT,0),

                prefs.getInt(TASK_QUESTION,0),
                prefs.getInt(TASK_NOTE,0),
                prefs.getInt(TASK_SHARE,0),
                prefs.getInt(TASK_SEND,0)
        };

        for (int i=0;i<taskNames.length;i++){
            DailyTask task = new DailyTask();
            task.setTaskId(i+1);
            task.setTaskName(taskNames[i]);
            task.setTaskScore(taskScore[i]);
            task.setTaskTotalNum(totalNum[i]);
            task.setCurrNum(currNum[i]);
            list.add(task);
        }

        return list;
    }

    /**
     * After the same day check as getDailyTasks, raises the counter named by action by one unless
     * it has reached its cap. The cap is 2 for the first four actions and 1 for the other five, so
     * repeated "taskZan" calls give 1, 2, 2. An unknown action changes nothing except a possible
     * reset.
     */
    public void incrementTaskCount(String action){
        //如果当前日期不等于sp中存储的日期,要重置任务
        String cd = TimeUtils2.getToday();
        String sd = prefs.getString(TASK_DAILY_DATE,null);
        if(!TextUtils.equals(cd,sd)){
            resetDailyTasks();
        }
        switch (action){
            case "taskFollow":
                int taskFollow = getInt(TASK_FOLLOW, 0);
                if(taskFollow<2){
                    taskFollow++;
                    setInt(TASK_FOLLOW, taskFollow);
                }
                break;
            case "taskZan":
                int taskZan = getInt(TASK_ZAN, 0);
                if(taskZan<2){
                    taskZan++;
                    setInt(TASK_ZAN,taskZan);
                }
                break;
            case "taskCollect":
                int taskCollect =getInt(TASK_COLLECT, 0);
                if(taskCollect<2){
                    taskCollect++;
                    setInt(TASK_COLLECT,taskCollect);
                }
                break;
            case "taskAnswer":
                int taskAnswer=getInt(TASK_ANSWER, 0);
                if(taskAnswer<2){
                    taskAnswer++;
                    setInt(TASK_ANSWER,taskAnswer);
                }
                break;
            case "taskComment":
                int taskComment =getInt(TASK_COMMENT, 0);
                if(taskComment<1){
                    taskComment++;
                    setInt(TASK_COMMENT, taskComment);
                }
                break;
            case "taskQuestion":
                int taskQuestion =getInt(TASK_QUESTION, 0);
                if(taskQuestion<1){
                    taskQuestion++;
                    setInt(TASK_QUESTION, taskQuestion);
                }
                break;
            case "taskNote":
                int taskNote =getInt(TASK_NOTE, 0);
                if(taskNote<1){
                    taskNote++;
                    setInt(TASK_NOTE, taskNote);
                }
                break;
            case "taskShare":
                int taskShare =getInt(TASK_SHARE, 0);
                if(taskShare<1){
                    taskShare++;
                    setInt(TASK_SHARE, taskShare);
                }
                break;
            case "taskSend":
                int taskSend =getInt(TASK_SEND, 0);
                if(taskSend<1){
                    taskSend ++;
                    setInt(TASK_SEND, taskSend);
                }
                break;
        }

    }
}
