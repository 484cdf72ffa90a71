package eu.syrelio.customviews.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import b3.a_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;

import eu.syrelio.common.ResourceIdResolver;

import r3.f_2;

import s3.h_2;

public class TaxiImageView extends AppCompatImageView {

    private ResourceIdResolver resourceResolver;

    private f_2<Drawable> imageLoadingListener;

    private f_2<Drawable> glideListener = new f_2<Drawable>() {
        @Override
        public boolean a(GlideException e, Object model, h_2<Drawable> target, boolean isFirstResource) {
            // With no listener set, returns false so Glide handles the failure itself.
            return imageLoadingListener != null && imageLoadingListener.a(e, model, target, isFirstResource);
        }

        @Override
        public boolean b(Drawable resource, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
            return imageLoadingListener != null && imageLoadingListener.b(resource, model, target, dataSource, isFirstResource);
        }
    };

    public TaxiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resourceResolver = new ResourceIdResolver(context);
    }

    private boolean isHttpUrl(String imageSource) {
        // A plain prefix check, so both http and https sources load remotely; anything else is
        // taken as a drawable name.
        return imageSource.startsWith("http");
    }

    private void setImageFromResource(String imageSource) {
        int drawableId = resourceResolver.getDrawableId(imageSource);
        // Zero means the name matched no drawable, so the view is hidden instead of showing a
        // stale image.
        if (drawableId == 0) {
            setVisibility(GONE);
        } else {
            setImageResource(drawableId);
        }
    }

    private void loadRemoteImage(String imageSource) {
        // Skips loading when no context is available.
        if (getContext() != null) {
            Glide.with(getContext())
                .load(imageSource)
                .P0(glideListener)
                .into(this);
        }
    }

    public void setImageSource(String imageSource) {
        // Null or empty sources hide the view; any other value makes it visible again before
        // loading.
        if (TextUtils.isEmpty(imageSource)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        if (isHttpUrl(imageSource)) {
            loadRemoteImage(imageSource);
        } else {
            setImageFromResource(imageSource);
        }
    }

    public void setImageSourceWithFallback(String imageSource, int placeholderId) {
        setVisibility(VISIBLE);

        if (TextUtils.isEmpty(imageSource)) {
            setImageResource(placeholderId);
            return;
        }

        // The placeholder shows while a remote image loads and stays if loading fails.
        setImageResource(placeholderId);

        int drawableId = resourceResolver.getDrawableId(imageSource);
        if (drawableId == 0) {
           // Unresolved names go through setImageSource, which loads URLs remotely but hides the
           // view for unknown resource names, overriding the placeholder.
           setImageSource(imageSource);
        } else {
            setImageResource(drawableId);
        }
    }

    public void setImageLoadingListener(f_2<Drawable> imageLoadingListener) {
        this.imageLoadingListener = imageLoadingListener;
    }
}
