/*
 * Looks up every view NewsDetailActivity needs in its layout, stores each one in the activity's
 * fields, and sends clicks on ten of them to the activity's single onViewClicked handler. The
 * constructor does all lookups and listener wiring in one pass. unbind reverses this by clearing
 * the activity's view fields and detaching each listener. The private View fields exist so unbind
 * can reach every clickable view, including the back and share buttons, which have no field on the
 * activity. The content view must be set before this binding is created, and the binding can be
 * unbound only once.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.CustomScrollView;
import xyz.calderix.www.view.CustomTextureView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private NewsDetailActivity target;

    /**
     * Clickable views kept so unbind can remove their listeners. Four of them (attention, collect,
     * zan, author) are also stored in activity fields; the other six are referenced only here.
     */
    private View backView;
    private View attentionView;
    private View shareView;
    private View writeCommentView;
    private View authorView;
    private View shareQqView;
    private View shareWechatView;
    private View shareMomentsView;
    private View collectView;
    private View zanView;

    /**
     * Searches from the window's decor view, so setContentView must already have run, or every
     * required lookup fails.
     */
    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        // Reused holder for each view that needs both an activity field and a click listener.
        View view;
        // Each required lookup throws if the id is missing from the layout or the view has the
        // wrong class, and the quoted text names the field or method in the error. A layout change
        // that drops any of these ids breaks the activity at start-up.
        target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
        target.tvNewsBrowse = Utils.findRequiredViewAsType(source, R.id.tv_news_browse, "field 'tvNewsBrowse'", TextView.class);
        target.tvNewsZan = Utils.findRequiredViewAsType(source, R.id.tv_news_zan, "field 'tvNewsZan'", TextView.class);
        target.tvNewsComment = Utils.findRequiredViewAsType(source, R.id.tv_news_comment, "field 'tvNewsComment'", TextView.class);
        target.ivNewsHeader = Utils.findRequiredViewAsType(source, R.id.iv_news_header, "field 'ivNewsHeader'", ImageView.class);
        target.tvNewsNickname = Utils.findRequiredViewAsType(source, R.id.tv_news_nickname, "field 'tvNewsNickname'", TextView.class);
        target.ivNewsIdentity = Utils.findRequiredViewAsType(source, R.id.iv_news_identity, "field 'ivNewsIdentity'", ImageView.class);
        target.tvNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'tvNewsTime'", TextView.class);
        // Views that are both fields and click targets are fetched untyped first and then cast.
        // The same instance can then go into the field, be kept for unbind and get a listener.
        view = Utils.findRequiredView(source, R.id.tv_news_attention, "field 'tvNewsAttention' and method 'onViewClicked'");
        target.tvNewsAttention = Utils.castView(view, R.id.tv_news_attention, "field 'tvNewsAttention'", TextView.class);
        attentionView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
        // once. The activity tells the buttons apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.wvNews = Utils.findRequiredViewAsType(source, R.id.wv_news, "field 'wvNews'", WebView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.rvNewsLike = Utils.findRequiredViewAsType(source, R.id.rv_news_like, "field 'rvNewsLike'", RecyclerView.class);
        target.rvNewsRecommend = Utils.findRequiredViewAsType(source, R.id.rv_news_recommend, "field 'rvNewsRecommend'", RecyclerView.class);
        target.rvEduRecommend = Utils.findRequiredViewAsType(source, R.id.rv_edu_recommend, "field 'rvEduRecommend'", RecyclerView.class);
        target.rvNewsComment = Utils.findRequiredViewAsType(source, R.id.rv_news_comment, "field 'rvNewsComment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_news_collect, "field 'ivNewsCollect' and method 'onViewClicked'");
        target.ivNewsCollect = Utils.castView(view, R.id.iv_news_collect, "field 'ivNewsCollect'", ImageView.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_news_zan, "field 'ivNewsZan' and method 'onViewClicked'");
        target.ivNewsZan = Utils.castView(view, R.id.iv_news_zan, "field 'ivNewsZan'", ImageView.class);
        zanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // statusBar and viewBottomLine are bound as plain View, so no class check applies to them.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.rlNewsNoVideo = Utils.findRequiredViewAsType(source, R.id.rl_news_no_video, "field 'rlNewsNoVideo'", RelativeLayout.class);
        target.textureNews = Utils.findRequiredViewAsType(source, R.id.texture_news, "field 'textureNews'", CustomTextureView.class);
        target.svNews = Utils.findRequiredViewAsType(source, R.id.sv_news, "field 'svNews'", CustomScrollView.class);
        target.rlNewsBottom = Utils.findRequiredViewAsType(source, R.id.rl_news_bottom, "field 'rlNewsBottom'", RelativeLayout.class);
        target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
        view = Utils.findRequiredView(source, R.id.rl_news_author, "field 'rlNewsAuthor' and method 'onViewClicked'");
        target.rlNewsAuthor = Utils.castView(view, R.id.rl_news_author, "field 'rlNewsAuthor'", RelativeLayout.class);
        authorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewLineAuthor = Utils.findRequiredView(source, R.id.view_line_author, "field 'viewLineAuthor'");
        target.tvNewsCommentNodata = Utils.findRequiredViewAsType(source, R.id.tv_news_comment_nodata, "field 'tvNewsCommentNodata'", TextView.class);
        target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
        // The remaining six views are only click targets and no activity field receives them. The
        // private field is their only reference for unbind.
        view = Utils.findRequiredView(source, R.id.iv_news_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_wechat_moments, "method 'onViewClicked'");
        shareMomentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_wechat, "method 'onViewClicked'");
        shareWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onViewClicked'");
        shareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_news_write_comment, "method 'onViewClicked'");
        writeCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_news_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is read and then nulled before anything is cleared, so a second call throws
        // IllegalStateException instead of touching views that were already released.
        NewsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that reads these fields sees null, so view access must
        // stop once unbind has run.
        target.tvNewsTitle = null;
        target.tvNewsBrowse = null;
        target.tvNewsZan = null;
        target.tvNewsComment = null;
        target.ivNewsHeader = null;
        target.tvNewsNickname = null;
        target.ivNewsIdentity = null;
        target.tvNewsTime = null;
        target.tvNewsAttention = null;
        target.wvNews = null;
        target.rvRecommend = null;
        target.rvNewsLike = null;
        target.rvNewsRecommend = null;
        target.rvEduRecommend = null;
        target.rvNewsComment = null;
        target.ivNewsCollect = null;
        target.ivNewsZan = null;
        target.statusBar = null;
        target.rlNewsNoVideo = null;
        target.textureNews = null;
        target.svNews = null;
        target.rlNewsBottom = null;
        target.viewBottomLine = null;
        target.rlNewsAuthor = null;
        target.viewLineAuthor = null;
        target.tvNewsCommentNodata = null;
        target.llBottomView = null;

        // Each listener captures target, so a view that outlives the screen would keep the
        // activity reachable. Detaching the listener before dropping the view breaks that chain.
        attentionView.setOnClickListener(null);
        attentionView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        zanView.setOnClickListener(null);
        zanView = null;
        authorView.setOnClickListener(null);
        authorView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareMomentsView.setOnClickListener(null);
        shareMomentsView = null;
        shareWechatView.setOnClickListener(null);
        shareWechatView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
        writeCommentView.setOnClickListener(null);
        writeCommentView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
