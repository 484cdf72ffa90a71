package app.imageload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.resource.bitmap.o_2;

/**
 * Option subclass whose overrides only narrow return types so chained calls keep the GlideOptions
 * type.
 */
public final class GlideOptions extends r3.g_2 {
    private static GlideOptions sharedOptions;

    /**
     * Built once lazily and then shared; the check is not synchronized, so it assumes a single
     * calling thread.
     */
    public static GlideOptions defaultOptions() {
        if (sharedOptions == null) {
            sharedOptions = new GlideOptions().dontTransition().c();
        }
        return sharedOptions;
    }

    /**
     * Every override below just calls the parent and casts the result; parent behaviour is
     * unchanged.
     */
    @Override
    public GlideOptions a(r3.a_2<?> options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    /**
     * Typed wrapper around the parent d() call.
     */
    public GlideOptions dontTransition() {
        return (GlideOptions) super.d();
    }

    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions g(Class<?> damDecodeFormat) {
        return (GlideOptions) super.g(damDecodeFormat);
    }

    @Override
    public GlideOptions h(d3.a_2 damDiskCacheStrategy) {
        return (GlideOptions) super.h(damDiskCacheStrategy);
    }

    @Override
    public GlideOptions i(o_2 downsampleStrategy) {
        return (GlideOptions) super.i(downsampleStrategy);
    }

    @Override
    public GlideOptions l(int damErrorRes) {
        return (GlideOptions) super.l(damErrorRes);
    }

    @Override
    public GlideOptions Y() {
        return (GlideOptions) super.Y();
    }

    @Override
    public GlideOptions Z() {
        return (GlideOptions) super.Z();
    }

    @Override
    public GlideOptions a0() {
        return (GlideOptions) super.a0();
    }

    @Override
    public GlideOptions b0() {
        return (GlideOptions) super.b0();
    }

    @Override
    public GlideOptions e0(int damHeight, int damWidth) {
        return (GlideOptions) super.e0(damHeight, damWidth);
    }

    @Override
    public GlideOptions f0(int damPlaceholderRes) {
        return (GlideOptions) super.f0(damPlaceholderRes);
    }

    @Override
    public GlideOptions g0(Drawable damPlaceholderDrawable) {
        return (GlideOptions) super.g0(damPlaceholderDrawable);
    }

    @Override
    public GlideOptions h0(com.bumptech.glide.h_2 damPriority) {
        return (GlideOptions) super.h0(damPriority);
    }

    @Override
    public <Y> GlideOptions n0(b3.f_2<Y> damOption, Y damValue) {
        return (GlideOptions) super.n0(damOption, damValue);
    }

    @Override
    public GlideOptions o0(b3.e_2 damKey) {
        return (GlideOptions) super.o0(damKey);
    }

    @Override
    public GlideOptions q0(float damSizeMultiplier) {
        return (GlideOptions) super.q0(damSizeMultiplier);
    }

    @Override
    public GlideOptions r0(boolean damSkipMemoryCache) {
        return (GlideOptions) super.r0(damSkipMemoryCache);
    }

    @Override
    public GlideOptions s0(Resources.Theme damTheme) {
        return (GlideOptions) super.s0(damTheme);
    }

    @Override
    public GlideOptions t0(Transformation<Bitmap> damTransformation) {
        return (GlideOptions) super.t0(damTransformation);
    }

    @Override
    public GlideOptions y0(boolean damIsTransformationRequired) {
        return (GlideOptions) super.y0(damIsTransformationRequired);
    }

}
