/*
 * Pull-down header for the SpringView container that widens an image as the user drags and plays
 * its frame animation while loading. getView keeps a reference to the image, onDropAnim sets its
 * width from the drag percentage, and onStartAnim and onFinishAnim start and stop the
 * AnimationDrawable the image holds. getView must run before the other callbacks, because they all
 * use that image.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.liaoinstan.springview.container.BaseHeader;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.DisplayUtils;

public class LoadHeaderView extends BaseHeader {

    private Context context;
    private ImageView imageView;
    private AnimationDrawable animationDrawable;

    public LoadHeaderView(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // header逻辑布局，可以随意定制，添加多个控件等均可
        View view = inflater.inflate(R.layout.load_header, viewGroup, true);
        imageView = (ImageView) view.findViewById(R.id.meituan_header_img);
        return view;
    }

    @Override
    public void onPreDrag(View rootView) {

    }

    @Override
    public void onDropAnim(View rootView, int percentage) {
        // The width cap is 167 dp converted to pixels for the screen density.
        int maxHeight = DisplayUtils.dp2px(context, 167);
        // The width is the drag percentage scaled by cap over header height. For example, a 500 px
        // cap, percentage 200 and a 400 px header give 200*500/400 = 250 px. Results above the cap
        // return early, leaving the last width in place.
        float scaleHeight = Math.abs(percentage) * maxHeight / (float) rootView.getMeasuredHeight();
        if (scaleHeight > maxHeight) {
            return;
        }
        //动态改变imageview的宽
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = (int) scaleHeight;
        imageView.setLayoutParams(params);
    }

    @Override
    public void onLimitDes(View rootView, boolean isUp) {

    }

    @Override
    public void onStartAnim() {
        // The cast requires the image's drawable to be an AnimationDrawable; it is kept so
        // onFinishAnim can stop it.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void onFinishAnim() {
        // The null check lets onFinishAnim run before any start, or run twice.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

}
