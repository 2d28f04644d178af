/*
 * Implements UserInfoDao over a RoomDatabase. The constructor builds one insert adapter, one
 * update adapter and two shared statements. Each write method binds its arguments and runs inside
 * its own transaction. Each read method binds its parameters into a pooled query, walks the cursor
 * and copies the columns into new UserInfo objects. Column positions are looked up by name rather
 * than assumed. Each statement and cursor acquired in a method is released in that method's
 * finally block, so an exception still ends the transaction and returns them.
 */
package com.lorlelix.selfview2.interview_ipshin.upload_failed.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDao_Impl implements UserInfoDao {

    // Database on which every statement runs and every transaction in this class begins and ends.
    private final RoomDatabase __db;
    // Insert statement reused by insertUserInfo; it binds one UserInfo into the nine placeholders
    // of its INSERT OR REPLACE.
    private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;
    // Update statement reused by updateUserInfo; it matches rows by uid.
    private final EntityDeletionOrUpdateAdapter<UserInfo> __updateAdapterOfUserInfo;
    // Shared statement for updateAnswersetUserInfo. It is acquired and released on each call so
    // the same compiled statement can be reused.
    private final SharedSQLiteStatement __preparedStmtOfUpdateAnswersetUserInfo;

    // Shared statement that deletes every UserInfo row, used by clearUserInfoData.
    private final SharedSQLiteStatement __preparedStmtOfClearUserInfoData;

    // Only builds the statement objects; no SQL runs until one of the DAO methods is called.
    public UserInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {

            @Override
            public String createQuery() {
                // nullif(?, 0) turns a uid of 0 into NULL, so SQLite assigns a fresh key. A new
                // UserInfo with uid 0 becomes the next row, while an object with uid 5 replaces
                // the existing row 5, because OR REPLACE deletes the conflicting row before
                // inserting.
                return "INSERT OR REPLACE INTO `UserInfo` (`uid`,`user_id`,`user_name`,`user_code`,`userseq`,`answersetseq`,`inviteseq`,`homeworkseq`,`collegeacc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                // Slot numbers must follow the column list in the query: uid is slot 1, then
                // user_id through collegeacc fill slots 2 to 9.
                stmt.bindLong(1, value.uid);
                // Each String field is tested for null so that a null field is bound with bindNull
                // and the column stores SQL NULL. The same pattern repeats for every text column
                // below.
                if (value.userID == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userID);
                }
                if (value.userName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.userName);
                }
                if (value.userCode == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.userCode);
                }
                if (value.userSeq == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.userSeq);
                }
                if (value.answersetSeq == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.answersetSeq);
                }
                if (value.inviteSeq == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.inviteSeq);
                }
                if (value.homeworkSeq == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.homeworkSeq);
                }
                if (value.collegeAcc == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.collegeAcc);
                }
            }
        };
        this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {

            @Override
            public String createQuery() {
                // OR ABORT undoes this statement if it breaks a constraint. WHERE uid = ? picks
                // the target row, so an object whose uid matches no row changes nothing and adds 0
                // to the count.
                return "UPDATE OR ABORT `UserInfo` SET `uid` = ?,`user_id` = ?,`user_name` = ?,`user_code` = ?,`userseq` = ?,`answersetseq` = ?,`inviteseq` = ?,`homeworkseq` = ?,`collegeacc` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                // The uid is bound twice: as the new value in slot 1 and as the match key in slot
                // 10. Both come from the same field, so this update never moves a row to a
                // different key.
                stmt.bindLong(1, value.uid);
                if (value.userID == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userID);
                }
                if (value.userName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.userName);
                }
                if (value.userCode == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.userCode);
                }
                if (value.userSeq == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.userSeq);
                }
                if (value.answersetSeq == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.answersetSeq);
                }
                if (value.inviteSeq == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.inviteSeq);
                }
                if (value.homeworkSeq == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.homeworkSeq);
                }
                if (value.collegeAcc == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.collegeAcc);
                }
                // Slot 10 is the WHERE key and has to hold the same uid as slot 1.
                stmt.bindLong(10, value.uid);
            }
        };
        this.__preparedStmtOfUpdateAnswersetUserInfo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders appear as the SET value and then the two WHERE values, which fixes
                // the bind order used in updateAnswersetUserInfo.
                return "UPDATE UserInfo SET answersetseq = ? WHERE user_id=? AND user_code=?";
            }
        };
        this.__preparedStmtOfClearUserInfoData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM UserInfo";
            }
        };
    }

    @Override
    public void insertUserInfo(final UserInfo userInfo) {
        // Checks that the call is not made from within a suspending transaction before this method
        // opens its own.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the row back before the exception propagates.
            __insertionAdapterOfUserInfo.insert(userInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateUserInfo(final UserInfo... userInfo) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handleMultiple runs the update once per element and sums the changed row counts. For
            // three objects where two uids exist in the table, the result is 2; an empty array
            // gives 0.
            _total +=
                    __updateAdapterOfUserInfo.handleMultiple(userInfo);
            __db.setTransactionSuccessful();
            // The count is returned from inside try, but endTransaction in finally still runs and
            // commits before the caller receives it.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateAnswersetUserInfo(final String id, final String code,
                                       final String answersetSeq) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAnswersetUserInfo.acquire();
        int _argIndex = 1;
        // Slot 1 is the SET value. A null answersetSeq stores NULL in the column.
        if (answersetSeq == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, answersetSeq);
        }
        _argIndex = 2;
        // Slots 2 and 3 are the WHERE values. A null id or code binds NULL, and user_id = NULL is
        // never true in SQL, so the update then changes no rows and returns 0.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 3;
        if (code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, code);
        }
        // Binding happens before the transaction starts; only the execute step runs inside it.
        __db.beginTransaction();
        try {
            // Number of rows the UPDATE changed. Every row whose user_id and user_code both match
            // counts.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement goes back for reuse whether the
            // update succeeded or threw.
            __preparedStmtOfUpdateAnswersetUserInfo.release(_stmt);
        }
    }

    @Override
    public void clearUserInfoData() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserInfoData.acquire();
        __db.beginTransaction();
        try {
            // Removes every row; the row count it returns is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearUserInfoData.release(_stmt);
        }
    }

    @Override
    public List<UserInfo> getAllUserInfo() {
        final String _sql = "SELECT * FROM UserInfo order by uid asc";
        // Pooled query with zero bind arguments; it is released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is resolved once, by name, before the loop. getColumnIndexOrThrow
            // throws if the result lacks that column.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_code");
            final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "userseq");
            final int _cursorIndexOfAnswersetSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "answersetseq");
            final int _cursorIndexOfInviteSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteseq");
            final int _cursorIndexOfHomeworkSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkseq");
            final int _cursorIndexOfCollegeAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "collegeacc");
            // Sized from the row count. An empty table gives an empty list, never null.
            final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
            // Rows arrive in ascending uid order, so list position follows key order.
            while (_cursor.moveToNext()) {
                final UserInfo _item = new UserInfo();
                // uid is read without a null check because the primary key column always holds a
                // value.
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                // Each text column is checked with isNull so that SQL NULL becomes a null field.
                // The same check repeats for every String field.
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _item.userID = null;
                } else {
                    _item.userID = _cursor.getString(_cursorIndexOfUserID);
                }
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _item.userName = null;
                } else {
                    _item.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                if (_cursor.isNull(_cursorIndexOfUserCode)) {
                    _item.userCode = null;
                } else {
                    _item.userCode = _cursor.getString(_cursorIndexOfUserCode);
                }
                if (_cursor.isNull(_cursorIndexOfUserSeq)) {
                    _item.userSeq = null;
                } else {
                    _item.userSeq = _cursor.getString(_cursorIndexOfUserSeq);
                }
                if (_cursor.isNull(_cursorIndexOfAnswersetSeq)) {
                    _item.answersetSeq = null;
                } else {
                    _item.answersetSeq = _cursor.getString(_cursorIndexOfAnswersetSeq);
                }
                if (_cursor.isNull(_cursorIndexOfInviteSeq)) {
                    _item.inviteSeq = null;
                } else {
                    _item.inviteSeq = _cursor.getString(_cursorIndexOfInviteSeq);
                }
                if (_cursor.isNull(_cursorIndexOfHomeworkSeq)) {
                    _item.homeworkSeq = null;
                } else {
                    _item.homeworkSeq = _cursor.getString(_cursorIndexOfHomeworkSeq);
                }
                if (_cursor.isNull(_cursorIndexOfCollegeAcc)) {
                    _item.collegeAcc = null;
                } else {
                    _item.collegeAcc = _cursor.getString(_cursorIndexOfCollegeAcc);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement both run even if mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserInfo getRecentUserInfo() {
        // Only the row with the highest uid is returned; for rows 1, 2 and 3 that is row 3.
        final String _sql = "SELECT * FROM UserInfo order by uid desc LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_code");
            final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "userseq");
            final int _cursorIndexOfAnswersetSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "answersetseq");
            final int _cursorIndexOfInviteSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteseq");
            final int _cursorIndexOfHomeworkSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkseq");
            final int _cursorIndexOfCollegeAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "collegeacc");
            final UserInfo _result;
            // moveToFirst is false on an empty table, and the method then returns null rather than
            // an empty object.
            if (_cursor.moveToFirst()) {
                _result = new UserInfo();
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _result.userID = null;
                } else {
                    _result.userID = _cursor.getString(_cursorIndexOfUserID);
                }
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _result.userName = null;
                } else {
                    _result.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                if (_cursor.isNull(_cursorIndexOfUserCode)) {
                    _result.userCode = null;
                } else {
                    _result.userCode = _cursor.getString(_cursorIndexOfUserCode);
                }
                if (_cursor.isNull(_cursorIndexOfUserSeq)) {
                    _result.userSeq = null;
                } else {
                    _result.userSeq = _cursor.getString(_cursorIndexOfUserSeq);
                }
                if (_cursor.isNull(_cursorIndexOfAnswersetSeq)) {
                    _result.answersetSeq = null;
                } else {
                    _result.answersetSeq = _cursor.getString(_cursorIndexOfAnswersetSeq);
                }
                if (_cursor.isNull(_cursorIndexOfInviteSeq)) {
                    _result.inviteSeq = null;
                } else {
                    _result.inviteSeq = _cursor.getString(_cursorIndexOfInviteSeq);
                }
                if (_cursor.isNull(_cursorIndexOfHomeworkSeq)) {
                    _result.homeworkSeq = null;
                } else {
                    _result.homeworkSeq = _cursor.getString(_cursorIndexOfHomeworkSeq);
                }
                if (_cursor.isNull(_cursorIndexOfCollegeAcc)) {
                    _result.collegeAcc = null;
                } else {
                    _result.collegeAcc = _cursor.getString(_cursorIndexOfCollegeAcc);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserInfo getUserInfobyIDAndCode(final String user_id, final String user_code) {
        // When several rows share user_id and user_code, descending uid order with LIMIT 1 returns
        // the one with the largest uid.
        final String _sql = "SELECT * FROM UserInfo WHERE user_id = ? and user_code = ? order by uid desc LIMIT 1";
        // Two bind slots, filled in the order the placeholders appear: user_id first, then
        // user_code.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null user_id or user_code binds NULL, which no row matches with =, so the lookup then
        // returns null.
        if (user_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, user_id);
        }
        _argIndex = 2;
        if (user_code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, user_code);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_code");
            final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "userseq");
            final int _cursorIndexOfAnswersetSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "answersetseq");
            final int _cursorIndexOfInviteSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteseq");
            final int _cursorIndexOfHomeworkSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkseq");
            final int _cursorIndexOfCollegeAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "collegeacc");
            final UserInfo _result;
            // No match leaves the cursor empty, and the result is null.
            if (_cursor.moveToFirst()) {
                _result = new UserInfo();
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _result.userID = null;
                } else {
                    _result.userID = _cursor.getString(_cursorIndexOfUserID);
                }
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _result.userName = null;
                } else {
                    _result.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                if (_cursor.isNull(_cursorIndexOfUserCode)) {
                    _result.userCode = null;
                } else {
                    _result.userCode = _cursor.getString(_cursorIndexOfUserCode);
                }
                if (_cursor.isNull(_cursorIndexOfUserSeq)) {
                    _result.userSeq = null;
                } else {
                    _result.userSeq = _cursor.getString(_cursorIndexOfUserSeq);
                }
                if (_cursor.isNull(_cursorIndexOfAnswersetSeq)) {
                    _result.answersetSeq = null;
                } else {
                    _result.answersetSeq = _cursor.getString(_cursorIndexOfAnswersetSeq);
                }
                if (_cursor.isNull(_cursorIndexOfInviteSeq)) {
                    _result.inviteSeq = null;
                } else {
                    _result.inviteSeq = _cursor.getString(_cursorIndexOfInviteSeq);
                }
                if (_cursor.isNull(_cursorIndexOfHomeworkSeq)) {
                    _result.homeworkSeq = null;
                } else {
                    _result.homeworkSeq = _cursor.getString(_cursorIndexOfHomeworkSeq);
                }
                if (_cursor.isNull(_cursorIndexOfCollegeAcc)) {
                    _result.collegeAcc = null;
                } else {
                    _result.collegeAcc = _cursor.getString(_cursorIndexOfCollegeAcc);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserInfo getUserInfobyAnswersetseq(final String answersetseq) {
        // For an answer set shared by several rows, the row with the largest uid is returned.
        final String _sql = "SELECT * FROM UserInfo WHERE answersetseq = ? order by uid desc LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null answersetseq binds NULL, which = never matches, so the result is null even if
        // rows store NULL in that column.
        if (answersetseq == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, answersetseq);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_code");
            final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "userseq");
            final int _cursorIndexOfAnswersetSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "answersetseq");
            final int _cursorIndexOfInviteSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteseq");
            final int _cursorIndexOfHomeworkSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkseq");
            final int _cursorIndexOfCollegeAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "collegeacc");
            final UserInfo _result;
            // With no matching row, moveToFirst fails and the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new UserInfo();
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _result.userID = null;
                } else {
                    _result.userID = _cursor.getString(_cursorIndexOfUserID);
                }
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _result.userName = null;
                } else {
                    _result.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                if (_cursor.isNull(_cursorIndexOfUserCode)) {
                    _result.userCode = null;
                } else {
                    _result.userCode = _cursor.getString(_cursorIndexOfUserCode);
                }
                if (_cursor.isNull(_cursorIndexOfUserSeq)) {
                    _result.userSeq = null;
                } else {
                    _result.userSeq = _cursor.getString(_cursorIndexOfUserSeq);
                }
                if (_cursor.isNull(_cursorIndexOfAnswersetSeq)) {
                    _result.answersetSeq = null;
                } else {
                    _result.answersetSeq = _cursor.getString(_cursorIndexOfAnswersetSeq);
                }
                if (_cursor.isNull(_cursorIndexOfInviteSeq)) {
                    _result.inviteSeq = null;
                } else {
                    _result.inviteSeq = _cursor.getString(_cursorIndexOfInviteSeq);
                }
                if (_cursor.isNull(_cursorIndexOfHomeworkSeq)) {
                    _result.homeworkSeq = null;
                } else {
                    _result.homeworkSeq = _cursor.getString(_cursorIndexOfHomeworkSeq);
                }
                if (_cursor.isNull(_cursorIndexOfCollegeAcc)) {
                    _result.collegeAcc = null;
                } else {
                    _result.collegeAcc = _cursor.getString(_cursorIndexOfCollegeAcc);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every UserInfo field is an int or a String, and neither needs
    // a type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
