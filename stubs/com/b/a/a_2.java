// Stand-in for the shrunk animation library "com.b.a" (not published): an animator, over the
// platform's android.animation.
package com.b.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class a_2 {
    final Animator animator;

    a_2(Animator animator) {
        this.animator = animator;
    }

    // the object animated
    public void a(Object target) {
        animator.setTarget(target);
    }

    public void a(final b listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(a_2.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(a_2.this);
            }
        });
    }

    // start
    public void a() {
        prepare();
        animator.start();
    }

    // end
    public void b() {
        animator.end();
    }

    void prepare() {
    }
}
