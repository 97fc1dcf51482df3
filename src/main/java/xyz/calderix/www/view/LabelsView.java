/*
 * Shows strings as rows of outlined labels that wrap. setLabels rebuilds one TextView per string
 * and tags each with its index. onMeasure packs the labels into rows against the available width,
 * and onLayout repeats the same packing to place them, so both must use the same gaps and the same
 * wrap rule. Clicks on any label come to this view, which looks up the text by tag in the list and
 * passes it on.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows a list of strings as outlined labels laid out left to right, wrapping to a new row when
 * the next label does not fit; a tap on a label is passed to the click listener with its text and
 * position.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    private final int horizontalGap;
    private final int verticalGap;
    private final int labelPaddingH;
    private final int labelPaddingV;
    private ArrayList<String> labels = new ArrayList<>();
    private OnLabelClickListener listener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalGap = dp(10);
        verticalGap = dp(10);
        labelPaddingH = dp(12);
        labelPaddingV = dp(5);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the labels shown with one label per string, in list order.
     */
    public void setLabels(ArrayList<String> labels) {
        // The caller's list is kept, not copied, and onClick reads it by position, so changing
        // that list without calling setLabels again can mismatch a label with its text.
        this.labels = labels == null ? new ArrayList<String>() : labels;
        removeAllViews();
        for (int i = 0; i < this.labels.size(); i++) {
            addView(createLabel(this.labels.get(i), i));
        }
    }

    private TextView createLabel(String text, int position) {
        TextView label = new TextView(getContext());
        label.setText(text);
        // onClick uses this index tag to find the label's text and position.
        label.setTag(position);
        label.setSingleLine(true);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setTextColor(Color.parseColor("#666666"));
        label.setPadding(labelPaddingH, labelPaddingV, labelPaddingH, labelPaddingV);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(15));
        // Half a dp rounds down to zero on low densities, so the outline is kept to at least one
        // pixel.
        background.setStroke(Math.max(1, dp(0.5f)), Color.parseColor("#DDDDDD"));
        background.setColor(Color.WHITE);
        label.setBackgroundDrawable(background);
        label.setOnClickListener(this);
        return label;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int position = (Integer) v.getTag();
            listener.onLabelClick(v, labels.get(position), position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit the labels never wrap and all sit in one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each label may be at most as wide as the content width, so no label is measured
            // wider than a row.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Example: with a content width of 300, a gap of 10 and labels of 120, 120 and 80, the
            // first two make a row of 250. Then 250 + 10 + 80 = 340 exceeds 300, so the third
            // starts a new row. The rowWidth check keeps a first label in its row even when it
            // alone is too wide.
            if (rowWidth > 0 && rowWidth + horizontalGap + w > maxWidth) {
                // The label does not fit after the others: it starts the next row.
                height += rowHeight + verticalGap;
                rowWidth = w;
                rowHeight = h;
            } else {
                rowWidth += (rowWidth > 0 ? horizontalGap : 0) + w;
                rowHeight = Math.max(rowHeight, h);
            }
            widest = Math.max(widest, rowWidth);
        }
        // Closes the last row, since the loop only adds a row's height when the next row starts.
        // With no labels the height stays 0 plus padding.
        height += rowHeight;
        int width = widest + getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the packed size unless the parent's spec caps it or fixes it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The content's right edge relative to this view, which matches the width onMeasure packed
        // against when the view receives its measured width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This is the same rule as in onMeasure. An x past the left padding means the row
            // already holds a label, and x already includes the trailing gap, so x + w > maxRight
            // is the same test as rowWidth + gap + w > maxWidth.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalGap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalGap;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(View label, String labelText, int pos);
    }
}
