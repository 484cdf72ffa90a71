/*
 * Runs the route cache's SQL directly on a Room database. deleteOld and insert write inside
 * explicit transactions, while findRoute defers its two reads until the returned Maybe is
 * subscribed. A route row is written first, and its generated row id becomes the routeId of each
 * point row; findRoute later uses that id to gather the points back in list order. All three
 * methods compare validUntil with today's date, so a route can be used through its expiry day and
 * is deleted the day after.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.location3.PointLatLng;
import io.reactivex.Maybe;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Pair;
import storage.RouteEntity;

/**
 * Room data-access implementation of the route cache: routes in table route, their points in
 * route_points (ordered by `order`). Dates are stored as ISO text, so they compare as text.
 */
public final class RouteDao_Impl implements RouteDao {
  private final RoomDatabase __db;

  public RouteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int deleteOld() {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before any statement is compiled.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM route WHERE validUntil < ?");
    // Strict less-than: a route whose validUntil equals today is kept and is removed only once
    // that date has passed.
    _stmt.bindString(1, LocalDate.now().toString());
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      // Marked successful only after the delete ran; if it throws, endTransaction rolls back and
      // no count is returned.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(RouteEntity route, List<PointLatLng> points) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // length and duration are always written as 0 here; the route's id is not bound, and its row
      // id comes from executeInsert.
      final SupportSQLiteStatement _route = __db.compileStatement("INSERT INTO route (startLat, startLong, endLat, endLong, validUntil, length, duration) VALUES (?, ?, ?, ?, ?, 0, 0)");
      _route.bindDouble(1, route.getStartLatitude());
      _route.bindDouble(2, route.getStartLongitude());
      _route.bindDouble(3, route.getDestinationLatitude());
      _route.bindDouble(4, route.getDestinationLongitude());
      _route.bindString(5, route.getExpiryDate().toString());
      // Row id of the new route, bound as routeId for every point so findRoute can collect them.
      final long _routeId = _route.executeInsert();
      final SupportSQLiteStatement _point = __db.compileStatement("INSERT INTO route_points (routeId, `order`, latitude, longitude) VALUES (?, ?, ?, ?)");
      // Index i becomes the `order` column, starting at 0, so the points read back in list order;
      // an empty list stores the route with no points.
      for (int i = 0; i < points.size(); i++) {
        // All four values are bound again on each pass, so one compiled statement serves every
        // point.
        _point.bindLong(1, _routeId);
        _point.bindLong(2, i);
        _point.bindDouble(3, points.get(i).getLatitude());
        _point.bindDouble(4, points.get(i).getLongitude());
        _point.executeInsert();
      }
      // If any point insert throws, this is skipped and endTransaction also rolls back the route
      // row, so no route is left with only some of its points.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<Pair<RouteEntity, List<PointLatLng>>> findRoute(PointLatLng start, PointLatLng destination) {
    // fromCallable runs both queries only on subscription; a null return makes the Maybe complete
    // empty.
    return Maybe.fromCallable(() -> {
      // Coordinates must match exactly as doubles; among several unexpired matches, the one with
      // the highest id wins.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM route WHERE startLat = ? AND startLong = ? AND endLat = ? AND endLong = ? AND validUntil >= ? ORDER BY id DESC LIMIT 1", 5);
      _statement.bindDouble(1, start.getLatitude());
      _statement.bindDouble(2, start.getLongitude());
      _statement.bindDouble(3, destination.getLatitude());
      _statement.bindDouble(4, destination.getLongitude());
      _statement.bindString(5, LocalDate.now().toString());
      final RouteEntity _route;
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        if (!_cursor.moveToFirst()) {
          // No unexpired match: the finally block still closes the cursor and releases the
          // statement before the empty result.
          return null;
        }
        _route = new RouteEntity(
            _cursor.getDouble(_cursor.getColumnIndexOrThrow("startLat")),
            _cursor.getDouble(_cursor.getColumnIndexOrThrow("startLong")),
            _cursor.getDouble(_cursor.getColumnIndexOrThrow("endLat")),
            _cursor.getDouble(_cursor.getColumnIndexOrThrow("endLong")),
            LocalDate.parse(_cursor.getString(_cursor.getColumnIndexOrThrow("validUntil"))),
            _cursor.getLong(_cursor.getColumnIndexOrThrow("id")));
      } finally {
        _cursor.close();
        _statement.release();
      }
      final RoomSQLiteQuery _pointsQuery = RoomSQLiteQuery.acquire("SELECT latitude, longitude FROM route_points WHERE routeId = ? ORDER BY `order`", 1);
      // Points are read only after the route cursor is closed; a route without points yields an
      // empty list, not an empty Maybe.
      _pointsQuery.bindLong(1, _route.getId());
      final List<PointLatLng> _points = new ArrayList<>();
      final Cursor _pointsCursor = DBUtil.query(__db, _pointsQuery, false, null);
      try {
        while (_pointsCursor.moveToNext()) {
          // Columns 0 and 1 follow the SELECT order: latitude, then longitude.
          _points.add(new PointLatLng(_pointsCursor.getDouble(0), _pointsCursor.getDouble(1)));
        }
      } finally {
        _pointsCursor.close();
        _pointsQuery.release();
      }
      return new Pair<>(_route, _points);
    });
  }

  /**
   * No Room type converters are needed, because dates are bound and parsed as strings by hand.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
