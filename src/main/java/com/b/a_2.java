package com.b;

import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.TransitionSet;

public class a_2 extends TransitionSet {

    public a_2() {
        super();
        m();
    }

    private void m() {
        setOrdering(1);
        // Children are added in this order: d(2), then b_2, then d(1).
        addTransition(
                new d(2)
        )
                .addTransition(
                        new ChangeBounds()
                )
                .addTransition(
                        new d(1)
                );
    }
}
