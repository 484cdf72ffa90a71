/*
 * Builds the rating screen's header row: the title goes into the second text view, and a short
 * localized date goes into the first, which is shown only under the rule in bind. The holder binds
 * the row's view in bindView, and bind reads that binding, so bind relies on bindView having run
 * first. Equality and hashing use the title and the date, which Epoxy compares when deciding
 * whether a row changed.
 */
package eu.syrelio.features.maps.rating;

import android.view.View;
import android.widget.TextView;

import app.binding.TwoTextBinding2;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import org.jetbrains.annotations.Nullable;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import kotlin.jvm.internal.Intrinsics;

import res.Layouts;

import text.Text;
import text.TextViewExtensionsKt;

public final class RatingHeaderModel extends EpoxyModelWithHolder<RatingHeaderModel.RatingHeaderHolder> {
    private final Text title;
    @Nullable private final LocalDateTime date;

    public RatingHeaderModel(Text title, @Nullable LocalDateTime date) {
        this.title = title;
        this.date = date;
    }

    @Override
    public void bind(RatingHeaderHolder holder) {
        super.bind(holder);

        final TwoTextBinding2 binding = holder.getBinding();

        final TextView title = binding.secondText;
        TextViewExtensionsKt.setTextFrom(title, this.title);

        // The date is only shown once it lies more than an hour in the past.
        View view = binding.firstText;
        // A null or recent date takes no space. The clock is read only at bind, so a date under an
        // hour old stays hidden until the row is bound again.
        view.setVisibility(date != null && date.isBefore(LocalDateTime.now().minusHours(1L)) ? View.VISIBLE : View.GONE);

        // The text is set even while the view is hidden, using the short localized date-time
        // style; a null date clears it.
        binding.firstText.setText(date != null ? date.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)) : null);
    }

    @Override
    protected RatingHeaderHolder createNewHolder(android.view.ViewParent parent) {
        return new RatingHeaderHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return Layouts.ratingHeader;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof RatingHeaderModel)) return false;

        RatingHeaderModel model = (RatingHeaderModel) other;

        // Comparing only the title and date lets Epoxy treat a rebuilt header with the same values
        // as unchanged.
        if (!Intrinsics.areEqual(title, model.title)) return false;
        if (!Intrinsics.areEqual(date, model.date)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The title is non-null and hashed directly, while a null date adds 0.
        int code = title.hashCode();
        code = code * 31;
        code = code + (date != null ? date.hashCode() : 0);
        return code;
    }

    @Override
    public String toString() {
        return "RatingHeaderModel(title=" + title + ", date=" + date + ")";
    }

    public static final class RatingHeaderHolder extends EpoxyHolder {
        /**
         * Null until bindView has run.
         */
        private TwoTextBinding2 binding;

        @Override
        protected void bindView(View itemView) {
            final TwoTextBinding2 bind = TwoTextBinding2.bind(itemView);
            this.binding = bind;
        }

        public final TwoTextBinding2 getBinding() {
            return this.binding;
        }
    }
}
