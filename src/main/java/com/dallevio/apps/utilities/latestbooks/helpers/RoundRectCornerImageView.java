/*
 * Clips the canvas to a rounded rectangle the size of the view before the image draws, so the
 * image corners come out rounded.
 */
package com.dallevio.apps.utilities.latestbooks.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn inside a rectangle with rounded corners.
 */
public class RoundRectCornerImageView extends AppCompatImageView {

    private final Path path = new Path();

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 8 density-independent pixels; on a density of 2.0 that is 16 pixels.
        float radius = 8 * getResources().getDisplayMetrics().density;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
