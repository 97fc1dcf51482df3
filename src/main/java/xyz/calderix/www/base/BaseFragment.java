/*
 * Gives fragments the same setup as the screens, all inside onCreateView: inflate, bind, fill
 * context and the helpers, then call initView before returning the view. There is no initData step
 * here.
 */
package xyz.calderix.www.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.ImageLoader;

/**
 * Base of the app's fragments: inflates getLayoutId, binds the views, then runs initView.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected AppPreferences appHelper;
    protected ImageLoader dialogHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // getActivity returns the hosting activity here, since onCreateView runs after the
        // fragment is attached.
        context = getActivity();
        AppPreferences.initialize(context.getApplicationContext());
        appHelper = AppPreferences.getInstance();
        dialogHelper = new ImageLoader(this);
        initView();
        return view;
    }

    /**
     * The layout this fragment shows.
     */
    protected abstract int getLayoutId();

    /**
     * Runs once the layout is inflated and bound.
     */
    protected abstract void initView();
}
