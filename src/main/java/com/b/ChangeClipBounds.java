/*
 * Animates a view's clip rectangle between the values recorded at the start and at the end of a
 * transition. Each side stores the view's current clip, or null when it has none, and for an
 * unclipped view also a rectangle covering its whole size. createAnimator uses that full rectangle
 * for a null side, sets the start clip on the view, and drives an ObjectAnimator through the
 * CLIP_BOUNDS property with a RectEvaluator. When the end had no clip, the clip is cleared after
 * the run so the view ends unclipped.
 */
package com.b;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionValues;
import com.transitionseverywhere.utils.RectEvaluator;
import com.transitionseverywhere.utils.ViewUtils;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ChangeClipBounds extends Transition {

    /**
     * Only the clip key is reported to the framework; the bounds key is an extra entry written
     * only for unclipped views.
     */
    private static final String[] PROPERTIES = {"android:clipBounds:clip"};
    /**
     * Routes the animator's reads and writes through ViewUtils, so each frame's interpolated Rect
     * becomes the view's clip; it is null below Ice Cream Sandwich, where android.util.Property
     * does not exist.
     */
    public static Property<View, Rect> CLIP_BOUNDS;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            CLIP_BOUNDS = new Property<View, Rect>(Rect.class, "clipBounds") {
                @Override
                public Rect get(View object) {
                    return ViewUtils.getClipBounds(object);
                }

                @Override
                public void set(View object, Rect value) {
                    ViewUtils.setClipBounds(object, value);
                }
            };
        } else {
            CLIP_BOUNDS = null;
        }
    }

    private void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Gone views record nothing, so the containsKey checks in createAnimator make it return
        // null for them.
        if (view.getVisibility() == View.GONE) {
            return;
        }

        Rect clip = ViewUtils.getClipBounds(view);
        transitionValues.values.put("android:clipBounds:clip", clip);
        if (clip == null) {
            Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
            transitionValues.values.put("android:clipBounds:bounds", bounds);
        }
    }

    @Override
    public String[] getTransitionProperties() {
        return PROPERTIES;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null ||
                !startValues.values.containsKey("android:clipBounds:clip") ||
                !endValues.values.containsKey("android:clipBounds:clip")) {
            return null;
        }
        Rect start = (Rect) startValues.values.get("android:clipBounds:clip");
        Rect end = (Rect) endValues.values.get("android:clipBounds:clip");
        boolean endIsNull = end == null;
        if (start == null && endIsNull) {
            return null;
        }
        // Exactly one side is null here; e.g. going from no clip on a 100x50 view to (0, 0, 50,
        // 50), start becomes (0, 0, 100, 50) and the clip narrows from the full view.
        if (start == null) {
            start = (Rect) startValues.values.get("android:clipBounds:bounds");
        } else if (endIsNull) {
            end = (Rect) endValues.values.get("android:clipBounds:bounds");
        }
        if (start.equals(end)) {
            return null;
        }
        // Applying the start clip before returning keeps the view from showing its end clip until
        // the animator's first frame.
        ViewUtils.setClipBounds(endValues.view, start);
        RectEvaluator evaluator = new RectEvaluator(new Rect());
        ObjectAnimator animator = ObjectAnimator.ofObject(endValues.view,
                CLIP_BOUNDS, evaluator, start, end);
        // With no clip at the end, the clip is removed once the animation has run.
        if (endIsNull) {
            final View view = endValues.view;
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewUtils.setClipBounds(view, null);
                }
            });
        }
        return animator;
    }
}
