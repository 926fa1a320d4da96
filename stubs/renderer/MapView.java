// Stand-in for the renderer's map view: a plain placeholder where a tap is a map click, a drag from a marker drags it, and a "My location" button shows while the my-location layer is on.
package renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

/**
 * Unlike the SDK's map, this view has no pan or zoom gestures. A marker drag starts once the
 * finger moves a third of the touch radius (8 dp) from a draggable marker, not on a long press.
 * Markers are plain red dots, and positions use a linear projection rather than Web Mercator.
 */
public final class MapView extends FrameLayout {
    public final MapRenderer map;
    public final Button myLocationButton;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** How near (px) a touch must be to a marker or the my-location dot. */
    private final float touchRadius;
    private MarkerService dragged;
    private boolean dragging;
    private float downX, downY;

    public MapView(Context context, MapRenderer map) {
        super(context);
        this.map = map;
        setWillNotDraw(false);
        setBackgroundColor(0xFFE8E4D8);
        touchRadius = 24 * getResources().getDisplayMetrics().density;
        myLocationButton = new Button(context);
        myLocationButton.setText("My location");
        myLocationButton.setVisibility(GONE);
        myLocationButton.setOnClickListener(v -> map.onMyLocationButton());
        addView(myLocationButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    /** Degrees per pixel: a linear projection around the camera, the world 256 dp wide at zoom 0. */
    private double scale() {
        return 360.0 / (256 * getResources().getDisplayMetrics().density * Math.pow(2, map.camera.zoom));
    }

    public LatLng fromScreen(float x, float y) {
        double s = scale();
        LatLng c = map.camera.target;
        return new LatLng(c.latitude - (y - getHeight() / 2f) * s, c.longitude + (x - getWidth() / 2f) * s);
    }

    public PointF toScreen(LatLng p) {
        double s = scale();
        LatLng c = map.camera.target;
        return new PointF((float) (getWidth() / 2f + (p.longitude - c.longitude) / s),
                (float) (getHeight() / 2f - (p.latitude - c.latitude) / s));
    }

    public boolean near(LatLng p, float x, float y) {
        PointF q = toScreen(p);
        return Math.hypot(q.x - x, q.y - y) <= touchRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                dragged = null;
                for (MarkerService m : map.markers) {
                    if (m.options.draggable && m.options.visible && near(m.position, x, y)) {
                        dragged = m;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // drag codes: 1 start, 2 drag, 3 end
                if (dragged != null && !dragging && Math.hypot(x - downX, y - downY) > touchRadius / 3) {
                    dragging = true;
                    map.call(map.listeners.get(31), 1, dragged);
                }
                if (dragging) {
                    dragged.position = fromScreen(x, y);
                    invalidate();
                    map.call(map.listeners.get(31), 2, dragged);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragged.position = fromScreen(x, y);
                    dragging = false;
                    map.call(map.listeners.get(31), 3, dragged);
                } else {
                    map.onTap(x, y);
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.RED);
        for (MarkerService m : map.markers) {
            if (m.options.visible) {
                PointF p = toScreen(m.position);
                canvas.drawCircle(p.x, p.y, touchRadius / 2, paint);
            }
        }
        if (map.myLocationEnabled && map.myLocation != null) {
            paint.setColor(Color.BLUE);
            PointF p = toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            canvas.drawCircle(p.x, p.y, touchRadius / 3, paint);
        }
    }
}
