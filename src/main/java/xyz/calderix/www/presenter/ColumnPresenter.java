/*
 * Fetches column lists for a column view and relays event bundles to that view as a count. All
 * columns are loaded once at construction, and columns of one type are loaded on demand. Both
 * loads use the same getColumns request, with null passed when no type filter is wanted.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.ColumnInfo;
import xyz.calderix.www.contract.ColumnView;
import xyz.calderix.www.contract.EventListener;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;

public class ColumnPresenter extends BasePresenter<ColumnView> implements EventListener {
    public static int defaultColumnType = 1;

    public ColumnPresenter(Context context, ColumnView model) {
        super(context, model);
        // The presenter passes itself to attachView, and the constructor then starts the first
        // load at once, so the view must already be able to show columns when this presenter is
        // created.
        attachView(this);
        loadColumns();
    }

    @Override
    public void onEvent(int type, Object bundle) {
        // The bundle must be an Integer because it is cast and unboxed. Any other type throws
        // ClassCastException, and null throws NullPointerException.
        model.showCount((int) bundle);
    }

    public void loadColumns() {
        ApiSubscriber<List<ColumnInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<ColumnInfo>>() {
            @Override
            public void onSuccess(List<ColumnInfo> infos) {
                model.showColumns(infos);
            }
        }, context, false);

        subscribe(create(ClassService.class).getColumns(null).map(new HttpResultFunc<List<ColumnInfo>>()), subscriber);
    }

    public void loadColumnsByType(String type) {
        ApiSubscriber<List<ColumnInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<ColumnInfo>>() {
            @Override
            public void onSuccess(List<ColumnInfo> infos) {
                // Typed results go to a separate view call, showMoreColumns, not to showColumns.
                model.showMoreColumns(infos);
            }
        }, context, false);

        subscribe(create(ClassService.class).getColumns(type).map(new HttpResultFunc<List<ColumnInfo>>()), subscriber);
    }
}
