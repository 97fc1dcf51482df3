/*
 * A full-screen DialogFragment for typing a comment, opened with an optional hint stored in its
 * arguments. onCreateView inflates and binds the layout, applies the hint, makes the window
 * transparent, padding-free and full-size, focuses the input and lets the keyboard resize the
 * window. A tap on the touch area closes it. The send button hands non-empty text to the
 * registered listener. Views are unbound in onDestroyView.
 */
package xyz.calderix.www.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import xyz.calderix.www.R;

public class SendCommentDialogFragment extends DialogFragment {

    @BindView(R.id.et_comment_desc)
    EditText etCommentDesc;

    Unbinder unbinder;

    OnCommentSendListener listener;

    public SendCommentDialogFragment() {
    }

    /**
     * The hint travels in the arguments Bundle, so it survives the system recreating the fragment.
     */
    public static SendCommentDialogFragment newInstance(String hint) {
        SendCommentDialogFragment sendCommentDialogFragment = new SendCommentDialogFragment();
        Bundle args = new Bundle();
        args.putString("hint", hint);
        sendCommentDialogFragment.setArguments(args);
        return sendCommentDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_send_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A missing or empty hint leaves the layout's own hint in place.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("hint"))) {
            String hint = getArguments().getString("hint");
            etCommentDesc.setHint(hint);
        }
        // ColorDrawable(0) is fully transparent, and zero padding lets the layout reach the window
        // edges.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(lp);
        etCommentDesc.requestFocus();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input stays above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return view;
    }


    /**
     * Needs the view to exist, since etCommentDesc is bound only in onCreateView.
     */
    public void refreshHint() {
        String hint = getArguments().getString("hint");
        etCommentDesc.setHint(hint);
    }

    @OnClick({R.id.view_touch, R.id.tv_comment_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_touch:
                dismiss();
                break;
            case R.id.tv_comment_send:
                // With empty text nothing happens and the dialog stays open. The text is cleared
                // only when a listener received it.
                if (!TextUtils.isEmpty(etCommentDesc.getText())) {
                    dismiss();
                    if (listener != null) {
                        listener.onCommentSent(etCommentDesc.getText().toString());
                        etCommentDesc.setText("");
                    }
                }
                break;
        }
    }

    public void setOnCommentSendListener(OnCommentSendListener listener) {
        this.listener = listener;
    }

    public interface OnCommentSendListener {
        void onCommentSent(String commentContent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
