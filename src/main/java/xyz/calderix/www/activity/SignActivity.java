/*
 * Runs the daily sign-in screen: a month calendar of per-day sign statuses, a list of
 * consecutive-day reward tiers, the total sign count and a tip for the next tier. initData sets up
 * both RecyclerViews, then asks the presenter to load info for the stored userId. showSignInfo
 * sets the button state, counter and tip, and calls bindSignData to fill the calendar and tiers
 * and register the tier click listener. The sign button calls presenter.signIn, after which
 * showLoadError updates the screen in place; a tier click calls submitSignIn, and showCount marks
 * that tier and adds its points to the locally stored "score".
 */
package xyz.calderix.www.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.SignDateAdapter;
import xyz.calderix.www.adapter.SignScoreAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.SignInfo;
import xyz.calderix.www.bean.SignScoreInfo;
import xyz.calderix.www.contract.SignView;
import xyz.calderix.www.presenter.SignInPresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

/**
 * 每日签到
 */
public class SignActivity extends BaseActivity implements SignView {

    @BindView(R.id.iv_sign_btn)
    ImageView ivSignBtn;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.rv_sign_score)
    RecyclerView rvSignScore;
    @BindView(R.id.tv_sign_tip)
    TextView tvSignTip;

    /**
     * One entry per reward tier (3, 7, 14 and 21 days), built in bindSignData and updated in place
     * by showCount.
     */
    private List<SignScoreInfo> scoreInfos = new ArrayList<>();
    /**
     * Per-day status strings, index 0 for day 1; filled by bindSignData and changed by index in
     * showLoadError, so that method needs bindSignData to have run first.
     */
    List<String> dateStatuses = new ArrayList<>();
    private SignInPresenter presenter;
    private SignDateAdapter dateAdapter;
    private SignScoreAdapter scoreAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sign);
    }

    @Override
    protected void initData() {
        //初始化RecyclerView的显示效果
        initRecyclerViews();
        // The adapters already exist here, because the callbacks that follow the load write into
        // them.
        presenter = new SignInPresenter(context, this);
        presenter.loadSignInfo(appHelper.getString("userId", null));
    }

    @OnClick({R.id.iv_sign_back, R.id.tv_sign_detail, R.id.iv_sign_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_back:
                finish();
                break;
            case R.id.tv_sign_detail:
                IntentLauncher.openWeb(context, "http://docs.example/api1/html/signinhelp/", "签到规则");
                break;
            case R.id.iv_sign_btn:
                // Signing in uses the same stored userId as the initial load.
                presenter.signIn(appHelper.getString("userId", null));
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoadError() {
        //更新呈现效果
        ivSignBtn.setEnabled(false);
        ivSignBtn.setImageResource(R.drawable.sign_selected);
        // Reads the counter back from the TextView, so it must hold a plain integer as set from
        // getAllSignNum; e.g. "12" becomes "13".
        int signTime = Integer.parseInt(tvSignDay.getText().toString());
        tvSignDay.setText(String.valueOf(++signTime));
        // Today's day of month maps to index day - 1, e.g. the 15th sets index 14; this throws if
        // the calendar list has not been filled yet.
        dateStatuses.set(TimeUtils2.getDayOfMonth() - 1, "1");
        dateAdapter.setData(dateStatuses);
    }

    @Override
    public void showSignInfo(SignInfo info) {
        // Status "0" means today is not signed yet, so the button stays clickable; any other value
        // shows the selected image and disables it.
        if (TextUtils.equals(info.getTodaySign(), "0")) {
            ivSignBtn.setImageResource(R.drawable.ic_sign);
            ivSignBtn.setEnabled(true);
        }else{
            ivSignBtn.setImageResource(R.drawable.sign_selected);
            ivSignBtn.setEnabled(false);
        }
        tvSignDay.setText(info.getAllSignNum());
        bindSignData(info);
        // Picks the next tier above the consecutive-day count: e.g. 5 days falls in the < 7
        // branch, giving hint 2 and score "40", so the tip says 2 more days earn 40 points.
        int continueDay = Integer.parseInt(info.getSignDays());
        String score;
        int hint;
        if (continueDay < 3) {
            hint = 3 - continueDay;
            score = "20";
        } else if (continueDay < 7) {
            hint = 7 - continueDay;
            score = "40";
        } else if (continueDay < 14) {
            hint = 14 - continueDay;
            score = "60";
        } else if (continueDay < 21) {
            hint = 21 - continueDay;
            score = "100";
        } else {
            // At 21 days or more there is no further tier, so the tip is hidden; its text is still
            // set below, with zeros.
            tvSignTip.setVisibility(View.GONE);
            hint = 0;
            score = "0";
        }
        tvSignTip.setText("再连续签到" + hint + "天就可以得到积分" + score + "!");

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCount(int day) {
        //连续签到奖励
        for (int i = 0; i < scoreInfos.size(); i++) {
            // Marks only the first tier whose day equals the submitted one; a day matching no tier
            // leaves every status unchanged.
            if (scoreInfos.get(i).getDay() == day) {
                scoreInfos.get(i).setStatus("1");
                break;
            }
        }
        scoreAdapter.setScores(scoreInfos);
        // The stored score defaults to "0" and rises by the tier's points, e.g. 100 stored plus
        // day 7 gives 140; other days add nothing, but the value is still written back.
        int signTimes = Integer.parseInt(appHelper.getString("score", "0"));
        switch (day) {
            case 3:
                signTimes += 20;
                break;
            case 7:
                signTimes += 40;
                break;
            case 14:
                signTimes += 60;
                break;
            case 21:
                signTimes += 100;
                break;
        }
        appHelper.setString("score", String.valueOf(signTimes));
    }

    /**
     * 设置RecyclerView显示效果
     */
    private void initRecyclerViews() {
        //日期
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        // Seven columns lay the calendar out one week per row.
        rvDate.setLayoutManager(manager);
        rvDate.setHasFixedSize(true);
        // Nested scrolling is off so the grid moves with the outer page instead of scrolling on
        // its own.
        rvDate.setNestedScrollingEnabled(false);
        // The date adapter is sized from the number of days in the current month.
        dateAdapter = new SignDateAdapter(context, TimeUtils2.getMonthDays());
        rvDate.setAdapter(dateAdapter);
        //连续签到
        LinearLayoutManager manager2 = new LinearLayoutManager(context);
        rvSignScore.setLayoutManager(manager2);
        rvSignScore.setNestedScrollingEnabled(false);
        scoreAdapter = new SignScoreAdapter(context);
        rvSignScore.setAdapter(scoreAdapter);
        rvSignScore.setFocusable(false);
        rvDate.setFocusable(false);
    }

    /**
     * Appends 31 day statuses, D01 to D31, whatever the month's length, then four tier entries;
     * both lists are only ever appended to, so each call adds to what earlier calls left.
     */
    private void bindSignData(SignInfo info) {
        //日历数据
        dateStatuses.add(info.getD01());
        dateStatuses.add(info.getD02());
        dateStatuses.add(info.getD03());
        dateStatuses.add(info.getD04());
        dateStatuses.add(info.getD05());
        dateStatuses.add(info.getD06());
        dateStatuses.add(info.getD07());
        dateStatuses.add(info.getD08());
        dateStatuses.add(info.getD09());
        dateStatuses.add(info.getD10());

        dateStatuses.add(info.getD11());
        dateStatuses.add(info.getD12());
        dateStatuses.add(info.getD13());
        dateStatuses.add(info.getD14());
        dateStatuses.add(info.getD15());
        dateStatuses.add(info.getD16());
        dateStatuses.add(info.getD17());
        dateStatuses.add(info.getD18());
        dateStatuses.add(info.getD19());
        dateStatuses.add(info.getD20());

        dateStatuses.add(info.getD21());
        dateStatuses.add(info.getD22());
        dateStatuses.add(info.getD23());
        dateStatuses.add(info.getD24());
        dateStatuses.add(info.getD25());
        dateStatuses.add(info.getD26());
        dateStatuses.add(info.getD27());
        dateStatuses.add(info.getD28());
        dateStatuses.add(info.getD29());
        dateStatuses.add(info.getD30());

        dateStatuses.add(info.getD31());
        // The adapter receives the list only after all 31 entries are in place.
        dateAdapter.setData(dateStatuses);

        //连续签到
        String[] signStatuses = new String[]{info.getSign3(), info.getSign7(),
                info.getSign14(), info.getSign21()};
        // The three arrays are parallel: index i pairs points, required days and the loaded
        // status, e.g. index 1 is 40 points at 7 days with getSign7.
        int[] scores = new int[]{20, 40, 60, 100};
        int[] days = new int[]{3, 7, 14, 21};
        for (int i = 0; i < scores.length; i++) {
            SignScoreInfo scoreInfo = new SignScoreInfo();
            scoreInfo.setScore(scores[i]);
            scoreInfo.setDay(days[i]);
            scoreInfo.setStatus(signStatuses[i]);
            scoreInfos.add(scoreInfo);
        }
        // getSignDays must parse as an integer here, as it must in showSignInfo.
        scoreAdapter.setScoresWithDays(scoreInfos, Integer.parseInt(info.getSignDays()));
        //监听签到事件
        scoreAdapter.setListener(new SignScoreAdapter.SignClickListener() {
            @Override
            public void onDayClick(int day) {
                // A tier click submits that tier's day count for the stored user.
                presenter.submitSignIn(appHelper.getString("userId", null), day);
            }
        });
    }

}
