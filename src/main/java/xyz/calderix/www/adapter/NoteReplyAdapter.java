/*
 * Inflates the note reply row layout in a RecyclerView and always reports five rows. Binding sets
 * nothing, so each row shows the layout's own contents. The holder keeps its looked-up views
 * without filling them.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import xyz.calderix.www.R;

public class NoteReplyAdapter extends RecyclerView.Adapter<NoteReplyAdapter.NoteReplyViewHolder> {

    private Context context;

    public NoteReplyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NoteReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_note_reply, parent, false);
        return new NoteReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoteReplyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed and independent of any data; this adapter holds no list.
        return 5;
    }

    class NoteReplyViewHolder extends RecyclerView.ViewHolder {

        ImageView headerImage;
        TextView nameText;
        ImageView identityImage;
        TextView descText;
        TextView timeText;


        /**
         * Views are found once per holder, so binding would not need repeated lookups.
         */
        public NoteReplyViewHolder(View itemView) {
            super(itemView);
            headerImage = (ImageView) itemView.findViewById(R.id.iv_reply_header);
            nameText = (TextView) itemView.findViewById(R.id.tv_reply_name);
            identityImage = (ImageView) itemView.findViewById(R.id.iv_reply_identity);
            timeText = (TextView) itemView.findViewById(R.id.tv_reply_time);
            descText = (TextView) itemView.findViewById(R.id.tv_reply_desc);
        }
    }
}
