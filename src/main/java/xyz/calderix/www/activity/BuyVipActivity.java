/*
 * Sells VIP membership for four periods: month, quarter, half year and year. Tapping a period row
 * sets the price and title text, stores the period code and moves the card pager to the matching
 * page. The pager's listener then highlights that row and checks its radio button. The pay button
 * asks OrderPresenter2 to create an order, and showOrder opens the payment screen with it. When
 * payment comes back OK, the VIP screen is reopened and this one closes.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.ViewPagerAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.OrderInfo;
import xyz.calderix.www.contract.OrderView;
import xyz.calderix.www.presenter.OrderPresenter2;
import xyz.calderix.www.utils.IntentLauncher;

/**
 * 购买vip页面
 */

public class BuyVipActivity extends BaseActivity implements OrderView {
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
    @BindView(R.id.ll_vip_month)
    LinearLayout llVipMonth;
    @BindView(R.id.tv_vip_month)
    TextView tvVipMonth;
    @BindView(R.id.rb_vip_card1)
    RadioButton rbVipCard1;
    @BindView(R.id.ll_vip_quarter)
    LinearLayout llVipQuarter;
    @BindView(R.id.tv_vip_quarter)
    TextView tvVipQuarter;
    @BindView(R.id.rb_vip_card2)
    RadioButton rbVipCard2;
    @BindView(R.id.ll_vip_half)
    LinearLayout llVipHalf;
    @BindView(R.id.tv_vip_half)
    TextView tvVipHalf;
    @BindView(R.id.rb_vip_card3)
    RadioButton rbVipCard3;
    @BindView(R.id.ll_vip_year)
    LinearLayout llVipYear;
    @BindView(R.id.tv_vip_year)
    TextView tvVipYear;
    @BindView(R.id.rb_vip_card4)
    RadioButton rbVipCard4;
    @BindView(R.id.vp_vip_card)
    ViewPager vpVipCard;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_vip_type)
    TextView tvVipType;

    // 选择的时间段：1是月度，2是季度，3是半年，4是1年
    private int selectedPeriod = 1;

    private OrderPresenter2 presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_buy_vip);
        initHighlightTexts(); // 初始化文本条目中的高亮文字
    }

    @Override
    protected void initData() {
        initViewPager();
        // The presenter is only used on the pay click, so creating it after the pager is set up is
        // enough.
        presenter = new OrderPresenter2(context, this);
    }

    @OnClick({R.id.iv_vip_back, R.id.tv_vip_detail, R.id.ll_vip_month, R.id.ll_vip_quarter, R.id.ll_vip_half,
            R.id.ll_vip_year, R.id.tv_vip_pay})
    public void onClick(View v) {
        // Each period row sets the price, title, period code and pager page together. Swiping the
        // pager changes only the highlight and the radio button, not selectedPeriod or the price
        // text.
        switch (v.getId()) {
            case R.id.iv_vip_back:
                finish();
                break;
            case R.id.tv_vip_detail:
                IntentLauncher.openWeb(context, "http://app.example/api1/html/vip/", "VIP说明");
                break;
            case R.id.ll_vip_month:
                tvVipPrice.setText("21元");
                tvVipType.setText("开通月度VIP卡");
                selectedPeriod = 1;
                // Moving the pager fires onPageSelected, which restyles all four rows.
                vpVipCard.setCurrentItem(0);
                break;
            case R.id.ll_vip_quarter:
                tvVipPrice.setText("54元");
                tvVipType.setText("开通季度VIP卡");
                selectedPeriod = 2;
                vpVipCard.setCurrentItem(1);
                break;
            case R.id.ll_vip_half:
                tvVipPrice.setText("99元");
                tvVipType.setText("开通半年度VIP卡");
                selectedPeriod = 3;
                vpVipCard.setCurrentItem(2);
                break;
            case R.id.ll_vip_year:
                tvVipPrice.setText("180元");
                tvVipType.setText("开通年度VIP卡");
                selectedPeriod = 4;
                vpVipCard.setCurrentItem(3);
                break;
            case R.id.tv_vip_pay:
                // The user id comes from appHelper, with null as the fallback. The period code is
                // sent as a string, so the year card gives "4", and the other arguments are fixed.
                presenter.createOrder(appHelper.getString("userId", null), "1", String.valueOf(selectedPeriod), "0", "0");
                break;
        }
    }

    @Override
    public void showOrder(OrderInfo orderInfo) {
        // 创建订单成功，打开支付页面
        IntentLauncher.openOrderPay(context, orderInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 支付页成功返回后，重新打开VIP页并关闭当前页
        if (resultCode == RESULT_OK && requestCode == 1011) {
            IntentLauncher.openVip(context);
            finish();
        }
    }

    // 初始化VIP卡片的ViewPager
    private void initViewPager() {
        // 给ViewPager准备数据
        List<View> viewList = new ArrayList<>();
        // The drawables follow the period order, so page i shows the card for period code i + 1.
        int[] resIds = {R.drawable.ic_vip_month, R.drawable.ic_vip_quarter,
                R.drawable.ic_vip_half, R.drawable.ic_vip_year};
        for (int i = 0; i < 4; i++) {
            // Inflated with no parent, so the card view is not attached to anything here.
            View view = LayoutInflater.from(context).inflate(R.layout.view_vip_card, null);
            ImageView ivCard = (ImageView) view.findViewById(R.id.iv_vip_card);
            ivCard.setImageResource(resIds[i]);
            viewList.add(view);
        }
        // 绑定adapter
        ViewPagerAdapter adapter = new ViewPagerAdapter(viewList);
        vpVipCard.setAdapter(adapter);
        // A limit of 4 is at least the page count minus one, so all four card views stay attached
        // while the user swipes.
        vpVipCard.setOffscreenPageLimit(4);
        // 绑定页面滑动监听
        vpVipCard.addOnPageChangeListener(pageChangeListener);
    }

    // 初始化需要高亮显示的文字
    private void initHighlightTexts() {
        ForegroundColorSpan fcsOrange = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.af7b39));
        ForegroundColorSpan fcsGreen = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c347776));

        SpannableString scoreSpan = new SpannableString("积分换购享9折");
        // The last two characters, "9折", are coloured orange.
        scoreSpan.setSpan(fcsOrange, scoreSpan.length() - 2, scoreSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVipScore.setText(scoreSpan);

        SpannableString buySpan = new SpannableString("特价购买课程（如9.9限时抢购）");
        // The string has 16 characters, so the span runs from index 7 to 15. It colours "如9.9限时抢购"
        // and leaves the closing bracket plain.
        buySpan.setSpan(fcsOrange, buySpan.length() - 9, buySpan.length() - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVipBuy.setText(buySpan);

        SpannableString expend50Span = new SpannableString("消费返利50%\n消费100元，返50积分");
        // Index 4 skips "消费返利", so everything from "50%" to the end of the second line is green.
        expend50Span.setSpan(fcsGreen, 4, expend50Span.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVipExpend50.setText(expend50Span);

        SpannableString expend100Span = new SpannableString("消费返利100%\n即消费100元，返100积分");
        // Uses the same offset as above, but in orange, from "100%" to the end.
        expend100Span.setSpan(fcsOrange, 4, expend100Span.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVipExpend100.setText(expend100Span);

        SpannableString couponSpan = new SpannableString("每月专享礼包\n每月赠送价值100元礼券");
        // The last six characters, "100元礼券", are coloured orange.
        couponSpan.setSpan(fcsOrange, couponSpan.length() - 6, couponSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVipCoupon.setText(couponSpan);
    }

    // ViewPager页卡切换时监听器
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    rbVipCard1.setChecked(true);
                    llVipMonth.setBackgroundResource(R.drawable.vip_choose_bg);
                    llVipQuarter.setBackgroundResource(R.drawable.vip_unchoose_bg);
                    llVipHalf.setBackgroundResource(R.drawable.vip_unchoose_bg);
                    llVipYear.setBackgroundResource(R.drawable.vip_unchoose_bg);
                    tvVipMonth.setTextColor(ContextCompat.getColor(context, R.color.c734b0d));
                    tvVipQuarter.setTextColor(ContextCompat.getColor(context, R.color.c0b0b0b));
                    tvVipHalf.setTextColor(ContextCompat.getColor(context, R.color.c0b0b0b));
                    tvVipYear.setTextColor(ContextCompat.getColor(context, R.color.c0b0b0b));
                    break;
                case 1:
                    rbVipCard2.setChecked(true);
                    llVipQuarter.setBackgroundResource(R.drawable.vip_choose_bg);
                    llVipMonth.setBackgroundResource(R.drawable.vip_unchoose_bg);
                    llVipHalf.setBackgroundResource(R.drawable.vip_unchoose_bg);
                    llVipYear.setBackgroundResource(R.drawable.vip_unchoose_bg);
                    tvVipQuarter.setTextColor(ContextCompat.getColor(context, R.color.c734b0d));
                    tvVipMonth.setTextColor(ContextCompat.getColor(context, R.color.c0b0b0b));
                    tvVipHalf.setTextColor(ContextCompat.getColor(context, R.color.c0b0b0b));
                    tvVipYear.setTextColor(ContextCompat.getColor(context, R.color.c0b0b0b));
                    break;
                case 2:
                    rbVipCard3.setChecked(true);
                    llVipHalf.setBackgroundResource(R.drawable.vip_choose_bg);
                    llVipMonth.setBackgroundResource(R.drawable.vip_unchoose_bg);
                    llVipQuarter.setBackgroundResource(R.drawable.vip_unchoose_bg);
                    llVipYear.setBackgroundResource(R.drawable.vip_unchoose_bg);
                    tvVipHalf.setTextColor(ContextCompat.getColor(context, R.color.c734b0d));
                    tvVipMonth.setTextColor(ContextCompat.getColor(context, R.color.c0b0b0b));
                    tvVipQuarter.setTextColor(ContextCompat.getColor(context, R.color.c0b0b0b));
                    tvVipYear.setTextColor(ContextCompat.getColor(context, R.color.c0b0b0b));
                    break;
                case 3:
                    rbVipCard4.setChecked(true);
                    llVipYear.setBackgroundResource(R.drawable.vip_choose_bg);
                    llVipMonth.setBackgroundResource(R.drawable.vip_unchoose_bg);
                    llVipQuarter.setBackgroundResource(R.drawable.vip_unchoose_bg);
                    llVipHalf.setBackgroundResource(R.drawable.vip_unchoose_bg);
                    tvVipYear.setTextColor(ContextCompat.getColor(context, R.color.c734b0d));
                    tvVipMonth.setTextColor(ContextCompat.getColor(context, R.color.c0b0b0b));
                    tvVipQuarter.setTextColor(ContextCompat.getColor(context, R.color.c0b0b0b));
                    tvVipHalf.setTextColor(ContextCompat.getColor(context, R.color.c0b0b0b));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view field may already be cleared when destruction runs, hence the check before the
        // listener is removed.
        if (vpVipCard != null) {
            vpVipCard.removeOnPageChangeListener(pageChangeListener);
        }
    }
}
