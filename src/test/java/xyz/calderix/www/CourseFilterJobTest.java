package xyz.calderix.www;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import xyz.calderix.www.activity.FilterResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Filtering courses by category and level from the course tab: the recommend page's two-level
 * popup, a column page's popup, and the result list with its empty view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseFilterJobTest {

    private CourseScreens app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = new CourseScreens();
        main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isUpdate", false));
        final TabLayout tabs = main.findViewById(R.id.tab_course);
        app.waitUntil("the columns", () -> tabs.getTabCount() == 3);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void recommendPageFilterListsTheCoursesOfTheChosenTypeAndLevel() throws Exception {
        app.tap(CourseScreens.find(main, R.id.tv_course_filter));
        app.tap(app.waitForText(main, "精品课"));
        app.tap(app.waitForText(main, "油画"));
        app.tap(app.waitForText(main, "中级"));
        app.tap(app.waitForText(main, "确定"));

        FilterResultActivity result = app.openNext(FilterResultActivity.class);
        app.waitForText(result, "[精品课] 油画进阶");
        assertNull(CourseScreens.findText(result, "[公开课] 素描入门"));
    }

    @Test
    public void columnPageFilterListsThatColumnsCoursesOfALevel() throws Exception {
        app.tap(app.waitForText(main, "公开课"));
        app.waitForText(main, "[素描] 素描入门");
        app.tap(CourseScreens.find(main, R.id.tv_course_filter));
        app.tap(app.waitForText(main, "素描"));
        app.tap(app.waitForText(main, "确定"));

        FilterResultActivity result = app.openNext(FilterResultActivity.class);
        app.waitForText(result, "[公开课] 素描入门");
        app.waitForText(result, "[公开课] 色彩基础");
    }

    @Test
    public void aFilterWithNoCourseShowsTheEmptyView() throws Exception {
        app.tap(CourseScreens.find(main, R.id.tv_course_filter));
        app.tap(app.waitForText(main, "高级"));
        app.tap(app.waitForText(main, "确定"));

        FilterResultActivity result = app.openNext(FilterResultActivity.class);
        View empty = result.findViewById(R.id.tv_filter_nodata);
        app.waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((android.support.v7.widget.RecyclerView) result.findViewById(R.id.rv_filter)).getAdapter().getItemCount());
    }
}
