package database

import android.content.Context
import androidx.room.Room
import com.drarivia.sdk.AppDatabase

/** The app's database ("care"), as the upload service opens it. */
object AppDatabaseFactory {
    fun provideDatabase(context: Context): AppDatabase =
        Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "care").build()
}
