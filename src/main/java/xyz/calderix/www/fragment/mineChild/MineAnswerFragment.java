/*
 * Sets up a vertical answer list backed by MineAnswerAdapter inside a SpringView with a
 * LoadHeaderView header. The "type" value written by newInstance is read back into a field in
 * initView. Both refresh callbacks have empty bodies, so this fragment only prepares the list and
 * requests no data.
 */
package xyz.calderix.www.fragment.mineChild;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.MineAnswerAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.view.LoadHeaderView;

public class MineAnswerFragment extends BaseFragment {

    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.sv_child)
    SpringView svChild;

    private MineAnswerAdapter adapter;
    private String type;

    /**
     * Writes s under "type"; initView reads it with getArguments() and no null check, so instances
     * are expected to come from here.
     */
    public static MineAnswerFragment newInstance(String s) {
        MineAnswerFragment fragment = new MineAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", s);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView() {
        type = getArguments().getString("type");
        initList();
    }

    /**
     * Sets up the answer list and its pull-to-refresh callbacks.
     */
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvChild.setLayoutManager(layoutManager);
        adapter = new MineAnswerAdapter(context);
        rvChild.setAdapter(adapter);

        // onRefresh and onLoadmore do nothing, so a pull sends no request from this fragment.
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
