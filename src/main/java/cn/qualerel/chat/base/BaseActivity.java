/*
 * Base for the chat module's screens: it gets the chat user manager and the chat database, then
 * calls initView followed by processLogic. Because of that order, subclasses can use both helpers
 * in either hook.
 */
package cn.qualerel.chat.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.qualerel.chat.util.DbUtils;
import cn.qualerel.chat.util.UserManager;

/**
 * Base of the chat module's screens: gives them the chat user manager and the chat database, then
 * runs initView (content view, intent extras) and processLogic (binding, listeners, data).
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected UserManager userManager;
    protected DbUtils mDbUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context, so these helpers never hold a reference to this activity.
        // Both are set before initView runs.
        userManager = UserManager.getInstance(getApplicationContext());
        mDbUtil = DbUtils.getInstance(getApplicationContext());
        initView();
        processLogic();
    }

    protected abstract void initView();

    protected abstract void processLogic();
}
