/*
 * Title bar that reads title text, right-side text, back icon and background from XML attributes.
 * It inflates layout_titlebar into itself and routes clicks on the back icon and the right text to
 * a single OnTitleBarListener. All setup happens in readAttributes, which every constructor calls,
 * so the view fields are ready once construction returns. The setters afterwards change the shown
 * text and the back button visibility directly.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xyz.calderix.www.R;

public class TitleBar extends RelativeLayout {
    private String title;
    private String rightName;
    private OnTitleBarListener listener;
    private ImageView backButton;
    private TextView titleText;
    private TextView rightText;
    private int backgroundRes;
    private Context context;
    private int backIconRes;

    /**
     * Callbacks for clicks on the back button and the right text.
     */
    public interface OnTitleBarListener {
        void onBackClick();

        void onRightClick();
    }

    public TitleBar(Context context) {
        super(context);
        this.context = context;
        readAttributes(null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // A non-null AttributeSet is required. A null one, as the one-argument constructor passes,
        // throws before anything is inflated.
        if (attrs == null) {
            throw new RuntimeException("Wrong initial, must be allocate resources.");
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        try {
            // Attributes are read by position in R.styleable.TitleBar: 0 is the title, 1 the back
            // icon, 2 the background and 3 the right text.
            title = a.getString(0);
            rightName = a.getString(3);
            // -1 marks a missing back icon, which the check below replaces with ic_default_back.
            backIconRes = a.getResourceId(1, -1);
            backgroundRes = a.getResourceId(2, R.drawable.shape_main_bg);//默认背景图片
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally so the TypedArray is returned even when a read throws.
            a.recycle();
        }

        View contentView = inflate(context, R.layout.layout_titlebar, null);
        backButton = (ImageView) contentView.findViewById(R.id.iv_back);
        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        rightText = (TextView) contentView.findViewById(R.id.tv_right_txt);

        View Parent = contentView.findViewById(R.id.rl_titlebar);
        Parent.setBackgroundResource(backgroundRes);

        addView(contentView);

        if (backIconRes > 0) {
            backButton.setImageResource(backIconRes);
        } else {
            backButton.setImageResource(R.drawable.ic_default_back);
        }

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before a listener is set are ignored. Setting a new listener
                // replaces the previous one for both buttons.
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });

        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onRightClick();
            }
        });

        // An empty or missing title keeps whatever text the layout itself defines.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        if (!TextUtils.isEmpty(rightName))
            rightText.setText(rightName);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setLeftBtn(int visibility) {
        backButton.setVisibility(visibility);
    }

    public void setTitleName(CharSequence title) {
        if (titleText != null) titleText.setText(title);
    }

    public void setTitleName(int resId) {
        titleText.setText(resId);
    }

    public String getTitleName() {
        // Returns the currently shown text as a String, whichever setTitleName overload set it.
        return titleText != null ? titleText.getText().toString() : null;
    }

    public void setRightName(CharSequence rightName) {
        if (rightText != null) rightText.setText(rightName);
    }
}
