/*
 * Launches the app under Robolectric and waits for the home screen's vendors when that screen is
 * up. It then prints the visible view trees of the toolbar and of the screen, and renders the
 * whole window to a PNG file.
 */
package com.allevan.android.goevent

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.allevan.android.goevent.modules.ordering.OrderingHomeFragment
import com.allevan.wireless.R

import java.io.File

import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: starts the app with the ordering backend stand-in, prints what the
 * screen shows and saves it as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : AppTest() {

    @Test
    fun start() {
        (screen() as? OrderingHomeFragment)?.let { awaitVendors(it) }
        println("Toolbar:")
        describe(activity.findViewById(R.id.toolbar), "  ")
        println("Screen: ${screen().javaClass.simpleName}")
        describe(screen().requireView(), "  ")

        // Draws the window's decor view at its laid-out size into an ARGB bitmap; native graphics
        // mode is what makes this drawing produce real pixels.
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    /**
     * Prints one line per visible view, depth first: the class name, then the id's entry name, the
     * quoted text and the content description in parentheses when present; a view that isn't
     * visible skips its whole subtree.
     */
    private fun describe(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id == View.NO_ID) "" else " #" + view.resources.getResourceEntryName(view.id)
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val description = view.contentDescription?.let { " ($it)" } ?: ""
        println("$indent${view.javaClass.simpleName}$id$text$description")
        if (view is ViewGroup) (0 until view.childCount).forEach { describe(view.getChildAt(it), "$indent  ") }
    }
}
