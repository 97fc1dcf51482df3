/*
 * Shows the course home page: a looping banner of top items, a first section of courses in a
 * vertical list, and any further sections built as views at run time, all inside a pull-to-refresh
 * container. Pulling down asks RecommendPresenter for both the section list and the banner list.
 * The presenter answers through showRecommends, showTopRecommends or onLoadFailed, and each of
 * these ends the refresh animation. initView must run before any answer arrives, because it
 * creates the presenter and the adapter that showRecommends fills. The "more" icon of each extra
 * section sends that section's index to the column screen over RxBus.
 */
package xyz.calderix.www.fragment.courseChild;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.BannerAdapter;
import xyz.calderix.www.adapter.CategoryCourseAdapter;
import xyz.calderix.www.adapter.LevelCourseAdapter;
import xyz.calderix.www.adapter.OtherCourseAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.RecommendInfo;
import xyz.calderix.www.bean.TopRecommend;
import xyz.calderix.www.contract.RecommendView;
import xyz.calderix.www.presenter.ColumnPresenter;
import xyz.calderix.www.presenter.RecommendPresenter;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.IdValuePair;
import xyz.calderix.www.utils.RxBus;
import xyz.calderix.www.view.DepthPageTransformer;
import xyz.calderix.www.view.LoadHeaderView;

public class RecommendFragment extends BaseFragment implements RecommendView {

    @BindView(R.id.ultra_viewpager)
    UltraViewPager ultraViewpager;
    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;
    @BindView(R.id.rv_level_course)
    RecyclerView rvLevelCourse;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.sv_recommend)
    SpringView svRecommend;

    /**
     * Created in initView; the same instance serves every refresh.
     */
    private RecommendPresenter presenter;
    /**
     * Adapter of the fixed first section in rvLevelCourse; created once in initRecyclerView and
     * refilled on each showRecommends.
     */
    private LevelCourseAdapter courseAdapter;
    /**
     * Replaced by each grid-style section that showRecommends builds, so after a refresh it holds
     * only the adapter of the last grid section.
     */
    private CategoryCourseAdapter gridCourseAdapter;
    private OtherCourseAdapter recommendAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView() {
        // The presenter is built before initRecyclerView, whose refresh listener calls it.
        // initView itself calls no load method, so data is first requested when onRefresh fires.
        presenter = new RecommendPresenter(context, this);
        initRecyclerView();
    }

    /**
     * Element 0 fills the fixed title and list, and elements 1 onward become inflated section
     * views, so the list must hold at least one element. For a list of three, index 0 goes to
     * rvLevelCourse and indices 1 and 2 produce two views in llRecommend.
     */
    @Override
    public void showRecommends(List<RecommendInfo> list) {
        svRecommend.onFinishFreshAndLoad();
        tvRecommendTitle.setText(list.get(0).getColumnName());
        courseAdapter.setClasses(list.get(0).getClassInfoList());

        // Every refresh calls this method again and adds one view per extra element, so clearing
        // first keeps sections from piling up.
        llRecommend.removeAllViews();
        for (int i = 1; i < list.size(); i++) {
            // With a null parent, the item root's layout_* attributes are not applied; addView
            // then gives the item the LinearLayout's default parameters.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
            TextView tvTypeName = (TextView) view.findViewById(R.id.tv_type_name);
            ImageView ivMore = (ImageView) view.findViewById(R.id.iv_recommend_more);
            RecyclerView rvCategoryCourse = (RecyclerView) view.findViewById(R.id.rv_category_course);
            // The section lists sit inside the outer scrolling container, so they do not scroll on
            // their own.
            rvCategoryCourse.setNestedScrollingEnabled(false);

            tvTypeName.setText(list.get(i).getColumnName());

            // Copied to a final local so the anonymous listener can capture it. The value is the
            // list index, so the second element of the list sends 1.
            final int position = i;
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ask the column screen to show the section at this position
                    RxBus.getInstance().dispatch(ColumnPresenter.class.getName(), new IdValuePair(ColumnPresenter.defaultColumnType, position));
                }
            });

            // Style "1" gets a one-column list; every other value, including null, gets a
            // two-column grid.
            if (TextUtils.equals(list.get(i).getStyle(), "1")) {
                LinearLayoutManager manager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                rvCategoryCourse.setLayoutManager(manager2);
                LevelCourseAdapter sectionAdapter = new LevelCourseAdapter(context, true);
                rvCategoryCourse.setAdapter(sectionAdapter);
                sectionAdapter.setClasses(list.get(i).getClassInfoList());
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                rvCategoryCourse.setLayoutManager(layoutManager);
                rvCategoryCourse.setHasFixedSize(true);
                gridCourseAdapter = new CategoryCourseAdapter(context, false);
                rvCategoryCourse.setAdapter(gridCourseAdapter);
                gridCourseAdapter.setClasses(list.get(i).getClassInfoList());
            }
            llRecommend.addView(view);
        }
    }

    /**
     * Only stops the refresh animation; the sections and banner already on screen stay as they
     * were.
     */
    @Override
    public void onLoadFailed() {
        svRecommend.onFinishFreshAndLoad();
    }

    @Override
    public void showTopRecommends(List<TopRecommend> topRecommends) {
        svRecommend.onFinishFreshAndLoad();
        setupBanner(topRecommends);
    }

    /**
     * Runs on every banner response, re-applying all pager settings and replacing the adapter with
     * one built for the new list.
     */
    private void setupBanner(List<TopRecommend> topRecommends) {
        ultraViewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewpager.initIndicator();
        // Indicator dots have a 2 dp radius and 5 dp spacing, centred at the bottom; the current
        // page's dot is grey (cccccc), the others white.
        ultraViewpager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(ContextCompat.getColor(context, R.color.cccccc))
                .setNormalColor(Color.WHITE)
                .setRadius(DisplayUtils.dp2px(context, 2.0F))
                .setIndicatorPadding(DisplayUtils.dp2px(context, 5.0F))
                .setGravity(Gravity.CENTER | Gravity.BOTTOM)
                .build();
        // Pages wrap around from last to first, and auto-scroll advances every 3000 ms.
        ultraViewpager.setInfiniteLoop(true);
        ultraViewpager.setAutoScroll(3000);
        // Each page takes 0.8 of the pager width, so neighbouring pages show at the sides. The
        // item ratio is width to height, so a page 530 px wide is 200 px tall.
        ultraViewpager.setMultiScreen(0.8f);
        ultraViewpager.setItemRatio(2.65f);
        ultraViewpager.setAutoMeasureHeight(true);
        ultraViewpager.setPageTransformer(true, new DepthPageTransformer());

        BannerAdapter bannerAdapter = new BannerAdapter(context, topRecommends);
        ultraViewpager.setAdapter(bannerAdapter);
    }

    /**
     * Sets up the fixed first section and the refresh header and listener; called once from
     * initView.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvLevelCourse.setLayoutManager(manager);
        courseAdapter = new LevelCourseAdapter(context, true);
        rvLevelCourse.setAdapter(courseAdapter);
        rvLevelCourse.setNestedScrollingEnabled(false);
        // Keeps the list from taking focus, which would make the parent scroll to it when it is
        // laid out.
        rvLevelCourse.setFocusable(false);

        svRecommend.setHeader(new LoadHeaderView(context));
        svRecommend.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Both lists are requested on each pull. Each answer ends the refresh animation,
                // so the first answer to arrive stops it.
                presenter.loadRecommends();
                presenter.loadTopRecommends();
            }

            // Loading more by pulling up is not used on this screen.
            @Override
            public void onLoadmore() {
            }
        });
    }
}
