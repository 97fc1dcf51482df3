/*
 * Assigns the news list and its SpringView from the inflated view by id, and unbind clears them
 * once. A missing or wrongly typed view makes the constructor throw.
 */
package xyz.calderix.www.fragment.classChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;

public class NewsImageFragment_ViewBinding implements Unbinder {
  private NewsImageFragment target;

  @UiThread
  public NewsImageFragment_ViewBinding(NewsImageFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the lookup fails.
    target.rvNewsImage = Utils.findRequiredViewAsType(source, R.id.rv_news_image, "field 'rvNewsImage'", RecyclerView.class);
    target.svNewsImage = Utils.findRequiredViewAsType(source, R.id.sv_news_image, "field 'svNewsImage'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsImageFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsImage = null;
    target.svNewsImage = null;
  }
}
