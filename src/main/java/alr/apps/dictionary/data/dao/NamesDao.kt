/*
 * Room queries over the names table that return either all rows or the rows matching one id, as a
 * list that may be empty.
 */
package alr.apps.dictionary.data.dao

import alr.apps.dictionary.data.entities.NamesEntity
import androidx.room.Dao
import androidx.room.Query

@Dao
interface NamesDao {
    @Query("SELECT * FROM names")
    suspend fun getAllNames(): List<NamesEntity>

    @Query("SELECT * FROM names WHERE id = :nameId")
    suspend fun getMeaningForName(nameId: Int): List<NamesEntity>
}
