package app.imageload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.load.resource.bitmap.o_2;

/**
 * Request builder subclass whose overrides only narrow return types so chains stay GlideRequest.
 */
public class GlideRequest<TranscodeType> extends k_2<TranscodeType> {
    /**
     * Package-private; instances are made by GlideRequests.m.
     */
    GlideRequest(com.bumptech.glide.c_2 glide, l_2 requestManager, Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each override calls the parent and casts; the cast holds because the parent returns this
     * builder or a copy of it.
     */
    @Override
    public GlideRequest<TranscodeType> f0(int damPlaceholderId) {
        return (GlideRequest<TranscodeType>) super.f0(damPlaceholderId);
    }

    @Override
    public GlideRequest<TranscodeType> g0(Drawable damPlaceholder) {
        return (GlideRequest<TranscodeType>) super.g0(damPlaceholder);
    }

    @Override
    public GlideRequest<TranscodeType> h0(com.bumptech.glide.h_2 damPriority) {
        return (GlideRequest<TranscodeType>) super.h0(damPriority);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> n0(b3.f_2<Y> damOption,
            Y damValue) {
        return (GlideRequest<TranscodeType>) super.n0(damOption, damValue);
    }

    @Override
    public GlideRequest<TranscodeType> o0(b3.e_2 damKey) {
        return (GlideRequest<TranscodeType>) super.o0(damKey);
    }

    @Override
    public GlideRequest<TranscodeType> q0(float damSizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.q0(damSizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> r0(boolean damSkipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.r0(damSkipMemoryCache);
    }

    @Override
    public GlideRequest<TranscodeType> s0(Resources.Theme damTheme) {
        return (GlideRequest<TranscodeType>) super.s0(damTheme);
    }

    @Override
    public GlideRequest<TranscodeType> t0(b3.k_2<Bitmap> damTransformation) {
        return (GlideRequest<TranscodeType>) super.t0(damTransformation);
    }

    @Override
    public GlideRequest<TranscodeType> y0(boolean damIsTransformationRequired) {
        return (GlideRequest<TranscodeType>) super.y0(damIsTransformationRequired);
    }

    @Override
    public GlideRequest<TranscodeType> z0(r3.f_2<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.z0(listener);
    }

    @Override
    public GlideRequest<TranscodeType> a(r3.a_2<?> damRequest) {
        return (GlideRequest<TranscodeType>) super.a(damRequest);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> e() {
        return (GlideRequest<TranscodeType>) super.e();
    }

    @Override
    public GlideRequest<TranscodeType> g(Class<?> damDecodeFormat) {
        return (GlideRequest<TranscodeType>) super.g(damDecodeFormat);
    }

    @Override
    public GlideRequest<TranscodeType> h(d3.a_2 damDiskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.h(damDiskCacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> i(o_2 damDownsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.i(damDownsampleStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> l(int damErrorRes) {
        return (GlideRequest<TranscodeType>) super.l(damErrorRes);
    }

    /**
     * Typed wrapper around the parent n() call.
     */
    public GlideRequest<TranscodeType> asBitmap() {
        return (GlideRequest<TranscodeType>) super.n();
    }

    @Override
    public GlideRequest<TranscodeType> o(b3.b_2 damFormat) {
        return (GlideRequest<TranscodeType>) super.o(damFormat);
    }

    @Override
    public GlideRequest<TranscodeType> P0(r3.f_2<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.P0(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> Q0(Drawable damDrawable) {
        return (GlideRequest<TranscodeType>) super.Q0(damDrawable);
    }

    @Override
    public GlideRequest<TranscodeType> R0(Uri damUri) {
        return (GlideRequest<TranscodeType>) super.R0(damUri);
    }

    @Override
    public GlideRequest<TranscodeType> T0(Integer damResourceId) {
        return (GlideRequest<TranscodeType>) super.T0(damResourceId);
    }

    @Override
    public GlideRequest<TranscodeType> V0(Object damModel) {
        return (GlideRequest<TranscodeType>) super.V0(damModel);
    }

    @Override
    public GlideRequest<TranscodeType> W0(String damString) {
        return (GlideRequest<TranscodeType>) super.W0(damString);
    }

    @Override
    public GlideRequest<TranscodeType> Y() {
        return (GlideRequest<TranscodeType>) super.Y();
    }

    @Override
    public GlideRequest<TranscodeType> Z() {
        return (GlideRequest<TranscodeType>) super.Z();
    }

    @Override
    public GlideRequest<TranscodeType> a0() {
        return (GlideRequest<TranscodeType>) super.a0();
    }

    @Override
    public GlideRequest<TranscodeType> b0() {
        return (GlideRequest<TranscodeType>) super.b0();
    }

    @Override
    public GlideRequest<TranscodeType> e0(int damOverrideWidth, int damOverrideHeight) {
        return (GlideRequest<TranscodeType>) super.e0(damOverrideWidth, damOverrideHeight);
    }


}
