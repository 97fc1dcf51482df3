/*
 * Shows one note, loaded by the id from the intent, and lets the user like it, add it, or open its
 * author's page. initData starts the load through NotePresenter. showNote fills the views and
 * stores the note, which the avatar tap and the like count read later. Tapping add also raises a
 * flag, and the back path turns that flag into RESULT_OK.
 */
package xyz.calderix.www.activity;

import android.text.TextUtils;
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
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.view.TitleBar;

public class OtherNoteDetailActivity extends BaseActivity implements NoteView {
    @BindView(R.id.tb_note_detail)
    TitleBar tbNoteDetail;
    @BindView(R.id.iv_note_header)
    ImageView ivNoteHeader;
    @BindView(R.id.iv_note_identity)
    ImageView ivNoteIdentity;
    @BindView(R.id.tv_note_name)
    TextView tvNoteName;
    @BindView(R.id.tv_note_desc)
    TextView tvNoteDesc;
    @BindView(R.id.iv_note_img)
    ImageView ivNoteImg;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_ques_time)
    TextView tvQuesTime;
    @BindView(R.id.tv_note_zan)
    TextView tvNoteZan;
    private NotePresenter presenter;
    private String noteId;
    private NoteInfo noteInfo;
    /**
     * Set when the add view is tapped, and read only in onBackPressed.
     */
    private boolean hasAdded;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_other_note_detail);
        tbNoteDetail.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        noteId = getIntent().getStringExtra("noteId");
        presenter = new NotePresenter(context, this, appHelper);
        presenter.loadNote(noteId);
    }

    @OnClick({R.id.ll_note_zan, R.id.ll_note_add, R.id.iv_note_header})
    public void onClick(View view) {
        switch (view.getId()) {
            // noteInfo is only set by showNote, so a tap on the avatar before the load finishes
            // does nothing.
            case R.id.iv_note_header:
                if (noteInfo == null) {
                    break;
                }
                // Compares the stored user id with the note's author. A match opens the user's own
                // page, and anything else, including no stored id, opens the author's page.
                if (TextUtils.equals(appHelper.getString("userId", null), noteInfo.getNoteUserId())) {
                    IntentLauncher.openPersonalPage(context);
                } else {
                    IntentLauncher.openOtherPage(context, noteInfo.getNoteUserId());
                }
                break;
            case R.id.ll_note_zan:
                presenter.likeNote(noteId);
                break;
            case R.id.ll_note_add:
                // The stored user id is passed as is, and may be null if none was saved.
                presenter.addNote(appHelper.getString("userId", null), noteId);
                hasAdded = true;
                break;
        }
    }

    @Override
    public void showNote(NoteInfo noteInfo) {
        OtherNoteDetailActivity.this.noteInfo = noteInfo;
        dialogHelper.loadHeadImage(ivNoteHeader, noteInfo.getHeadImg());
        tvNoteName.setText(noteInfo.getNickName());
        tvNoteDesc.setText(noteInfo.getNoteDesc());
        tvClassName.setText(noteInfo.getCourseName());
        tvQuesTime.setText(TimeUtils2.formatTime(noteInfo.getTime()));
        tvNoteZan.setText(noteInfo.getZanNum() + "赞");
        // Identity "1" gets the artist badge; any other value, including null, gets the fan badge.
        if (TextUtils.equals(noteInfo.getIdentity(), "1")) {
            ivNoteIdentity.setImageResource(R.drawable.ic_artist);
        } else {
            ivNoteIdentity.setImageResource(R.drawable.ic_fans);
        }
        // A null or empty image string hides the image view, so it takes no layout space.
        if (TextUtils.isEmpty( noteInfo.getNoteImg())) {
            ivNoteImg.setVisibility(View.GONE);
        } else {
            ivNoteImg.setVisibility(View.VISIBLE);
            dialogHelper.loadImage( noteInfo.getNoteImg(), ivNoteImg);
        }
    }

    @Override
    public void showNoteLiked() {
        // Adds one to the count from the loaded note instead of reloading it, so getZanNum() must
        // parse as an integer; for example, "12" shows "13赞".
        int zan = Integer.valueOf(noteInfo.getZanNum()) + 1;
        tvNoteZan.setText(zan + "赞");
        appHelper.incrementTaskCount("taskZan");
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (hasAdded)
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
