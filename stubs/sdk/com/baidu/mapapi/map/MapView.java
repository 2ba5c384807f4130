// Stand-in for the Baidu Map SDK's MapView: a plain view that draws its BaiduMap's overlays; taps and drags act on the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;
    private float downX, downY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
    }

    public final BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing here; the real MapView shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * Empty here, while the real MapView resumes and pauses map rendering with this call and
     * onPause.
     */
    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
        map.release();
    }

    int viewWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!loaded && w > 0 && h > 0) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.mapLoaded();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                paint.setColor(line.color);
                paint.setStrokeWidth(line.width);
                for (int i = 1; i < line.points.size(); i++) {
                    Point a = projection.toScreenLocation(line.points.get(i - 1));
                    Point b = projection.toScreenLocation(line.points.get(i));
                    canvas.drawLine(a.x, a.y, b.x, b.y, paint);
                }
            } else if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                if (marker.icon != null && marker.icon.getBitmap() != null && !marker.icon.getBitmap().isRecycled()) {
                    Point p = projection.toScreenLocation(marker.position);
                    canvas.drawBitmap(marker.icon.getBitmap(), p.x - marker.icon.getBitmap().getWidth() / 2f,
                            p.y - marker.icon.getBitmap().getHeight(), paint);
                }
            }
        }
        // Only a fixed-size blue dot is drawn and accuracy and direction are ignored, whereas the
        // real map also draws an accuracy circle.
        if (map.myLocationEnabled && map.myLocationData != null) {
            Point p = projection.toScreenLocation(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
            paint.setColor(0xFF3385FF);
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                dragging = dragging || Math.hypot(event.getX() - downX, event.getY() - downY) > slop;
                return true;
            case MotionEvent.ACTION_UP:
                // A drag moves the map only on release, in one jump, and there is no pinch or
                // double-tap zoom; the real MapView pans while the finger moves and supports zoom
                // gestures.
                if (dragging) {
                    Point centre = new Point((int) (viewWidth() / 2 - (event.getX() - downX)), (int) (viewHeight() / 2 - (event.getY() - downY)));
                    MapStatus moved = new MapStatus.Builder().target(map.getProjection().fromScreenLocation(centre)).build();
                    map.changeStatus(MapStatusUpdateFactory.newMapStatus(moved), 0, BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
                } else {
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void tap(float x, float y) {
        Projection projection = map.getProjection();
        List<Overlay> overlays = new ArrayList<>(map.overlays);
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (!(overlays.get(i) instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlays.get(i);
            Point p = projection.toScreenLocation(marker.position);
            int w = marker.icon != null && marker.icon.getBitmap() != null ? marker.icon.getBitmap().getWidth() : 0;
            int h = marker.icon != null && marker.icon.getBitmap() != null ? marker.icon.getBitmap().getHeight() : 0;
            if (x >= p.x - w / 2f && x <= p.x + w / 2f && y >= p.y - h && y <= p.y) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }
}
