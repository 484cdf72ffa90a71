/*
 * Configures Glide for the app: it adds a loader that turns String models into Uri data, and it
 * turns off Glide's scan of the manifest for module declarations.
 */
package eu.syrelio.imageloader;

import android.content.Context;
import android.net.Uri;

import app.imageload.StringUriLoaderFactory;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import com.bumptech.glide.module.AppGlideModule;

public final class TaxiGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(registry, "registry");

        // Prepend places this factory ahead of Glide's existing String-to-Uri loaders, so it is
        // tried first.
        registry.prepend(String.class, Uri.class, new StringUriLoaderFactory(context));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
