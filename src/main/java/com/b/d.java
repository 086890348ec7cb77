package com.b;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionValues;
import com.transitionseverywhere.Visibility;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class d extends Visibility {

    public d() {
        super();
    }

    public d(int direction) {
        super();
        setMode(direction);
    }

    /**
     * Turns on a hardware layer only when none was set. c records that, so only a layer set here
     * is cleared at the end, when alpha b is restored.
     */
    private static class a_2 extends AnimatorListenerAdapter {

        private float b;
        private final View a;
        private boolean c = false;

        public a_2(View view, float alpha) {
            this.a = view;
            this.b = alpha;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (a.hasOverlappingRendering() &&
                    a.getLayerType() == View.LAYER_TYPE_NONE) {
                c = true;
                a.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            a.setAlpha(b);
            if (c) {
                a.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

    /**
     * Both ends scale by the view's current alpha. For example, at alpha 0.8 a fade-in runs from 0
     * to 0.8.
     */
    private Animator a(final View view, float startAlpha, float endAlpha, TransitionValues values) {
        float initAlpha = view.getAlpha();
        float startVal = initAlpha * startAlpha;
        float endVal = initAlpha * endAlpha;

        if (values != null && values.values.containsKey("fade:alpha")) {
            float savedAlpha = (Float) values.values.get("fade:alpha");
            // A captured alpha that differs from the current one becomes the start value.
            if (savedAlpha != initAlpha) {
                startVal = savedAlpha;
            }
        }

        // Needed because a single-value ofFloat takes its start from the property's current value.
        view.setAlpha(startVal);
        final ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.ALPHA, endVal);
        anim.addListener(new a_2(view, initAlpha));

        // Restore the original alpha once the transition ends
        addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                view.setAlpha(initAlpha);
                // The listener removes itself, so the restore runs only once.
                transition.removeListener(this);
            }
        });

        return anim;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return a(view, 0, 1, startValues);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // Both appear and disappear read the captured alpha from startValues.
        return a(view, 1, 0, startValues);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        super.captureStartValues(transitionValues);
        if (transitionValues.view != null) {
            // The value is stored boxed as Float, matching the cast in the animator helper.
            transitionValues.values.put("fade:alpha", transitionValues.view.getAlpha());
        }
    }
}
