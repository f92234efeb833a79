/*
 * Carries the meaning screen's two navigation arguments, a name id and a title, and converts them
 * to and from a Bundle or a SavedStateHandle under the keys "name_id" and "name". Reading them
 * back fills in defaults for absent keys but rejects a key that is present with a null value.
 */
package alr.apps.dictionary.view.ui.fragments.meaning

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MeaningFragmentArgs(
  val nameId: Int = 1,
  val name: String = "Ismlar Manosi"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("name_id", this.nameId)
    result.putString("name", this.name)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("name_id", this.nameId)
    result.set("name", this.name)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MeaningFragmentArgs {
      // Set before any read so the bundle unpacks its contents with this class's loader.
      bundle.classLoader = MeaningFragmentArgs::class.java.classLoader
      val __nameId : Int
      // An absent key gives 1; getInt cannot yield null, so unlike fromSavedStateHandle no null
      // check is needed here.
      if (bundle.containsKey("name_id")) {
        __nameId = bundle.getInt("name_id")
      } else {
        __nameId = 1
      }
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        // A present-but-null value is treated differently from an absent key: absent falls back to
        // the default title, null throws.
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        __name = "Ismlar Manosi"
      }
      return MeaningFragmentArgs(__nameId, __name)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MeaningFragmentArgs {
      val __nameId : Int?
      if (savedStateHandle.contains("name_id")) {
        // The handle returns a nullable value, so a stored null must be rejected before it reaches
        // the non-null Int field.
        __nameId = savedStateHandle["name_id"]
        if (__nameId == null) {
          throw IllegalArgumentException("Argument \"name_id\" of type integer does not support null values")
        }
      } else {
        __nameId = 1
      }
      val __name : String?
      if (savedStateHandle.contains("name")) {
        __name = savedStateHandle["name"]
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
        }
      } else {
        __name = "Ismlar Manosi"
      }
      return MeaningFragmentArgs(__nameId, __name)
    }
  }
}
