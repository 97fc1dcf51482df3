/*
 * Shows past search words from a list given at construction and reports a tapped word to the
 * HistoryClickListener. The adapter keeps the caller's list object, so changes to it appear after
 * the caller notifies the adapter.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import xyz.calderix.www.R;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> history;
    HistoryClickListener listener;

    public SearchHistoryAdapter(Context context, List<String> history) {
        this.context = context;
        this.history = history;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHistoryHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistory((SearchHistoryViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return history != null && history.size() > 0 ? history.size() : 0;
    }

    public SearchHistoryViewHolder createHistoryHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        SearchHistoryViewHolder historyViewHolder = new SearchHistoryViewHolder(view);
        return historyViewHolder;
    }

    public void bindHistory(SearchHistoryViewHolder holder, final int position) {
        holder.wordText.setText(history.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the word again at tap time, using the position saved at bind time,
                    // rather than reusing the text it displayed.
                    listener.onHistoryClick(history.get(position));
                }
            }
        });
    }

    class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView wordText;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            wordText = (TextView) itemView.findViewById(R.id.tv_search_word);
        }
    }

    /**
     * While no listener is set, taps on history words are ignored.
     */
    public void setListener(HistoryClickListener listener) {
        this.listener = listener;
    }

    public interface HistoryClickListener {
        void onHistoryClick(String history);
    }
}
