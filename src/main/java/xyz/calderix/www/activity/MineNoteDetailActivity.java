/*
 * Shows one of the user's notes. The note id comes from the launching intent, a NotePresenter
 * loads it and calls back showNote, which fills the text views and shows or hides the image.
 * Tapping the image opens it in a popup; tapping the like count asks the presenter to like the
 * note, and showNoteLiked raises the shown count and disables the button. The back key closes an
 * open popup before leaving the screen. The image tap and showNoteLiked read noteInfo, so showNote
 * has to run before them.
 */
package xyz.calderix.www.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.NoteInfo;
import xyz.calderix.www.contract.NoteView;
import xyz.calderix.www.presenter.NotePresenter;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.view.TitleBar;
import xyz.calderix.www.view.WebImagePopup;

/**
 * 我的笔记详情页
 */

public class MineNoteDetailActivity extends BaseActivity implements NoteView {

    @BindView(R.id.tb_note_detail)
    TitleBar tbNoteDetail;
    @BindView(R.id.tv_note_desc)
    TextView tvNoteDesc;
    @BindView(R.id.iv_note_img)
    ImageView ivNoteImg;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_note_time)
    TextView tvNoteTime;
    @BindView(R.id.tv_note_zan)
    TextView tvNoteZan;

    /**
     * Last note passed to showNote; null until the presenter delivers one.
     */
    private NoteInfo noteInfo;
    private NotePresenter presenter;
    private WebImagePopup imageDialog;
    /**
     * Read from the intent extra "noteId" and reused for liking, so the like goes to the same note
     * that was loaded.
     */
    private String noteId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mine_note_detail);
        tbNoteDetail.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        noteId = getIntent().getStringExtra("noteId");

        presenter = new NotePresenter(context, this, appHelper);
        presenter.loadNote(noteId);

        imageDialog = new WebImagePopup(context);
    }

    @OnClick({R.id.iv_note_img, R.id.tv_note_zan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_note_img:
                // The popup opens only when it is not already showing, so repeated taps do not
                // show it twice.
                if (!imageDialog.isShowing()) {
                    imageDialog.showImage(noteInfo.getNoteImg(), true);
                    // The popup is anchored to the bottom of the root layout with zero x and y
                    // offsets.
                    imageDialog.showAtLocation((View) findViewById(R.id.activity_mine_note_detail), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_note_zan:
                presenter.likeNote(noteId);
                break;
        }
    }

    @Override
    public void showNote(NoteInfo noteInfo) {
        this.noteInfo = noteInfo;
        tvCourseName.setText(noteInfo.getCourseName());
        // The count is shown with "赞" appended, so a count of "12" reads "12赞".
        tvNoteZan.setText(noteInfo.getZanNum() + "赞");
        tvNoteDesc.setText(noteInfo.getNoteDesc());
        tvNoteTime.setText(TimeUtils2.formatTime(noteInfo.getTime()));

        // A note with a null or empty image url hides the image view with GONE, so it takes no
        // space in the layout.
        if (TextUtils.isEmpty(noteInfo.getNoteImg())) {
            ivNoteImg.setVisibility(View.GONE);
        } else {
            ivNoteImg.setVisibility(View.VISIBLE);
            dialogHelper.loadImageWithPlaceholder(noteInfo.getNoteImg(), ivNoteImg, R.drawable.course_detail_default);
        }
    }

    @Override
    public void showNoteLiked() {
        // The new count is worked out from the last loaded note instead of reloading it: "12"
        // becomes "13赞". The view is then disabled so the same screen cannot like again, and the
        // "taskZan" counter rises once per like callback.
        int zanNum = Integer.valueOf(noteInfo.getZanNum());
        tvNoteZan.setText(zanNum + 1 + "赞");
        tvNoteZan.setEnabled(false);
        appHelper.incrementTaskCount("taskZan");
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The first back press only dismisses an open popup and a second one leaves; the null
        // check covers a back press before initData has created the popup.
        if (imageDialog != null && imageDialog.isShowing()) {
            imageDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

}
