/*
 * Shows welfare classes beneath a fixed header row. Position 0 always uses the top view type and
 * item_welfare_top, while later positions use item_welfare and read welfareList at position minus
 * one. getItemCount, getItemViewType and bindWelfare must therefore agree on this one-row offset.
 * Each class row shows the image, the price, a title with a coloured column prefix and a status
 * button. Pressing a claimable button notifies OnWelfareReceiveListener and switches it to the
 * claimed look, while tapping the row opens the course detail.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;

//福利适配器
public class WelfareAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Image width for every data row, computed once; the header row never uses it.
     */
    private int itemWidth;
    private ImageLoader imageLoader;
    private List<ClassInfo> welfareList;
    /**
     * View type ids: topViewType marks the header at position 0, itemViewType every data row.
     */
    private int topViewType = 1, itemViewType = 2;
    /**
     * Optional receiver of claim presses; it may stay null, and each press checks for that.
     */
    public OnWelfareReceiveListener listener;

    public WelfareAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        // Multiplication comes first so integer division rounds only once; a dp2px result of 306
        // gives 408.
        itemWidth = DisplayUtils.dp2px(context, 102.0F) * 4 / 3;
    }

    /**
     * Adopts the caller's list reference; null or an empty list leaves only the header row.
     */
    public void setData(List<ClassInfo> welfareList) {
        this.welfareList = welfareList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createWelfareViewHolder(parent, viewType);
    }

    @NonNull
    public WelfareViewHolder createWelfareViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate;
        // Both layouts are wrapped in WelfareViewHolder; the header's holder never has data bound
        // into it.
        if (viewType == topViewType) {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_welfare_top, parent, false);
        }
        else {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_welfare, parent, false);
        }
        return new WelfareViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindWelfare((WelfareViewHolder) holder, position);
    }

    public void bindWelfare(@NonNull final WelfareViewHolder holder, int position) {
        // The header carries no ClassInfo, so binding stops here before any view or list access.
        if (position == 0) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                holder.imageView.getLayoutParams();
        // Forces every data image to itemWidth; the cast requires a RelativeLayout parent.
        layoutParams.width = itemWidth;
        holder.imageView.setLayoutParams(layoutParams);
        // Undoes the header offset: position 1 reads index 0, position 2 reads index 1, and so on.
        final ClassInfo classInfo = welfareList.get(position - 1);
        imageLoader.loadImage(classInfo.getClassImg(), holder.imageView);
        holder.priceView.setText("¥" + classInfo.getPrice());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan
                (ContextCompat.getColor(context, R.color.c347776));
        // Colours only the bracketed prefix: "[Food] Cake" has "]" at index 5, so the span covers
        // indices 0 to 5.
        String title = "[" + classInfo.getTopColumnName() + "] " + classInfo.getClassName();
        SpannableString ss = new SpannableString(title);
        ss.setSpan(foregroundColorSpan, 0, title.indexOf("]") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.titleView.setText(ss);

        //0可领取福利，其他为已领取
        if (TextUtils.equals(classInfo.getStatus(), "0")) {
            // Claimable look: order-pay background, white text, button enabled.
            holder.statusView.setBackgroundResource(R.drawable.shape_order_pay_bg);
            holder.statusView.setTextColor(Color.WHITE);
            holder.statusView.setText("立即领取");
            holder.statusView.setEnabled(true);
            holder.statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button switches to the claimed look right after the listener call,
                    // without waiting for any result; disabling it stops a second press on this
                    // row.
                    if (listener != null) {
                        listener.onReceive(classInfo.getClassId());
                    }
                    holder.statusView.setBackgroundResource(R.drawable.shape_cancel_order_bg);
                    holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.c0b0b0b));
                    holder.statusView.setText("已领取");
                    holder.statusView.setEnabled(false);
                }
            });
        }
        else {
            // Clears the listener, so a recycled row that was claimable does nothing when pressed
            // once it shows the claimed look.
            holder.statusView.setBackgroundResource(R.drawable.shape_cancel_order_bg);
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.c0b0b0b));
            holder.statusView.setText("已领取");
            holder.statusView.setOnClickListener(null);
        }

        // Opens the course detail for this class with false as the third argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openCourseDetail(context, classInfo.getClassId(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header: three classes give 4 rows, and a null or empty list still
        // gives 1, so the header always shows.
        return welfareList != null && welfareList.size() > 0 ? welfareList.size() + 1 : 1;
    }

    /**
     * One holder class serves both layouts; only data rows read its fields.
     */
    class WelfareViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView, priceView, statusView;

        public WelfareViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_welfare_img);
            titleView = itemView.findViewById(R.id.tv_welfare_title);
            priceView = itemView.findViewById(R.id.tv_welfare_price);
            statusView = itemView.findViewById(R.id.tv_welfare_status);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay in step with the position 0 check in bindWelfare and the +1 in getItemCount.
        return position == 0 ? topViewType : itemViewType;
    }

    public void setListener(OnWelfareReceiveListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the id of the class whose claim button was pressed.
     */
    public interface OnWelfareReceiveListener {
        void onReceive(String classId);
    }
}
