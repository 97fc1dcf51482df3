package xyz.calderix.www.net.api;

import b.c.o;

import java.util.List;

import rx.g_2;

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
    @b.c.e
    @o(a="classes/classes.php?a=gclw")g_2<HttpResult<List<ClassInfo>>>getClassesByLevel(@b.c.c(a="n")int n,@b.c.c(a="cid")String ccid,@b.c.c(a="clevel")String clevel,@b.c.c(a="cfcid")String cfcid);

    /**
     * 获取头部推荐
     *
     * @param path 路径
     */
    @b.c.e
    @o(a="public/recommend.php?a=g")g_2<HttpResult<List<TopRecommend>>>getRecommendsByPath(@b.c.c(a="path")String path);

    /**
     * 添加课程评论，e1至e6为评论标签选项
     *
     * @param cid 课程id
     * @param uid 用户id
     * @param s 星级
     * @param c 评论写的内容
     */
    @b.c.e
    @o(a="classes/classes.php?a=ace")g_2<HttpResult>addClassEvaluation(@b.c.c(a="cid")String cid,@b.c.c(a="uid")String uid,@b.c.c(a="s")String s,@b.c.c(a="c")String c,@b.c.c(a="e1")String evalutionGlad,@b.c.c(a="e2")String evalutionThank,@b.c.c(a="e3")String evalutionJustice,@b.c.c(a="e4")String evalutionBenefit,@b.c.c(a="e5")String evalutionTeacherGood,@b.c.c(a="e6")String evalutionContentGood);

    /**
     * 获取课程评论标签列表
     *
     * @param cid 课程id
     */
    @b.c.e
    @o(a="classes/classes.php?a=gce")g_2<HttpResult<CommentLabel>>getCommentLabels(@b.c.c(a="cid")String cid);

    /**
     * 获取栏目列表
     *
     * @param cid 课程id
     */
    @b.c.e
    @o(a="classes/classes.php?a=gcl")g_2<HttpResult<List<ColumnInfo>>>getColumns(@b.c.c(a="cid")String cid);

    /**
     * 加入课程
     *
     * @param cid 课程id
     * @param uid 用户id
     */
    @b.c.e
    @o(a="classes/classes.php?a=jc")g_2<HttpResult>joinClass(@b.c.c(a="cid")String cid,@b.c.c(a="uid")String uid);

    /**
     * 获取笔记列表
     */
    @b.c.e
    @o(a="classes/classes.php?a=gnl")g_2<HttpResult<List<NoteInfo>>>getNotes(@b.c.c(a="cid")String cid,@b.c.c(a="ccid")String ccid,@b.c.c(a="n")int n,@b.c.c(a="uid")String uid);

    /**
     * 获取问答列表
     *
     * @param cid 课程id
     * @param ccid 课程章节id
     * @param n 已有条数
     * @param uid 用户id
     */
    @b.c.e
    @o(a="classes/classes.php?a=gql")g_2<HttpResult<List<QuestionInfo>>>getQuestions(@b.c.c(a="cid")String cid,@b.c.c(a="ccid")String ccid,@b.c.c(a="n")int n,@b.c.c(a="uid")String uid);

    /**
     * 获取回答列表
     * */
    @b.c.e
    @o(a="classes/classes.php?a=gal")g_2<HttpResult<List<AnswerInfo>>>getAnswers(@b.c.c(a="qid")String qid,@b.c.c(a="n")int n);

    /**
     * 添加回答
     * */
    @b.c.e
    @o(a="classes/classes.php?a=aan")g_2<HttpResult>addAnswer(@b.c.c(a="uid")String uid,@b.c.c(a="qid")String qid,@b.c.c(a="c")String c);


    /**
     * 获取课程信息
     */
    @b.c.e
    @o(a="classes/classes.php?a=gcbi")g_2<HttpResult<ClassInfo>>getClassInfo(@b.c.c(a="cid")String cid,@b.c.c(a="uid")String uid);

    /**
     * 获取课程评论
     */
    @b.c.e
    @o(a="classes/classes.php?a=gcel")g_2<HttpResult<List<CourseComment>>>getCourseComments(@b.c.c(a="cid")String cid,@b.c.c(a="n")int n);

    @b.c.e
    @o(a="classes/classes.php?a=gcml")g_2<HttpResult<List<UserInfo>>>getClassMembers(@b.c.c(a="uid")String uid,@b.c.c(a="cid")String cid,@b.c.c(a="n")int n);

    @b.c.e
    @o(a="classes/classes.php?a=gal")g_2<HttpResult<List<AnswerInfo>>>getUserAnswers(@b.c.c(a="uid")String uid,@b.c.c(a="n")int n);

    @b.c.e
    @o(a="classes/classes.php?a=gccbi")g_2<HttpResult<CourseDetailInfo>>getCourseDetail(@b.c.c(a="cid")String cid,@b.c.c(a="ccid")String ccid);

    @o(a="classes/classes.php?a=gtjl")
    g_2<HttpResult<List<RecommendInfo>>>getRecommendations();

    @b.c.e
    @o(a="classes/classes.php?a=an")
    g_2<HttpResult>addNote(@b.c.c(a="uid")String uid,@b.c.c(a="cid")String cid,@b.c.c(a="ccid")String ccid,@b.c.c(a="c")String c,@b.c.c(a="img")String img);

    @b.c.e
    @o(a="classes/classes.php?a=gmcl")
    g_2<HttpResult<List<MineClassInfo>>>getMyClasses(@b.c.c(a="uid")String uid,@b.c.c(a="n")int n);

    @b.c.e
    @o(a="classes/classes.php?a=aq")
    g_2<HttpResult>addQuestion(@b.c.c(a="uid")String uid,@b.c.c(a="cid")String cid,@b.c.c(a="ccid")String ccid,@b.c.c(a="c")String c,@b.c.c(a="img")String img);

    @b.c.e
    @o(a="classes/classes.php?a=gcclbi")
    g_2<HttpResult<List<CourseDirectory>>>getCourseDirectory(@b.c.c(a="cid")String cid);

    @b.c.e
    @o(a="classes/classes.php?a=gqbi")
    g_2<HttpResult<QuestionInfo>>getQuestionInfo(@b.c.c(a="qid")String qid);

    @b.c.e
    @o(a="classes/classes.php?a=zn")
    g_2<HttpResult>likeNote(@b.c.c(a="nid")String nid);

    @b.c.e
    @o(a="classes/classes.php?a=za")
    g_2<HttpResult>likeAnswer(@b.c.c(a="aid")String aid);

    @b.c.e
    @o(a="classes/classes.php?a=gnbi")
    g_2<HttpResult<NoteInfo>>getNoteInfo(@b.c.c(a="nid")String nid);

    @b.c.e
    @o(a="classes/classes.php?a=cn")
    g_2<HttpResult>commentNote(@b.c.c(a="uid")String uid,@b.c.c(a="nid")String nid);

    @b.c.e
    @o(a="classes/classes.php?a=ult")
    g_2<HttpResult>updateLearningTime(@b.c.c(a="uid")String uid,@b.c.c(a="cid")String cid,@b.c.c(a="t")String t);
}
