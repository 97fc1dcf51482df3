/*
 * Shows a course's introduction: the title, counts, author card, price and an HTML description in
 * a WebView. showClassInfo reads the ClassInfo argument and fills the views, and initWebView sets
 * up the WebView with a JavaScript bridge and a client that injects scripts when each page
 * finishes. The bridge reports any image popup it opens, so the host can ask isPopupClosed and
 * dismissPopup. Tapping the author card opens the user's own page or another user's page.
 */
package xyz.calderix.www.fragment.courseChild;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.WebViewHelper;
import xyz.calderix.www.view.WebImagePopup;

public class IntroduceFragment extends BaseFragment {


    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_study_num)
    TextView tvCourseStudyNum;
    @BindView(R.id.tv_course_zan_num)
    TextView tvCourseZanNum;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.iv_author_header)
    ImageView ivAuthorHeader;
    @BindView(R.id.iv_author_identity)
    ImageView ivAuthorIdentity;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_author_desc)
    TextView tvAuthorDesc;
    @BindView(R.id.wv_course_introduce)
    WebView wvCourseIntroduce;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    /**
     * Set by showClassInfo; onClick reads it, so it must run after initView.
     */
    private ClassInfo classInfo;
    /**
     * Last popup reported by the JavaScript bridge; null until one is shown.
     */
    private WebImagePopup popupWindow;

    public static IntroduceFragment newInstance(ClassInfo classInfo) {


        IntroduceFragment fragment = new IntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("classInfo",classInfo);
        fragment.setArguments(bundle);
        return fragment;


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_introduce;
    }

    @Override
    protected void initView() {

        // The views are filled before the WebView is set up, and the description is loaded before
        // the clients and the bridge are attached.
        showClassInfo();

        initWebView();



    }




    @OnClick(R.id.rl_course_author)
    public void onClick() {
        String userId=appHelper.getString("userId",(String)null);
        // Compares the stored user id with the course's related user; both null also counts as
        // equal, and a match opens the personal page.
        if (TextUtils.equals(userId, classInfo.getRelatedUserId())) {
            IntentLauncher.openPersonalPage(context);

        } else {
            IntentLauncher.openOtherPage(context,classInfo.getRelatedUserId());
        }
    }

    public void showClassInfo() {

        // The object is stored under the "classInfo" key by newInstance.
        classInfo= (ClassInfo) getArguments().getSerializable("classInfo");

        //课程介绍
        tvCourseTitle.setText(classInfo.getClassName());
        tvCourseStudyNum.setText(classInfo.getClickNum() + "人喜欢");
        tvCourseNum.setText(classInfo.getClassNum() + "节课");
        dialogHelper.loadHeadImage(ivAuthorHeader, classInfo.getHeadImg());
        // Only the like count is shown here, set directly from the string value.
        tvCourseZanNum.setText(classInfo.getZanNum());//zan_num是点赞

        // Identity "1" shows the artist icon; any other value, including null, shows the fans
        // icon.
        if (TextUtils.equals(classInfo.getIdentity(),"1")){
            ivAuthorIdentity.setImageResource(R.drawable.ic_artist);

        } else {

            ivAuthorIdentity.setImageResource(R.drawable.ic_fans);
        }
        tvAuthorName.setText(classInfo.getNickName());
        tvAuthorDesc.setText(classInfo.getArtistDesc());

        //介绍内容
        wvCourseIntroduce.loadDataWithBaseURL(null,classInfo.getDesc(), "text/html", "UTF-8", null);

        //价格设置是否收费
        if (TextUtils.equals(classInfo.getPrice(),"0")){

            // A price of exactly "0" hides the price; anything else is shown with a yuan prefix,
            // so "99" becomes "¥99".
            tvCoursePrice.setVisibility(View.GONE);

        } else {
            tvCoursePrice.setVisibility(View.VISIBLE);
            tvCoursePrice.setText("¥"+classInfo.getPrice());
        }
    }


    private void initWebView() {

        // Caching is turned off, so content is always fetched again.
        WebSettings settings = wvCourseIntroduce.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(false);



        wvCourseIntroduce.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {


                return super.shouldInterceptRequest(view, request);
            }


        });


        // Exposes a JsInterface to page scripts under the name "android", anchored on the host
        // activity's view with that id; its listener keeps the popup it shows so it can be checked
        // or dismissed later.
        wvCourseIntroduce.addJavascriptInterface(new WebViewHelper.JsInterface(context, getActivity().findViewById(R.id.activity_course_detail),
                new WebViewHelper.JsInterface.JsInterfaceListener() {

                    @Override
                    public void onPopupShown(PopupWindow popupWindow) {
                        IntroduceFragment.this.popupWindow = (WebImagePopup) popupWindow;
                    }
                }

        ), "android");

        // This client is set last, so its page hooks are the ones the WebView uses.
        wvCourseIntroduce.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                WebViewHelper.injectScripts(view);

            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // JavaScript is switched on as each page starts loading, before injectScripts runs
                // in onPageFinished.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);

            }


        });




    }



    /**
     * True when no popup has been reported or the last one is no longer showing; the host can use
     * it to decide whether Back should close the popup first.
     */
    public boolean isPopupClosed() {
        return popupWindow == null || !popupWindow.isShowing();
    }

    /**
     * Dismisses only a popup that is currently showing, and does nothing otherwise.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


}
