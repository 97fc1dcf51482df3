/*
 * Lists finished orders, each row with a cover image, title, level, lesson count, paid amount,
 * order time and course period, plus study and comment buttons. Rows come from addOrders, which
 * appends or, on refresh, replaces the list, or from setOrders, which adopts the caller's list as
 * it is. Both buttons open course screens through IntentLauncher using the order's pid; the
 * comment button also passes true to openCourseDetail.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.OrderInfo;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

public class FinishedOrderAdapter extends RecyclerView.Adapter<FinishedOrderAdapter.FinishedOrderViewHolder> {
    private Context context;
    private ImageLoader imageLoader;
    private List<OrderInfo> orders;
    /**
     * Cover width in pixels, computed once: 102dp converted to pixels, then scaled by 4/3 with
     * integer division, so 306px becomes 408px.
     */
    private int imageWidth;

    public FinishedOrderAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        imageWidth = DisplayUtils.dp2px(context, 102.0F) * 4 / 3;
    }

    /**
     * Only a refresh creates a new list, so the first call needs isRefresh true; later calls
     * without refresh append to that list.
     */
    public void addOrders(List<OrderInfo> orders, boolean isRefresh) {
        if (isRefresh){
            this.orders = new ArrayList<>();
        }
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Keeps a reference to the given list, not a copy, so later addOrders calls without refresh
     * append into the caller's list.
     */
    public void setOrders(List<OrderInfo> orders){
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public FinishedOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_finished, parent, false);
        return new FinishedOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FinishedOrderViewHolder holder, int position) {
        // The width is set again on every bind; the cast assumes the cover sits in a
        // RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.coverImage.getLayoutParams();
        lp.width = imageWidth;
        holder.coverImage.setLayoutParams(lp);
        final OrderInfo order = orders.get(position);
        imageLoader.loadImage(order.getImg(), holder.coverImage);
        holder.titleText.setText(order.getOrderName());
        holder.numText.setText(order.getClassNum() + "课");
        holder.timeText.setText(TimeUtils2.formatTime(order.getTime()));
        // Shows the real money amount with a 元 suffix, so "99" appears as "99元".
        holder.priceText.setText(order.getRealMoney() + "元");
        // The course period is the start and end times, each formatted by TimeUtils2, joined by 至.
        holder.classTimeText.setText(TimeUtils2.formatTime(order.getStartTime()) + "  至  " + TimeUtils2.formatTime(order.getEndTime()));
        // Level "2" shows 中级 and "3" shows 高级; any other value, null included, falls back to 初级.
        if (TextUtils.equals(order.getLevel(), "2")) {
            holder.levelText.setText("中级");
        } else if (TextUtils.equals(order.getLevel(), "3")) {
            holder.levelText.setText("高级");
        } else {
            holder.levelText.setText("初级");
        }
        holder.studyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentLauncher.openClassPage(context, order.getPid());
            }
        });
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentLauncher.openCourseDetail(context, order.getPid(), true);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so no bind is requested before data
        // arrives.
        return (orders != null && orders.size() > 0) ? orders.size() : 0;
    }

    class FinishedOrderViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        ImageView coverImage;
        TextView titleText;
        TextView levelText;
        TextView numText;
        TextView priceText;
        TextView classTimeText;
        TextView commentButton;
        TextView studyButton;

        public FinishedOrderViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_order_time);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_order_img);
            titleText = (TextView) itemView.findViewById(R.id.tv_order_title);
            levelText = (TextView) itemView.findViewById(R.id.tv_order_level);
            numText = (TextView) itemView.findViewById(R.id.tv_order_num);
            priceText = (TextView) itemView.findViewById(R.id.tv_order_price);
            commentButton = (TextView) itemView.findViewById(R.id.tv_order_comment);
            studyButton = (TextView) itemView.findViewById(R.id.tv_order_study);
            classTimeText = (TextView) itemView.findViewById(R.id.tv_order_class_time);
        }
    }
}
