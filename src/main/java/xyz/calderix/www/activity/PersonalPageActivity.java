package xyz.calderix.www.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CircleBlogAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.SynopsisInfo;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.BlogView;
import xyz.calderix.www.dialog.ConfirmDialog;
import xyz.calderix.www.presenter.BlogPresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.SendPopup;
import xyz.calderix.www.view.VideoPopup;
import xyz.calderix.www.view.WebImagePopup;

/**
 * Signed-in user's own page: profile header, sign, and a paged list of their posts, which can be
 * deleted.
 */
public class PersonalPageActivity extends BaseActivity implements BlogView {
    @BindView(R.id.iv_personal_header)
    ImageView ivPersonalHeader;
    @BindView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @BindView(R.id.tv_personal_identity)
    TextView tvPersonalIdentity;
    @BindView(R.id.tv_personal_sign)
    TextView tvPersonalSign;
    @BindView(R.id.tv_personal_follow)
    TextView tvPersonalFollow;
    @BindView(R.id.tv_personal_fans)
    TextView tvPersonalFans;
    @BindView(R.id.rv_personal_works)
    RecyclerView rvPersonalWorks;
    @BindView(R.id.iv_personal_upload)
    ImageView ivPersonalUpload;
    private UserInfo userInfo;
    private CircleBlogAdapter worksAdapter;
    private SendPopup uploadPopup;
    private BlogPresenter presenter;
    private LoadMoreScrollListener loadMoreHelper;
    private VideoPopup commentPopup;
    private WebImagePopup optionPopup;
    private List<BlogInfo> blogList;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_personal_page);
    }

    @Override
    protected void initData() {
        optionPopup = new WebImagePopup(context);
        // Assumes a stored user; a null result would throw on the next line.
        userInfo = appHelper.getUserInfo();
        dialogHelper.loadHeadImage(ivPersonalHeader, userInfo.getHeadImg());
        tvPersonalName.setText(userInfo.getNickName());
        if (TextUtils.equals(userInfo.getIdentity(), "1")) {
            tvPersonalIdentity.setText("艺术家");
        }
        else {
            tvPersonalIdentity.setText("爱好者");
        }
        tvPersonalFollow.setText(userInfo.getAttentionNum() + "关注");
        tvPersonalFans.setText(userInfo.getFansNum() + "粉丝");

        // The upload placeholder stays hidden until onLoadFailed finds the list empty.
        ivPersonalUpload.setVisibility(View.GONE);
        rvPersonalWorks.setVisibility(View.VISIBLE);
        // Turned off so the list scrolls with its parent instead of on its own.
        rvPersonalWorks.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvPersonalWorks.setLayoutManager(layoutManager);

        // Load-more paging is wired in showBlogs once the first page reports more data.
        worksAdapter = new CircleBlogAdapter(context, false, userInfo.getUserId(), true);
        rvPersonalWorks.setAdapter(worksAdapter);
        loadMoreHelper = new LoadMoreScrollListener(context);
        presenter = new BlogPresenter(context, this, appHelper);
        // true asks for the first page; showBlogs then resets blogList.
        presenter.loadBlogs(appHelper.getString("userId", null), true);
        presenter.loadSynopsis(appHelper.getString("userId", null));
    }

    /**
     * Raw resource ids; they must match the ids in the switch below, or clicks fall to default.
     */
    @OnClick({2131690006, 2131690007, 2131690015, 2131690016, 2131690017, 2131690012, 2131690011})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_personal_back:
                finish();
                break;
            case R.id.tv_personal_follow:
                IntentLauncher.openFansList(context, false);
                break;
            case R.id.tv_personal_fans:
                IntentLauncher.openFansList(context, true);
                break;
            case R.id.tv_personal_profile:
                IntentLauncher.openChangeResume(context, tvPersonalSign.getText().toString());
                break;
            case R.id.tv_personal_upload:
            case R.id.iv_personal_upload:
                // Created lazily and reused, so only one upload popup exists.
                if (uploadPopup == null) {
                    uploadPopup = new SendPopup(context, "", false);
                }
                if (!uploadPopup.isShowing()) {
                    uploadPopup.showAtLocation((View) findViewById(R.id.activity_personal_page), Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 1013 reloads posts from page one and 1003 reloads the sign. Results that are not OK
            // are ignored.
            if (requestCode == 1013) {
                presenter.loadBlogs(appHelper.getString("userId", null), true);
            }
            else if (requestCode == 1003) {
                presenter.loadSynopsis(appHelper.getString("userId", null));
            }
        }
    }

    @Override
    public void showBlogs(List<BlogInfo> blogInfoList, boolean isFirst, boolean hasMore) {
        ivPersonalUpload.setVisibility(View.GONE);
        rvPersonalWorks.setVisibility(View.VISIBLE);
        if (isFirst) {
            // Reset only on a first page; later pages append. A non-first page before any first
            // page would throw on null.
            blogList = new ArrayList<>();
        }
        blogList.addAll(blogInfoList);
        worksAdapter.addBlogs(blogInfoList, isFirst);
        if (hasMore) {
            // Set up only when more pages exist, so the last page leaves the earlier callback in
            // place.
            loadMoreHelper.setupScrollListener(rvPersonalWorks, hasMore, true);
            loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.loadBlogs(appHelper.getString("userId", null), false);
                }
            });
        }
        // The listener is replaced on every page load, and each callback reads current fields.
        worksAdapter.setListener(new CircleBlogAdapter.BlogActionListener() {
            @Override
            public void onVideoClick(View parent, String videoUrl) {
                commentPopup = new VideoPopup(context, videoUrl);
                commentPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onZanClick(String blogId) {
                presenter.likeBlog(blogId);
            }

            @Override
            public void onImageClick(String url) {
                if (optionPopup != null && !optionPopup.isShowing()) {
                    optionPopup.showImage(url, true);
                    optionPopup.showAtLocation((View) findViewById(R.id.activity_personal_page), Gravity.BOTTOM, 0, 0);
                }
            }

            @Override
            public void onForwardClick(String blogId) {
                // Handler named for forwarding, but it asks to delete the post and then calls
                // deleteBlog with the user and post ids.
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.show("确定删除该条动态吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialog();
                        presenter.deleteBlog(userInfo.getUserId(), blogId);
                    }
                });
            }
        });
    }

    @Override
    public void onLoadFailed() {
        // Shows the upload placeholder when the adapter is missing or empty.
        if (worksAdapter != null && worksAdapter.getItemCount() != 0) {
            ivPersonalUpload.setVisibility(View.GONE);
            rvPersonalWorks.setVisibility(View.VISIBLE);
        }
        else {
            ivPersonalUpload.setVisibility(View.VISIBLE);
            rvPersonalWorks.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSynopsis(SynopsisInfo synopsisInfo) {
        // Null or empty sign falls back to a default line.
        if (TextUtils.isEmpty(synopsisInfo.getSign())) {
            tvPersonalSign.setText("这个家伙很懒，什么也没有留下！");
        }
        else {
            tvPersonalSign.setText(synopsisInfo.getSign());
        }
    }

    @Override
    public void showMessage(String blogId) {
        ToastUtils.show(context, "删除成功");
        //本地数据删除
        if (blogList != null && blogList.size() > 0) {
            for (BlogInfo item : blogList) {
                if (TextUtils.equals(blogId, item.getBlogId())) {
                    blogList.remove(item);
                    break;
                }
            }
            // Pushes the trimmed list back so the adapter matches local data without a reload.
            worksAdapter.setBlogs(blogList);
        }
    }
}
