/*
 * Pages the emoji picker: each page is a 7-column GridView backed by an EmojiAdapter that starts
 * at page × 20. Item clicks are forwarded to a GridViewListener as an absolute index, the position
 * within the page and the item id.
 */
package cn.qualerel.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

public class EmojiPagerAdapter extends PagerAdapter {

    private Context context;
    private int pageCount;
    GridViewListener listener;

    public interface GridViewListener {
        void onItemClick(int position, int positionInPage, long id);
    }

    public EmojiPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * @param i  总页数
     */
    public void setCount(int i) {
        pageCount = i;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // At least one page is reported, so an empty picker still shows one grid.
        return (pageCount == 0) ? 1 : pageCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int pos) {
        GridView gridView = new GridView(context);
        gridView.setNumColumns(7);
        gridView.setHorizontalSpacing(5);
        gridView.setVerticalSpacing(5);
        gridView.setGravity(Gravity.CENTER);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                if (listener != null) {
                    // Page 2, cell 5 reports 45, 5 and id 45; the delete cell of a full page
                    // arrives with positionInPage 20 and an index equal to the next page's first
                    // emoji.
                    listener.onItemClick(pos * 20 + i, i, id);
                }
            }
        });
        gridView.setAdapter(new EmojiAdapter(context, pos * 20));
        container.addView(gridView);

        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and rebuild every page on notifyDataSetChanged, so
        // setCount redraws all grids.
        return POSITION_NONE;
    }

    /**
     * The listener is read at click time, so it can be set after pages already exist.
     */
    public void setOnGridViewListener(GridViewListener listener) {
        this.listener = listener;
    }
}
