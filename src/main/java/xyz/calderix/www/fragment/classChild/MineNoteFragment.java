/*
 * Lists the signed-in user's notes for one class lesson, with pull-down refresh, paging on scroll
 * and a button that opens the note editor. initView reads classId, lessonId and the note name from
 * the arguments, attaches a MineNoteAdapter to a vertical list, and asks NoteListPresenter for the
 * first page. Every request passes the userId stored in appHelper, plus a flag that is true for
 * the first page and false for the next one. Results return through showNotes when items arrive
 * and through showCount on the other path. Both paths end the refresh and recheck the no-data
 * text.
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
import xyz.calderix.www.adapter.MineNoteAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.NoteInfo;
import xyz.calderix.www.contract.NoteListView;
import xyz.calderix.www.presenter.NoteListPresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

public class MineNoteFragment extends BaseFragment implements NoteListView {
    @BindView(R.id.rv_mine_note)
    RecyclerView rvMineNote;
    @BindView(R.id.sv_mine_note)
    SpringView svMineNote;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    private MineNoteAdapter noteAdapter;
    /**
     * noteName comes from the "name" argument and is used only when opening the note editor.
     */
    private String classId, lessonId, noteName;
    private NoteListPresenter notePresenter;

    /**
     * The keys "classId", "lessonId" and "name" must match the keys initView reads; renaming one
     * means renaming both.
     */
    public static MineNoteFragment newInstance(String classId, String lessonId, String name) {
        MineNoteFragment fragment = new MineNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putString("lessonId", lessonId);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_note;
    }

    @Override
    protected void initView() {
        classId = getArguments().getString("classId");
        lessonId = getArguments().getString("lessonId");
        noteName = getArguments().getString("name");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvMineNote.setLayoutManager(layoutManager);
        noteAdapter = new MineNoteAdapter(context);
        rvMineNote.setAdapter(noteAdapter);
        notePresenter = new NoteListPresenter(context, this);
        // The userId is read from appHelper on every request rather than cached, so each request
        // uses the value stored at that moment, or null when none is stored.
        notePresenter.loadNoteList(classId, lessonId, appHelper.getString("userId", null), true);
        /**设置下来刷新头*/
        svMineNote.setHeader(new LoadHeaderView(context));
        svMineNote.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh requests the first page again with the current userId.
                notePresenter.loadNoteList(classId, lessonId, appHelper.getString("userId", null), true);
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    /**
     * Public, so a host can reload the first page with the same request that a refresh makes.
     */
    public void reloadNotes() {
        notePresenter.loadNoteList(classId, lessonId, appHelper.getString("userId", null), true);
    }

    @OnClick(R.id.rl_add_note)
    public void onClick() {
        // Passes the lesson ids and noteName to the note editor.
        IntentLauncher.openSendNote(context, classId, lessonId, noteName);
    }

    @Override
    public void showNotes(List<NoteInfo> list, boolean isFirstPage, boolean loadMoreEnable) {
        svMineNote.onFinishFreshAndLoad();
        // isFirstPage goes to the adapter with the items. updateEmptyView must come after this
        // call so that it sees the new count.
        noteAdapter.addData(list, isFirstPage);
        updateEmptyView();
        if (loadMoreEnable) {
            // A new helper is built, and bound to rvMineNote at construction, every time a page
            // reports that more data exists.
            LoadMoreScrollListener helper = new LoadMoreScrollListener(context, rvMineNote, loadMoreEnable, true);
            helper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    // Asks for the next page by passing false, reading the userId again.
                    notePresenter.loadNoteList(classId, lessonId, appHelper.getString("userId", null), false);
                }
            });
        } else {
            svMineNote.setFooter(new FooterView(context));
        }
    }

    @Override
    public void showCount(int count) {
        // Ends the refresh, sets the footer and rechecks the no-data text against the adapter's
        // current item count.
        svMineNote.onFinishFreshAndLoad();
        svMineNote.setFooter(new FooterView(context));
        updateEmptyView();
    }

    private void updateEmptyView() {
        // With 0 items the text is VISIBLE, with any other count it is GONE. The null check covers
        // a call that arrives before initView.
        if (noteAdapter != null && noteAdapter.getItemCount() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
    }
}
