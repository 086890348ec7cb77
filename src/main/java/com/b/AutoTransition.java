package com.b;

import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.TransitionSet;

public class AutoTransition extends TransitionSet {

    public AutoTransition() {
        super();
        initialize();
    }

    private void initialize() {
        setOrdering(ORDERING_SEQUENTIAL);
        // Children are added in this order: fade out, then change bounds, then fade in.
        addTransition(
                new Fade(Fade.MODE_OUT)
        )
                .addTransition(
                        new ChangeBounds()
                )
                .addTransition(
                        new Fade(Fade.MODE_IN)
                );
    }
}
