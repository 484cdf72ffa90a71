/*
 * Stores and reads saved locations, their last-access times and bookmarks in three Room tables,
 * `locations`, `recent_locations` and `favorite_locations`, linked by location id. Writes go
 * through insert, update and delete statements built once in the constructor, and each runs inside
 * a database transaction; saveLocations and saveBookmark wrap the inherited logic in one outer
 * transaction. Reads that return bookmarks or recent locations run a join, gather the location ids
 * from the cursor, load the related rows through the fill helpers with a separate IN query, then
 * rewind the cursor and build result objects that carry those relations. The two recent-location
 * reads are Observables that run again whenever any of the three tables changes, while
 * observeBookmarks runs its query once per subscription.
 */
package app.location2;

import android.database.Cursor;

import androidx.room.RxRoom;

import converter.DateConverter;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.location.storage.FavoriteLocation;
import app.location.storage.FavoriteLocationEntity;
import app.location.storage.Location2;
import app.location.storage.RecentLocation;
import app.location.storage.RecentLocationEntity;

/**
 * Overrides the storage operations of LocationRepository with SQL against the database given to
 * the constructor; every statement adapter is created once and reused by each call.
 */
public final class LocationDaoImpl extends LocationRepository {
    /**
     * Every adapter, shared statement and query below runs against this same instance, and every
     * transaction in this class is opened and closed on it.
     */
    private final RoomDatabase database;

    /**
     * Uses INSERT OR IGNORE, so a location whose key collides with an existing row is skipped
     * rather than replacing it.
     */
    private final EntityInsertionAdapter<Location2> locationInsertionAdapter;

    /**
     * Uses INSERT OR REPLACE, so writing a recent entry whose key already exists deletes the old
     * row and stores the new lastAccess.
     */
    private final EntityInsertionAdapter<RecentLocationEntity> recentInsertionAdapter;

    /**
     * Also INSERT OR REPLACE: saving a favorite that collides with a stored key overwrites it
     * instead of failing.
     */
    private final EntityInsertionAdapter<FavoriteLocationEntity> favoriteInsertionAdapter;

    /**
     * Deletes by bookmarkId alone; the location, category fields and timestamp of the passed
     * entity play no part in the match.
     */
    private final EntityDeletionOrUpdateAdapter<FavoriteLocationEntity> favoriteDeletionAdapter;

    /**
     * Rewrites every column of a location row, finding the row by its id.
     */
    private final EntityDeletionOrUpdateAdapter<Location2> locationUpdateAdapter;

    /**
     * Turns a Date into the Long stored in lastAccess when a recent entry is bound, and turns that
     * Long back into a Date in fillRecents, so both directions share one converter.
     */
    private final DateConverter dateConverter = new DateConverter();

    /**
     * One reusable DELETE statement; deleteBookmark pairs each acquire with a release.
     */
    private final SharedSQLiteStatement deleteFavoritesStatement;

    /**
     * Returns an empty, immutable list: this implementation declares no extra classes it depends
     * on.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    /**
     * Builds all five adapters and the shared statement up front; none of them runs SQL until a
     * method below hands it an entity or a binding.
     */
    public LocationDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.locationInsertionAdapter = new EntityInsertionAdapter<Location2>(database) {

            @Override
            protected String createQuery() {
                // The last placeholder is wrapped in nullif(?, 0): an id of 0 is written as NULL,
                // any other id is written unchanged.
                return "INSERT OR IGNORE INTO `locations` (`countryCode`,`city`,`zip`,`street`,`streetNumber`,`country`,`latitude`,`longitude`,`label`,`poiName`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Location2 entity) {
                // Placeholders are numbered in the column order of createQuery; each nullable
                // String becomes SQL NULL when absent, while latitude, longitude and id are bound
                // directly without a null check.
                Location2 _value = entity;
                if (_value.getCountryCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _value.getCountryCode());
                }
                if (_value.getCity() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _value.getCity());
                }
                if (_value.getZip() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _value.getZip());
                }
                if (_value.getStreet() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _value.getStreet());
                }
                if (_value.getStreetNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _value.getStreetNumber());
                }
                if (_value.getCountry() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _value.getCountry());
                }
                statement.bindDouble(7, _value.getLatitude());
                statement.bindDouble(8, _value.getLongitude());
                if (_value.getLabel() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _value.getLabel());
                }
                if (_value.getPoiName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _value.getPoiName());
                }
                // Feeds the nullif above, for example id 0 inserts a NULL id and id 42 inserts 42.
                statement.bindLong(11, _value.getId());
            }
        };
        this.recentInsertionAdapter = new EntityInsertionAdapter<RecentLocationEntity>(database) {

            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `recent_locations` (`location`,`lastAccess`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RecentLocationEntity entity) {
                // The location id goes in as a plain long, so the recent row always references one
                // location.
                statement.bindLong(1, entity.getLocation());
                // The Date is converted before binding; if the converter yields null, column 2 is
                // bound as NULL instead.
                Long _tmp = LocationDaoImpl.this.dateConverter.toTimestamp(entity.getLastAccess());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
            }
        };
        this.favoriteInsertionAdapter = new EntityInsertionAdapter<FavoriteLocationEntity>(database) {

            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `favorite_locations` (`location`,`bookmarkId`,`categoryId`,`categoryLabel`,`categoryIcon`,`timestamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FavoriteLocationEntity entity) {
                // Column 1 ties the favorite to a location id; fillFavorites later groups
                // favorites by this same value.
                statement.bindLong(1, entity.getLocation());
                if (entity.getBookmarkId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBookmarkId());
                }
                if (entity.getCategoryId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCategoryId());
                }
                if (entity.getCategoryLabel() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCategoryLabel());
                }
                if (entity.getCategoryIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCategoryIcon());
                }
                // The timestamp is bound as a long; deleteBookmark later compares stored rows
                // against one such value.
                statement.bindLong(6, entity.getTimestamp());
            }
        };
        this.favoriteDeletionAdapter = new EntityDeletionOrUpdateAdapter<FavoriteLocationEntity>(database) {

            @Override
            protected String createQuery() {
                return "DELETE FROM `favorite_locations` WHERE `bookmarkId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FavoriteLocationEntity entity) {
                // A null bookmarkId binds NULL, and in SQL `= NULL` is never true, so such an
                // entity deletes no row.
                if (entity.getBookmarkId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getBookmarkId());
                }
            }
        };
        this.locationUpdateAdapter = new EntityDeletionOrUpdateAdapter<Location2>(database) {

            @Override
            protected String createQuery() {
                // id appears both in SET and in WHERE; OR ABORT undoes just this statement when a
                // constraint is violated and surfaces the error.
                return "UPDATE OR ABORT `locations` SET `countryCode` = ?,`city` = ?,`zip` = ?,`street` = ?,`streetNumber` = ?,`country` = ?,`latitude` = ?,`longitude` = ?,`label` = ?,`poiName` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Location2 entity) {
                // Binds the same order as the insert adapter for positions 1 to 11, so changing a
                // column list means changing both adapters together.
                Location2 _value = entity;
                if (_value.getCountryCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _value.getCountryCode());
                }
                if (_value.getCity() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _value.getCity());
                }
                if (_value.getZip() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _value.getZip());
                }
                if (_value.getStreet() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _value.getStreet());
                }
                if (_value.getStreetNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _value.getStreetNumber());
                }
                if (_value.getCountry() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _value.getCountry());
                }
                statement.bindDouble(7, _value.getLatitude());
                statement.bindDouble(8, _value.getLongitude());
                if (_value.getLabel() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _value.getLabel());
                }
                if (_value.getPoiName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _value.getPoiName());
                }
                statement.bindLong(11, _value.getId());
                // Both id placeholders get the same value, for example SET id = 42 ... WHERE id =
                // 42, so the id never changes and the row is found by it.
                statement.bindLong(12, entity.getId());
            }
        };
        this.deleteFavoritesStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // Matches on timestamp rather than on a key, so a single execution can remove many
                // favorites at once.
                return "DELETE FROM favorite_locations WHERE timestamp != ?";
            }
        };
    }

    /**
     * Adapts fillLocations to the Unit-returning callback RelationUtil needs; each chunk it
     * receives goes back through fillLocations, small enough to take the direct query path.
     */
    private Unit loadLocationsBatch(HashMap<Long, Location2> map) {
        fillLocations(map);
        return Unit.INSTANCE;
    }

    /**
     * Same adapter for fillRecents, used only when the recent map holds too many keys for one
     * query.
     */
    private Unit loadRecentsBatch(HashMap<Long, Date> map) {
        fillRecents(map);
        return Unit.INSTANCE;
    }

    /**
     * Same adapter for fillFavorites, used only when the favorite map holds too many keys for one
     * query.
     */
    private Unit loadFavoritesBatch(HashMap<Long, FavoriteLocationEntity> map) {
        fillFavorites(map);
        return Unit.INSTANCE;
    }

    /**
     * Fills a map keyed by location id with the matching locations rows, in place; callers put
     * each id with a null value first, and an id with no row keeps that null.
     */
    private void fillLocations(HashMap<Long, Location2> _map) {
        List<Long> keys = new ArrayList<>(_map.keySet());
        // With no keys there is nothing to fetch, so no query is built or run.
        if (keys.isEmpty()) {
            return;
        }
        // SQLite caps the number of bound variables, so large key sets are fetched in chunks
        if (_map.size() > 999) {
            // recursiveFetchHashMap copies at most 999 keys at a time into a smaller map, calls
            // loadLocationsBatch on it and copies the results back; for example 2500 keys make
            // three chunks of 999, 999 and 502.
            RelationUtil.recursiveFetchHashMap(_map, false, map -> loadLocationsBatch(map));
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // This column order fixes the positions read below: 0 to 9 are the address fields and
        // coordinates, 10 is id.
        _stringBuilder.append("SELECT `countryCode`,`city`,`zip`,`street`,`streetNumber`,`country`,`latitude`,`longitude`,`label`,`poiName`,`id` FROM `locations` WHERE `id` IN (");
        int _inputSize = keys.size();
        // One placeholder per key, for example 3 keys give `IN (?,?,?)` with three arguments.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : keys) {
            // A HashMap allows one null key; it is bound as NULL, which matches no id in the IN
            // list.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // getColumnIndex gives -1 instead of throwing when the column is absent; the method
            // then returns with every value still null.
            int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "id");
            if (_cursorIndexOfLocationId == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                Long _tmpKey;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getLong(_cursorIndexOfLocationId);
                }
                // Rows are kept only for ids the caller asked for, and only non-null ids can be
                // stored.
                if (_tmpKey != null && _map.containsKey(_tmpKey)) {
                    String _tmpCountryCode;
                    String _tmpCity;
                    String _tmpZip;
                    String _tmpStreet;
                    String _tmpStreetNumber;
                    String _tmpCountry;
                    double _tmpLatitude;
                    double _tmpLongitude;
                    String _tmpLabel;
                    String _tmpPoiName;
                    // Fields are read by position, matching the SELECT order above, not by name.
                    if (_cursor.isNull(0)) {
                        _tmpCountryCode = null;
                    } else {
                        _tmpCountryCode = _cursor.getString(0);
                    }
                    if (_cursor.isNull(1)) {
                        _tmpCity = null;
                    } else {
                        _tmpCity = _cursor.getString(1);
                    }
                    if (_cursor.isNull(2)) {
                        _tmpZip = null;
                    } else {
                        _tmpZip = _cursor.getString(2);
                    }
                    if (_cursor.isNull(3)) {
                        _tmpStreet = null;
                    } else {
                        _tmpStreet = _cursor.getString(3);
                    }
                    if (_cursor.isNull(4)) {
                        _tmpStreetNumber = null;
                    } else {
                        _tmpStreetNumber = _cursor.getString(4);
                    }
                    if (_cursor.isNull(5)) {
                        _tmpCountry = null;
                    } else {
                        _tmpCountry = _cursor.getString(5);
                    }
                    _tmpLatitude = _cursor.getDouble(6);
                    _tmpLongitude = _cursor.getDouble(7);
                    if (_cursor.isNull(8)) {
                        _tmpLabel = null;
                    } else {
                        _tmpLabel = _cursor.getString(8);
                    }
                    if (_cursor.isNull(9)) {
                        _tmpPoiName = null;
                    } else {
                        _tmpPoiName = _cursor.getString(9);
                    }
                    // The constructor takes every field except the id, which is set afterwards
                    // from column 10.
                    Location2 _value = new Location2(_tmpCountryCode, _tmpCity, _tmpZip, _tmpStreet, _tmpStreetNumber, _tmpCountry, _tmpLatitude, _tmpLongitude, _tmpLabel, _tmpPoiName);
                    _value.setId(_cursor.getLong(10));
                    _map.put(_tmpKey, _value);
                }
            }
        } finally {
            // Closed in finally, so an exception while reading rows still releases the cursor.
            _cursor.close();
        }
    }

    /**
     * Fills a map keyed by location id with the lastAccess Date of its recent_locations row; ids
     * without a row keep null, and if several rows share a location the last one read wins.
     */
    private void fillRecents(HashMap<Long, Date> _map) {
        List<Long> keys = new ArrayList<>(_map.keySet());
        if (keys.isEmpty()) {
            return;
        }
        // SQLite caps the number of bound variables, so large key sets are fetched in chunks
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchHashMap(_map, false, map -> loadRecentsBatch(map));
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The lastAccess column is selected first, so column 0 is the one decoded below.
        _stringBuilder.append("SELECT `lastAccess`,`location` FROM `recent_locations` WHERE `location` IN (");
        int _inputSize = keys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // The key column is location, not id, since recent rows point at locations through it.
            int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location");
            if (_cursorIndexOfLocationId == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                Long _tmpKey;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getLong(_cursorIndexOfLocationId);
                }
                if (_tmpKey != null && _map.containsKey(_tmpKey)) {
                    Long _tmp;
                    // A NULL lastAccess gives a null Long, which is passed to the converter as is.
                    if (_cursor.isNull(0)) {
                        _tmp = null;
                    } else {
                        _tmp = Long.valueOf(_cursor.getLong(0));
                    }
                    // Overwrites the placeholder value; for an id in several rows the final row
                    // read decides.
                    _map.put(_tmpKey, this.dateConverter.fromTimestamp(_tmp));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills a map keyed by location id with that location's favorite_locations row; ids without
     * one keep null, and if a location has several favorites the last row read wins.
     */
    private void fillFavorites(HashMap<Long, FavoriteLocationEntity> _map) {
        List<Long> keys = new ArrayList<>(_map.keySet());
        if (keys.isEmpty()) {
            return;
        }
        // SQLite caps the number of bound variables, so large key sets are fetched in chunks
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchHashMap(_map, false, map -> loadFavoritesBatch(map));
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Column order fixes positions 0 to 5 below, from location to timestamp.
        _stringBuilder.append("SELECT `location`,`bookmarkId`,`categoryId`,`categoryLabel`,`categoryIcon`,`timestamp` FROM `favorite_locations` WHERE `location` IN (");
        int _inputSize = keys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // Favorites, like recent rows, are joined to locations through the location column.
            int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location");
            if (_cursorIndexOfLocationId == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                Long _tmpKey;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getLong(_cursorIndexOfLocationId);
                }
                if (_tmpKey != null && _map.containsKey(_tmpKey)) {
                    long _tmpLocationId;
                    String _tmpBookmarkId;
                    String _tmpCategoryId;
                    String _tmpCategoryLabel;
                    String _tmpCategoryIcon;
                    long _tmpTimestamp;
                    // Column 0 is the same location id as the key, read here as a primitive long
                    // for the entity.
                    _tmpLocationId = _cursor.getLong(0);
                    if (_cursor.isNull(1)) {
                        _tmpBookmarkId = null;
                    } else {
                        _tmpBookmarkId = _cursor.getString(1);
                    }
                    if (_cursor.isNull(2)) {
                        _tmpCategoryId = null;
                    } else {
                        _tmpCategoryId = _cursor.getString(2);
                    }
                    if (_cursor.isNull(3)) {
                        _tmpCategoryLabel = null;
                    } else {
                        _tmpCategoryLabel = _cursor.getString(3);
                    }
                    if (_cursor.isNull(4)) {
                        _tmpCategoryIcon = null;
                    } else {
                        _tmpCategoryIcon = _cursor.getString(4);
                    }
                    _tmpTimestamp = _cursor.getLong(5);
                    // Builds the entity straight from columns 0 to 5 and replaces the placeholder
                    // for this location.
                    _map.put(_tmpKey, new FavoriteLocationEntity(_tmpLocationId, _tmpBookmarkId, _tmpCategoryId, _tmpCategoryLabel, _tmpCategoryIcon, _tmpTimestamp));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Deferred: nothing touches the database until the Completable is subscribed, and each
     * subscription runs the delete again on the thread that subscribes.
     */
    @Override
    public Completable removeBookmark(final FavoriteLocationEntity bookmark) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    // Matches by bookmarkId only; finding no row still completes normally.
                    favoriteDeletionAdapter.handle(bookmark);
                    // If handle throws, this line is skipped, endTransaction rolls the delete
                    // back, and the Completable signals the error.
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Runs the join once per subscription without watching the tables; the returned list is never
     * null, so the Maybe emits a list, possibly empty, rather than completing empty.
     */
    @Override
    public Maybe<List<FavoriteLocation>> observeBookmarks() {
        // An inner JOIN, so a favorite whose location id has no locations row is left out. One
        // statement is acquired here and shared by every subscription.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n" + "            SELECT * FROM favorite_locations\n" + "            JOIN locations ON favorite_locations.location = locations.id\n"
                                      + "        ",
                                              0);
        return Maybe.fromCallable(new Callable<List<FavoriteLocation>>() {

            // The statement goes back to Room only when this callable is garbage-collected, which
            // keeps it usable for later subscriptions.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<FavoriteLocation> call() {
                List<FavoriteLocation> list;
                final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                try {
                    // OrThrow variants fail the query with an exception when a column is missing,
                    // instead of returning -1.
                    int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkId");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLabel");
                    int _cursorIndexOfCategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIcon");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // First pass: record each location id with a null placeholder so fillLocations
                    // knows which rows to load; repeated ids collapse into one key.
                    HashMap<Long, Location2> _collectionLocation = new HashMap<>();
                    while (_cursor.moveToNext()) {
                        Long _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfLocationId)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getLong(_cursorIndexOfLocationId);
                        }
                        if (_tmpKey != null) {
                            _collectionLocation.put(_tmpKey, null);
                        }
                    }
                    // Rewinds to before the first row so the second pass starts from the
                    // beginning.
                    _cursor.moveToPosition(-1);
                    // Must finish before the second pass reads the filled map; for example
                    // favorites at locations 7, 7 and 9 give keys {7, 9} and one IN query with two
                    // arguments.
                    fillLocations(_collectionLocation);
                    // Sized to the row count, since the second pass adds exactly one item per row.
                    List<FavoriteLocation> _result = new ArrayList<>(_cursor.getCount());
                    while (true) {
                        if (!_cursor.moveToNext()) {
                            break;
                        }
                        String _tmpBookmarkId;
                        String _tmpCategoryId;
                        String _tmpCategoryLabel;
                        String _tmpCategoryIcon;
                        Location2 _tmpLocationRelation = null;
                        // Read as a primitive long for the constructor; the nullable copy below is
                        // only used for the map lookup.
                        long _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        if (_cursor.isNull(_cursorIndexOfBookmarkId)) {
                            _tmpBookmarkId = null;
                        } else {
                            _tmpBookmarkId = _cursor.getString(_cursorIndexOfBookmarkId);
                        }
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
                            _tmpCategoryLabel = null;
                        } else {
                            _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
                        }
                        if (_cursor.isNull(_cursorIndexOfCategoryIcon)) {
                            _tmpCategoryIcon = null;
                        } else {
                            _tmpCategoryIcon = _cursor.getString(_cursorIndexOfCategoryIcon);
                        }
                        long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        Long _tmpKey2 = null;
                        if (!_cursor.isNull(_cursorIndexOfLocationId)) {
                            _tmpKey2 = _cursor.getLong(_cursorIndexOfLocationId);
                        }
                        if (_tmpKey2 != null) {
                            // Gets the Location2 loaded by fillLocations, or null if that id found
                            // no row.
                            _tmpLocationRelation = _collectionLocation.get(_tmpKey2);
                        }
                        FavoriteLocation _item = new FavoriteLocation(_tmpLocationId, _tmpBookmarkId, _tmpCategoryId, _tmpCategoryLabel, _tmpCategoryIcon, _tmpTimestamp);
                        // The related location is attached after construction, since the
                        // constructor takes only the favorite's own columns.
                        _item.setLocation(_tmpLocationRelation);
                        _result.add(_item);
                    }
                    list = _result;
                } finally {
                    _cursor.close();
                }
                return list;
            }
        });
    }

    /**
     * Returns the rowid of the written row; under OR REPLACE a stored bookmark with a conflicting
     * key is removed first.
     */
    @Override
    protected long insertBookmark(FavoriteLocationEntity bookmark) {
        long rowId;
        // Room throws here if one of its suspending transactions is active, before this blocking
        // transaction starts.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            rowId = this.favoriteInsertionAdapter.insertAndReturnId(bookmark);
            // Reached only if the insert did not throw; otherwise endTransaction rolls back.
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the new rowid, or -1 when OR IGNORE skipped the row because it collided with an
     * existing key.
     */
    @Override
    public long insertLocation(Location2 location) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long l = this.locationInsertionAdapter.insertAndReturnId(location);
            this.database.setTransactionSuccessful();
            return l;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the rowid of the written row; a recent entry whose key collides with a stored one
     * replaces it under OR REPLACE.
     */
    @Override
    protected long insertRecentLocation(RecentLocationEntity recentLocation) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long l = this.recentInsertionAdapter.insertAndReturnId(recentLocation);
            this.database.setTransactionSuccessful();
            return l;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Finds a location by exact address, label and poiName; country, latitude and longitude are
     * not part of the match. Returns the first matching row, or null when none matches.
     */
    @Override
    public Location2 findLocation(String countryCode, String city, String zip, String street, String number, String label, String poiName) {
        // A bound NULL never satisfies `=`, so null for any of the first six arguments finds
        // nothing; poiName alone is wrapped in ifnull, so a stored NULL poiName compares as the
        // empty string.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n" + "            SELECT * FROM locations\n" + "            WHERE countryCode = ? AND\n" + "                  city = ? AND\n"
                                      + "                  zip = ? AND\n"
                                      + "                  street = ? AND\n"
                                      + "                  streetNumber = ? AND\n"
                                      + "                  label = ? AND\n"
                                      + "                  ifnull(poiName, '') = ?\n"
                                      + "        ",
                                              7);
        if (countryCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, countryCode);
        }
        if (city == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, city);
        }
        if (zip == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, zip);
        }
        if (street == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, street);
        }
        if (number == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, number);
        }
        if (label == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindString(6, label);
        }
        // A null poiName argument binds NULL, which the ifnull comparison never equals either.
        if (poiName == null) {
            _statement.bindNull(7);
        } else {
            _statement.bindString(7, poiName);
        }
        this.database.assertNotSuspendingTransaction();
        RoomDatabase _wrapperL = this.database;
        Cursor _cursor = DBUtil.query(_wrapperL, _statement, false, null);
        try {
            // Columns are looked up by name because the query selects `*`, whose order is set by
            // the table.
            int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
            int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
            int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
            int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            Location2 _result = null;
            // Only the first row is read; with several matching rows the others are ignored.
            if (_cursor.moveToFirst()) {
                String _tmpCountryCode;
                String _tmpCity;
                String _tmpZip;
                String _tmpStreet;
                String _tmpStreetNumber;
                String _tmpCountry;
                double _tmpLatitude;
                double _tmpLongitude;
                String _tmpLabel;
                String _tmpPoiName;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmpCity = null;
                } else {
                    _tmpCity = _cursor.getString(_cursorIndexOfCity);
                }
                if (_cursor.isNull(_cursorIndexOfZip)) {
                    _tmpZip = null;
                } else {
                    _tmpZip = _cursor.getString(_cursorIndexOfZip);
                }
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _tmpStreet = null;
                } else {
                    _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                }
                if (_cursor.isNull(_cursorIndexOfStreetNumber)) {
                    _tmpStreetNumber = null;
                } else {
                    _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                }
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                }
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                if (_cursor.isNull(_cursorIndexOfPoiName)) {
                    _tmpPoiName = null;
                } else {
                    _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
                }
                _result = new Location2(_tmpCountryCode, _tmpCity, _tmpZip, _tmpStreet, _tmpStreetNumber, _tmpCountry, _tmpLatitude, _tmpLongitude, _tmpLabel, _tmpPoiName);
                // The id is set after construction, as in fillLocations.
                _result.setId(_cursor.getLong(_cursorIndexOfLocationId));
            }
            return _result;
        } finally {
            // Both the cursor and the statement are freed here, since this query runs once and is
            // not reused.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Emits the most recently accessed locations inside a latitude and longitude box, newest first
     * and at most limit of them, and emits again whenever any of the three tables changes.
     */
    @Override
    protected Observable<List<RecentLocation>> queryLocationsInBounds(double minLatitude, double maxLatitude, double minLongitude, double maxLongitude, int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n" + "            SELECT * FROM locations\n" + "            JOIN recent_locations ON locations.id = recent_locations.location\n"
                                      + "            LEFT JOIN favorite_locations ON locations.id = favorite_locations.location\n"
                                      + "            WHERE latitude < ? AND\n"
                                      + "                  latitude > ? AND\n"
                                      + "                  longitude < ? AND\n"
                                      + "                  longitude > ?\n"
                                      + "            ORDER BY lastAccess DESC\n"
                                      + "            LIMIT ?\n"
                                      + "        ",
                                              5);
        // Binding follows the WHERE order, upper bound before lower for each axis. Comparisons are
        // strict, so with minLatitude 10 and maxLatitude 20 a point at exactly 20 is excluded.
        _statement.bindDouble(1, maxLatitude);
        _statement.bindDouble(2, minLatitude);
        _statement.bindDouble(3, maxLongitude);
        _statement.bindDouble(4, minLongitude);
        // SQLite treats a negative LIMIT as no upper bound, so limit -1 returns every match.
        _statement.bindLong(5, limit);
        // RxRoom runs the callable again on each invalidation of the listed tables; false means
        // the query is not wrapped in a transaction.
        return RxRoom.createObservable(this.database, false, new String[] {"recent_locations", "favorite_locations", "locations"}, new Callable<List<RecentLocation>>() {


            @Override
            protected void finalize() {
                // Released only when the callable is garbage-collected, because every re-emission
                // reuses this statement.
                _statement.release();
            }

            @Override
            public List<RecentLocation> call() {
                List<RecentLocation> list;
                final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                try {
                    int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
                    int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
                    int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
                    int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Two maps keyed by the same location id, one per relation, both filled by
                    // separate IN queries.
                    HashMap<Long, Date> _collectionRecent = new HashMap<>();
                    HashMap<Long, FavoriteLocationEntity> _collectionFavorite = new HashMap<>();
                    // First pass: register every location id in both maps with a null placeholder;
                    // repeated ids collapse into one key each.
                    while (_cursor.moveToNext()) {
                        Long _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfLocationId)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getLong(_cursorIndexOfLocationId);
                        }
                        if (_tmpKey != null) {
                            _collectionRecent.put(_tmpKey, null);
                        }
                        Long _tmpKey2;
                        if (_cursor.isNull(_cursorIndexOfLocationId)) {
                            _tmpKey2 = null;
                        } else {
                            _tmpKey2 = _cursor.getLong(_cursorIndexOfLocationId);
                        }
                        if (_tmpKey2 != null) {
                            _collectionFavorite.put(_tmpKey2, null);
                        }
                    }
                    // Rewinds so the second pass starts again from the first row.
                    _cursor.moveToPosition(-1);
                    // Both fills must finish before the second pass; for example 3 distinct ids
                    // produce two IN queries of 3 arguments, one per table.
                    fillRecents(_collectionRecent);
                    fillFavorites(_collectionFavorite);
                    // One RecentLocation is added per cursor row; a location with two favorites
                    // appears twice, since the LEFT JOIN yields one row per favorite.
                    List<RecentLocation> _result = new ArrayList<>(_cursor.getCount());
                    while (true) {
                        if (!_cursor.moveToNext()) {
                            break;
                        }
                        String _tmpCountryCode;
                        String _tmpCity;
                        String _tmpZip;
                        String _tmpStreet;
                        String _tmpStreetNumber;
                        String _tmpCountry;
                        double _tmpLatitude;
                        double _tmpLongitude;
                        String _tmpLabel;
                        String _tmpPoiName;
                        // Stay null when the location has no recent or favorite row in the maps.
                        Date _tmpTimestampRelation = null;
                        FavoriteLocationEntity _tmpBookmarkRelation = null;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        if (_cursor.isNull(_cursorIndexOfZip)) {
                            _tmpZip = null;
                        } else {
                            _tmpZip = _cursor.getString(_cursorIndexOfZip);
                        }
                        if (_cursor.isNull(_cursorIndexOfStreet)) {
                            _tmpStreet = null;
                        } else {
                            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        }
                        if (_cursor.isNull(_cursorIndexOfStreetNumber)) {
                            _tmpStreetNumber = null;
                        } else {
                            _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        if (_cursor.isNull(_cursorIndexOfPoiName)) {
                            _tmpPoiName = null;
                        } else {
                            _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
                        }
                        // Read as a primitive long for the constructor; the nullable copies below
                        // only serve the map lookups.
                        long _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        Long _tmpKey3 = null;
                        if (!_cursor.isNull(_cursorIndexOfLocationId)) {
                            _tmpKey3 = _cursor.getLong(_cursorIndexOfLocationId);
                        }
                        if (_tmpKey3 != null) {
                            // The Date comes from the map filled by fillRecents, not from the
                            // joined row.
                            _tmpTimestampRelation = _collectionRecent.get(_tmpKey3);
                        }
                        Long _tmpKey4 = null;
                        if (!_cursor.isNull(_cursorIndexOfLocationId)) {
                            _tmpKey4 = _cursor.getLong(_cursorIndexOfLocationId);
                        }
                        if (_tmpKey4 != null) {
                            // The favorite comes from fillFavorites; for a location with several
                            // favorites every row gets the one that map kept.
                            _tmpBookmarkRelation = _collectionFavorite.get(_tmpKey4);
                        }
                        // The constructor takes the lastAccess Date between label and poiName.
                        RecentLocation _item = new RecentLocation(_tmpLocationId, _tmpCountryCode, _tmpCity, _tmpZip, _tmpStreet, _tmpStreetNumber, _tmpCountry, _tmpLatitude, _tmpLongitude, _tmpLabel, _tmpTimestampRelation, _tmpPoiName);
                        _item.setBookmark(_tmpBookmarkRelation);
                        _result.add(_item);
                    }
                    list = _result;
                } finally {
                    _cursor.close();
                }
                return list;
            }
        });
    }

    /**
     * Same two-pass mapping as queryLocationsInBounds, over every recent location without a
     * bounding box, newest first and capped at limit.
     */
    @Override
    public Observable<List<RecentLocation>> observeRecentLocations(int limit) {
        // The inner join keeps only locations with a recent row; the LEFT JOIN keeps them even
        // without a favorite.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n" + "            SELECT * FROM locations\n" + "            INNER JOIN recent_locations ON locations.id = recent_locations.location\n"
                                      + "            LEFT JOIN favorite_locations ON locations.id = favorite_locations.location\n"
                                      + "            ORDER BY lastAccess DESC\n"
                                      + "            LIMIT ?\n"
                                      + "        ",
                                              1);
        // Bound once at subscription; re-emissions reuse the same limit.
        _statement.bindLong(1, limit);
        // Watches the same three tables, so a change to any of them re-runs the query and emits a
        // fresh list.
        return RxRoom.createObservable(this.database, false, new String[] {"recent_locations", "favorite_locations", "locations"}, new Callable<List<RecentLocation>>() {


            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<RecentLocation> call() {
                List<RecentLocation> list;
                final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                try {
                    int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
                    int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
                    int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
                    int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    HashMap<Long, Date> _collectionRecent = new HashMap<>();
                    HashMap<Long, FavoriteLocationEntity> _collectionFavorite = new HashMap<>();
                    // First pass only gathers keys for the two relation maps.
                    while (_cursor.moveToNext()) {
                        Long _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfLocationId)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getLong(_cursorIndexOfLocationId);
                        }
                        if (_tmpKey != null) {
                            _collectionRecent.put(_tmpKey, null);
                        }
                        Long _tmpKey2;
                        if (_cursor.isNull(_cursorIndexOfLocationId)) {
                            _tmpKey2 = null;
                        } else {
                            _tmpKey2 = _cursor.getLong(_cursorIndexOfLocationId);
                        }
                        if (_tmpKey2 != null) {
                            _collectionFavorite.put(_tmpKey2, null);
                        }
                    }
                    // Rewinds and loads both relations before the rows are turned into items.
                    _cursor.moveToPosition(-1);
                    fillRecents(_collectionRecent);
                    fillFavorites(_collectionFavorite);
                    List<RecentLocation> _result = new ArrayList<>(_cursor.getCount());
                    while (true) {
                        if (!_cursor.moveToNext()) {
                            break;
                        }
                        String _tmpCountryCode;
                        String _tmpCity;
                        String _tmpZip;
                        String _tmpStreet;
                        String _tmpStreetNumber;
                        String _tmpCountry;
                        double _tmpLatitude;
                        double _tmpLongitude;
                        String _tmpLabel;
                        String _tmpPoiName;
                        Date _tmpTimestampRelation = null;
                        FavoriteLocationEntity _tmpBookmarkRelation = null;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        if (_cursor.isNull(_cursorIndexOfZip)) {
                            _tmpZip = null;
                        } else {
                            _tmpZip = _cursor.getString(_cursorIndexOfZip);
                        }
                        if (_cursor.isNull(_cursorIndexOfStreet)) {
                            _tmpStreet = null;
                        } else {
                            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        }
                        if (_cursor.isNull(_cursorIndexOfStreetNumber)) {
                            _tmpStreetNumber = null;
                        } else {
                            _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        if (_cursor.isNull(_cursorIndexOfPoiName)) {
                            _tmpPoiName = null;
                        } else {
                            _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
                        }
                        long _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        Long _tmpKey3 = null;
                        if (!_cursor.isNull(_cursorIndexOfLocationId)) {
                            _tmpKey3 = _cursor.getLong(_cursorIndexOfLocationId);
                        }
                        if (_tmpKey3 != null) {
                            // Null when fillRecents found no recent_locations row for this id.
                            _tmpTimestampRelation = _collectionRecent.get(_tmpKey3);
                        }
                        Long _tmpKey4 = null;
                        if (!_cursor.isNull(_cursorIndexOfLocationId)) {
                            _tmpKey4 = _cursor.getLong(_cursorIndexOfLocationId);
                        }
                        if (_tmpKey4 != null) {
                            _tmpBookmarkRelation = _collectionFavorite.get(_tmpKey4);
                        }
                        // Built from the joined columns plus the Date taken from the recent map.
                        RecentLocation _item = new RecentLocation(_tmpLocationId, _tmpCountryCode, _tmpCity, _tmpZip, _tmpStreet, _tmpStreetNumber, _tmpCountry, _tmpLatitude, _tmpLongitude, _tmpLabel, _tmpTimestampRelation, _tmpPoiName);
                        // Null bookmark when the location has no favorite row.
                        _item.setBookmark(_tmpBookmarkRelation);
                        _result.add(_item);
                    }
                    list = _result;
                } finally {
                    _cursor.close();
                }
                return list;
            }
        });
    }

    // Removes every favorite whose timestamp differs from the given one
    @Override
    public void deleteBookmark(long timestamp) {
        this.database.assertNotSuspendingTransaction();
        // Takes the shared statement; if another call is still holding it, acquire hands out a
        // separate one.
        SupportSQLiteStatement _stmt = this.deleteFavoritesStatement.acquire();
        // For example timestamp 1000 deletes every favorite stored with any other timestamp and
        // keeps those stored with 1000.
        _stmt.bindLong(1, timestamp);
        try {
            this.database.beginTransaction();
            try {
                // Runs inside its own transaction so the delete commits or rolls back as one step.
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the statement goes back even when the delete
            // throws.
            this.deleteFavoritesStatement.release(_stmt);
        }
    }

    /**
     * Updates the row with the location's id; if no row has that id, nothing changes and no error
     * is raised.
     */
    @Override
    public void updateLocation(Location2 location) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The returned count of changed rows is not used.
            this.locationUpdateAdapter.handle(location);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the inherited saveLocations inside one transaction, so its writes commit together or,
     * if it throws, are rolled back together.
     */
    @Override
    public void saveLocations(Location2... locations) {
        this.database.beginTransaction();
        try {
            // Any transaction opened while this runs is nested inside the outer one, so nothing is
            // committed before the outer endTransaction.
            super.saveLocations(locations);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the inherited saveBookmark inside one transaction, so the location and bookmark writes
     * it performs commit or roll back as one unit.
     */
    @Override
    public void saveBookmark(Location2 location, String bookmarkId, String categoryId, String categoryLabel, String categoryIcon, long timestamp) {
        this.database.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls back
            // every write made here.
            super.saveBookmark(location, bookmarkId, categoryId, categoryLabel, categoryIcon, timestamp);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

}
