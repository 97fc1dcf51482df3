/*
 * Shows a class's home page: its summary texts and a vertical list of lessons. initData reads the
 * class id from the intent, sets up the list and asks the presenter for both the class info and
 * the lesson list. showClass and showDirectory then write those results into the screen. The class
 * circle and classmate rows open their own screens, and a 1009 result reloads the class info only.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CourseAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.CourseDirectory;
import xyz.calderix.www.contract.CourseDirectoryView;
import xyz.calderix.www.presenter.ClassDetailPresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.view.TitleBar;

/**
 * 班级主页
 */
public class ClassPageActivity extends BaseActivity implements CourseDirectoryView {

    @BindView(R.id.tb_class_page)
    TitleBar tbClassPage;
    @BindView(R.id.tv_class_label)
    TextView tvClassLabel;
    @BindView(R.id.tv_class_title)
    TextView tvClassTitle;
    @BindView(R.id.tv_class_desc)
    TextView tvClassDesc;
    @BindView(R.id.tv_class_num)
    TextView tvClassNum;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R.id.tv_class_circle_num)
    TextView tvClassCircleNum;
    @BindView(R.id.tv_class_study_time)
    TextView tvClassStudyTime;
    @BindView(R.id.tv_class_people)
    TextView tvClassPeople;
    @BindView(R.id.tv_class_total_num)
    TextView tvClassTotalNum;
    @BindView(R.id.rv_class_page)
    RecyclerView rvClassPage;

    /**
     * Built once with the class id; only its list is replaced later.
     */
    private CourseAdapter directoryAdapter;
    private ClassDetailPresenter presenter;
    private String classId;

    @Override
    protected void initView() {
        // The layout is set first; the title bar then reports its events to this activity.
        setContentView(R.layout.activity_class_page);

        tbClassPage.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        classId = getIntent().getStringExtra("classId");

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvClassPage.setLayoutManager(manager);
        directoryAdapter = new CourseAdapter(context, false, classId);
        rvClassPage.setAdapter(directoryAdapter);
        presenter = new ClassDetailPresenter(context, this);
        // Info and directory loads start together, and each result fills its own views, whichever
        // arrives first.
        presenter.loadClassInfo(classId, appHelper.getString("userId", null));
        presenter.loadDirectoryList(classId);
        // Nested scrolling is off so the list moves with its parent, and focus is off so it does
        // not take focus when filled.
        rvClassPage.setNestedScrollingEnabled(false);
        rvClassPage.setFocusable(false);
    }

    @OnClick({R.id.ll_class_circle, R.id.ll_classmate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_class_circle://班级圈
                IntentLauncher.openClassCircle(context, classId);
                break;
            case R.id.ll_classmate://同班同学
                IntentLauncher.openClassmate(context, classId);
                break;
            default:
                break;
        }
    }

    @Override
    public void showClass(ClassInfo info) {
        // Counts get their units added as text: a circle count of 5 reads 5条, 30 people read 30人,
        // a study time of 45 reads 45分.
        tvClassCircleNum.setText(info.getCircleNum() + "条");

        tvClassLabel.setText(info.getColumnName());
        tvClassTitle.setText(info.getClassName());
        tvClassPeople.setText(info.getPeopleNum() + "人");
        tvClassStudyTime.setText(info.getStudyTime() + "分");
        tvClassDesc.setText(info.getClassDesc());
        tvClassNum.setText("学习过：" + info.getClickNum() + "人");
        // The end time is formatted by TimeUtils2 and shown after the validity label.
        tvClassTime.setText("有效期：" + TimeUtils2.formatDate(info.getEndTime()));
    }

    @Override
    public void showDirectory(List<CourseDirectory> list) {
        directoryAdapter.setCourses(list);
        // The total comes from the list size, so 8 lessons give 共8节课.
        tvClassTotalNum.setText("共" + list.size() + "节课");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1009 OK result reloads, and it reloads the class info but not the lesson list.
        if (resultCode == RESULT_OK && requestCode == 1009) {
            presenter.loadClassInfo(classId, appHelper.getString("userId", null));
        }
    }
}
