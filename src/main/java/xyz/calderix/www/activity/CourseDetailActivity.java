/*
 * Shows one course. Its ClassInfo is loaded by the "classId" extra, then showClass builds an
 * introduction, directory and comment pager and sets the cover, collect icon and enter label from
 * that data. The "isComment" extra opens the comment page on load, and "isFromSplash" makes back
 * open the main screen before finishing. Clicks handle sharing, page switching, writing a review
 * for paid users, toggling collection, and entering, joining or buying the class; most do nothing
 * until classInfo is set. Presenter results return through the ClassDetailView callbacks, several
 * of which update counters stored through appHelper.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.utils.AppBarStateChangeListener;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.TabPagerAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.contract.ClassDetailView;
import xyz.calderix.www.dialog.ConfirmDialog;
import xyz.calderix.www.fragment.courseChild.CommentFragment;
import xyz.calderix.www.fragment.courseChild.DirectoryFragment;
import xyz.calderix.www.fragment.courseChild.IntroduceFragment;
import xyz.calderix.www.presenter.CourseInfoPresenter;
import xyz.calderix.www.presenter.StartupPresenter;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.IdValuePair;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoginChecker;
import xyz.calderix.www.utils.RxBus;
import xyz.calderix.www.utils.ShareUtils;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.CourseCommentPopup;

/**
 * Function:课程详情页面
 */
public class CourseDetailActivity extends BaseActivity implements ClassDetailView {

    @BindView(R.id.appbar_course)
    AppBarLayout appbarCourse;
    @BindView(R.id.toolbar_course)
    Toolbar toolbarCourse;
    @BindView(R.id.iv_course_img)
    ImageView ivCourseImg;
    @BindView(R.id.iv_course_collect)
    ImageView ivCourseCollect;
    @BindView(R.id.rb_course_introduce)
    RadioButton rbCourseIntroduce;
    @BindView(R.id.rb_course_directory)
    RadioButton rbCourseDirectory;
    @BindView(R.id.rb_course_comment)
    RadioButton rbCourseComment;
    @BindView(R.id.vp_course)
    ViewPager vpCourse;
    @BindView(R.id.tv_course_enter)
    TextView tvCourseEnter;
    @BindView(R.id.iv_write_comment)
    ImageView ivWriteComment;
    /**
     * Course id from the "classId" extra; it is used both for loading and for every later request.
     */
    private String classId;
    private IntroduceFragment introduceFragment;
    private CommentFragment commentFragment;
    private CourseInfoPresenter coursePresenter;
    private ClassInfo classInfo;
    /**
     * From the "isComment" extra; when true, showClass opens page 2 instead of page 0.
     */
    private boolean openCommentTab;
    /**
     * Built on the first write-comment click by a paid user, then reused for later clicks.
     */
    private CourseCommentPopup commentPopup;
    /**
     * From the "isFromSplash" extra; when true, leaving this page also opens the main screen.
     */
    private boolean fromSplash;

    /**
     * Only the comment page, index 2, shows the write-comment button; pages 0 and 1 hide it.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                ivWriteComment.setVisibility(View.GONE);
                rbCourseIntroduce.setChecked(true);
            } else if (position == 1) {
                ivWriteComment.setVisibility(View.GONE);
                rbCourseDirectory.setChecked(true);
            } else {
                ivWriteComment.setVisibility(View.VISIBLE);
                rbCourseComment.setChecked(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_course_detail);
        classId = getIntent().getStringExtra("classId");
        openCommentTab = getIntent().getBooleanExtra("isComment", false);
        fromSplash = getIntent().getBooleanExtra("isFromSplash", false);
    }

    @Override
    protected void initData() {
        coursePresenter = new CourseInfoPresenter(context, this);
        // classInfo stays null until showClass runs. The share, write-comment, collect and enter
        // branches below do nothing that needs it while it is null.
        coursePresenter.loadClassInfo(classId, appHelper.getString("userId", null));
        vpCourse.addOnPageChangeListener(pageChangeListener);
        // The cast requires the image's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCourseImg.getLayoutParams();
        // 4:3 cover image based on its 173dp height
        layoutParams.width = DisplayUtils.dp2px(context, 173.0F) * 4 / 3;
        // Setting the params applies the new width. If dp2px returns 346 px, the width is 346 * 4
        // / 3 = 461 after integer division.
        ivCourseImg.setLayoutParams(layoutParams);
        initAppBarListener();
    }

    @OnClick({R.id.iv_course_back, R.id.iv_course_share, R.id.rb_course_introduce,
            R.id.rb_course_directory, R.id.rb_course_comment, R.id.iv_course_comment,
            R.id.iv_write_comment, R.id.iv_course_collect, R.id.tv_course_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_course_back:
                // Goes through onBackPressed, so an open introduction popup and the splash case
                // are handled here too.
                onBackPressed();
                break;
            case R.id.iv_course_share:
                if (classInfo == null) break;
                ShareUtils.share(context, "course",
                        classId, classInfo.getClassImg(), classInfo.getClassName(),
                        classInfo.getClassDesc(),
                        findViewById(R.id.activity_course_detail));
                break;
            case R.id.rb_course_introduce:
                vpCourse.setCurrentItem(0);
                break;
            case R.id.rb_course_directory:
                vpCourse.setCurrentItem(1);
                break;
            // The comment tab and the comment icon both lead to page 2.
            case R.id.rb_course_comment:
            case R.id.iv_course_comment:
                vpCourse.setCurrentItem(2);
                break;
            case R.id.iv_write_comment:
                if (classInfo == null) break;
                // Only an isPay of "1" allows a review; any other value shows the dialog below.
                if (TextUtils.equals(classInfo.getIsPay(), "1")) {
                    if (commentPopup == null) {
                        commentPopup = new CourseCommentPopup(context);
                    }
                    // Shows the popup only when it is not already open, so repeated taps do not
                    // stack it. The listener is replaced on each show.
                    if (!commentPopup.isShowing()) {
                        // These modes let the soft keyboard open for the popup and make the window
                        // pan, not resize, so the input stays visible.
                        commentPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        commentPopup.showAtLocation((View) findViewById(R.id.activity_course_detail),
                                Gravity.BOTTOM, 0, 0);
                        commentPopup.showClassInfo(classInfo);
                        commentPopup.setListener(new CourseCommentPopup.OnCommentListener() {
                            @Override
                            public void onComment(String picUrls, String voiceUrls,
                                                  String voiceTimes, String videoUrls,
                                                  String thumbnail, String content,
                                                  String textUrls, String rating) {
                                // The review is sent with the course id and the current user id;
                                // the outcome comes back through this activity's view callbacks.
                                coursePresenter.submitEvaluation(classId, appHelper.getString("userId", null),
                                        picUrls, voiceUrls, voiceTimes, videoUrls, thumbnail,
                                        content, textUrls, rating);
                            }
                        });
                    }
                } else {
                    // The dialog's only button dismisses it; nothing else happens.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.show("您还没有购买学习该课程，无法进行评价", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismissDialog();
                        }
                    });
                }
                break;
            case R.id.iv_course_collect:
                // Login is checked before classInfo, so a logged-out user opens login even before
                // the data has loaded.
                if (LoginChecker.isLoggedIn()) {
                    if (classInfo == null) break;
                    coursePresenter.collectCourse(appHelper.getString("userId", null),
                            classInfo.getClassId());
                } else {
                    IntentLauncher.openLogin(context);
                }
                break;
            case R.id.tv_course_enter:
                if (!LoginChecker.isLoggedIn()) {
                    IntentLauncher.openLogin(context);
                } else {
                    if (classInfo == null) break;
                    // A paid user enters only when the check on the formatted start and end times
                    // passes; otherwise a toast is shown. An unpaid user joins directly when the
                    // price is "0", or opens the buy page with classInfo.
                    if (TextUtils.equals(classInfo.getIsPay(), "1")) {
                        if (TimeUtils2.isInPeriod(TimeUtils2.formatTime(classInfo.getStartTime()),
                                TimeUtils2.formatTime(classInfo.getEndTime()))) {
                            IntentLauncher.openClassPage(context, classId);
                        } else {
                            ToastUtils.show(context, "班级尚未开始，请等待开班");
                        }
                    } else {
                        if (TextUtils.equals(classInfo.getPrice(), "0")) {
                            coursePresenter.joinClass(classId,
                                    appHelper.getString("userId", null));
                        } else {
                            IntentLauncher.openBuyCourse(context, classInfo);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void showClass(ClassInfo classInfo) {
        // Kept for later clicks and callbacks; the methods below read it without a null check.
        this.classInfo = classInfo;
        dialogHelper.loadImageWithPlaceholder(classInfo.getClassImg(),
                ivCourseImg, R.drawable.course_detail_default);
        // A collection value of "0" shows the unselected icon; any other value shows the selected
        // one.
        if (TextUtils.equals(classInfo.getCollection(), "0")) {
            ivCourseCollect.setImageResource(R.drawable.ic_news_collect_unselect);
        } else {
            ivCourseCollect.setImageResource(R.drawable.ic_news_collect_select);
        }
        // isPay "0" with price "0" gives the join label, isPay "0" with another price gives the
        // buy label, and any other isPay gives the enter label.
        if (TextUtils.equals(classInfo.getIsPay(), "0")) {
            if (TextUtils.equals(classInfo.getPrice(), "0")) {
                tvCourseEnter.setText("加入班级");
            } else {
                tvCourseEnter.setText("购买课程");
            }
        } else {
            tvCourseEnter.setText("进入班级");
        }
        // The pager is rebuilt on each showClass call; the order (introduction, directory,
        // comments) must match the indices used by the tab clicks and onPageSelected.
        List<Fragment> fragments = new ArrayList<>();
        introduceFragment = IntroduceFragment.newInstance(classInfo);
        commentFragment = CommentFragment.newInstance(classId, classInfo.getClassScore(),
                classInfo.getCommentNum());
        fragments.add(introduceFragment);
        fragments.add(DirectoryFragment.newInstance(classId));
        fragments.add(commentFragment);
        String[] titles = new String[]{"介绍", "目录", "评价"};
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpCourse.setAdapter(adapter);
        vpCourse.setOffscreenPageLimit(3);
        // Picks the start page from the "isComment" extra once the pages exist.
        if (openCommentTab) {
            vpCourse.setCurrentItem(2);
        } else {
            vpCourse.setCurrentItem(0);
        }
    }

    @Override
    public void showLoadError() {
        // Shows a success toast, reloads comments when that page exists, and bumps the
        // "taskComment" count.
        ToastUtils.show(context, "发布成功,请等待审核");
        if (commentFragment != null) {
            commentFragment.reloadComments();
        }
        appHelper.incrementTaskCount("taskComment");
    }

    @Override
    public void hideLoading() {
        // A missing count is read as 0; a stored value that is not an integer makes parseInt
        // throw.
        int collectionNum = Integer.parseInt(appHelper.getString("collectionNum", "0"));
        // This flips the collection state. "1" becomes "0" and the count goes down, for example
        // "3" becomes "2". Otherwise it becomes "1", the count goes up and "taskCollect" is
        // incremented.
        if (classInfo != null && TextUtils.equals(classInfo.getCollection(), "1")) {
            ivCourseCollect.setImageResource(R.drawable.ic_news_collect_unselect);
            appHelper.setString("collectionNum", String.valueOf(--collectionNum));
            classInfo.setCollection("0");
        } else {
            ivCourseCollect.setImageResource(R.drawable.ic_news_collect_select);
            classInfo.setCollection("1");
            appHelper.setString("collectionNum", String.valueOf(++collectionNum));
            appHelper.incrementTaskCount("taskCollect");
        }

    }

    @Override
    public void showEmpty() {
        ToastUtils.show(context, "加入班级成功");
        // Marks the course as paid locally, so the next enter click takes the paid branch and the
        // label matches.
        classInfo.setIsPay("1");
        tvCourseEnter.setText("进入班级");
        RxBus.getInstance().dispatch(StartupPresenter.class.getName(),
                new IdValuePair(StartupPresenter.TYPE_DESCRIPTION, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 1011 is treated like a successful join: the course is
        // marked paid and the same bus event is posted.
        if (resultCode == RESULT_OK && requestCode == 1011) {
            classInfo.setIsPay("1");
            tvCourseEnter.setText("进入班级");
            RxBus.getInstance().dispatch(StartupPresenter.class.getName(),
                    new IdValuePair(StartupPresenter.TYPE_DESCRIPTION, null));
        }
    }

    private void initAppBarListener() {
        appbarCourse.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vpCourse != null) {
            vpCourse.removeOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * Routes this back callback into onBackPressed, so both paths share the popup and splash
     * handling.
     */
    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // introduceFragment is null until showClass runs. When it exists and its popup is open,
        // the first back press only closes the popup. Otherwise, if the page came from the splash,
        // the main screen opens and then the activity is left as usual.
        if (introduceFragment != null) {
            if (!introduceFragment.isPopupClosed()) {
                introduceFragment.dismissPopup();
            } else {
                if (fromSplash) {
                    IntentLauncher.openMain(context, false);
                }
                super.onBackPressed();
            }
        } else {
            if (fromSplash) {
                IntentLauncher.openMain(context, false);
            }
            super.onBackPressed();
        }
    }
}
