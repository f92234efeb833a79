/*
 * Supplies navigation directions from the names screen to three destinations through companion
 * factory functions. The meaning destination receives a name id and a name packed into a Bundle,
 * while the memory game and settings destinations need only an action id.
 */
package alr.apps.dictionary.view.ui.fragments.names

import alr.apps.dictionary.R
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NamesFragmentDirections private constructor() {
  private data class ActionNamesFragmentToMeaningFragment(
    public val nameId: Int = 1,
    public val name: String = "Ismlar Manosi"
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_namesFragment_to_meaningFragment

    /**
     * A new Bundle is built on each call, keyed "name_id" and "name", and the receiving
     * destination must read the arguments under these same keys.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("name_id", this.nameId)
        result.putString("name", this.name)
        return result
      }
  }

  public companion object {
    public fun actionNamesFragmentToMeaningFragment(nameId: Int = 1, name: String =
        "Ismlar Manosi"): NavDirections = ActionNamesFragmentToMeaningFragment(nameId, name)

    public fun actionNamesFragmentToMemoryGameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_namesFragment_to_memoryGameFragment)

    public fun actionNamesFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_namesFragment_to_settingsFragment)
  }
}
