/*
 * Logs favorite changes and passes them on to PreferenceHelper, which keeps each favorite id as a
 * true flag in its own preferences file. Removing a favorite deletes the key, so isFavorite falls
 * back to false.
 */
package alr.apps.dictionary.utils.core

import alr.apps.dictionary.utils.debug.Debug

class FavoritesHelper(private val preferenceHelper: PreferenceHelper) {

    private val logTag: String = this.javaClass.simpleName
    private val debug = Debug(logTag)

    fun addFavorite(id: String) {
        debug.v("Adding favorite $id")
        preferenceHelper.addFavorite(id)
    }

    fun removeFavorite(id: String) {
        debug.v("Removing favorite $id")
        preferenceHelper.removeFavorite(id)
    }

    fun isFavorite(id: String) = preferenceHelper.isFavorite(id)
}
