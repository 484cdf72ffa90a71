package eu.syrelio.common.extensions;

import androidx.fragment.app.Fragment;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Maps a fragment to its parent fragment.
 */
public final class ParentFragmentFunction extends m_2<Fragment> implements l_2<Fragment, Fragment> {

    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final ParentFragmentFunction INSTANCE = new ParentFragmentFunction();

    public ParentFragmentFunction() {
        super(1);
    }

    @Override
    @io.a_2
    public final Fragment h(Fragment it) {
        xm.l_2.f(it, "it");
        // Returns null for a fragment attached directly to an activity.
        return it.getParentFragment();
    }
}
