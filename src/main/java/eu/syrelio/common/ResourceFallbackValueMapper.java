/*
 * Single-argument function that wraps a fallback value in Resource.Success.
 * onErrorFallbackResource maps cache values through its shared INSTANCE.
 */
package eu.syrelio.common;

import app.resource.Resource;

final /* synthetic */ class ResourceFallbackValueMapper extends kotlin.jvm.internal.Lambda<Resource<Object>> implements kotlin.jvm.functions.Function1<Object, Resource<Object>> {
    public static final ResourceFallbackValueMapper INSTANCE = new ResourceFallbackValueMapper();

    ResourceFallbackValueMapper() {
        // The 1 passed to Lambda is its arity, matching the single parameter of invoke.
        super(1);
    }

    @Override
    public final Resource<Object> invoke(Object fallbackValue) {
        return new Resource.Success(fallbackValue);
    }
}
