/*
 * Declares the Retrofit endpoints for courses: browsing and recommending courses, joining them,
 * and reading their columns, directory and detail. It also covers rating courses and working with
 * the notes, questions and answers tied to a course and chapter. Calls are POSTs to a classes
 * script plus one recommend script, with the action in the a query parameter, and each returns an
 * RxJava Observable of HttpResult. List calls page with n, the count already shown; for example,
 * after a first page of 10, the next request passes n=10.
 */
package xyz.calderix.www.net.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

import rx.Observable;

import xyz.calderix.www.bean.AnswerInfo;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.ColumnInfo;
import xyz.calderix.www.bean.CommentLabel;
import xyz.calderix.www.bean.CourseComment;
import xyz.calderix.www.bean.CourseDetailInfo;
import xyz.calderix.www.bean.CourseDirectory;
import xyz.calderix.www.bean.MineClassInfo;
import xyz.calderix.www.bean.NoteInfo;
import xyz.calderix.www.bean.QuestionInfo;
import xyz.calderix.www.bean.RecommendInfo;
import xyz.calderix.www.bean.TopRecommend;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.net.HttpResult;

public interface ClassService{
    /**
     * 按分级获取课程列表
     *
     * @param n 已有数据条数
     * @param ccid 分类id
     * @param clevel 分级
     * @param cfcid 分类id
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gclw")Observable<HttpResult<List<ClassInfo>>>getClassesByLevel(@Field("n")int n,@Field("cid")String ccid,@Field("clevel")String clevel,@Field("cfcid")String cfcid);

    /**
     * 获取头部推荐
     *
     * @param path 路径
     */
    @FormUrlEncoded
    @POST("public/recommend.php?a=g")Observable<HttpResult<List<TopRecommend>>>getRecommendsByPath(@Field("path")String path);

    /**
     * 添加课程评论，e1至e6为评论标签选项
     *
     * @param cid 课程id
     * @param uid 用户id
     * @param s 星级
     * @param c 评论写的内容
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=ace")Observable<HttpResult>addClassEvaluation(@Field("cid")String cid,@Field("uid")String uid,@Field("s")String s,@Field("c")String c,@Field("e1")String evalutionGlad,@Field("e2")String evalutionThank,@Field("e3")String evalutionJustice,@Field("e4")String evalutionBenefit,@Field("e5")String evalutionTeacherGood,@Field("e6")String evalutionContentGood);

    /**
     * 获取课程评论标签列表
     *
     * @param cid 课程id
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gce")Observable<HttpResult<CommentLabel>>getCommentLabels(@Field("cid")String cid);

    /**
     * 获取栏目列表
     *
     * @param cid 课程id
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gcl")Observable<HttpResult<List<ColumnInfo>>>getColumns(@Field("cid")String cid);

    /**
     * 加入课程
     *
     * @param cid 课程id
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=jc")Observable<HttpResult>joinClass(@Field("cid")String cid,@Field("uid")String uid);

    /**
     * 获取笔记列表
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gnl")Observable<HttpResult<List<NoteInfo>>>getNotes(@Field("cid")String cid,@Field("ccid")String ccid,@Field("n")int n,@Field("uid")String uid);

    /**
     * 获取问答列表
     *
     * @param cid 课程id
     * @param ccid 课程章节id
     * @param n 已有条数
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gql")Observable<HttpResult<List<QuestionInfo>>>getQuestions(@Field("cid")String cid,@Field("ccid")String ccid,@Field("n")int n,@Field("uid")String uid);

    /**
     * 获取回答列表
     * */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gal")Observable<HttpResult<List<AnswerInfo>>>getAnswers(@Field("qid")String qid,@Field("n")int n);

    /**
     * 添加回答
     * */
    @FormUrlEncoded
    @POST("classes/classes.php?a=aan")Observable<HttpResult>addAnswer(@Field("uid")String uid,@Field("qid")String qid,@Field("c")String c);


    /**
     * 获取课程信息
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gcbi")Observable<HttpResult<ClassInfo>>getClassInfo(@Field("cid")String cid,@Field("uid")String uid);

    /**
     * 获取课程评论
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gcel")Observable<HttpResult<List<CourseComment>>>getCourseComments(@Field("cid")String cid,@Field("n")int n);

    /**
     * Lists members of course cid, paged by n, with uid sent alongside.
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gcml")Observable<HttpResult<List<UserInfo>>>getClassMembers(@Field("uid")String uid,@Field("cid")String cid,@Field("n")int n);

    /**
     * Shares the gal action with getAnswers but sends uid instead of qid, and its response is
     * parsed into the same AnswerInfo list type.
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gal")Observable<HttpResult<List<AnswerInfo>>>getUserAnswers(@Field("uid")String uid,@Field("n")int n);

    /**
     * Fetches one CourseDetailInfo for chapter ccid within course cid; the result is a single
     * object, not a list.
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gccbi")Observable<HttpResult<CourseDetailInfo>>getCourseDetail(@Field("cid")String cid,@Field("ccid")String ccid);

    @POST("classes/classes.php?a=gtjl")
    Observable<HttpResult<List<RecommendInfo>>>getRecommendations();

    /**
     * Posts a note for chapter ccid of course cid. It takes the same five fields as addQuestion
     * and only the action differs, so swapping the two paths would file notes as questions.
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=an")
    Observable<HttpResult>addNote(@Field("uid")String uid,@Field("cid")String cid,@Field("ccid")String ccid,@Field("c")String c,@Field("img")String img);

    /**
     * Lists the courses of user uid as MineClassInfo, paged by n.
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gmcl")
    Observable<HttpResult<List<MineClassInfo>>>getMyClasses(@Field("uid")String uid,@Field("n")int n);

    /**
     * Same fields as addNote (uid, cid, ccid, the text c and the img string), posted to the aq
     * action instead.
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=aq")
    Observable<HttpResult>addQuestion(@Field("uid")String uid,@Field("cid")String cid,@Field("ccid")String ccid,@Field("c")String c,@Field("img")String img);

    /**
     * Returns the whole directory of course cid in one list. Unlike the other list calls it takes
     * no n, so there is no paging.
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gcclbi")
    Observable<HttpResult<List<CourseDirectory>>>getCourseDirectory(@Field("cid")String cid);

    /**
     * Loads one question by qid; getAnswers pages through its answers with the same qid.
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gqbi")
    Observable<HttpResult<QuestionInfo>>getQuestionInfo(@Field("qid")String qid);

    /**
     * Carries only the note id nid and returns a bare HttpResult with no data.
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=zn")
    Observable<HttpResult>likeNote(@Field("nid")String nid);

    /**
     * Carries only the answer id aid, mirroring likeNote.
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=za")
    Observable<HttpResult>likeAnswer(@Field("aid")String aid);

    /**
     * Loads a single NoteInfo by nid, the note counterpart of getQuestionInfo.
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=gnbi")
    Observable<HttpResult<NoteInfo>>getNoteInfo(@Field("nid")String nid);

    /**
     * Sends only uid and nid and gets back a bare HttpResult.
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=cn")
    Observable<HttpResult>commentNote(@Field("uid")String uid,@Field("nid")String nid);

    /**
     * Reports learning time t for user uid on course cid. Because t is a String, the caller must
     * format any number before the call.
     */
    @FormUrlEncoded
    @POST("classes/classes.php?a=ult")
    Observable<HttpResult>updateLearningTime(@Field("uid")String uid,@Field("cid")String cid,@Field("t")String t);
}
