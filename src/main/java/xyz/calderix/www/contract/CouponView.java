/*
 * Paged coupon list contract: a batch with refresh and has-more flags, or a failure.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.CouponInfo;

public interface CouponView {
    public void showCoupons(List<CouponInfo> coupons, boolean isRefresh, boolean isHasMore);
    public void onLoadFailed();
}
