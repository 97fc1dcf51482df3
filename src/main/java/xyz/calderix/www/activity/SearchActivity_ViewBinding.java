/*
 * Binds SearchActivity's nine view fields to views found under a root view, which is the window's
 * decor view by default. Clicks on the clear, back and search icons go to onViewClicked through
 * debouncing listeners. The clear icon serves as both a field and a click source. unbind reverses
 * all of this once and then throws on any further call.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.LabelsView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity activity;

  /**
   * The three click sources are kept so that unbind can remove their listeners.
   */
  private View viewSearchBack;

  private View viewClearSearch;

  private View viewSearch;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    activity.labelSearch = Utils.findRequiredViewAsType(source, R.id.label_search, "field 'labelSearch'", LabelsView.class);
    // One lookup serves both the field and the click handler. castView then checks that the found
    // view is an ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    activity.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    viewClearSearch = view;
    // Each listener passes the clicked view itself, so onViewClicked tells the three icons apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    activity.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    activity.tvSearchNodata = Utils.findRequiredViewAsType(source, R.id.tv_search_nodata, "field 'tvSearchNodata'", TextView.class);
    activity.tabSearch = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'tabSearch'", TabLayout.class);
    activity.vpSearchResult = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'vpSearchResult'", ViewPager.class);
    activity.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'onViewClicked'");
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity activity = this.activity;
    // activity is cleared first, so a repeated unbind throws rather than nulling the fields a
    // second time.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Every bound field is set back to null, so the activity holds no references to views under
    // this root.
    activity.etSearch = null;
    activity.labelSearch = null;
    activity.ivClearSearch = null;
    activity.rvSearchHistory = null;
    activity.llSearchHistory = null;
    activity.tvSearchNodata = null;
    activity.tabSearch = null;
    activity.vpSearchResult = null;
    activity.llSearchResult = null;

    // Listeners are detached before the references are dropped, so these views no longer call back
    // into the activity.
    viewClearSearch.setOnClickListener(null);
    viewClearSearch = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
