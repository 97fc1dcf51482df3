/*
 * Shows a course's purchase summary and works out the amount to pay from its price, an optional
 * coupon and an optional points discount. showCourseInfo fills the views from the ClassInfo extra
 * and starts the running total realPayAmount at the price. Turning points on or off and coming
 * back from coupon selection then add to or subtract from that total and redraw it. Submitting
 * creates an order through the presenter with the points to spend, or "0". showOrder takes the
 * order's points off the stored score and opens payment; a RESULT_OK from payment closes this
 * screen with RESULT_OK too.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.OrderInfo;
import xyz.calderix.www.contract.OrderView;
import xyz.calderix.www.presenter.OrderPresenter2;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.TitleBar;

/**
 * 购买课程
 */
public class BuyCourseActivity extends BaseActivity implements OrderView {

    @BindView(R.id.tb_buy_course)
    TitleBar tbBuyCourse;
    @BindView(R.id.iv_buy_img)
    ImageView ivBuyImg;
    @BindView(R.id.tv_buy_title)
    TextView tvBuyTitle;
    @BindView(R.id.tv_buy_name)
    TextView tvBuyName;
    @BindView(R.id.tv_buy_level)
    TextView tvBuyLevel;
    @BindView(R.id.tv_buy_class)
    TextView tvBuyClass;
    @BindView(R.id.tv_buy_price)
    TextView tvBuyPrice;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_course_coupon)
    TextView tvCourseCoupon;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.rl_buy_order)
    RelativeLayout rlBuyOrder;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.view_pay)
    View viewPay;
    @BindView(R.id.tv_course_score)
    TextView tvCourseScore;
    @BindView(R.id.iv_score)
    ImageView ivScore;
    @BindView(R.id.tv_mine_score)
    TextView tvMineScore;
    @BindView(R.id.ll_buy_course)
    LinearLayout llBuyCourse;

    private OrderPresenter2 presenter;
    private ClassInfo classInfo;
    /**
     * Both stay null until a coupon comes back. couponPrice is kept so its amount can be added
     * back when another coupon replaces it.
     */
    private String couponId, couponPrice;
    /**
     * True only while the points discount is taken off realPayAmount.
     */
    private boolean useScore = false;
    private int discountYuan;//抵扣金额
    private int scoreNeeded;//所需积分

    /**
     * realPayAmount starts at the course price and is clamped at zero after each subtraction.
     */
    private float realPayAmount;//实际支付金额
    /**
     * mineScore is the stored score as text; it is parsed to an int when points are turned on and
     * when an order returns.
     */
    private String mineScore;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_buy_course);
        tbBuyCourse.setOnTitleBarListener(this);

        classInfo = (ClassInfo) getIntent().getExtras().get("classInfo");

        mineScore = appHelper.getString("score", null);
    }

    @Override
    protected void initData() {
        presenter = new OrderPresenter2(context, this);

        // Without a classInfo extra, showCourseInfo does not run and the course section keeps its
        // layout visibility.
        if (classInfo != null) {
            tbBuyCourse.setTitleName("购买课程");
            showCourseInfo();

            llBuyCourse.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_coupon, R.id.iv_score, R.id.tv_order_commite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_coupon:
                IntentLauncher.openBuyCourseCoupon(context);
                break;
            case R.id.iv_score:
                String isVip = appHelper.getString("vip", null);
                // Only the stored value "0" blocks points; a missing value (null) is not equal to
                // "0" and passes on.
                if (TextUtils.equals(isVip, "0")) {
                    ivScore.setImageResource(R.drawable.ic_buy_unselect);
                    ToastUtils.show(context, "您还不是会员");
                    return;
                }

                // Turning points off adds the discount back to the running total.
                if (useScore) {
                    ivScore.setImageResource(R.drawable.ic_buy_unselect);
                    useScore = false;

                    realPayAmount = realPayAmount + discountYuan;
                    tvRealPay.setText("¥" + realPayAmount);
                } else {
                    // The score must be strictly greater than the points needed. With scoreNeeded
                    // 1900, a score of 1900 is refused and 1901 is accepted.
                    if (Integer.parseInt(mineScore) > scoreNeeded) {
                        ivScore.setImageResource(R.drawable.ic_buy_select);
                        useScore = true;


                        // For example, a total of 199.0 minus a 19-yuan discount gives 180.0.
                        realPayAmount = realPayAmount - discountYuan;
                        if (realPayAmount < 0) {
                            realPayAmount = 0;
                        }

                        tvRealPay.setText("¥" + realPayAmount);
                    } else {
                        ivScore.setImageResource(R.drawable.ic_buy_unselect);
                        useScore = false;
                        ToastUtils.show(context, "积分不足");
                    }

                }
                break;
            case R.id.tv_order_commite:
                if (useScore) {
                    // The points spent are sent as text: scoreNeeded when points are on, otherwise
                    // "0". The second argument is always "2", and couponId may be null.
                    presenter.createOrder(appHelper.getString("userId", null), "2", classInfo.getClassId(), String.valueOf(scoreNeeded), couponId);
                } else {
                    presenter.createOrder(appHelper.getString("userId", null), "2", classInfo.getClassId(), "0", couponId);
                }
                break;
        }
    }

    @Override
    public void showOrder(OrderInfo orderInfo) {
        // The remaining score is the stored score minus the order's points, for example 2500 -
        // 1900 = 600, and it is written back before payment opens.
        int leftScore = Integer.parseInt(mineScore) - Integer.parseInt(orderInfo.getScore());
        appHelper.setString("score", String.valueOf(leftScore));
        IntentLauncher.openOrderPay(context, orderInfo);
    }

    private void showCourseInfo() {
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c347776));
        String text = "[" + classInfo.getTopColumnName() + "] " + classInfo.getClassName();
        SpannableString spannableString = new SpannableString(text);
        // The span runs from "[" up to and including the first "]". So "[Art] Sketch" colours its
        // first five characters.
        spannableString.setSpan(fcs, 0, text.indexOf("]") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBuyTitle.setText(spannableString);
        tvBuyName.setText(classInfo.getNickName());
        tvBuyClass.setText(classInfo.getClassNum() + "课");
        dialogHelper.loadImage(classInfo.getClassImg(), ivBuyImg);

        // Only "2" and "3" get their own level text; any other value, null included, shows 初级.
        if (TextUtils.equals(classInfo.getClassLevel(), "2")) {
            tvBuyLevel.setText("中级");
        } else if (TextUtils.equals(classInfo.getClassLevel(), "3")) {
            tvBuyLevel.setText("高级");
        } else{
            tvBuyLevel.setText("初级");
        }

        tvBuyPrice.setText(classInfo.getPrice());
        tvCoursePrice.setText("¥" + classInfo.getPrice());
        tvRealPay.setText("¥" + classInfo.getPrice());

        // The discount is 10% of the price, cut down to whole yuan, and costs 100 points per yuan.
        // A price of "199.00" gives 19 yuan for 1900 points; "5" gives 0 yuan for 0 points.
        discountYuan = (int) (Float.parseFloat(classInfo.getPrice()) * 0.1);
        scoreNeeded = discountYuan * 100;

        tvCourseScore.setText(scoreNeeded + "积分=" + discountYuan + "元");

        tvMineScore.setText("您共有" + mineScore + "积分");

        // The total resets to the full price, so any discount is applied after this method has
        // run.
        realPayAmount = Float.parseFloat(classInfo.getPrice());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 1010 returns a coupon; choosing another one first gives back the price of the
            // coupon chosen before.
            if (requestCode == 1010) {//优惠券
                if (couponPrice != null) {
                    realPayAmount = realPayAmount + Float.parseFloat(couponPrice);
                }
                // couponId is replaced along with couponPrice, so a new order uses the latest
                // coupon.
                couponId = data.getStringExtra("couponId");
                couponPrice = data.getStringExtra("price");

                tvCourseCoupon.setText("- ¥" + couponPrice);
                // For example, a total of 199 with a 20 coupon gives 179; picking a 30 coupon next
                // gives 179 + 20 - 30 = 169.
                realPayAmount = realPayAmount - Float.parseFloat(couponPrice);
                if (realPayAmount < 0) {
                    realPayAmount = 0;
                }
                tvRealPay.setText("¥" + realPayAmount);
            } else if (requestCode == 1011) {//订单支付页面
                // This screen passes RESULT_OK from the payment screen on to its own caller.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

}
