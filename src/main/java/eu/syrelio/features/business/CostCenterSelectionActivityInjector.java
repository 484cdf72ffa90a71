/*
 * Each setter writes one dependency, the API service, the cost-center DAO or the user id, directly
 * into a CostCenterSelectionActivity field with no null check, and it should run before the
 * activity reads that field.
 */
package eu.syrelio.features.business;

import app.location2.CostCenterDao;

import api.ApiService;

/**
 * Static setters that assign the activity's dependencies.
 */
public final class CostCenterSelectionActivityInjector {

  public static void injectApiService(CostCenterSelectionActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectCostCenterDao(CostCenterSelectionActivity instance, CostCenterDao costCenterDao) {
    instance.costCenterDao = costCenterDao;
  }

  public static void injectUserId(CostCenterSelectionActivity instance, String userId) {
    instance.userId = userId;
  }
}
