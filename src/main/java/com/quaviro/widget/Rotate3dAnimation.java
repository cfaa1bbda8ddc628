/*
 * An Animation that builds its matrix each frame from one reused Camera. It interpolates the
 * angle, moves the view along Z, rotates it about the Y axis, then shifts the result so the turn
 * happens about (centerX, centerY).
 */
package com.quaviro.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about the vertical axis through (centerX, centerY), from one angle to another. The view
 * moves depthZ away along Z as it turns (reverse) or comes back from depthZ (not reverse).
 */
public class Rotate3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    private final Camera camera = new Camera();

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Going from 0 to 90 degrees, an interpolatedTime of 0.5 gives 45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        // save and restore keep the shared Camera's transform from building up across frames.
        camera.save();
        // With depthZ 300, time 0.5 gives an offset of 150 in both modes. reverse goes from 0 to
        // 300; the other mode goes from 300 back to 0.
        camera.translate(0f, 0f, depthZ * (reverse ? interpolatedTime : 1f - interpolatedTime));
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // preTranslate moves the pivot to the origin before the rotation and postTranslate moves
        // it back; without them the view would turn about its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
