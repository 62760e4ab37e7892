// Stand-in for the shrunk animation library "com.b.a" (not published): animators played together.
package com.b.a;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;

public class d extends a_2 {
    // the children, one node each
    public ArrayList<j> b = new ArrayList<j>();

    public d() {
        super(new AnimatorSet());
    }

    public void a(a_2... children) {
        Animator[] animators = new Animator[children.length];
        for (int i = 0; i < children.length; i++) {
            b.add(new j(children[i]));
            animators[i] = children[i].animator;
        }
        ((AnimatorSet) animator).playTogether(animators);
    }

    @Override
    void prepare() {
        for (j node : b)
            node.a.prepare();
    }
}
