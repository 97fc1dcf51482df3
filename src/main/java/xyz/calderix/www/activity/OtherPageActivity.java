package xyz.calderix.www.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.TabPagerAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.OtherInfo;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.OtherInfoView;
import xyz.calderix.www.fragment.mineChild.OtherCourseFragment;
import xyz.calderix.www.fragment.mineChild.OtherWorkFragment;
import xyz.calderix.www.presenter.OtherPresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoginChecker;

/**
 * Profile page of another user, found by the "otherId" intent extra. Tabs depend on identity: "1"
 * gets three pages (open classes, classes, works), any other value gets two (classes, works).
 */
public class OtherPageActivity extends BaseActivity implements OtherInfoView {
    @BindView(R.id.tv_other_title)
    TextView tvOtherTitle;
    @BindView(R.id.iv_other_header)
    ImageView ivOtherHeader;
    @BindView(R.id.tv_other_name)
    TextView tvOtherName;
    @BindView(R.id.iv_page_identity)
    ImageView ivPageIdentity;
    @BindView(R.id.tv_other_attention)
    TextView tvOtherAttention;
    @BindView(R.id.tv_other_fans)
    TextView tvOtherFans;
    @BindView(R.id.rb_page_teach_class)
    RadioButton rbPageTeachClass;
    @BindView(R.id.rb_page_class)
    RadioButton rbPageClass;
    @BindView(R.id.rb_page_work)
    RadioButton rbPageWork;
    @BindView(R.id.view_line_one)
    View viewLineOne;
    @BindView(R.id.vp_other_page)
    ViewPager vpOtherPage;
    @BindView(R.id.tv_page_desc)
    TextView tvPageDesc;
    @BindView(R.id.tv_other_follow_status)
    TextView tvOtherFollowStatus;
    private String otherId;
    private OtherPresenter presenter;
    private OtherInfo otherInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_other_page);
        // May be null if the extra is absent; it is passed on as is to the presenter and the
        // fragments.
        otherId = getIntent().getStringExtra("otherId");
    }

    @Override
    protected void initData() {
        presenter = new OtherPresenter(context, this);
        // The stored "userId" may be null when logged out; the presenter receives it unchanged.
        presenter.loadOtherInfo(otherId, appHelper.getString("userId", null));
        // Registered here and removed in onDestroy, so the listener does not outlive the activity.
        vpOtherPage.addOnPageChangeListener(pageChangeListener);
    }

    @OnClick({R.id.iv_other_back, R.id.rb_page_teach_class, R.id.rb_page_class, R.id.rb_page_work
            , R.id.iv_other_share, R.id.tv_other_follow_status, R.id.ll_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_other_back:
                finish();
                break;
            case R.id.rb_page_teach_class:
                vpOtherPage.setCurrentItem(0);
                break;
            case R.id.rb_page_class:
                // otherInfo is set only in showOtherInfo, so a tab click before the info loads
                // does nothing. Without the open-class page every index shifts down by one.
                if (otherInfo == null) {
                    break;
                }
                if (TextUtils.equals(otherInfo.getIdentity(), "1")) {
                    vpOtherPage.setCurrentItem(1);
                } else {
                    vpOtherPage.setCurrentItem(0);
                }
                break;
            case R.id.rb_page_work:
                // Works is index 2 with three pages and index 1 with two, matching the list built
                // in showOtherInfo.
                if (otherInfo == null) {
                    break;
                }
                if (TextUtils.equals(otherInfo.getIdentity(), "1")) {
                    vpOtherPage.setCurrentItem(2);
                } else {
                    vpOtherPage.setCurrentItem(1);
                }
                break;
            case R.id.tv_other_follow_status:
                if (LoginChecker.isLoggedIn()) {
                    // Toggles follow state on the server; the label and the local count change
                    // later, in showFollowToggled.
                    presenter.submitOtherInfo(appHelper.getString("userId", null), otherId);
                } else {
                    IntentLauncher.openLogin(context);
                }
                break;
            //私信
            case R.id.ll_message:
                if (LoginChecker.isLoggedIn()) {
                    if (otherInfo == null) {
                        break;
                    }
                    UserInfo userInfo = appHelper.getUserInfo();
                    // Reads otherInfo and the stored user info, so both must be loaded before chat
                    // can start.
                    IntentLauncher.startChat(context, otherId, userInfo.getUserId()
                            , otherInfo.getNickName(), otherInfo.getHeadImg(), userInfo.getHeadImg());
                } else {
                    IntentLauncher.openLogin(context);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showOtherInfo(OtherInfo info) {
        // Kept for the click and page-change handlers, which read its identity to map tab indices.
        this.otherInfo = info;

        dialogHelper.loadHeadImage(ivOtherHeader, info.getHeadImg());
        tvOtherName.setText(info.getNickName());
        tvOtherAttention.setText(info.getFollowNum() + "关注");
        tvOtherFans.setText(info.getFansNum() + "粉丝");
        tvPageDesc.setText(info.getSign());
        // Only the exact value "0" counts as not followed; null or any other value shows the
        // followed label.
        if (TextUtils.equals(info.getIsFollowed(), "0")) {
            tvOtherFollowStatus.setText("+关注");
        }
        else {
            tvOtherFollowStatus.setText("+已关注");
        }
        List<Fragment> fragments = new ArrayList<>();
        String[] titles;

        // The fragment order here sets page indices, which onViewClicked and onPageSelected both
        // assume. Keep the three in step.
        if (TextUtils.equals(info.getIdentity(), "1")) {
            tvOtherTitle.setText("艺术家主页");
            ivPageIdentity.setImageResource(R.drawable.ic_identity_artist);
            /*开班*/
            fragments.add(OtherCourseFragment.newInstance(true, otherId));
            /*班级*/
            fragments.add(OtherCourseFragment.newInstance(false, otherId));
            /*动态*/
            fragments.add(OtherWorkFragment.newInstance(otherId));
            titles = new String[]{"TA的开班", "TA的班级", "TA的动态"};

            rbPageTeachClass.setVisibility(View.VISIBLE);
            viewLineOne.setVisibility(View.VISIBLE);
            // Checks the first visible tab so the radio state matches page 0 of the new adapter.
            rbPageTeachClass.setChecked(true);
        }
        else {
            tvOtherTitle.setText("爱好者主页");
            ivPageIdentity.setImageResource(R.drawable.ic_identity_fans);
            /*班级*/
            fragments.add(OtherCourseFragment.newInstance(false, otherId));
            /*动态*/
            fragments.add(OtherWorkFragment.newInstance(otherId));
            titles = new String[]{"TA的班级", "TA的动态"};

            rbPageTeachClass.setVisibility(View.GONE);
            viewLineOne.setVisibility(View.GONE);
            rbPageClass.setChecked(true);
        }
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpOtherPage.setAdapter(pagerAdapter);
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept.
        vpOtherPage.setOffscreenPageLimit(0);
    }

    @Override
    public void showFollowToggled() {
        // The current label decides the direction of the toggle, so it must match the strings set
        // in showOtherInfo exactly.
        String type = tvOtherFollowStatus.getText().toString();
        // Throws NumberFormatException if the stored value is not an integer. A missing value
        // starts from 0.
        int attNum = Integer.parseInt(appHelper.getString("attentionNum", "0"));
        if (TextUtils.equals(type, "+关注")) {
            tvOtherFollowStatus.setText("+已关注");
            ++attNum;
            // Only following marks the task; unfollowing does not undo it.
            appHelper.incrementTaskCount("taskFollow");
        }
        else {
            tvOtherFollowStatus.setText("+关注");
            // No floor at zero, so repeated unfollows can store a negative count.
            --attNum;
        }
        appHelper.setString("attentionNum", String.valueOf(attNum));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vpOtherPage != null) {
            vpOtherPage.removeOnPageChangeListener(pageChangeListener);
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Turns a page index back into a tab. Both identity layouts are handled, and index 2
            // exists only for artists.
            if (position == 0) {
                if (TextUtils.equals(otherInfo.getIdentity(), "1")) {
                    rbPageTeachClass.setChecked(true);
                }
                else {
                    rbPageClass.setChecked(true);
                }
            }
            else if (position == 1) {
                if (TextUtils.equals(otherInfo.getIdentity(), "1")) {
                    rbPageClass.setChecked(true);
                }
                else {
                    rbPageWork.setChecked(true);
                }
            }
            else {
                rbPageWork.setChecked(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
