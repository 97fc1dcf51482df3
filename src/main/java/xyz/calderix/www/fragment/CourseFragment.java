/*
 * Builds the course tab page: a fixed recommendation page followed by one child page per column
 * that ColumnPresenter delivers through showColumns, with a TabLayout tied to the ViewPager. The
 * header avatar, search and message icons open other screens through IntentLauncher, and send the
 * user to login when LoginChecker reports no session. The filter button works off the current
 * page: on page 0 it toggles a RecommendFilterPopup built from the stored columns, and on any
 * other page it asks the presenter to load columns for that page's column id. The presenter
 * answers through showMoreColumns and showCount. Both popups are shown and hidden by togglePopup,
 * anchored under the menu bar.
 */
package xyz.calderix.www.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.TabPagerAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.ColumnInfo;
import xyz.calderix.www.bean.TabInfo;
import xyz.calderix.www.contract.ColumnView;
import xyz.calderix.www.presenter.ColumnPresenter;
import xyz.calderix.www.fragment.courseChild.ChildCourseFragment;
import xyz.calderix.www.fragment.courseChild.RecommendFragment;
import xyz.calderix.www.utils.LoginChecker;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.view.CategoryFilterPopup;
import xyz.calderix.www.view.RecommendFilterPopup;

public class CourseFragment extends BaseFragment implements ColumnView {
    @BindView(R.id.iv_course_head)
    ImageView ivCourseHead;
    @BindView(R.id.iv_course_message)
    ImageView ivCourseMessage;
    @BindView(R.id.tab_course)
    TabLayout tabCourse;
    @BindView(R.id.tv_course_filter)
    TextView tvCourseFilter;
    @BindView(R.id.rl_course_menu)
    RelativeLayout rlCourseMenu;
    @BindView(R.id.view_red_point)
    View viewRedPoint;
    /**
     * Created in initView, so onClick and showFilterMenu rely on initView having run first.
     */
    private ColumnPresenter coursePresenter;
    /**
     * Rebuilt on every filter tap while page 0 is showing, so each tap gets a fresh popup built
     * from the current columns.
     */
    private RecommendFilterPopup filterPopup;
    /**
     * Created lazily on the first showMoreColumns call and then reused, so later calls toggle the
     * same window.
     */
    private CategoryFilterPopup tabPopup;
    /**
     * Holds the last non-empty list given to showColumns, and stays null until then. Page p
     * greater than 0 shows columns.get(p - 1), because page 0 is the recommendation page.
     */
    private List<ColumnInfo> columns;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView() {
        coursePresenter = new ColumnPresenter(context, this);
        // The header avatar is filled once here, and again whenever showHeadImage is called from
        // outside.
        showHeadImage();
    }

    /**
     * A logged-in user gets the image stored under "headImg", read with a null default; a
     * logged-out user gets the bundled default avatar.
     */
    public void showHeadImage() {
        if (LoginChecker.isLoggedIn()) {
            dialogHelper.loadHeadImage(ivCourseHead, appHelper.getString("headImg", null));
        } else {
            ivCourseHead.setImageResource(R.drawable.ic_default_head);
        }
    }

    /**
     * Posts to the UI thread so callers on any thread can show the unread marker. It is hidden
     * again in onClick when the message list is opened.
     */
    public void showRedPoint() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewRedPoint.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Search, messages and the avatar each check the login state first and open the login screen
     * when there is no session; the filter button is not gated.
     */
    @OnClick({R.id.rl_head, R.id.tv_search, R.id.iv_course_message, R.id.tv_course_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                if (LoginChecker.isLoggedIn()) {
                    IntentLauncher.openPersonalPage(context);
                } else {
                    IntentLauncher.openLogin(context);
                }
                break;
            case R.id.tv_search:
                if (LoginChecker.isLoggedIn()) {
                    IntentLauncher.openSearch(context);
                } else {
                    IntentLauncher.openLogin(context);
                }
                break;
            case R.id.iv_course_message:
                if (LoginChecker.isLoggedIn()) {
                    // The marker is cleared before the chat list opens, so it stays hidden until
                    // showRedPoint is called again.
                    viewRedPoint.setVisibility(View.GONE);
                    IntentLauncher.openChatList(context);
                } else {
                    IntentLauncher.openLogin(context);
                }
                break;
            case R.id.tv_course_filter:
                showFilterMenu();
                break;
        }
    }

    @Override
    public void showColumns(List<ColumnInfo> columnInfoList) {
        if (columnInfoList != null && columnInfoList.size() > 0) {
            columns = columnInfoList;

            List<Fragment> fragmentList = new ArrayList<>();
            List<TabInfo> tabInfoList = new ArrayList<>();
            // The recommendation page is placed at index 0 so that page indexes line up with the
            // offset that showFilterMenu uses.
            fragmentList.add(0, new RecommendFragment());
            for (int i = 0; i < columnInfoList.size(); i++) {
                ColumnInfo columnInfo = columnInfoList.get(i);
                TabInfo tabInfo = new TabInfo();
                tabInfo.setTabName(columnInfo.getColumnName());
                tabInfoList.add(tabInfo);

                // 根据栏目类型加载栏目内容
                if (TextUtils.equals(columnInfo.getType(), "1")) {
                    // Only type "1" passes false to newInstance; any other type, including null,
                    // passes true.
                    ChildCourseFragment openCourseFragment = ChildCourseFragment.newInstance(columnInfo.getColumnId(), false);
                    fragmentList.add(openCourseFragment);
                } else {
                    ChildCourseFragment payCourseFramgent = ChildCourseFragment.newInstance(columnInfo.getColumnId(), true);
                    fragmentList.add(payCourseFramgent);
                }
            }

            // Inserted at index 0 after the loop so that the tab titles line up with fragmentList,
            // which already starts with the recommendation page.
            TabInfo tabInfo = new TabInfo();
            tabInfo.setTabName("推荐");
            tabInfoList.add(0, tabInfo);

            // 加载栏目适配器
            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList, tabInfoList);
            viewPager.setAdapter(pagerAdapter);
            // Keeps one page on each side of the current one alive.
            viewPager.setOffscreenPageLimit(1);
            // Builds the tabs from the adapter just set, so it must come after setAdapter.
            tabCourse.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void showMoreColumns(List<ColumnInfo> columnInfoList) {
        if (tabPopup == null) {
            tabPopup = new CategoryFilterPopup(context);
        }
        togglePopup(tabPopup);
        if (tabPopup.isShowing()) {
            tabPopup.show(columnInfoList, tabCourse.getTabAt(viewPager.getCurrentItem()).getText().toString());
            tabPopup.setListener(new CategoryFilterPopup.OnFilterConfirmListener() {
                @Override
                public void onConfirm(String type, String title) {
                    IntentLauncher.openFilterResult(context, type, title);
                }
            });
        }
    }

    @Override
    public void showCount(int count) {
        viewPager.setCurrentItem(count);
    }

    /**
     * Example: on page 2 the request uses the id of columns.get(1). On page 0 a new popup is
     * built, so togglePopup sees it hidden and shows it.
     */
    private void showFilterMenu() {
        if (viewPager.getCurrentItem() == 0) {
            filterPopup = new RecommendFilterPopup(context, columns);
            togglePopup(filterPopup);
            if (filterPopup.isShowing()) {
                filterPopup.setListener(new RecommendFilterPopup.OnRecommendConfirmListener() {
                    @Override
                    public void onConfirm(String type, String title) {
                        IntentLauncher.openFilterResult(context, type, title);
                    }
                });
            }
        } else {
            coursePresenter.loadColumnsByType(columns.get(viewPager.getCurrentItem() - 1).getColumnId());
        }
    }

    /**
     * Focusability is set before showAsDropDown so that it applies to this showing. The popup
     * drops down under rlCourseMenu, or is dismissed if it is already open.
     */
    private void togglePopup(PopupWindow popup) {
        popup.setFocusable(true);
        if (!popup.isShowing()) {
            popup.showAsDropDown(rlCourseMenu);
        } else {
            popup.dismiss();
        }
    }
}
