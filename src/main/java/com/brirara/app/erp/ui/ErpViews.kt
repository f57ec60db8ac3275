/*
 * These are small view builders shared by the ERP screens, written as Context extensions so an
 * activity or a view's context can call them. screen puts vertical inside a ScrollView. recordRow
 * and RecordForm build rows and dialog bodies from button and choices. RecordForm keeps its state
 * in its views: the amount and description fields, the date button's text and a mutable holder for
 * the type. The caller reads these when the dialog is saved.
 */
package com.brirara.app.erp.ui

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.brirara.app.erp.model.Record
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Locale
import kotlin.jvm.internal.Ref

internal const val AMOUNT_REFUSED = "Enter the amount as a number"

internal fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

internal fun Context.vertical(vararg views: View) =
    LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        views.forEach { addView(it) }
    }

/**
 * A screen's content: [views] one under another, scrolling.
 */
internal fun Context.screen(vararg views: View) = ScrollView(this).apply { addView(vertical(*views)) }

internal fun Context.button(label: String, onClick: () -> Unit) =
    Button(this).apply {
        text = label
        setOnClickListener { onClick() }
    }

/**
 * A radio group of [labels] with the one at [checked] ticked; a tap hands its index to [onPick].
 */
internal fun Context.choices(labels: List<String>, checked: Int, onPick: (Int) -> Unit) =
    RadioGroup(this).apply {
        labels.forEachIndexed { i, label ->
            val radio = RadioButton(context).apply {
                text = label
                setOnClickListener { onPick(i) }
            }
            addView(radio)
            // RadioGroup gives an added child without an id a generated one, so checking by id
            // works after addView. A checked index outside the list ticks nothing, and check does
            // not call onPick, because that runs only on a tap.
            if (i == checked) check(radio.id)
        }
    }

/**
 * A record's line with its Edit button and a Delete button that asks before [onDelete].
 */
internal fun Context.recordRow(line: String, onEdit: () -> Unit, onDelete: () -> Unit) =
    LinearLayout(this).apply {
        // Zero width with weight 1 gives the text whatever width the two buttons leave.
        addView(TextView(context).apply { text = line }, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        addView(button("Edit", onEdit))
        addView(button("Delete") {
            AlertDialog.Builder(context).setMessage("Delete this record?")
                .setPositiveButton("Delete") { _, _ -> onDelete() }
                .setNegativeButton("Cancel", null).show()
        })
    }

/**
 * month is zero-based, as Calendar and DatePickerDialog give it, so month 0 prints as 01.
 * Locale.ROOT keeps the digits ASCII in every locale.
 */
private fun day(year: Int, month: Int, dayOfMonth: Int) =
    String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, dayOfMonth)

/**
 * The add and edit dialogs' fields: amount, description, a date button (its text is the date) and the
 * type; [record] fills them in.
 */
internal class RecordForm(context: Context, record: Record?) {
    // Holds year, zero-based month and day. The date picker always opens here, even when the
    // record being edited has another date.
    private val today = Calendar.getInstance().run { listOf(get(YEAR), get(MONTH), get(DAY_OF_MONTH)) }
    val amountEt = EditText(context).apply {
        hint = "Amount"
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        if (record != null) setText(record.amount.toString())
    }
    val descEt = EditText(context).apply {
        hint = "Description"
        setText(record?.description)
    }
    // The click lambda reads dateBtn only when tapped, by which time the property is set. A picked
    // date changes only the button's text.
    val dateBtn: Button = context.button(record?.dateTime ?: day(today[0], today[1], today[2])) {
        DatePickerDialog(context, { _, y, m, d -> dateBtn.text = day(y, m, d) }, today[0], today[1], today[2]).show()
    }
    // A mutable holder, so the choices callback can change the type and the dialog can read it on
    // save. With no record it starts as credit.
    val type = Ref.ObjectRef<String>().apply { element = record?.type ?: "credit" }
    private val types = listOf("credit", "debit")
    // A stored type other than these two gives index -1, so no radio is ticked while type keeps
    // the old value.
    val view = context.vertical(
        amountEt, descEt, dateBtn, context.choices(types, types.indexOf(type.element)) { type.element = types[it] }
    )
}
