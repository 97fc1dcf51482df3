/*
 * Sets up a vertical works list backed by MineWorksAdapter inside a SpringView whose header is a
 * LoadHeaderView. The refresh callbacks are left empty, so no data is requested from here.
 */
package xyz.calderix.www.fragment.mineChild;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.MineWorksAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.view.LoadHeaderView;

public class MineWorksFragment extends BaseFragment {

    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.sv_child)
    SpringView svChild;

    private MineWorksAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView() {
        initList();
    }

    private void initList() {
        // The layout manager, the adapter and the header all use the base class's context field.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvChild.setLayoutManager(layoutManager);
        adapter = new MineWorksAdapter(context);
        rvChild.setAdapter(adapter);

        // onRefresh and onLoadmore do nothing, so a pull sends no request.
        svChild.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {

            }
        });

        svChild.setHeader(new LoadHeaderView(context));
    }
}
