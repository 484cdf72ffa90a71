/*
 * Base for order-screen fragments that need to reach the enclosing OrderFragment by walking up the
 * parent-fragment chain.
 */
package eu.syrelio.features.maps.order;

import androidx.fragment.app.Fragment;

import eu.syrelio.features.maps.MapBaseFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class OrderPartFragment extends MapBaseFragment {

  /**
   * Returns the fragment itself if it is an OrderFragment, otherwise recurses into its parent.
   * Reaching a fragment without a parent throws IllegalStateException.
   */
  protected final OrderFragment findOrderFragment(Fragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    OrderFragment orderFragment;
    if (fragment instanceof OrderFragment) {
      orderFragment = (OrderFragment) fragment;
    } else {
      Fragment parent = fragment.getParentFragment();
      if (parent == null) {
        throw new IllegalStateException("no order fragment found");
      } else {
        orderFragment = findOrderFragment(parent);
      }
    }

    return orderFragment;
  }

  /**
   * Bit 1 of mask means the fragment argument was omitted, so the search starts from the receiver
   * itself. A non-null marker is rejected.
   */
  public static OrderFragment findOrderFragment$default(OrderPartFragment receiver, Fragment fragment, int mask, Object marker) {
    if (marker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findOrderFragment");
    } else {
      if ((mask & 1) != 0) {
        fragment = receiver;
      }

      return receiver.findOrderFragment(fragment);
    }
  }
}
