// Stand-in for the SpringView library's header base class (com.liaoinstan.springview, no served
// package): a pull-down header that SpringView places above its content and drives while dragging.
package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

public abstract class BaseHeader implements SpringView.DragHander {
}
