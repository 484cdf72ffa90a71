/*
 * Drives the map header between a collapsed look and a full-screen look from a FullScreenStatus
 * progress treated as 0 to 1. Each applyStatus call blends the icon and reservations backgrounds
 * toward the status color and scales their elevation down. It also blends the icon and
 * notification foreground from the original text color toward a tint, and fades the notification
 * in only at exactly 1. An unset status color falls back to the default header color, and an unset
 * tint falls back to whichever theme text color contrasts more with that background. The onUpdate
 * callback receives the progress last.
 */
package eu.syrelio.features.maps;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import eu.syrelio.common.ContrastColors;
import eu.syrelio.customviews.TransparentToolbar;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.res.AppColors;
import app.res.IdResources;

public final class MapHeaderStyler {
    /**
     * Each entry holds a view, its elevation at construction and its mutated background. mutate
     * keeps the tint from reaching other drawables that share the same state.
     */
    private final List<Triple<View, Float, Drawable>> animatedViews;
    private int currentColor;
    private int currentTint;
    private final int defaultIconColor;
    private final ImageView iconView;
    private final int originalTextColor;
    private final int primaryInverseTextColor;
    private final int primaryTextColor;
    private final TextView notificationView;
    private final Function1<Float, Unit> onUpdate;
    private final TypedValue typedValue;
    private final TransparentToolbar toolbar;

    public MapHeaderStyler(MapsActivity activity, View reservations, TextView notification, TransparentToolbar toolbar, Function1<? super Float, Unit> onUpdate) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(reservations, "reservations");
        Intrinsics.checkNotNullParameter(notification, "notification");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(onUpdate, "onUpdate");
        this.notificationView = notification;
        this.toolbar = toolbar;
        this.onUpdate = (Function1<Float, Unit>) onUpdate;
        this.typedValue = new TypedValue();
        View icon = ActivityCompat.requireViewById(activity, IdResources.headerIcon);
        Intrinsics.checkNotNullExpressionValue(icon, "requireViewById(...)");
        ImageView imageView = (ImageView) icon;
        this.iconView = imageView;
        Iterable<View> views = CollectionsKt.listOf(new View[]{imageView, reservations});
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(views, 10));
        for (View view : views) {
            arrayList.add(new Triple<>(view, Float.valueOf(view.getElevation()), view.getBackground().mutate()));
        }
        this.animatedViews = (List) arrayList;
        TypedValue typedValue = this.typedValue;
        // The shared TypedValue is overwritten by each resolve, so its resource id is read right
        // after each call.
        activity.getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
        this.primaryTextColor = ContextCompat.getColor(activity, typedValue.resourceId);
        TypedValue typedValue2 = this.typedValue;
        activity.getTheme().resolveAttribute(android.R.attr.textColorPrimaryInverse, typedValue2, true);
        this.primaryInverseTextColor = ContextCompat.getColor(activity, typedValue2.resourceId);
        // 16777215 (0xFFFFFF) marks a color that is not set
        this.currentTint = 16777215;
        this.originalTextColor = notification.getCurrentTextColor();
        this.defaultIconColor = ContextCompat.getColor(activity, AppColors.defaultHeaderColor);
        this.currentColor = this.defaultIconColor;
    }

    public final void applyStatus(FullScreenStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        float fraction = status.getProgress();
        int color = status.getStatusColor();
        int tintColor = status.getTextOnStatusColor();
        // The toolbar lets touches through while it is less than a fifth expanded, for example at
        // 0.1 but not at 0.2.
        this.toolbar.setAllowTouchThrough(((double) fraction) < 0.2d);
        if (color == 16777215) {
            color = this.defaultIconColor;
        }
        this.currentColor = color;
        if (tintColor == 16777215) {
            // The fallback tint is chosen against the color resolved just above, so these two
            // steps must stay in this order.
            tintColor = ContrastColors.INSTANCE.pickMoreContrasting(this.currentColor, this.primaryTextColor, this.primaryInverseTextColor);
        }
        this.currentTint = tintColor;
        // At fraction 0 backgrounds are white, and at 1 they take the status color.
        int backgroundTint = ColorUtils.blendARGB(Color.WHITE, this.currentColor, fraction);
        for (Triple<View, Float, Drawable> triple : this.animatedViews) {
            View view = triple.component1();
            float elevation = triple.component2().floatValue();
            Drawable background = triple.component3();
            if (elevation > 0.0f) {
                // Elevation scales linearly from the recorded value to zero; a recorded 8 gives 4
                // at fraction 0.5. Views recorded with no elevation are left untouched.
                view.setElevation((1 - fraction) * elevation);
            }
            DrawableCompat.setTint(background, backgroundTint);
        }
        // The same color tints the icon through SRC_IN, so only the icon's shape takes that color.
        int foregroundColor = ColorUtils.blendARGB(this.originalTextColor, this.currentTint, fraction);
        this.iconView.setColorFilter(foregroundColor, PorterDuff.Mode.SRC_IN);
        this.notificationView.setTextColor(foregroundColor);
        boolean fullyExpanded = fraction == 1.0f;
        // The tag remembers the last visibility, so the fade starts only when full expansion is
        // entered or left, not on every progress step.
        if (!Intrinsics.areEqual(this.notificationView.getTag(), Boolean.valueOf(fullyExpanded))) {
            this.notificationView.setTag(Boolean.valueOf(fullyExpanded));
            ViewFader.instance.animateVisibility(this.notificationView, fullyExpanded);
        }
        // Called after all views have been updated.
        this.onUpdate.invoke(Float.valueOf(fraction));
    }

    /**
     * Source of the FullScreenStatus values that applyStatus takes.
     */
    public interface StatusSource {
        Observable<FullScreenStatus> observeStatus();
    }
}
