// Stand-in for the PageIndicatorView library's animation kinds (com.rd, no served package).
package com.rd.animation.type;

public enum AnimationType {
    /** The selection jumps from dot to dot. */
    NONE,
    /** The selection stretches towards the next dot, then its tail follows. */
    WORM
}
