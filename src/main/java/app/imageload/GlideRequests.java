/*
 * A RequestManager subclass that produces GlideRequest builders and keeps its default options as
 * GlideOptions. as() is the only place this class creates a builder. The asBitmap, asDrawable and
 * load overrides cast the parent's result to GlideRequest, and those casts hold as long as the
 * parent builds its builders through as().
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequests extends RequestManager {
    public GlideRequests(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options that are not already GlideOptions are copied into a new GlideOptions through
        // apply, so the stored defaults have the subclass type. For example, a plain
        // RequestOptions with a placeholder becomes a GlideOptions with the same placeholder.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }

    @Override
    public GlideRequests addDefaultRequestListener(com.bumptech.glide.request.RequestListener<Object> requestListener) {
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // glide and context are fields inherited from RequestManager; passing this makes the
        // manager the builder's owner.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    public GlideRequest<Drawable> load(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @Override
    public GlideRequest<Drawable> load(String url) {
        return (GlideRequest<Drawable>) super.load(url);
    }


}
