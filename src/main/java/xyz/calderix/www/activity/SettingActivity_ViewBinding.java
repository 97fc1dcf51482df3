/*
 * Binds SettingActivity's title bar and VIP badge. It sends clicks on eight menu rows to the
 * activity's onViewClicked, wrapping each in a debouncing listener. unbind nulls both fields,
 * detaches all eight listeners and drops the stored rows, and throws if the binding was already
 * cleared.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;
    /**
     * One field per clickable row, held only so unbind can remove each listener.
     */
    private View viewRlMineVip;
    private View viewRlMinePersonal;
    private View viewRlMineInvite;
    private View viewRlFindFriend;
    private View viewRlMineExchange;
    private View viewRlMineHelp;
    private View viewRlMineFeedback;
    private View viewRlMinePhone;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // No root given means the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Both fields use required, type-checked lookups that throw if the layout lacks the id or
        // the view has another class.
        target.tbSetting = Utils.findRequiredViewAsType(source, R.id.tb_setting, "field \'tbSetting\'", TitleBar.class);
        target.ivItemVip = Utils.findRequiredViewAsType(source, R.id.iv_item_vip, "field \'ivItemVip\'", ImageView.class);
        // The quoted text is only used in the error message when the row is missing.
        view = Utils.findRequiredView(source, R.id.rl_mine_vip, "method \'onViewClicked\'");
        viewRlMineVip = view;
        // Debouncing drops a click arriving before the previous one is handled, so a double tap
        // opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_personal, "method \'onViewClicked\'");
        viewRlMinePersonal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_invite, "method \'onViewClicked\'");
        viewRlMineInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This row is wired to onViewClicked, which has no case for it, so the tap has no effect.
        view = Utils.findRequiredView(source, R.id.rl_find_friend, "method \'onViewClicked\'");
        viewRlFindFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Also routed to onViewClicked without a matching case there.
        view = Utils.findRequiredView(source, R.id.rl_mine_exchange, "method \'onViewClicked\'");
        viewRlMineExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The help row opens the web help page through onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_mine_help, "method \'onViewClicked\'");
        viewRlMineHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_feedback, "method \'onViewClicked\'");
        viewRlMineFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The phone row starts the permission-then-dial sequence in the activity.
        view = Utils.findRequiredView(source, R.id.rl_mine_phone, "method \'onViewClicked\'");
        viewRlMinePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws; nulling target right after guarantees that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the two bound fields are cleared on the activity; the rows were never assigned to
        // it.
        target.tbSetting = null;
        target.ivItemVip = null;

        // Each listener is removed before its row reference is dropped, so no row keeps the
        // activity reachable.
        viewRlMineVip.setOnClickListener(null);
        viewRlMineVip = null;
        viewRlMinePersonal.setOnClickListener(null);
        viewRlMinePersonal = null;
        viewRlMineInvite.setOnClickListener(null);
        viewRlMineInvite = null;
        viewRlFindFriend.setOnClickListener(null);
        viewRlFindFriend = null;
        viewRlMineExchange.setOnClickListener(null);
        viewRlMineExchange = null;
        viewRlMineHelp.setOnClickListener(null);
        viewRlMineHelp = null;
        viewRlMineFeedback.setOnClickListener(null);
        viewRlMineFeedback = null;
        viewRlMinePhone.setOnClickListener(null);
        viewRlMinePhone = null;
    }
}
