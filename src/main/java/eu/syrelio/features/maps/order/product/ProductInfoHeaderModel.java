/*
 * Epoxy list model for the product picker header, showing a title, subtitle and icon taken from up
 * to two optional ProductInfo values. bind drops the null infos, uses the first remaining one for
 * the title and the second for the subtitle, and takes the first icon URL across both. equals and
 * hashCode compare only the two infos, and Epoxy uses them when diffing to decide whether a row
 * must be rebound. Holder keeps the view binding created in bindView.
 */
package eu.syrelio.features.maps.order.product;

import app.binding.ImageTextBinding2;

import android.view.View;

import app.imageload.GlideUtils;

import kotlin.jvm.internal.Intrinsics;

import res.LayoutIds;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import eu.syrelio.api.model.order.ProductInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.Nullable;

public final class ProductInfoHeaderModel extends EpoxyModelWithHolder<ProductInfoHeaderModel.Holder> {
    @Nullable
    private final ProductInfo passengerInfo;
    @Nullable
    private final ProductInfo productInfo;

    /**
     * The parameter order is productInfo then passengerInfo, and bind depends on it: the product
     * info supplies the title whenever it is present.
     */
    public ProductInfoHeaderModel(@Nullable final ProductInfo productInfo, @Nullable final ProductInfo passengerInfo) {
        this.productInfo = productInfo;
        this.passengerInfo = passengerInfo;
    }

    @Override
    public void bind(final eu.syrelio.features.maps.order.product.ProductInfoHeaderModel.Holder holder) {
        super.bind(holder);
        final ImageTextBinding2 binding = holder.getBinding();
        // Nulls are dropped before indexing. For example, with productInfo null and passengerInfo
        // set, the passenger info moves to index 0 and becomes the title, and the subtitle is
        // cleared.
        final List<ProductInfo> infos = CollectionsKt.listOfNotNull(new ProductInfo[] { this.productInfo, this.passengerInfo });
        // With both infos null the title is left as it was, which may keep a value from a
        // previously bound model.
        if (!infos.isEmpty()) {
            binding.titleText.setText(infos.get(0).getTitle());
        }
        if (infos.size() > 1) {
            binding.subtitleText.setText(infos.get(1).getTitle());
        } else {
            // The subtitle is cleared explicitly so that a recycled view does not keep the
            // subtitle of a previous model.
            binding.subtitleText.setText("");
        }
        final Iterator<ProductInfo> iterator = infos.iterator();
        final ArrayList<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            // Icons are collected in list order, so the product info's icons come before the
            // passenger info's icons.
            CollectionsKt.addAll(list, iterator.next().getIcons());
        }
        final String iconUrl = CollectionsKt.firstOrNull(list);
        final View imageIcon = binding.icon;
        // The icon is only shown when one of the infos provides one
        imageIcon.setVisibility(iconUrl != null ? View.VISIBLE : View.GONE);
        // The load is issued on every bind, including when the URL is null and the view is hidden.
        GlideUtils
        .withView(binding.icon)
        .load(iconUrl)
        .into(binding.icon);
    }

    @Override
    protected eu.syrelio.features.maps.order.product.ProductInfoHeaderModel.Holder createNewHolder(android.view.ViewParent parent) {
        return new ProductInfoHeaderModel.Holder();
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.productInfoHeader;
    }

    /**
     * Equality covers only the two infos; the base model's own state is not compared.
     */
    @Override
    public boolean equals(@Nullable final Object other) {
        boolean b = true;
        if (this == other) {
            return b;
        }
        if (other instanceof ProductInfoHeaderModel) {
            final ProductInfoHeaderModel model = (ProductInfoHeaderModel) other;
            if (!Intrinsics.areEqual(this.productInfo, model.productInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.passengerInfo, model.passengerInfo)) {
                return false;
            }
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(productInfo) + hash(passengerInfo), with null counting as 0, which
        // keeps it consistent with equals.
        ProductInfo productInfo;
        int n;
        productInfo = this.productInfo;
        n = 0;
        if (productInfo != null) {
            n = productInfo.hashCode();
        }
        n *= 31;
        ProductInfo passengerInfo;
        int passengerHash = 0;
        passengerInfo = this.passengerInfo;
        if (passengerInfo != null) {
            passengerHash = passengerInfo.hashCode();
        }
        return n + passengerHash;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ProductInfoHeaderModel(productInfo=");
        sb.append(this.productInfo);
        sb.append(", passengerInfo=");
        sb.append(this.passengerInfo);
        sb.append(")");
        return sb.toString();
    }

    public static final class Holder extends EpoxyHolder {
        private ImageTextBinding2 binding;

        @Override
        protected void bindView(final View view) {
            this.binding = ImageTextBinding2.bind(view);
        }

        /**
         * Throws UninitializedPropertyAccessException if it is called before bindView has set the
         * binding.
         */
        public final ImageTextBinding2 getBinding() {
            final ImageTextBinding2 binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            return binding;
        }
    }
}
