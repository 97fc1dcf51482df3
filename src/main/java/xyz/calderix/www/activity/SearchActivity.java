/*
 * Runs a keyword search screen that switches between a history panel and a results panel. On start
 * it asks the presenter for suggested keywords, which come back as clickable labels, and fills a
 * list with the history saved in appHelper. The search icon, the IME search action, a label and a
 * history row all lead to search. search hides the keyboard, swaps the panels, builds the three
 * result tabs once and asks the current tab's fragment to search. The last keyword is kept so that
 * switching tabs reruns it for the newly selected tab.
 */
package xyz.calderix.www.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.SearchHistoryAdapter;
import xyz.calderix.www.adapter.TabPagerAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.SearchKey;
import xyz.calderix.www.bean.TabInfo;
import xyz.calderix.www.contract.SearchKeyView;
import xyz.calderix.www.presenter.SearchKeyPresenter;
import xyz.calderix.www.fragment.classChild.SearchResultFragment;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.view.LabelsView;

public class SearchActivity extends BaseActivity implements SearchKeyView {
    private SearchKeyPresenter presenter;

    /**
     * Saved keywords read from appHelper and handed to the history adapter. The list may be null
     * or empty.
     */
    private List<String> historyKeys;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.label_search)
    LabelsView labelSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.tv_search_nodata)
    TextView tvSearchNodata;
    @BindView(R.id.tab_search)
    TabLayout tabSearch;
    @BindView(R.id.vp_search_result)
    ViewPager vpSearchResult;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;

    /**
     * Built on the first search in tab order news, course, user, and null until then. The page
     * listener is only attached in search, after this list exists.
     */
    private List<Fragment> resultFragments;

    /**
     * The last searched keyword. It is null until a search sets it, and onPageSelected does
     * nothing while it is null.
     */
    private String keyword;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search);
        // Focus goes to the input, and only the history panel is visible until a search runs.
        etSearch.requestFocus();
        llSearchHistory.setVisibility(View.VISIBLE);
        llSearchResult.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        presenter = new SearchKeyPresenter(context, this);
        // Suggested keywords come back through the showSearchKey callback. The saved history is
        // read from local storage right after.
        presenter.loadSearchKeys();
        showSearchHistory();
    }

    @OnClick({R.id.iv_search_back, R.id.iv_search, R.id.iv_clear_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.iv_search:
                // Empty input does nothing. Otherwise the text is saved to history before the
                // search runs.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    keyword = etSearch.getText().toString();
                    appHelper.saveSearchKey(etSearch.getText().toString());
                    search(etSearch.getText().toString());
                }
                break;
            case R.id.iv_clear_search:
                // Removes the stored "search_key" entry and switches the panel to its empty state.
                // The list is hidden, not rebuilt.
                appHelper.removeKey("search_key");
                rvSearchHistory.setVisibility(View.GONE);
                tvSearchNodata.setVisibility(View.VISIBLE);
                ivClearSearch.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showSearchKey(SearchKey key) {
        List<String> strings = new ArrayList<>();
        // A null key or an empty list leaves the label area untouched, so no label click listener
        // is set either.
        if (key == null || key.getList().size() <= 0) {
            return;
        }

        for (int i = 0; i < key.getList().size(); i++) {
            strings.add(key.getList().get(i));
        }

        // The cast holds because strings was created as an ArrayList just above.
        labelSearch.setLabels((ArrayList<String>) strings);

        labelSearch.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int pos) {
                // Label clicks search first and save the keyword afterwards, while the icon path
                // saves first. Either way the keyword ends up in history.
                etSearch.setText(labelText);
                search(labelText);
                keyword = labelText;
                appHelper.saveSearchKey(keyword);
            }
        });
    }

    private void showSearchHistory() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        rvSearchHistory.setLayoutManager(linearLayoutManager);
        // The empty-state text and the clear icon follow whether any history exists. For example,
        // two saved keys show the list and the clear icon, and none shows the empty text.
        historyKeys = appHelper.getSearchKeys();
        if (historyKeys != null && historyKeys.size() > 0) {
            tvSearchNodata.setVisibility(View.GONE);
            ivClearSearch.setVisibility(View.VISIBLE);
        } else {
            ivClearSearch.setVisibility(View.GONE);
            tvSearchNodata.setVisibility(View.VISIBLE);
        }
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(context, historyKeys);
        rvSearchHistory.setAdapter(adapter);
        // Unlike the other entry points, a history click does not call saveSearchKey, because the
        // key came from the stored list.
        adapter.setListener(new SearchHistoryAdapter.HistoryClickListener() {
            @Override
            public void onHistoryClick(String key) {
                keyword = key;
                etSearch.setText(key);
                search(key);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action is consumed, even when the text is empty. Any other
                // action returns false and is left to the editor.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        keyword = etSearch.getText().toString();
                        appHelper.saveSearchKey(etSearch.getText().toString());
                        search(etSearch.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Every search hides the keyboard, shows only the results panel, returns to tab 0 and forwards
     * the key and that tab's type to its fragment.
     */
    private void search(String key) {
        //隐藏软键盘
        DisplayUtils.hideSoftInput(this);

        llSearchHistory.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);
        tvSearchNodata.setVisibility(View.GONE);
        ivClearSearch.setVisibility(View.GONE);
        initResultTabs();
        ((SearchResultFragment) resultFragments.get(vpSearchResult.getCurrentItem()))
                .search(key, getSearchType(vpSearchResult.getCurrentItem()));
        // Removing the listener before adding it keeps a single registration, however many
        // searches run.
        vpSearchResult.removeOnPageChangeListener(pageChangeListener);
        vpSearchResult.addOnPageChangeListener(pageChangeListener);
    }

    private void initResultTabs() {
        String[] tabTitles = {"资讯", "课程", "用户"};
        List<TabInfo> tabInfoList = new ArrayList<>();
        // Tabs, fragments and the adapter are created only on the first call; later calls only
        // return to tab 0. Fragment i gets getSearchType(i), so each position stays paired with
        // its type.
        if (resultFragments == null) {
            resultFragments = new ArrayList<>();
            for (int i = 0; i < tabTitles.length; i++) {
                TabInfo tabInfo = new TabInfo();
                tabInfo.setTabName(tabTitles[i]);
                tabInfoList.add(tabInfo);

                SearchResultFragment fragment = SearchResultFragment.newInstance(getSearchType(i));
                resultFragments.add(fragment);
            }

            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), resultFragments, tabTitles);
            vpSearchResult.setAdapter(pagerAdapter);
            // An offscreen limit equal to the tab count keeps all three pages retained when
            // switching tabs, instead of having them recreated.
            vpSearchResult.setOffscreenPageLimit(tabTitles.length);
            tabSearch.setupWithViewPager(vpSearchResult);
        }
        vpSearchResult.setCurrentItem(0);
    }

    /**
     * Maps a tab position to the type string sent with the search: 0 is news, 1 is course and 2 is
     * user. Any other position falls back to news.
     */
    public String getSearchType(int position) {
        String searchType = "news";
        switch (position) {
            case 0:
                searchType = "news";
                break;
            case 1:
                searchType = "course";
                break;
            case 2:
                searchType = "user";
                break;
        }
        return searchType;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Selecting a tab reruns the last keyword for that tab's type. For example, moving to
            // position 1 searches the keyword with "course".
            if (keyword != null) {
                ((SearchResultFragment) resultFragments.get(position)).search(keyword, getSearchType(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the page listener stops it from calling into the fragments after destruction.
        // The null check covers an unset pager field.
        if (vpSearchResult!=null){
            vpSearchResult.removeOnPageChangeListener(pageChangeListener);
        }
    }
}
