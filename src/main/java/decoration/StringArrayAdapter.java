/*
 * Shows any objects in an ArrayAdapter, inflating the array-item layout and putting each object's
 * toString into its text view.
 */
package decoration;

import android.content.Context;
import android.widget.ArrayAdapter;

import app.res.IdResources;
import app.res.LayoutResources;

public class StringArrayAdapter extends ArrayAdapter<Object> {

    public StringArrayAdapter(Context context, Object[] objects) {
        super(context, LayoutResources.arrayItem, IdResources.arrayItemText, objects);
    }
}
