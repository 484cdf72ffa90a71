/*
 * Defers inflating a ViewStub until its content is first shown, then binds the inflated view and
 * hands the binding to afterInflate once. Later calls only switch the inflated view between
 * VISIBLE and GONE. Hiding before the first show does nothing, so the stub stays uninflated.
 */
package eu.syrelio.common;

import android.view.View;
import android.view.ViewStub;

public final class LazyViewInflater<VB extends androidx.viewbinding.ViewBinding> {
    private final ViewStub stub;

    private final kotlin.jvm.functions.Function1<View, VB> bindFunction;
    private final kotlin.jvm.functions.Function1<VB, kotlin.Unit> afterInflate;

    private View view;
    private boolean inflated = false;

    public LazyViewInflater(
        ViewStub stub,
        kotlin.jvm.functions.Function1<? super View, ? extends VB> bindFunction,
        kotlin.jvm.functions.Function1<? super VB, kotlin.Unit> afterInflate
    ) {
        this.stub = stub;
        this.bindFunction = (kotlin.jvm.functions.Function1<View, VB>) bindFunction;
        this.afterInflate = (kotlin.jvm.functions.Function1<VB, kotlin.Unit>) afterInflate;
    }

    public final void setContentVisible(boolean visible) {
        // Inflation happens only on the first request to show, because a ViewStub can be inflated
        // just once.
        if (visible && !inflated) {
            // Inflate the content
            this.view = stub.inflate();
            inflated = true;

            // bindFunction and afterInflate run once, right after inflation, and the binding is
            // not kept.
            afterInflate.invoke(bindFunction.invoke(view));
        }

        // Skipped when hidden before any show, which leaves the stub uninflated.
        if (inflated) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
