/*
 * Shrinks pages by 10 percent per page of distance from the center, so 0.5 off center gives scale
 * 0.95; pages beyond one page away are set back to full size.
 */
package xyz.calderix.www.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 1;
	@Override
	public void transformPage(View view, float position) {
		if(position < -1){
			view.setScaleX(1);
			view.setScaleY(1);
		}
		else if(position <= 1){
			if(position < 0){
				float scaleFactor = 1 + 0.1f * position;
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
			}
			else{
				float scaleFactor = 1 - 0.1f * position;
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
			}
		}else if(position > 1){
			view.setScaleX(1);
			view.setScaleY(1);
		}
	}

}
