/*
 * Fills one page of the emoji grid: starting at startIndex it shows up to 20 emoji and a delete
 * button in the last cell, using absolute emoji indices as item ids.
 */
package cn.qualerel.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.qualerel.chat.R;
import cn.qualerel.chat.util.EmojiManager;

public class EmojiAdapter extends BaseAdapter {

    private Context context;
    private int startIndex;

    public EmojiAdapter(Context context, int startIndex) {
        this.context = context;
        this.startIndex = startIndex;
    }

    @Override
    public int getCount() {
        // Up to 21 cells: with 50 emoji and startIndex 0 it is min(51, 21) = 21; with startIndex
        // 40 it is min(11, 21) = 11, that is, emoji 40 to 49 plus delete.
        return Math.min(EmojiManager.getDisplayCount() - startIndex + 1, 21);
    }

    @Override
    public Object getItem(int postion) {
        return null;
    }

    @Override
    public long getItemId(int postion) {
        return startIndex + postion;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, hence the lint
        // suppression.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_emoji, null);
        ImageView emojiImage = (ImageView) convertView.findViewById(R.id.iv_emoji_img);
        int displayCount = EmojiManager.getDisplayCount();
        int emojiIndex = startIndex + position;

        // Cell 20 of a full page, or the cell just past the last emoji on a short page, shows the
        // delete icon.
        if (position == 20 || emojiIndex == displayCount) {
            emojiImage.setBackgroundResource(R.drawable.nim_emoji_del);
        } else {
            if (emojiIndex < displayCount) {
                emojiImage.setBackgroundDrawable(EmojiManager.getDisplayDrawable(context, emojiIndex));
            }
        }
        return convertView;
    }
}
