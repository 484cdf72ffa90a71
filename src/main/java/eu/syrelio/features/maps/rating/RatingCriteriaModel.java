/*
 * Epoxy model that binds one criterion into the ratingCard layout through a holder keeping its
 * view binding; equality covers only the criterion and its stored value, so Epoxy rebinds a row
 * when either changes.
 */
package eu.syrelio.features.maps.rating;

import android.view.View;

import app.binding.RatingCardBinding;
import app.res.LayoutResources;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import eu.syrelio.api.model.order.CriteriaRating;
import eu.syrelio.api.model.order.RatingCriteria;

import org.jetbrains.annotations.Nullable;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One rating criterion: its icon and title with a star bar; a changed rating goes to the listener.
 */
public final class RatingCriteriaModel extends EpoxyModelWithHolder<RatingCriteriaModel.RatingCriteriaHolder> {
    private final RatingCriteria criteria;
    @Nullable private final CriteriaRating value;
    /**
     * Left out of equals and hashCode, so a new lambda alone causes no rebind and the bar keeps
     * the listener from the last bind.
     */
    private final Function1<Float, Unit> listener;

    public RatingCriteriaModel(RatingCriteria criteria, @Nullable CriteriaRating value, Function1<Float, Unit> listener) {
        this.criteria = criteria;
        this.value = value;
        this.listener = listener;
    }

    @Override
    public void bind(RatingCriteriaHolder holder) {
        super.bind(holder);
        final RatingCardBinding binding = holder.binding;
        binding.titleView.setText(criteria.getTitle());
        binding.photoView.loadImage(criteria.getIcon());
        // Cleared before setRating so that writing the stored value doesn't reach a listener
        // installed by an earlier bind of this recycled view.
        binding.ratingBar.setOnRatingBarChangeListener(null);
        binding.ratingBar.setRating(value != null ? value.getRating() : 0);
        binding.ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            // Only changes made by the user are forwarded, so the rating set above never echoes
            // back.
            if (fromUser) {
                listener.invoke(rating);
            }
        });
    }

    @Override
    protected RatingCriteriaHolder createNewHolder(android.view.ViewParent parent) {
        return new RatingCriteriaHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutResources.ratingCard;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof RatingCriteriaModel)) return false;
        RatingCriteriaModel model = (RatingCriteriaModel) other;
        return criteria.equals(model.criteria) && Objects.equals(value, model.value);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with a null value adding 0, so models equal under
        // Objects.equals also hash alike.
        return criteria.hashCode() * 31 + (value != null ? value.hashCode() : 0);
    }

    public static final class RatingCriteriaHolder extends EpoxyHolder {
        private RatingCardBinding binding;

        @Override
        protected void bindView(View itemView) {
            this.binding = RatingCardBinding.bind(itemView);
        }
    }
}
