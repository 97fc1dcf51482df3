/*
 * Shows the user's coupons in a RecyclerView, and one status string given at construction decides
 * how every row looks and behaves. bindItem fills in price and end time; applyStatusStyle then
 * picks the grey or coloured look, and a switch on status sets the title, status label and button
 * image. In the shown branches, only unused coupons get a click handler on the use button, which
 * forwards the coupon id and price to the listener registered with setOnCouponUseListener.
 * addCoupons replaces or appends to the list and redraws all rows.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.CouponInfo;
import xyz.calderix.www.utils.TimeUtils2;

public class CouponAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Shared by all rows. The values "unused", "used" and "expired" each select a branch in
     * bindItem, while any other value gets the coloured style and no status-specific title or
     * label.
     */
    private String status;
    private List<CouponInfo> coupons;
    /**
     * May stay null, in which case tapping the use button does nothing.
     */
    OnCouponUseListener listener;

    public CouponAdapter(Context context, String status) {
        this.context = context;
        this.status = status;
    }

    /**
     * clearData true starts a new list, so only the given coupons are shown. With false, they are
     * appended after the current ones, which needs an earlier call with true to have created the
     * list. All rows are then redrawn.
     */
    public void addCoupons(List<CouponInfo> coupons, boolean clearData) {
        if (clearData) this.coupons = new ArrayList<>();
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CouponViewHolder) holder, position);
    }

    public CouponViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        return new CouponViewHolder(view);
    }

    public void bindItem(CouponViewHolder holder, int position) {
        final CouponInfo info = coupons.get(position);
        holder.priceView.setText(info.getPrice());
        // The end time is formatted by TimeUtils2 from the raw string stored in the coupon.
        holder.timeView.setText(TimeUtils2.formatTime(info.getEndTime()));
        // Runs before the switch so that the switch can override the use-button image for used and
        // expired coupons.
        applyStatusStyle(status, holder);
        // A null status would make this string switch throw NullPointerException, so the
        // constructor needs a non-null value.
        switch (status) {
            // The end time must be whole seconds as a numeric string, and it is multiplied by 1000
            // before daysUntilExpiry sees it. A result below 3, for example 2, shows the expiring
            // label, while 3 or more hides the label.
            case "unused":
                // 三天内到期有提示
                if (TimeUtils2.daysUntilExpiry(Long.parseLong(info.getEndTime()) * 1000) < 3) {
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText("即将过期");
                } else {
                    holder.statusView.setVisibility(View.GONE);
                }
                // 修改标题
                holder.titleView.setText("无门槛优惠券");
                // The listener field is read when the button is tapped, so a listener set after
                // binding still receives the tap.
                holder.useView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUseCoupon(info.getCouponId(), info.getPrice());
                        }
                    }
                });
                break;
            // Used and expired rows differ only in button image, status text and title; the grey
            // colours come from applyStatusStyle.
            case "used":
                holder.useView.setImageResource(R.drawable.btn_used);
                holder.statusView.setText("已使用");
                holder.titleView.setText("购买课程");
                break;
            case "expired":
                holder.useView.setImageResource(R.drawable.btn_expired);
                holder.statusView.setText("已过期");
                holder.titleView.setText("优惠券不可用");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return (coupons != null && coupons.size() > 0) ? coupons.size() : 0;
    }

    /**
     * Used and expired coupons share the grey look, and every other status gets the coloured look.
     * The grey branch also recolours the currency label but leaves the button image to bindItem's
     * switch. The coloured branch sets the unused button image itself.
     */
    private void applyStatusStyle(String status, CouponViewHolder holder) {
        if (TextUtils.equals(status, "used") || TextUtils.equals(status, "expired")) {
            holder.backgroundView.setImageResource(R.drawable.coupon_grey_bg);
            holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.c999999));
            holder.rmbView.setTextColor(ContextCompat.getColor(context, R.color.c999999));
            holder.statusView.setBackgroundResource(R.drawable.shape_coupon_expired_bg);
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.c999999));
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.c666666));
        } else {
            holder.backgroundView.setImageResource(R.drawable.coupon_bg);
            holder.useView.setImageResource(R.drawable.btn_unused);
            holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.b07c29));
            holder.statusView.setBackgroundResource(R.drawable.shape_level_price_bg);
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.c347776));
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns the use button into a no-op.
     */
    public void setOnCouponUseListener(OnCouponUseListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the coupon id and price strings exactly as they are stored in the CouponInfo.
     */
    public interface OnCouponUseListener {
        void onUseCoupon(String couponId, String price);
    }

    /**
     * Holds the row's child views, looked up once when the row is created.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {

        ImageView backgroundView;
        TextView priceView;
        TextView titleView;
        TextView statusView;
        TextView rmbView;
        ImageView useView;
        TextView timeView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            backgroundView = (ImageView) itemView.findViewById(R.id.iv_coupon_bg);
            priceView = (TextView) itemView.findViewById(R.id.tv_coupon_price);
            titleView = (TextView) itemView.findViewById(R.id.tv_coupon_title);
            statusView = (TextView) itemView.findViewById(R.id.tv_coupon_status);
            useView = (ImageView) itemView.findViewById(R.id.iv_coupon_use);
            timeView = (TextView) itemView.findViewById(R.id.tv_coupon_time);
            rmbView = (TextView) itemView.findViewById(R.id.tv_coupon_rmb);
        }
    }
}
