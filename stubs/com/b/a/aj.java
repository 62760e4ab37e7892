// Stand-in for the shrunk animation library "com.b.a" (not published): a value animator.
package com.b.a;

import android.animation.ValueAnimator;

public class aj extends a_2 {

    aj(ValueAnimator animator) {
        super(animator);
    }

    // sets the current play time
    public void c(long playTime) {
        ((ValueAnimator) animator).setCurrentPlayTime(playTime);
    }
}
