// Stand-in for the shrunk animation library "com.b.a" (not published): a value animator.
package com.b.a;

import android.animation.ValueAnimator;

public class aj extends a_2 {

    aj(ValueAnimator animator) {
        super(animator);
    }

    // holds the animator at this play time
    public void c(long playTime) {
        animator.pause();
        ((ValueAnimator) animator).setCurrentPlayTime(playTime);
    }
}
