/*
 * Declares the Room database that holds the UserInfo and UploadInfo tables at schema version 1.
 * getInstance hands out one shared instance, so every caller reaches both DAOs over the same
 * database file.
 */
package com.lorlelix.selfview2.interview_ipshin.upload_failed.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * AppDatabase.使用Room数据库
 */
@Database(entities = {UserInfo.class, UploadInfo.class}, version = 1, exportSchema = true)
public abstract class AppDatabase extends RoomDatabase {
    // Cached instance. It stays null until the first getInstance call and is reused after that.
    private static AppDatabase mAppDatabase;

    public abstract UserInfoDao userInfoDao();
    public abstract UploadInfoDao uploadInfoDao();

    /**
     * 创建数据库实例
     */
    public static AppDatabase getInstance(Context context){
        if(mAppDatabase == null){
            // Builds from the application context, so the cached instance keeps no reference to
            // the context object passed in.
            mAppDatabase= Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, "ipshin_database")
                    .allowMainThreadQueries() //在主线程管理sqlite
                    .build();
        }
        return mAppDatabase;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return null;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return null;
    }

    @Override
    public void clearAllTables() {

    }


}
