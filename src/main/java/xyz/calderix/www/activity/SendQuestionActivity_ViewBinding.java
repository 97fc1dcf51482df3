/*
 * Binds the question screen's views into the activity and sends thumbnail clicks to its onClick,
 * clearing all of it again in unbind.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class SendQuestionActivity_ViewBinding implements Unbinder {
  private SendQuestionActivity target;

  private View viewIvQuesImg;

  @UiThread
  public SendQuestionActivity_ViewBinding(SendQuestionActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendQuestionActivity_ViewBinding(final SendQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.tbSendQues = Utils.findRequiredViewAsType(source, R.id.tb_send_ques, "field 'tbSendQues'", TitleBar.class);
    target.etQuesDesc = Utils.findRequiredViewAsType(source, R.id.et_ques_desc, "field 'etQuesDesc'", EditText.class);
    target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'tvInputNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ques_img, "field 'ivQuesImg' and method 'onClick'");
    target.ivQuesImg = Utils.castView(view, R.id.iv_ques_img, "field 'ivQuesImg'", ImageView.class);
    viewIvQuesImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onClick, as that handler takes no View.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendQuestionActivity target = this.target;
    // Throws on a second call; afterwards the bound fields are null and the click listener is
    // removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbSendQues = null;
    target.etQuesDesc = null;
    target.tvInputNum = null;
    target.ivQuesImg = null;

    viewIvQuesImg.setOnClickListener(null);
    viewIvQuesImg = null;
  }
}
