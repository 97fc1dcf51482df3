// Stand-in for com.umeng.socialize.weixin.view.WXCallbackActivity, the UMeng activity WeChat calls
// back into after a sign-in or share. The sign-in stand-in starts no WeChat request, so there is
// nothing to hand back: the activity closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
