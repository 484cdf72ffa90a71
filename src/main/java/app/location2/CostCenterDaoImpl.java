/*
 * Implements CostCenterDao in the Room style over the cost_center table and its full-text
 * companion cost_center_fts. Writes go through one insertion adapter and two shared update
 * statements built in the constructor, and each runs in its own transaction. saveCostCenters wraps
 * the helper's update-or-insert loop in an outer transaction. The three reads bind arguments into
 * a pooled RoomSQLiteQuery and map each cursor row to CostCenter2 with the same column-by-column
 * code. The two Observable reads run their query again whenever a listed table changes; the Single
 * read runs once per subscription.
 */
package app.location2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.DateConverter;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.location.storage.CostCenter2;

public final class CostCenterDaoImpl implements CostCenterDao {
  /**
   * Converts between Date and the nullable Long stored in lastUsage in both directions; the
   * insert, the lastUsage update and all three row mappings share it.
   */
  private final DateConverter dateConverter = new DateConverter();
  private final RoomDatabase db;
  /**
   * Compiled once and reused. acquire and release must bracket each use; a caller that arrives
   * while the statement is in use gets a fresh one instead.
   */
  private final SharedSQLiteStatement updateDetailsQuery;
  private final EntityInsertionAdapter<CostCenter2> insertAdapter;
  private final SharedSQLiteStatement updateLastUsageQuery;

  /**
   * Only builds the writers; no SQL runs here, and each statement is compiled on its first
   * acquire.
   */
  public CostCenterDaoImpl(RoomDatabase database) {
    super();
    this.db = database;
    this.insertAdapter = new EntityInsertionAdapter<CostCenter2>(database) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, a row that breaks a unique or primary-key constraint is skipped without
        // an error, and insertAndReturnId then returns -1 instead of a rowid.
        return "INSERT OR IGNORE INTO `cost_center` (`rowid`,`id`,`name`,`description`,`userId`,`lastUsage`,`active`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CostCenter2 value) {
        // A null rowid binds NULL, which lets SQLite choose the next rowid for a new entity.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        // A null lastUsage is stored as NULL, and observeUnusedCostCenters selects rows by exactly
        // that.
        final Long _tmp = dateConverter.toTimestamp(value.getLastUsage());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // SQLite has no boolean type, so active is stored as 1 or 0; the reads treat any nonzero
        // value as true.
        final int _tmp_1 = value.isActive() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.updateDetailsQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Only the editable fields change; rowid and lastUsage keep their values. SQL's = never
        // matches NULL, so a null userId or id updates no row.
        final String _query = "UPDATE cost_center SET name = ?, description = ?, active = ? WHERE userId = ? AND id = ?";
        return _query;
      }
    };
    this.updateLastUsageQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Matches by id alone, so a row with that id is updated whatever its userId.
        final String _query = "UPDATE cost_center SET lastUsage = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertCostCenter(CostCenter2 costCenter) {
    // Room throws here if this blocking call is made inside a suspending transaction.
    this.db.assertNotSuspendingTransaction();
    long result;
    this.db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when the ignore clause skipped the row. If this throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      result = this.insertAdapter.insertAndReturnId(costCenter);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }

    return result;
  }

  @Override
  public int updateCostCenter(final String userId, final String costCenterId, final String name,
      final String description, final boolean active) {
    this.db.assertNotSuspendingTransaction();
    // Placeholders are bound in the order they appear in the SQL: name, description, active,
    // userId, id.
    final SupportSQLiteStatement _stmt = this.updateDetailsQuery.acquire();
    if (name == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, name);
    }
    if (description == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, description);
    }
    final int _tmp = active ? 1 : 0;
    _stmt.bindLong(3, _tmp);
    if (userId == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, userId);
    }
    if (costCenterId == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, costCenterId);
    }
    try {
      this.db.beginTransaction();
      try {
        // The number of rows matched; CostCenterDaoHelper.insertMissing treats 0 as "no such row"
        // and inserts instead.
        final int _result = _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
        return _result;
      } finally {
        this.db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally hands the statement back for reuse even when the update
      // throws.
      this.updateDetailsQuery.release(_stmt);
    }
  }

  @Override
  public int updateLastUsage(final String costCenterId, final Date lastUsage) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateLastUsageQuery.acquire();
    // A null lastUsage clears the column, which puts the row back into what
    // observeUnusedCostCenters emits, provided it is active.
    final Long _tmp = this.dateConverter.toTimestamp(lastUsage);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmp);
    }
    if (costCenterId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, costCenterId);
    }
    try {
      this.db.beginTransaction();
      try {
        // 0 when no row has this id.
        final int _result = _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
        return _result;
      } finally {
        this.db.endTransaction();
      }
    } finally {
      this.updateLastUsageQuery.release(_stmt);
    }
  }

  @Override
  public Observable<List<CostCenter2>> observeUnusedCostCenters(final String userId) {
    // At most 50 active entries of this user that were never used, sorted by name and then by
    // description.
    final String _sql = "SELECT * FROM cost_center WHERE userId = ? AND cost_center.active = 1 AND lastUsage IS NULL ORDER BY name, description LIMIT 50";
    // The second argument is the number of placeholders. The query object comes from a pool, and
    // the callable's finalize returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Room runs the callable again each time cost_center is invalidated, so subscribers get a
    // fresh list after each write through this DAO. false means the read is not wrapped in a
    // transaction.
    return RxRoom.createObservable(db, false, new String[]{"cost_center"}, new Callable<List<CostCenter2>>() {
      @Override
      public List<CostCenter2> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run. A missing column throws instead of reading
          // the wrong one, so SELECT * stays correct if the columns are reordered.
          final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfCostCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLastUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsage");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          // getCount gives the list its exact size up front, for example 50 rows when the limit is
          // reached.
          final List<CostCenter2> _result = new ArrayList<CostCenter2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowid)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = _cursor.getLong(_cursorIndexOfRowid);
            }
            final String _tmpCostCenterId;
            if (_cursor.isNull(_cursorIndexOfCostCenterId)) {
              _tmpCostCenterId = null;
            } else {
              _tmpCostCenterId = _cursor.getString(_cursorIndexOfCostCenterId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Long _tmpLastUsage;
            if (_cursor.isNull(_cursorIndexOfLastUsage)) {
              _tmpLastUsage = null;
            } else {
              _tmpLastUsage = _cursor.getLong(_cursorIndexOfLastUsage);
            }
            // A NULL column gives a null Long, which the converter turns into a null Date.
            final Date _tmpLastUsage_1 = dateConverter.fromTimestamp(_tmpLastUsage);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            // The argument order must match CostCenter2's constructor: rowid, id, name,
            // description, userId, lastUsage, active.
            final CostCenter2 _item = new CostCenter2(_tmpRowId,_tmpCostCenterId,_tmpName,_tmpDescription,_tmpUserId,_tmpLastUsage_1,_tmpActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage-collected, because the
        // Observable may run it again at any point before then.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<CostCenter2>> searchCostCenters(final String userId, final String cc) {
    // The join pairs each entity with its full-text row through rowid = docid, and MATCH runs cc
    // as a full-text query. With no ORDER BY, SQLite decides which 10 rows come back and in what
    // order.
    final String _sql = "SELECT * FROM cost_center JOIN cost_center_fts ON (cost_center.`rowid` = cost_center_fts.docid) WHERE userId = ? AND cost_center.active = 1 AND cost_center_fts MATCH ? LIMIT 10";
    // Two placeholders: the user first, then the match expression.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (cc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cc);
    }
    // Both tables are listed, so a change to either one runs the search again.
    return RxRoom.createObservable(db, false, new String[]{"cost_center", "cost_center_fts"}, new Callable<List<CostCenter2>>() {
      @Override
      public List<CostCenter2> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Same column lookup and row mapping as in observeUnusedCostCenters.
          final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfCostCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLastUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsage");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<CostCenter2> _result = new ArrayList<CostCenter2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowid)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = _cursor.getLong(_cursorIndexOfRowid);
            }
            final String _tmpCostCenterId;
            if (_cursor.isNull(_cursorIndexOfCostCenterId)) {
              _tmpCostCenterId = null;
            } else {
              _tmpCostCenterId = _cursor.getString(_cursorIndexOfCostCenterId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Long _tmpLastUsage;
            if (_cursor.isNull(_cursorIndexOfLastUsage)) {
              _tmpLastUsage = null;
            } else {
              _tmpLastUsage = _cursor.getLong(_cursorIndexOfLastUsage);
            }
            final Date _tmpLastUsage_1 = dateConverter.fromTimestamp(_tmpLastUsage);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final CostCenter2 _item = new CostCenter2(_tmpRowId,_tmpCostCenterId,_tmpName,_tmpDescription,_tmpUserId,_tmpLastUsage_1,_tmpActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CostCenter2>> loadRecentCostCenters(final String userId) {
    // The three most recently used entries of this user, newest first, whether active or not; rows
    // never used are left out.
    final String _sql = "SELECT * FROM cost_center WHERE userId = ? AND lastUsage IS NOT NULL ORDER BY lastUsage DESC LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // createSingle runs the query once per subscription and emits the list, which may be empty;
    // later changes are not tracked.
    return RxRoom.createSingle(new Callable<List<CostCenter2>>() {
      @Override
      public List<CostCenter2> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Same mapping as the two Observable reads.
          final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfCostCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLastUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsage");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<CostCenter2> _result = new ArrayList<CostCenter2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowid)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = _cursor.getLong(_cursorIndexOfRowid);
            }
            final String _tmpCostCenterId;
            if (_cursor.isNull(_cursorIndexOfCostCenterId)) {
              _tmpCostCenterId = null;
            } else {
              _tmpCostCenterId = _cursor.getString(_cursorIndexOfCostCenterId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Long _tmpLastUsage;
            if (_cursor.isNull(_cursorIndexOfLastUsage)) {
              _tmpLastUsage = null;
            } else {
              _tmpLastUsage = _cursor.getLong(_cursorIndexOfLastUsage);
            }
            final Date _tmpLastUsage_1 = dateConverter.fromTimestamp(_tmpLastUsage);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final CostCenter2 _item = new CostCenter2(_tmpRowId,_tmpCostCenterId,_tmpName,_tmpDescription,_tmpUserId,_tmpLastUsage_1,_tmpActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // This single-shot query also hands its pooled object back only on garbage collection.
        _statement.release();
      }
    });
  }

  @Override
  public void saveCostCenters(Iterable<CostCenter2> costCenters) {
    // The whole batch runs in one transaction, so a failure rolls back every update and insert.
    this.db.beginTransaction();
    try {
      // updateCostCenter and insertCostCenter each begin their own transaction, nested inside this
      // one, so nothing is committed until the outer endTransaction runs.
      CostCenterDao.CostCenterDaoHelper.insertMissing(this, costCenters);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Room needs no type converters supplied for this DAO; dateConverter is created directly in its
   * field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}
