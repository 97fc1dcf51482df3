/*
 * Shows classes as list items, each with a cover image at a fixed 4:3 width, a title, and a price
 * or free label. The list can be replaced or extended with addClasses, or swapped for the caller's
 * own list with setClasses. Each row's tap opens the class detail page, and a long press goes to
 * the optional OnClassLongClickListener.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;

public class LevelCourseAdapter3 extends RecyclerView.Adapter {

    private Context context;
    private int itemWidth; // 单个item宽度
    private List<ClassInfo> classes;
    private ImageLoader imageLoader;
    /**
     * Optional. When null, a long press is not consumed.
     */
    OnClassLongClickListener listener;

    /**
     * Computes the cover width once. 102dp is converted to pixels, multiplied by 4 and divided by
     * 3 with integer division, so at 204px it becomes 816 / 3 = 272px.
     */
    public LevelCourseAdapter3(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        // 宽高比 4:3，高度 102dp，宽度为 高度 * 4 / 3
        itemWidth = DisplayUtils.dp2px(context, 102.0F) * 4 / 3;
    }

    /**
     * clearData true starts a new ArrayList. With false, the classes are appended to whatever list
     * is current, which may be one passed to setClasses. All rows are redrawn.
     */
    public void addClasses(List<ClassInfo> classes, boolean clearData) {
        if (clearData) this.classes = new ArrayList<>();
        this.classes.addAll(classes);
        notifyDataSetChanged();
    }

    /**
     * Adopts the caller's list directly, so a later addClasses with clearData false appends into
     * that same list object.
     */
    public void setClasses(List<ClassInfo> classes) {
        this.classes = classes;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LevelCourseViewHolder) holder, position);
    }

    public LevelCourseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_level_course, parent, false);
        return new LevelCourseViewHolder(view);
    }

    public void bindItem(LevelCourseViewHolder holder, final int position) {
        // Every bind forces the cover's width to the precomputed value. The cast relies on the
        // image sitting inside a RelativeLayout in item_level_course.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        params.width = itemWidth;
        holder.imageView.setLayoutParams(params);
        final ClassInfo info = classes.get(position);
        imageLoader.loadImageWithPlaceholder(info.getClassImg(), holder.imageView, R.drawable.course_default);
        // 添加字体样式
        if (!TextUtils.isEmpty(info.getTopColumnName())) {
            // Only the bracketed column tag is coloured. For column "A" and class "B", the text is
            // "[A] B", indexOf("]") is 2, and the span covers characters 0 to 2. If the column
            // name itself contains "]", the colour ends at its first bracket.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c347776));
            String t = "[" + info.getTopColumnName() + "] " + info.getClassName();
            SpannableString spanText = new SpannableString(t);
            spanText.setSpan(colorSpan, 0, t.indexOf("]") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.titleView.setText(spanText);
        } else {
            holder.titleView.setText(info.getClassName());
        }
        // Only the exact string "0" counts as free. Any other value, for example "0.00", is shown
        // as a price with the currency sign.
        if (!TextUtils.equals(info.getPrice(), "0")) {
            holder.rmbView.setVisibility(View.VISIBLE);
            holder.priceView.setText(info.getPrice());
        } else {
            // The currency sign is hidden here and shown again in the other branch, so recycled
            // rows stay consistent.
            holder.priceView.setText(context.getString(R.string.free));
            holder.rmbView.setVisibility(View.GONE);
        }
        // Opens the class detail page for this row's class id, always with the flag set to false.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openCourseDetail(context, info.getClassId(), false);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so no ordinary tap follows it.
                if (listener != null) {
                    listener.onClassLongClick(info.getClassId());
                    return true;
                }
                // With no listener registered, returning false leaves the long press unconsumed, so
                // the view's other long-press handling can still run.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null or empty.
        return (classes != null && classes.size() > 0) ? classes.size() : 0;
    }

    /**
     * Replaces any earlier listener. It is read at long-press time, so setting it after binding
     * still takes effect.
     */
    public void setOnClassLongClickListener(OnClassLongClickListener listener) {
        this.listener = listener;
    }

    public interface OnClassLongClickListener {
        void onClassLongClick(String classId);
    }

    /**
     * Looks up all seven views once per created row. bindItem fills the title, price, currency
     * sign and cover.
     */
    class LevelCourseViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;         // 头条 + 标题
        TextView nameView;
        TextView levelView;
        TextView numView;
        TextView priceView;         // 价格
        TextView rmbView;           // ¥ 符号
        ImageView imageView;        // 封面图

        public LevelCourseViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_level_course_title);
            nameView = (TextView) itemView.findViewById(R.id.tv_level_course_name);
            levelView = (TextView) itemView.findViewById(R.id.tv_level_course_level);
            numView = (TextView) itemView.findViewById(R.id.tv_level_course_num);
            priceView = (TextView) itemView.findViewById(R.id.tv_level_course_price);
            rmbView = (TextView) itemView.findViewById(R.id.tv_rmb_logo);
            imageView = (ImageView) itemView.findViewById(R.id.iv_level_img);
        }
    }
}
