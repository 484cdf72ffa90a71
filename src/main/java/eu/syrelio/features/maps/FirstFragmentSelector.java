/*
 * A function that returns the first UserMapFragment of a list. Kotlin's first throws
 * NoSuchElementException on an empty list, and NonEmptyFragmentsPredicate tests exactly that
 * condition.
 */
package eu.syrelio.features.maps;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared Kotlin lambda that picks a fragment from a list via CollectionsKt.first.
 */
final class FirstFragmentSelector extends Lambda<UserMapFragment> implements Function1<List<? extends UserMapFragment>, UserMapFragment> {

  /**
   * The function holds no state, so one shared instance serves every caller.
   */
  public static final FirstFragmentSelector INSTANCE = new FirstFragmentSelector();

  public final UserMapFragment firstFragment(List<? extends UserMapFragment> fragments) {
    return CollectionsKt.first(fragments);
  }

  @Override
  public UserMapFragment invoke(List<? extends UserMapFragment> fragments) {
    return firstFragment(fragments);
  }

  /**
   * The super call declares an arity of 1, matching the single list argument.
   */
  FirstFragmentSelector() {
    super(1);
  }
}
