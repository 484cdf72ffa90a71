/*
 * Implements the app's Room database on top of SQLite. It hands out three data-access objects,
 * each built once on first request and bound to this database. It also opens the SQLite file
 * through a RoomOpenHelper delegate, which creates the tables, drops them on a destructive
 * migration, turns on foreign keys when a connection opens, and checks the on-disk layout against
 * the expected one. The sync triggers between cost_center and its full-text table are dropped
 * before migrations and recreated after them. The mCallbacks list and the mDatabase handle
 * inherited from RoomDatabase are the state these steps share, and clearAllTables empties the data
 * tables inside one transaction.
 */
package eu.syrelio.storage;

import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.location2.CostCenterDao;
import app.location2.CostCenterDaoImpl;
import database.RouteDao;
import database.RouteDao_Impl;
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
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;

/**
 * All three getters use one pattern: an unlocked read of a volatile field, then a locked re-check
 * before building the implementation with this database. Each object is therefore created at most
 * once per AppDatabase_Impl.
 */
public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Holds the CostCenterDao handed out by costCenterDao(). It is volatile so that a thread taking
    * the unlocked fast path sees a fully constructed CostCenterDaoImpl and not a half-published
    * one.
    */
   private volatile CostCenterDao recentLocationDao;
   /**
    * Holds the LocationRepository handed out by locationRepository(), a LocationDaoImpl created on
    * first call.
    */
   private volatile LocationRepository routeDao;
   /**
    * Holds the RouteDao handed out by locationDao(), a RouteDao_Impl created on first call.
    */
   private volatile RouteDao costCenterDao;

   /**
    * Returns the cached CostCenterDao without locking once it exists. Otherwise it enters the lock
    * and checks again, so two threads calling at the same time still share a single
    * CostCenterDaoImpl.
    */
   @Override
   public CostCenterDao costCenterDao() {
      if (recentLocationDao != null) return recentLocationDao;
      // All three getters lock on this same monitor, so the first creation of one of these objects
      // briefly blocks the first creation of the others.
      synchronized (this) {
         if (recentLocationDao == null) {
            recentLocationDao = new CostCenterDaoImpl(this);
         }
         return recentLocationDao;
      }
   }

   /**
    * Same double-checked creation as costCenterDao(), but it builds a LocationDaoImpl and stores
    * it in routeDao.
    */
   @Override
   public LocationRepository locationRepository() {
      if (routeDao != null) return routeDao;
      synchronized (this) {
         if (routeDao == null) {
            routeDao = new LocationDaoImpl(this);
         }
         return routeDao;
      }
   }

   /**
    * Same double-checked creation, building a RouteDao_Impl and storing it in the costCenterDao
    * field. Callers of locationDao() receive a RouteDao.
    */
   @Override
   public RouteDao locationDao() {
      if (costCenterDao != null) return costCenterDao;
      synchronized (this) {
         if (costCenterDao == null) {
            costCenterDao = new RouteDao_Impl(this);
         }
         return costCenterDao;
      }
   }

   /**
    * Tells Room which tables to watch for changes, so observers of query results are notified
    * after writes to these tables.
    */
   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // Links the virtual table cost_center_fts to its content table cost_center. Changes to the
      // FTS table are then tracked through writes to cost_center.
      HashMap<String, String> _temp = new HashMap<>(1);
      _temp.put("cost_center_fts", "cost_center");
      // The schema has no views, so there are no view-to-table mappings.
      HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
      // These are the seven tables the tracker knows about. A table added to createAllTables but
      // not to this list would produce no change notifications for its observers.
      return new InvalidationTracker(this, _temp, _viewTables, "recent_locations", "favorite_locations", "locations", "route", "route_points", "cost_center", "cost_center_fts");
   }

   /**
    * Builds the SQLite open helper from the configuration's context, name and helper factory.
    * RoomOpenHelper wraps the Delegate below and passes it the two identity strings used to
    * recognise the stored schema.
    */
   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The 8 passed to the Delegate is the schema number for this callback; changing any CREATE
      // statement or any check in onValidateSchema without changing it leaves existing databases
      // with the old layout.
      RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
         // Runs on a fresh database file. Every statement uses IF NOT EXISTS, so running it over
         // tables that already exist leaves them untouched.
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // Keyed by location, so a location appears at most once. Recording a new access means
            // updating lastAccess, not adding a row. The index supports ordering or filtering by
            // lastAccess.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_locations` (`location` INTEGER NOT NULL, `lastAccess` INTEGER NOT NULL, PRIMARY KEY(`location`))");
            _db.execSQL("CREATE INDEX IF NOT EXISTS `index_recent_locations_lastAccess` ON `recent_locations` (`lastAccess`)");
            // Keyed by bookmarkId, not by location, so the same location value can be stored under
            // several bookmarks. Only categoryIcon may be null.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_locations` (`location` INTEGER NOT NULL, `bookmarkId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `categoryLabel` TEXT NOT NULL, `categoryIcon` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`bookmarkId`))");
            // bookmarkId is already the primary key, so this index gives no further uniqueness; it
            // is kept because onValidateSchema expects an index with this name.
            _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `bookmarkId` ON `favorite_locations` (`bookmarkId`)");
            // With AUTOINCREMENT, SQLite does not hand the id of a deleted row to a later insert.
            // A new row gets an id larger than any id used before in this table.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`countryCode` TEXT NOT NULL, `city` TEXT NOT NULL, `zip` TEXT NOT NULL, `street` TEXT NOT NULL, `streetNumber` TEXT NOT NULL, `country` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `label` TEXT NOT NULL, `poiName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // Two rows that agree on countryCode, city, zip, street, streetNumber and label
            // conflict even when country, latitude, longitude or poiName differ. For example, two
            // entries for the same street address and label but different coordinates cannot both
            // be stored.
            _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `address` ON `locations` (`countryCode`, `city`, `zip`, `street`, `streetNumber`, `label`)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `route` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startLat` REAL NOT NULL, `startLong` REAL NOT NULL, `endLat` REAL NOT NULL, `endLong` REAL NOT NULL, `validUntil` TEXT NOT NULL, `length` INTEGER NOT NULL, `duration` INTEGER NOT NULL)");
            // At most one route per exact start and end coordinate pair. REAL values are compared
            // exactly, so a start latitude of 52.5 and one of 52.500001 count as different trips.
            _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `trip` ON `route` (`startLat`, `startLong`, `endLat`, `endLong`)");
            // validUntil is stored as TEXT, so ordering and range comparisons through this index
            // are textual. They match time order only if every stored value uses one fixed-width
            // format.
            _db.execSQL("CREATE INDEX IF NOT EXISTS `index_route_validUntil` ON `route` (`validUntil`)");
            // Deleting a route removes its points through CASCADE, but only on connections where
            // foreign keys are turned on, as onOpen does.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `route_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routeId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, FOREIGN KEY(`routeId`) REFERENCES `route`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // Covers finding a route's points by routeId in their order. It also serves the
            // child-row lookup SQLite performs when a deleted route cascades to its points.
            _db.execSQL("CREATE INDEX IF NOT EXISTS `index_route_points_routeId_order` ON `route_points` (`routeId`, `order`)");
            // A column declared INTEGER PRIMARY KEY becomes SQLite's rowid. Inserting null assigns
            // a new value, and that rowid is the docid the FTS triggers use to link each row to
            // its index entry.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `cost_center` (`rowid` INTEGER, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `userId` TEXT NOT NULL, `lastUsage` INTEGER, `active` INTEGER NOT NULL, PRIMARY KEY(`rowid`))");
            // content=cost_center makes this an external-content FTS4 table. It keeps only the
            // search index and reads name and description back from cost_center, which is why the
            // triggers below must keep the two in step.
            _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `cost_center_fts` USING FTS4(`name` TEXT NOT NULL, `description` TEXT NOT NULL, content=`cost_center`)");
            // Removes the old index entry before the row changes. With external content, the old
            // name and description must still be readable from cost_center when the entry is
            // deleted, which is why this runs BEFORE and not AFTER.
            _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_BEFORE_UPDATE BEFORE UPDATE ON `cost_center` BEGIN DELETE FROM `cost_center_fts` WHERE `docid`=OLD.`rowid`; END");
            // Runs BEFORE the delete for the same reason: once the cost_center row is gone, its
            // old text can no longer be read to remove its tokens.
            _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_BEFORE_DELETE BEFORE DELETE ON `cost_center` BEGIN DELETE FROM `cost_center_fts` WHERE `docid`=OLD.`rowid`; END");
            // Re-adds the row under the same docid with the new name and description, after the
            // BEFORE UPDATE trigger has removed the old entry.
            _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_AFTER_UPDATE AFTER UPDATE ON `cost_center` BEGIN INSERT INTO `cost_center_fts`(`docid`, `name`, `description`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`description`); END");
            // Indexes each newly inserted cost_center row, using its assigned rowid as the docid.
            _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_AFTER_INSERT AFTER INSERT ON `cost_center` BEGIN INSERT INTO `cost_center_fts`(`docid`, `name`, `description`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`description`); END");
            // Holds the single identity row that Room reads on later opens to tell whether the
            // file matches this schema.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash has to match the first string passed to the RoomOpenHelper constructor below; if the
            // schema changes and only one of them is updated, the stored identity will no longer
            // match the expected one.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79a850be68d2bc8d46e1eabcd5e82d98')");
         }

         // Used when Room discards the schema instead of migrating it. It drops every table and
         // then tells each registered callback. SQLite drops the cost_center triggers together
         // with their table.
         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `recent_locations`");
            _db.execSQL("DROP TABLE IF EXISTS `favorite_locations`");
            _db.execSQL("DROP TABLE IF EXISTS `locations`");
            _db.execSQL("DROP TABLE IF EXISTS `route`");
            _db.execSQL("DROP TABLE IF EXISTS `route_points`");
            _db.execSQL("DROP TABLE IF EXISTS `cost_center`");
            _db.execSQL("DROP TABLE IF EXISTS `cost_center_fts`");
            // mCallbacks is null when no callbacks were registered, so the notification step is
            // skipped.
            List callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               // Calls onDestructiveMigration on each registered callback in list order, passing
               // the same connection.
               for (final Iterator iterator = callbacks.iterator(); iterator.hasNext(); ((RoomDatabase.Callback) iterator.next()).onDestructiveMigration(_db)) {
               }
            }

         }

         // Room runs createAllTables before this method, so callbacks here see a database that
         // already has its tables.
         @Override
         public void onCreate(SupportSQLiteDatabase _db) {
            // Forwards creation to each registered callback, in list order, if any are registered.
            List callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               for (final Iterator iterator = callbacks.iterator(); iterator.hasNext(); ((RoomDatabase.Callback) iterator.next()).onCreate(_db)) {
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // The connection is stored before internalInitInvalidationTracker and the open callbacks run, so anything they call
            // on the database already sees the open handle.
            AppDatabase_Impl.this.mDatabase = _db;
            // SQLite leaves foreign keys off on each new connection, so this has to run on every
            // open. Without it, deleting a route would leave its route_points behind instead of
            // cascading.
            _db.execSQL("PRAGMA foreign_keys = ON");
            // Sets up change tracking for the tables listed in createInvalidationTracker on this
            // connection.
            AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
            // User callbacks run last, after foreign keys and tracking are active on this
            // connection.
            List callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               for (final Iterator iterator = callbacks.iterator(); iterator.hasNext(); ((RoomDatabase.Callback) iterator.next()).onOpen(_db)) {
               }
            }

         }

         // Recreates the same four sync triggers as createAllTables. The two sets of statements
         // must stay identical, or a migrated database will sync cost_center_fts differently from
         // a freshly created one.
         @Override
         public void onPostMigrate(SupportSQLiteDatabase _db) {
            _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_BEFORE_UPDATE BEFORE UPDATE ON `cost_center` BEGIN DELETE FROM `cost_center_fts` WHERE `docid`=OLD.`rowid`; END");
            _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_BEFORE_DELETE BEFORE DELETE ON `cost_center` BEGIN DELETE FROM `cost_center_fts` WHERE `docid`=OLD.`rowid`; END");
            _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_AFTER_UPDATE AFTER UPDATE ON `cost_center` BEGIN INSERT INTO `cost_center_fts`(`docid`, `name`, `description`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`description`); END");
            _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_AFTER_INSERT AFTER INSERT ON `cost_center` BEGIN INSERT INTO `cost_center_fts`(`docid`, `name`, `description`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`description`); END");
         }

         // Removes the FTS sync triggers so that migration statements touching cost_center do not
         // write into cost_center_fts while the migration runs.
         @Override
         public void onPreMigrate(SupportSQLiteDatabase _db) {
            // onPreMigrate runs before migrations and onPostMigrate after them, which is why
            // onPostMigrate can rely on cost_center and cost_center_fts existing when it recreates
            // the triggers.
            DBUtil.dropFtsSyncTriggers(_db);
         }

         // Compares each expected table layout with the one found in the database.
         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // The Column arguments are name, type, not-null flag, primary-key position (0 when not
            // part of the key), default value and creation source. For example, location is a
            // not-null INTEGER at key position 1.
            final HashMap<String, TableInfo.Column> _columnsRecentLocations = new HashMap<>(2);
            _columnsRecentLocations.put("location", new TableInfo.Column("location", "INTEGER", true, 1, null, 1));
            _columnsRecentLocations.put("lastAccess", new TableInfo.Column("lastAccess", "INTEGER", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysRecentLocations = new HashSet<>(0);
            final HashSet<TableInfo.Index> _indicesRecentLocations = new HashSet<>(1);
            // The Index arguments are name, unique flag, columns and sort orders. This one is the
            // non-unique lastAccess index, matching createAllTables.
            _indicesRecentLocations.add(new TableInfo.Index("index_recent_locations_lastAccess", false, Arrays.asList("lastAccess"), Arrays.asList("ASC")));
            final TableInfo _infoRecentLocations = new TableInfo("recent_locations", _columnsRecentLocations, _foreignKeysRecentLocations, _indicesRecentLocations);
            // Reads the actual layout of the table from the open database so it can be compared
            // with the expected layout.
            final TableInfo _existingRecentLocations = TableInfo.read(_db, "recent_locations");
            // The tables are checked in a fixed order, and the first mismatch returns false with
            // an Expected/Found message. For example, a broken recent_locations means the later
            // tables are never examined, and Room refuses to open the database with that message.
            if (!_infoRecentLocations.equals(_existingRecentLocations)) {
               return new RoomOpenHelper.ValidationResult(false, "recent_locations(eu.syrelio.storage.entity.RecentLocationEntity).\n Expected:\n" + _infoRecentLocations + "\n Found:\n" + _existingRecentLocations);
            } else {
               final HashMap<String, TableInfo.Column> _columnsFavoriteLocations = new HashMap<>(6);
               _columnsFavoriteLocations.put("location", new TableInfo.Column("location", "INTEGER", true, 0, null, 1));
               _columnsFavoriteLocations.put("bookmarkId", new TableInfo.Column("bookmarkId", "TEXT", true, 1, null, 1));
               _columnsFavoriteLocations.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
               _columnsFavoriteLocations.put("categoryLabel", new TableInfo.Column("categoryLabel", "TEXT", true, 0, null, 1));
               // categoryIcon is the only nullable column here, matching its declaration without
               // NOT NULL.
               _columnsFavoriteLocations.put("categoryIcon", new TableInfo.Column("categoryIcon", "TEXT", false, 0, null, 1));
               _columnsFavoriteLocations.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
               final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteLocations = new HashSet<>(0);
               final HashSet<TableInfo.Index> _indicesFavoriteLocations = new HashSet<>(1);
               // Expects the unique index named bookmarkId, so removing it from createAllTables
               // would make validation fail.
               _indicesFavoriteLocations.add(new TableInfo.Index("bookmarkId", true, Arrays.asList("bookmarkId"), Arrays.asList("ASC")));
               final TableInfo _infoFavoriteLocations = new TableInfo("favorite_locations", _columnsFavoriteLocations, _foreignKeysFavoriteLocations, _indicesFavoriteLocations);
               final TableInfo _existingFavoriteLocations = TableInfo.read(_db, "favorite_locations");
               if (!_infoFavoriteLocations.equals(_existingFavoriteLocations)) {
                  return new RoomOpenHelper.ValidationResult(false, "favorite_locations(eu.syrelio.storage.entity.FavoriteLocationEntity).\n Expected:\n" + _infoFavoriteLocations + "\n Found:\n" + _existingFavoriteLocations);
               } else {
                  final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<>(11);
                  _columnsLocations.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, 1));
                  _columnsLocations.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
                  _columnsLocations.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, 1));
                  _columnsLocations.put("street", new TableInfo.Column("street", "TEXT", true, 0, null, 1));
                  _columnsLocations.put("streetNumber", new TableInfo.Column("streetNumber", "TEXT", true, 0, null, 1));
                  _columnsLocations.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
                  _columnsLocations.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                  _columnsLocations.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                  _columnsLocations.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                  _columnsLocations.put("poiName", new TableInfo.Column("poiName", "TEXT", false, 0, null, 1));
                  // id is the primary key at position 1, while the address columns remain ordinary
                  // columns.
                  _columnsLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                  final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<>(0);
                  final HashSet<TableInfo.Index> _indicesLocations = new HashSet<>(1);
                  // The six columns and their order must match the address index in
                  // createAllTables exactly, or the comparison fails.
                  _indicesLocations.add(new TableInfo.Index("address", true, Arrays.asList("countryCode", "city", "zip", "street", "streetNumber", "label"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
                  final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
                  final TableInfo _existingLocations = TableInfo.read(_db, "locations");
                  if (!_infoLocations.equals(_existingLocations)) {
                     return new RoomOpenHelper.ValidationResult(false, "locations(eu.syrelio.storage.entity.Location).\n Expected:\n" + _infoLocations + "\n Found:\n" + _existingLocations);
                  } else {
                     final HashMap<String, TableInfo.Column> _columnsRoute = new HashMap<>(8);
                     _columnsRoute.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                     _columnsRoute.put("startLat", new TableInfo.Column("startLat", "REAL", true, 0, null, 1));
                     _columnsRoute.put("startLong", new TableInfo.Column("startLong", "REAL", true, 0, null, 1));
                     _columnsRoute.put("endLat", new TableInfo.Column("endLat", "REAL", true, 0, null, 1));
                     _columnsRoute.put("endLong", new TableInfo.Column("endLong", "REAL", true, 0, null, 1));
                     _columnsRoute.put("validUntil", new TableInfo.Column("validUntil", "TEXT", true, 0, null, 1));
                     _columnsRoute.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, 1));
                     _columnsRoute.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                     final HashSet<TableInfo.ForeignKey> _foreignKeysRoute = new HashSet<>(0);
                     final HashSet<TableInfo.Index> _indicesRoute = new HashSet<>(2);
                     _indicesRoute.add(new TableInfo.Index("trip", true, Arrays.asList("startLat", "startLong", "endLat", "endLong"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
                     // The route table expects both indices, the unique trip index and the plain
                     // validUntil index.
                     _indicesRoute.add(new TableInfo.Index("index_route_validUntil", false, Arrays.asList("validUntil"), Arrays.asList("ASC")));
                     final TableInfo _infoRoute = new TableInfo("route", _columnsRoute, _foreignKeysRoute, _indicesRoute);
                     final TableInfo _existingRoute = TableInfo.read(_db, "route");
                     if (!_infoRoute.equals(_existingRoute)) {
                        return new RoomOpenHelper.ValidationResult(false, "route(eu.syrelio.storage.entity.Route).\n Expected:\n" + _infoRoute + "\n Found:\n" + _existingRoute);
                     } else {
                        final HashMap<String, TableInfo.Column> _columnsRoutePoints = new HashMap<>(5);
                        _columnsRoutePoints.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        _columnsRoutePoints.put("routeId", new TableInfo.Column("routeId", "INTEGER", true, 0, null, 1));
                        _columnsRoutePoints.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                        _columnsRoutePoints.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                        _columnsRoutePoints.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysRoutePoints = new HashSet<>(1);
                        // The ForeignKey arguments are referenced table, on-delete action,
                        // on-update action, local columns and referenced columns. They mirror ON
                        // DELETE CASCADE ON UPDATE NO ACTION on routeId referencing route.id.
                        _foreignKeysRoutePoints.add(new TableInfo.ForeignKey("route", "CASCADE", "NO ACTION", Arrays.asList("routeId"), Arrays.asList("id")));
                        final HashSet<TableInfo.Index> _indicesRoutePoints = new HashSet<>(1);
                        _indicesRoutePoints.add(new TableInfo.Index("index_route_points_routeId_order", false, Arrays.asList("routeId", "order"), Arrays.asList("ASC", "ASC")));
                        final TableInfo _infoRoutePoints = new TableInfo("route_points", _columnsRoutePoints, _foreignKeysRoutePoints, _indicesRoutePoints);
                        final TableInfo _existingRoutePoints = TableInfo.read(_db, "route_points");
                        if (!_infoRoutePoints.equals(_existingRoutePoints)) {
                           return new RoomOpenHelper.ValidationResult(false, "route_points(eu.syrelio.storage.entity.RoutePoint).\n Expected:\n" + _infoRoutePoints + "\n Found:\n" + _existingRoutePoints);
                        } else {
                           final HashMap<String, TableInfo.Column> _columnsCostCenter = new HashMap<>(7);
                           // rowid is expected as nullable because it is declared INTEGER without
                           // NOT NULL, although it is the primary key.
                           _columnsCostCenter.put("rowid", new TableInfo.Column("rowid", "INTEGER", false, 1, null, 1));
                           _columnsCostCenter.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                           _columnsCostCenter.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                           _columnsCostCenter.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                           _columnsCostCenter.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                           // lastUsage is the only optional column besides rowid.
                           _columnsCostCenter.put("lastUsage", new TableInfo.Column("lastUsage", "INTEGER", false, 0, null, 1));
                           _columnsCostCenter.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                           final HashSet<TableInfo.ForeignKey> _foreignKeysCostCenter = new HashSet<>(0);
                           // cost_center is expected to have no indices.
                           final HashSet<TableInfo.Index> _indicesCostCenter = new HashSet<>(0);
                           final TableInfo _infoCostCenter = new TableInfo("cost_center", _columnsCostCenter, _foreignKeysCostCenter, _indicesCostCenter);
                           final TableInfo _existingCostCenter = TableInfo.read(_db, "cost_center");
                           if (!_infoCostCenter.equals(_existingCostCenter)) {
                              return new RoomOpenHelper.ValidationResult(false, "cost_center(eu.syrelio.storage.entity.CostCenter).\n Expected:\n" + _infoCostCenter + "\n Found:\n" + _existingCostCenter);
                           } else {
                              final HashSet<String> _columnsCostCenterFts = new HashSet<>(2);
                              _columnsCostCenterFts.add("name");
                              _columnsCostCenterFts.add("description");
                              // The FTS table is compared by its columns and creation SQL rather
                              // than by column types, so this string has to stay the same as the
                              // one in createAllTables, character for character.
                              final FtsTableInfo _infoCostCenterFts = new FtsTableInfo("cost_center_fts", _columnsCostCenterFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `cost_center_fts` USING FTS4(`name` TEXT NOT NULL, `description` TEXT NOT NULL, content=`cost_center`)");
                              final FtsTableInfo _existingCostCenterFts = FtsTableInfo.read(_db, "cost_center_fts");
                              // Only when all seven checks pass does this return a successful
                              // result with no message.
                              return !_infoCostCenterFts.equals(_existingCostCenterFts) ? new RoomOpenHelper.ValidationResult(false, "cost_center_fts(eu.syrelio.storage.entity.CostCenterFts).\n Expected:\n" + _infoCostCenterFts + "\n Found:\n" + _existingCostCenterFts) : new RoomOpenHelper.ValidationResult(true, null);
                           }
                        }
                     }
                  }
               }
            }
         }
      }, "79a850be68d2bc8d46e1eabcd5e82d98", "557c34ba86c04f982e1dd7c655d5a989");
      // "79a850be68d2bc8d46e1eabcd5e82d98" is also written into room_master_table in createAllTables; the second
      // string is passed along with it.
      final SupportSQLiteOpenHelper.Configuration _helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
      // The helper factory comes from the configuration, so the database file is opened by
      // whichever SupportSQLiteOpenHelper implementation it supplies.
      return configuration.sqliteOpenHelperFactory.create(_helperConfiguration);
   }

   @Override
   public void clearAllTables() {
      // Throws when called on the main thread, unless the database was configured to allow
      // main-thread queries.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         // The deletes run in one transaction, so either all the tables are emptied or, if one
         // statement fails, none are.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `recent_locations`");
         _db.execSQL("DELETE FROM `favorite_locations`");
         _db.execSQL("DELETE FROM `locations`");
         // route_points is cleared before route, so these deletes do not depend on the foreign-key
         // cascade.
         _db.execSQL("DELETE FROM `route_points`");
         _db.execSQL("DELETE FROM `route`");
         // cost_center_fts has no DELETE of its own here: each deleted cost_center row fires the
         // BEFORE DELETE trigger, which removes its index entry.
         _db.execSQL("DELETE FROM `cost_center`");
         super.setTransactionSuccessful();
      } finally {
         // endTransaction commits only if setTransactionSuccessful was reached. An exception from
         // any delete rolls back all of them.
         super.endTransaction();
      }
   }

   /**
    * This database declares no auto-migrations, so it returns an empty list and ignores the spec
    * map.
    */
   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      return new ArrayList<>();
   }

   /**
    * No auto-migration spec classes are required, so it returns an empty set.
    */
   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   // Type converters required by each DAO.
   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Maps each data-access interface to the converter classes its implementation reports. Room
      // uses this map to check that the required type converters are provided.
      HashMap _hashMap = new HashMap();
      _hashMap.put(LocationRepository.class, LocationDaoImpl.getDependencies());
      _hashMap.put(RouteDao.class, RouteDao_Impl.getRequiredConverters());
      _hashMap.put(CostCenterDao.class, CostCenterDaoImpl.getRequiredConverters());
      return _hashMap;
   }
}
