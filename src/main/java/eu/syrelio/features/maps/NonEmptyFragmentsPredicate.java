/*
 * A function telling whether a fragment list has at least one element. It returns false for an
 * empty list and throws NullPointerException for null, since isEmpty is called directly; it tests
 * the condition FirstFragmentSelector needs.
 */
package eu.syrelio.features.maps;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NonEmptyFragmentsPredicate extends Lambda<Boolean> implements Function1<List<? extends UserMapFragment>, Boolean> {

  public static final NonEmptyFragmentsPredicate INSTANCE = new NonEmptyFragmentsPredicate();

  public final Boolean hasFragments(List<? extends UserMapFragment> fragments) {
    return !fragments.isEmpty();
  }

  @Override
  public Boolean invoke(List<? extends UserMapFragment> fragments) {
    return hasFragments(fragments);
  }

  NonEmptyFragmentsPredicate() {
    super(1);
  }
}
