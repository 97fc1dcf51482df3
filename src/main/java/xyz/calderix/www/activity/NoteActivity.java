/*
 * Shows two note lists for one lesson as swipeable tabs, with other people's notes first and the
 * user's own notes second. initView reads the class id, lesson id and name from the launching
 * intent, and initData uses them to build both fragments and link the tab strip to the pager.
 * Successful results returned to this activity are routed to one of the two fragments by request
 * code.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.TabPagerAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.fragment.classChild.MineNoteFragment;
import xyz.calderix.www.fragment.classChild.OtherNoteFragment;

public class NoteActivity extends BaseActivity {

    @BindView(R.id.tab_note)
    TabLayout tabNote;
    @BindView(R.id.vp_note)
    ViewPager vpNote;

    /**
     * Kept as fields, and not only inside the adapter's list, so that onActivityResult can reach
     * the fragments directly.
     */
    private MineNoteFragment mineNoteFragment;
    private OtherNoteFragment otherNoteFragment;
    private String classId;
    private String lessonId;
    private String name;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_note);
        classId = getIntent().getStringExtra("classId");
        lessonId = getIntent().getStringExtra("lessonId");
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        mineNoteFragment = MineNoteFragment.newInstance(classId, lessonId, name);
        otherNoteFragment = OtherNoteFragment.newInstance(classId, lessonId, name);
        // This order must match titles below: index 0 is the other-notes fragment under the first
        // title, and index 1 is the user's own.
        fragments.add(otherNoteFragment);
        fragments.add(mineNoteFragment);
        String[] titles = new String[]{"Ta的笔记", "我的笔记"};
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpNote.setAdapter(adapter);
        // Runs after setAdapter, so the tab strip builds its tabs from the adapter's pages.
        tabNote.setupWithViewPager(vpNote);
    }

    @OnClick(R.id.iv_note_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Code 1008 reloads the user's notes, and code 1002 passes the
        // lessonId and name extras to switchLesson.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1008) {
                if (mineNoteFragment != null)
                    mineNoteFragment.reloadNotes();
            }
            if (requestCode == 1002) {
                if (otherNoteFragment != null) {
                    otherNoteFragment.switchLesson(data.getStringExtra("lessonId"), data.getStringExtra("name"));
                }
            }
        }
    }
}
