/*
 * Lists another user's notes with an avatar, name, formatted time, optional image and description.
 * Tapping a row opens that note's detail page by its id through IntentLauncher. setNotes replaces
 * the list, and addNotes either appends to it or starts a fresh list when refresh is true.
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

public class OtherNoteAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<NoteInfo> notes;
    private ImageLoader imageLoader;

    public OtherNoteAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    /**
     * With refresh false, this appends to the current list, so setNotes or an earlier refresh call
     * must have created it first. After setNotes, the appended items go into the caller's own list
     * object.
     */
    public void addNotes(List<NoteInfo> notes, boolean refresh) {
        if (refresh) {
            this.notes = new ArrayList<>();
        }

        this.notes.addAll(notes);
        notifyDataSetChanged();
    }

    public void setNotes(List<NoteInfo> notes) {
        this.notes = notes;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoteHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNote((NoteViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so bindNote never runs on missing data.
        return notes != null && notes.size() > 0 ? notes.size() : 0;
    }

    public NoteViewHolder createNoteHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_note, parent, false);
        NoteViewHolder noteViewHolder = new NoteViewHolder(view);
        return noteViewHolder;
    }

    public void bindNote(NoteViewHolder holder, int position) {
        final NoteInfo note = notes.get(position);

        imageLoader.loadHeadImage(holder.headImage, note.getHeadImg());
        holder.nameText.setText(note.getNickName());
        holder.timeText.setText(TimeUtils2.formatTime(note.getTime()));

        // A note without an image hides the image view. Otherwise the view is shown again, which
        // recycled holders need, and loaded with a placeholder drawable.
        if (TextUtils.isEmpty(note.getNoteImg())) {
            holder.noteImage.setVisibility(View.GONE);
        } else {
            holder.noteImage.setVisibility(View.VISIBLE);
            imageLoader.loadImageWithPlaceholder(note.getNoteImg(), holder.noteImage, R.drawable.course_detail_default);
        }

        holder.descText.setText(note.getNoteDesc());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap uses the note captured when this row was bound, so it opens the note
                // shown in the row.
                IntentLauncher.openOtherNoteDetail(context, note.getNoteId());
            }
        });
    }

    class NoteViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage, noteImage;
        TextView timeText, nameText, descText;

        /**
         * Each view is looked up once for each inflated row and reused on later binds.
         */
        public NoteViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.iv_note_header);
            nameText = (TextView) itemView.findViewById(R.id.tv_note_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_note_time);
            noteImage = (ImageView) itemView.findViewById(R.id.iv_note_img);
            descText = (TextView) itemView.findViewById(R.id.tv_note_desc);
        }
    }
}
