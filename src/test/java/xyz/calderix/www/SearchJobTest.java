/*
 * Exercises the search screen end to end under Robolectric. Each test opens SearchActivity through
 * IntentLauncher and enters a word by hot label, search button or keyboard action. Results arrive
 * asynchronously, so every check first polls with waitUntil until the expected text or item count
 * appears. The search keys saved in AppPreferences act as shared state: tests seed them, and after
 * searching they read them back to check the history. The two factories at the end build the
 * Callable conditions that waitUntil polls.
 */
package xyz.calderix.www;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.Callable;

import xyz.calderix.www.activity.SearchActivity;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.view.LabelsView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static xyz.calderix.www.Screens.*;

/**
 * Search: the hot keys from the server as labels, a label search showing the news, course and
 * user tabs' results, the keys kept in AppPreferences as history, the history clear, the empty
 * answer's hint, and the next page loaded at the end of a full one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchJobTest {

    /**
     * Built without credentials, unlike the other job tests, so the test that needs a session
     * calls logIn itself.
     */
    @Rule
    public final Screens app = new Screens();

    /**
     * Starts the activity through IntentLauncher.openSearch, so it receives the same intent the
     * app builds.
     */
    private SearchActivity openSearch() throws Exception {
        return open(SearchActivity.class, IntentLauncher::openSearch);
    }

    @Test
    public void hotLabelSearchesEachTabAndIsKeptAsHistory() throws Exception {
        // The login happens before openSearch, so the activity starts with the session already in
        // place.
        logIn("13800000001", "123456");
        final SearchActivity search = openSearch();
        final LabelsView labels = (LabelsView) search.findViewById(R.id.label_search);
        // Hot keys load asynchronously, so the label count is polled. The click below relies on
        // label 0 being exactly "素描".
        waitUntil(() -> labels.getChildCount() == 5);
        assertEquals("素描", ((TextView) labels.getChildAt(0)).getText().toString());

        // Clicking a label searches its text. The news list renders later, so the title is awaited
        // on the whole decor view.
        click(labels.getChildAt(0));
        final View root = search.getWindow().getDecorView();
        waitUntil(shown(root, "设计素描与结构素描"));
        // A search swaps the two blocks: history goes GONE and results become VISIBLE.
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_result).getVisibility());
        assertNotNull(findText(root, "素描静物的光影处理"));
        // An item without the word must be absent, showing that the news list is filtered rather
        // than complete.
        assertNull(findText(root, "色彩冷暖关系"));
        // The label search stored its word exactly once.
        assertEquals(Arrays.asList("素描"), AppPreferences.getInstance().getSearchKeys());

        // The course tab searches the same word when it is picked.
        ((TabLayout) search.findViewById(R.id.tab_search)).getTabAt(1).select();
        // Selecting tab 1 runs the course search for the same word, which is why a course title is
        // awaited.
        waitUntil(shown(root, "素描入门"));
        assertEquals(1, ((ViewPager) search.findViewById(R.id.vp_search_result)).getCurrentItem());
        assertNull(findText(root, "色彩基础"));

        // A new word goes back to the news tab; the user tab finds it by nickname.
        ((EditText) search.findViewById(R.id.et_search)).setText("小红");
        // The button searches the new word typed into et_search.
        click(search.findViewById(R.id.iv_search));
        ((TabLayout) search.findViewById(R.id.tab_search)).getTabAt(2).select();
        // The wait is scoped to the pager because the EditText itself holds "小红" and would satisfy
        // a search of the whole window.
        waitUntil(shown(search.findViewById(R.id.vp_search_result), "小红"));
        assertNotNull(findText(search.findViewById(R.id.vp_search_result), "小红"));
        // The newest key comes first: "小红" before "素描".
        assertEquals(Arrays.asList("小红", "素描"), AppPreferences.getInstance().getSearchKeys());
    }

    @Test
    public void historyShowsStoredKeysAndClearEmptiesIt() throws Exception {
        // Keys are stored before the activity opens, so its history list is filled when it is
        // created.
        AppPreferences.getInstance().saveSearchKey("油画");
        AppPreferences.getInstance().saveSearchKey("联考");
        SearchActivity search = openSearch();
        View root = search.getWindow().getDecorView();
        waitUntil(shown(root, "油画"));
        assertNotNull(findText(root, "联考"));
        // While history exists, the clear icon shows and the no-data hint stays hidden.
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_clear_search).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_search_nodata).getVisibility());

        // The clear action is checked with no wait, so it must update the preferences and the
        // views synchronously.
        click(search.findViewById(R.id.iv_clear_search));
        assertEquals(0, AppPreferences.getInstance().getSearchKeys().size());
        assertEquals(View.GONE, search.findViewById(R.id.rv_search_history).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search_nodata).getVisibility());

        // A blank word is neither searched nor kept.
        click(search.findViewById(R.id.iv_search));
        // The history block staying visible shows that no search ran for the empty field.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_history).getVisibility());
        assertEquals(0, AppPreferences.getInstance().getSearchKeys().size());
    }

    @Test
    public void keyboardSearchWithNoMatchShowsTheEmptyHint() throws Exception {
        final SearchActivity search = openSearch();
        EditText input = (EditText) search.findViewById(R.id.et_search);
        input.setText("没有这个词");
        // IME_ACTION_SEARCH stands for the keyboard's search key and must reach the same search as
        // the button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final View pager = search.findViewById(R.id.vp_search_result);
        // The hint belongs to a pager page that may not exist yet, so it is looked up on every
        // poll and null-checked. isShown also requires every ancestor to be visible.
        waitUntil(() -> {
            View hint = pager.findViewById(R.id.tv_search_nodata);
            return hint != null && hint.isShown();
        });
        assertNotNull(findText(pager, "暂无数据"));
        // A word with no results is still kept in history.
        assertEquals(Arrays.asList("没有这个词"), AppPreferences.getInstance().getSearchKeys());
    }

    @Test
    public void scrollingToTheEndOfAFullPageLoadsTheNextPage() throws Exception {
        SearchActivity search = openSearch();
        EditText input = (EditText) search.findViewById(R.id.et_search);
        input.setText("。");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Takes the first rcv_child_tab found under the pager and treats it as the news list.
        final RecyclerView news = (RecyclerView) search.findViewById(R.id.vp_search_result).findViewById(R.id.rcv_child_tab);
        // A first load of 20 items counts as a full page.
        waitUntil(count(news, 20));
        assertEquals(20, news.getAdapter().getItemCount());

        // Index 19 is the last of 20 rows. Reaching it must request another page, which brings the
        // total to 22.
        news.scrollToPosition(19);
        waitUntil(count(news, 22));
        assertEquals(22, news.getAdapter().getItemCount());
    }

    private static Callable<Boolean> count(final RecyclerView list, final int items) {
        // The adapter may be unset before results arrive, so null counts as not yet.
        return () -> list.getAdapter() != null && list.getAdapter().getItemCount() == items;
    }

    private static Callable<Boolean> shown(final View root, final String text) {
        // The condition holds once any view under root shows the text.
        return () -> findText(root, text) != null;
    }
}
