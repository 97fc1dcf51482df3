/*
 * Full-screen share sheet with four share targets and a cancel row. Only cancel is wired in
 * initView; the target rows get their click listeners in setShareContent, so that method must be
 * called before showing or those rows do nothing. setShareContent builds the share link from a
 * type and an id. Each target checks through DisplayUtils that its app is installed, then
 * dismisses and passes link, title, text and image to ShareUtils.share under its own target key.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ShareUtils;
import xyz.calderix.www.utils.StatusBarUtils;
import xyz.calderix.www.utils.ToastUtils;

public class SharePopup extends PopupWindow implements View.OnClickListener {

    TextView qqText;
    TextView qqZoneText;
    TextView wechatText;
    TextView momentsText;
    TextView cancelText;

    private Context context;
    //分享内容
    private String shareUrl = "http://www.default-share.example/";
    private ShareUtils shareUtils;

    public SharePopup(Context context) {
        this.context = context;
        shareUtils = new ShareUtils(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_share, null);
        cancelText = (TextView) view.findViewById(R.id.tv_share_cancel);
        qqText = (TextView) view.findViewById(R.id.tv_share_qq);
        qqZoneText = (TextView) view.findViewById(R.id.tv_share_qqzone);
        wechatText = (TextView) view.findViewById(R.id.tv_share_wechat);
        momentsText = (TextView) view.findViewById(R.id.tv_share_wechat_moments);
        cancelText.setOnClickListener(this);

        StatusBarUtils.setPopupLayoutInScreen(this);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(view);
    }

    public void setShareContent(final String type, String url, final String title, final String content, final String imageUrl) {
        // For "news" and "course", url is appended as the id query value of a fixed page for that
        // kind; any other type uses url as the whole link. A null type throws a
        // NullPointerException in the switch.
        switch (type) {
            case "news":
                shareUrl = "http://share-host.example/share/news.php?id=" + url;
                break;
            case "course":
                shareUrl = "http://share-host.example/share/class.php?id=" + url;
                break;
            default:
                shareUrl = url;
                break;
        }

        // The two QQ targets share one install check and the two WeChat targets share another. If
        // the app is missing, a toast asks the user to install it and the sheet stays open.
        qqText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DisplayUtils.isQQInstalled(context)) {
                    ToastUtils.show(context, "您未安装QQ，请安装后分享");
                } else {
                    dismiss();
                    shareUtils.share("qq", shareUrl, title, content, imageUrl);
                }
            }
        });

        qqZoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DisplayUtils.isQQInstalled(context)) {
                    ToastUtils.show(context, "您未安装QQ，请安装后分享");
                } else {
                    dismiss();
                    shareUtils.share("qqZone", shareUrl, title, content, imageUrl);
                }
            }
        });

        wechatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DisplayUtils.isWechatInstalled(context)) {
                    ToastUtils.show(context, "您未安装微信，请安装后分享");
                } else {
                    dismiss();
                    shareUtils.share("wechat", shareUrl, title, content, imageUrl);
                }
            }
        });

        momentsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DisplayUtils.isWechatInstalled(context)) {
                    ToastUtils.show(context, "您未安装微信，请安装后分享");
                } else {
                    dismiss();
                    shareUtils.share("wechatMoments", shareUrl, title, content, imageUrl);
                }
            }
        });
    }

    /**
     * Only the cancel row is routed here; the target rows use their own anonymous listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_cancel:
                dismiss();
                break;
        }
    }
}
