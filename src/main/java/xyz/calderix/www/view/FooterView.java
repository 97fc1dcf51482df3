/*
 * Footer for the SpringView pull container that only inflates the scroll_footer layout. Every drag
 * and animation callback is empty, so the footer stays static while the list is pulled up.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liaoinstan.springview.container.BaseFooter;

import xyz.calderix.www.R;

public class FooterView extends BaseFooter {


    private Context context;

    public FooterView(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup footerParent) {
        // With attachToRoot true the layout is added to footerParent, and the returned view is
        // footerParent itself rather than the inflated layout's root.
        View view = inflater.inflate(R.layout.scroll_footer, footerParent, true);
        return view;
    }

    @Override
    public void onPreDrag(View rootView) {

    }

    @Override
    public void onDropAnim(View rootView, int percentage) {

    }

    @Override
    public void onStartAnim() {

    }

    @Override
    public void onFinishAnim() {

    }

    @Override
    public void onLimitDes(View rootView, boolean isUp) {

    }
}
