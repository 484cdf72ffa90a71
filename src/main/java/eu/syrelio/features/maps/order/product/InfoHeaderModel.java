/*
 * Epoxy list model that shows an info box as a row with a text label and an icon. createNewHolder
 * returns an empty holder, Epoxy's call to bindView fills in the view binding, and bind then
 * writes the box text and loads the box icon through Glide. Equality and the hash depend only on
 * the info box, so models built from equal boxes count as unchanged content.
 */
package eu.syrelio.features.maps.order.product;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import app.binding.IconTextBinding4;

import eu.syrelio.api.model.order.OptionInfoBox;

import app.imageload.GlideUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import res.Drawables;
import res.Layouts;

public final class InfoHeaderModel extends EpoxyModelWithHolder<InfoHeaderModel.InfoHeaderHolder> {
    private final OptionInfoBox infoBox;

    public InfoHeaderModel(OptionInfoBox optionInfoBox) {
        super();
        this.infoBox = optionInfoBox;
    }

    public static final class InfoHeaderHolder extends EpoxyHolder {
        private IconTextBinding4 binding;

        @Override
        protected void bindView(View view) {
            // Runs when the holder is attached to its view; getBinding returns null until then.
            this.binding = IconTextBinding4.bind(view);
        }

        public final IconTextBinding4 getBinding() {
            return this.binding;
        }
    }

    @Override
    protected InfoHeaderHolder createNewHolder(android.view.ViewParent parent) {
        return new InfoHeaderHolder();
    }

    @Override
    public void bind(InfoHeaderHolder infoHeaderHolder) {
        super.bind(infoHeaderHolder);
        IconTextBinding4 binding = infoHeaderHolder.getBinding();
        binding.label.setText(this.infoBox.getText());
        // The Glide request is tied to the label view's lifecycle, but the image goes into the
        // icon view, and the placeholder shows until the load finishes.
        GlideUtils.withView(binding.label)
                .load(this.infoBox.getIcon())
                .placeholder(Drawables.infoIconPlaceholder)
                .into(binding.icon);
    }

    @Override
    protected int getDefaultLayout() {
        return Layouts.infoHeader;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoHeaderModel)) {
            return false;
        }
        InfoHeaderModel infoHeaderModel = (InfoHeaderModel) obj;
        if (!Intrinsics.areEqual(this.infoBox, infoHeaderModel.infoBox)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.infoBox.hashCode();
    }

    @Override
    public String toString() {
        return "InfoHeaderModel(infoBox=" + this.infoBox + ")";
    }
}
