/*
 * Draws a bitmap scaled and shifted along one axis, and can crop the bitmap to the part currently
 * visible. onDraw creates the pan state lazily, once the view has a nonzero size, then applies any
 * pending drag and rebuilds the matrix by scaling first and translating second. setBitmap drops
 * the pan state so that it is rebuilt for the new image on the next draw. Until a draw has created
 * that state, getBitmap returns null.
 */
package raldezo.common.bg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.base.MathUtils;

public class PhotoView extends View {

    Bitmap bitmap;
    ImagePanState panState;

    private Paint paint = new Paint();

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap != null) {

            final int width = getWidth();
            final int height = getHeight();
            if (width != 0 && height != 0) {
                if (panState == null) {
                    panState = new ImagePanState(this);
                }

                final ImagePanState state = this.panState;
                state.matrix.reset();
                state.matrix.postScale(state.scale, state.scale);

                // The pending drag is consumed on each draw, and the offset stays within
                // [-overflow, 0]; for example, offset -50 with delta -80 and overflow 100 gives
                // -100.
                state.offset = MathUtils.clamp(state.offset + state.dragDelta, -state.overflow, 0f);
                state.dragDelta = 0;

                if (state.horizontal) {
                    state.matrix.postTranslate(state.offset, 0);
                } else {
                    state.matrix.postTranslate(0, state.offset);
                }

                // The matrix holds screen-space values, so the offset is already multiplied by the
                // scale.
                canvas.drawBitmap(bitmap, this.panState.matrix, paint);
            }
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        panState = null;
        invalidate();
    }

    public Bitmap getBitmap() {

        if (this.bitmap != null && this.panState != null) {

            if (this.panState.horizontal) {
                final int cropHeight = bitmap.getHeight();
                // The crop width keeps the view's aspect ratio in bitmap pixels and is capped at
                // the bitmap width; for example, a 1000-high bitmap in a 500x1000 view crops 500
                // wide.
                final int cropWidth = Math.min(Math.round(cropHeight * 1f * getWidth() / getHeight()), this.bitmap.getWidth());
                // Dividing by the scale turns the screen offset into bitmap pixels (offset -200 at
                // scale 2 gives x 100), and the cap keeps the crop inside the bitmap.
                final int x = Math.min(Math.round(-this.panState.offset / this.panState.scale), this.bitmap.getWidth() - cropWidth);
                final int y = 0;
                return Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight);

            } else {
                final int cropWidth = bitmap.getWidth();
                final int cropHeight = Math.min(Math.round(cropWidth * 1f * getHeight() / getWidth()), this.bitmap.getHeight());
                final int x = 0;
                final int y = Math.min(Math.round(-this.panState.offset / this.panState.scale), bitmap.getHeight() - cropHeight);
                return Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight);
            }

        } else {
            return null;
        }
    }

}
