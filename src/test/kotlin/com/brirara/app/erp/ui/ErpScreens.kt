package com.brirara.app.erp.ui

import android.app.DatePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brirara.app.erp.data.ErpDatabase
import com.brirara.app.ui.MainActivity
import kotlinx.coroutines.job
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Drives the ERP screens as a user does: taps views by their text, fills and confirms dialogs.

/** Runs the main looper until the screen's coroutines, and the Room and IO work they wait on, are done. */
fun AppCompatActivity.settle() {
    repeat(2000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (lifecycleScope.coroutineContext.job.children.none()) return
        Thread.sleep(5)
    }
    fail("$this is still busy")
}

fun View.all(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

fun View.click(text: String) = all().first { (it as? TextView)?.text?.toString() == text }.performClick()

val AppCompatActivity.root: View get() = window.decorView

/** The texts that are neither buttons nor fields: names, title, totals, record lines. */
fun AppCompatActivity.labels() =
    root.all().filter { it is TextView && it !is Button && it !is EditText }.map { (it as TextView).text.toString() }

fun AppCompatActivity.totals() = labels().first { it.startsWith("Credit:") }

/** The record lines, each the one beside a Delete button. */
fun AppCompatActivity.rows() =
    root.all().filter { it is Button && it.text == "Delete" }
        .map { ((it.parent as ViewGroup).getChildAt(0) as TextView).text.toString() }

fun lastDialog() = ShadowDialog.getLatestDialog() as AlertDialog

fun AlertDialog.save() = getButton(BUTTON_POSITIVE).performClick()

/**
 * Each test starts at the ERP home, opened from the main screen, on a fresh database: the app's one database would outlive the test's
 * application in this JVM, so it is closed and dropped first.
 */
fun home(): ErpHomeActivity {
    ErpDatabase::class.java.getDeclaredField("instance").run {
        isAccessible = true
        (get(null) as ErpDatabase?)?.close()
        set(null, null)
    }
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().open("ERP")
}

fun ErpHomeActivity.addCustomer(name: String) {
    root.all().filterIsInstance<EditText>()[0].setText(name)
    root.click("Add customer")
    settle()
}

/** Taps [label] and starts the screen that the tap asked for. */
inline fun <reified T : AppCompatActivity> AppCompatActivity.open(label: String): T {
    root.click(label)
    val intent = shadowOf(this).nextStartedActivity
    return Robolectric.buildActivity(T::class.java, intent).setup().get().apply { settle() }
}

/** Taps the Add or Edit or Delete button ([action]) of the record shown as [line]. */
fun AppCompatActivity.tap(action: String, line: String? = null) {
    (if (line == null) root else root.all().first { (it as? TextView)?.text?.toString() == line }.parent as View)
        .click(action)
    settle()
}

/** Fills the open record dialog (the customer too, when given), picks 2024-03-05 as its date and saves. */
fun AppCompatActivity.fillRecord(amount: String, desc: String, type: String, customer: String? = null) {
    val dialog = lastDialog()
    val view = dialog.window!!.decorView
    val (amountEt, descEt) = view.all().filterIsInstance<EditText>()
    amountEt.setText(amount)
    descEt.setText(desc)
    view.click(type)
    customer?.let { view.click(it) }
    view.all().first { it is Button && it.text.matches(Regex("\\d{4}-\\d\\d-\\d\\d")) }.performClick()
    (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
        updateDate(2024, 2, 5)
        getButton(BUTTON_POSITIVE).performClick()
    }
    dialog.save()
    settle()
}

fun AppCompatActivity.delete(line: String) {
    tap("Delete", line)
    lastDialog().save()
    settle()
}
