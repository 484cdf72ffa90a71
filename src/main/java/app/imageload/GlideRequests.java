package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.l_2;
import com.bumptech.glide.manager.j_2;
import com.bumptech.glide.manager.o_2;

/**
 * Request manager that hands out GlideRequest builders and keeps options as GlideOptions.
 */
public class GlideRequests extends l_2 {
    public GlideRequests(com.bumptech.glide.c_2 glide, j_2 lifecycle, o_2 treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    @Override
    protected void D(r3.g_2 options) {
        // Options of another type are copied into a new GlideOptions so later typed calls on them
        // work.
        if (options instanceof GlideOptions) {
            super.D(options);
        } else {
            super.D(new GlideOptions().a(options));
        }
    }

    @Override
    public GlideRequests l(r3.f_2<Object> requestListener) {
        return (GlideRequests) super.l(requestListener);
    }

    /**
     * Creating GlideRequest here is what makes the casts in the other overrides hold.
     */
    @Override
    public <ResourceType> GlideRequest<ResourceType> m(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequest<Bitmap> n() {
        return (GlideRequest<Bitmap>) super.n();
    }

    @Override
    public GlideRequest<Drawable> o() {
        return (GlideRequest<Drawable>) super.o();
    }

    @Override
    public GlideRequest<Drawable> u(Drawable damBitmap) {
        return (GlideRequest<Drawable>) super.u(damBitmap);
    }

    @Override
    public GlideRequest<Drawable> v(Uri damUri) {
        return (GlideRequest<Drawable>) super.v(damUri);
    }

    @Override
    public GlideRequest<Drawable> w(Integer damResourceId) {
        return (GlideRequest<Drawable>) super.w(damResourceId);
    }

    @Override
    public GlideRequest<Drawable> x(Object damModel) {
        return (GlideRequest<Drawable>) super.x(damModel);
    }

    @Override
    public GlideRequest<Drawable> y(String damUrl) {
        return (GlideRequest<Drawable>) super.y(damUrl);
    }


}
