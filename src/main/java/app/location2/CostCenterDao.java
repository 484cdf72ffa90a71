package app.location2;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;

import storage.CostCenterEntity;

public interface CostCenterDao {

  Observable<List<CostCenterEntity>> observeUnusedCostCenters(String userId);

  Observable<List<CostCenterEntity>> searchCostCenters(String userId, String cc);

  /**
   * Despite its name, this returns a Single, so it emits one result and does not track later
   * changes.
   */
  Single<List<CostCenterEntity>> observeRecentCostCenters(String userId);

  long insertCostCenter(CostCenterEntity costCenter);

  int updateCostCenter(String userId, String costCenterId, String name, String description, boolean active);

  int updateLastUsage(String costCenterId, Date lastUsage);

  void removeUnusedCostCenters(Iterable<CostCenterEntity> costCenters);

  /**
   * The update must run first. Its row count of 0 is the only sign that the row is missing and
   * needs an insert.
   */
  final class CostCenterDaoHelper {

    // Updates each cost center and inserts those that matched no existing row.
    public static void insertMissing(
        CostCenterDao dao,
        Iterable<CostCenterEntity> iterable
    ) {
      for (final CostCenterEntity costCenter : iterable) {
        if (dao.updateCostCenter(
            costCenter.getUserId(),
            costCenter.getCostCenterId(),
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
