/*
 * Immutable pair of a search input and the cost centers found for it. Equality and hashing use
 * both the text and the list contents through List.equals, so two searches for "ab" with equal
 * lists in the same order are equal, while a reordered list is not.
 */
package eu.syrelio.features.business;

import eu.syrelio.api.model.business.CostCenter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class CostCenterSearch {

  private final String input;
  private final List<CostCenter> costCenters;

  public CostCenterSearch(String input, List<CostCenter> costCenters) {
    super();
    Intrinsics.checkNotNullParameter(input, "input");
    Intrinsics.checkNotNullParameter(costCenters, "costCenters");
    this.input = input;
    this.costCenters = costCenters;
  }

  /**
   * Returns the stored list reference as given to the constructor, so changes made through another
   * reference show up here and change the hash.
   */
  public final List<CostCenter> getCostCenters() {
    return costCenters;
  }

  public final String getInput() {
    return input;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CostCenterSearch)) {
      return false;
    }
    CostCenterSearch another = (CostCenterSearch) other;
    if (!Intrinsics.areEqual(input, another.input)) {
      return false;
    }
    if (!Intrinsics.areEqual(costCenters, another.costCenters)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = input.hashCode();
    result = 31 * result + costCenters.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("CostCenterSearch").append("(")
      .append("input=").append(input).append(", ")
      .append("costCenters=").append(costCenters)
      .append(")").toString();
  }
}
