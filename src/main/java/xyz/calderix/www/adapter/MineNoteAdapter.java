/*
 * Lists the user's notes, one item_mine_note row per NoteInfo, with an optional picture, the note
 * text and a formatted time. addData clears or extends the backing list and refreshes the whole
 * view, and binding happens in bindNote. Tapping a row opens that note's detail page by its id.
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
import xyz.calderix.www.bean.NoteInfo;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

//我的笔记 => 笔记适配器
public class MineNoteAdapter extends RecyclerView.Adapter {

    private Context context;
    private ImageLoader imageLoader;
    private List<NoteInfo> notes;

    public MineNoteAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    /**
     * The list starts null and is created only when isClear is true, so the first call must clear;
     * later calls with false append to it.
     */
    public void addData(List<NoteInfo> notes, boolean isClear) {
        if (isClear) {
            this.notes = new ArrayList<>();
        }
        this.notes.addAll(notes);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoteViewHolder(parent, viewType);
    }

    public NoteViewHolder createNoteViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_mine_note, parent, false);
        return new NoteViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNote((NoteViewHolder) holder, position);
    }

    /**
     * Binds the note at this position into a recycled holder.
     */
    public void bindNote(NoteViewHolder holder, int position) {
        final NoteInfo noteInfo = notes.get(position);
        // Visibility is set in both branches because rows are recycled; a row bound to a note
        // without a picture would otherwise keep showing an earlier note's image.
        if (TextUtils.isEmpty(noteInfo.getNoteImg())) {
            holder.imageView.setVisibility(View.GONE);
        }
        else {
            holder.imageView.setVisibility(View.VISIBLE);
            imageLoader.loadImage(noteInfo.getNoteImg(), holder.imageView);
        }
        holder.descView.setText(noteInfo.getNoteDesc());
        holder.timeView.setText(TimeUtils2.formatTime(noteInfo.getTime()));
        // noteInfo is final so the listener captures this row's note; each bind replaces the
        // previous listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openMineNoteDetail(context, noteInfo.getNoteId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null or empty.
        return notes != null && notes.size() > 0 ? notes.size() : 0;
    }

    class NoteViewHolder extends RecyclerView.ViewHolder {
        TextView timeView, descView;
        ImageView imageView;

        public NoteViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_note_time);
            imageView = itemView.findViewById(R.id.iv_mine_note_img);
            descView = itemView.findViewById(R.id.tv_note_desc);
        }
    }
}
