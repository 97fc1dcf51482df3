/*
 * Connects AnswerActivity's three view fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity's window decor view, so the layout must already
 * be set. Each lookup throws an exception naming the field when the id is missing or the view has
 * another type. unbind nulls the fields and may run only once per binding.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // The decor view is the window's root, so every view in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
    this.target = target;

    target.tbAnswer = Utils.findRequiredViewAsType(source, R.id.tb_answer, "field 'tbAnswer'", TitleBar.class);
    target.etAnswerDesc = Utils.findRequiredViewAsType(source, R.id.et_answer_desc, "field 'etAnswerDesc'", EditText.class);
    target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'tvInputNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbAnswer = null;
    target.etAnswerDesc = null;
    target.tvInputNum = null;
  }
}
