/*
 * One row of the names table, keyed by id, holding a name and its meaning.
 */
package alr.apps.dictionary.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "names")
data class NamesEntity(
    @PrimaryKey
    val id: Int,
    val name: String,
    val meaning: String
)
