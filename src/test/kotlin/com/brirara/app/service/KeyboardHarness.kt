package com.brirara.app.service

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import com.brirara.app.R
import com.brirara.app.ui.MainActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The keyboard service created as Android creates it, bound to the main screen's test field. */
class KeyboardHarness {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val editor: EditText = activity.findViewById(R.id.testInput)
    val service: BriraRaService = Robolectric.buildService(BriraRaService::class.java).create().get()
    val input: View = service.onCreateInputView()

    init {
        show()
    }

    /** Binds the editor's connection and shows the keyboard, as the system does on focus. */
    fun show() {
        val info = EditorInfo()
        val connection = editor.onCreateInputConnection(info)
        (service.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        service.onStartInputView(info, false)
    }

    fun text() = editor.text.toString()

    /** Touches down and up on the shown key (or bar item) whose text is [label]. */
    fun press(label: String, within: Int = R.id.keyboardContainer) {
        val key = find(input.findViewById(within)) { it.text.toString() == label }
        assertNotNull("no key $label", key)
        val now = SystemClock.uptimeMillis()
        key!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    fun type(text: String) = text.forEach { press(it.toString()) }

    /** The bar items' texts, and a tap on the one that contains [label]. */
    fun barItems(): List<String> {
        val bar = input.findViewById<ViewGroup>(R.id.suggestionContainer)
        return (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString() }
    }

    fun tapBarItem(label: String) {
        val bar = input.findViewById<ViewGroup>(R.id.suggestionContainer)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { (it as TextView).text.contains(label) }.performClick()
        idle()
    }

    fun menu(item: String) {
        input.findViewById<View>(R.id.btnMenu).performClick()
        tapBarItem(item)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds, for work that a background thread finishes. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
    }

    private fun find(view: View, match: (TextView) -> Boolean): TextView? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
