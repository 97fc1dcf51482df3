/*
 * Shows the notes for one class and lesson in a RecyclerView, with pull-to-refresh and scroll
 * paging. initView reads classId, lessonId and name from the arguments that newInstance stored,
 * then asks NoteListPresenter for the first page. The presenter answers through showNotes and
 * showCount, which fill OtherNoteAdapter and toggle the no-data hint. A lesson switch and a
 * pull-down refresh both reload from the first page, using the shared classId and the current
 * lessonId.
 */
package xyz.calderix.www.fragment.classChild;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.OtherNoteAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.NoteInfo;
import xyz.calderix.www.contract.NoteListView;
import xyz.calderix.www.presenter.NoteListPresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

public class OtherNoteFragment extends BaseFragment implements NoteListView {

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.rv_other_note)
    RecyclerView rvOtherNote;
    @BindView(R.id.sv_other_note)
    SpringView svOtherNote;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Set from the arguments in initView and reused by every later load and by the course filter
     * screen.
     */
    private String classId;
    /**
     * Replaced by switchLesson, and every load, paging included, reads the current value.
     */
    private String lessonId;
    private NoteListPresenter notePresenter;
    private OtherNoteAdapter noteAdapter;
    private String courseName;

    /**
     * initView reads these arguments back by the same string keys, so the keys here and there must
     * match.
     */
    public static OtherNoteFragment newInstance(String classId, String lessonId, String name) {
        OtherNoteFragment fragment = new OtherNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putString("lessonId", lessonId);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_note;
    }

    @Override
    protected void initView() {
        // getArguments() is only filled when the fragment was built through newInstance; otherwise
        // it returns null and this line throws.
        classId = getArguments().getString("classId");
        lessonId = getArguments().getString("lessonId");
        courseName = getArguments().getString("name");
        tvCourseName.setText(courseName);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvOtherNote.setLayoutManager(manager);
        noteAdapter = new OtherNoteAdapter(context);
        rvOtherNote.setAdapter(noteAdapter);
        notePresenter = new NoteListPresenter(context, this);
        // true marks this as a refresh load, while paging passes false.
        notePresenter.loadNoteList(classId, lessonId, null, true);
        svOtherNote.setHeader(new LoadHeaderView(context));
        svOtherNote.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                notePresenter.loadNoteList(classId, lessonId, null, true);
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    /**
     * Keeps classId and reloads from the first page for the new lesson.
     */
    public void switchLesson(String lessonId, String courseName) {
        this.lessonId = lessonId;
        tvCourseName.setText(courseName);
        notePresenter.loadNoteList(classId, lessonId, null, true);
    }

    @OnClick(R.id.rl_note_course)
    public void onClick() {
        IntentLauncher.openFilterCourse(context, classId);
    }

    @Override
    public void showNotes(List<NoteInfo> noteInfos, boolean refresh, boolean hasMore) {
        // Ends the refresh animation before the list changes, whether the result came from a pull,
        // a lesson switch or paging.
        svOtherNote.onFinishFreshAndLoad();
        noteAdapter.addNotes(noteInfos, refresh);
        updateEmptyView();
        // Each result builds a new scroll listener carrying this page's hasMore, and when it fires
        // it requests the next page with refresh false.
        new LoadMoreScrollListener(context, rvOtherNote, hasMore, true)
                .setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                    @Override
                    public void onLoadMore() {
                        notePresenter.loadNoteList(classId, lessonId, null, false);
                    }
                });
    }

    @Override
    public void showCount(int count) {
        // A zero count clears the adapter, so notes from an earlier lesson are not left on screen.
        if (count == 0) {
            noteAdapter.setNotes(null);
        }
        updateEmptyView();
        // A footer view is set on the SpringView once the count result arrives.
        svOtherNote.setFooter(new FooterView(context));
        svOtherNote.onFinishFreshAndLoad();
    }

    // Shows the "no data" hint while the list is empty
    private void updateEmptyView() {
        // A null adapter, which is the case before initView, falls to the else branch and hides
        // the hint.
        if (noteAdapter != null && noteAdapter.getItemCount() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
    }

}
