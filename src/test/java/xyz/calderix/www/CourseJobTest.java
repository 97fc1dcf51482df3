package xyz.calderix.www;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import xyz.calderix.www.activity.BuyCourseActivity;
import xyz.calderix.www.activity.ClassPageActivity;
import xyz.calderix.www.activity.CourseDetailActivity;
import xyz.calderix.www.activity.LoginActivity;
import xyz.calderix.www.bean.CommentLabel;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.HttpUtils;
import xyz.calderix.www.net.api.ClassService;

import static org.junit.Assert.assertEquals;

/**
 * Browsing courses and a course's detail: the course tab's columns and lists, the detail's
 * introduce, directory and comment tabs, joining and commenting with stars and labels (collecting: MineClassJobTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseJobTest {

    private CourseScreens app;

    @Before
    public void setUp() throws Exception {
        app = new CourseScreens();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void courseTabListsAColumnsCoursesAndOpensOneWithItsTabs() throws Exception {
        MainActivity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isUpdate", false));
        final TabLayout tabs = main.findViewById(R.id.tab_course);
        app.waitUntil("the columns", () -> tabs.getTabCount() == 3);
        assertEquals("公开课", tabs.getTabAt(1).getText().toString());
        app.tap(app.waitForText(main, "公开课"));
        app.tap(app.waitForText(main, "[素描] 素描入门"));

        CourseDetailActivity detail = app.openNext(CourseDetailActivity.class);
        app.waitForText(detail, "加入班级");
        app.waitForText(detail, "素描入门");
        app.tap(CourseScreens.find(detail, R.id.rb_course_directory));
        app.waitForText(detail, "第二课 透视");
        app.tap(CourseScreens.find(detail, R.id.rb_course_comment));
        app.waitForText(detail, "讲得很清楚");
    }

    @Test
    public void joiningAFreeCourseLetsTheUserEnterIt() throws Exception {
        app.signIn("3");
        CourseDetailActivity detail = openCourse("1");
        app.tap(app.waitForText(detail, "加入班级"));
        app.waitForToast("加入班级成功");
        app.tap(app.waitForText(detail, "进入班级"));
        app.openNext(ClassPageActivity.class);
    }

    @Test
    public void aMemberRatesACourseWithStarsAndLabels() throws Exception {
        app.signIn("1");
        CourseDetailActivity detail = openCourse("1");
        app.tap(app.waitForText(detail, "进入班级"));
        app.openNext(ClassPageActivity.class);
        app.tap(CourseScreens.find(detail, R.id.rb_course_comment));
        app.tap(app.waitFor(detail, R.id.iv_write_comment));

        RatingBar stars = app.waitFor(detail, R.id.ratingBar);
        stars.setRating(4);
        app.tap(app.waitForText(detail, "笔法神速"));
        EditText text = CourseScreens.find(detail, R.id.et_course_comment);
        text.setText("透视讲得好");
        app.tap(CourseScreens.find(detail, R.id.tv_comment_commite));
        app.waitForToast("发布成功,请等待审核");
        app.waitForText(detail, "透视讲得好");
        CommentLabel labels = HttpUtils.getInstance(detail).createApi(ClassService.class).getCommentLabels("1")
                .map(new HttpResultFunc<CommentLabel>()).toBlocking().first();
        assertEquals("2", labels.getLabel4());
        assertEquals("1", labels.getLabel1());
    }

    @Test
    public void aRatingWithoutStarsShowsTheRefusal() throws Exception {
        app.signIn("1");
        CourseDetailActivity detail = openCourse("1");
        app.waitForText(detail, "进入班级");
        app.tap(CourseScreens.find(detail, R.id.rb_course_comment));
        app.tap(app.waitFor(detail, R.id.iv_write_comment));
        EditText text = app.waitFor(detail, R.id.et_course_comment);
        text.setText("还行");
        app.tap(CourseScreens.find(detail, R.id.tv_comment_commite));
        app.waitForToast("评分错误");
    }

    @Test
    public void onlyAMemberMayRateAndAPricedCourseIsBought() throws Exception {
        app.signIn("3");
        CourseDetailActivity free = openCourse("1");
        app.waitForText(free, "加入班级");
        app.tap(CourseScreens.find(free, R.id.rb_course_comment));
        app.tap(app.waitFor(free, R.id.iv_write_comment));
        app.waitForText(free, "您还没有购买学习该课程，无法进行评价");

        CourseDetailActivity priced = openCourse("2");
        app.tap(app.waitForText(priced, "购买课程"));
        app.openNext(BuyCourseActivity.class);
    }

    @Test
    public void joiningWithoutAnAccountOpensLogin() throws Exception {
        CourseDetailActivity detail = openCourse("1");
        app.tap(app.waitForText(detail, "加入班级"));
        app.openNext(LoginActivity.class);
    }

    /** The detail page as the course lists open it (IntentLauncher.openCourseDetail). */
    private CourseDetailActivity openCourse(String classId) throws Exception {
        return app.open(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("classId", classId).putExtra("isComment", false));
    }
}
