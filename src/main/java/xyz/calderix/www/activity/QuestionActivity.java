/*
 * Shows two question lists as tabs over a ViewPager, using the class and lesson ids from the
 * launching Intent: the class's questions first, then the user's own. A result for request code
 * 1008 with RESULT_OK makes only the first page reload its questions, and the back icon closes the
 * screen.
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
import xyz.calderix.www.fragment.classChild.ClassQuestionFragment;
import xyz.calderix.www.fragment.classChild.MineQuestionFragment;

public class QuestionActivity extends BaseActivity {
    /**
     * Only a result carrying this request code together with RESULT_OK makes the class page
     * reload.
     */
    private static final int REQUEST_CODE_CHOOSE_COURSE = 1008;
    @BindView(R.id.tab_question)
    TabLayout tabQuestion;
    @BindView(R.id.vp_question)
    ViewPager vpQuestion;
    /**
     * Kept so onActivityResult can reach the first page. It stays null until initData runs, which
     * is why onActivityResult checks it.
     */
    ClassQuestionFragment classFragment;
    private String classId;
    private String lessonId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_question);
    }

    @Override
    protected void initData() {
        classId = getIntent().getStringExtra("classId");
        lessonId = getIntent().getStringExtra("lessonId");
        List<Fragment> fragments = new ArrayList<>();
        classFragment = ClassQuestionFragment.newInstance(classId,lessonId);
        fragments.add(classFragment);
        // The order of this list sets the tab order and must match the titles array: index 0 pairs
        // with the first title and index 1 with the second.
        fragments.add(MineQuestionFragment.newInstance(classId,lessonId));

        String[] titles = {"班级提问", "我的提问"};
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                fragments, titles);
        vpQuestion.setAdapter(pagerAdapter);
        tabQuestion.setupWithViewPager(vpQuestion);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK&&requestCode==REQUEST_CODE_CHOOSE_COURSE&&classFragment!=null){
            classFragment.reloadQuestions();
        }
    }

    @OnClick(R.id.iv_ques_back)
    public void onClick() {
        finish();
    }
}
