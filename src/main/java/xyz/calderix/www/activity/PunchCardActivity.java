/*
 * Drives the check-in screen: it shows study time, punch-day counts and minutes, and the daily and
 * seven-day reward rows. initData creates a PunchPresenter and asks it to load the record for the
 * userId stored in appHelper. The presenter reports back through the PunchView callbacks
 * showPunch, showPunchDone and hideLoading. onClick sends button taps back to the presenter with
 * the same userId. The local "score" string in appHelper is shared by showPunchDone and
 * hideLoading, and each of them parses it, adds its reward and writes it back.
 */
package xyz.calderix.www.activity;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.PunchInfo;
import xyz.calderix.www.contract.PunchView;
import xyz.calderix.www.presenter.PunchPresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.StatusBarUtils;
import xyz.calderix.www.utils.TimeUtils2;

/**
 * 打卡首页
 */

public class PunchCardActivity extends BaseActivity implements PunchView {
    @BindView(R.id.tv_punch_card)
    TextView tvPunchCard;
    @BindView(R.id.tv_study_time)
    TextView tvStudyTime;
    @BindView(R.id.tv_punch_days)
    TextView tvPunchDays;
    @BindView(R.id.tv_punch_day)
    TextView tvPunchDay;
    @BindView(R.id.tv_punch_minute)
    TextView tvPunchMinute;
    @BindView(R.id.tv_punch_score)
    TextView tvPunchScore;
    @BindView(R.id.tv_text_fen)
    TextView tvTextFen;
    @BindView(R.id.tv_punch_status)
    TextView tvPunchStatus;
    @BindView(R.id.tv_punch_score7)
    TextView tvPunchScore7;
    @BindView(R.id.tv_text_fen7)
    TextView tvTextFen7;
    @BindView(R.id.tv_punch_status7)
    TextView tvPunchStatus7;
    @BindView(R.id.tv_punch_get)
    TextView tvPunchGet;
    @BindView(R.id.tv_punch_plus)
    TextView tvPunchPlus;
    @BindView(R.id.tv_punch_plus7)
    TextView tvPunchPlus7;
    /**
     * Created in initData, so onClick and hideLoading rely on initData having run before they are
     * used.
     */
    private PunchPresenter presenter;

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarDarkIcons(this);
        setContentView(R.layout.activity_punch_card);
    }

    @Override
    protected void initData() {
        presenter = new PunchPresenter(context, this);
        // The userId is read with a null default, so if no id is stored, null is passed on to the
        // presenter.
        presenter.loadPunch(appHelper.getString("userId", null));
    }


    /**
     * One handler serves four views, and the id of the tapped view picks the action.
     */
    @OnClick({R.id.iv_card_back, R.id.tv_card_rule, R.id.tv_punch_card,R.id.tv_punch_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_card_back:
                // Closes the screen without setting a result.
                finish();
                break;
            case R.id.tv_card_rule:
                // Opens the rules as a web page titled "打卡规则".
                IntentLauncher.openWeb(context, "http://api.example/api1/html/punch/", "打卡规则");
                break;
            case R.id.tv_punch_card:
                // Sends today's check-in for the stored user to the presenter.
                presenter.signIn(appHelper.getString("userId", null));
                break;
            case R.id.tv_punch_get:
                // The button for the seven-day reward asks for today's punch status. The screen
                // changes for this action are made in hideLoading.
                presenter.checkPunchStatus(appHelper.getString("userId", null));
                break;
        }
    }

    @Override
    public void showPunch(PunchInfo punchInfo) {
        // The four counters are shown exactly as the record's strings, with no formatting.
        tvStudyTime.setText(punchInfo.getTime());
        tvPunchDays.setText(punchInfo.getAllPunchDay());
        tvPunchDay.setText(punchInfo.getPunchDays());
        tvPunchMinute.setText(punchInfo.getAllTime());
        /**
         * 打卡天数达到7天,显示7天奖励的领取按钮
         */
        if (Integer.parseInt(punchInfo.getPunchDays()) >= 7) {
            tvPunchGet.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the status label's space, so the row does not shift when the button
            // appears.
            tvPunchStatus7.setVisibility(View.INVISIBLE);
            tvPunchPlus7.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
            tvPunchScore7.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
            tvTextFen7.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
        }
        // The dates are compared as strings, so the record and TimeUtils2.getToday() must use the
        // same format. TextUtils.equals treats two nulls as equal and a single null as different.
        if (TextUtils.equals(punchInfo.getLastPunchDay(), TimeUtils2.getToday())) {
            tvPunchCard.setText("已打卡");
            tvPunchCard.setTextColor(Color.WHITE);
            tvPunchCard.setBackgroundResource(R.drawable.shape_punch_card_select);
            // Disabling the button blocks a second check-in tap for today.
            tvPunchCard.setEnabled(false);
        } else {
            tvPunchCard.setText("点击打卡");
            tvPunchCard.setTextColor(ContextCompat.getColor(context, R.color.af7b39));
            tvPunchCard.setBackgroundResource(R.drawable.shape_punch_card);
            // Every property is set in both branches, so a later showPunch call with new data
            // fully overrides the earlier state.
            tvPunchCard.setEnabled(true);
        }
    }

    /**
     * Marks today's check-in as done and adds 5 to the locally stored score. Like showPunch,
     * this disables the button.
     */
    @Override
    public void showPunchDone() {
        tvPunchCard.setText("已打卡");
        tvPunchCard.setTextColor(Color.WHITE);
        tvPunchCard.setBackgroundResource(R.drawable.shape_punch_card_select);
        tvPunchCard.setEnabled(false);
        tvPunchPlus.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
        tvPunchScore.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
        tvTextFen.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
        tvPunchStatus.setTextColor(ContextCompat.getColor(context, R.color.c347776));
        tvPunchStatus.setText("已完成");
        // A missing key defaults to "0", so the score becomes "5". A stored "20" becomes "25".
        int score = Integer.parseInt(appHelper.getString("score", "0")) + 5;
        appHelper.setString("score", String.valueOf(score));
    }

    @Override
    public void hideLoading() {
        // Reloads the record so the counters and the button state refresh through showPunch.
        presenter.loadPunch(appHelper.getString("userId", null));
        tvPunchPlus7.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
        tvPunchScore7.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
        tvTextFen7.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
        tvPunchStatus7.setTextColor(ContextCompat.getColor(context, R.color.c347776));
        tvPunchStatus7.setText("已完成");
        // Each call adds 100 again. For example, a stored "25" becomes "125".
        int score = Integer.parseInt(appHelper.getString("score", "0")) + 100;
        appHelper.setString("score", String.valueOf(score));
    }
}
