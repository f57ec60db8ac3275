/*
 * Exercises the keyboard's menu through KeyboardHarness on the main screen's field. It covers
 * copy, cut, select all and the clipboard history, translation through a local stub server, the
 * Unicode formatting styles, and the inline calculator panel. Each action opens the menu with
 * btnMenu and taps a suggestion-bar item by its text. Results are read from the editor, the system
 * clipboard or the bar. Translation finishes on a background thread, so those steps poll with
 * waitFor until the bar's "…" placeholder is replaced.
 */
package com.brirara.app.service

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brirara.app.R
import com.brirara.app.engine.ClipboardHistoryManager
import com.brirara.app.engine.TextFormatter
import com.brirara.app.engine.ThemeManager
import com.brirara.app.ui.CurrencyConverterActivity
import com.brirara.stubs.TranslationServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeyboardMenuTest {

    /**
     * JUnit builds a new instance per test, so each test gets a fresh harness bound to a fresh
     * main screen.
     */
    private val keyboard = KeyboardHarness()

    @After
    fun tearDown() {
        // Only the translation test sets this property. Clearing it keeps the stub's address out
        // of later tests.
        System.clearProperty("brirara.translate.url")
    }

    /**
     * Reads the first item of the system clipboard. The !! makes the test fail if nothing has been
     * copied.
     */
    private fun clipboard() =
        (keyboard.service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun copyCutSelectAllAndTheClipboardHistory() {
        keyboard.type("hello")
        keyboard.menu("Copy")
        assertEquals("hello", clipboard())

        // Select all covers the whole "hello": selection 0 to 5.
        keyboard.menu("Select all")
        assertEquals(0, keyboard.editor.selectionStart)
        assertEquals(5, keyboard.editor.selectionEnd)
        keyboard.editor.setText("one two")
        // Selects only "two" (positions 4 to 7), so Cut leaves "one ".
        keyboard.editor.setSelection(4, 7)
        keyboard.menu("Cut")
        assertEquals("two", clipboard())
        assertEquals("one ", keyboard.text())

        keyboard.input.findViewById<View>(R.id.btnClipboard).performClick()
        // History lists the newest entry first: the cut "two", then the copied "hello".
        assertEquals(listOf("two", "hello"), keyboard.barItems())
        // The chosen history entry is inserted at the cursor, after "one ".
        keyboard.tapBarItem("hello")
        assertEquals("one hello", keyboard.text())
    }

    @Test
    fun historyIsNewestFirstWithoutRepeatsAndBounded() {
        val context = RuntimeEnvironment.getApplication()
        // Adds 25 entries, then t10 again. The repeat moves to the front instead of appearing
        // twice, and only the 20 newest entries are kept.
        for (i in 1..25) ClipboardHistoryManager.addToHistory(context, "t$i")
        ClipboardHistoryManager.addToHistory(context, "t10")
        val history = ClipboardHistoryManager.getHistory(context)
        assertEquals(20, history.size)
        assertEquals(listOf("t10", "t25", "t24"), history.take(3))
        assertEquals(1, history.count { it == "t10" })
    }

    @Test
    fun translatesTypedWordsThroughTheServiceAndShowsErrors() {
        val server = TranslationServer.start()
        System.setProperty("brirara.translate.url", server.baseUrl)
        keyboard.type("good morning ali")
        keyboard.menu("Translate")
        keyboard.waitFor { keyboard.barItems().single() != "…" }
        // The bar shows a single item: the stub's translation, with "ali" passed through as typed.
        assertEquals("اچھا صبح ali", keyboard.barItems().single())

        // In Urdu, the panel translates the other way.
        keyboard.editor.setText("")
        // The globe switches to the Urdu layout, which also turns the translation direction
        // around.
        keyboard.press("🌐")
        keyboard.type("دوست")
        keyboard.menu("Translate")
        keyboard.waitFor { keyboard.barItems().single() != "…" }
        assertEquals("friend", keyboard.barItems().single())

        // With the server stopped, the failure shows in the bar with an "Error: " prefix.
        server.stop()
        keyboard.menu("Translate")
        keyboard.waitFor { keyboard.barItems().single() != "…" }
        assertTrue(keyboard.barItems().single().startsWith("Error: "))
    }

    @Test
    fun formattingRewritesTheSelectionOrTheTextBeforeTheCursor() {
        keyboard.type("abc")
        keyboard.menu("Formatting")
        // The formatting menu offers 17 styles in the bar.
        assertEquals(17, keyboard.barItems().size)
        keyboard.tapBarItem("Bold italic")
        // The expected text comes from TextFormatter itself. With no selection, the text before
        // the cursor is rewritten.
        assertEquals(TextFormatter.transform("abc", TextFormatter.Style.BOLD_ITALIC), keyboard.text())

        keyboard.editor.setText("x yz")
        keyboard.editor.setSelection(2, 4)
        keyboard.menu("Formatting")
        // Only the selected "yz" is rewritten; "x " stays as it was.
        keyboard.tapBarItem("Circled")
        assertEquals("x ⓨⓩ", keyboard.text())

        // Letters missing from the math ranges come from Letterlike Symbols; marks follow whole characters.
        keyboard.editor.setText("Hello")
        keyboard.editor.setSelection(0, 5)
        keyboard.menu("Formatting")
        keyboard.tapBarItem("Script")
        assertEquals("ℋℯ𝓁𝓁ℴ", keyboard.text())
        keyboard.editor.setText("ok😀")
        keyboard.editor.setSelection(0, 4)
        keyboard.menu("Formatting")
        keyboard.tapBarItem("Strikethrough")
        // Selection 0 to 4 spans o, k and the emoji's two UTF-16 units. The emoji gets one U+0336
        // mark after it, not one per unit.
        assertEquals("o\u0336k\u0336😀\u0336", keyboard.text())
    }

    @Test
    fun calculatorPanelEvaluatesAndTypesTheResult() {
        keyboard.menu("Calculator")
        val panel = keyboard.input.findViewById<View>(R.id.calculatorPanel)
        assertEquals(View.VISIBLE, panel.visibility)
        // Keys are looked up inside the calculator panel. C clears the 9, then 3 × 4 = 12 is typed
        // into the editor.
        listOf("9", "C", "3", "×", "4", "=").forEach { keyboard.press(it, R.id.calculatorPanel) }
        assertEquals("12", keyboard.text())
        listOf("+", "×", "=").forEach { keyboard.press(it, R.id.calculatorPanel) }
        // "+ × =" leaves a malformed expression, so the panel's second child, its display, shows
        // Error.
        assertEquals("Error", ((panel as ViewGroup).getChildAt(1) as TextView).text.toString())

        (panel.getChildAt(0) as TextView).apply { assertEquals("ABC", text.toString()) }.performClick()
        // The panel's first child, ABC, hides the panel and brings back the letter grid.
        assertEquals(View.GONE, panel.visibility)
        assertEquals(View.VISIBLE, keyboard.input.findViewById<View>(R.id.qwertyKeyboard).visibility)

        // With the setting off, the menu doesn't offer it; currency opens the converter.
        ThemeManager.setInlineCalcEnabled(keyboard.service, false)
        // The setting is read when the menu is built, so this fresh menu leaves Calculator out.
        keyboard.input.findViewById<View>(R.id.btnMenu).performClick()
        assertFalse(keyboard.barItems().any { it.contains("Calculator") })
        keyboard.tapBarItem("Currency")
        // Currency starts CurrencyConverterActivity from the service's application.
        assertEquals(
            CurrencyConverterActivity::class.java.name,
            shadowOf(keyboard.service.application).nextStartedActivity.component?.className
        )
    }
}
