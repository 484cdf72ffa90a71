/*
 * Immutable value holding what the list header shows: a title and a body as Text, plus an optional
 * image string. Equality and hash code cover all three fields, so a header whose only change is
 * its image is still unequal to the old one.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import kotlin.jvm.internal.Intrinsics;

import text.Text;

public final class PaymentMethodTypeListHeaderInfo {
    private final Text title;
    private final Text text;
    /**
     * The only nullable field; hashCode counts a null image as 0.
     */
    @org.jetbrains.annotations.Nullable
    private final String image;

    public PaymentMethodTypeListHeaderInfo(Text title, Text text, @org.jetbrains.annotations.Nullable String image) {
        // Title and text must be non-null; these checks throw otherwise.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        this.title = title;
        this.text = text;
        this.image = image;
    }

    public final Text getTitle() {
        return title;
    }

    public final Text getText() {
        return text;
    }

    @org.jetbrains.annotations.Nullable
    public final String getImage() {
        return image;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentMethodTypeListHeaderInfo)) {
            return false;
        }

        PaymentMethodTypeListHeaderInfo that = (PaymentMethodTypeListHeaderInfo) other;
        if (!Intrinsics.areEqual(title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(text, that.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(image, that.image)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the order title, text, image, multiplying by 31 at each step.
        int result = title.hashCode();
        result = 31 * result + text.hashCode();
        result = 31 * result + (image == null ? 0 : image.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PaymentMethodTypeListHeaderInfo(title=" + title + ", text=" + text + ", image=" + image + ")";
    }
}
