/*
 * Lists the lessons of one class and returns the lesson the user taps to the screen that started
 * it. initView reads classId from the intent. initData sets up the list and asks
 * CourseChapterPresenter to load chapters for that id. The presenter answers through
 * showDirectory, which fills the adapter and installs the tap handler.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CourseAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.CourseDirectory;
import xyz.calderix.www.contract.DirectoryListView;
import xyz.calderix.www.presenter.CourseChapterPresenter;
import xyz.calderix.www.view.TitleBar;

public class FilterCourseActivity extends BaseActivity implements DirectoryListView {

    @BindView(R.id.tb_filter_course)
    TitleBar tbFilterCourse;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.rv_filter_course)
    RecyclerView rvFilterCourse;

    private String classId;
    private CourseAdapter adapter;
    private CourseChapterPresenter coursePresenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_filter_course);

        tbFilterCourse.setOnTitleBarListener(this);


        classId = getIntent().getStringExtra("classId");
    }

    @Override
    protected void initData() {
        LinearLayoutManager courseManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        rvFilterCourse.setLayoutManager(courseManager);
        // The adapter starts empty; its data arrives later in showDirectory.
        adapter = new CourseAdapter(context, true);
        rvFilterCourse.setAdapter(adapter);

        coursePresenter = new CourseChapterPresenter(context, this);
        coursePresenter.loadChapters(classId);
    }

    @Override
    public void showDirectory(List<CourseDirectory> courses) {
        // The count label uses the size of the list just received; for example, 12 lessons shows
        // "共12节课".
        tvCourseNum.setText("共" + courses.size() + "节课");
        adapter.setCourses(courses);
        // Each call to showDirectory replaces the listener, so the latest one decides the result.
        adapter.setListener(new CourseAdapter.CourseListener() {
            @Override
            public void onLessonSelected(String lesson_id, String title) {
                Intent intent = new Intent();
                intent.putExtra("lessonId", lesson_id);
                intent.putExtra("name", title);
                // The caller gets RESULT_OK with lessonId and name extras, and then this screen
                // closes.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
