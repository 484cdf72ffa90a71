/*
 * Abstract Room database exposing three data-access objects: `CostCenterDao`,
 * `LocationRepository`, and a `RouteDao` returned by `locationDao`.
 */
package eu.syrelio.storage;

import app.location2.CostCenterDao;
import database.RouteDao;
import app.location2.LocationRepository;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CostCenterDao costCenterDao();
    
    public abstract LocationRepository locationRepository();
    public abstract RouteDao locationDao();
}
