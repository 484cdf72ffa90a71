package eu.syrelio.features.business;

import app.location2.CostCenterDao;

import api.ApiService;

/**
 * Static setters that assign the activity's dependencies. The parameter names do not match the
 * fields they set.
 */
public final class CostCenterSelectionActivityInjector {

  public static void setViewModel(CostCenterSelectionActivity $this, ApiService viewModel) {
    $this.apiService = viewModel;
  }

  public static void setNavigator(CostCenterSelectionActivity $this, CostCenterDao navigator) {
    $this.costCenterDao = navigator;
  }

  public static void setSearchInput(CostCenterSelectionActivity $this, String searchInput) {
    $this.userId = searchInput;
  }
}
