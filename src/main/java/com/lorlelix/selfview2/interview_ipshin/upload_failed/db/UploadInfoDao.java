/*
 * Declares the Room operations on the UploadInfo table. Rows are written under their quseq key and
 * read back either per answer set or by sorting on quseq.
 */
package com.lorlelix.selfview2.interview_ipshin.upload_failed.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface UploadInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUploadInfo(UploadInfo uploadInfo);

    /**
     * Matches the row by its quseq key and returns the number of rows changed, which is 0 when no
     * row has that key.
     */
    @Update
    int updateUploadInfo(UploadInfo uploadInfo);

    @Query("DELETE FROM UploadInfo")
    void clearUploadInfoData();

    // 이전 답변세트의 업로드 실패 리스트 가져온다.
    @Query("SELECT * FROM UploadInfo where answersetseq = :answersetseq ")
    List<UploadInfo> getUploadFailedListByAnswersetseq(String answersetseq);

    /**
     * Sorts quseq as text here, so "9" ranks above "10". Returns null when no row matches.
     */
    @Query("SELECT * FROM UploadInfo where number = :number and answersetseq = :answersetseq order by quseq desc LIMIT 1")
    UploadInfo loadUploadInfoByNumberAndAnswersetseq(int number, String answersetseq);

    /**
     * Text order, so "10" comes before "2".
     */
    @Query("SELECT * FROM UploadInfo order by quseq asc")
    List<UploadInfo> getAllUploadInfo();

    /**
     * Orders quseq as a number, so "10" comes before "9". It returns null on an empty table.
     */
    @Query("SELECT * FROM UploadInfo order by CAST(quseq AS INTEGER) desc LIMIT 1")
    UploadInfo getRecentUploadInfo();

}
