/*
 * A Room database holding only the names table, built once per process from a bundled asset file
 * and handed out as a shared instance through double-checked locking.
 */
package alr.apps.dictionary.data.db

import alr.apps.dictionary.data.dao.NamesDao
import alr.apps.dictionary.data.entities.NamesEntity
import alr.apps.dictionary.utils.Constants
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [
        NamesEntity::class,
    ],
    version = Constants.APP_DATABASE_VERSION,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun namesDao(): NamesDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }

            return synchronized(this) {
                // Checked again inside the lock so that a thread that waited here returns the
                // instance the first thread built instead of building a second one.
                INSTANCE?.let { return it }
                // The application context keeps the long-lived singleton from holding on to
                // whatever activity or other context the caller passed in.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    Constants.APP_DATABASE_NAME
                ).createFromAsset(Constants.APP_DATABASE_PATH).build()
                    INSTANCE = instance

                instance
            }
        }
    }
}
