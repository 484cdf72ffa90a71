/*
 * Turns a Resource of CriteriaModel into list rows: on success a header plus one row per rating
 * criterion, otherwise a single loading, error or empty row. The state lives in criteriaDelegate
 * and is read and written through getCriteria and setCriteria, with delegatedProperties[0] naming
 * the property. User actions leave through the two callbacks: a rating change reports the
 * criterion id and the new value, and the error row's retry action calls onRetryClicked.
 */
package eu.syrelio.features.maps.rating;

import com.airbnb.epoxy.EpoxyController;

import eu.syrelio.api.model.order.CriteriaRating;
import eu.syrelio.api.model.order.RatingCriteria;
import eu.syrelio.features.maps.order.target.ClickableLayoutModel;
import eu.syrelio.features.maps.order.target.RetryModel;
import eu.syrelio.forms.ModelPropertyDelegate;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.resource.Resource;

import res.Layouts;
import res.Strings;

import text.Text;

public final class RateOrderController extends EpoxyController {

    /**
     * Starts as Empty, so a build before any setCriteria call shows the empty layout.
     */
    private final ModelPropertyDelegate<Resource<CriteriaModel>> criteriaDelegate = new ModelPropertyDelegate<>(new Resource.Empty<>());
    private final Function2<String, Float, Unit> onRatingChanged;
    private final Function0<Unit> onRetryClicked;

    public RateOrderController(Function2<? super String, ? super Float, Unit> onRatingChanged, Function0<Unit> onRetryClicked) {
        // The wildcard type is narrowed so the field can be invoked directly with a criterion id
        // and a Float.
        this.onRatingChanged = (Function2<String, Float, Unit>) onRatingChanged;
        this.onRetryClicked = onRetryClicked;
    }

    @Override
    protected void buildModels() {
        // Only one branch runs per build, so the error and empty rows can share the id "empty"
        // without both being added.
        final Resource<CriteriaModel> criteria = getCriteria();
        if (criteria instanceof Resource.Success) {
            showCriteria(((Resource.Success<CriteriaModel>) criteria).getValue());

        } else if (criteria instanceof Resource.Loading) {
            new ClickableLayoutModel(Layouts.ratingLoading)
                    .id("loading")
                    .addTo(this);

        } else if (criteria instanceof Resource.Error) {
            // A local class, so the listener can reach the controller's onRetryClicked without a
            // separate top-level type.
            class RetryClickListener extends Lambda<Unit> implements Function0<Unit> {
                RetryClickListener() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    retry();
                    return Unit.INSTANCE;
                }

                public final void retry() {
                    onRetryClicked.invoke();
                }
            }

            new RetryModel(Layouts.ratingError, new RetryClickListener())
                    .id("empty")
                    .addTo(this);

        } else if (criteria instanceof Resource.Empty) {
            new ClickableLayoutModel(Layouts.ratingEmpty)
                    .id("empty")
                    .addTo(this);
        }
    }

    public final Resource<CriteriaModel> getCriteria() {
        return criteriaDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setCriteria(Resource<CriteriaModel> value) {
        criteriaDelegate.setValue(this, delegatedProperties[0], value);
    }

    private void showCriteria(CriteriaModel model) {
        final List<RatingCriteria> ratingCriteria = model.getOptionRating().getRatingCriteriaList();
        final Map<String, CriteriaRating> values = model.getValues();

        // With no destination the plain title is used with no format arguments; otherwise the
        // destination is passed as the argument of the title-with-destination string.
        final Text title = model.getDestination() == null ? new Text.ResText(Strings.ratingTitle, new Object[0]) : new Text.ResText(Strings.ratingTitleWithDestination, model.getDestination());
        new RatingHeaderModel(title, model.getDateTime())
                .id("header")
                .addTo(this);

        // Rows follow the order of the option rating's criteria list, and each row id is built
        // from that criterion's id.
        for (RatingCriteria criteria : ratingCriteria) {
            class RatingChangeListener extends Lambda<Unit> implements Function1<Float, Unit> {
                RatingChangeListener() {
                    super(1);
                }

                @Override
                public Unit invoke(Float value) {
                    rate(value.floatValue());
                    return Unit.INSTANCE;
                }

                /**
                 * Each listener instance captures the loop's current criterion, so every row
                 * reports its own id.
                 */
                public final void rate(float value) {
                    onRatingChanged.invoke(criteria.getId(), value);
                }
            }

            // values.get yields null for a criterion with no stored rating, and that null is
            // handed to the row model.
            new RatingCriteriaModel(criteria, values.get(criteria.getId()), new RatingChangeListener())
                    .id("criteria", criteria.getId())
                    .addTo(this);
        }
    }

    static final KProperty<?>[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(RateOrderController.class, "criteria", "getCriteria()Leu/syrelio/repository/Resource;", 0))};
}
