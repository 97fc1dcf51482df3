/*
 * Pages a user's coupons in three lists, usable, used and expired, twenty at a time, for a coupon
 * view. The user id is read from preferences on every call. All three loaders share one pageNo and
 * the same display call, showCoupons, and they differ only in the OrderService request they make.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.CouponInfo;
import xyz.calderix.www.contract.CouponView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.OrderService;
import xyz.calderix.www.utils.AppPreferences;

public class CouponPresenter extends BasePresenter<CouponView> {
    private String userId;
    /**
     * This counter is shared by all three lists. After switching from one list to another, the
     * first call must pass reload true; otherwise the new list starts at the offset the previous
     * list had reached. For example, two pages of usable coupons leave pageNo at 2, so a
     * non-reload call for expired coupons would ask for offset 40.
     */
    private int pageNo = 0;

    public CouponPresenter(Context context, CouponView model, AppPreferences helper) {
        super(context, model, helper);
    }

    public void loadUsableCoupons(final boolean reload) {
        // The id is reread on every load so that it follows the stored user. With no stored id the
        // request goes out with null.
        userId = appHelper.getString("userId", null);
        if (reload) {
            pageNo = 0;
        }
        ApiSubscriber<List<CouponInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<CouponInfo>>() {
            @Override
            public void onSuccess(List<CouponInfo> infos) {
                // The counter advances only on success. A full page of 20 is how the view learns
                // that more coupons may exist.
                pageNo++;
                model.showCoupons(infos, reload, infos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                // Failures in all three lists reach the view through the same onLoadFailed call.
                model.onLoadFailed();
            }
        });

        // Offset in items, as for the other lists: page 2 starts at 2 * 20 = 40.
        subscribe(create(OrderService.class).getUserCoupons(userId, pageNo * 20).map(new HttpResultFunc<List<CouponInfo>>()),
                subscriber);
    }

    public void loadUsedCoupons(final boolean reload) {
        userId = appHelper.getString("userId", null);
        if (reload) {
            pageNo = 0;
        }
        ApiSubscriber<List<CouponInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<CouponInfo>>() {
            @Override
            public void onSuccess(List<CouponInfo> infos) {
                pageNo++;
                model.showCoupons(infos, reload, infos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });

        // Item offset, as for usable coupons.
        subscribe(create(OrderService.class).getDueCoupons(userId, pageNo * 20).map(new HttpResultFunc<List<CouponInfo>>()),
                subscriber);
    }

    public void loadExpiredCoupons(final boolean reload) {
        userId = appHelper.getString("userId", null);
        if (reload) {
            pageNo = 0;
        }
        ApiSubscriber<List<CouponInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<CouponInfo>>() {
            @Override
            public void onSuccess(List<CouponInfo> infos) {
                pageNo++;
                model.showCoupons(infos, reload, infos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });

        // Item offset, as for usable coupons.
        subscribe(create(OrderService.class).getExpiredCoupons(userId, pageNo * 20).map(new HttpResultFunc<List<CouponInfo>>()),
                subscriber);
    }
}
