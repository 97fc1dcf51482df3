/*
 * Shows the user's profile page: avatar, name, counts, score, the identity and VIP badges, three
 * rule banners and a daily task list. Each onResume rereads the stored UserInfo and asks
 * TaskPresenter for the user's task state. The presenter answers with showTask, which merges the
 * finish flags into the stored task list. A tap on a task sends its number back to the presenter,
 * and showCount then marks that task done and adds its points to the locally stored score. Tapping
 * any other entry opens a screen or web page through IntentLauncher.
 */
package xyz.calderix.www.fragment;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.DailyTaskAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.DailyTask;
import xyz.calderix.www.bean.TaskInfo;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.TaskView;
import xyz.calderix.www.presenter.TaskPresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ShareUtils;

public class MineFragment extends BaseFragment implements TaskView {
    @BindView(R.id.iv_mine_header)
    ImageView ivMineHeader;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_mine_score_num)
    TextView tvMineScoreNum;
    @BindView(R.id.iv_mine_vip)
    ImageView ivMineVip;
    @BindView(R.id.rv_daily_task)
    RecyclerView rvDailyTask;
    private UserInfo userInfo;
    /**
     * Filled by showTask and changed in place by showCount, so showCount depends on showTask
     * having run first.
     */
    private List<DailyTask> dailyTasks;
    private DailyTaskAdapter dailyTaskAdapter;
    private TaskPresenter minePresenter;
    @BindView(R.id.iv_web_sign)
    ImageView ivWebSign;
    @BindView(R.id.iv_web_task)
    ImageView ivWebTask;
    @BindView(R.id.iv_web_card)
    ImageView ivWebCard;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        minePresenter = new TaskPresenter(context, this);

        adjustBannerSize();

        // 加载日常任务
        LinearLayoutManager taskLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvDailyTask.setLayoutManager(taskLayoutManager);
        dailyTaskAdapter = new DailyTaskAdapter(context);
        rvDailyTask.setAdapter(dailyTaskAdapter);
        // Nested scrolling is disabled so that the list moves with the outer scrolling page
        // instead of scrolling on its own.
        rvDailyTask.setNestedScrollingEnabled(false);
        rvDailyTask.setFocusable(false);
    }

    /**
     * Identity "1" selects the artist icon and any other value the fans icon. A VIP value of
     * exactly "0" hides the VIP badge, and any other value, including null, shows it.
     */
    public void showUserInfo() {
        userInfo = appHelper.getUserInfo();
        dialogHelper.loadHeadImage(ivMineHeader, userInfo.getHeadImg());
        tvMineName.setText(userInfo.getNickName());
        tvMineScoreNum.setText("积分：" + userInfo.getUserScore());
        tvCollectNum.setText(userInfo.getCollectionNum());
        tvAttentionNum.setText(userInfo.getAttentionNum());
        tvFansNum.setText(userInfo.getFansNum());

        Drawable drawable;
        if (TextUtils.equals(userInfo.getIdentity(), "1")) {
            drawable = getResources().getDrawable(R.drawable.ic_identity_artist);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_identity_fans);
        }
        // setCompoundDrawables draws the drawable within its current bounds, so they are set to
        // its minimum size first; with empty bounds nothing would be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvMineName.setCompoundDrawables(null, null, drawable, null);

        if (TextUtils.equals(userInfo.getUserVip(), "0")) {
            ivMineVip.setVisibility(View.GONE);
        } else {
            ivMineVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the screen width minus 40dp between three banners and gives each a 16:9 shape.
     * Example: a 1080px screen at density 3 gives (1080 - 120) / 3 = 320px wide and 320 * 9 / 16 =
     * 180px high.
     */
    private void adjustBannerSize() {
        int itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 40.0F)) / 3;
        int itemHeight = itemWidth * 9 / 16;

        // The cast requires each banner's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams signParams = (LinearLayout.LayoutParams) ivWebSign.getLayoutParams();
        signParams.width = itemWidth;
        signParams.height = itemHeight;
        ivWebSign.setLayoutParams(signParams);

        LinearLayout.LayoutParams taskParams = (LinearLayout.LayoutParams) ivWebTask.getLayoutParams();
        taskParams.width = itemWidth;
        taskParams.height = itemHeight;
        ivWebTask.setLayoutParams(taskParams);

        LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) ivWebCard.getLayoutParams();
        cardParams.width = itemWidth;
        cardParams.height = itemHeight;
        ivWebCard.setLayoutParams(cardParams);

        // Each banner image is loaded with corners rounded by 5dp, converted to pixels.
        dialogHelper.loadRoundedResource(R.drawable.banner_sign, ivWebSign, DisplayUtils.dp2px(context, 5.0F));
        dialogHelper.loadRoundedResource(R.drawable.banner_task, ivWebTask, DisplayUtils.dp2px(context, 5.0F));
        dialogHelper.loadRoundedResource(R.drawable.banner_card, ivWebCard, DisplayUtils.dp2px(context, 5.0F));
    }

    @Override
    public void onResume() {
        // Runs on every return to this tab, so the profile and task state are fresh after the user
        // comes back from another screen.
        super.onResume();
        showUserInfo();
        minePresenter.loadTask(appHelper.getString("userId", null));
    }

    @Override
    public void showTask(TaskInfo taskInfo) {
        dailyTasks = appHelper.getDailyTasks();
        String[] task = {taskInfo.getT1(), taskInfo.getT2(), taskInfo.getT3(), taskInfo.getT4(), taskInfo.getT5(),
                taskInfo.getT6(), taskInfo.getT7(), taskInfo.getT8(), taskInfo.getT9()};
        for (int i = 0; i < dailyTasks.size(); i++) {
            dailyTasks.get(i).setIsFinish(task[i]);
        }
        dailyTaskAdapter.setTasks(dailyTasks);

        dailyTaskAdapter.setOnTaskClickListener(new DailyTaskAdapter.OnTaskClickListener() {
            @Override
            public void onTaskClick(int taskCount) {
                // taskCount goes to updateTaskProgress, and its reply comes back in showCount.
                minePresenter.updateTaskProgress(appHelper.getString("userId", null), taskCount);
            }
        });
    }

    @Override
    public void showCount(int count) {
        // 改变任务完成状态
        dailyTasks.get(count - 1).setIsFinish("1");
        dailyTaskAdapter.setTasks(dailyTasks);
        // 改变本地积分
        int currentScore = Integer.parseInt(appHelper.getString("score", "0"));
        int newScore = currentScore + Integer.parseInt(dailyTasks.get(count - 1).getTaskScore());
        appHelper.setString("score", String.valueOf(newScore));
        tvMineScoreNum.setText("积分：" + newScore);
    }

    /**
     * The switch picks the target by view id; a listed id without a case does nothing.
     */
    @OnClick({2131690277, 2131690278, 2131690283, 2131690286, 2131690288, 2131690290, 2131690291, 2131690292,
            2131689681, 2131690293, 2131690294, 2131690284, 2131690123, 2131690124, 2131690125, 2131690126, 2131690127,
            2131690120, 2131690121, 2131690131, 2131690122})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_score:
                IntentLauncher.openMineScore(context);
                break;
            case R.id.iv_web_sign:
                IntentLauncher.openWeb(context, "http://service.example/api1/html/signinhelp/", "签到规则");
                break;
            case R.id.iv_web_task:
            // The task banner and the daily help icon open the same rules page.
            case R.id.iv_daily_help:
                IntentLauncher.openWeb(context, "http://service.example/api1/html/dailytask/", "日常任务规则");
                break;
            case R.id.iv_web_card:
                IntentLauncher.openWeb(context, "http://service.example/api1/html/punch/", "打卡规则");
                break;
            case R.id.ll_task_invite:
                // The fragment's root view is passed along with the share data.
                ShareUtils.share(context, "", "http://web.example/mobile/", "http://web.example/mobile/img/logo.png",
                        "\u5411\u60a8\u8d60\u9001\u4e86\u4e00\u95e8\u4ed8\u8d39\u8bfe\u7a0b\uff0c\u514d\u8d39\u9886\u2014>",
                        "\u6167\u8f85\u5bfc\u65b0\u6625\u7279\u60e0\u7248\uff0c\u591a\u91cd\u597d\u793c\u201c\u732a\u201d\u798f\u60a8,\u65b0\u7528\u6237\u5373\u9001\u201c100\u5143\u201d\u7ea2\u5305\u3002",
                        getView());
                break;
            case R.id.ll_task_punch:
                IntentLauncher.openPunchCard(context);
                break;
            case R.id.ll_task_sign:
                IntentLauncher.openSign(context);
                break;
            case R.id.ll_task_new:
                IntentLauncher.openNewWelfare(context);
                break;
            case R.id.ll_task_help:
                IntentLauncher.openWeb(context, "http://service.example/api1/html/taskhelp/", "帮助中心");
                break;
            case R.id.iv_mine_setting:
                IntentLauncher.openSetting(context);
                break;
            case R.id.tv_mine_homepage:
                IntentLauncher.openPersonalPage(context);
                break;
            case R.id.ll_mine_collect:
                IntentLauncher.openMineCollect(context);
                break;
            case R.id.ll_mine_attention:
                // The same list screen serves both entries: false opens the attention list and
                // true opens the fans list.
                IntentLauncher.openFansList(context, false);
                break;
            case R.id.ll_mine_fans:
                IntentLauncher.openFansList(context, true);
                break;
            case R.id.tv_mine_order:
                IntentLauncher.openMineOrder(context);
                break;
            case R.id.tv_mine_course:
                IntentLauncher.openMineClass(context);
                break;
            case R.id.tv_mine_coupon:
                IntentLauncher.openCoupon(context);
                break;
        }
    }
}
