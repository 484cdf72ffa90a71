/*
 * Function object that maps a fragment to its parent fragment and can be used wherever a Kotlin
 * one-argument function is expected. The shared INSTANCE avoids an allocation per use.
 */
package eu.syrelio.common.extensions;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Maps a fragment to its parent fragment.
 */
public final class ParentFragmentFunction extends Lambda<Fragment> implements Function1<Fragment, Fragment> {

    public static final ParentFragmentFunction INSTANCE = new ParentFragmentFunction();

    public ParentFragmentFunction() {
        super(1);
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public final Fragment invoke(Fragment it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // Null when the fragment has no parent fragment, for example one added directly to an
        // activity.
        return it.getParentFragment();
    }
}
