/*
 * Draws a radar: concentric rings, a rotating sweep gradient and an optional round avatar in the
 * centre. startScan posts scanRunnable, which advances the shared degrees angle, invalidates the
 * view and posts itself again every 16 ms. The loop stops once isScanning is cleared in
 * onDetachedFromWindow. onSizeChanged builds the sweep shader around the current centre, and
 * onDraw rotates it by degrees on each frame. setUrl loads the avatar through ImageLoader and
 * redraws when the image arrives.
 */
package com.elnovio.woxiaoyun.edu.widget.radar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.net.framework.help.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 雷达扫描：几圈同心圆，一道渐变的扇形扫描线绕中心旋转，中心显示用户头像（圆形）。
 */
public class RadarView extends View {
    private static final int CIRCLE_COUNT = 4;
    /** 每帧转过的角度 */
    private static final float STEP_DEGREES = 3f;
    private static final long FRAME_DELAY = 16;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint avatarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix sweepMatrix = new Matrix();
    private Bitmap avatar;
    private float degrees;
    private boolean isScanning;

    private final Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isScanning) return;
            // At 3 degrees per 16 ms frame a full turn takes 120 frames, about 1.9 s; the modulo
            // keeps the angle in [0, 360).
            degrees = (degrees + STEP_DEGREES) % 360;
            invalidate();
            // Posting itself again from run keeps the loop going until isScanning is false or the
            // callbacks are removed.
            postDelayed(this, FRAME_DELAY);
        }
    };

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        circlePaint.setColor(Color.argb(90, 255, 255, 255));
        sweepPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 中心头像地址
     */
    public void setUrl(String url) {
        if (StringUtil.isBlank(url)) return;
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The loaded bitmap is kept and drawn on the next frame; if loading fails, the
                // previous avatar stays.
                avatar = loadedImage;
                invalidate();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * 开始扫描动画
     */
    public void startScan() {
        // The guard stops a second runnable from being posted, which would double the rotation
        // speed.
        if (isScanning) return;
        isScanning = true;
        post(scanRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flag and removing the runnable ends the frame loop; after the view is
        // attached again, startScan must be called to resume.
        isScanning = false;
        removeCallbacks(scanRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient is centred on the view, so it is rebuilt on every size change. It fades
        // from transparent through faint white to brighter white across the turn, which gives the
        // fading tail. Until the first size change the shader is null.
        sweepPaint.setShader(new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.TRANSPARENT, Color.argb(30, 255, 255, 255), Color.argb(150, 255, 255, 255)},
                new float[]{0f, 0.75f, 1f}));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke width keeps the outer ring inside the view; if the view is too
        // small for that, nothing is drawn.
        float radius = Math.min(cx, cy) - circlePaint.getStrokeWidth();
        if (radius <= 0) return;
        for (int i = 1; i <= CIRCLE_COUNT; i++) {
            // Ring i has radius radius * i / 4, so a radius of 100 gives rings of 25, 50, 75 and
            // 100.
            canvas.drawCircle(cx, cy, radius * i / CIRCLE_COUNT, circlePaint);
        }
        sweepMatrix.setRotate(degrees, cx, cy);
        // Rotating the shader's local matrix about the centre turns the sweep without rebuilding
        // the gradient.
        if (sweepPaint.getShader() != null) sweepPaint.getShader().setLocalMatrix(sweepMatrix);
        canvas.drawCircle(cx, cy, radius, sweepPaint);
        if (avatar != null && !avatar.isRecycled()) {
            // The avatar fills 80% of the innermost ring: a radius of 100 gives an avatar radius
            // of 20.
            float avatarRadius = radius / CIRCLE_COUNT * 0.8f;
            BitmapShader shader = new BitmapShader(avatar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Scaling by the shorter side makes the image cover the circle. For example, a 200x100
            // bitmap with avatarRadius 20 gets scale 0.4 and becomes 80x40.
            float scale = avatarRadius * 2 / Math.min(avatar.getWidth(), avatar.getHeight());
            matrix.setScale(scale, scale);
            // The translation centres the scaled bitmap on (cx, cy), so the circle shows the
            // middle of the image.
            matrix.postTranslate(cx - avatar.getWidth() * scale / 2f, cy - avatar.getHeight() * scale / 2f);
            shader.setLocalMatrix(matrix);
            avatarPaint.setShader(shader);
            canvas.drawCircle(cx, cy, avatarRadius, avatarPaint);
        }
    }
}
