// Stands for WorkManager's generated database class (androidx.work:work-runtime is not a dependency); the schema delegate's WorkManager variant, which nothing builds, casts to it.
package androidx.work.impl;

import androidx.room.RoomDatabase;

public abstract class WorkDatabase_Impl extends RoomDatabase {
}
