/*
 * Pan geometry for a PhotoView's bitmap: it is scaled to fill the view's short direction, and what
 * spills over along the other axis can be dragged.
 */
package raldezo.common.bg;

import android.graphics.Matrix;

final class ImagePanState {

    final PhotoView view;
    final boolean   horizontal;
    final float     scale;
    final float     overflow;

    float offset;
    float dragDelta;
    Matrix  matrix;

    ImagePanState(PhotoView photoView) {
        this.view = photoView;

        this.dragDelta = 0;
        this.matrix = new Matrix();

        final float vw = this.view.getWidth();
        final float vh = this.view.getHeight();
        final float bw = this.view.bitmap.getWidth();
        final float bh = this.view.bitmap.getHeight();

        // A bitmap relatively wider than the view fits the view height and pans sideways; e.g.
        // view 1080x1920, bitmap 2000x1000 gives scale 1.92 and overflow 3840-1080=2760, so the
        // offset starts at -1380, centered.
        this.horizontal = (bw / bh) > (vw / vh);
        if (horizontal) {
            this.scale = vh / bh;
            this.overflow = scale * bw - vw;

        } else {
            this.scale = vw / bw;
            this.overflow = scale * bh - vh;
        }

        this.offset = overflow * -0.5f;
    }

}
