/*
 * A RequestOptions subclass whose overrides call the parent and cast the result back to
 * GlideOptions, so chained option calls keep this type. Each cast holds only while the parent
 * returns this instance or a clone of it. defaultOptions hands out one shared instance with
 * animations disabled and autoClone set, so a later change to it is made on a clone instead of on
 * the shared object. GlideRequests.setRequestOptions uses apply to turn plain RequestOptions into
 * this type.
 */
package app.imageload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideOptions extends com.bumptech.glide.request.RequestOptions {
    private static GlideOptions sharedOptions;

    public static GlideOptions defaultOptions() {
        // Built on the first call and returned as the same object afterwards. dontTransition runs
        // before autoClone so its change lands on this instance; a change made after autoClone
        // would go to a clone.
        if (sharedOptions == null) {
            sharedOptions = new GlideOptions().dontTransition().autoClone();
        }
        return sharedOptions;
    }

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
        // The parent's clone keeps the runtime class, so the copy can be cast to GlideOptions.
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public GlideOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideOptions error(int errorRes) {
        return (GlideOptions) super.error(errorRes);
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    /**
     * The optional transforms skip resource types that have no matching transformation instead of
     * throwing.
     */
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
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions placeholder(int placeholderRes) {
        return (GlideOptions) super.placeholder(placeholderRes);
    }

    @Override
    public GlideOptions placeholder(Drawable placeholderDrawable) {
        return (GlideOptions) super.placeholder(placeholderDrawable);
    }

    @Override
    public GlideOptions priority(com.bumptech.glide.Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
        // Y ties the value to the option's declared type, so a mismatched option and value pair
        // fails to compile.
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions signature(com.bumptech.glide.load.Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        // Glide rejects multipliers outside 0 to 1 with an IllegalArgumentException. For example,
        // 0.5 with a 48 by 48 target loads at 24 by 24.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    public GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

}
