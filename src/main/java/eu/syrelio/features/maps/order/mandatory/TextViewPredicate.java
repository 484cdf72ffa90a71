/*
 * Stateless singleton predicate that is true only for TextView instances. SchedulePickerView uses
 * it to choose which picker children get horizontal padding.
 */
package eu.syrelio.features.maps.order.mandatory;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TextViewPredicate extends Lambda<Boolean> implements Function1<View, Boolean> {
    public static final TextViewPredicate INSTANCE = new TextViewPredicate();

    public final Boolean invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof TextView;
    }

    TextViewPredicate() {
        super(1);
    }
}
