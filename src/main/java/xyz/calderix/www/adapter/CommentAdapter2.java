/*
 * Shows a list of comment rows, each inflated from item_work_comment and filled with the same
 * fixed text, with its first four characters tinted in the c347776 color. The RecyclerView
 * callbacks hand off to createHolder and bindHolder, which do the inflating and the text setup.
 * The row count is fixed at five, and the adapter holds no data besides the Context.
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

import xyz.calderix.www.R;

public class CommentAdapter2 extends RecyclerView.Adapter<CommentAdapter2.CommentViewHolder> {
    /**
     * Used both to inflate rows and to resolve the span color, and kept for the adapter's
     * lifetime.
     */
    private Context context;

    public CommentAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public CommentViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_comment, parent, false);
        return new CommentViewHolder(view);
    }

    public void bindHolder(CommentViewHolder holder, int position) {
        // A new span is built on every bind, and its color is resolved from resources through
        // ContextCompat.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color
                .c347776));
        String str = "首付款：速度快发货速度快了发货时考虑对方很深刻是";
        SpannableString sp = new SpannableString(str);
        // Characters 0 to 3 get the color because the end index 4 is exclusive;
        // EXCLUSIVE_EXCLUSIVE stops the span from growing if text is inserted at either edge.
        sp.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.commentText.setText(sp);
    }

    @Override
    public int getItemCount() {
        // The count depends on no data, so five identical rows are shown.
        return 5;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView commentText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // The comment TextView is looked up once here, so bindHolder can reuse it without
            // searching the view tree again.
            commentText = itemView.findViewById(R.id.tv_comment);
        }
    }
}
