/*
 * Fades views in when they appear and out when they disappear by animating View.ALPHA. The start
 * values remember each view's alpha. createAnimation scales 0 or 1 by the view's alpha at that
 * moment, lets a differing remembered alpha replace the start, and sets the start value on the
 * view before it returns the animator. FadeAnimatorListener adds a hardware layer for the run and
 * puts the alpha back afterwards, and a transition listener restores the alpha once more when the
 * whole transition ends.
 */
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
public class Fade extends Visibility {

    public Fade() {
        super();
    }

    public Fade(int direction) {
        super();
        setMode(direction);
    }

    /**
     * Turns on a hardware layer only when none was set. layerTypeChanged records that, so only a
     * layer set here is cleared at the end, when the alpha is restored.
     */
    private static class FadeAnimatorListener extends AnimatorListenerAdapter {

        private float alpha;
        private final View view;
        private boolean layerTypeChanged = false;

        public FadeAnimatorListener(View view, float alpha) {
            this.view = view;
            this.alpha = alpha;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (view.hasOverlappingRendering() &&
                    view.getLayerType() == View.LAYER_TYPE_NONE) {
                layerTypeChanged = true;
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // This also runs when the animation is cancelled, since Animator reports
            // onAnimationEnd after onAnimationCancel.
            view.setAlpha(alpha);
            if (layerTypeChanged) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

    /**
     * E.g. a view at alpha 0.8 fades from 0 to 0.8 when it appears and from 0.8 to 0 when it
     * disappears; if the remembered alpha is 0.5, the fade starts at 0.5 instead.
     */
    private Animator createAnimation(final View view, float startAlpha, float endAlpha, TransitionValues values) {
        float initAlpha = view.getAlpha();
        float startVal = initAlpha * startAlpha;
        float endVal = initAlpha * endAlpha;

        if (values != null && values.values.containsKey("fade:alpha")) {
            float savedAlpha = (Float) values.values.get("fade:alpha");
            if (savedAlpha != initAlpha) {
                startVal = savedAlpha;
            }
        }

        view.setAlpha(startVal);
        // Given one value, the animator reads its start from the view, which is why startVal is
        // set just above.
        final ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.ALPHA, endVal);
        anim.addListener(new FadeAnimatorListener(view, initAlpha));

        // Restore the original alpha once the transition ends
        addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                view.setAlpha(initAlpha);
                transition.removeListener(this);
            }
        });

        return anim;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createAnimation(view, 0, 1, startValues);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createAnimation(view, 1, 0, startValues);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        super.captureStartValues(transitionValues);
        if (transitionValues.view != null) {
            transitionValues.values.put("fade:alpha", transitionValues.view.getAlpha());
        }
    }
}
