/*
 * Turns a click at a position in an AdapterView into the element of values at that position and
 * passes it to the callback. Selection callbacks are accepted but ignored, so only clicks reach
 * the callback.
 */
package spinner;

import android.view.View;
import android.widget.AdapterView;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Listener for an {@link AdapterView} which invokes the provided callback
 * when an item has been clicked.
 */
public final class ItemSelectListener<T> implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

    private final List<T> values;
    private final Function1<T, Unit> onItemSelected;

    public ItemSelectListener(List<? extends T> values, Function1<? super T, Unit> onItemSelected) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "values");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemSelected, "onItemSelected");

        // The casts hold because values is only read, and the callback only receives elements
        // taken from it.
        this.values = (List<T>) values;
        this.onItemSelected = (Function1<T, Unit>) onItemSelected;
    }

    @Override
    public void onItemClick(@Nullable AdapterView<?> parent, @Nullable View view, int position, long id) {
        // Position must index into values, or get throws IndexOutOfBoundsException. The list must
        // therefore match the adapter's items in the same order.
        T value = values.get(position);
        onItemSelected.invoke(value);
    }

    //region OnItemSelectedListener callbacks
    @Override
    public void onItemSelected(@Nullable AdapterView<?> parent, @Nullable View view, int position, long id) {
        // intentionally left blank
    }

    @Override
    public void onNothingSelected(@Nullable AdapterView<?> parent) {
        // intentionally left blank
    }
    //endregion
}
