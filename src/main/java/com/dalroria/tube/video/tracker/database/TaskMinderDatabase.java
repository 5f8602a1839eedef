/*
 * Holds one lazily built Room database for the whole process, opened from the application context
 * as the file jetpack_taskminder.db. It declares two abstract DAO getters that
 * TaskMinderDatabase_Impl implements.
 */
package com.dalroria.tube.video.tracker.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dalroria.tube.video.App;
import com.prirato.sdk.core.cache.TaskDao;
import com.prirato.sdk.core.cache.TaskDaoMarker;

public abstract class TaskMinderDatabase extends RoomDatabase {

    private static volatile TaskMinderDatabase instance;

    public abstract TaskDao getTaskMinderDao();

    public abstract TaskDaoMarker withdrawRecordDao();

    public static TaskMinderDatabase getInstance() {
        if (instance == null) {
            // The lock is the Builder class object, shared with any other code that locks on it.
            // The second null check stops two racing threads from each building a database. The
            // volatile field makes the finished instance visible to the unlocked first check.
            synchronized (RoomDatabase.Builder.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getAppContext(), TaskMinderDatabase.class, "jetpack_taskminder.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
