// Stand-in for the Baidu map SDK's MapView. There are no map tiles on this host: it is a plain
// surface (child 0) with zoom buttons (child 1); dragging it moves the map centre and reports the
// change through the BaiduMap's OnMapStatusChangeListener, and it marks the device position.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap baiduMap;
    private final ZoomControls zoomControls;
    private final Paint locationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showScaleControl = true;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baiduMap = new BaiduMap(this);
        setWillNotDraw(false);
        View surface = new View(context);
        surface.setBackgroundColor(Color.rgb(0xEE, 0xEC, 0xE6));
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomBy(1);
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomBy(-1);
            }
        });
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        locationPaint.setColor(Color.rgb(0x2B, 0x85, 0xE4));
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The flag is stored, but nothing here draws a scale bar, whereas the SDK's MapView shows or
     * hides one.
     */
    public void showScaleControl(boolean show) {
        showScaleControl = show;
        invalidate();
    }

    /**
     * This method does nothing here, and neither does onPause; the SDK's MapView needs both calls
     * to resume and pause its map drawing along with the activity.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * This only detaches the status listener, whereas the SDK's MapView releases its map resources
     * here.
     */
    public void onDestroy() {
        baiduMap.setOnMapStatusChangeListener(null);
    }

    private void zoomBy(float delta) {
        MapStatus status = baiduMap.getMapStatus();
        float zoom = Math.max(3f, Math.min(21f, status.zoom + delta));
        baiduMap.changeStatus(new MapStatus(status.target, zoom));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        BaiduMap.OnMapStatusChangeListener listener = baiduMap.getOnMapStatusChangeListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (listener != null) {
                    listener.onMapStatusChangeStart(baiduMap.getMapStatus());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                MapStatus status = baiduMap.getMapStatus();
                double degreesPerPixel = Projection.degreesPerPixel(status.zoom);
                double dx = event.getX() - lastX;
                double dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                LatLng target = new LatLng(
                        status.target.latitude + dy * degreesPerPixel * Math.cos(Math.toRadians(status.target.latitude)),
                        status.target.longitude - dx * degreesPerPixel);
                baiduMap.moveTo(new MapStatus(target, status.zoom));
                if (listener != null) {
                    listener.onMapStatusChange(baiduMap.getMapStatus());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onMapStatusChangeFinish(baiduMap.getMapStatus());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        MyLocationData data = baiduMap.getLocationData();
        if (!baiduMap.isMyLocationEnabled() || data == null) {
            return;
        }
        MapStatus status = baiduMap.getMapStatus();
        double degreesPerPixel = Projection.degreesPerPixel(status.zoom);
        float x = (float) (getWidth() / 2.0 + (data.longitude - status.target.longitude) / degreesPerPixel);
        float y = (float) (getHeight() / 2.0 - (data.latitude - status.target.latitude)
                / (degreesPerPixel * Math.cos(Math.toRadians(status.target.latitude))));
        canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, locationPaint);
    }
}
