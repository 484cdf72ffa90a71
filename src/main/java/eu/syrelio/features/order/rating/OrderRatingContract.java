/*
 * Declares the view and presenter roles of the order rating screen. The presenter takes the
 * criteria list, records per-criterion ratings and sends them. The view is called back to add
 * criteria rows and to report a missing rating, an error or the finished patch.
 */
package eu.syrelio.features.order.rating;

import androidx.annotation.Nullable;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.RatingCriteria;
import eu.syrelio.api.model.options.optionmodels.OptionSyvaNo;
import eu.syrelio.api.model.order.RatingDataItem;

import java.util.List;

public interface OrderRatingContract {

    interface View {
        void addCriteria(final RatingCriteria criteria, final int pos);
        void showRatingMissing(@Nullable final RatingCriteria mMissingRatingCriteria);
        void showRatingError(final BackendError backendError);
        void showRatingFinished(final OrderPatch patchData);
    }

    interface Presenter {
        void setupCriteria(final List<RatingCriteria> criteriaList);
        void storeRating(final String criteriaId, final int rating, @Nullable final String reasonId, @Nullable final String reasonText);
        RatingDataItem getRatingDataItem(final String criteriaId);
        void sendRating();
        void setupSyvaNoData(final @Nullable OptionSyvaNo syvaNoData);
    }

}
