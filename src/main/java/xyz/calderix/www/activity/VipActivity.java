/*
 * Shows the VIP page. initData colors parts of five fixed benefit texts once. onResume rewrites
 * the expiry date from the current user info each time the screen comes back to the front. Clicks
 * on back, the details link and the buy button all go through one handler that branches on the
 * view id.
 */
package xyz.calderix.www.activity;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

public class VipActivity extends BaseActivity {

  @BindView(R.id.tv_vip_date)
  TextView tvVipDate;
  @BindView(R.id.tv_vip_score)
  TextView tvVipScore;
  @BindView(R.id.tv_vip_buy)
  TextView tvVipBuy;
  @BindView(R.id.tv_vip_expend50)
  TextView tvVipExpend50;
  @BindView(R.id.tv_vip_expend100)
  TextView tvVipExpend100;
  @BindView(R.id.tv_vip_coupon)
  TextView tvVipCoupon;
  /**
   * Assigned on each resume, right before its only read.
   */
  private UserInfo userInfo;

  @Override
  protected void initView() {
    setContentView(R.layout.activity_vip);
  }

  @Override
  protected void initData() {
    showVipBenefits();
  }

  @OnClick({R.id.iv_vip_back, R.id.tv_vip_detail, R.id.tv_buy})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_vip_back:
        finish();
        break;
      case R.id.tv_vip_detail:
        IntentLauncher.openWeb(context, "http://app.example/api1/html/vip/", "VIP说明");
        break;
      case R.id.tv_buy:
        IntentLauncher.openBuyVip(context);
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    userInfo = appHelper.getUserInfo();
    // Runs on every resume, so the date reflects the user info appHelper holds at that moment. The
    // text is the formatted end time followed by an expiry suffix.
    tvVipDate.setText(TimeUtils2.formatDate(userInfo.getVipEndTime()) + "到期");
  }

  // Highlights parts of the VIP benefit texts
  private void showVipBenefits() {
    // span1 is applied to four of the strings; span2 only to the 50% text.
    ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(context,R.color.af7b39));
    ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(context,R.color.c347776));
    SpannableString string1 = new SpannableString("积分换购享9折");
    // The text has 7 characters, so length-2 gives a span from 5 to 7, which colors the final
    // "9折".
    string1.setSpan(span1,string1.length()-2,string1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvVipScore.setText(string1);

    string1 = new SpannableString("特价购买课程（如9.9限时抢购）");
    // The length is 16, so the span runs from 7 to 15: "如9.9限时抢购", leaving out both parentheses.
    string1.setSpan(span1,string1.length()-9,string1.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvVipBuy.setText(string1);

    string1 = new SpannableString("消费返利50%\n消费100元，返50积分");
    // Starting at index 4 skips the first four characters and colors the percentage and the whole
    // second line.
    string1.setSpan(span2,4,string1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvVipExpend50.setText(string1);

    string1 = new SpannableString("消费返利100%\n即消费100元，返100积分");
    string1.setSpan(span1,4,string1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvVipExpend100.setText(string1);

    string1 = new SpannableString("每月专享礼包\n每月赠送价值100元礼券");
    // The length is 19, so length-6 gives 13, and the span covers "100元礼券" to the end.
    string1.setSpan(span1,string1.length()-6,string1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvVipCoupon.setText(string1);
  }
}
