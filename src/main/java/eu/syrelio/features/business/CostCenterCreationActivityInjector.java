package eu.syrelio.features.business;

import app.location2.CostCenterDao;

import api.ApiService;

/**
 * Static setters that assign the activity's dependencies. The parameter names do not match the
 * fields they set.
 */
public final class CostCenterCreationActivityInjector {

  public static void setViewModel(CostCenterCreationActivity $this, CostCenterDao viewModel) {
    $this.costCenterDao = viewModel;
  }

  public static void setNavigator(CostCenterCreationActivity $this, ApiService navigator) {
    $this.service = navigator;
  }

  public static void setSearchInput(CostCenterCreationActivity $this, String searchInput) {
    $this.userId = searchInput;
  }
}
