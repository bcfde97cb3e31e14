/*
 * Static helpers for drawing: a grey 1.5dp anti-aliased stroke, a fill that tiles the
 * checker_background drawable, and a 7dp-radius circle path. All sizes go through dpToPx, so they
 * scale with screen density.
 */
package app.promo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class PaintFactory {
    
    PaintFactory() {}
    
    public static Paint createStrokePaint(Context context) {
        final Paint paint = new Paint();
        // Opaque mid grey.
        paint.setColor(0xFF808080);
        paint.setStrokeWidth(dpToPx(context, 1.5f));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        return paint;
    }
    
    public static Paint createCheckerPaint(Context context) {
        final Paint paint = new Paint();
        final Bitmap bitmap = BitmapFactory.decodeResource(
                context.getResources(), ResourceIds3.Drawable.checker_background);
        // REPEAT on both axes tiles the checker bitmap across any filled shape.
        final Shader shader = new BitmapShader(bitmap,
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        
        paint.setShader(shader);
        paint.setStrokeWidth(dpToPx(context, 1.5f));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }

    public static Path createCirclePath(Context context) {
        final Path path = new Path();
        // Centred on 0,0, so callers translate the canvas or path to where it is drawn.
        path.addCircle(0f, 0f, dpToPx(context, 7), Path.Direction.CW);
        return path;
    }
    
    public static float dpToPx(Context context, float dip) {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // At density 2.0, 1.5dp gives 3px and 7dp gives 14px.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, dm);
    }

}
