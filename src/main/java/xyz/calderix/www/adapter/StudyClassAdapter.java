/*
 * Lists the user's classes. Each row has a bracketed column name tinted in the c347776 color, plus
 * the study time, head count, days to graduation and an enter button. setClasses swaps in a whole
 * list, while addClasses adds a page and starts a new list when told it is the first page. When
 * built with limited set, the count is capped at four, which is how StudyHomeAdapter builds its
 * header grid. The enter button opens the class page only while the current time lies between the
 * class's start and end times, and otherwise shows a toast.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.MineClassInfo;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.utils.ToastUtils;

public class StudyClassAdapter extends
        RecyclerView.Adapter<xyz.calderix.www.adapter.StudyClassAdapter.StudyViewHolder> {
    private Context context;
    private List<MineClassInfo> classes;
    /**
     * When true, getItemCount reports at most four rows.
     */
    private boolean limited;

    public StudyClassAdapter(Context context, boolean limited) {
        this.context = context;
        this.limited = limited;
    }

    public void setClasses(List<MineClassInfo> classes) {
        this.classes = classes;
        notifyDataSetChanged();
    }

    /**
     * A first page drops the old list, and later pages append to it. A later page needs a list
     * already set by setClasses or by a first-page call.
     */
    public void addClasses(List<MineClassInfo> classes,boolean isFirstPage){
        if(isFirstPage){
            this.classes=new ArrayList<>();
        }
        this.classes.addAll(classes);
        notifyDataSetChanged();
    }

    @Override
    public StudyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(StudyViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public StudyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_study, parent, false);
        return new StudyViewHolder(view);
    }

    public void bindHolder(StudyViewHolder holder, int position) {
        // The first two positions lose the item layout's padding; other positions keep the padding
        // the layout gives them.
        if(position==0||position==1){
            holder.itemView.setPadding(0,0,0,0);
        }

        final MineClassInfo info = classes.get(position);
        //部分标题颜色变色
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(ContextCompat.getColor(context,R.color.c347776));
        String str="["+info.getColumnName()+"] "+info.getClassName();
        SpannableString sp=new SpannableString(str);
        // The span runs from the opening bracket through the first "]". For column "Art" the text
        // starts "[Art] ", and indexOf("]") + 1 = 5 tints "[Art]". If the column name itself
        // contains "]", the span ends at that first bracket.
        sp.setSpan(colorSpan,0,str.indexOf("]")+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.titleText.setText(sp);
        //时间
        holder.timeText.setText(info.getStudyTime());
        holder.numText.setText(info.getPeopleNum());
        holder.graduateText.setText(info.getEndDays() + "天");
        holder.enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断班级时间
                if(TimeUtils2.isInPeriod(TimeUtils2.formatTime(info.getStartTime()),TimeUtils2.formatTime(info.getEndTime()))){
                    IntentLauncher.openClassPage(context, info.getClassId());
                }else{
                    ToastUtils.show(context,"班级尚未开始，请等待开班");
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, with limited set and six classes the count is 4, with limited unset it is
        // 6, and a null or empty list gives 0.
        return classes != null && classes.size() > 0 ? (classes.size() > 4 && limited ? 4 :
                classes.size()) : 0;
    }

    class StudyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, graduateText, numText, timeText, enterButton;

        public StudyViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_study_title);
            graduateText = itemView.findViewById(R.id.tv_study_graduate);
            numText = itemView.findViewById(R.id.tv_study_num);
            timeText = itemView.findViewById(R.id.tv_study_time);
            enterButton = itemView.findViewById(R.id.tv_study_enter);
        }
    }
}
