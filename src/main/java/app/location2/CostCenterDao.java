/*
 * Declares the storage operations for cost centers: two live queries, a one-shot lookup of recent
 * entries, single-row insert and updates, and a batch save. The nested helper does an
 * update-or-insert: it tries an update keyed by user and id, and inserts only when that update
 * changed no rows.
 */
package app.location2;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;

import app.location.storage.CostCenter2;

public interface CostCenterDao {

  Observable<List<CostCenter2>> observeUnusedCostCenters(String userId);

  Observable<List<CostCenter2>> searchCostCenters(String userId, String cc);

  /**
   * Emits one result and does not track later changes.
   */
  Single<List<CostCenter2>> loadRecentCostCenters(String userId);

  long insertCostCenter(CostCenter2 costCenter);

  int updateCostCenter(String userId, String costCenterId, String name, String description, boolean active);

  int updateLastUsage(String costCenterId, Date lastUsage);

  void saveCostCenters(Iterable<CostCenter2> costCenters);

  final class CostCenterDaoHelper {

    // Updates each cost center and inserts those that matched no existing row.
    public static void insertMissing(
        CostCenterDao dao,
        Iterable<CostCenter2> iterable
    ) {
      for (final CostCenter2 costCenter : iterable) {
        // Zero rows means no row has this userId and id, so the entity is inserted instead. SQLite
        // counts a matched row even when its values already equal the new ones, so existing rows
        // never get a second insert.
        if (dao.updateCostCenter(
            costCenter.getUserId(),
            costCenter.getId(),
            costCenter.getName(),
            costCenter.getDescription(),
            costCenter.isActive()
        ) == 0) {
          dao.insertCostCenter(costCenter);
        }
      }
    }
  }
}
