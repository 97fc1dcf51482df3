/*
 * Newcomer welfare screen listing classes. ClassListPresenter.loadClassList is called with the
 * stored user id at start and on each pull-to-refresh of the SpringView, and each result arrives
 * at showClasses. That method ends the refresh animation, sets a footer, hands the list to the
 * adapter and sets a listener that asks the presenter to join the tapped class with the same user
 * id.
 */
package xyz.calderix.www.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.WelfareAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.contract.ClassListView;
import xyz.calderix.www.presenter.ClassListPresenter;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;
import xyz.calderix.www.view.TitleBar;

/**
 * 新手福利页面
 */

public class NewWelfareActivity extends BaseActivity implements ClassListView {

    @BindView(R.id.tb_new_welfare)
    TitleBar tbNewWelfare;
    @BindView(R.id.rv_welfare)
    RecyclerView rvWelfare;
    @BindView(R.id.sv_welfare)
    SpringView svWelfare;

    private WelfareAdapter adapter;
    private ClassListPresenter presenter;
    // 课堂数据列表
    private List<ClassInfo> classList;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_new_welfare);
        tbNewWelfare.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvWelfare.setLayoutManager(layoutManager);
        adapter = new WelfareAdapter(context);
        rvWelfare.setAdapter(adapter);

        presenter = new ClassListPresenter(context, this);
        presenter.loadClassList(appHelper.getString("userId", null));

        // 初始化springview
        svWelfare.setHeader(new LoadHeaderView(context));

        // A pull down reloads the whole list with the stored user id; pulling up to load more has
        // no action.
        svWelfare.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // 刷新新手福利列表
                presenter.loadClassList(appHelper.getString("userId", null));
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    @Override
    public void showClasses(List<ClassInfo> classInfos) {
        classList = classInfos;

        // Ending the refresh here stops the pull-to-refresh indicator once data arrives, and the
        // footer is set on every result instead of once in initData.
        svWelfare.onFinishFreshAndLoad();
        svWelfare.setFooter(new FooterView(context));
        // The adapter gets the full list from each result, and the receive listener is set again
        // after it.
        adapter.setData(classInfos);
        adapter.setListener(new WelfareAdapter.OnWelfareReceiveListener() {
            @Override
            public void onReceive(String classId) {
                // 加入课堂
                presenter.joinClass(classId, appHelper.getString("userId", null));
            }
        });
    }
}
