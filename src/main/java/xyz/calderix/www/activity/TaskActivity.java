/*
 * Shows the task center: banner images leading to rule pages, shortcut entries, and a list of
 * daily tasks whose completion flags come from the loaded info. initData sets up the list, loads
 * the banners with rounded corners, then asks the presenter for task info. showTask merges that
 * info into the locally stored task list and installs the click listener, and showCount marks one
 * task finished and adds its points to the stored "score". The click handler sends each banner or
 * entry to a web page, a share sheet or another screen.
 */
package xyz.calderix.www.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.DailyTaskAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.DailyTask;
import xyz.calderix.www.bean.TaskInfo;
import xyz.calderix.www.contract.TaskView;
import xyz.calderix.www.presenter.TaskDetailPresenter;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.ShareUtils;

public class TaskActivity extends BaseActivity implements TaskView {
    @BindView(R.id.rv_daily_task)
    RecyclerView rvDailyTask;
    @BindView(R.id.iv_web_sign)
    ImageView ivWebSign;
    @BindView(R.id.iv_web_task)
    ImageView ivWebTask;
    @BindView(R.id.iv_web_card)
    ImageView ivWebCard;

    private TaskDetailPresenter presenter;
    private DailyTaskAdapter taskAdapter;
    /**
     * Assigned in showTask and reused by showCount, so showCount relies on showTask having run
     * first.
     */
    private List<DailyTask> dailyTasks;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_task);
    }

    @Override
    protected void initData() {
        initTaskList();
        // 5 dp is converted to pixels for each banner's corner radius.
        dialogHelper.loadRoundedResource(R.drawable.banner_sign, ivWebSign, DisplayUtils.dp2px(context, 5.0F));
        dialogHelper.loadRoundedResource(R.drawable.banner_task, ivWebTask, DisplayUtils.dp2px(context, 5.0F));
        dialogHelper.loadRoundedResource(R.drawable.banner_card, ivWebCard, DisplayUtils.dp2px(context, 5.0F));
        presenter = new TaskDetailPresenter(context, this);
        presenter.loadTaskInfo(appHelper.getString("userId", null));
    }

    @OnClick({R.id.iv_task_back, R.id.iv_web_sign, R.id.iv_web_task, R.id.iv_daily_help,
            R.id.iv_web_card, R.id.ll_task_invite, R.id.ll_task_punch, R.id.ll_task_sign, R.id.ll_task_new,
            R.id.ll_task_help, R.id.ll_task_course, R.id.ll_task_lecture, R.id.ll_task_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_task_back:
                finish();
                break;
            case R.id.iv_web_sign:
                IntentLauncher.openWeb(context, "http://docs.example/api1/html/signinhelp/", "签到规则");
                break;
            case R.id.iv_web_task:
            // The task banner and the help icon open the same rules page.
            case R.id.iv_daily_help:
                IntentLauncher.openWeb(context, "http://docs.example/api1/html/dailytask/", "日常任务规则");
                break;
            case R.id.iv_web_card:
                IntentLauncher.openWeb(context, "http://docs.example/api1/html/punch/", "打卡规则");
                break;
            // Shares the mobile site with a logo, title and description, anchored to the page's
            // root layout.
            case R.id.ll_task_invite:
                //打开邀请好友分享
                ShareUtils.share(context, "",
                        "http://site.example/mobile/", "http://site.example/mobile/img/logo.png",
                        "学习帮",
                        "线上学习班级圈子分享交流平台",
                        findViewById(R.id.activity_task));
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
                IntentLauncher.openWeb(context, "http://docs.example/api1/html/taskhelp/", "帮助中心");
                break;
            default:
                break;
        }
    }

    @Override
    public void showTask(TaskInfo info) {
        dailyTasks = appHelper.getDailyTasks();
        // The nine flags t1 to t9 map by position onto the stored tasks, so the stored list must
        // hold no more than nine entries or the index overruns.
        String[] status = new String[]{info.getT1(), info.getT2(), info.getT3(), info.getT4(), info.getT5(),
                info.getT6(), info.getT7(), info.getT8(), info.getT9()};
        for (int i = 0; i < dailyTasks.size(); i++) {
            dailyTasks.get(i).setIsFinish(status[i]);
        }
        taskAdapter.setTasks(dailyTasks);
        // The listener is replaced on every showTask; a click forwards its number with the stored
        // userId to updateTaskStatus.
        taskAdapter.setOnTaskClickListener(new DailyTaskAdapter.OnTaskClickListener() {
            @Override
            public void onTaskClick(int day) {
                presenter.updateTaskStatus(appHelper.getString("userId", null),
                        day);
            }
        });
    }

    @Override
    public void showCount(int day) {
        //每日任务
        dailyTasks.get(day - 1).setIsFinish("1");
        taskAdapter.setTasks(dailyTasks);
        // The stored score defaults to "0" and the task's score string is added, e.g. 50 stored
        // plus a task worth 10 gives 60.
        int score = Integer.parseInt(appHelper.getString("score", "0"));
        score += Integer.parseInt(dailyTasks.get(day - 1).getTaskScore());
        appHelper.setString("score", String.valueOf(score));
    }

    private void initTaskList() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvDailyTask.setLayoutManager(manager);
        taskAdapter = new DailyTaskAdapter(context);
        rvDailyTask.setAdapter(taskAdapter);
    }

}
