/*
 * Shows a product's phone numbers as a vertical list and opens the dialer when one is tapped.
 * setProduct converts the product's PhoneData into TitledPhoneNumber entries and hands them to a
 * PhoneNumberController, whose adapter backs the inflated RecyclerView. A tap travels from the
 * controller through NumberClickHandler to the static callNumber, which calls the private
 * startDialer on the view that owns the controller.
 */
package eu.syrelio.features.maps.order.callonly;

import app.binding.RecyclerIncludeBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;
import com.google.firebase.ktx.Firebase;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.CollectionsKt;
import text.Text;
import phone.TitledPhoneNumber;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.api.model.order.PhoneData;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.common.DialIntents;
import eu.syrelio.common.PhoneNumber;
import eu.syrelio.forms.Dimension;
import eu.syrelio.forms.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public final class CallOnlyView extends LinearLayout {
    private final RecyclerIncludeBinding binding;
    private final PhoneNumberController phoneNumberController;
    @Nullable
    private Product product;

    /**
     * Divider decoration with zero-sized insets that leaves out the divider after the last item.
     */
    public static final class DividerDecoration extends DividerItemDecoration {
        public DividerDecoration(Context context) {
            super(context, Dimension.ZeroDimension.INSTANCE, Dimension.ZeroDimension.INSTANCE);
            Intrinsics.checkNotNullParameter(context, "context");
        }

        @Override
        protected boolean shouldDrawDivider(RecyclerView parent, View child, @Nullable View view) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(child, "child");
            RecyclerView.Adapter adapter = parent.getAdapter();
            int itemCount = adapter != null ? adapter.getItemCount() : 0;
            // Draws a divider below every row except the last adapter position. With 3 items,
            // positions 0 and 1 give 1<3 and 2<3 and get a divider, while position 2 gives 3<3 and
            // gets none. With no adapter the count is 0, so nothing is drawn.
            return parent.getChildViewHolder(child).getAdapterPosition() + 1 < itemCount;
        }
    }

    public CallOnlyView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // The controller must exist before its adapter is attached below, and the click handler
        // keeps this view as its receiver.
        this.phoneNumberController = new PhoneNumberController(new NumberClickHandler(this));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
        RecyclerIncludeBinding bind = RecyclerIncludeBinding.inflateInto(inflater, this);
        this.binding = bind;

        setOrientation(VERTICAL);
        DividerDecoration divider = new DividerDecoration(context);
        bind.recyclerView.addItemDecoration(divider);
        bind.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        bind.recyclerView.setAdapter(this.phoneNumberController.getAdapter());
    }

    /**
     * Static bridge that lets NumberClickHandler, in the same package, reach the private
     * startDialer.
     */
    public static final void callNumber(CallOnlyView view, String number) {
        view.startDialer(number);
    }

    private final void startDialer(String number) {
        Intent intent = DialIntents.INSTANCE.dialIntent(number);
        getContext().startActivity(intent);
    }

    @Nullable
    public final Product getProduct() {
        return this.product;
    }

    /**
     * Setting a product always replaces the whole phone list. A null product, or a product whose
     * phone data is null, clears the list to empty.
     */
    public final void setProduct(@Nullable Product value) {
        this.product = value;
        PhoneNumberController phoneNumberController = this.phoneNumberController;
        List<TitledPhoneNumber> phoneNumbers = null;
        if (value != null) {
            List<PhoneData> phoneData = value.getPhoneData();
            if (phoneData != null) {
                ArrayList<TitledPhoneNumber> destination = new ArrayList<>();
                for (PhoneData it : phoneData) {
                    String number = PhoneNumber.Companion.normalize(it.getNumber());
                    TitledPhoneNumber titledPhoneNumber;
                    // A number that normalizes to null is reported to Crashlytics as a non-fatal
                    // exception and skipped, so only normalized numbers become rows. For example,
                    // three entries with one such number yield two rows.
                    if (number == null) {
                        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE)
                                .recordException(new IllegalStateException("Backend sent a blank phone number! Ignoring it, but this shouldn't happen!"));
                        titledPhoneNumber = null;
                    } else {
                        titledPhoneNumber = TitledPhoneNumber.create(new Text.RawText(it.getTitle()), number);
                    }
                    if (titledPhoneNumber != null) {
                        destination.add(titledPhoneNumber);
                    }
                }
                phoneNumbers = destination;
            }
        }
        phoneNumberController.setPhoneNumbers(phoneNumbers == null ? CollectionsKt.emptyList() : phoneNumbers);
    }
}
