/*
 * Shows a course with a video player above horizontal lists of lessons, questions and notes, and
 * keeps the player in step with the lesson being viewed. initData sets up the player and the
 * lists, then asks the presenter for the lesson directory. Each directory result starts a detail
 * load, and showCourseDetail fills the lists and either swaps or restarts the video. A lesson tap,
 * a 1008 result and hideLoading all reload the detail for lessonId. The media listener resizes the
 * player and the system bars for full screen and reports the video duration back through the
 * presenter.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CourseDirectoryAdapter;
import xyz.calderix.www.adapter.CourseNoteAdapter;
import xyz.calderix.www.adapter.CourseQuestionAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.CourseDetailInfo;
import xyz.calderix.www.bean.CourseDirectory;
import xyz.calderix.www.contract.CourseDetailView;
import xyz.calderix.www.presenter.CoursePresenter;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.ShareUtils;
import xyz.calderix.www.view.CustomTextureView;

/**
 * 课程（专栏）详情
 */

public class ClassDetailActivity extends BaseActivity implements CourseDetailView {

    @BindView(R.id.texture_class_detail)
    CustomTextureView textureClassDetail;
    @BindView(R.id.tv_class_num)
    TextView tvClassNum;
    @BindView(R.id.rv_detail_course)
    RecyclerView rvDetailCourse;
    @BindView(R.id.rv_detail_question)
    RecyclerView rvDetailQuestion;
    @BindView(R.id.rv_detail_note)
    RecyclerView rvDetailNote;
    @BindView(R.id.ll_class_other)
    LinearLayout llClassOther;
    @BindView(R.id.iv_ques_plus)
    ImageView ivQuesPlus;
    @BindView(R.id.iv_note_plus)
    ImageView ivNotePlus;
    @BindView(R.id.status_bar)
    View statusBar;

    /**
     * Adapters are made once in initRecyclerViews; after that only their data is replaced.
     */
    private CourseDirectoryAdapter courseAdapter;
    private CourseQuestionAdapter questionAdapter;
    private CourseNoteAdapter noteAdapter;
    /**
     * Created in initData; its results come back through the CourseDetailView methods of this
     * activity.
     */
    private CoursePresenter presenter;
    /**
     * Last detail received, null until the first showCourseDetail; the click handler checks it
     * before use.
     */
    private CourseDetailInfo courseDetail;
    /**
     * classId comes from the launch intent and stays fixed; lessonId starts from the intent, is
     * replaced by lesson taps, and is the lesson every detail load asks for.
     */
    private String classId, lessonId;
    /**
     * Becomes true after a 1008 result and goes back to false when a lesson is picked in the
     * directory. Until then, detail loads refresh the text and lists but leave the video as it is.
     */
    private boolean resultReturned = false;
    /**
     * Window decor view, used to show or hide the status bar while the player is full screen.
     */
    private View decorView;
    /**
     * The player's own LinearLayout params, changed in place and set back on the player after each
     * resize.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Video size last read from the player; a 0 on either side means the size is not known, and
     * the portrait resize is then skipped.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Screen size, read once in initVideoView.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Set by showLoadError. It is the only thing that makes back navigation return RESULT_OK to
     * the caller.
     */
    private boolean resultChanged;

    /**
     * Player callbacks for full screen, control visibility, back, duration and share.
     */
    CustomTextureView.MediaControllerListener mediaListener = new CustomTextureView.MediaControllerListener() {

        @Override
        public void onFullScreenChanged(boolean on) {
            // Video size is read again so the portrait branch can tell whether it is known.
            videoWidth = textureClassDetail.getVideoWidth();
            videoHeight = textureClassDetail.getVideoHeight();
            float ratio = screenWidth / (float) videoWidth;
            if (on) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // In landscape the stored screen height becomes the width and the stored screen
                // width the height, so the player covers the turned screen while the lists and
                // status bar view are hidden.
                layoutParams.width = screenHeight;
                layoutParams.height = screenWidth;
                llClassOther.setVisibility(View.GONE);
                statusBar.setVisibility(View.GONE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Back in portrait the player spans the screen width at 220dp high, but only when
                // the video size is known.
                if (videoWidth != 0 && videoHeight != 0) {
                    layoutParams.width = screenWidth;
                    layoutParams.height = DisplayUtils.dp2px(context, 220f);
                }
                llClassOther.setVisibility(View.VISIBLE);
                statusBar.setVisibility(View.VISIBLE);
            }
            // Gravity is set and the params applied in both branches.
            layoutParams.gravity = Gravity.CENTER;
            textureClassDetail.setLayoutParams(layoutParams);
        }

        @Override
        public void onControlsVisibilityChanged(boolean visible, boolean fullscreen) {
            // Only in full screen does the status bar follow the controls, shown with them and
            // hidden with them, and only on API 19 and up.
            if (fullscreen) {
                if (visible) {
                    // 显示状态栏
                    if (Build.VERSION.SDK_INT >= 19) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                } else {
                    // 隐藏状态栏
                    if (Build.VERSION.SDK_INT >= 19) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                }
            } else {
                // Outside full screen the system UI is kept visible whatever the controls do.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }

        @Override
        public void onBack(boolean fullscreen) {
            // Goes through onBackPressed so a full-screen player leaves full screen first.
            onBackPressed();
        }

        @Override
        public void onDurationKnown(long d) {
            // Sends the duration as a decimal string, with the class id and the stored user id
            // (null when none is stored), to the presenter.
            presenter.updateCourse(classId, appHelper.getString("userId", null), String.valueOf(d));
        }

        @Override
        public void onShare() {
            // Shares under the "course" type with the class id and the loaded detail's image,
            // passing the course name twice.
            ShareUtils.share(context, "course", classId, courseDetail.getImg(),
                    courseDetail.getCourseName(), courseDetail.getCourseName(),
                    findViewById(R.id.activity_class_detail));
        }
    };

    @Override
    protected void initView() {
        // The class and starting lesson ids come from the launch intent; either is null if its
        // extra is absent.
        setContentView(R.layout.activity_class_detail);

        classId = getIntent().getStringExtra("classId");
        lessonId = getIntent().getStringExtra("lessonId");
    }

    @Override
    protected void initData() {
        // The player and adapters are set up before the first load so its results have views to
        // fill.
        initVideoView();
        initRecyclerViews();

        presenter = new CoursePresenter(context, this);
        presenter.loadDirectory(classId);
    }

    /**
     * The "more" buttons use the lesson id of the loaded detail, the plus buttons the current
     * lessonId. All but iv_ques_plus need courseDetail to be loaded.
     */
    @OnClick({R.id.iv_question_more, R.id.iv_ques_plus, R.id.iv_note_more, R.id.iv_note_plus})
    public void onClick(View view) {
        if (courseDetail == null && view.getId() != R.id.iv_ques_plus) return;
        // Example: after a tap on a lesson whose detail has not arrived yet, the more buttons
        // still open the previous detail's lesson while the plus buttons already use the tapped
        // one.
        switch (view.getId()) {
            case R.id.iv_question_more:
                IntentLauncher.openQuestion(context, classId, courseDetail.getLessonId());
                break;
            case R.id.iv_ques_plus:
                IntentLauncher.openSendQuestion(context, classId, lessonId);
                break;
            case R.id.iv_note_more:
                IntentLauncher.openNote(context, classId, courseDetail.getLessonId(), courseDetail.getCourseName());
                break;
            case R.id.iv_note_plus:
                IntentLauncher.openSendNote(context, classId, lessonId, courseDetail.getCourseName());
                break;
            default:
                break;
        }
    }

    /**
     * Each directory result triggers a detail load for the current lessonId, so a detail always
     * follows a directory.
     */
    @Override
    public void showDirectory(List<CourseDirectory> list) {
        // The count text is the list size, so 12 lessons show 共12节课.
        tvClassNum.setText("共" + list.size() + "节课");
        // The detail load is started before the adapter gets the list; neither step waits on the
        // other.
        presenter.loadCourseDetail(classId, lessonId);
        courseAdapter.setCourseDirectories(list);
    }

    @Override
    public void showCourseDetail(CourseDetailInfo detail) {
        // Stored first so the click and share handlers see the newest detail even when the video
        // is left alone.
        courseDetail = detail;
        if (!resultReturned) {
            // A playing player switches source in place; an idle one is reset and set up again,
            // which also resizes it.
            if (textureClassDetail.isPlaying()) {
                textureClassDetail.changeVideo(detail.getUrl());
            } else {
                textureClassDetail.resetPlayer();
                setupVideo(detail.getUrl());
            }
        }
        // Title and cover picture are updated even when resultReturned leaves the video unchanged.
        textureClassDetail.setTitle(detail.getCourseName());
        textureClassDetail.setVideoPic(detail.getImg());

        // The plus icon shows only when the question list is null or empty; a non-empty list hides
        // it and replaces the adapter's data.
        if (detail.getQuesList() != null && detail.getQuesList().size() > 0) {
            ivQuesPlus.setVisibility(View.GONE);
            questionAdapter.setQuestions(detail.getQuesList());
        } else {
            ivQuesPlus.setVisibility(View.VISIBLE);
        }

        // Notes follow the same rule: with 3 notes the plus icon hides and the three are shown.
        if (detail.getNoteList() != null && detail.getNoteList().size() > 0) {
            ivNotePlus.setVisibility(View.GONE);
            noteAdapter.setNotes(detail.getNoteList());
        } else {
            ivNotePlus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadError() {
        // Only sets the flag; nothing on screen changes here.
        resultChanged = true;
    }

    /**
     * Reloads the detail of the current lesson.
     */
    @Override
    public void hideLoading() {
        presenter.loadCourseDetail(classId, lessonId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1008 with RESULT_OK reloads the detail. resultReturned keeps that reload,
        // and later ones until a lesson is picked, from touching the video.
        if (resultCode == RESULT_OK && requestCode == 1008) {
            presenter.loadCourseDetail(classId, lessonId);
            resultReturned = true;
        }
    }

    /**
     * 准备视频
     */
    private void setupVideo(String url) {
        // Source is set and playback started before the size is read; when the player reports 0
        // for either side, the layout is left as it is.
        textureClassDetail.setVideoUrl(url);//设置视频URL
        textureClassDetail.startPlayback(url);//开始播放

        videoWidth = textureClassDetail.getVideoWidth();
        videoHeight = textureClassDetail.getVideoHeight();

        if (videoWidth != 0 && videoHeight != 0) {
            layoutParams.width = screenWidth;
            // 220dp is turned into pixels for this screen, so the height has the same physical
            // size on every density.
            layoutParams.height = DisplayUtils.dp2px(context, 220f);
            layoutParams.gravity = Gravity.CENTER;
            textureClassDetail.setLayoutParams(layoutParams);
        }
    }

    /**
     * 初始化视频播放相关
     */
    private void initVideoView() {
        // Starts with system UI visible; the media listener changes it later.
        decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // The cast needs the player to sit in a LinearLayout, which the gravity setting also
        // relies on.
        layoutParams = (LinearLayout.LayoutParams) textureClassDetail.getLayoutParams();
        screenWidth = DisplayUtils.getScreenWidth(context);
        screenHeight = DisplayUtils.getScreenHeight(context);
        textureClassDetail.attachGestureHandler(this);
        textureClassDetail.setMediaControllerListener(mediaListener);
        //滑动视频时不滑动父布局控件
        textureClassDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    textureClassDetail.getParent().requestDisallowInterceptTouchEvent(false);
                }
                textureClassDetail.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false lets the player still handle the event itself.
                return false;
            }
        });
    }

    private void initRecyclerViews() {
        // 课程目录
        LinearLayoutManager courseManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvDetailCourse.setLayoutManager(courseManager);
        LinearLayoutManager noteManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvDetailNote.setLayoutManager(noteManager);
        LinearLayoutManager qusetionManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvDetailQuestion.setLayoutManager(qusetionManager);

        courseAdapter = new CourseDirectoryAdapter(context);
        rvDetailCourse.setAdapter(courseAdapter);
        // The question and note adapters get the stored user id, null when none is stored.
        questionAdapter = new CourseQuestionAdapter(context, appHelper.getString("userId", null));
        rvDetailQuestion.setAdapter(questionAdapter);
        noteAdapter = new CourseNoteAdapter(context, appHelper.getString("userId", null));
        rvDetailNote.setAdapter(noteAdapter);

        courseAdapter.setOnCourseDirectoryClickListener(new CourseDirectoryAdapter.OnCourseDirectoryClickListener() {
            @Override
            public void onDirectoryClick(CourseDirectory directory) {
                // The tapped lesson becomes the current one, for the plus buttons and reloads too.
                lessonId = directory.getLessonId();
                resultReturned = false;
                presenter.loadCourseDetail(classId, lessonId);
            }
        });

    }

    @Override
    protected void onResume() {
        // The player is resumed before the activity's own resume and paused before its own pause.
        textureClassDetail.onResumeVideo();
        super.onResume();
    }

    @Override
    protected void onPause() {
        textureClassDetail.onPauseVideo();
        super.onPause();
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A back press in full screen only leaves full screen; the next one releases the player
        // and closes the page.
        if (textureClassDetail.isFullScreen()) {//先退出全屏
            textureClassDetail.setFullScreen(false);
        } else {
            textureClassDetail.release();
            if (resultChanged) {
                // setResult comes before super.onBackPressed so the result is set before the
                // activity finishes.
                setResult(RESULT_OK);
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached after the base teardown; the null check covers a page closed
        // before initData ran.
        super.onDestroy();
        if (presenter != null)
            presenter.detach();
    }
}
