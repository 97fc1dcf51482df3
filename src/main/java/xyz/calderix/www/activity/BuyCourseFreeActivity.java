/*
 * Shows a vertical list of free courses. initView sets the layout and the title bar listener, and
 * initData attaches a FreeCourseAdapter that is built from the context alone.
 */
package xyz.calderix.www.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.FreeCourseAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.view.TitleBar;

/**
 * 免费商品页面
 */

public class BuyCourseFreeActivity extends BaseActivity {
    @BindView(R.id.tb_free_course)
    TitleBar tbFreeCourse;
    @BindView(R.id.rv_free_course)
    RecyclerView rvFreeCourse;

    private FreeCourseAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_buy_course_free);
        tbFreeCourse.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvFreeCourse.setLayoutManager(manager);
        adapter = new FreeCourseAdapter(context);
        rvFreeCourse.setAdapter(adapter);
    }
}
