/*
 * Full-screen, focusable popup for writing a course review with a star rating, six checkbox labels
 * and a required text comment. showClassInfo fills the header from a ClassInfo, and the commit
 * button hands everything to an OnCommentListener set through setListener. bindViews wires only
 * the close and commit buttons to onClick. The checkboxes are read by readLabels just before the
 * callback, so their state travels as "1" or "0" strings. If the text is empty or no listener is
 * set, a toast asks for a review instead of submitting.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.StatusBarUtils;
import xyz.calderix.www.utils.ToastUtils;

public class CourseCommentPopup extends PopupWindow implements View.OnClickListener {
    ImageView headView;
    ImageView identityView;
    TextView titleView;
    RatingBar ratingBar;
    CheckBox label1Box;
    CheckBox label2Box;
    CheckBox label3Box;
    CheckBox label4Box;
    CheckBox label5Box;
    CheckBox label6Box;
    EditText commentEdit;
    TextView commitView;
    ImageView closeView;

    private Context context;
    private ImageLoader imageLoader;
    OnCommentListener listener;
    /**
     * Each label flag is "1" when its box is checked and "0" otherwise; all start at "0" and are
     * rewritten by readLabels on every commit.
     */
    private String label1Value = "0";
    private String label2Value = "0";
    private String label3Value = "0";
    private String label4Value = "0";
    private String label5Value = "0";
    private String label6Value = "0";

    public CourseCommentPopup(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_send_course, null);
        bindViews(view);
        // Focus goes to the comment field, and the window is made focusable below so that the
        // EditText can receive keyboard input.
        commentEdit.requestFocus();
        StatusBarUtils.setPopupLayoutInScreen(this);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(view);
    }

    /**
     * A null ClassInfo is ignored and the header keeps its previous content. Identity "1" selects
     * the artist badge; any other value, including null, selects the fans badge.
     */
    public void showClassInfo(ClassInfo classInfo) {
        if (classInfo != null) {
            imageLoader.loadHeadImage(headView, classInfo.getHeadImg());
            if (TextUtils.equals(classInfo.getIdentity(), "1")) {
                identityView.setImageResource(R.drawable.ic_artist);
            } else {
                identityView.setImageResource(R.drawable.ic_fans);
            }
            titleView.setText(classInfo.getClassName());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pop_close:
                dismiss();
                break;

            case R.id.tv_comment_commite:
                // Both non-empty text and a listener are required. With no listener set, the
                // "enter a review" toast appears even when text is present.
                if (!TextUtils.isEmpty(commentEdit.getText()) && listener != null) {
                    readLabels();
                    // The float rating becomes text, so 3.5 stars gives "3.5" and 4 stars gives
                    // "4.0".
                    listener.onComment(String.valueOf(ratingBar.getRating()), commentEdit.getText().toString(),
                            label1Value, label2Value, label3Value, label4Value, label5Value, label6Value);
                    dismiss();
                } else {
                    ToastUtils.show(context, "请输入评价");
                }
                break;
        }
    }

    private void bindViews(View view) {
        headView = (ImageView) view.findViewById(R.id.iv_course_head);
        identityView = (ImageView) view.findViewById(R.id.iv_course_identity);
        titleView = (TextView) view.findViewById(R.id.tv_course_title);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        label1Box = (CheckBox) view.findViewById(R.id.cb_label1);
        label2Box = (CheckBox) view.findViewById(R.id.cb_label2);
        label3Box = (CheckBox) view.findViewById(R.id.cb_label3);
        label4Box = (CheckBox) view.findViewById(R.id.cb_label4);
        label5Box = (CheckBox) view.findViewById(R.id.cb_label5);
        label6Box = (CheckBox) view.findViewById(R.id.cb_label6);
        commentEdit = (EditText) view.findViewById(R.id.et_course_comment);
        commitView = (TextView) view.findViewById(R.id.tv_comment_commite);
        closeView = (ImageView) view.findViewById(R.id.iv_pop_close);
        closeView.setOnClickListener(this);
        commitView.setOnClickListener(this);
    }

    /**
     * Rewrites all six flags from the current box states, so unchecking a box after an earlier
     * commit sets its value back to "0".
     */
    private void readLabels() {
        if (label1Box.isChecked()) {
            label1Value = "1";
        } else {
            label1Value = "0";
        }
        if (label2Box.isChecked()) {
            label2Value = "1";
        } else {
            label2Value = "0";
        }
        if (label3Box.isChecked()) {
            label3Value = "1";
        } else {
            label3Value = "0";
        }
        if (label4Box.isChecked()) {
            label4Value = "1";
        } else {
            label4Value = "0";
        }
        if (label5Box.isChecked()) {
            label5Value = "1";
        } else {
            label5Value = "0";
        }
        if (label6Box.isChecked()) {
            label6Value = "1";
        } else {
            label6Value = "0";
        }
    }

    public void setListener(OnCommentListener listener) {
        this.listener = listener;
    }

    /**
     * star is the rating as text, comment is the raw typed text, and label1 to label6 are the
     * flags in checkbox order.
     */
    public interface OnCommentListener {
        void onComment(String star, String comment,String label1, String label2, String label3, String label4, String label5, String label6);
    }
}
