// Stand-in for the shrunk animation library "com.b.a" (not published): a node of an animator set.
package com.b.a;

public final class j {
    public a_2 a;

    j(a_2 animator) {
        this.a = animator;
    }
}
