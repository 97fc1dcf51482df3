/*
 * Connects SearchResultFragment to its layout. The constructor finds three required views by id,
 * casts them and stores them in the fragment's fields, and unbind clears those fields; no click
 * listeners are attached.
 */
package xyz.calderix.www.fragment.classChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // A missing id makes the lookup throw, with the field name in its message.
    target.rcvChildTab = Utils.findRequiredViewAsType(source, R.id.rcv_child_tab, "field 'rcvChildTab'", RecyclerView.class);
    target.svChildTab = Utils.findRequiredViewAsType(source, R.id.sv_child_tab, "field 'svChildTab'", SpringView.class);
    target.tvSearchNodata = Utils.findRequiredViewAsType(source, R.id.tv_search_nodata, "field 'tvSearchNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // unbind may run only once, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvChildTab = null;
    target.svChildTab = null;
    target.tvSearchNodata = null;
  }
}
