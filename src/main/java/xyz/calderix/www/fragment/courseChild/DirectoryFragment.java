/*
 * Shows a course's outline as a vertical list. initView reads the class id, attaches a
 * CourseAdapter to the list and asks CourseOutlinePresenter for the outline, which comes back
 * through showDirectory.
 */
package xyz.calderix.www.fragment.courseChild;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CourseAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.CourseDirectory;
import xyz.calderix.www.contract.DirectoryView;
import xyz.calderix.www.presenter.CourseOutlinePresenter;

public class DirectoryFragment extends BaseFragment implements DirectoryView {
    @BindView(R.id.rv_directory)
    RecyclerView rvDirectory;
    private CourseOutlinePresenter presenter;
    private String classId;
    private CourseAdapter adapter;

    public static DirectoryFragment newInstance(String classId) {

        DirectoryFragment fragment = new DirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId",classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_directory;
    }

    @Override
    protected void initView() {

        classId = getArguments().getString("classId");
        presenter = new CourseOutlinePresenter(context, this);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvDirectory.setLayoutManager(manager);
        // The adapter also receives the class id, so the entries it builds can refer back to this
        // course.
        adapter = new CourseAdapter(context, true, classId);
        rvDirectory.setAdapter(adapter);

        // The request is sent only after the adapter is attached, since showDirectory writes
        // straight into it.
        presenter.loadOutline(classId);

        // Nested scrolling and focus are turned off so the list scrolls with its parent container.
        rvDirectory.setNestedScrollingEnabled(false);
        rvDirectory.setFocusable(false);


    }

    @Override
    public void showDirectory(List<CourseDirectory> directories) {
        adapter.setCourses(directories);

    }
}
