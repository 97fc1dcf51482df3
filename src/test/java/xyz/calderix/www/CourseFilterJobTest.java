/*
 * Drives the course filter popup from MainActivity's course tab and checks the
 * FilterResultActivity it opens. setUp waits until tab_course holds three columns, because the
 * filter needs the server's answer first. The tests then tap texts in order (type, category,
 * level, confirm). Each text is waited for because it appears only after the previous tap.
 */
package xyz.calderix.www;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import xyz.calderix.www.activity.FilterResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static xyz.calderix.www.Screens.*;

/**
 * Filtering courses by category and level from the course tab: the recommend page's two-level
 * popup, a column page's popup, and the result list with its empty view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseFilterJobTest {

    @Rule
    public final Screens app = new Screens();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isUpdate", false));
        final TabLayout tabs = main.findViewById(R.id.tab_course);
        // Three tabs mean the columns have arrived from the server.
        waitUntil("the columns", () -> tabs.getTabCount() == 3);
    }

    @Test
    public void recommendPageFilterListsTheCoursesOfTheChosenTypeAndLevel() throws Exception {
        // On the recommend page the popup first asks for a course type (精品课), then for a category
        // and a level.
        tap(find(main, R.id.tv_course_filter));
        tap(waitForText(main, "精品课"));
        tap(waitForText(main, "油画"));
        tap(waitForText(main, "中级"));
        tap(waitForText(main, "确定"));

        FilterResultActivity result = next(FilterResultActivity.class);
        waitForText(result, "[精品课] 油画进阶");
        // Only the course matching the chosen type, category and level is listed; the open course
        // is left out.
        assertNull(onScreen(result, "[公开课] 素描入门"));
    }

    @Test
    public void columnPageFilterListsThatColumnsCoursesOfALevel() throws Exception {
        // From the 公开课 column the popup goes straight to categories, and choosing 素描 lists both
        // matching courses of that column.
        tap(waitForText(main, "公开课"));
        waitForText(main, "[素描] 素描入门");
        tap(find(main, R.id.tv_course_filter));
        tap(waitForText(main, "素描"));
        tap(waitForText(main, "确定"));

        FilterResultActivity result = next(FilterResultActivity.class);
        waitForText(result, "[公开课] 素描入门");
        waitForText(result, "[公开课] 色彩基础");
    }

    @Test
    public void aFilterWithNoCourseShowsTheEmptyView() throws Exception {
        tap(find(main, R.id.tv_course_filter));
        // Only the level 高级 is chosen, and no course matches it, so the result list stays empty.
        tap(waitForText(main, "高级"));
        tap(waitForText(main, "确定"));

        FilterResultActivity result = next(FilterResultActivity.class);
        View empty = result.findViewById(R.id.tv_filter_nodata);
        // The empty view appears after the server answers, so the test waits before counting
        // items.
        waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((android.support.v7.widget.RecyclerView) result.findViewById(R.id.rv_filter)).getAdapter().getItemCount());
    }
}
