/*
 * Stores and reads UploadInfo records in a Room-managed SQLite table named UploadInfo, with
 * nineteen columns per row. Each write (insert, update, delete-all) runs in its own transaction,
 * using one of three statements that the constructor wires to the database and that are reused
 * through acquire and release. Each read takes a pooled query, binds any arguments, walks a cursor
 * and copies every column into a new UploadInfo. Readers find column positions by name once per
 * query, so the order of SELECT * columns does not matter to them. Writers depend on placeholder
 * positions matching the column lists in their SQL, and every call is blocking.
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

/**
 * Implements UploadInfoDao directly on the database given to the constructor through Room's
 * helpers. Every field is final and set once in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadInfoDao_Impl implements UploadInfoDao {
    // Database that every statement and query here runs against. The write methods also use it to
    // begin, mark and end their transactions.
    private final RoomDatabase __db;

    // Reusable INSERT statement together with the code that binds one UploadInfo to it.
    // insertUploadInfo is its only user.
    private final EntityInsertionAdapter<UploadInfo> __insertionAdapterOfUploadInfo;

    // Reusable UPDATE statement keyed on the number column. It is used only by updateUploadInfo,
    // which returns the row count this adapter reports.
    private final EntityDeletionOrUpdateAdapter<UploadInfo> __updateAdapterOfUploadInfo;

    // Reusable DELETE-all statement. clearUploadInfoData acquires it before each use and releases
    // it afterwards, so later calls can take it again.
    private final SharedSQLiteStatement __preparedStmtOfClearUploadInfoData;

    // Only connects the three write statements to the database. Their SQL text comes from each
    // createQuery override, and no rows are read or written here.
    public UploadInfoDao_Impl(
            RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means a new row that clashes with an existing row on a primary-key or
        // unique constraint replaces the old row instead of failing. So two inserts with the same
        // key leave one row holding the second call's values.
        this.__insertionAdapterOfUploadInfo = new EntityInsertionAdapter<UploadInfo>(__db) {
            @Override
            public String createQuery() {
                // Nineteen columns and nineteen placeholders. Each column's position here fixes
                // the index used for it in bind, so a column that is added or moved must be
                // changed in both places.
                return "INSERT OR REPLACE INTO `UploadInfo` (`number`,`userseq`,`answersetseq`,`inviteseq`,`questiontype`,`homeworkseq`,`collegeacc`,`file_path`,`file_size`,`is_pre_upload_success`,`is_upload_success`,`date_time`,`question_count`,`file_checksum`,`enc_file_checksum`,`score_satisfy`,`write_content`,`quseq`,`homework_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadInfo value) {
                // Index 1 is number. The four int fields (number, isPreUploadSuccess,
                // isUploadSuccess, questionCnt) are bound with bindLong and need no null check.
                // Every String field is checked first and bound as SQL NULL when null, because
                // bindString does not accept a null value.
                stmt.bindLong(1, value.number);
                if (value.userSeq == null) {
                    stmt.bindNull(2);
                } else {
                    // Same null-or-text pattern as every other String field, in the column order
                    // of the INSERT text.
                    stmt.bindString(2, value.userSeq);
                }
                if (value.answersetSeq == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.answersetSeq);
                }
                if (value.inviteSeq == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.inviteSeq);
                }
                if (value.questionType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.questionType);
                }
                if (value.homeworkSeq == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.homeworkSeq);
                }
                if (value.collegeAcc == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.collegeAcc);
                }
                if (value.filePath == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.filePath);
                }
                // fileSize is a String field, so the size goes into the row as text. Any
                // comparison on it in SQL would follow text rules, not numeric ones.
                if (value.fileSize == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.fileSize);
                }
                // The two status flags go in as plain integers. getUploadFailedListByAnswersetseq
                // later filters on exactly these stored values: 1 for the pre-upload flag, and -1
                // or 0 for the upload flag.
                stmt.bindLong(10, value.isPreUploadSuccess);
                stmt.bindLong(11, value.isUploadSuccess);
                if (value.datetime == null) {
                    stmt.bindNull(12);
                } else {
                    // date_time is bound as a string, and every ORDER BY on it in this class
                    // compares strings. The sort only follows time if all values share the same
                    // fixed-width layout.
                    stmt.bindString(12, value.datetime);
                }
                stmt.bindLong(13, value.questionCnt);
                if (value.fileCheckSum == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.fileCheckSum);
                }
                if (value.encfileCheckSum == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.encfileCheckSum);
                }
                if (value.scoreSatify == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.scoreSatify);
                }
                if (value.writeContent == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.writeContent);
                }
                if (value.quseq == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.quseq);
                }
                if (value.homeworkType == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.homeworkType);
                }
            }
        };
        // UPDATE OR ABORT makes a constraint violation end the statement with an error rather than
        // skip or replace rows. The WHERE clause matches on number, so only rows whose number
        // equals the entity's number are changed.
        this.__updateAdapterOfUploadInfo = new EntityDeletionOrUpdateAdapter<UploadInfo>(__db) {
            @Override
            public String createQuery() {
                // Twenty placeholders. The first nineteen set every column in the same order as
                // the insert, and the twentieth fills the WHERE clause. number is also written
                // back into its own column, which leaves it unchanged.
                return "UPDATE OR ABORT `UploadInfo` SET `number` = ?,`userseq` = ?,`answersetseq` = ?,`inviteseq` = ?,`questiontype` = ?,`homeworkseq` = ?,`collegeacc` = ?,`file_path` = ?,`file_size` = ?,`is_pre_upload_success` = ?,`is_upload_success` = ?,`date_time` = ?,`question_count` = ?,`file_checksum` = ?,`enc_file_checksum` = ?,`score_satisfy` = ?,`write_content` = ?,`quseq` = ?,`homework_type` = ? WHERE `number` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadInfo value) {
                // Indices 1 to 19 are bound exactly as in the insertion adapter, so the two bind
                // methods must be changed together.
                stmt.bindLong(1, value.number);
                if (value.userSeq == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userSeq);
                }
                if (value.answersetSeq == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.answersetSeq);
                }
                if (value.inviteSeq == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.inviteSeq);
                }
                if (value.questionType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.questionType);
                }
                if (value.homeworkSeq == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.homeworkSeq);
                }
                if (value.collegeAcc == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.collegeAcc);
                }
                if (value.filePath == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.filePath);
                }
                if (value.fileSize == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.fileSize);
                }
                stmt.bindLong(10, value.isPreUploadSuccess);
                stmt.bindLong(11, value.isUploadSuccess);
                if (value.datetime == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.datetime);
                }
                stmt.bindLong(13, value.questionCnt);
                if (value.fileCheckSum == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.fileCheckSum);
                }
                if (value.encfileCheckSum == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.encfileCheckSum);
                }
                if (value.scoreSatify == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.scoreSatify);
                }
                if (value.writeContent == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.writeContent);
                }
                if (value.quseq == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.quseq);
                }
                if (value.homeworkType == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.homeworkType);
                }
                // Index 20 is the WHERE key. Binding value.number both here and at index 1 means
                // an update only ever targets rows already holding this number, and never moves a
                // record to a different number.
                stmt.bindLong(20, value.number);
            }
        };
        // Shared statement for emptying the table. Unlike the two adapters it has no bind step,
        // because the DELETE takes no arguments.
        this.__preparedStmtOfClearUploadInfoData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every row is removed whatever its upload flags hold.
                String _query = "DELETE FROM UploadInfo";
                return _query;
            }
        };
    }

    // Writes one record inside its own transaction. Because the statement is INSERT OR REPLACE, it
    // also overwrites a record that clashes on a key. It returns nothing, so callers cannot learn
    // the new row id from it.
    @Override
    public void insertUploadInfo(final UploadInfo uploadInfo) {
        // Throws straight away if a suspending (coroutine) transaction is open, because this
        // blocking call could not take part in it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter acquires its shared statement, binds the entity, runs the insert and
            // releases the statement. A failure here throws before setTransactionSuccessful, so
            // endTransaction rolls the insert back.
            __insertionAdapterOfUploadInfo.insert(uploadInfo);
            // Marks the transaction for commit. It comes after the insert so that only a completed
            // insert is committed.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every exit from the try block. It commits only if the success flag was set
            // above; otherwise the transaction is rolled back.
            __db.endTransaction();
        }
    }

    // Updates the rows whose number matches the entity and returns how many rows changed. A result
    // of 0 means no row has that number, so a caller can tell a missed update from a real one.
    @Override
    public int updateUploadInfo(final UploadInfo uploadInfo) {
        __db.assertNotSuspendingTransaction();
        // Starts at 0 so that a missing row yields 0. For example, when one row holds the number,
        // handle adds 1 and the method returns 1.
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle acquires the update statement, binds the twenty values, runs it and reports
            // the affected row count, which is added to the total.
            _total +=__updateAdapterOfUploadInfo.handle(uploadInfo);
            __db.setTransactionSuccessful();
            // Returned from inside try, but the finally block still runs endTransaction before the
            // caller gets the value. Since the success flag is already set, the change is
            // committed.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes every row of the table in one transaction and reports nothing back.
    @Override
    public void clearUploadInfoData() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released only after it ends, so the statement
        // is held for the whole write.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUploadInfoData.acquire();
        __db.beginTransaction();
        try {
            // The row count returned here is ignored, so callers cannot tell whether the table was
            // already empty.
            _stmt.executeUpdateDelete();
            // Set only after the delete returns, so a failed delete is rolled back and leaves the
            // table as it was.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release sits in finally, so the shared statement is handed back even when the delete
            // or the transaction end throws.
            __preparedStmtOfClearUploadInfoData.release(_stmt);
        }
    }

    // Returns every record as a new list, sorted by number and then by date_time. An empty table
    // gives an empty list, never null.
    @Override
    public List<UploadInfo> getAllUploadInfo() {
        // Sort example: rows (number 2, date_time "b"), (1, "z") and (1, "a") come back as (1,
        // "a"), (1, "z"), (2, "b"). date_time only decides the order among rows that share a
        // number.
        final String _sql = "SELECT * FROM UploadInfo order by number asc, date_time asc";
        // Takes a pooled query object sized for zero arguments. It is released in the finally
        // block so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Same blocking-call check as the write methods. Reads here run without an explicit
        // transaction.
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor into memory and without a cancellation signal.
        // The finally block closes the returned cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are looked up by name once, before the row loop.
            // getColumnIndexOrThrow throws if any of these columns is missing, so such a table
            // fails here rather than yielding partly filled records.
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "userseq");
            final int _cursorIndexOfAnswersetSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "answersetseq");
            final int _cursorIndexOfInviteSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteseq");
            final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "questiontype");
            final int _cursorIndexOfHomeworkSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkseq");
            final int _cursorIndexOfCollegeAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "collegeacc");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfIsPreUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pre_upload_success");
            final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload_success");
            final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
            final int _cursorIndexOfQuestionCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_count");
            final int _cursorIndexOfFileCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_checksum");
            final int _cursorIndexOfEncfileCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "enc_file_checksum");
            final int _cursorIndexOfScoreSatify = CursorUtil.getColumnIndexOrThrow(_cursor, "score_satisfy");
            final int _cursorIndexOfWriteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "write_content");
            final int _cursorIndexOfQuseq = CursorUtil.getColumnIndexOrThrow(_cursor, "quseq");
            final int _cursorIndexOfHomeworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "homework_type");
            // Capacity is set to the row count, so the list does not need to grow while rows are
            // added.
            final List<UploadInfo> _result = new ArrayList<UploadInfo>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, and the
            // loop body never runs for an empty result.
            while(_cursor.moveToNext()) {
                final UploadInfo _item;
                final int _tmpNumber;
                // Int columns are read with getInt and no null check. The String columns below are
                // checked with isNull instead.
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                _item = new UploadInfo();
                _item.number = _tmpNumber;
                // Each String column is tested with isNull, and a stored NULL becomes a Java null.
                // The same pattern repeats for every text field.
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
                if (_cursor.isNull(_cursorIndexOfQuestionType)) {
                    _item.questionType = null;
                } else {
                    _item.questionType = _cursor.getString(_cursorIndexOfQuestionType);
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
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _item.filePath = null;
                } else {
                    _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                if (_cursor.isNull(_cursorIndexOfFileSize)) {
                    _item.fileSize = null;
                } else {
                    _item.fileSize = _cursor.getString(_cursorIndexOfFileSize);
                }
                // The flags are read back as ints, matching the bindLong calls in both adapters.
                _item.isPreUploadSuccess = _cursor.getInt(_cursorIndexOfIsPreUploadSuccess);
                _item.isUploadSuccess = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
                if (_cursor.isNull(_cursorIndexOfDatetime)) {
                    _item.datetime = null;
                } else {
                    _item.datetime = _cursor.getString(_cursorIndexOfDatetime);
                }
                // questionCnt is the last int column. All remaining fields are text.
                _item.questionCnt = _cursor.getInt(_cursorIndexOfQuestionCnt);
                if (_cursor.isNull(_cursorIndexOfFileCheckSum)) {
                    _item.fileCheckSum = null;
                } else {
                    _item.fileCheckSum = _cursor.getString(_cursorIndexOfFileCheckSum);
                }
                if (_cursor.isNull(_cursorIndexOfEncfileCheckSum)) {
                    _item.encfileCheckSum = null;
                } else {
                    _item.encfileCheckSum = _cursor.getString(_cursorIndexOfEncfileCheckSum);
                }
                if (_cursor.isNull(_cursorIndexOfScoreSatify)) {
                    _item.scoreSatify = null;
                } else {
                    _item.scoreSatify = _cursor.getString(_cursorIndexOfScoreSatify);
                }
                if (_cursor.isNull(_cursorIndexOfWriteContent)) {
                    _item.writeContent = null;
                } else {
                    _item.writeContent = _cursor.getString(_cursorIndexOfWriteContent);
                }
                if (_cursor.isNull(_cursorIndexOfQuseq)) {
                    _item.quseq = null;
                } else {
                    _item.quseq = _cursor.getString(_cursorIndexOfQuseq);
                }
                if (_cursor.isNull(_cursorIndexOfHomeworkType)) {
                    _item.homeworkType = null;
                } else {
                    _item.homeworkType = _cursor.getString(_cursorIndexOfHomeworkType);
                }
                // Each row gets its own new UploadInfo, so the returned objects share no fields
                // with one another.
                _result.add(_item);
            }
            // Rows appear in the order SQL produced them. The list is complete before the cursor
            // is closed.
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on every exit, including when a
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns only the first row under the same order as getAllUploadInfo: the lowest number and,
    // among ties, the smallest date_time text. Returns null when the table is empty.
    @Override
    public UploadInfo getRecentUploadInfo() {
        // LIMIT 1 keeps a single row. Example: with numbers 3, 1 and 2 stored, the row with number
        // 1 is returned, whatever its date_time.
        final String _sql = "SELECT * FROM UploadInfo order by number asc, date_time asc LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "userseq");
            final int _cursorIndexOfAnswersetSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "answersetseq");
            final int _cursorIndexOfInviteSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteseq");
            final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "questiontype");
            final int _cursorIndexOfHomeworkSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkseq");
            final int _cursorIndexOfCollegeAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "collegeacc");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfIsPreUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pre_upload_success");
            final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload_success");
            final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
            final int _cursorIndexOfQuestionCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_count");
            final int _cursorIndexOfFileCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_checksum");
            final int _cursorIndexOfEncfileCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "enc_file_checksum");
            final int _cursorIndexOfScoreSatify = CursorUtil.getColumnIndexOrThrow(_cursor, "score_satisfy");
            final int _cursorIndexOfWriteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "write_content");
            final int _cursorIndexOfQuseq = CursorUtil.getColumnIndexOrThrow(_cursor, "quseq");
            final int _cursorIndexOfHomeworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "homework_type");
            final UploadInfo _result;
            // moveToFirst is false only when the query produced no row, which leads to the null
            // result below.
            if (_cursor.moveToFirst()) {
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                // Fields are filled exactly as in getAllUploadInfo's loop, but for one row only.
                _result = new UploadInfo();
                _result.number = _tmpNumber;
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
                if (_cursor.isNull(_cursorIndexOfQuestionType)) {
                    _result.questionType = null;
                } else {
                    _result.questionType = _cursor.getString(_cursorIndexOfQuestionType);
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
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _result.filePath = null;
                } else {
                    _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                if (_cursor.isNull(_cursorIndexOfFileSize)) {
                    _result.fileSize = null;
                } else {
                    _result.fileSize = _cursor.getString(_cursorIndexOfFileSize);
                }
                _result.isPreUploadSuccess = _cursor.getInt(_cursorIndexOfIsPreUploadSuccess);
                _result.isUploadSuccess = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
                if (_cursor.isNull(_cursorIndexOfDatetime)) {
                    _result.datetime = null;
                } else {
                    _result.datetime = _cursor.getString(_cursorIndexOfDatetime);
                }
                _result.questionCnt = _cursor.getInt(_cursorIndexOfQuestionCnt);
                if (_cursor.isNull(_cursorIndexOfFileCheckSum)) {
                    _result.fileCheckSum = null;
                } else {
                    _result.fileCheckSum = _cursor.getString(_cursorIndexOfFileCheckSum);
                }
                if (_cursor.isNull(_cursorIndexOfEncfileCheckSum)) {
                    _result.encfileCheckSum = null;
                } else {
                    _result.encfileCheckSum = _cursor.getString(_cursorIndexOfEncfileCheckSum);
                }
                if (_cursor.isNull(_cursorIndexOfScoreSatify)) {
                    _result.scoreSatify = null;
                } else {
                    _result.scoreSatify = _cursor.getString(_cursorIndexOfScoreSatify);
                }
                if (_cursor.isNull(_cursorIndexOfWriteContent)) {
                    _result.writeContent = null;
                } else {
                    _result.writeContent = _cursor.getString(_cursorIndexOfWriteContent);
                }
                if (_cursor.isNull(_cursorIndexOfQuseq)) {
                    _result.quseq = null;
                } else {
                    _result.quseq = _cursor.getString(_cursorIndexOfQuseq);
                }
                if (_cursor.isNull(_cursorIndexOfHomeworkType)) {
                    _result.homeworkType = null;
                } else {
                    _result.homeworkType = _cursor.getString(_cursorIndexOfHomeworkType);
                }
            } else {
                // A null return, not an exception, signals an empty table, so callers must check
                // for it.
                _result = null;
            }
            // Both branches meet here. The finally block then closes the cursor and releases the
            // pooled query.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Finds one record by number and answer set value. When several rows match, it picks the one
    // with the largest date_time text. Returns null when none match.
    @Override
    public UploadInfo loadUploadInfoByNumberAndAnswersetseq(final int number, final String answersetseq) {
        // Unlike the other reads, this sorts date_time descending. Among rows with number 4 and
        // date_time values "a" and "b", the "b" row is returned.
        final String _sql = "SELECT * FROM UploadInfo WHERE number = ? AND answersetseq = ? order by date_time desc LIMIT 1";
        // Pool entry sized for two arguments. Indices 1 and 2 match the two ? marks in order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The int number is bound as a long, which can hold every int value.
        _statement.bindLong(_argIndex, number);
        _argIndex = 2;
        // A null answersetseq is bound as SQL NULL. Since NULL = NULL is not true in SQL, no row
        // matches and the method returns null.
        if (answersetseq == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, answersetseq);
        }
        __db.assertNotSuspendingTransaction();
        // The query runs only after both arguments are bound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "userseq");
            final int _cursorIndexOfAnswersetSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "answersetseq");
            final int _cursorIndexOfInviteSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteseq");
            final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "questiontype");
            final int _cursorIndexOfHomeworkSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkseq");
            final int _cursorIndexOfCollegeAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "collegeacc");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfIsPreUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pre_upload_success");
            final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload_success");
            final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
            final int _cursorIndexOfQuestionCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_count");
            final int _cursorIndexOfFileCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_checksum");
            final int _cursorIndexOfEncfileCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "enc_file_checksum");
            final int _cursorIndexOfScoreSatify = CursorUtil.getColumnIndexOrThrow(_cursor, "score_satisfy");
            final int _cursorIndexOfWriteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "write_content");
            final int _cursorIndexOfQuseq = CursorUtil.getColumnIndexOrThrow(_cursor, "quseq");
            final int _cursorIndexOfHomeworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "homework_type");
            final UploadInfo _result;
            // LIMIT 1 leaves at most one row, so moveToFirst is the only cursor move needed.
            if (_cursor.moveToFirst()) {
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                _result = new UploadInfo();
                _result.number = _tmpNumber;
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
                if (_cursor.isNull(_cursorIndexOfQuestionType)) {
                    _result.questionType = null;
                } else {
                    _result.questionType = _cursor.getString(_cursorIndexOfQuestionType);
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
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _result.filePath = null;
                } else {
                    _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                if (_cursor.isNull(_cursorIndexOfFileSize)) {
                    _result.fileSize = null;
                } else {
                    _result.fileSize = _cursor.getString(_cursorIndexOfFileSize);
                }
                _result.isPreUploadSuccess = _cursor.getInt(_cursorIndexOfIsPreUploadSuccess);
                _result.isUploadSuccess = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
                if (_cursor.isNull(_cursorIndexOfDatetime)) {
                    _result.datetime = null;
                } else {
                    _result.datetime = _cursor.getString(_cursorIndexOfDatetime);
                }
                _result.questionCnt = _cursor.getInt(_cursorIndexOfQuestionCnt);
                if (_cursor.isNull(_cursorIndexOfFileCheckSum)) {
                    _result.fileCheckSum = null;
                } else {
                    _result.fileCheckSum = _cursor.getString(_cursorIndexOfFileCheckSum);
                }
                if (_cursor.isNull(_cursorIndexOfEncfileCheckSum)) {
                    _result.encfileCheckSum = null;
                } else {
                    _result.encfileCheckSum = _cursor.getString(_cursorIndexOfEncfileCheckSum);
                }
                if (_cursor.isNull(_cursorIndexOfScoreSatify)) {
                    _result.scoreSatify = null;
                } else {
                    _result.scoreSatify = _cursor.getString(_cursorIndexOfScoreSatify);
                }
                if (_cursor.isNull(_cursorIndexOfWriteContent)) {
                    _result.writeContent = null;
                } else {
                    _result.writeContent = _cursor.getString(_cursorIndexOfWriteContent);
                }
                if (_cursor.isNull(_cursorIndexOfQuseq)) {
                    _result.quseq = null;
                } else {
                    _result.quseq = _cursor.getString(_cursorIndexOfQuseq);
                }
                if (_cursor.isNull(_cursorIndexOfHomeworkType)) {
                    _result.homeworkType = null;
                } else {
                    _result.homeworkType = _cursor.getString(_cursorIndexOfHomeworkType);
                }
            } else {
                // No row with this number and answer set value gives null.
                _result = null;
            }
            // Single exit for both outcomes. The cursor is closed and the pooled query released
            // after the value is chosen.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists the records of one answer set whose pre-upload flag is 1 and whose upload flag is -1
    // or 0, ordered by number. Returns an empty list when none match.
    @Override
    public List<UploadInfo> getUploadFailedListByAnswersetseq(final String answersetseq) {
        // Filter example: given flags (pre 1, upload -1), (pre 1, upload 0), (pre 1, upload 1) and
        // (pre 0, upload 0), only the first two are returned. Any other upload value, such as 2,
        // is also left out.
        final String _sql = "SELECT * FROM UploadInfo WHERE answersetseq = ? AND is_pre_upload_success=1 AND (is_upload_success=-1 OR is_upload_success=0) order by number asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in loadUploadInfoByNumberAndAnswersetseq, a null argument binds SQL NULL, which
        // matches no row, so the result is an empty list.
        if (answersetseq == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, answersetseq);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same by-name lookup as in getAllUploadInfo. The WHERE clause limits the rows, but
            // SELECT * still returns all nineteen columns.
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "userseq");
            final int _cursorIndexOfAnswersetSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "answersetseq");
            final int _cursorIndexOfInviteSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteseq");
            final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "questiontype");
            final int _cursorIndexOfHomeworkSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkseq");
            final int _cursorIndexOfCollegeAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "collegeacc");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfIsPreUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pre_upload_success");
            final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload_success");
            final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
            final int _cursorIndexOfQuestionCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_count");
            final int _cursorIndexOfFileCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_checksum");
            final int _cursorIndexOfEncfileCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "enc_file_checksum");
            final int _cursorIndexOfScoreSatify = CursorUtil.getColumnIndexOrThrow(_cursor, "score_satisfy");
            final int _cursorIndexOfWriteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "write_content");
            final int _cursorIndexOfQuseq = CursorUtil.getColumnIndexOrThrow(_cursor, "quseq");
            final int _cursorIndexOfHomeworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "homework_type");
            // Sized from the filtered row count, not from the size of the whole table.
            final List<UploadInfo> _result = new ArrayList<UploadInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UploadInfo _item;
                final int _tmpNumber;
                // Rows are copied field by field exactly as in getAllUploadInfo, so both methods
                // must be changed together when a column changes.
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                _item = new UploadInfo();
                _item.number = _tmpNumber;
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
                if (_cursor.isNull(_cursorIndexOfQuestionType)) {
                    _item.questionType = null;
                } else {
                    _item.questionType = _cursor.getString(_cursorIndexOfQuestionType);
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
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _item.filePath = null;
                } else {
                    _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                if (_cursor.isNull(_cursorIndexOfFileSize)) {
                    _item.fileSize = null;
                } else {
                    _item.fileSize = _cursor.getString(_cursorIndexOfFileSize);
                }
                _item.isPreUploadSuccess = _cursor.getInt(_cursorIndexOfIsPreUploadSuccess);
                _item.isUploadSuccess = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
                if (_cursor.isNull(_cursorIndexOfDatetime)) {
                    _item.datetime = null;
                } else {
                    _item.datetime = _cursor.getString(_cursorIndexOfDatetime);
                }
                _item.questionCnt = _cursor.getInt(_cursorIndexOfQuestionCnt);
                if (_cursor.isNull(_cursorIndexOfFileCheckSum)) {
                    _item.fileCheckSum = null;
                } else {
                    _item.fileCheckSum = _cursor.getString(_cursorIndexOfFileCheckSum);
                }
                if (_cursor.isNull(_cursorIndexOfEncfileCheckSum)) {
                    _item.encfileCheckSum = null;
                } else {
                    _item.encfileCheckSum = _cursor.getString(_cursorIndexOfEncfileCheckSum);
                }
                if (_cursor.isNull(_cursorIndexOfScoreSatify)) {
                    _item.scoreSatify = null;
                } else {
                    _item.scoreSatify = _cursor.getString(_cursorIndexOfScoreSatify);
                }
                if (_cursor.isNull(_cursorIndexOfWriteContent)) {
                    _item.writeContent = null;
                } else {
                    _item.writeContent = _cursor.getString(_cursorIndexOfWriteContent);
                }
                if (_cursor.isNull(_cursorIndexOfQuseq)) {
                    _item.quseq = null;
                } else {
                    _item.quseq = _cursor.getString(_cursorIndexOfQuseq);
                }
                if (_cursor.isNull(_cursorIndexOfHomeworkType)) {
                    _item.homeworkType = null;
                } else {
                    _item.homeworkType = _cursor.getString(_cursorIndexOfHomeworkType);
                }
                _result.add(_item);
            }
            // Rows are already in number order from SQL, so no sorting happens in Java.
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Lists the type converter classes this DAO needs. It is empty because every column maps to an
    // int or a String, which are bound and read directly.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
