/*
 * Types on the keyboard service through KeyboardHarness key presses. It covers shift and caps
 * lock, backspace, the number and symbol grids, enter in single-line and multi-line fields, and
 * the globe switch to Urdu. One test reads KeyboardLayoutManager's grids directly for missing
 * letters. Another picks a theme and toggles switches in SettingsActivity, then shows the keyboard
 * again and checks key colours and the press animation.
 */
package com.brirara.app.service

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brirara.app.R
import com.brirara.app.engine.KeyboardLayoutManager
import com.brirara.app.engine.ThemeManager
import com.brirara.app.model.KeyboardMode
import com.brirara.app.ui.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KeyboardServiceTest {

    @Test
    fun typesWithShiftDeletesAndSendsEnter() {
        val keyboard = KeyboardHarness()
        // Shift acts once: H is typed in capitals and the letters after it in lower case.
        keyboard.press("⇧")
        keyboard.press("H")
        // The preview shows the case that the key shows.
        assertEquals("H", (shadowOf(keyboard.service.application).latestPopupWindow.contentView as TextView).text)
        keyboard.type("i there")
        assertEquals("Hi there", keyboard.text())
        // With no selection, backspace removes one character before the cursor.
        keyboard.press("⌫")
        assertEquals("Hi ther", keyboard.text())

        // Caps lock: a second shift press keeps capitals until the third.
        keyboard.press("⇧"); keyboard.press("⇧")
        keyboard.type("AB")
        // This third shift press ends caps lock, so "c" is typed in lower case.
        keyboard.press("⇧")
        keyboard.type("c")
        assertEquals("Hi therABc", keyboard.text())

        // The number and symbol grids type their labels; ABC comes back to the letters.
        keyboard.press("123"); keyboard.type("7@")
        keyboard.press("#+="); keyboard.type("€")
        keyboard.press("ABC"); keyboard.type("q")
        assertEquals("Hi therABc7@€q", keyboard.text())

        // A single-line field performs its editor action; a multi-line one gets a newline.
        var action = -1
        // Records the action id. Returning true consumes the action, so no newline is typed.
        keyboard.editor.setOnEditorActionListener { _, id, _ -> action = id; true }
        keyboard.press("↵")
        // The test field is single-line here, so enter sends an editor action and the text stays
        // the same.
        assertTrue(action > 0)
        assertEquals("Hi therABc7@€q", keyboard.text())
        keyboard.editor.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // Puts the cursor at the end so the newline lands after the text.
        keyboard.editor.setSelection(keyboard.text().length)
        // Input is restarted so the keyboard picks up the multi-line input type.
        keyboard.show()
        keyboard.press("↵")
        assertEquals("Hi therABc7@€q\n", keyboard.text())
    }

    @Test
    fun latinGridsHaveEveryLetterOfTheirAlphabet() {
        mapOf(
            KeyboardMode.TURKISH to "abcçdefgğhıijklmnoöprsştuüvyz", KeyboardMode.SPANISH to "abcdefghijklmnñopqrstuvwxyz"
        ).forEach { (mode, alphabet) ->
            val labels = KeyboardLayoutManager.getLayout(mode).flatten().map { it.label }
            // Each alphabet letter must be the whole label of some key. The failure message names
            // the mode, and the list shows the letters that have no key.
            assertEquals(mode.name, emptyList<String>(), alphabet.map { it.toString() }.filterNot { it in labels })
        }
    }

    @Test
    fun backspaceDeletesTheSelection() {
        val keyboard = KeyboardHarness()
        keyboard.editor.setText("keep this")
        // Positions 4 to 9 cover " this", so backspace removes the whole selection and leaves
        // "keep".
        keyboard.editor.setSelection(4, 9)
        keyboard.press("⌫")
        assertEquals("keep", keyboard.text())
    }

    @Test
    fun globeSwitchesToUrduWithItsShiftGridAndBack() {
        val keyboard = KeyboardHarness()
        keyboard.press("🌐")
        keyboard.press("ط")
        keyboard.press("⇧")
        keyboard.press("ظ")
        // One-shot shift: back on the plain Urdu grid.
        keyboard.press("ک")
        assertEquals("طظک", keyboard.text())
        keyboard.press("🌐")
        keyboard.type("a")
        // The second globe press returns to the Latin letters.
        assertEquals("طظکa", keyboard.text())
    }

    /** A key's size 200 ms into a press, when its animation has run. */
    private fun scaleWhilePressed(key: View): Float {
        val now = SystemClock.uptimeMillis()
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Reads the scale before ACTION_CANCEL ends the press, so the key is not left pressed for
        // the next sample.
        return key.scaleX.also { key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1f, 1f, 0)) }
    }

    @Test
    fun themePickedInSettingsIsDrawnByTheRebuiltKeyboard() {
        val keyboard = KeyboardHarness()
        val qwerty = keyboard.input.findViewById<ViewGroup>(R.id.qwertyKeyboard)
        fun firstKey() = ((qwerty.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        // With animations on, a pressed key shrinks to 0.92 of its size within 200 ms.
        assertEquals(0.92f, scaleWhilePressed(firstKey()), 0.001f)
        keyboard.activity.findViewById<View>(R.id.btnOpenSettings).performClick()
        val settings = Robolectric.buildActivity(
            SettingsActivity::class.java, shadowOf(keyboard.activity).nextStartedActivity
        ).setup().get()
        val themes = settings.findViewById<ViewGroup>(R.id.themeOptions)
        // The settings screen lists every theme name in ThemeManager's order.
        assertEquals(ThemeManager.themes.map { it.name }, (0 until themes.childCount).map { (themes.getChildAt(it) as TextView).text })
        val light = (0 until themes.childCount).map { themes.getChildAt(it) as android.widget.RadioButton }.first { it.text == "Light" }
        light.performClick()
        assertTrue(light.isChecked)
        // Picking Light clears the mark from the first theme.
        assertFalse((themes.getChildAt(0) as android.widget.RadioButton).isChecked)
        settings.findViewById<View>(R.id.switchSound).performClick()
        // Sound was off, so one tap turns it on; animation was on, so its tap turns it off.
        assertTrue(ThemeManager.isSoundEnabled(settings))
        settings.findViewById<View>(R.id.switchAnimation).performClick()
        assertFalse(ThemeManager.isAnimationEnabled(settings))

        // The existing keys keep the old theme until the keyboard is shown again.
        keyboard.show()
        val firstKey = firstKey()
        val lightTheme = ThemeManager.themes.first { it.name == "Light" }
        // Key background and text colour must equal the Light theme's values.
        assertEquals(lightTheme.keyBg, (firstKey.background as GradientDrawable).color!!.defaultColor)
        assertEquals(lightTheme.keyText, firstKey.currentTextColor)

        // With animations off, a pressed key keeps its size.
        assertEquals(1f, scaleWhilePressed(firstKey))
    }
}
