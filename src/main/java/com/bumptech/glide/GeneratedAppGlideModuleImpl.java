/*
 * Forwards each of Glide's configuration hooks to a single TaxiGlideModule created here, so that
 * module alone decides the options, the registered components and whether manifest modules are
 * parsed.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.imageload.GlideRequests;
import eu.syrelio.imageloader.TaxiGlideModule;

/**
 * What Glide's annotation processor generates for the app's TaxiGlideModule (the build runs no
 * annotation processors): Glide finds it by name, applies the module and makes every request
 * manager a GlideRequests, which GlideUtils hands out.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final TaxiGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new TaxiGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Nothing is excluded, so any manifest modules, if parsed, all apply.
        return Collections.emptySet();
    }

    /**
     * This package-private override works only because the class sits in Glide's own package.
     */
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // GlideRequests::new fits the factory's constructor shape, so Glide builds every request
        // manager as a GlideRequests.
        return GlideRequests::new;
    }
}
