/*
 * Room entity for one row of the UploadInfo table, keyed by the text column quseq; each field maps
 * to the column named in its ColumnInfo. Equality and hashing look only at quseq and number, so
 * rows differing in any other field still compare equal.
 */
package com.lorlelix.selfview2.interview_ipshin.upload_failed.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 重新发送时使用的数据库信息
 */
@Entity(tableName = "UploadInfo")
public class UploadInfo {
    /**
     * The key is text, so queries that sort on it order it as strings unless they cast it.
     * Inserting a second object with the same quseq through the REPLACE insert overwrites the
     * stored row.
     */
    @PrimaryKey //指定主键列
    @NonNull
    public String quseq;

    @ColumnInfo(name = "writecontent")
    public String writeContent;

    @ColumnInfo(name = "questionType")
    public String questionType;

    @ColumnInfo(name = "number")
    public int number;

    @ColumnInfo(name = "homeworkType")
    public String homeworkType;

    @ColumnInfo(name = "quescnt")
    public int questionCnt;

    @ColumnInfo(name = "userseq")
    public String userSeq;

    @ColumnInfo(name = "inviteseq")
    public String inviteSeq;

    @ColumnInfo(name = "homeworkseq")
    public String homeworkSeq;

    @ColumnInfo(name = "collegeacc")
    public String collegeAcc;

    @ColumnInfo(name = "answersetseq")
    public String answersetSeq;

    @ColumnInfo(name = "filepath")
    public String filePath;

    @ColumnInfo(name = "filesize")
    public String fileSize;

    @ColumnInfo(name = "filecks")
    public String fileCheckSum;

    @ColumnInfo(name = "encFileCks")
    public String encfileCheckSum;

    @ColumnInfo(name = "datetime")
    public String datetime;

    @ColumnInfo(name = "scoresatify")
    public String scoreSatify;

    @ColumnInfo(name = "isPreuploadsuccess")
    public int isPreUploadSuccess;

    @ColumnInfo(name = "isuploadsuccess")
    public int isUploadSuccess;

    /**
     * Two objects are equal when both number and quseq match, whatever the other fields hold. For
     * example, quseq "7" with number 2 equals another object with quseq "7" and number 2 even if
     * their filePath differs. A null argument or another type gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof com.lorlelix.selfview2.interview_ipshin.upload_failed.db.UploadInfo) {
            if (this.number != ((com.lorlelix.selfview2.interview_ipshin.upload_failed.db.UploadInfo) o).number ||
                    !java.util.Objects.equals(this.quseq, ((com.lorlelix.selfview2.interview_ipshin.upload_failed.db.UploadInfo) o).quseq)) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects get equal hashes in
        // sets and maps.
        return java.util.Objects.hash(number, quseq);
    }
}
