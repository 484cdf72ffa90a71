package spinner;

import android.view.View;
import android.widget.AdapterView;

import io.a_2;

import java.util.List;

import jm.u_2;

import wm.l_2;

/**
 * Listener for an {@link AdapterView} which invokes the provided callback
 * when an item has been clicked.
 */
public final class ItemSelectListener<T> implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

    private final List<T> values;
    private final l_2<T, u_2> onItemSelected;

    /**
     * The casts are safe in use because values are only read and the callback only receives T.
     */
    public ItemSelectListener(List<? extends T> values, l_2<? super T, u_2> onItemSelected) {
        xm.l_2.f(values, "values");
        xm.l_2.f(onItemSelected, "onItemSelected");

        this.values = (List<T>) values;
        this.onItemSelected = (l_2<T, u_2>) onItemSelected;
    }

    @Override
    public void onItemClick(@a_2 AdapterView<?> parent, @a_2 View view, int position, long id) {
        // The position indexes values directly, so the list must match the adapter's item order.
        T value = values.get(position);
        onItemSelected.h(value);
    }

    //region OnItemSelectedListener callbacks
    @Override
    public void onItemSelected(@a_2 AdapterView<?> parent, @a_2 View view, int position, long id) {
        // intentionally left blank
    }

    @Override
    public void onNothingSelected(@a_2 AdapterView<?> parent) {
        // intentionally left blank
    }
    //endregion
}
