/*
 * Image view that shows either a remote image loaded with Glide or a bundled drawable looked up by
 * name. When neither is found, it hides itself or falls back to a placeholder. Sources starting
 * with "http" go to Glide, and other strings are resolved through ResourceIdResolver. Glide
 * callbacks pass through a fixed internal listener that forwards to an optional caller listener,
 * so a listener set after a load has started still receives its result.
 */
package eu.syrelio.customviews.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;

import eu.syrelio.common.ResourceIdResolver;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class TaxiImageView extends AppCompatImageView {

    private ResourceIdResolver resourceResolver;

    private RequestListener<Drawable> imageLoadingListener;

    /**
     * Reads imageLoadingListener at callback time; returning false when none is set leaves Glide
     * to its default handling.
     */
    private RequestListener<Drawable> glideListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return imageLoadingListener != null && imageLoadingListener.onLoadFailed(e, model, target, isFirstResource);
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return imageLoadingListener != null && imageLoadingListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
        }
    };

    public TaxiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resourceResolver = new ResourceIdResolver(context);
    }

    private boolean isHttpUrl(String imageSource) {
        // Matches both http and https, and any other source that begins with those letters.
        return imageSource.startsWith("http");
    }

    private void setImageFromResource(String imageSource) {
        // Cancels any pending Glide load into this view so that it cannot later replace the local
        // drawable.
        Glide.with(getContext()).clear(this);
        int drawableId = resourceResolver.getDrawableId(imageSource);
        // The resolver returns 0 for an unknown name; the view is then hidden rather than left
        // showing an old image.
        if (drawableId == 0) {
            setVisibility(GONE);
        } else {
            setImageResource(drawableId);
        }
    }

    private void loadRemoteImage(String imageSource) {
        if (getContext() != null) {
            Glide.with(getContext())
                .load(imageSource)
                .listener(glideListener)
                .into(this);
        }
    }

    public void loadImage(String imageSource) {
        // Null or empty sources hide the view.
        if (TextUtils.isEmpty(imageSource)) {
            setVisibility(GONE);
            return;
        }

        // Made visible first because an earlier call may have hidden it.
        setVisibility(VISIBLE);

        if (isHttpUrl(imageSource)) {
            loadRemoteImage(imageSource);
        } else {
            setImageFromResource(imageSource);
        }
    }

    public void loadImage(String imageSource, int placeholderId) {
        // Any in-flight load is cleared up front so it cannot overwrite the placeholder or the
        // drawable set below.
        Glide.with(getContext()).clear(this);
        setVisibility(VISIBLE);

        if (TextUtils.isEmpty(imageSource)) {
            // Unlike the one-argument overload, an empty source keeps the view visible with the
            // placeholder.
            setImageResource(placeholderId);
            return;
        }

        setImageResource(placeholderId);

        // Unlike loadImage(String), this overload resolves the resource name before it checks for
        // a URL.
        int drawableId = resourceResolver.getDrawableId(imageSource);
        if (drawableId == 0) {
           // URLs load remotely with the placeholder kept; other unresolved names go through
           // loadImage(String), which hides the view for unknown resource names, overriding the placeholder.
           if (isHttpUrl(imageSource)) {
               Glide.with(getContext())
                   .load(imageSource)
                   .placeholder(placeholderId)
                   .error(placeholderId)
                   .listener(glideListener)
                   .into(this);
           } else {
               loadImage(imageSource);
           }
        } else {
            setImageResource(drawableId);
        }
    }

    public void setImageLoadingListener(RequestListener<Drawable> imageLoadingListener) {
        this.imageLoadingListener = imageLoadingListener;
    }
}
