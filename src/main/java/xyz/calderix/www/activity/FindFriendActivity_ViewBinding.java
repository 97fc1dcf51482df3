/*
 * Connects FindFriendActivity's title bar and friend list to its layout and sends taps on the
 * contacts row to onViewClicked, then reverses all of it in unbind. The contacts row is kept in a
 * field only so that unbind can remove its listener.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class FindFriendActivity_ViewBinding implements Unbinder {
  private FindFriendActivity target;

  private View viewContacts;

  @UiThread
  public FindFriendActivity_ViewBinding(FindFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindFriendActivity_ViewBinding(final FindFriendActivity target, View source) {
    this.target = target;

    View view;
    target.tbFindFriend = Utils.findRequiredViewAsType(source, R.id.tb_find_friend, "field 'tbFindFriend'", TitleBar.class);
    target.rvFindFriend = Utils.findRequiredViewAsType(source, R.id.rv_find_friend, "field 'rvFindFriend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_contacts, "method 'onViewClicked'");
    viewContacts = view;
    // The debouncing listener ignores a second tap in the same frame, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFriendActivity target = this.target;
    // Fails on a second unbind because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbFindFriend = null;
    target.rvFindFriend = null;

    viewContacts.setOnClickListener(null);
    viewContacts = null;
  }
}
