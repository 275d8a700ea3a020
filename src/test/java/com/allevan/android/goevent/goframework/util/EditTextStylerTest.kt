/*
 * Checks what EditTextStyler.styleEditText does to a text field, against colours read from the
 * ThemeManager instance.
 */
package com.allevan.android.goevent.goframework.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.EditText

import com.allevan.android.goevent.goframework.manager.ThemeManager

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditTextStylerTest {

    @Test
    fun styleEditTextGivesTheThemedOutlineAndTextColours() {
        val context = RuntimeEnvironment.getApplication()
        val theme = ThemeManager.getInstance(context)
        val text = EditText(context)
        EditTextStyler.styleEditText(text)

        // The background becomes a GradientDrawable with a transparent fill and a stroke in the
        // disabled-button colour; the text and the hint take their own theme colours.
        val outline = shadowOf(text.background as GradientDrawable)
        assertEquals(Color.TRANSPARENT, outline.lastSetColor)
        assertEquals(2, outline.strokeWidth) // 1.5dp, in whole pixels
        assertEquals(theme.getColor("button_background_disabled"), outline.strokeColor)
        assertEquals(theme.getColor("holo_theme"), text.currentTextColor)
        assertEquals(theme.getColor("text_hint"), text.currentHintTextColor)

        // A null field must be accepted: the test fails only if this throws.
        EditTextStyler.styleEditText(null)
    }
}
