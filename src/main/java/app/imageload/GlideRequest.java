package app.imageload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Request builder subclass whose overrides only narrow return types so chains stay GlideRequest.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private; instances are made by GlideRequests.as.
     */
    GlideRequest(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each override calls the parent and casts; the cast holds because the parent returns this
     * builder or a copy of it.
     */
    @Override
    public GlideRequest<TranscodeType> placeholder(int damPlaceholderId) {
        return (GlideRequest<TranscodeType>) super.placeholder(damPlaceholderId);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(Drawable damPlaceholder) {
        return (GlideRequest<TranscodeType>) super.placeholder(damPlaceholder);
    }

    @Override
    public GlideRequest<TranscodeType> priority(com.bumptech.glide.Priority damPriority) {
        return (GlideRequest<TranscodeType>) super.priority(damPriority);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> set(com.bumptech.glide.load.Option<Y> damOption,
            Y damValue) {
        return (GlideRequest<TranscodeType>) super.set(damOption, damValue);
    }

    @Override
    public GlideRequest<TranscodeType> signature(com.bumptech.glide.load.Key damKey) {
        return (GlideRequest<TranscodeType>) super.signature(damKey);
    }

    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float damSizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(damSizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean damSkipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(damSkipMemoryCache);
    }

    @Override
    public GlideRequest<TranscodeType> theme(Resources.Theme damTheme) {
        return (GlideRequest<TranscodeType>) super.theme(damTheme);
    }

    @Override
    public GlideRequest<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> damTransformation) {
        return (GlideRequest<TranscodeType>) super.transform(damTransformation);
    }

    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean damIsTransformationRequired) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(damIsTransformationRequired);
    }

    @Override
    public GlideRequest<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    @Override
    public GlideRequest<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> damRequest) {
        return (GlideRequest<TranscodeType>) super.apply(damRequest);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @Override
    public GlideRequest<TranscodeType> decode(Class<?> damDecodeFormat) {
        return (GlideRequest<TranscodeType>) super.decode(damDecodeFormat);
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy damDiskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(damDiskCacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy damDownsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.downsample(damDownsampleStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> error(int damErrorRes) {
        return (GlideRequest<TranscodeType>) super.error(damErrorRes);
    }

    /**
     * Typed wrapper around the parent fitCenter() call.
     */
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> format(com.bumptech.glide.load.DecodeFormat damFormat) {
        return (GlideRequest<TranscodeType>) super.format(damFormat);
    }

    @Override
    public GlideRequest<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> load(Drawable damDrawable) {
        return (GlideRequest<TranscodeType>) super.load(damDrawable);
    }

    @Override
    public GlideRequest<TranscodeType> load(Uri damUri) {
        return (GlideRequest<TranscodeType>) super.load(damUri);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer damResourceId) {
        return (GlideRequest<TranscodeType>) super.load(damResourceId);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object damModel) {
        return (GlideRequest<TranscodeType>) super.load(damModel);
    }

    @Override
    public GlideRequest<TranscodeType> load(String damString) {
        return (GlideRequest<TranscodeType>) super.load(damString);
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> override(int damOverrideWidth, int damOverrideHeight) {
        return (GlideRequest<TranscodeType>) super.override(damOverrideWidth, damOverrideHeight);
    }


}
