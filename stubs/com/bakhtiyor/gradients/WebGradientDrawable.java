/*
 * Small working replacement for the gradients library's drawable (no registry serves it): a
 * ShapeDrawable that paints a two-colour linear gradient, top left to bottom right, over its
 * bounds.
 */
package com.bakhtiyor.gradients;

import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class WebGradientDrawable extends ShapeDrawable {

    private final int startColor;
    private final int endColor;

    public WebGradientDrawable(int startColor, int endColor) {
        super(new RectShape());
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        getPaint().setShader(new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom,
                startColor, endColor, Shader.TileMode.CLAMP));
    }
}
