/*
 * Inflates every generated view binding with a launched main activity's inflater. It then uses
 * reflection to check that each binding's root and each public View field came back non-null, so a
 * layout that lacks a view its binding expects is reported by class and field name.
 */
package alr.apps.dictionary

import alr.apps.dictionary.databinding.ActivityMainBinding
import alr.apps.dictionary.databinding.ActivitySplashBinding
import alr.apps.dictionary.databinding.DialogWebviewBinding
import alr.apps.dictionary.databinding.FragmentMeaningBinding
import alr.apps.dictionary.databinding.FragmentMemoryGameBinding
import alr.apps.dictionary.databinding.FragmentNamesMenuBinding
import alr.apps.dictionary.databinding.FragmentWebViewLocalBinding
import alr.apps.dictionary.databinding.ItemRecyclerViewMeaningBinding
import alr.apps.dictionary.databinding.ItemRecyclerViewNamesMenuBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import java.lang.reflect.Modifier

@RunWith(AppTestRunner::class)
class BindingsTest {

    @Test
    fun everyLayoutInflatesThroughItsBindingWithEveryView() {
        val inflater = AppStart.launchMain().get().layoutInflater
        val bindings: List<ViewBinding> = listOf(
            ActivityMainBinding.inflate(inflater), ActivitySplashBinding.inflate(inflater),
            DialogWebviewBinding.inflate(inflater), FragmentMeaningBinding.inflate(inflater),
            FragmentMemoryGameBinding.inflate(inflater), FragmentNamesMenuBinding.inflate(inflater),
            FragmentWebViewLocalBinding.inflate(inflater), ItemRecyclerViewMeaningBinding.inflate(inflater),
            ItemRecyclerViewNamesMenuBinding.inflate(inflater)
        )
        for (binding in bindings) {
            assertNotNull(binding.root)
            // Class.fields lists only public fields, inherited ones included; static fields are
            // dropped, and the type check keeps only fields whose type is a View or a subclass.
            binding.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) && View::class.java.isAssignableFrom(it.type) }
                .forEach { assertNotNull("${binding.javaClass.simpleName}.${it.name}", it.get(binding)) }
        }
    }
}
