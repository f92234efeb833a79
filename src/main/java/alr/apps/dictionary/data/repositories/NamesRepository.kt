/*
 * Passes both lookups straight to the DAO unchanged, so callers get the same suspend calls and the
 * same possibly empty lists.
 */
package alr.apps.dictionary.data.repositories

import alr.apps.dictionary.data.dao.NamesDao
import alr.apps.dictionary.data.entities.NamesEntity

class NamesRepository(private val namesDao: NamesDao) {

    suspend fun getAllNames(): List<NamesEntity> {
        return namesDao.getAllNames()
    }

    suspend fun getMeaningForName(nameId: Int): List<NamesEntity> {
        return namesDao.getMeaningForName(nameId)
    }
}
