/*
 * Lists the user's own questions or answers, chosen by the "type" intent extra, in a vertical
 * RecyclerView inside a SpringView. initView sets the layout and title, and initData builds an
 * AnswerMoreAdapter with the same type and attaches a LoadHeaderView as the pull header.
 */
package xyz.calderix.www.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.AnswerMoreAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.view.LoadHeaderView;
import xyz.calderix.www.view.TitleBar;

/**
 * 我的提问和我的回答二级界面
 */

public class QuesAnswerMoreActivity extends BaseActivity {
    @BindView(R.id.tb_ques_more)
    TitleBar tbQuesMore;
    @BindView(R.id.rv_ques_more)
    RecyclerView rvQuesMore;
    @BindView(R.id.sv_ques_more)
    SpringView svQuesMore;

    private AnswerMoreAdapter adapter;
    /**
     * Set from the intent in initView and read in initData when the adapter is built.
     */
    private String type;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mine_ques_more);
        type = getIntent().getStringExtra("type");
        tbQuesMore.setOnTitleBarListener(this);
        // "question" and "answer" each set a title, and any other value, including a missing
        // extra, keeps the title bar's default.
        if (TextUtils.equals(type, "question"))
            tbQuesMore.setTitleName("我的提问");
        else if (TextUtils.equals(type, "answer"))
            tbQuesMore.setTitleName("我的回答");
    }

    @Override
    protected void initData() {
        // Vertical and not reversed, so items run from top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        rvQuesMore.setLayoutManager(layoutManager);
        // The adapter receives the same type string, so the title and the content follow one
        // extra.
        adapter = new AnswerMoreAdapter(context, type);
        rvQuesMore.setAdapter(adapter);

        // The header view is set before the refresh listener is attached.
        svQuesMore.setHeader(new LoadHeaderView(context));
        svQuesMore.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {

            }
        });
    }

}
