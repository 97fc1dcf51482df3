/*
 * Binds course records into a RecyclerView list of rows showing the author, the course text,
 * lesson and click counts, price and level. Tapping a row opens the course detail screen.
 * setClasses replaces the list and addClasses replaces or extends it, and both notify the view.
 * The RecyclerView callbacks delegate to inflateViewHolder and bindItem.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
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
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;

public class OtherCourseAdapter extends RecyclerView.Adapter<OtherCourseAdapter.OtherCourseViewHolder> {

    private Context context;
    private ImageLoader imageLoader;
    private List<ClassInfo> classes;

    public OtherCourseAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getItemCount() {
        return classes != null && classes.size() > 0 ? classes.size() : 0;
    }

    public void setClasses(List<ClassInfo> classes) {
        this.classes = classes;
        notifyDataSetChanged();
    }

    /**
     * With isRefresh true the current items are dropped first; otherwise the new records follow
     * the ones already shown.
     */
    public void addClasses(boolean isRefresh, List<ClassInfo> list) {
        if (isRefresh)
            classes = new ArrayList<ClassInfo>();
        classes.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public OtherCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OtherCourseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public OtherCourseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_course, parent, false);
        return new OtherCourseViewHolder(view);
    }

    public void bindItem(OtherCourseViewHolder holder, int position) {
        final ClassInfo info = classes.get(position);
        // The argument order here is view first, then the class image value, the reverse of
        // loadImageWithPlaceholder in the other adapters.
        imageLoader.loadHeadImage(holder.cover, info.getClassImg());

        holder.nickName.setText(info.getNickName());
        holder.artistDesc.setText(info.getArtistDesc());
        holder.title.setText(info.getClassName());
        holder.classDesc.setText(info.getClassDesc());

        // Both counts show the raw value from the record followed by a fixed text suffix.
        holder.classNum.setText(info.getClassNum() + "课时");
        holder.studyNum.setText(info.getClickNum() + "人喜欢");

        // Only the exact string "0" is free. Any other value gets a currency suffix, and the
        // currency sign stays visible.
        if (!TextUtils.equals(info.getPrice(), "0")) {
            holder.price.setText(info.getPrice() + "元");
            holder.rmbLogo.setVisibility(View.VISIBLE);
        } else {
            holder.price.setText(context.getString(R.string.free));
            holder.rmbLogo.setVisibility(View.GONE);
        }

        // TextUtils.equals accepts null, so a missing level falls through to the entry-level
        // label.
        if (TextUtils.equals(info.getClassLevel(), "2"))
            holder.level.setText("中级");
        else if (TextUtils.equals(info.getClassLevel(), "3"))
            holder.level.setText("高级");
        else holder.level.setText("初级");

        // The last row hides its bottom divider line; other rows leave its visibility as it is.
        if (position == classes.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        }
        // The listener captures the final info, so the tap opens the record bound at this moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentLauncher.openCourseDetail(context, info.getClassId(), false);
            }
        });
    }

    class OtherCourseViewHolder extends RecyclerView.ViewHolder {
        TextView nickName, artistDesc, level, title, price, studyNum, classNum, classDesc, rmbLogo;
        ImageView cover;
        View bottomLine;

        public OtherCourseViewHolder(View itemView) {
            super(itemView);

            // Header image that loadHeadImage fills with the class image.
            cover = (ImageView) itemView.findViewById(R.id.iv_other_course_header);
            nickName = (TextView) itemView.findViewById(R.id.tv_other_author_name);
            artistDesc = (TextView) itemView.findViewById(R.id.tv_other_author_desc);
            level = (TextView) itemView.findViewById(R.id.tv_other_level);

            title = (TextView) itemView.findViewById(R.id.tv_other_title);
            price = (TextView) itemView.findViewById(R.id.tv_other_course_price);
            studyNum = (TextView) itemView.findViewById(R.id.tv_other_study_num);
            classNum = (TextView) itemView.findViewById(R.id.tv_other_course_num);
            classDesc = (TextView) itemView.findViewById(R.id.tv_course_desc);
            rmbLogo = (TextView) itemView.findViewById(R.id.tv_course_rmb);
            bottomLine = itemView.findViewById(R.id.view_bottom_line);
        }
    }
}
