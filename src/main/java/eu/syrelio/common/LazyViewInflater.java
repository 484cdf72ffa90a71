package eu.syrelio.common;

import android.view.View;
import android.view.ViewStub;

/**
 * Inflates a ViewStub only when first shown, then toggles visibility.
 */
public final class LazyViewInflater<VB extends j1.a_2> {
    private final ViewStub stub;

    private final wm.l_2<View, VB> bindFunction;
    private final wm.l_2<VB, jm.u_2> afterInflate;

    private View view;
    private boolean inflated = false;

    public LazyViewInflater(
        ViewStub stub,
        wm.l_2<? super View, ? extends VB> bindFunction,
        wm.l_2<? super VB, jm.u_2> afterInflate
    ) {
        this.stub = stub;
        this.bindFunction = (wm.l_2<View, VB>) bindFunction;
        this.afterInflate = (wm.l_2<VB, jm.u_2>) afterInflate;
    }

    public final void setContentVisible(boolean visible) {
        // A stub can be inflated only once, so the flag guards repeated inflation.
        if (visible && !inflated) {
            // Inflate the content
            this.view = stub.inflate();
            inflated = true;

            // Runs only once, right after inflation and before visibility is applied.
            afterInflate.h(bindFunction.h(view));
        }

        // Hiding before any inflation does nothing; the stub stays uninflated.
        if (inflated) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
