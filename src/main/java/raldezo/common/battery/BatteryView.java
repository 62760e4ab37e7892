/*
 * Draws a battery gauge whose fill height and tint follow a charge fraction. The rounded
 * percentage is written over it, with a bolt while charging. Every draw is composed into an
 * offscreen bitmap the size of the battery image, then scaled into the padded view area. Height
 * comes from batterySize in dp, and width follows the image's aspect ratio. percent and
 * applyCharging are package-visible, so BatteryMonitor can update both before a single invalidate.
 */
package raldezo.common.battery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.TypedValue;
import android.view.View;

public final class BatteryView extends View {
    /**
     * Charge as a fraction from 0 to 1. The text shows this value times 100.
     */
    float percent;
    private boolean charging;
    /**
     * Field initializers run after the View constructor, so getResources already works here. The
     * 48 dp default is held in pixels.
     */
    private float batterySize = dpToPx(48);
    private Bitmap batteryImage;
    private Bitmap boltImage;
    private Bitmap bitmap;
    private Canvas canvas;
    private RectF dstRect;
    private Paint paint;

    public BatteryView(Context context) {
        super(context);
        
        batteryImage = BitmapFactory.decodeResource(getResources(), BatteryRes.battery);
        boltImage = BitmapFactory.decodeResource(getResources(), BatteryRes.bolt);
        // Offscreen buffer matching the battery image. It is reused and cleared on each draw.
        bitmap = Bitmap.createBitmap(batteryImage.getWidth(), batteryImage.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        dstRect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        applyCharging(false);
        // The text is fitted once, to the bitmap width minus 10 px, and keeps that size
        // afterwards.
        fitTextSize(bitmap.getWidth() - 10);
    }
    
    /**
     * Grows the text size one unit at a time until the width of "888" reaches the target, then
     * steps back by one. Example: if size 31 is the first to reach the target, 30 is kept.
     */
    private void fitTextSize(int width) {
        paint.setTextSize(1);
        Rect bounds = new Rect();
        String text = "888";
        paint.getTextBounds(text, 0, text.length(), bounds);
        float size = 1;
        while (bounds.width() < width) {
            size++;
            paint.setTextSize(size);
            paint.getTextBounds(text, 0, text.length(), bounds);
        }
        paint.setTextSize(size - 1);
    }

    private float dpToPx(float dp) {
        Resources r = getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. Example: 48 dp at density 2 is 96 px, and with a 50 x 100
        // image the width is 96 x 50 / 100 = 48 px plus padding.
        float width = batterySize * bitmap.getWidth() / bitmap.getHeight() + getPaddingLeft() + getPaddingRight();
        float height = batterySize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(height));
    }
    
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(getBitmap(), null, getDstRect(), null);
    }

    private Bitmap getBitmap() {
        // CLEAR wipes the previous frame so the multiply tints do not build up across draws.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(batteryImage, 0, 0, null);
        int color = getColor();
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        float mid = getMid();
        // Above mid is the empty part, multiplied by the color at 76 alpha. Below it, the filled
        // part gets the full color. REPLACE swaps the clip outright instead of intersecting it,
        // and the last clip restores the whole bitmap for the bolt and text.
        canvas.clipRect(0, 0, bitmap.getWidth(), mid);
        canvas.drawColor(Color.argb(76, r, g, b), PorterDuff.Mode.MULTIPLY);
        canvas.clipRect(0, mid, bitmap.getWidth(), bitmap.getHeight(), Region.Op.REPLACE);
        canvas.drawColor(Color.rgb(r, g, b), PorterDuff.Mode.MULTIPLY);
        canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), Region.Op.REPLACE);
        if (charging) {
            canvas.drawBitmap(boltImage, 0, 0, null);
        }
        // The y value is the text baseline, so the digits sit just above the vertical center. A
        // percent of 0.456 shows as 46.
        canvas.drawText(Integer.toString(Math.round(percent * 100)),
                bitmap.getWidth() * 0.5f, bitmap.getHeight() * 0.5f, paint);
        return bitmap;
    }

    /**
     * Picks a color by the upper bound of each band. For example, 0.5 falls in the 0.6 band and
     * gives 0xFFCDDC39.
     */
    private int getColor() {
        float p = percent;
        return p <= 0.15f ? 0xFFFF5722
                : p <= 0.3f ? 0xFFFFC107
                : p <= 0.45f ? 0xFFFFD54F
                : p <= 0.6f ? 0xFFCDDC39
                : p <= 0.75f ? 0xFF9CCC65
                : p <= 0.9f ? 0xFF8BC34A
                : 0xFF4CAF50;
    }
    
    /**
     * Returns the y where the fill starts, measured from the top. Up to 0.96 the fill rises
     * linearly to 90% of the height, and the last 4% covers the remaining 10%. Both branches give
     * 0.1 x height at 0.96. Example with height 100: 0.48 gives 55, and 0.98 gives 5.
     */
    private float getMid() {
        float height = bitmap.getHeight();
        return percent < 0.96f ?
                (height * (1f - interpolate(percent, 0f, 0.96f, 0f, 0.9f))) :
                (height * interpolate(percent, 0.96f, 1f, 0.1f, 0f));
    }
    
    /**
     * Linear map of x from the range x1..x2 onto y1..y2. x1 and x2 must differ.
     */
    private static float interpolate(float x, float x1, float x2, float y1, float y2) {
        return (y2 - y1) * (x - x1) / (x2 - x1) + y1;
    }
    
    /**
     * Reuses one RectF so drawing allocates nothing. The bitmap is stretched into the padded area,
     * so its aspect ratio holds only when the layout keeps the measured size.
     */
    private RectF getDstRect() {
        dstRect.left = getPaddingLeft();
        dstRect.right = getWidth() - getPaddingRight();
        dstRect.top = getPaddingTop();
        dstRect.bottom = getHeight() - getPaddingBottom();
        
        return dstRect;
    }

    /**
     * Takes a fraction, not a percentage. Values outside 0 to 1 are not clamped.
     */
    public final void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    public final float getPercent() {
        return percent;
    }

    public final void setCharging(boolean charging) {
        applyCharging(charging);
        invalidate();
    }
    
    /**
     * Sets the text colors without redrawing: black with a white shadow while charging, and white
     * with a black shadow otherwise. Each shadow has radius 3 and an offset of 3 px. Callers
     * invalidate themselves.
     */
    final void applyCharging(boolean charging) {
        this.charging = charging;
        if (charging) {
            paint.setColor(Color.BLACK);
            paint.setShadowLayer(3, 3, 3, Color.WHITE);
        } else {
            paint.setColor(Color.WHITE);
            paint.setShadowLayer(3, 3, 3, Color.BLACK);
        }
    }

    /**
     * Takes dp. Layout is requested again because onMeasure depends on this size.
     */
    public final void setBatterySize(float batterySize) {
        this.batterySize = dpToPx(batterySize);
        requestLayout();
    }
}
