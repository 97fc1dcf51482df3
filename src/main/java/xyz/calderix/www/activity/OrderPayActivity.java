/*
 * Lets the user pay for the order passed in the intent, using either Alipay or WeChat Pay. Tapping
 * pay asks PayPresenter for an order of the chosen kind. showError treats its argument as an
 * Alipay order string and starts the payment, and showWechatOrder turns WeChat prepay data into a
 * request to the WeChat app. The Alipay result comes back through payHandler on the main thread.
 * The WeChat outcome is read in onResume from a stored flag. Either success ends the activity with
 * RESULT_OK.
 */
package xyz.calderix.www.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.AliPayResult;
import xyz.calderix.www.bean.OrderInfo;
import xyz.calderix.www.bean.WechatOrder;
import xyz.calderix.www.contract.WechatPayView;
import xyz.calderix.www.presenter.PayPresenter;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.TitleBar;

public class OrderPayActivity extends BaseActivity implements WechatPayView {
    @BindView(R.id.tb_order_pay)
    TitleBar tbOrderPay;
    @BindView(R.id.rb_buy_alipay)
    RadioButton rbBuyAlipay;
    @BindView(R.id.rb_buy_wechat)
    RadioButton rbBuyWechat;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    /**
     * Tags messages from the Alipay worker thread so that payHandler can recognise them.
     */
    private static final int SDK_PAY_FLAG = 1;
    private PayPresenter presenter;
    IWXAPI wxApi;
    private OrderInfo orderInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_pay);
        tbOrderPay.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        // The intent must carry orderInfo, because the next lines and the pay tap dereference it.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        presenter = new PayPresenter(context, this);
        tvPayMoney.setText("¥" + orderInfo.getMoney());
    }

    @OnClick({R.id.tv_pay, R.id.rb_buy_wechat, R.id.rb_buy_alipay})
    public void onClick(View view) {
        // The radio buttons are toggled by hand: a tap on one checks it and unchecks the other. If
        // neither is checked, a pay tap does nothing.
        switch (view.getId()) {
            case R.id.rb_buy_alipay:
                rbBuyAlipay.setChecked(true);
                rbBuyWechat.setChecked(false);
                break;
            case R.id.rb_buy_wechat:
                rbBuyWechat.setChecked(true);
                rbBuyAlipay.setChecked(false);
                break;
            case R.id.tv_pay:
                if (rbBuyAlipay.isChecked()) {
                    presenter.requestAlipayOrder(orderInfo.getOrderId());
                } else if (rbBuyWechat.isChecked()) {
                    presenter.requestWechatOrder(orderInfo.getOrderId());
                }
                break;
        }
    }


    @Override
    public void showError(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on a new thread;
                // its result map reaches the main thread through payHandler.
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showWechatOrder(WechatOrder wechatOrder) {
        // The WeChat API object is created and registered once per activity, then reused for any
        // later order.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            if (wxApi != null)
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        PayReq req = new PayReq();
        req.appId = wechatOrder.getAppid();
        req.partnerId = wechatOrder.getPartnerId();
        req.prepayId = wechatOrder.getPrepay_id();
        // The package value is fixed, and the other request fields are copied unchanged from
        // wechatOrder.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wechatOrder.getNonceStr();
        req.timeStamp = wechatOrder.getTimeStamp();
        req.sign = wechatOrder.getSign();
        wxApi.sendReq(req);
        // The id is saved right after sendReq, before the outcome is known; that outcome is only
        // picked up in onResume.
        appHelper.setString("orderId", orderInfo.getOrderId());
    }

    @SuppressLint("HandlerLead")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A status other than the success code leaves the screen open with no
                        // message.
                        ToastUtils.show(context, getString(R.string.success));
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including after a return from the WeChat app. The flag is reset
        // before finishing, so one success is acted on only once.
        if (appHelper.getBoolean("is_wxpay_success", false)) {
            appHelper.setBoolean("is_wxpay_success", false);
            setResult(RESULT_OK);
            finish();
        }
    }
}
