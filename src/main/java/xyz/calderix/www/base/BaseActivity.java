/*
 * Gives the screens a common startup. onCreate fills the shared fields, then calls initView and
 * initData in that order. setContentView binds the views with ButterKnife right after the layout
 * is inflated. The title bar's callbacks get a back action that closes the screen and an empty
 * right action.
 */
package xyz.calderix.www.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.view.TitleBar;

/**
 * Base of the app's screens. onCreate runs initView, which sets the layout, and then initData.
 * Views are bound as soon as the layout is set, so initView may use them right after
 * setContentView.
 */
public abstract class BaseActivity extends AppCompatActivity implements TitleBar.OnTitleBarListener {

    /**
     * Set to this activity in onCreate, before initView runs.
     */
    protected Context context;
    protected AppPreferences appHelper;
    protected ImageLoader dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The first screen to start initialises the shared preferences for the whole process.
        AppPreferences.initialize(getApplicationContext());
        appHelper = AppPreferences.getInstance();
        // Each screen gets its own ImageLoader, built on this activity.
        dialogHelper = new ImageLoader(this);
        initView();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this int overload binds; a subclass that passes a View to setContentView gets no
        // binding.
        ButterKnife.bind(this);
    }

    /**
     * Sets the layout and prepares the views.
     */
    protected abstract void initView();

    /**
     * Runs after initView: loads the data and wires the listeners.
     */
    protected abstract void initData();

    /**
     * The title bar's back button closes the screen.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * Empty by default, so only screens with a right button need to override it.
     */
    @Override
    public void onRightClick() {
    }
}
