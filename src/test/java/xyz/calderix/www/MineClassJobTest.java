package xyz.calderix.www;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import xyz.calderix.www.activity.ClassDetailActivity;
import xyz.calderix.www.activity.ClassPageActivity;
import xyz.calderix.www.activity.CourseDetailActivity;
import xyz.calderix.www.activity.MineClassActivity;
import xyz.calderix.www.activity.MineClassMoreActivity;
import xyz.calderix.www.activity.MineCollectActivity;
import xyz.calderix.www.utils.AppPreferences;

/**
 * The user's classes: the mine-class list and the study tab's grid, a class page with its lessons,
 * a lesson with its notes and questions; the collected courses and their removal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineClassJobTest {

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
    public void myClassLeadsToItsPageAndALessonWithNotesAndQuestions() throws Exception {
        app.signIn("1");
        MineClassActivity mine = app.open(new Intent(RuntimeEnvironment.getApplication(), MineClassActivity.class));
        TextView title = app.waitForText(mine, "[素描] 素描入门");
        app.tap(CourseScreens.rowOf(title).findViewById(R.id.tv_course_play));

        ClassPageActivity page = app.openNext(ClassPageActivity.class);
        app.waitForText(page, "共2节课");
        app.waitForText(page, "30分");
        app.tap(app.waitForText(page, "第一课 线条"));

        ClassDetailActivity lesson = app.openNext(ClassDetailActivity.class);
        app.waitForText(lesson, "线条要轻，先定位再加重");
        app.waitForText(lesson, "排线总是不均匀怎么办？");
    }

    @Test
    public void noClassesShowsTheEmptyView() throws Exception {
        app.signIn("3");
        MineClassActivity mine = app.open(new Intent(RuntimeEnvironment.getApplication(), MineClassActivity.class));
        View empty = mine.findViewById(R.id.tv_nodata);
        app.waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void studyTabGridOfClassesOpensAClassPage() throws Exception {
        app.signIn("1");
        MineClassMoreActivity more = app.open(new Intent(RuntimeEnvironment.getApplication(), MineClassMoreActivity.class));
        TextView title = app.waitForText(more, "[素描] 色彩基础");
        app.tap(CourseScreens.rowOf(title).findViewById(R.id.tv_study_enter));
        ClassPageActivity page = app.openNext(ClassPageActivity.class);
        app.waitForText(page, "色彩基础");
    }

    @Test
    public void aCollectedCourseIsListedAndUncollectedByALongPress() throws Exception {
        app.signIn("3");
        CourseDetailActivity detail = app.open(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("classId", "1").putExtra("isComment", false));
        app.waitForText(detail, "加入班级");
        app.tap(CourseScreens.find(detail, R.id.iv_course_collect));
        app.waitUntil("the collection", () -> "1".equals(AppPreferences.getInstance().getString("collectionNum", null)));

        MineCollectActivity collect = app.open(new Intent(RuntimeEnvironment.getApplication(), MineCollectActivity.class));
        TextView course = app.waitForText(collect, "[公开课] 素描入门");
        View page = CourseScreens.rowOf(course);
        while (page.findViewById(R.id.tv_nodata) == null) {
            page = (View) page.getParent();
        }
        View empty = page.findViewById(R.id.tv_nodata);
        CourseScreens.rowOf(course).performLongClick();
        app.waitForText(collect, "确定取消收藏吗？");
        app.tap(app.waitForText(collect, "确定"));
        app.waitUntil("the emptied list", () -> empty.getVisibility() == View.VISIBLE);
        org.junit.Assert.assertEquals("0", AppPreferences.getInstance().getString("collectionNum", null));
    }
}
