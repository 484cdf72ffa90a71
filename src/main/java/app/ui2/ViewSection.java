package app.ui2;

import android.view.ViewGroup;

/**
 * A section of UI that attaches into a parent and later frees what it holds.
 */
public abstract class ViewSection {
    public abstract void bind(ViewGroup parent);

    public abstract void release();
}
