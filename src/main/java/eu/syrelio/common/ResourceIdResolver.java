/*
 * Looks up drawable resource ids by name in the app's own package, after replacing each hyphen in
 * the name with an underscore.
 */
package eu.syrelio.common;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceIdResolver {
    private final Resources resources;
    private final String packageName;

    public ResourceIdResolver(Context context) {
        final var resources = context.getResources();

        this.resources = resources;
        this.packageName = context.getPackageName();
    }

    private final String toResourceName(String resourceName) {
        return kotlin.text.StringsKt.replace(resourceName, '-', '_', false);
    }

    public final int getDrawableId(String str) {
        // Example: "ic-star" is looked up as "ic_star". getIdentifier returns 0 when no drawable
        // matches.
        return this.resources.getIdentifier(toResourceName(str), "drawable", this.packageName);
    }
}
