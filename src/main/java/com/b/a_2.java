package com.b;

public class a_2 extends l {

    public a_2() {
        super();
        m();
    }

    private void m() {
        a(1);
        // Children are added in this order: d(2), then b_2, then d(1).
        b(
                new d(2)
        )
                .b(
                        new b_2()
                )
                .b(
                        new d(1)
                );
    }
}
