/*
 * Removes payment methods flagged by isGooglepayBraintree() from orders and products and copies
 * everything else. mapOrder and mapProduct pass their option lists to mapOptions, which rebuilds
 * each list one element at a time. Most option types pass through unchanged. OptionMore is rebuilt
 * with its nested list mapped recursively, and OptionPayment is rebuilt with its method list run
 * through filterOutTypeH. Results are collected in new lists; the given lists are only read.
 */
package app.order.payment;

import eu.syrelio.api.model.order.OptionAddress;
import eu.syrelio.api.model.order.OptionAppRating;
import eu.syrelio.api.model.order.OptionBill;
import eu.syrelio.api.model.order.OptionCheckbox;
import eu.syrelio.api.model.order.OptionContact;
import eu.syrelio.api.model.order.OptionCostCenter;
import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionSyvaNo;
import eu.syrelio.api.model.order.OptionHelp;
import eu.syrelio.api.model.order.OptionInfoBox;
import eu.syrelio.api.model.order.OptionList;
import eu.syrelio.api.model.order.OptionListWithInput;
import eu.syrelio.api.model.order.OptionMore;
import eu.syrelio.api.model.order.OptionNotification;
import eu.syrelio.api.model.order.OptionPayNow;
import eu.syrelio.api.model.order.OptionPayment;
import eu.syrelio.api.model.order.OptionPriceInfo;
import eu.syrelio.api.model.order.OptionRating;
import eu.syrelio.api.model.order.OptionShare;
import eu.syrelio.api.model.order.OptionStation;
import eu.syrelio.api.model.order.OptionStationSchedule;
import eu.syrelio.api.model.order.OptionStorno;
import eu.syrelio.api.model.order.OptionTextField;
import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.api.model.order.ProductOptionDummy;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.NoWhenBranchMatchedException;

public final class OrderOptionsKt {
  /**
   * Keeps each method whose isGooglepayBraintree() is false, in input order; an empty input gives an empty
   * list.
   */
  public static final List<PaymentMethod> filterOutTypeH(Iterable<PaymentMethod> iterable) {
    Intrinsics.checkNotNullParameter(iterable, "<this>");
    ArrayList arrayList = new ArrayList();
    for (Object next : iterable) {
      // Example: methods [A (flag false), B (flag true), C (flag false)] give [A, C].
      if (!((PaymentMethod) next).isGooglepayBraintree()) {
        arrayList.add(next);
      }
    }
    return arrayList;
  }

  // Copies the options, filtering the payment methods of payment options (also inside "more" options).
  private static final List<ProductOption<?>> mapOptions(List<? extends ProductOption<?>> list) {
    // Presized to the input size because exactly one option is added for each input option, so the
    // output keeps the input's length and order.
    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
    for (ProductOption option : list) {
      boolean keepAsIs = false;
      // This chain ORs in one or two instanceof tests per step and ends with keepAsIs true for
      // every listed type and for ProductOptionDummy. Example: an OptionDate turns isSimpleOption
      // true at its test, and that true carries through every later step to keepAsIs. An
      // OptionPayment matches no test, so keepAsIs stays false.
      boolean isSimpleOption = (option instanceof OptionAddress) ? true : option instanceof OptionAppRating;
      if (isSimpleOption ? true : option instanceof OptionBill) {
        isSimpleOption = true;
      } else {
        isSimpleOption = option instanceof OptionCheckbox;
      }
      if (isSimpleOption ? true : option instanceof OptionContact) {
        isSimpleOption = true;
      } else {
        isSimpleOption = option instanceof OptionCostCenter;
      }
      if (isSimpleOption ? true : option instanceof OptionDate) {
        isSimpleOption = true;
      } else {
        isSimpleOption = option instanceof OptionSyvaNo;
      }
      if (isSimpleOption ? true : option instanceof OptionHelp) {
        isSimpleOption = true;
      } else {
        isSimpleOption = option instanceof OptionInfoBox;
      }
      if (isSimpleOption ? true : option instanceof OptionList) {
        isSimpleOption = true;
      } else {
        isSimpleOption = option instanceof OptionListWithInput;
      }
      if (isSimpleOption ? true : option instanceof OptionNotification) {
        isSimpleOption = true;
      } else {
        isSimpleOption = option instanceof OptionPayNow;
      }
      if (isSimpleOption ? true : option instanceof OptionPriceInfo) {
        isSimpleOption = true;
      } else {
        isSimpleOption = option instanceof OptionRating;
      }
      if (isSimpleOption ? true : option instanceof OptionShare) {
        isSimpleOption = true;
      } else {
        isSimpleOption = option instanceof OptionStation;
      }
      if (isSimpleOption ? true : option instanceof OptionStationSchedule) {
        isSimpleOption = true;
      } else {
        isSimpleOption = option instanceof OptionStorno;
      }
      // Only this last step writes keepAsIs instead of isSimpleOption, so a type added to the
      // pass-through set must join the chain before it or it falls through to the branches below.
      if (isSimpleOption ? true : option instanceof OptionTextField) {
        keepAsIs = true;
      } else {
        keepAsIs = option instanceof ProductOptionDummy;
      }
      if (!keepAsIs) {
        // OptionMore nests further options, so the filter recurses into them.
        if (option instanceof OptionMore) {
          OptionMore optionMore = (OptionMore) option;
          option = OrderCopiesKt.withMoreOptions(optionMore, mapOptions(optionMore.getMoreOptions()));
        } else if (option instanceof OptionPayment) {
          OptionPayment optionPayment = (OptionPayment) option;
          // Only the payment method list is replaced; all other fields of the option are kept.
          option = OrderCopiesKt.withPaymentMethods(optionPayment, filterOutTypeH(optionPayment.getPaymentMethodList()));
        } else {
          // An option of any other type fails here, so a new ProductOption subtype must be listed
          // in the chain above or handled next to OptionMore and OptionPayment.
          throw new NoWhenBranchMatchedException();
        }
      }
      // Pass-through options are added as the same instance; only OptionMore and OptionPayment are
      // replaced by copies.
      arrayList.add(option);
    }
    return arrayList;
  }

  public static final Product mapProduct(Product product) {
    Intrinsics.checkNotNullParameter(product, "<this>");
    // Both the regular and the advanced option lists are mapped. Every other argument given to
    // copyWithDefaults is null, zero or false, followed by the trailing constant.
    return Product.copyWithDefaults(product, null, null, null, null, null, null, null, null, 0, null, null, false, false, null,
        null, null, null, null, null, mapOptions(product.getOptions()), mapOptions(product.getAdvancedOptions()), null, null, null, 15204351, null);
  }

  /**
   * Only the order's option list is replaced; all other fields of the order are kept.
   */
  public static final Order mapOrder(Order order) {
    Intrinsics.checkNotNullParameter(order, "<this>");
    // Only the options held directly by the order, and those nested inside OptionMore, are visited
    // here; products are mapped separately through mapProduct.
    return OrderCopiesKt.withOptions(order, mapOptions(order.getOptions()));
  }
}
