/*
 * Shows a web page whose address and title arrive as intent extras, with a default title when none
 * is given. Back presses step through the page's history before closing the screen. The WebView is
 * destroyed together with the activity.
 */
package xyz.calderix.www.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;

public class WebActivity extends BaseActivity {
  @BindView(R.id.wv_web)
  WebView wvWeb;
  private String webUrl,webTitle;
  @BindView(R.id.tv_web_title)
  TextView tvWebTitle;

  @Override
  protected void initView() {
    setContentView(R.layout.activity_web);
  }

  @Override
  protected void initData() {
    webUrl = getIntent().getStringExtra("url");
    webTitle = getIntent().getStringExtra("title");
    // isEmpty covers both a missing extra and an empty string.
    if (TextUtils.isEmpty(webTitle)) {
      tvWebTitle.setText("学习园");
    }else{
      tvWebTitle.setText(webTitle);
    }
    // The clients and JavaScript are set before loadUrl, so the first page already uses them.
    initWebView();
    wvWeb.loadUrl(webUrl);
  }

  private void initWebView() {
    // With a WebViewClient set, link navigation stays inside this WebView instead of going to an
    // external browser.
    wvWeb.setWebViewClient(new WebViewClient());
    wvWeb.setWebChromeClient(new WebChromeClient());
    wvWeb.getSettings().setJavaScriptEnabled(true);
  }

  @OnClick(R.id.iv_web_back)
  public void onClick() {
     onBackPressed();

  }

  @Override
  public void onBackPressed() {
       if (wvWeb.canGoBack()) {
           wvWeb.goBack();
       }else{
           finish();
       }

  }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wvWeb.destroy();
        wvWeb = null;
    }
}
