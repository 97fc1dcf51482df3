/*
 * Assigns the hot-news grid and its SpringView from the inflated view by id, and unbind clears
 * them once. A missing or wrongly typed view makes the constructor throw.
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

public class NewsVideoFragment_ViewBinding implements Unbinder {
  private NewsVideoFragment target;

  @UiThread
  public NewsVideoFragment_ViewBinding(NewsVideoFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the lookup fails.
    target.rvNewsVideo = Utils.findRequiredViewAsType(source, R.id.rv_news_video, "field 'rvNewsVideo'", RecyclerView.class);
    target.svNewsVideo = Utils.findRequiredViewAsType(source, R.id.sv_news_video, "field 'svNewsVideo'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsVideoFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsVideo = null;
    target.svNewsVideo = null;
  }
}
