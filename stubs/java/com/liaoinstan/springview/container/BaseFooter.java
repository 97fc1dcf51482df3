// Stand-in for the SpringView library's footer base class (com.liaoinstan.springview, no served
// package): a pull-up footer that SpringView places below its content and drives while dragging.
package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

public abstract class BaseFooter implements SpringView.DragHander {
}
