package app.ui2;

import android.view.ViewGroup;

/**
 * A section of UI that attaches into a parent and later refreshes what it shows.
 */
public abstract class ViewSection {
    public abstract void bind(ViewGroup parent);

    public abstract void refresh();
}
