/*
 * Immutable captions for two buttons (home and more) plus a colour int, bound by a JSON adapter to
 * the keys startseite, weitere and farbe, with the colour passing through the @HexColor qualifier.
 * Equality, hashing and copy all work over the three values.
 */
package eu.syrelio.api.model.order;

import eu.syrelio.api.model.HexColor;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class ButtonCaptions {
    @Nullable
    private final String home;
    @Nullable
    private final String more;
    private final int color;

    /**
     * Captions may be null, but color is a primitive, so JSON binding must supply it; the adapter
     * enforces this.
     */
    public ButtonCaptions(@Json(name = "startseite") @Nullable String home, @Json(name = "weitere") @Nullable String more, @HexColor @Json(name = "farbe") int color) {
        this.home = home;
        this.more = more;
        this.color = color;
    }

    public final int getColor() {
        return this.color;
    }

    @Nullable
    public final String getHome() {
        return this.home;
    }

    @Nullable
    public final String getMore() {
        return this.more;
    }

    /**
     * Takes nothing from this object, so every argument must be passed, even one that should stay
     * unchanged.
     */
    public final ButtonCaptions copy(@Json(name = "startseite") @Nullable String home, @Json(name = "weitere") @Nullable String more, @HexColor @Json(name = "farbe") int color) {
        return new ButtonCaptions(home, more, color);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ButtonCaptions)) return false;

        ButtonCaptions otherCaptions = (ButtonCaptions) other;

        if (!Intrinsics.areEqual(this.home, otherCaptions.home)) return false;
        if (!Intrinsics.areEqual(this.more, otherCaptions.more)) return false;
        if (this.color != otherCaptions.color) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: home null, more "a" (hash 97) and color 5 give 31 * (31*0 + 97) + 5 = 3012.
        int hash = this.home == null ? 0 : this.home.hashCode();
        hash = 31 * hash + (this.more == null ? 0 : this.more.hashCode());
        hash = 31 * hash + this.color;
        return hash;
    }

    @Override
    public String toString() {
        return "ButtonCaptions(home=" + this.home + ", more=" + this.more + ", color=" + this.color + ')';
    }
}
