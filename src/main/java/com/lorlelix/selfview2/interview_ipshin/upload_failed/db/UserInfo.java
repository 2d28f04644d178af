/*
 * Room entity for the UserInfo table: one stored user record per row, with an integer key assigned
 * by the database.
 */
package com.lorlelix.selfview2.interview_ipshin.upload_failed.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 사용자정보들
 */
@Entity(tableName = "UserInfo")
public class UserInfo {
    /**
     * Leave uid at 0 on a new object so that the insert lets the database pick the key.
     */
    @PrimaryKey(autoGenerate = true) //指定主键列,是否自增
    public int uid;

    @ColumnInfo(name = "user_id")
    public String userID;

    @ColumnInfo(name = "user_name")
    public String userName;    // 수헙자명성

    @ColumnInfo(name = "user_code")
    public String userCode;

    @ColumnInfo(name = "userseq")
    public String userSeq;

    @ColumnInfo(name = "answersetseq")
    public String answersetSeq;

    @ColumnInfo(name = "inviteseq")
    public String inviteSeq;

    @ColumnInfo(name = "homeworkseq")
    public String homeworkSeq;

    @ColumnInfo(name = "collegeacc")
    public String collegeAcc;
}
