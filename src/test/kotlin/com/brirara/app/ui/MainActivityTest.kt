/*
 * Robolectric tests of MainActivity's start screen. Each test builds a fresh activity from the
 * launcher intent that the package manager resolves. The first test changes the shadow
 * input-method manager and the secure default-input-method setting, then taps refresh so the
 * screen re-reads that state. The second test taps each button and checks the intent that it
 * started.
 */
package com.brirara.app.ui

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.brirara.app.R
import com.brirara.app.erp.ui.ErpHomeActivity
import com.brirara.app.service.BriraRaService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The launcher intent that the manifest names. */
    private fun launch() = Robolectric.buildActivity(
        MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
    ).setup().get()

    @Test
    fun showsSetupStateAndEnabledKeyboardsWithThisOneMarked() {
        val activity = launch()
        val label = activity.findViewById<TextView>(R.id.activeKeyboardLabel)
        // Before any keyboard is enabled or chosen, the label shows this fixed text.
        assertEquals("BriraRa Keyboard is not the active keyboard yet", label.text.toString())

        val ours = ComponentName(app, BriraRaService::class.java)
        // The order of this list is the order the rows are expected in below: ours first, then the
        // other keyboard.
        shadowOf(app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).setEnabledInputMethodInfoList(
            listOf(
                InputMethodInfo(app.packageName, ours.className, "BriraRa Keyboard", null),
                InputMethodInfo("com.example.other", "com.example.other.Ime", "Other keyboard", null)
            )
        )
        // Setting the default to our component's short flattened name is what makes ours the
        // active keyboard, so the label changes to setup_complete.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ours.flattenToShortString())
        // The screen picks up the new state only after this tap, so the assertions below follow
        // it.
        activity.findViewById<android.view.View>(R.id.btnRefreshKeyboards).performClick()

        assertEquals(app.getString(R.string.setup_complete), label.text.toString())
        val list = activity.findViewById<android.widget.LinearLayout>(R.id.keyboardListContainer)
        // Each row is a TextView. Only the active keyboard's row gets the "✓ " prefix: "✓ BriraRa
        // Keyboard", then "Other keyboard".
        assertEquals(listOf("✓ BriraRa Keyboard", "Other keyboard"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun buttonsOpenTheirScreens() {
        val activity = launch()
        val expected = mapOf(
            R.id.btnOpenCalculator to CalculatorActivity::class.java.name,
            R.id.btnOpenErp to ErpHomeActivity::class.java.name,
            R.id.btnOpenSettings to SettingsActivity::class.java.name
        )
        // nextStartedActivity removes the intent it returns, so each check sees only the intent
        // from that loop's click.
        for ((id, screen) in expected) {
            activity.findViewById<android.view.View>(id).performClick()
            assertEquals(screen, shadowOf(activity).nextStartedActivity.component?.className)
        }
        activity.findViewById<android.view.View>(R.id.btnEnableKeyboard).performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        activity.findViewById<android.view.View>(R.id.btnOpenDeviceKeyboardSettings).performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // The picker is the system's own dialog: the tap reaches it without leaving the screen.
        activity.findViewById<android.view.View>(R.id.btnSelectKeyboard).performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
