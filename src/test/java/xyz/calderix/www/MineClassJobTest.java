/*
 * Drives the class and collection screens for signed-in users and waits for texts and views that
 * only appear after loads answer. One user (13800000001) has classes with lessons, notes and
 * questions. The other user (13800000003) has no classes and is used for the empty view and for
 * collecting. Study time is checked against the server through ClassService. Collections are
 * checked through the stored collectionNum.
 */
package xyz.calderix.www;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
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
import xyz.calderix.www.net.api.ClassService;
import xyz.calderix.www.utils.AppPreferences;

import static xyz.calderix.www.Screens.*;

/**
 * The user's classes: the mine-class list and the study tab's grid, a class page with its lessons,
 * a lesson with its notes and questions; the collected courses and their removal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineClassJobTest {

    /**
     * It is built without a phone or code, so each test signs in with logIn as the user it needs.
     */
    @Rule
    public final Screens app = new Screens();

    @Test
    public void myClassLeadsToItsPageAndALessonWithNotesAndQuestions() throws Exception {
        logIn("13800000001", "123456");
        MineClassActivity mine = open(new Intent(RuntimeEnvironment.getApplication(), MineClassActivity.class));
        TextView title = waitForText(mine, "[素描] 素描入门");
        // The play button is looked up inside the row that holds the title, so it belongs to that
        // class and not to another row.
        tap(rowOf(title).findViewById(R.id.tv_course_play));

        ClassPageActivity page = next(ClassPageActivity.class);
        waitForText(page, "共2节课");
        waitForText(page, "30分");
        waitForText(page, "1条");
        tap(waitForText(page, "第一课 线条"));

        ClassDetailActivity lesson = next(ClassDetailActivity.class);
        waitForText(lesson, "线条要轻，先定位再加重");
        waitForText(lesson, "排线总是不均匀怎么办？");
    }

    @Test
    public void playingALessonAndThenTheNextRecordsTheMinutesOfEach() throws Exception {
        String uid = logIn("13800000001", "123456").getUserId();
        ClassDetailActivity lesson = open(new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra("classId", "1").putExtra("lessonId", "1"));
        // The test waits for the player to show lesson 1's total time before tapping play, so the
        // tap lands on a loaded lesson.
        waitUntil("lesson 1's length", () -> "02:00".equals(text(lesson, R.id.tv_media_total_time)));
        tap(find(lesson, R.id.iv_media_play));
        // Lesson 1 lasts 02:00, so the study time read from the server for class 1 and this user
        // must reach 32, two above the 30 seen on the class page.
        waitUntil("2 minutes recorded", () -> "32".equals(first(api(ClassService.class).getClassInfo("1", uid)).getStudyTime()));

        ((RecyclerView) lesson.findViewById(R.id.rv_detail_course)).scrollToPosition(1);
        // The list was scrolled to position 1 first, so the second lesson's row exists for
        // waitForText to find.
        tap(waitForText(lesson, "第二课 透视"));
        waitUntil("lesson 2's length", () -> "03:00".equals(text(lesson, R.id.tv_media_total_time)));
        // Lesson 2 lasts 03:00, so opening it after lesson 1 raises the same class's time from 32
        // to 35.
        waitUntil("3 more minutes recorded", () -> "35".equals(first(api(ClassService.class).getClassInfo("1", uid)).getStudyTime()));
    }

    @Test
    public void noClassesShowsTheEmptyView() throws Exception {
        logIn("13800000003", "111111");
        MineClassActivity mine = open(new Intent(RuntimeEnvironment.getApplication(), MineClassActivity.class));
        View empty = mine.findViewById(R.id.tv_nodata);
        // This needs a wait because the empty view only turns visible once the list load has
        // answered.
        waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void studyTabGridOfClassesOpensAClassPage() throws Exception {
        logIn("13800000001", "123456");
        MineClassMoreActivity more = open(new Intent(RuntimeEnvironment.getApplication(), MineClassMoreActivity.class));
        TextView title = waitForText(more, "[素描] 色彩基础");
        String left = ((TextView) rowOf(title).findViewById(R.id.tv_study_graduate)).getText().toString();
        // The days-left label must be a positive whole number followed by 天. For example, 12天
        // passes, while 0天 and 05天 fail.
        org.junit.Assert.assertTrue("days left: " + left, left.matches("[1-9]\\d*天"));
        tap(rowOf(title).findViewById(R.id.tv_study_enter));
        ClassPageActivity page = next(ClassPageActivity.class);
        waitForText(page, "色彩基础");
    }

    @Test
    public void aCollectedCourseIsListedAndUncollectedByALongPress() throws Exception {
        logIn("13800000003", "111111");
        CourseDetailActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("classId", "1").putExtra("isComment", false));
        // Waiting for 加入班级 ensures the detail has loaded before the collect icon is tapped.
        waitForText(detail, "加入班级");
        tap(find(detail, R.id.iv_course_collect));
        // For this user collectionNum rises to 1.
        waitUntil("the collection", () -> "1".equals(AppPreferences.getInstance().getString("collectionNum", null)));

        MineCollectActivity collect = open(new Intent(RuntimeEnvironment.getApplication(), MineCollectActivity.class));
        TextView course = waitForText(collect, "[公开课] 素描入门");
        View page = rowOf(course);
        // The loop walks up from the row to the first ancestor that holds tv_nodata, which is the
        // page this list sits on.
        while (page.findViewById(R.id.tv_nodata) == null) {
            page = (View) page.getParent();
        }
        // The empty view is taken before the long press, because once the row is removed
        // rowOf(course) can no longer reach it.
        View empty = page.findViewById(R.id.tv_nodata);
        rowOf(course).performLongClick();
        waitForText(collect, "确定取消收藏吗？");
        tap(waitForText(collect, "确定"));
        waitUntil("the emptied list", () -> empty.getVisibility() == View.VISIBLE);
        // The stored count goes back from 1 to 0.
        org.junit.Assert.assertEquals("0", AppPreferences.getInstance().getString("collectionNum", null));
    }
}
