/*
 * Each setter writes one dependency, the DAO, the API service or the user id, straight into a
 * CostCenterCreationActivity field, and it must run before the activity uses that field.
 */
package eu.syrelio.features.business;

import app.location2.CostCenterDao;

import api.ApiService;

/**
 * Static setters that assign the activity's dependencies.
 */
public final class CostCenterCreationActivityInjector {

  public static void injectCostCenterDao(CostCenterCreationActivity instance, CostCenterDao costCenterDao) {
    instance.costCenterDao = costCenterDao;
  }

  public static void injectService(CostCenterCreationActivity instance, ApiService service) {
    instance.service = service;
  }

  public static void injectUserId(CostCenterCreationActivity instance, String userId) {
    instance.userId = userId;
  }
}
