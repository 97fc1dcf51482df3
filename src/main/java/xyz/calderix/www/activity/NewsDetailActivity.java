/*
 * Shows one news item. The id and type from the launching intent are handed to
 * NewsDetailPresenter, and the presenter's callbacks fill the header, the author block, the
 * WebView body and the comment list. Type "2" switches the screen into a video layout, where
 * CustomTextureView plays the item and fullScreenListener rotates the screen and hides the
 * surrounding chrome for full screen. Like, collect, follow and comment actions go to the
 * presenter, and its result callbacks update the on-screen counters and the counts stored in
 * appHelper. newsDetail stays null until showNewsDetail runs, and several handlers read it.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CommentAdapter;
import xyz.calderix.www.adapter.RecommendAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.CommentInfo;
import xyz.calderix.www.bean.NewsDetailInfo;
import xyz.calderix.www.contract.NewsDetailView;
import xyz.calderix.www.presenter.NewsDetailPresenter;
import xyz.calderix.www.dialog.SendCommentDialogFragment;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ShareUtils;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.utils.WebViewHelper;
import xyz.calderix.www.view.CustomScrollView;
import xyz.calderix.www.view.CustomTextureView;
import xyz.calderix.www.view.WebImagePopup;

/**
 * 新闻详情界面
 */
public class NewsDetailActivity extends BaseActivity implements NewsDetailView {
	/**
	 * Checked in onActivityResult, where a RESULT_OK for this code reloads the first page of
	 * comments.
	 */
	private static final int REQUEST_CODE_NEWS = 1007;
	private ShareUtils shareHelper;
	private String newsId;
	private String newsType;
	/**
	 * Assigned only in showNewsDetail. showEmpty and hideEmpty change its collection and follow
	 * flags in place, so the next toggle reads the state the user now sees.
	 */
	private NewsDetailInfo newsDetail;
	private CommentAdapter commentAdapter;
	private SendCommentDialogFragment commentDialog;
	/**
	 * Filled by the JS interface callback when a popup opens. onBackPressed dismisses it before
	 * leaving the screen.
	 */
	private WebImagePopup menuPopup;
	private NewsDetailPresenter presenter;
	private RecommendAdapter eduRecommendAdapter;
	private RecommendAdapter newsLikeAdapter;
	private RecommendAdapter recommendListAdapter;
	private RecommendAdapter recommendAdapter;
	/**
	 * Assigned in setupVideoView and is the texture view's own layout params object. The
	 * full-screen listener and showNewsDetail both write to it, so setupVideoView has to run
	 * first.
	 */
	private LinearLayout.LayoutParams videoLayoutParams;
	private View decorView;
	/**
	 * Read in setupVideoView while the screen is in portrait, so the width is the short side.
	 */
	private int screenWidth;
	private int screenHeight;
	private int videoWidth;
	private int videoHeight;
	/**
	 * Registered on the texture view in setupVideoView and drives the orientation and chrome
	 * changes for the player.
	 */
	CustomTextureView.MediaControllerListener fullScreenListener = new CustomTextureView.MediaControllerListener() {
		@Override
		public void onFullScreenChanged(boolean isFullScreen) {
			videoWidth = textureNews.getVideoWidth();
			videoHeight = textureNews.getVideoHeight();
			// 计算缩放比例
			float ratio = (float) screenWidth / videoWidth;
			// In full screen the view is sized screenHeight by screenWidth because both were
			// measured in portrait; a 1080x1920 screen gives a 1920x1080 view in landscape.
			if (isFullScreen) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				// 横着显示
				videoLayoutParams.width = screenHeight;
				videoLayoutParams.height = screenWidth;
				statusBar.setVisibility(View.GONE);
				llBottomView.setVisibility(View.GONE);
				rlNewsBottom.setVisibility(View.GONE);
				viewBottomLine.setVisibility(View.GONE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// The fixed 220dp portrait height is restored only when the video size is known.
				// Otherwise the params keep their previous values.
				if (videoWidth != 0 && videoHeight != 0) {
					videoLayoutParams.width = screenWidth;
					videoLayoutParams.height = DisplayUtils.dp2px(context, 220);
				}
				statusBar.setVisibility(View.VISIBLE);
				llBottomView.setVisibility(View.VISIBLE);
				rlNewsBottom.setVisibility(View.VISIBLE);
				viewBottomLine.setVisibility(View.VISIBLE);
			}
			videoLayoutParams.gravity = Gravity.CENTER;
			textureNews.setLayoutParams(videoLayoutParams);
		}

		@Override
		public void onControlsVisibilityChanged(boolean isFullScreen, boolean visible) {
			if (visible) {
				if (isFullScreen) {
					if (Build.VERSION.SDK_INT >= 19) {
						decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
					}
				} else {
					if (Build.VERSION.SDK_INT >= 19) {
						decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
					}
				}
			} else {
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			}
		}

		// Routing through onBackPressed means the player's back button first leaves full screen
		// before it closes the screen.
		@Override public void onBack(boolean isFullScreen) {
			onBackPressed();
		}

		@Override
		public void onDurationKnown(long duration) {

		}

		@Override
		public void onShare() {
			ShareUtils.share(context, "news", newsDetail.getNewsId(),
					newsDetail.getNewsImg(), newsDetail.getNewsTitle(),
					newsDetail.getDescription(), findViewById(R.id.activity_news_detail));
		}
	};

	@BindView(R.id.status_bar) View statusBar;
	@BindView(R.id.iv_news_header) ImageView ivNewsHeader;
	@BindView(R.id.tv_news_nickname) TextView tvNewsNickname;
	@BindView(R.id.iv_news_identity) ImageView ivNewsIdentity;
	@BindView(R.id.tv_news_attention) TextView tvNewsAttention;
	@BindView(R.id.tv_news_title) TextView tvNewsTitle;
	@BindView(R.id.tv_news_time) TextView tvNewsTime;
	@BindView(R.id.wv_news) WebView wvNews;
	@BindView(R.id.tv_news_browse) TextView tvNewsBrowse;
	@BindView(R.id.tv_news_zan) TextView tvNewsZan;
	@BindView(R.id.tv_news_comment) TextView tvNewsComment;
	@BindView(R.id.rv_news_comment) RecyclerView rvNewsComment;
	@BindView(R.id.rv_news_like) RecyclerView rvNewsLike;
	@BindView(R.id.rv_recommend) RecyclerView rvRecommend;
	@BindView(R.id.rv_news_recommend) RecyclerView rvNewsRecommend;
	@BindView(R.id.rv_edu_recommend) RecyclerView rvEduRecommend;
	@BindView(R.id.rl_news_no_video) RelativeLayout rlNewsNoVideo;
	@BindView(R.id.ll_bottom_view) LinearLayout llBottomView;
	@BindView(R.id.iv_news_collect) ImageView ivNewsCollect;
	@BindView(R.id.tv_news_comment_nodata) TextView tvNewsCommentNodata;
	@BindView(R.id.rl_news_bottom) RelativeLayout rlNewsBottom;
	@BindView(R.id.iv_news_zan) ImageView ivNewsZan;
	@BindView(R.id.texture_news) CustomTextureView textureNews;
	@BindView(R.id.view_line_author) View viewLineAuthor;
	@BindView(R.id.view_bottom_line) View viewBottomLine;
	@BindView(R.id.rl_news_author) RelativeLayout rlNewsAuthor;
	@BindView(R.id.sv_news) CustomScrollView svNews;

	/**
	 * The "newsId" and "type" extras can be null, and both are passed on unchanged to the
	 * presenter and to applyNewsType.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_news_detail);
		newsId = getIntent().getStringExtra("newsId");
		newsType = getIntent().getStringExtra("type");
	}

	@Override
	protected void initData() {
		presenter = new NewsDetailPresenter(context, this, appHelper);
		presenter.loadNewsDetail(newsId, appHelper.getString("userId", null));
		presenter.loadComments(newsId, true);

		setupCommentList();
		setupWebView();
		applyNewsType(newsType);

		shareHelper = new ShareUtils(context);
	}

	/**
	 * Only the type "2" gives the video layout. There the scroll view's top margin is 0 so the
	 * player sits under the black status bar. Any other value, including null, shows the top bar
	 * rlNewsNoVideo and pushes the scroll view down 48dp to clear it.
	 */
	private void applyNewsType(String type) {
		if (TextUtils.equals(type, "2")) {
			rlNewsNoVideo.setVisibility(View.GONE);
			textureNews.setVisibility(View.VISIBLE);
			setupStatusBar(true);
			setupVideoView();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svNews.getLayoutParams();
			params.topMargin = 0;
			svNews.setLayoutParams(params);
		} else {
			setupStatusBar(false);
			rlNewsNoVideo.setVisibility(View.VISIBLE);
			textureNews.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svNews.getLayoutParams();
			params.topMargin = DisplayUtils.dp2px(context, 48);
			svNews.setLayoutParams(params);
		}
	}

	/**
	 * On API 19 and above the placeholder view is given the system status bar height, and below
	 * that its height is 0. It is painted black for video and with the main background otherwise.
	 */
	private void setupStatusBar(boolean isBlack) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (Build.VERSION.SDK_INT >= 19) {
			params.height = DisplayUtils.getStatusBarHeight(context);
		}else {
			params.height = 0;
		}
		statusBar.setLayoutParams(params);
		if (isBlack) {
			statusBar.setBackgroundColor(Color.BLACK);
		}else {
			statusBar.setBackgroundResource(R.drawable.shape_main_bg);
		}
	}

	/**
	 * One handler serves every clickable view, and the switch on the view id picks the action.
	 */
	@OnClick ({ R.id.iv_news_back, R.id.iv_news_share, R.id.tv_news_write_comment, R.id.iv_news_collect, R.id.iv_news_zan,
			R.id.tv_news_attention, R.id.tv_share_wechat_moments, R.id.tv_share_wechat, R.id.tv_share_qq,
			R.id.rl_news_author}) public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.rl_news_author:
			// Taps on the author row do nothing until the detail has loaded.
			if (newsDetail == null) {
				break;
			}
			// If the author is the signed-in user, the personal page opens; otherwise the other
			// user's page opens with the author id.
			if (TextUtils.equals(appHelper.getString("userId", null), newsDetail.getRelatedUserId())) {
				IntentLauncher.openPersonalPage(context);
			}else {
				IntentLauncher.openOtherPage(context, newsDetail.getRelatedUserId());
			}
			break;
		case R.id.iv_news_back:
			finish();
			break;
		case R.id.iv_news_share:
			if (newsDetail == null) {
				break;
			}
			ShareUtils.share(context, "news", newsId,
					newsDetail.getNewsImg(), newsDetail.getNewsTitle(),
					newsDetail.getDescription(), findViewById(R.id.activity_news_detail));
			break;
		case R.id.tv_news_write_comment:
			showCommentDialog();
			break;
		case R.id.iv_news_collect:
			// The presenter reports the toggled result through showEmpty, which flips the icon and
			// the stored count.
			presenter.collectNews(appHelper.getString("userId", null), newsId);
			break;
		case R.id.iv_news_zan:
			// A successful like comes back through hideLoading, which adds one to the shown count.
			presenter.likeNews(newsId, appHelper.getString("userId", null));
			break;
		case R.id.tv_news_attention:
			// The result comes back through hideEmpty, which flips the follow button and the
			// stored attention count.
			presenter.followAuthor(newsDetail.getRelatedUserId(), appHelper.getString("userId", null));
			break;
		case R.id.tv_share_wechat_moments:
			// Each share-bar button builds the share page address from the news id and passes its
			// own channel key to the ShareUtils instance.
			shareHelper.share("wechatMoments", "http://share.example/share/news.php?id=" + newsDetail.getNewsId(),
					newsDetail.getNewsTitle(), newsDetail.getDescription(), newsDetail.getNewsImg());
			break;
		case R.id.tv_share_wechat:
			shareHelper.share("wechat", "http://share.example/share/news.php?id=" + newsDetail.getNewsId(),
					newsDetail.getNewsTitle(), newsDetail.getDescription(), newsDetail.getNewsImg());
			break;
		case R.id.tv_share_qq:
			shareHelper.share("qq", "http://share.example/share/news.php?id=" + newsDetail.getNewsId(),
					newsDetail.getNewsTitle(), newsDetail.getDescription(), newsDetail.getNewsImg());
			break;
		default:
			break;
		}
	}

	@Override
	public void showNewsDetail(NewsDetailInfo newsDetail) {
		this.newsDetail = newsDetail;
		// 设置标题信息
		tvNewsTitle.setText(newsDetail.getNewsTitle());
		tvNewsBrowse.setText(newsDetail.getClickNum());
		tvNewsZan.setText(newsDetail.getZanNum());
		tvNewsComment.setText(newsDetail.getReplyNum());
		tvNewsTime.setText(TimeUtils2.formatTime(newsDetail.getAddTime()));

		// An author id of "0" hides the author row and its divider line. Otherwise the avatar, the
		// name, an identity badge ("1" for the artist icon) and the follow button state are shown.
		if (TextUtils.equals(newsDetail.getRelatedUserId(), "0")) {
			rlNewsAuthor.setVisibility(View.GONE);
			viewLineAuthor.setVisibility(View.GONE);
		} else {
			rlNewsAuthor.setVisibility(View.VISIBLE);
			viewLineAuthor.setVisibility(View.VISIBLE);
			dialogHelper.loadHeadImage(ivNewsHeader, newsDetail.getRelatedHeadImg());
			tvNewsNickname.setText(newsDetail.getRelatedName());

			if (TextUtils.equals(newsDetail.getRelatedIdentity(), "1")) {
				ivNewsIdentity.setImageResource(R.drawable.ic_identity_artist);
			} else {
				ivNewsIdentity.setImageResource(R.drawable.ic_identity_fans);
			}
			if (TextUtils.equals(newsDetail.getIsFollowed(), "1")) {
				tvNewsAttention.setText("已关注");
				tvNewsAttention.setBackgroundResource(R.drawable.shape_answer_delete);
				tvNewsAttention.setTextColor(ContextCompat.getColor(context, R.color.c347776));
			} else {
				tvNewsAttention.setText("关注");
				tvNewsAttention.setBackgroundResource(R.drawable.shape_green_bg);
				tvNewsAttention.setTextColor(Color.WHITE);
			}
		}

		// 是否已收藏
		if (TextUtils.equals(newsDetail.getCollection(), "0")) {
			ivNewsCollect.setImageResource(R.drawable.ic_news_collect_unselect);
		}else {
			ivNewsCollect.setImageResource(R.drawable.ic_news_collect_select);
		}

		// 加载详情信息
		wvNews.loadDataWithBaseURL(null, newsDetail.getContents(), "text/html", "UTF-8", null);

		// setupVideoView runs before the layout params are touched. The size is read straight
		// after playback starts, and if either side is 0 the layout's default size stays. For
		// example, a 1080px screen and a 1280x720 video give a ratio of 0.84375 and a height of
		// 607px.
		if (TextUtils.equals(newsDetail.getType(), "2")) {
			rlNewsNoVideo.setVisibility(View.GONE);
			textureNews.setVisibility(View.VISIBLE);
			setupVideoView();

			textureNews.setVideoPic(newsDetail.getNewsImg());
			textureNews.setVideoUrl(newsDetail.getVideoUrl());
			textureNews.startPlayback(newsDetail.getVideoUrl());
			videoWidth = textureNews.getVideoWidth();
			videoHeight = textureNews.getVideoHeight();
			if (videoWidth != 0 && videoHeight != 0) {
				float ratio = (float) screenWidth / videoWidth;
				videoLayoutParams.width = screenWidth;
				videoLayoutParams.height = (int) (videoHeight * ratio);
				videoLayoutParams.gravity = Gravity.CENTER;
				textureNews.setLayoutParams(videoLayoutParams);
			}
		} else {
			rlNewsNoVideo.setVisibility(View.VISIBLE);
			textureNews.setVisibility(View.GONE);
		}

		// Applies the server's type, which can differ from the intent's. For video this calls
		// setupVideoView again, which re-registers the same listeners.
		applyNewsType(newsDetail.getType());
	}

	@Override
	public void showCommentPosted() {
		ToastUtils.show(context, "发布成功,请等待审核");
		int commentNum = Integer.valueOf(tvNewsComment.getText().toString()) + 1;
		tvNewsComment.setText("" + commentNum);

		appHelper.incrementTaskCount("taskComment");
		presenter.loadComments(newsId, true);
	}

	@Override
	public void showComments(List<CommentInfo> list, boolean isRefresh, boolean canLoadMore) {
		commentAdapter.addComments(list, isRefresh);
		new LoadMoreScrollListener(context, rvNewsComment, canLoadMore, true).setLoadMoreCallback(new LoadMoreScrollListener
				.LoadMoreCallback() {
			@Override
			public void onLoadMore() {
				presenter.loadComments(newsId, false);
			}
		});
		commentAdapter.setListener(new CommentAdapter.CommentListener() {
			@Override
			public void onZanClick(String commentId) {
				presenter.likeComment(commentId, appHelper.getString("userId", null));
			}
		});

		// The empty hint depends on the adapter's total item count, so an empty later page does
		// not show it.
		if (commentAdapter.getItemCount() == 0) {
			tvNewsCommentNodata.setVisibility(View.VISIBLE);
		} else {
			tvNewsCommentNodata.setVisibility(View.GONE);
		}
	}

	@Override
	public void hideLoading() {
		int zanNum = Integer.valueOf(tvNewsZan.getText().toString()) + 1;
		tvNewsZan.setText("" + zanNum);
		ivNewsZan.setImageResource(R.drawable.ic_news_zan_select);

		appHelper.incrementTaskCount("taskZan");
	}

	@Override
	public void showEmpty() {
		if (newsDetail != null) {
			int collectNum = Integer.parseInt(appHelper.getString("collectionNum", "0"));
			if (TextUtils.equals(newsDetail.getCollection(), "0")) {		// 未收藏, 改为已收藏
				ivNewsCollect.setImageResource(R.drawable.ic_news_collect_select);
				appHelper.setString("collectionNum", String.valueOf(++collectNum));
				newsDetail.setCollection("1");

				appHelper.incrementTaskCount("taskCollect");
			} else {
				ivNewsCollect.setImageResource(R.drawable.ic_news_collect_unselect);
				appHelper.setString("collectionNum", String.valueOf(--collectNum));
				newsDetail.setCollection("0");
			}
		}
	}

	@Override
	public void hideEmpty() {
		// 关注
		int attentionNum = Integer.parseInt(appHelper.getString("attentionNum", "0"));
		if (TextUtils.equals(newsDetail.getIsFollowed(), "1")) {
			attentionNum--;
			newsDetail.setIsFollowed("0");
			tvNewsAttention.setText("关注");
			tvNewsAttention.setBackgroundResource(R.drawable.shape_green_bg);
			tvNewsAttention.setTextColor(Color.WHITE);
		} else {
			attentionNum++;
			newsDetail.setIsFollowed("1");
			tvNewsAttention.setText("已关注");
			tvNewsAttention.setBackgroundResource(R.drawable.shape_answer_delete);
			tvNewsAttention.setTextColor(ContextCompat.getColor(context, R.color.c347776));
			appHelper.incrementTaskCount("taskFollow");
		}
		appHelper.setString("attentionNum", String.valueOf(attentionNum));
	}

	/**
	 * Reuses one dialog fragment. It is shown only when it has no dialog yet or its dialog is
	 * hidden, so repeated taps do not add it twice. Each show sets the listener that posts the
	 * comment text through the presenter.
	 */
	private void showCommentDialog() {
		if (commentDialog == null) {
			commentDialog = new SendCommentDialogFragment();
		}
		if (commentDialog.getDialog() == null) {
			commentDialog.show(getSupportFragmentManager(), "comment");
			commentDialog.setOnCommentSendListener(new SendCommentDialogFragment.OnCommentSendListener() {
				@Override
				public void onCommentSent(String comment) {
					presenter.postComment(newsId, appHelper.getString("userId", null), comment);
				}
			});
		} else if (!commentDialog.getDialog().isShowing()) {
			commentDialog.show(getSupportFragmentManager(), "comment");
			commentDialog.setOnCommentSendListener(new SendCommentDialogFragment.OnCommentSendListener() {
				@Override
				public void onCommentSent(String comment) {
					presenter.postComment(newsId, appHelper.getString("userId", null), comment);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_NEWS:
				// 刷新评论列表
				presenter.loadComments(newsId, true);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Resumes the player with the screen. This is called for non-video items too, because the
	 * texture view is always in the layout.
	 */
	@Override
	protected void onResume() {
		textureNews.onResumeVideo();
		super.onResume();
	}

	@Override
	protected void onPause() {
		textureNews.onPauseVideo();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		if (textureNews.isFullScreen()) {
			textureNews.setFullScreen(false);
		} else if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		} else {
			textureNews.release();
			super.onBackPressed();
		}
	}

	/**
	 * 初始化视频控件
	 */
	private void setupVideoView() {
		decorView = getWindow().getDecorView();
		// 显示状态栏
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		// 设置视频控件布局参数
		videoLayoutParams = (LinearLayout.LayoutParams) textureNews.getLayoutParams();
		// 初始化宽高, 获取屏幕宽高
		screenWidth = DisplayUtils.getScreenWidth(context);
		screenHeight = DisplayUtils.getScreenHeight(context);
		textureNews.attachGestureHandler(this);
		// 设置视频控件回调监听
		textureNews.setMediaControllerListener(fullScreenListener);
		// Returning false leaves the touch to the texture view's own handling, while the parent
		// scroll view is told not to intercept it.
		textureNews.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					textureNews.getParent().requestDisallowInterceptTouchEvent(false);
				}
				textureNews.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		// 对滚动视图滚动进行监听
		svNews.setOnScrollListener(new CustomScrollView.ScrollListener() {
			@Override
			public void onScrolled(int x, int y, int oldX, int oldY) {
				// Past 200dp of scroll the top bar reappears and the status bar takes the main
				// background. Above that point the player area keeps a black status bar.
				if (y >= DisplayUtils.dp2px(context, 200)) {
					rlNewsNoVideo.setVisibility(View.VISIBLE);
					statusBar.setBackgroundResource(R.drawable.shape_main_bg);
				}else {
					rlNewsNoVideo.setVisibility(View.GONE);
					statusBar.setBackgroundColor(Color.BLACK);
				}
			}
		});
	}

	/**
	 * Nested scrolling is turned off so the comment list moves with the outer scroll view instead
	 * of scrolling on its own.
	 */
	private void setupCommentList() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		rvNewsComment.setLayoutManager(layoutManager);
		commentAdapter = new CommentAdapter(context, appHelper.getString("userId", null));
		rvNewsComment.setAdapter(commentAdapter);
		rvNewsComment.setNestedScrollingEnabled(false);
	}


	/**
	 * 设置新闻详情WebView
	 */
	private void setupWebView() {
		WebSettings settings = wvNews.getSettings();
		// 不使用缓存
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDomStorageEnabled(false);
		wvNews.setWebViewClient(new WebViewClient() {
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				return super.shouldInterceptRequest(view, request);
			}
		});
		// 绑定以暴露HTML中的javascript
		wvNews.addJavascriptInterface(new WebViewHelper.JsInterface(this, findViewById(R.id.activity_news_detail), new WebViewHelper
				.JsInterface.JsInterfaceListener() {
			@Override
			public void onPopupShown(PopupWindow window) {
				// Keeps the popup so onBackPressed can dismiss it.
				menuPopup = (WebImagePopup) window;
			}
		}), "android");

		wvNews.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// The helper scripts are injected again after every page load, because a new
				// document drops what earlier pages had.
				WebViewHelper.injectScripts(view);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// JavaScript is switched on as each page starts, so it is on before onPageFinished
				// injects the scripts and the page calls the "android" interface.
				view.getSettings().setJavaScriptEnabled(true);

				super.onPageStarted(view, url, favicon);
			}
		});
	}
}
