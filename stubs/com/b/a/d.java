// Stand-in for the shrunk animation library "com.b.a" (not published): animators played together,
// each child its own animator.
package com.b.a;

import java.util.ArrayList;

public class d extends a_2 {
    // the children, one node each
    public ArrayList<j> b = new ArrayList<j>();

    public d() {
        super(null);
    }

    public void a(a_2... children) {
        for (a_2 child : children)
            b.add(new j(child));
    }

    @Override
    public void a(Object target) {
        for (j node : b)
            node.a.a(target);
    }

    // started with the first child, ended with the last
    @Override
    public void a(final b listener) {
        b.get(0).a.a(new b() {
            public void a(a_2 child) {
                listener.a(d.this);
            }

            public void b(a_2 child) {
            }
        });
        b.get(b.size() - 1).a.a(new b() {
            public void a(a_2 child) {
            }

            public void b(a_2 child) {
                listener.b(d.this);
            }
        });
    }

    @Override
    public void a() {
        for (j node : b)
            node.a.a();
    }

    @Override
    public void b() {
        for (j node : b)
            node.a.b();
    }
}
