// Stand-in for the shrunk animation library "com.b.a" (not published): an animator listener.
package com.b.a;

public interface b {
    // started
    void a(a_2 animator);

    // ended
    void b(a_2 animator);
}
