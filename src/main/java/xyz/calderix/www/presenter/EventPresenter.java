/*
 * Passes itself to attachView when built, and answers every event, whatever its type or bundle, by
 * calling showLoadError on its error view.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.contract.ErrorView;
import xyz.calderix.www.contract.EventListener;

public class EventPresenter extends BasePresenter<ErrorView> implements EventListener {
    public static int initialPage = 1;

    public EventPresenter(Context context, ErrorView model) {
        super(context, model);
        attachView(this);
    }

    @Override
    public void onEvent(int event, Object bundle) {
        model.showLoadError();
    }
}
