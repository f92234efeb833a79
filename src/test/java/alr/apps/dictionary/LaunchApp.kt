/*
 * Renders what a person sees after launch. The activity window is walked for visible texts, and so
 * is a dialog window if one is still showing; both are then drawn into one PNG. Native graphics
 * mode is set so the canvas receives real pixels.
 */
package alr.apps.dictionary

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The app's start in its host: `mvn -q test -Dtest=LaunchApp` launches the launcher activity,
 * lets it settle, prints the texts on screen and saves the top window to target/screen.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    @Test
    fun launch() {
        val activity = AppStart.launch().get()
        AppStart.settle(2000)
        // Only a dialog that is still showing counts; a dismissed one would otherwise be drawn
        // over the screen.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val windows = listOfNotNull(activity.window.decorView, dialog?.window?.decorView)

        println("Screen of ${activity.javaClass.simpleName}" + (dialog?.let { " with a dialog over it" } ?: ""))
        windows.forEach { printTexts(it) }

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        // Draws the dialog centred over a dimmed copy of the screen. For example, with a screen
        // 1080 wide and a dialog 900 wide, the x offset is (1080 - 900) / 2 = 90.
        dialog?.window?.decorView?.let { top ->
            canvas.drawColor(Color.argb(150, 0, 0, 0))
            canvas.translate((screen.width - top.width) / 2f, (screen.height - top.height) / 2f)
            top.draw(canvas)
        }
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A view that is not visible returns before its children, so hidden subtrees print
        // nothing.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
