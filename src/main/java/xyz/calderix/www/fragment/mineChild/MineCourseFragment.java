/*
 * Builds a vertical course list backed by MineCourseAdapter2 inside a SpringView with a
 * LoadHeaderView header. It takes no arguments and starts no data loading itself.
 */
package xyz.calderix.www.fragment.mineChild;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.MineCourseAdapter2;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.view.LoadHeaderView;

public class MineCourseFragment extends BaseFragment {

    @BindView(R.id.rv_child)
    RecyclerView rvMineCourse;
    @BindView(R.id.sv_child)
    SpringView svCourseChild;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private MineCourseAdapter2 adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView() {
        // getActivity() supplies the layout manager's context, while the adapter and the header
        // use the base class's context field.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMineCourse.setLayoutManager(layoutManager);
        adapter = new MineCourseAdapter2(context);
        rvMineCourse.setAdapter(adapter);

        // Both refresh callbacks are empty, so pulling the list triggers no request.
        svCourseChild.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {

            }
        });

        svCourseChild.setHeader(new LoadHeaderView(context));

    }
}
