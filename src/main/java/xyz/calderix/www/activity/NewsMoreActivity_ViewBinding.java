/*
 * Finds NewsMoreActivity's title bar, two radio buttons and pager in the layout, stores them in
 * the activity's fields, and sends clicks on both radio buttons to onViewClicked. unbind clears
 * those fields, detaches both listeners and nulls target, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class NewsMoreActivity_ViewBinding implements Unbinder {
    private NewsMoreActivity target;

    /**
     * Kept so unbind can detach the click listeners; the same views are also stored in rbNewsImg
     * and rbNewsVideo.
     */
    private View newsImgView;
    private View newsVideoView;

    @UiThread
    public NewsMoreActivity_ViewBinding(NewsMoreActivity target) {
        // Searches from the decor view, so setContentView must have run first, or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsMoreActivity_ViewBinding(final NewsMoreActivity target, View source) {
        this.target = target;

        View view;
        target.tbNewsMore = Utils.findRequiredViewAsType(source, R.id.tb_news_more, "field 'tbNewsMore'", TitleBar.class);
        // Fetched untyped and then cast, so one instance serves the field, the listener and
        // unbind. A missing id or a wrong class throws an error that names the quoted field.
        view = Utils.findRequiredView(source, R.id.rb_news_img, "field 'rbNewsImg' and method 'onViewClicked'");
        target.rbNewsImg = Utils.castView(view, R.id.rb_news_img, "field 'rbNewsImg'", RadioButton.class);
        newsImgView = view;
        // Debounced so that rapid repeat taps call onViewClicked once; the activity switches on
        // v.getId() to choose the page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_news_video, "field 'rbNewsVideo' and method 'onViewClicked'");
        target.rbNewsVideo = Utils.castView(view, R.id.rb_news_video, "field 'rbNewsVideo'", RadioButton.class);
        newsVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vpNewsMore = Utils.findRequiredViewAsType(source, R.id.vp_news_more, "field 'vpNewsMore'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbNewsMore = null;
        target.rbNewsImg = null;
        target.rbNewsVideo = null;
        target.vpNewsMore = null;

        newsImgView.setOnClickListener(null);
        newsImgView = null;
        newsVideoView.setOnClickListener(null);
        newsVideoView = null;
    }
}
