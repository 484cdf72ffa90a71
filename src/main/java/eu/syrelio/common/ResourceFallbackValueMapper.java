package eu.syrelio.common;

import app.resource.Resource;

/**
 * Wraps a fallback value in Resource.Success.
 */
final /* synthetic */ class ResourceFallbackValueMapper extends xm.m_2 implements wm.l_2<Object, Resource<Object>> {
    public static final ResourceFallbackValueMapper INSTANCE = new ResourceFallbackValueMapper();

    ResourceFallbackValueMapper() {
        super(1);
    }

    @Override
    public final Resource<Object> h(Object fallbackValue) {
        return new Resource.Success(fallbackValue);
    }
}
