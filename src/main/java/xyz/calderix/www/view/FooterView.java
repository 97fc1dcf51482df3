package xyz.calderix.www.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liaoinstan.springview.a.a_2;

import xyz.calderix.www.R;

/**
 * Footer for the refresh container that only inflates a fixed layout and has no drag or loading
 * animation.
 */
public class FooterView extends a_2 {


    private Context context;

    public FooterView(Context context) {
        this.context = context;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup footerParent) {
        // With attachToRoot set to true, inflate returns footerParent rather than the inflated
        // layout.
        View view = inflater.inflate(R.layout.scroll_footer, footerParent, true);
        return view;
    }

    @Override
    public void d(View rootView) {

    }

    @Override
    public void a(View rootView, int percentage) {

    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void a(View rootView, boolean isUp) {

    }
}
