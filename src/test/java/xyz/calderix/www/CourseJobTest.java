/*
 * Drives the course tab and CourseDetailActivity in three sign-in states: signed out, as a
 * non-member of course 1 (13800000003), and as a member (13800000001). Most steps wait for text
 * because each screen fills in from the server. After a comment is sent, the stored label counts
 * are read back through ClassService. openCourse builds the detail intent directly, so a test can
 * open a course by id without going through the lists.
 */
package xyz.calderix.www;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Rule;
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
import xyz.calderix.www.net.api.ClassService;

import static org.junit.Assert.assertEquals;
import static xyz.calderix.www.Screens.*;

/**
 * Browsing courses and a course's detail: the course tab's columns and lists, the detail's
 * introduce, directory and comment tabs, joining and commenting with stars and labels (collecting: MineClassJobTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseJobTest {

    /**
     * No account here; the tests that need one log in first.
     */
    @Rule
    public final Screens app = new Screens();

    @Test
    public void courseTabListsAColumnsCoursesAndOpensOneWithItsTabs() throws Exception {
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isUpdate", false));
        final TabLayout tabs = main.findViewById(R.id.tab_course);
        // Three columns mean the server's answer has arrived; index 1 is the 公开课 column.
        waitUntil("the columns", () -> tabs.getTabCount() == 3);
        assertEquals("公开课", tabs.getTabAt(1).getText().toString());
        tap(waitForText(main, "公开课"));
        tap(waitForText(main, "[素描] 素描入门"));

        CourseDetailActivity detail = next(CourseDetailActivity.class);
        waitForText(detail, "加入班级");
        waitForText(detail, "素描入门");
        // The directory and comment tabs each load when selected, so their content is waited for.
        tap(find(detail, R.id.rb_course_directory));
        waitForText(detail, "第二课 透视");
        tap(find(detail, R.id.rb_course_comment));
        waitForText(detail, "讲得很清楚");
    }

    @Test
    public void joiningAFreeCourseLetsTheUserEnterIt() throws Exception {
        logIn("13800000003", "111111");
        CourseDetailActivity detail = openCourse("1");
        // For a non-member of free course 1 the button reads 加入班级; after the join toast it becomes
        // 进入班级.
        tap(waitForText(detail, "加入班级"));
        waitForToast("加入班级成功");
        tap(waitForText(detail, "进入班级"));
        next(ClassPageActivity.class);
    }

    @Test
    public void aMemberRatesACourseWithStarsAndLabels() throws Exception {
        logIn("13800000001", "123456");
        // This account is already a member, so the detail shows 进入班级 and the comment form is
        // allowed.
        CourseDetailActivity detail = openCourse("1");
        tap(waitForText(detail, "进入班级"));
        // The detail activity is still driven after ClassPageActivity opens.
        next(ClassPageActivity.class);
        tap(find(detail, R.id.rb_course_comment));
        tap(waitFor(detail, R.id.iv_write_comment));

        RatingBar stars = waitFor(detail, R.id.ratingBar);
        // Four stars are set directly on the RatingBar before the label 笔法神速 is chosen.
        stars.setRating(4);
        tap(waitForText(detail, "笔法神速"));
        EditText text = find(detail, R.id.et_course_comment);
        text.setText("透视讲得好");
        tap(find(detail, R.id.tv_comment_commite));
        // The toast says the comment awaits review, yet the detail lists it at once.
        waitForToast("发布成功,请等待审核");
        waitForText(detail, "透视讲得好");
        CommentLabel labels = first(api(ClassService.class).getCommentLabels("1"));
        // The comment raised the stored label counts; the test pins label4 at 2 and label1 at 1.
        assertEquals("2", labels.getLabel4());
        assertEquals("1", labels.getLabel1());
    }

    @Test
    public void aRatingWithoutStarsShowsTheRefusal() throws Exception {
        logIn("13800000001", "123456");
        CourseDetailActivity detail = openCourse("1");
        waitForText(detail, "进入班级");
        tap(find(detail, R.id.rb_course_comment));
        tap(waitFor(detail, R.id.iv_write_comment));
        EditText text = waitFor(detail, R.id.et_course_comment);
        text.setText("还行");
        tap(find(detail, R.id.tv_comment_commite));
        // With no stars set, the send is refused with this toast.
        waitForToast("评分错误");
    }

    @Test
    public void onlyAMemberMayRateAndAPricedCourseIsBought() throws Exception {
        logIn("13800000003", "111111");
        CourseDetailActivity free = openCourse("1");
        waitForText(free, "加入班级");
        tap(find(free, R.id.rb_course_comment));
        tap(waitFor(free, R.id.iv_write_comment));
        // A non-member who opens the comment form gets this refusal text instead.
        waitForText(free, "您还没有购买学习该课程，无法进行评价");

        CourseDetailActivity priced = openCourse("2");
        // Course 2 has a price, so its button reads 购买课程 and opens BuyCourseActivity.
        tap(waitForText(priced, "购买课程"));
        next(BuyCourseActivity.class);
    }

    @Test
    public void joiningWithoutAnAccountOpensLogin() throws Exception {
        // With no account, the join button sends the user to LoginActivity.
        CourseDetailActivity detail = openCourse("1");
        tap(waitForText(detail, "加入班级"));
        next(LoginActivity.class);
    }

    /** The detail page as the course lists open it (IntentLauncher.openCourseDetail). */
    private CourseDetailActivity openCourse(String classId) throws Exception {
        // Built the way the course lists open the detail, with isComment false.
        return open(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("classId", classId).putExtra("isComment", false));
    }
}
