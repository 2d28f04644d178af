/*
 * Declares the Room operations on UserInfo. Every single-row lookup returns the match with the
 * highest uid, so when several rows share a user or answer set, the last inserted one is returned.
 */
package com.lorlelix.selfview2.interview_ipshin.upload_failed.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface UserInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserInfo(UserInfo userInfo);

    /**
     * Matches each given object by uid and returns the total number of rows changed across all of
     * them.
     */
    @Update
    int updateUserInfo(UserInfo... userInfo);

    /**
     * Can change several rows when more than one row has the same user_id and user_code.
     */
    @Query("UPDATE UserInfo SET answersetseq = :answersetSeq WHERE user_id=:id AND user_code=:code")
    int updateAnswersetUserInfo(String id, String code, String answersetSeq);

    @Query("DELETE FROM UserInfo")
    void clearUserInfoData();

    @Query("SELECT * FROM UserInfo WHERE user_id = :user_id and user_code = :user_code order by uid desc LIMIT 1")
    UserInfo getUserInfobyIDAndCode(String user_id, String user_code);

    @Query("SELECT * FROM UserInfo WHERE answersetseq = :answersetseq order by uid desc LIMIT 1")
    UserInfo getUserInfobyAnswersetseq(String answersetseq);

    @Query("SELECT * FROM UserInfo order by uid asc")
    List<UserInfo> getAllUserInfo();

    // 시간적으로 가장 나종에 들어간것.
    @Query("SELECT * FROM UserInfo order by uid desc LIMIT 1")
    UserInfo getRecentUserInfo();
}
