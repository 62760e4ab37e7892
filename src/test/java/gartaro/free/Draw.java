/*
 * Test helper that feeds strokes to a view as MotionEvents and advances the Robolectric main
 * looper between and after them. Each shape holds 32 points stored as x,y pairs.
 */
package gartaro.free;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

// Draws strokes on a view with touch events, as a finger would, then lets the main looper run.
final class Draw {
    static final float[] CIRCLE = shape(0);
    static final float[] ZIGZAG = shape(1);
    static final float[] LINE = shape(2);

    /**
     * kind 0 is a circle of radius 80 around (150,150); 1 is a zigzag from x 40 to 280 whose y
     * steps by 30 in a 0,1,2,3,4,3,2,1 cycle; 2 is a flat line at y 150. Example: zigzag point 5
     * has i%8 = 5, so y = 150 + (4-1)*30 = 240.
     */
    private static float[] shape(int kind) {
        float[] points = new float[64];
        for (int i = 0; i < 32; i++) {
            double t = i / 31.0;
            double x = kind == 0 ? 150 + 80 * Math.cos(t * 2 * Math.PI) : 40 + 240 * t;
            double y = kind == 0 ? 150 + 80 * Math.sin(t * 2 * Math.PI)
                    : kind == 1 ? 150 + ((i % 8 < 4) ? i % 4 : 4 - i % 4) * 30 : 150;
            points[2 * i] = (float) x;
            points[2 * i + 1] = (float) y;
        }
        return points;
    }

    // the same shape drawn again by a hand: never the very same points
    static float[] again(float[] shape) {
        float[] points = shape.clone();
        for (int i = 0; i < points.length; i++)
            points[i] += (i * 7 % 5) - 2;
        return points;
    }

    static void strokes(View view, float[]... strokes) {
        for (float[] stroke : strokes) {
            long down = SystemClock.uptimeMillis();
            for (int i = 0; i < stroke.length; i += 2) {
                // The first point is DOWN, the last UP and the rest MOVE. Event times grow by i*8
                // ms, which is 16 ms per point because i steps by 2.
                int action = i == 0 ? MotionEvent.ACTION_DOWN
                        : i == stroke.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(down, down + i * 8, action, stroke[i], stroke[i + 1], 0);
                view.dispatchTouchEvent(event);
                event.recycle();
            }
            // The looper idles 100 ms after each stroke and 1500 ms after the last one.
            idle(100);
        }
        idle(1500);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
