package eu.syrelio.storage;

import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.location2.CostCenterDao;
import app.location2.CostCenterDaoImpl;
import dao.DataDao;
import dao.DataRepository;
import app.location2.LocationDaoImpl;
import app.location2.LocationRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.FtsTableInfo;

public final class AppDatabase_Impl extends AppDatabase {
   private volatile CostCenterDao recentLocationDao;
   private volatile LocationRepository routeDao;
   private volatile DataDao costCenterDao;

   @Override
   public CostCenterDao getCostCenterDao() {
      // Double-checked lazy creation: the field is volatile so that a thread which skips the lock
      // still sees a fully built DAO, and each DAO is built at most once per database.
      if (recentLocationDao != null) return recentLocationDao;
      synchronized (this) {
         if (recentLocationDao == null) {
            recentLocationDao = new CostCenterDaoImpl(this);
         }
         return recentLocationDao;
      }
   }

   @Override
   public LocationRepository getLocationRepository() {
      // Same pattern as getCostCenterDao; all three getters lock on this, so creating one DAO
      // briefly blocks the others.
      if (routeDao != null) return routeDao;
      synchronized (this) {
         if (routeDao == null) {
            routeDao = new LocationDaoImpl(this);
         }
         return routeDao;
      }
   }

   @Override
   public DataDao getDataDao() {
      if (costCenterDao != null) return costCenterDao;
      synchronized (this) {
         if (costCenterDao == null) {
            costCenterDao = new DataRepository(this);
         }
         return costCenterDao;
      }
   }

   @Override
   protected InvalidationTracker g() {
      // Each entry maps an FTS table to the table holding its content; there are no views, so the
      // second map is empty.
      HashMap<String, String> _temp = new HashMap<>(1);
      _temp.put("cost_center_fts", "cost_center");
      HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
      // Marking cost_center_fts as backed by cost_center means that writes to cost_center also
      // invalidate observers of cost_center_fts.
      return new InvalidationTracker(this, _temp, _viewTables, "recent_locations", "favorite_locations", "locations", "route", "route_points", "cost_center", "cost_center_fts");
   }

   @Override
   protected h_2 h(f_2 configuration) {
      // The 8 passed to b_2 is the schema number for this callback; changing any CREATE statement
      // or any check in g without changing it leaves existing databases with the old layout.
      s_2 _openCallback = new s_2(configuration, new s_2.b_2(8) {
         @Override
         public void a(c1.g_2 _db) {
            _db.L("CREATE TABLE IF NOT EXISTS `recent_locations` (`location` INTEGER NOT NULL, `lastAccess` INTEGER NOT NULL, PRIMARY KEY(`location`))");
            _db.L("CREATE INDEX IF NOT EXISTS `index_recent_locations_lastAccess` ON `recent_locations` (`lastAccess`)");
            _db.L("CREATE TABLE IF NOT EXISTS `favorite_locations` (`location` INTEGER NOT NULL, `bookmarkId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `categoryLabel` TEXT NOT NULL, `categoryIcon` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`bookmarkId`))");
            // bookmarkId is already the primary key, so this index gives no further uniqueness; it
            // is kept because g expects an index with this name.
            _db.L("CREATE UNIQUE INDEX IF NOT EXISTS `bookmarkId` ON `favorite_locations` (`bookmarkId`)");
            _db.L("CREATE TABLE IF NOT EXISTS `locations` (`countryCode` TEXT NOT NULL, `city` TEXT NOT NULL, `zip` TEXT NOT NULL, `street` TEXT NOT NULL, `streetNumber` TEXT NOT NULL, `country` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `label` TEXT NOT NULL, `poiName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // This unique index means two locations with the same country code, city, zip, street,
            // number and label cannot both be stored; country, coordinates and poiName are not
            // part of it.
            _db.L("CREATE UNIQUE INDEX IF NOT EXISTS `address` ON `locations` (`countryCode`, `city`, `zip`, `street`, `streetNumber`, `label`)");
            _db.L("CREATE TABLE IF NOT EXISTS `route` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startLat` REAL NOT NULL, `startLong` REAL NOT NULL, `endLat` REAL NOT NULL, `endLong` REAL NOT NULL, `validUntil` TEXT NOT NULL, `length` INTEGER NOT NULL, `duration` INTEGER NOT NULL)");
            // Only one route can exist for each exact set of start and end coordinates; the REAL
            // values are compared exactly, so a coordinate that differs by the smallest amount
            // counts as a different trip.
            _db.L("CREATE UNIQUE INDEX IF NOT EXISTS `trip` ON `route` (`startLat`, `startLong`, `endLat`, `endLong`)");
            _db.L("CREATE INDEX IF NOT EXISTS `index_route_validUntil` ON `route` (`validUntil`)");
            // Deleting a route removes its points through CASCADE, but only on connections where
            // foreign keys are turned on, as d does.
            _db.L("CREATE TABLE IF NOT EXISTS `route_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routeId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, FOREIGN KEY(`routeId`) REFERENCES `route`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            _db.L("CREATE INDEX IF NOT EXISTS `index_route_points_routeId_order` ON `route_points` (`routeId`, `order`)");
            // rowid is stated as the key so that cost_center rows have a fixed integer id that
            // cost_center_fts can use as its docid.
            _db.L("CREATE TABLE IF NOT EXISTS `cost_center` (`rowid` INTEGER, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `userId` TEXT NOT NULL, `lastUsage` INTEGER, `active` INTEGER NOT NULL, PRIMARY KEY(`rowid`))");
            // Content-backed FTS table: it keeps no copy of the text, so its docid must match
            // cost_center.rowid, and the four triggers that follow are what keep the index in step
            // with the base table.
            _db.L("CREATE VIRTUAL TABLE IF NOT EXISTS `cost_center_fts` USING FTS4(`name` TEXT NOT NULL, `description` TEXT NOT NULL, content=`cost_center`)");
            // The BEFORE triggers drop the old index entry while the old row can still be read,
            // and the AFTER triggers index the new values; an update therefore does a delete
            // followed by an insert in the FTS table.
            _db.L("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_BEFORE_UPDATE BEFORE UPDATE ON `cost_center` BEGIN DELETE FROM `cost_center_fts` WHERE `docid`=OLD.`rowid`; END");
            _db.L("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_BEFORE_DELETE BEFORE DELETE ON `cost_center` BEGIN DELETE FROM `cost_center_fts` WHERE `docid`=OLD.`rowid`; END");
            _db.L("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_AFTER_UPDATE AFTER UPDATE ON `cost_center` BEGIN INSERT INTO `cost_center_fts`(`docid`, `name`, `description`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`description`); END");
            _db.L("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_AFTER_INSERT AFTER INSERT ON `cost_center` BEGIN INSERT INTO `cost_center_fts`(`docid`, `name`, `description`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`description`); END");
            _db.L("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash has to match the first string passed to the s_2 constructor below; if the
            // schema changes and only one of them is updated, the stored identity will no longer
            // match the expected one.
            _db.L("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79a850be68d2bc8d46e1eabcd5e82d98')");
         }

         @Override
         public void b(c1.g_2 _db) {
            // Tables are dropped in the order they were created; route is dropped before
            // route_points, so this order relies on foreign key enforcement not stopping the drop.
            _db.L("DROP TABLE IF EXISTS `recent_locations`");
            _db.L("DROP TABLE IF EXISTS `favorite_locations`");
            _db.L("DROP TABLE IF EXISTS `locations`");
            _db.L("DROP TABLE IF EXISTS `route`");
            _db.L("DROP TABLE IF EXISTS `route_points`");
            _db.L("DROP TABLE IF EXISTS `cost_center`");
            _db.L("DROP TABLE IF EXISTS `cost_center_fts`");
            List callbacks = AppDatabase_Impl.this.h;
            if (callbacks != null) {
               for (final Iterator iterator = callbacks.iterator(); iterator.hasNext(); ((q_2.b_2) iterator.next()).b(_db)) {
               }
            }

         }

         @Override
         public void c(c1.g_2 _db) {
            List callbacks = AppDatabase_Impl.this.h;
            if (callbacks != null) {
               for (final Iterator iterator = callbacks.iterator(); iterator.hasNext(); ((q_2.b_2) iterator.next()).a(_db)) {
               }
            }

         }

         @Override
         public void d(c1.g_2 _db) {
            // The connection is stored before v and the open callbacks run, so anything they call
            // on the database already sees the open handle.
            AppDatabase_Impl.this.a = _db;
            // Foreign keys are off by default in SQLite for each connection, so without this the
            // ON DELETE CASCADE from route_points to route would not run and deleting a route
            // would leave its points behind.
            _db.L("PRAGMA foreign_keys = ON");
            AppDatabase_Impl.this.v(_db);
            List callbacks = AppDatabase_Impl.this.h;
            if (callbacks != null) {
               for (final Iterator iterator = callbacks.iterator(); iterator.hasNext(); ((q_2.b_2) iterator.next()).c(_db)) {
               }
            }

         }

         @Override
         public void e(c1.g_2 _db) {
            // The sync triggers are created again on every open, so a database whose triggers were
            // dropped still keeps cost_center_fts in step; IF NOT EXISTS makes this harmless when
            // they are already present.
            _db.L("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_BEFORE_UPDATE BEFORE UPDATE ON `cost_center` BEGIN DELETE FROM `cost_center_fts` WHERE `docid`=OLD.`rowid`; END");
            _db.L("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_BEFORE_DELETE BEFORE DELETE ON `cost_center` BEGIN DELETE FROM `cost_center_fts` WHERE `docid`=OLD.`rowid`; END");
            _db.L("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_AFTER_UPDATE AFTER UPDATE ON `cost_center` BEGIN INSERT INTO `cost_center_fts`(`docid`, `name`, `description`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`description`); END");
            _db.L("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_AFTER_INSERT AFTER INSERT ON `cost_center` BEGIN INSERT INTO `cost_center_fts`(`docid`, `name`, `description`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`description`); END");
         }

         @Override
         public void f(c1.g_2 _db) {
            // f runs before migrations and e after them, which is why e can rely on cost_center
            // and cost_center_fts existing when it recreates the triggers.
            z0.b_2.a(_db);
         }

         // Compares each expected table layout with the one found in the database.
         @Override
         public s_2.c_2 g(c1.g_2 _db) {
            final HashMap<String, z0.g_2.a_2> _columnsRecentLocations = new HashMap<>(2);
            // The fourth argument is the column's position in the primary key (0 means not part of
            // it), and the last argument 1 is the same for every column checked here.
            _columnsRecentLocations.put("location", new z0.g_2.a_2("location", "INTEGER", true, 1, null, 1));
            _columnsRecentLocations.put("lastAccess", new z0.g_2.a_2("lastAccess", "INTEGER", true, 0, null, 1));
            final HashSet<z0.g_2.c_2> _foreignKeysRecentLocations = new HashSet<>(0);
            final HashSet<z0.g_2.e_2> _indicesRecentLocations = new HashSet<>(1);
            _indicesRecentLocations.add(new z0.g_2.e_2("index_recent_locations_lastAccess", false, Arrays.asList("lastAccess"), Arrays.asList("ASC")));
            final z0.g_2 _infoRecentLocations = new z0.g_2("recent_locations", _columnsRecentLocations, _foreignKeysRecentLocations, _indicesRecentLocations);
            final z0.g_2 _existingRecentLocations = z0.g_2.a(_db, "recent_locations");
            if (!_infoRecentLocations.equals(_existingRecentLocations)) {
               return new s_2.c_2(false, "recent_locations(eu.syrelio.storage.entity.RecentLocationEntity).\n Expected:\n" + _infoRecentLocations + "\n Found:\n" + _existingRecentLocations);
            } else {
               final HashMap<String, z0.g_2.a_2> _columnsFavoriteLocations = new HashMap<>(6);
               _columnsFavoriteLocations.put("location", new z0.g_2.a_2("location", "INTEGER", true, 0, null, 1));
               _columnsFavoriteLocations.put("bookmarkId", new z0.g_2.a_2("bookmarkId", "TEXT", true, 1, null, 1));
               _columnsFavoriteLocations.put("categoryId", new z0.g_2.a_2("categoryId", "TEXT", true, 0, null, 1));
               _columnsFavoriteLocations.put("categoryLabel", new z0.g_2.a_2("categoryLabel", "TEXT", true, 0, null, 1));
               _columnsFavoriteLocations.put("categoryIcon", new z0.g_2.a_2("categoryIcon", "TEXT", false, 0, null, 1));
               _columnsFavoriteLocations.put("timestamp", new z0.g_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
               final HashSet<z0.g_2.c_2> _foreignKeysFavoriteLocations = new HashSet<>(0);
               final HashSet<z0.g_2.e_2> _indicesFavoriteLocations = new HashSet<>(1);
               _indicesFavoriteLocations.add(new z0.g_2.e_2("bookmarkId", true, Arrays.asList("bookmarkId"), Arrays.asList("ASC")));
               final z0.g_2 _infoFavoriteLocations = new z0.g_2("favorite_locations", _columnsFavoriteLocations, _foreignKeysFavoriteLocations, _indicesFavoriteLocations);
               final z0.g_2 _existingFavoriteLocations = z0.g_2.a(_db, "favorite_locations");
               if (!_infoFavoriteLocations.equals(_existingFavoriteLocations)) {
                  return new s_2.c_2(false, "favorite_locations(eu.syrelio.storage.entity.FavoriteLocationEntity).\n Expected:\n" + _infoFavoriteLocations + "\n Found:\n" + _existingFavoriteLocations);
               } else {
                  final HashMap<String, z0.g_2.a_2> _columnsLocations = new HashMap<>(11);
                  _columnsLocations.put("countryCode", new z0.g_2.a_2("countryCode", "TEXT", true, 0, null, 1));
                  _columnsLocations.put("city", new z0.g_2.a_2("city", "TEXT", true, 0, null, 1));
                  _columnsLocations.put("zip", new z0.g_2.a_2("zip", "TEXT", true, 0, null, 1));
                  _columnsLocations.put("street", new z0.g_2.a_2("street", "TEXT", true, 0, null, 1));
                  _columnsLocations.put("streetNumber", new z0.g_2.a_2("streetNumber", "TEXT", true, 0, null, 1));
                  _columnsLocations.put("country", new z0.g_2.a_2("country", "TEXT", true, 0, null, 1));
                  _columnsLocations.put("latitude", new z0.g_2.a_2("latitude", "REAL", true, 0, null, 1));
                  _columnsLocations.put("longitude", new z0.g_2.a_2("longitude", "REAL", true, 0, null, 1));
                  _columnsLocations.put("label", new z0.g_2.a_2("label", "TEXT", true, 0, null, 1));
                  _columnsLocations.put("poiName", new z0.g_2.a_2("poiName", "TEXT", false, 0, null, 1));
                  _columnsLocations.put("id", new z0.g_2.a_2("id", "INTEGER", true, 1, null, 1));
                  final HashSet<z0.g_2.c_2> _foreignKeysLocations = new HashSet<>(0);
                  final HashSet<z0.g_2.e_2> _indicesLocations = new HashSet<>(1);
                  _indicesLocations.add(new z0.g_2.e_2("address", true, Arrays.asList("countryCode", "city", "zip", "street", "streetNumber", "label"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
                  final z0.g_2 _infoLocations = new z0.g_2("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
                  final z0.g_2 _existingLocations = z0.g_2.a(_db, "locations");
                  if (!_infoLocations.equals(_existingLocations)) {
                     return new s_2.c_2(false, "locations(eu.syrelio.storage.entity.Location).\n Expected:\n" + _infoLocations + "\n Found:\n" + _existingLocations);
                  } else {
                     final HashMap<String, z0.g_2.a_2> _columnsRoute = new HashMap<>(8);
                     _columnsRoute.put("id", new z0.g_2.a_2("id", "INTEGER", true, 1, null, 1));
                     _columnsRoute.put("startLat", new z0.g_2.a_2("startLat", "REAL", true, 0, null, 1));
                     _columnsRoute.put("startLong", new z0.g_2.a_2("startLong", "REAL", true, 0, null, 1));
                     _columnsRoute.put("endLat", new z0.g_2.a_2("endLat", "REAL", true, 0, null, 1));
                     _columnsRoute.put("endLong", new z0.g_2.a_2("endLong", "REAL", true, 0, null, 1));
                     _columnsRoute.put("validUntil", new z0.g_2.a_2("validUntil", "TEXT", true, 0, null, 1));
                     _columnsRoute.put("length", new z0.g_2.a_2("length", "INTEGER", true, 0, null, 1));
                     _columnsRoute.put("duration", new z0.g_2.a_2("duration", "INTEGER", true, 0, null, 1));
                     final HashSet<z0.g_2.c_2> _foreignKeysRoute = new HashSet<>(0);
                     final HashSet<z0.g_2.e_2> _indicesRoute = new HashSet<>(2);
                     _indicesRoute.add(new z0.g_2.e_2("trip", true, Arrays.asList("startLat", "startLong", "endLat", "endLong"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
                     _indicesRoute.add(new z0.g_2.e_2("index_route_validUntil", false, Arrays.asList("validUntil"), Arrays.asList("ASC")));
                     final z0.g_2 _infoRoute = new z0.g_2("route", _columnsRoute, _foreignKeysRoute, _indicesRoute);
                     final z0.g_2 _existingRoute = z0.g_2.a(_db, "route");
                     if (!_infoRoute.equals(_existingRoute)) {
                        return new s_2.c_2(false, "route(eu.syrelio.storage.entity.Route).\n Expected:\n" + _infoRoute + "\n Found:\n" + _existingRoute);
                     } else {
                        final HashMap<String, z0.g_2.a_2> _columnsRoutePoints = new HashMap<>(5);
                        _columnsRoutePoints.put("id", new z0.g_2.a_2("id", "INTEGER", true, 1, null, 1));
                        _columnsRoutePoints.put("routeId", new z0.g_2.a_2("routeId", "INTEGER", true, 0, null, 1));
                        _columnsRoutePoints.put("order", new z0.g_2.a_2("order", "INTEGER", true, 0, null, 1));
                        _columnsRoutePoints.put("latitude", new z0.g_2.a_2("latitude", "REAL", true, 0, null, 1));
                        _columnsRoutePoints.put("longitude", new z0.g_2.a_2("longitude", "REAL", true, 0, null, 1));
                        final HashSet<z0.g_2.c_2> _foreignKeysRoutePoints = new HashSet<>(1);
                        _foreignKeysRoutePoints.add(new z0.g_2.c_2("route", "CASCADE", "NO ACTION", Arrays.asList("routeId"), Arrays.asList("id")));
                        final HashSet<z0.g_2.e_2> _indicesRoutePoints = new HashSet<>(1);
                        _indicesRoutePoints.add(new z0.g_2.e_2("index_route_points_routeId_order", false, Arrays.asList("routeId", "order"), Arrays.asList("ASC", "ASC")));
                        final z0.g_2 _infoRoutePoints = new z0.g_2("route_points", _columnsRoutePoints, _foreignKeysRoutePoints, _indicesRoutePoints);
                        final z0.g_2 _existingRoutePoints = z0.g_2.a(_db, "route_points");
                        if (!_infoRoutePoints.equals(_existingRoutePoints)) {
                           return new s_2.c_2(false, "route_points(eu.syrelio.storage.entity.RoutePoint).\n Expected:\n" + _infoRoutePoints + "\n Found:\n" + _existingRoutePoints);
                        } else {
                           final HashMap<String, z0.g_2.a_2> _columnsCostCenter = new HashMap<>(7);
                           // rowid is nullable here because it is declared INTEGER without NOT
                           // NULL, and that is what SQLite reports; marking it not-null would make
                           // this check fail against the created table.
                           _columnsCostCenter.put("rowid", new z0.g_2.a_2("rowid", "INTEGER", false, 1, null, 1));
                           _columnsCostCenter.put("id", new z0.g_2.a_2("id", "TEXT", true, 0, null, 1));
                           _columnsCostCenter.put("name", new z0.g_2.a_2("name", "TEXT", true, 0, null, 1));
                           _columnsCostCenter.put("description", new z0.g_2.a_2("description", "TEXT", true, 0, null, 1));
                           _columnsCostCenter.put("userId", new z0.g_2.a_2("userId", "TEXT", true, 0, null, 1));
                           _columnsCostCenter.put("lastUsage", new z0.g_2.a_2("lastUsage", "INTEGER", false, 0, null, 1));
                           _columnsCostCenter.put("active", new z0.g_2.a_2("active", "INTEGER", true, 0, null, 1));
                           final HashSet<z0.g_2.c_2> _foreignKeysCostCenter = new HashSet<>(0);
                           final HashSet<z0.g_2.e_2> _indicesCostCenter = new HashSet<>(0);
                           final z0.g_2 _infoCostCenter = new z0.g_2("cost_center", _columnsCostCenter, _foreignKeysCostCenter, _indicesCostCenter);
                           final z0.g_2 _existingCostCenter = z0.g_2.a(_db, "cost_center");
                           if (!_infoCostCenter.equals(_existingCostCenter)) {
                              return new s_2.c_2(false, "cost_center(eu.syrelio.storage.entity.CostCenter).\n Expected:\n" + _infoCostCenter + "\n Found:\n" + _existingCostCenter);
                           } else {
                              final HashSet<String> _columnsCostCenterFts = new HashSet<>(2);
                              _columnsCostCenterFts.add("name");
                              _columnsCostCenterFts.add("description");
                              // The FTS table is compared by its columns and creation SQL rather
                              // than by column types, so this string has to stay the same as the
                              // one in a, character for character.
                              final d_2 _infoCostCenterFts = new d_2("cost_center_fts", _columnsCostCenterFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `cost_center_fts` USING FTS4(`name` TEXT NOT NULL, `description` TEXT NOT NULL, content=`cost_center`)");
                              final d_2 _existingCostCenterFts = d_2.b(_db, "cost_center_fts");
                              return !_infoCostCenterFts.equals(_existingCostCenterFts) ? new s_2.c_2(false, "cost_center_fts(eu.syrelio.storage.entity.CostCenterFts).\n Expected:\n" + _infoCostCenterFts + "\n Found:\n" + _existingCostCenterFts) : new s_2.c_2(true, null);
                           }
                        }
                     }
                  }
               }
            }
         }
      }, "79a850be68d2bc8d46e1eabcd5e82d98", "557c34ba86c04f982e1dd7c655d5a989");
      // "79a850be68d2bc8d46e1eabcd5e82d98" is also written into room_master_table in a; the second
      // string is passed along with it.
      final h_2.b_2 _helperConfiguration = h_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
      return configuration.c.a(_helperConfiguration);
   }

   @Override
   public List<y0.a_2> j(Map<Class<Object>, Object> autoMigrationSpecs) {
      // No auto-migrations are registered, so moving from an older schema number depends on
      // migrations supplied elsewhere or on a destructive rebuild.
      return new ArrayList<>();
   }

   @Override
   public Set<Class<Object>> o() {
      return new HashSet<>();
   }

   // Type converters required by each DAO.
   @Override
   protected Map<Class<?>, List<Class<?>>> p() {
      // Each DAO interface is mapped to the converter classes its implementation reports, which
      // are looked up when the database is built.
      HashMap _hashMap = new HashMap();
      _hashMap.put(LocationRepository.class, LocationDaoImpl.getDependencies());
      _hashMap.put(DataDao.class, DataRepository.getRequiredConverters());
      _hashMap.put(CostCenterDao.class, CostCenterDaoImpl.getRequiredConverters());
      return _hashMap;
   }
}
