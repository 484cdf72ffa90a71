/*
 * Base for Epoxy models whose rows use a ViewBinding. Each model carries a function that turns a
 * row view into its binding, and every new holder gets that function. The holder applies it when
 * Epoxy attaches the row view. bind and unbind are final and pass the stored binding to the
 * subclass hooks onBindBinding and onUnbindBinding.
 */
package eu.syrelio.features.normevio.epoxy;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.functions.Function1;

public abstract class ViewBindingEpoxyModel<VB extends ViewBinding> extends EpoxyModelWithHolder<ViewBindingEpoxyModel.ViewBindingHolder<VB>> {

    public static final class ViewBindingHolder<VB extends ViewBinding> extends EpoxyHolder {

        private final Function1<View, VB> bindingFunction;
        private VB binding;

        public ViewBindingHolder(Function1<? super View, ? extends VB> bindingFunction) {
            this.bindingFunction = (Function1<View, VB>) bindingFunction;
        }

        @Override
        protected void bindView(View itemView) {
            binding = bindingFunction.invoke(itemView);
        }

        public final VB getBinding() {
            return binding;
        }
    }

    private final Function1<View, VB> bindingFunction;

    public ViewBindingEpoxyModel(Function1<? super View, ? extends VB> bindingFunction) {
        this.bindingFunction = (Function1<View, VB>) bindingFunction;
    }

    @Override // EpoxyModelWithHolder
    public final void bind(ViewBindingHolder<VB> holder) {
        super.bind(holder);
        // Hands the subclass the binding the holder created in bindView, so subclasses fill views
        // without looking them up.
        onBindBinding(holder.getBinding());
    }

    @Override // EpoxyModelWithHolder
    protected ViewBindingHolder<VB> createNewHolder(android.view.ViewParent parent) {
        return new ViewBindingHolder<>(bindingFunction);
    }

    protected abstract void onBindBinding(VB binding);

    protected void onUnbindBinding(VB vb) {
    }

    @Override // EpoxyModelWithHolder
    public final void unbind(ViewBindingHolder<VB> holder) {
        // Subclass cleanup runs before the base unbind, while the holder still has the binding
        // that was bound.
        onUnbindBinding(holder.getBinding());
        super.unbind(holder);
    }
}
