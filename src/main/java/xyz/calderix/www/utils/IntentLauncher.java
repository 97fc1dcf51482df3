/*
 * Builds explicit Intents for the app's screens and starts them, so callers pass typed values
 * instead of putting extras in by hand. Each method packs its arguments into extras under fixed
 * string keys, and the target activity must read them back with the same keys. Methods that need a
 * reply call startActivityForResult with a numeric request code, which requires ctx to be an
 * Activity. Several codes are shared between screens, so a caller's onActivityResult cannot tell
 * those screens apart by code alone. Chat is started through StartActivityUtil rather than through
 * an Intent built here.
 */
package xyz.calderix.www.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.qualerel.chat.util.StartActivityUtil;

import xyz.calderix.www.MainActivity;
import xyz.calderix.www.activity.AnswerActivity;
import xyz.calderix.www.activity.BindPhoneActivity;
import xyz.calderix.www.activity.BuyCourseActivity;
import xyz.calderix.www.activity.BuyCourseConponActivity;
import xyz.calderix.www.activity.BuyCourseFreeActivity;
import xyz.calderix.www.activity.BuyVipActivity;
import xyz.calderix.www.activity.ChangeAddressActivity;
import xyz.calderix.www.activity.ChangeNameActivity;
import xyz.calderix.www.activity.ChangeResumeActivity;
import xyz.calderix.www.activity.ChangeSexActivity;
import xyz.calderix.www.activity.ChatListActivity;
import xyz.calderix.www.activity.CircleDetailActivity;
import xyz.calderix.www.activity.CircleReplyActivity;
import xyz.calderix.www.activity.ClassCircleActivity;
import xyz.calderix.www.activity.ClassDetailActivity;
import xyz.calderix.www.activity.ClassPageActivity;
import xyz.calderix.www.activity.ClassmateActivity;
import xyz.calderix.www.activity.CouponActivity;
import xyz.calderix.www.activity.CourseDetailActivity;
import xyz.calderix.www.activity.CropperActivity;
import xyz.calderix.www.activity.EditVideoActivity;
import xyz.calderix.www.activity.FansListActivity;
import xyz.calderix.www.activity.FeedbackActivity;
import xyz.calderix.www.activity.FilterCourseActivity;
import xyz.calderix.www.activity.FilterResultActivity;
import xyz.calderix.www.activity.FindFriendActivity;
import xyz.calderix.www.activity.GoodsExchangeActivity;
import xyz.calderix.www.activity.GuideActivity;
import xyz.calderix.www.activity.LoginActivity;
import xyz.calderix.www.activity.MineClassActivity;
import xyz.calderix.www.activity.MineClassMoreActivity;
import xyz.calderix.www.activity.MineCollectActivity;
import xyz.calderix.www.activity.MineNoteDetailActivity;
import xyz.calderix.www.activity.MineOrderActivity;
import xyz.calderix.www.activity.MineScoreActivity;
import xyz.calderix.www.activity.NewWelfareActivity;
import xyz.calderix.www.activity.NewsDetailActivity;
import xyz.calderix.www.activity.NewsMoreActivity;
import xyz.calderix.www.activity.NewsReplyActivity;
import xyz.calderix.www.activity.NoteActivity;
import xyz.calderix.www.activity.OrderPayActivity;
import xyz.calderix.www.activity.OtherNoteDetailActivity;
import xyz.calderix.www.activity.OtherPageActivity;
import xyz.calderix.www.activity.PersonalPageActivity;
import xyz.calderix.www.activity.PersonalSettingActivity;
import xyz.calderix.www.activity.PunchCardActivity;
import xyz.calderix.www.activity.QuesAnswerMoreActivity;
import xyz.calderix.www.activity.QuesDetailActivity;
import xyz.calderix.www.activity.QuestionActivity;
import xyz.calderix.www.activity.SearchActivity;
import xyz.calderix.www.activity.SendImageActivity;
import xyz.calderix.www.activity.SendNoteActivity;
import xyz.calderix.www.activity.SendQuestionActivity;
import xyz.calderix.www.activity.SendTextActivity;
import xyz.calderix.www.activity.SendVideoActivity;
import xyz.calderix.www.activity.SettingActivity;
import xyz.calderix.www.activity.SignActivity;
import xyz.calderix.www.activity.TaskActivity;
import xyz.calderix.www.activity.VipActivity;
import xyz.calderix.www.activity.WebActivity;
import xyz.calderix.www.activity.WorkDetailActivity;
import xyz.calderix.www.activity.WorkListActivity;
import xyz.calderix.www.activity.WorkReplyActivity;
import xyz.calderix.www.bean.AddressInfo;
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.CircleInfo;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.CommentInfo;
import xyz.calderix.www.bean.OrderInfo;
import xyz.calderix.www.bean.WorkCommentInfo;

/**
 * Holds only static methods and no fields, so each call stands alone and no call order is
 * required.
 */
public class IntentLauncher {

    /**
     * The flag goes under "isUpdate"; openMain uses the same key, so both GuideActivity and
     * MainActivity read the flag under one name.
     */
    public static void openGuide(Context ctx, boolean isUpdate) {
        Intent intent = new Intent(ctx, GuideActivity.class);
        intent.putExtra("isUpdate", isUpdate);
        ctx.startActivity(intent);
    }

    public static void openMain(Context ctx, boolean isUpdate) {
        Intent intent = new Intent(ctx, MainActivity.class);
        intent.putExtra("isUpdate", isUpdate);
        ctx.startActivity(intent);
    }

    /**
     * The cast throws ClassCastException if ctx is an application or service context. The reply
     * reaches that activity's onActivityResult with request code 1000, which no other method here
     * uses.
     */
    public static void openLogin(Context ctx) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        ((Activity) ctx).startActivityForResult(intent, 1000);
    }


    /**
     * Every entry of the caller's bundle is copied into the extras, so the keys CropperActivity
     * receives are chosen by the caller, not here. The reply comes back under code 2, the only
     * code below 1000 in this class.
     */
    public static void openCropper(Context ctx, Bundle bundle) {
        Intent intent = new Intent(ctx, CropperActivity.class);
        intent.putExtras(bundle);
        ((Activity) ctx).startActivityForResult(intent, 2);
    }

    public static void openSearch(Context ctx) {
        Intent intent = new Intent(ctx, SearchActivity.class);
        ctx.startActivity(intent);
    }

    public static void openPersonalPage(Context ctx){
        Intent intent = new Intent(ctx, PersonalPageActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Sends the current text under "resume" so the target screen gets the existing value. Its
     * reply returns under code 1003.
     */
    public static void openChangeResume(Context ctx, String resume){
        Intent intent = new Intent(ctx, ChangeResumeActivity.class);
        intent.putExtra("resume",resume);
        ((Activity) ctx).startActivityForResult(intent,1003);
    }

    public static void openMineClass(Context ctx){
        Intent intent = new Intent(ctx, MineClassActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * One screen is opened for both lists, and the isFans extra is the only thing that differs
     * between the two kinds of call.
     */
    public static void openFansList(Context ctx, boolean isFans){
        Intent intent = new Intent(ctx, FansListActivity.class);
        intent.putExtra("isFans",isFans);
        ctx.startActivity(intent);
    }

    public static void openMineOrder(Context ctx){
        Intent intent = new Intent(ctx, MineOrderActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * BlogInfo is passed as an extra, so it must implement Serializable or Parcelable for this
     * putExtra overload to compile. The same rule holds for every bean passed below.
     */
    public static void openWorkDetail(Context ctx, BlogInfo blogInfo){
        Intent intent = new Intent(ctx, WorkDetailActivity.class);
        intent.putExtra("blogInfo",blogInfo);
        ctx.startActivity(intent);
    }

    public static void openWorkList(Context ctx){
        Intent intent = new Intent(ctx, WorkListActivity.class);
        ctx.startActivity(intent);
    }

    public static void openWorkReply(Context ctx, WorkCommentInfo workCommentInfo){
        Intent intent = new Intent(ctx, WorkReplyActivity.class);
        intent.putExtra("workCommentInfo",workCommentInfo);
        ctx.startActivity(intent);
    }

    public static void openFeedback(Context ctx){
        Intent intent = new Intent(ctx, FeedbackActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * openPersonalSetting and openSetting both use request code 1001, so a result with that code
     * may come from either screen.
     */
    public static void openPersonalSetting(Context ctx) {
        Intent intent = new Intent(ctx, PersonalSettingActivity.class);
        ((Activity) ctx).startActivityForResult(intent, 1001);
    }

    public static void openSetting(Context ctx) {
        Intent intent = new Intent(ctx, SettingActivity.class);
        ((Activity) ctx).startActivityForResult(intent, 1001);
    }

    /**
     * openChangeName and openChangeSex share code 1005, so a handler keyed on 1005 runs for
     * whichever of the two closed.
     */
    public static void openChangeName(Context ctx) {
        Intent intent = new Intent(ctx, ChangeNameActivity.class);
        ((Activity) ctx).startActivityForResult(intent, 1005);
    }

    public static void openChangeSex(Context ctx) {
        Intent intent = new Intent(ctx, ChangeSexActivity.class);
        ((Activity) ctx).startActivityForResult(intent, 1005);
    }

    /**
     * The address goes under the generic key "info", not under a name tied to the bean. The reply
     * uses code 1012, which no other method uses.
     */
    public static void openChangeAddress(Context ctx, AddressInfo info) {
        Intent intent = new Intent(ctx, ChangeAddressActivity.class);
        intent.putExtra("info", info);
        ((Activity) ctx).startActivityForResult(intent, 1012);
    }

    public static void openCoupon(Context ctx) {
        Intent intent = new Intent(ctx, CouponActivity.class);
        ctx.startActivity(intent);
    }

    public static void openMineScore(Context ctx){
        Intent intent = new Intent(ctx, MineScoreActivity.class);
        ctx.startActivity(intent);
    }

    public static void openTask(Context ctx){
        Intent intent = new Intent(ctx, TaskActivity.class);
        ctx.startActivity(intent);
    }

    public static void openMineCollect(Context ctx) {
        Intent intent = new Intent(ctx, MineCollectActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Code 1004 belongs to this screen alone.
     */
    public static void openBindPhone(Context ctx) {
        Intent intent = new Intent(ctx, BindPhoneActivity.class);
        ((Activity) ctx).startActivityForResult(intent, 1004);
    }

    /**
     * Code 1006 is used only here. openVip below starts the related screen without waiting for a
     * result.
     */
    public static void openBuyVip(Context ctx) {
        Intent intent = new Intent(ctx, BuyVipActivity.class);
        ((Activity) ctx).startActivityForResult(intent, 1006);
    }

    public static void openVip(Context ctx) {
        Intent intent = new Intent(ctx, VipActivity.class);
        ctx.startActivity(intent);
    }

    public static void openMineClassMore(Context ctx) {
        Intent intent = new Intent(ctx, MineClassMoreActivity.class);
        ctx.startActivity(intent);
    }


    /**
     * "classId" is the key for the class id here and in many methods below (circle, classmates,
     * lessons, questions, notes, filters and posting). Every screen that reads it depends on that
     * one name.
     */
    public static void openClassPage(Context ctx, String classId) {
        Intent intent = new Intent(ctx, ClassPageActivity.class);
        intent.putExtra("classId", classId);
        ctx.startActivity(intent);
    }

    public static void openClassCircle(Context ctx, String classId) {
        Intent intent = new Intent(ctx, ClassCircleActivity.class);
        intent.putExtra("classId", classId);
        ctx.startActivity(intent);
    }

    public static void openCircleDetail(Context ctx, CircleInfo info) {
        Intent intent = new Intent(ctx, CircleDetailActivity.class);
        intent.putExtra("circleInfo", info);
        ctx.startActivity(intent);
    }

    /**
     * openCircleReply and openNewsReply both reply under 1007, even though they carry different
     * beans.
     */
    public static void openCircleReply(Context ctx, CircleInfo info) {
        Intent intent = new Intent(ctx, CircleReplyActivity.class);
        intent.putExtra("circleInfo", info);
        ((Activity) ctx).startActivityForResult(intent, 1007);
    }

    public static void openClassmate(Context ctx, String classId) {
        Intent intent = new Intent(ctx, ClassmateActivity.class);
        intent.putExtra("classId", classId);
        ctx.startActivity(intent);
    }

    /**
     * Both ids are sent under their own keys. Code 1009 is unique to this screen.
     */
    public static void openClassDetail(Context ctx, String classId, String lessonId) {
        Intent intent = new Intent(ctx, ClassDetailActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("lessonId", lessonId);
        ((Activity) ctx).startActivityForResult(intent, 1009);
    }

    /**
     * Starts without a result, so any change made in the detail screen does not report back to the
     * caller.
     */
    public static void openQuesDetail(Context ctx, boolean isMine, String quesId) {
        Intent intent = new Intent(ctx, QuesDetailActivity.class);
        intent.putExtra("isMine", isMine);
        intent.putExtra("quesId", quesId);
        ctx.startActivity(intent);
    }

    /**
     * Code 1008 is shared by openSendQuestion, openAnswer, openSendNote and openOtherNoteDetail.
     * After any of them closes, the caller sees the same code.
     */
    public static void openSendQuestion(Context ctx, String classId, String lessonId) {
        Intent intent = new Intent(ctx, SendQuestionActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("lessonId", lessonId);
        ((Activity) ctx).startActivityForResult(intent, 1008);
    }

    public static void openAnswer(Context ctx, String quesId) {
        Intent intent = new Intent(ctx, AnswerActivity.class);
        intent.putExtra("quesId", quesId);
        ((Activity) ctx).startActivityForResult(intent, 1008);
    }

    public static void openQuestion(Context ctx, String classId, String lessonId) {
        Intent intent = new Intent(ctx, QuestionActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("lessonId", lessonId);
        ctx.startActivity(intent);
    }

    /**
     * The type string is passed through as given, with no check here on its value.
     */
    public static void openQuesAnswerMore(Context ctx, String type) {
        Intent intent = new Intent(ctx, QuesAnswerMoreActivity.class);
        intent.putExtra("type", type);
        ctx.startActivity(intent);
    }

    /**
     * openNote and openSendNote put the same three keys. Only openSendNote waits for a result.
     */
    public static void openNote(Context ctx, String classId, String lessonId, String name) {
        Intent intent = new Intent(ctx, NoteActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("name", name);
        ctx.startActivity(intent);
    }

    public static void openSendNote(Context ctx, String classId, String lessonId, String name) {
        Intent intent = new Intent(ctx, SendNoteActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("name", name);
        ((Activity) ctx).startActivityForResult(intent, 1008);
    }

    public static void openOtherNoteDetail(Context ctx, String noteId) {
        Intent intent = new Intent(ctx, OtherNoteDetailActivity.class);
        intent.putExtra("noteId", noteId);
        ((Activity) ctx).startActivityForResult(intent, 1008);
    }

    /**
     * Unlike openOtherNoteDetail, this starts without a request code, so nothing returns to the
     * caller.
     */
    public static void openMineNoteDetail(Context ctx, String noteId) {
        Intent intent = new Intent(ctx, MineNoteDetailActivity.class);
        intent.putExtra("noteId", noteId);
        ctx.startActivity(intent);
    }

    /**
     * Code 1002 is used only by this filter screen.
     */
    public static void openFilterCourse(Context ctx, String classId) {
        Intent intent = new Intent(ctx, FilterCourseActivity.class);
        intent.putExtra("classId", classId);
        ((Activity) ctx).startActivityForResult(intent, 1002);
    }

    /**
     * Both values are strings passed through unchanged. The level is not parsed or checked here.
     */
    public static void openFilterResult(Context ctx, String columnId, String level) {
        Intent intent = new Intent(ctx, FilterResultActivity.class);
        intent.putExtra("columnId", columnId);
        intent.putExtra("level", level);
        ctx.startActivity(intent);
    }

    /**
     * openSendText, openSendImage and openSendVideo all reply under 1013 and all carry classId and
     * isClass. Only the video variant adds videoUrl and img.
     */
    public static void openSendText(Context ctx, String classId, boolean isClass) {
        Intent intent = new Intent(ctx, SendTextActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("isClass", isClass);
        ((Activity) ctx).startActivityForResult(intent, 1013);
    }

    public static void openSendImage(Context ctx, String classId, boolean isClass) {
        Intent intent = new Intent(ctx, SendImageActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("isClass", isClass);
        ((Activity) ctx).startActivityForResult(intent, 1013);
    }

    public static void openSendVideo(Context ctx, String videoUrl, String img, String classId, boolean isClass) {
        Intent intent = new Intent(ctx, SendVideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("img", img);
        intent.putExtra("classId", classId);
        intent.putExtra("isClass", isClass);
        ((Activity) ctx).startActivityForResult(intent, 1013);
    }


    /**
     * Carries the same classId and isClass as the send methods but is started without a result, so
     * this screen itself returns nothing under 1013.
     */
    public static void openEditVideo(Context ctx, String classId, boolean isClass) {
        Intent intent = new Intent(ctx, EditVideoActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("isClass", isClass);
        ctx.startActivity(intent);
    }

    /**
     * The id parameter is stored under "newsId" and newsType under "type", so the parameter names
     * differ from the keys the target reads.
     */
    public static void openNewsDetail(Context ctx, String id, String newsType) {
        Intent intent = new Intent(ctx, NewsDetailActivity.class);
        intent.putExtra("newsId", id);
        intent.putExtra("type", newsType);
        ctx.startActivity(intent);
    }

    public static void openNewsReply(Context ctx, CommentInfo commentInfo) {
        Intent intent = new Intent(ctx, NewsReplyActivity.class);
        intent.putExtra("commentInfo", commentInfo);
        ((Activity) ctx).startActivityForResult(intent, 1007);
    }

    /**
     * Sends no extras, so the screen must work out what to show without input from the caller.
     */
    public static void openNewsMore(Context ctx) {
        ctx.startActivity(new Intent(ctx, NewsMoreActivity.class));
    }

    /**
     * The id parameter is stored under "classId". isFromSplash is never set, so
     * CourseDetailActivity gets the default it supplies when reading that key.
     */
    public static void openCourseDetail(Context ctx, String id, boolean isComment) {
        Intent intent = new Intent(ctx, CourseDetailActivity.class);
        intent.putExtra("classId", id);
        intent.putExtra("isComment", isComment);
        ctx.startActivity(intent);
    }

    /**
     * Identical to openCourseDetail except that it adds the isFromSplash flag.
     */
    public static void openCourseDetailFromSplash(Context ctx, String id, boolean isComment, boolean isFromSplash) {
        Intent intent = new Intent(ctx, CourseDetailActivity.class);
        intent.putExtra("classId", id);
        intent.putExtra("isComment", isComment);
        intent.putExtra("isFromSplash",isFromSplash);
        ctx.startActivity(intent);
    }

    /**
     * openBuyCourse and openOrderPay share code 1011, so the caller handles the result of either
     * screen in one branch.
     */
    public static void openBuyCourse(Context ctx, ClassInfo info) {
        Intent intent = new Intent(ctx, BuyCourseActivity.class);
        intent.putExtra("classInfo", info);
        ((Activity) ctx).startActivityForResult(intent, 1011);
    }

    public static void openOrderPay(Context ctx, OrderInfo orderInfo) {
        Intent intent = new Intent(ctx, OrderPayActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        ((Activity) ctx).startActivityForResult(intent, 1011);
    }

    /**
     * Started without a result, unlike openBuyCourseCoupon, which waits under code 1010.
     */
    public static void openBuyCourseFree(Context ctx) {
        ctx.startActivity(new Intent(ctx, BuyCourseFreeActivity.class));
    }

    /**
     * Code 1010 appears nowhere else in this class.
     */
    public static void openBuyCourseCoupon(Context ctx) {
        Intent intent = new Intent(ctx, BuyCourseConponActivity.class);
        ((Activity) ctx).startActivityForResult(intent, 1010);
    }

    public static void openFindFriend(Context ctx) {
        ctx.startActivity(new Intent(ctx, FindFriendActivity.class));
    }

    public static void openGoodsExchange(Context ctx) {
        ctx.startActivity(new Intent(ctx, GoodsExchangeActivity.class));
    }

    /**
     * The userId parameter is stored under "otherId".
     */
    public static void openOtherPage(Context ctx, String userId) {
        Intent intent = new Intent(ctx, OtherPageActivity.class);
        intent.putExtra("otherId", userId);
        ctx.startActivity(intent);
    }

    /**
     * url and title are passed as given, with no check on the url here.
     */
    public static void openWeb(Context ctx, String url, String title) {
        Intent intent = new Intent(ctx, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        ctx.startActivity(intent);
    }

    /**
     * Forwards all five strings, in the same order, to StartActivityUtil.startChatActivity. No
     * Intent or extra keys are built in this class for chat.
     */
    public static void startChat(Context ctx, String chatId, String targetId, String coverImg, String nick, String chatType) {
        StartActivityUtil.startChatActivity(ctx, chatId, targetId, coverImg, nick, chatType);
    }

    public static void openChatList(Context ctx){
        Intent intent = new Intent(ctx, ChatListActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Like its neighbours, starts its screen with no extras and no request code.
     */
    public static void openPunchCard(Context ctx){
        Intent intent = new Intent(ctx, PunchCardActivity.class);
        ctx.startActivity(intent);
    }

    public static void openNewWelfare(Context ctx){
        Intent intent = new Intent(ctx, NewWelfareActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Like the methods above it, it needs only a Context and no result.
     */
    public static void openSign(Context ctx){
        Intent intent = new Intent(ctx, SignActivity.class);
        ctx.startActivity(intent);
    }

}
