/*
 * Shows a course's notes as a list of items with text, view count and an optional picture. The
 * list is set at once with setNotes, and bindItem reads every field by position from that shared
 * list. A tap opens the note detail page for the current user's own notes or the other-user detail
 * page for everyone else's, comparing the note's author id with the id passed at construction. The
 * last item gets a 10dp right margin.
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

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.NoteInfo;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;

public class CourseNoteAdapter extends RecyclerView.Adapter {

    private Context context;
    private String userId;
    private List<NoteInfo> notes;
    private ImageLoader imageLoader;

    public CourseNoteAdapter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        imageLoader = new ImageLoader(context);
    }

    /**
     * Stores the given list reference and redraws every row. Null shows an empty list.
     */
    public void setNotes(List<NoteInfo> notes) {
        this.notes = notes;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NoteViewHolder) holder, position);
    }

    public NoteViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_note, parent, false);
        return new NoteViewHolder(view);
    }

    public void bindItem(NoteViewHolder holder, final int position) {
        holder.titleView.setText(notes.get(position).getNoteDesc());
        // Appends 人看过 to the click count, so a count of 12 reads 12人看过.
        holder.numView.setText(notes.get(position).getClickNum() + "人看过");
        // A null or empty image URL hides the picture. Otherwise the picture is made visible
        // again, because a recycled row may have been hidden by an earlier binding.
        if (TextUtils.isEmpty(notes.get(position).getNoteImg())) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            imageLoader.loadImage(notes.get(position).getNoteImg(), holder.imageView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note is looked up again at tap time using the position captured when the row
                // was bound. Equal ids, including both null, open the owner's page.
                if (TextUtils.equals(notes.get(position).getNoteUserId(), userId)) {
                    IntentLauncher.openMineNoteDetail(context, notes.get(position).getNoteId());
                } else {
                    IntentLauncher.openOtherNoteDetail(context, notes.get(position).getNoteId());
                }
            }
        });
        // Only the last item gets the extra right margin, converted from 10dp to pixels.
        if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.rightMargin = DisplayUtils.dp2px(context, 10);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null or empty.
        return (notes != null && notes.size() > 0) ? notes.size() : 0;
    }

    /**
     * Caches the row's title, count and picture views when the row is created.
     */
    class NoteViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView numView;
        ImageView imageView;

        public NoteViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_note_title);
            numView = (TextView) itemView.findViewById(R.id.tv_note_num);
            imageView = (ImageView) itemView.findViewById(R.id.iv_note_img);
        }
    }
}
