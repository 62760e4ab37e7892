// Stand-in for the shrunk animation library "com.b.a" (not published): a property animator.
package com.b.a;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

public class q extends aj {
    // interpolator
    public TimeInterpolator g;

    public q() {
        super(new ObjectAnimator());
    }

    // the property animated
    public void a(String property) {
        ((ObjectAnimator) animator).setPropertyName(property);
    }

    public void a(float... values) {
        ((ObjectAnimator) animator).setFloatValues(values);
    }

    // duration in milliseconds
    public void a(long duration) {
        animator.setDuration(duration);
    }

    @Override
    void prepare() {
        if (g != null)
            animator.setInterpolator(g);
    }
}
