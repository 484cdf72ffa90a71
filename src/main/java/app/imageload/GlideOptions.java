package app.imageload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Option subclass whose overrides only narrow return types so chained calls keep the GlideOptions
 * type.
 */
public final class GlideOptions extends com.bumptech.glide.request.RequestOptions {
    private static GlideOptions sharedOptions;

    /**
     * Built once lazily and then shared; the check is not synchronized, so it assumes a single
     * calling thread.
     */
    public static GlideOptions defaultOptions() {
        if (sharedOptions == null) {
            sharedOptions = new GlideOptions().dontTransition().autoClone();
        }
        return sharedOptions;
    }

    /**
     * Every override below just calls the parent and casts the result; parent behaviour is
     * unchanged.
     */
    @Override
    public GlideOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    /**
     * Typed wrapper around the parent dontAnimate() call.
     */
    public GlideOptions dontTransition() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions decode(Class<?> damDecodeFormat) {
        return (GlideOptions) super.decode(damDecodeFormat);
    }

    @Override
    public GlideOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy damDiskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(damDiskCacheStrategy);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideOptions error(int damErrorRes) {
        return (GlideOptions) super.error(damErrorRes);
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public GlideOptions override(int damHeight, int damWidth) {
        return (GlideOptions) super.override(damHeight, damWidth);
    }

    @Override
    public GlideOptions placeholder(int damPlaceholderRes) {
        return (GlideOptions) super.placeholder(damPlaceholderRes);
    }

    @Override
    public GlideOptions placeholder(Drawable damPlaceholderDrawable) {
        return (GlideOptions) super.placeholder(damPlaceholderDrawable);
    }

    @Override
    public GlideOptions priority(com.bumptech.glide.Priority damPriority) {
        return (GlideOptions) super.priority(damPriority);
    }

    @Override
    public <Y> GlideOptions set(com.bumptech.glide.load.Option<Y> damOption, Y damValue) {
        return (GlideOptions) super.set(damOption, damValue);
    }

    @Override
    public GlideOptions signature(com.bumptech.glide.load.Key damKey) {
        return (GlideOptions) super.signature(damKey);
    }

    @Override
    public GlideOptions sizeMultiplier(float damSizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(damSizeMultiplier);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean damSkipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(damSkipMemoryCache);
    }

    @Override
    public GlideOptions theme(Resources.Theme damTheme) {
        return (GlideOptions) super.theme(damTheme);
    }

    @Override
    public GlideOptions transform(Transformation<Bitmap> damTransformation) {
        return (GlideOptions) super.transform(damTransformation);
    }

    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean damIsTransformationRequired) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(damIsTransformationRequired);
    }

}
