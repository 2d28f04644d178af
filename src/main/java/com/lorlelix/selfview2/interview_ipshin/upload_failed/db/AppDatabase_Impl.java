/*
 * Creates, checks and opens the Room database with two tables, UserInfo and UploadInfo.
 * createOpenHelper wraps a RoomOpenHelper whose delegate builds the tables on first creation,
 * drops them on a destructive migration, and on every open compares each table in the file with
 * the columns listed in onValidateSchema. The two Dao objects are built lazily and shared, and
 * clearAllTables empties both tables in one transaction.
 */
package com.lorlelix.selfview2.interview_ipshin.upload_failed.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The AppDatabase that Room.databaseBuilder instantiates (found by the "_Impl" name). The table
 * columns are the ones the *Dao_Impl statements read and write; UploadInfo rows are keyed by
 * `number`, which is what UploadInfoDao_Impl's update matches on.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // uid is filled by SQLite on insert through AUTOINCREMENT, so callers need not supply it.
    private static final String CREATE_USER_INFO = "CREATE TABLE IF NOT EXISTS `UserInfo` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `user_name` TEXT, `user_code` TEXT, `userseq` TEXT, `answersetseq` TEXT, `inviteseq` TEXT, `homeworkseq` TEXT, `collegeacc` TEXT)";
    // number is the primary key without AUTOINCREMENT, so each row's number is chosen by the
    // caller; the three INTEGER NOT NULL flag and count columns must always hold a value.
    private static final String CREATE_UPLOAD_INFO = "CREATE TABLE IF NOT EXISTS `UploadInfo` (`number` INTEGER NOT NULL, `userseq` TEXT, `answersetseq` TEXT, `inviteseq` TEXT, `questiontype` TEXT, `homeworkseq` TEXT, `collegeacc` TEXT, `file_path` TEXT, `file_size` TEXT, `is_pre_upload_success` INTEGER NOT NULL, `is_upload_success` INTEGER NOT NULL, `date_time` TEXT, `question_count` INTEGER NOT NULL, `file_checksum` TEXT, `enc_file_checksum` TEXT, `score_satisfy` TEXT, `write_content` TEXT, `quseq` TEXT, `homework_type` TEXT, PRIMARY KEY(`number`))";
    // Stored in room_master_table when the file is created; RoomOpenHelper compares it on each open.
    private static final String IDENTITY_HASH = "d8af86f786ba1e3c9e77284f729aed92";

    // volatile so the lazy getters below can read the field outside the lock and still see a fully
    // built Dao.
    private volatile UserInfoDao _userInfoDao;
    private volatile UploadInfoDao _uploadInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version; a different version in the file triggers migration or a
        // destructive rebuild.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(CREATE_USER_INFO);
                _db.execSQL(CREATE_UPLOAD_INFO);
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of room_master_table holds the hash that later opens compare against.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `UploadInfo`");
                // Callbacks registered on the builder are told after both tables are dropped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker starts, since the tracker works
                // on that connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears triggers for FTS tables before migrating; neither table here is an FTS
                // table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 9 matches the column count: uid plus eight TEXT columns.
                final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(9);
                column(_columnsUserInfo, "uid", "INTEGER", true, 1);
                for (String _name : new String[]{"user_id", "user_name", "user_code", "userseq", "answersetseq", "inviteseq", "homeworkseq", "collegeacc"}) {
                    column(_columnsUserInfo, _name, "TEXT", false, 0);
                }
                RoomOpenHelper.ValidationResult _result = check(_db, "UserInfo", _columnsUserInfo);
                // Stops at the first mismatched table, so a broken UserInfo hides any UploadInfo
                // mismatch.
                if (!_result.isValid) {
                    return _result;
                }
                // Capacity 19 matches 1 key, 3 required INTEGER columns and 15 TEXT columns.
                final HashMap<String, TableInfo.Column> _columnsUploadInfo = new HashMap<String, TableInfo.Column>(19);
                column(_columnsUploadInfo, "number", "INTEGER", true, 1);
                for (String _name : new String[]{"is_pre_upload_success", "is_upload_success", "question_count"}) {
                    column(_columnsUploadInfo, _name, "INTEGER", true, 0);
                }
                for (String _name : new String[]{"userseq", "answersetseq", "inviteseq", "questiontype", "homeworkseq", "collegeacc", "file_path", "file_size", "date_time", "file_checksum", "enc_file_checksum", "score_satisfy", "write_content", "quseq", "homework_type"}) {
                    column(_columnsUploadInfo, _name, "TEXT", false, 0);
                }
                // The outcome for UploadInfo is the final result once UserInfo has passed.
                return check(_db, "UploadInfo", _columnsUploadInfo);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    private static void column(Map<String, TableInfo.Column> columns, String name, String type, boolean notNull, int primaryKeyPosition) {
        // Primary key position is 1 for the key column and 0 for the others; no column has a
        // default value.
        columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
    }

    /**
     * Compares the table found in the file with the expected columns (no foreign keys, no indices).
     */
    private static RoomOpenHelper.ValidationResult check(SupportSQLiteDatabase _db, String table, Map<String, TableInfo.Column> columns) {
        final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, table);
        // TableInfo equality compares columns, foreign keys and indices, so an extra index in the
        // file also fails the check.
        if (!_info.equals(_existing)) {
            // The message lists expected and found layouts so a mismatch can be read from the
            // exception.
            return new RoomOpenHelper.ValidationResult(false, table + "(" + AppDatabase_Impl.class.getName() + ").\n"
                    + " Expected:\n" + _info + "\n"
                    + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so only the two named tables are tracked for change
        // notices.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserInfo", "UploadInfo");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the deletes and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `UserInfo`");
            _db.execSQL("DELETE FROM `UploadInfo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally so the WAL is checkpointed even when a delete fails.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps each Dao to the converter classes its implementation requires, for Room to check
        // against those supplied.
        _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UploadInfoDao.class, UploadInfoDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public UserInfoDao userInfoDao() {
        // Fast path without a lock once the Dao exists.
        if (_userInfoDao != null) {
            return _userInfoDao;
        } else {
            synchronized (this) {
                // Checked again under the lock so two threads racing past the first check still
                // create only one instance.
                if (_userInfoDao == null) {
                    _userInfoDao = new UserInfoDao_Impl(this);
                }
                return _userInfoDao;
            }
        }
    }

    @Override
    public UploadInfoDao uploadInfoDao() {
        if (_uploadInfoDao != null) {
            return _uploadInfoDao;
        } else {
            synchronized (this) {
                // Same double-checked creation as userInfoDao, guarded by the same lock.
                if (_uploadInfoDao == null) {
                    _uploadInfoDao = new UploadInfoDao_Impl(this);
                }
                return _uploadInfoDao;
            }
        }
    }
}
