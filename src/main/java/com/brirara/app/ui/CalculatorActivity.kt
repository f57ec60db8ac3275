/*
 * Runs a calculator screen whose key grid is built in code. Each key press goes to
 * handleCalcButton, which edits the shared expression string. tryEvaluate, or the "=" and "%"
 * branches, normalize that string, pass it to CalculatorEngine and write the answer to the result
 * display. A currency panel lives in the same activity: amount edits, spinner changes and the swap
 * button all call performConversion, which cancels any running conversion job and launches a new
 * one that fills the converted amount and rate text from CurrencyRepository. initViews must run
 * before the grid and converter setup, because both use the views it looks up.
 */
package com.brirara.app.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.brirara.app.R
import com.brirara.app.engine.CalculatorEngine
import com.brirara.app.network.ConversionResult
import com.brirara.app.network.CurrencyRepository
import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Calculator Activity with:
 * 1. Scientific Calculator (always visible)
 * 2. Currency Converter panel; the toolbar button opens CurrencyConverterActivity
 */
class CalculatorActivity : AppCompatActivity() {

    private lateinit var displayExpression: TextView
    private lateinit var displayResult: TextView
    private lateinit var buttonGrid: ConstraintLayout
    private lateinit var currencyPanel: LinearLayout

    private lateinit var fromCurrencySpinner: Spinner
    private lateinit var toCurrencySpinner: Spinner
    private lateinit var fromAmountInput: EditText
    private lateinit var convertedAmount: TextView
    private lateinit var exchangeRateText: TextView

    /**
     * Text of the current input, with binary operators padded by spaces; every evaluation reads it
     * after the same replace step, and "=" and "%" overwrite it with their formatted answer.
     */
    private var expression = ""
    /**
     * Set by "=" to the last formatted answer and cleared by the reset branch.
     */
    private var lastResult = ""
    /**
     * Mirrors whether currencyPanel is shown; only toggleCurrencyPanel flips it.
     */
    private var isCurrencyVisible = false
    // The conversion still running, cancelled when a newer one starts so a late answer can't overwrite it.
    private var conversionJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculator)

        // Must come first: the grid builder and converter setup dereference the lateinit views
        // assigned here.
        initViews()
        buildCalculatorGrid()
        setupCurrencyConverter()

        // Back button
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }

        // Currency converter button
        findViewById<MaterialButton>(R.id.btnCurrencyConverter).setOnClickListener {
            startActivity(Intent(this, CurrencyConverterActivity::class.java))
        }

        // If launched with the showCurrency flag, hand over to the currency converter screen
        if (intent.getBooleanExtra("showCurrency", false)) {
            startActivity(Intent(this, CurrencyConverterActivity::class.java))
            finish()
        }
    }

    private fun initViews() {
        displayExpression = findViewById(R.id.calcDisplayExpression)
        displayResult = findViewById(R.id.calcDisplayResult)
        buttonGrid = findViewById(R.id.calcButtonGrid)
        currencyPanel = findViewById(R.id.currencyPanel)
        fromCurrencySpinner = findViewById(R.id.fromCurrencySpinner)
        toCurrencySpinner = findViewById(R.id.toCurrencySpinner)
        fromAmountInput = findViewById(R.id.fromAmountInput)
        convertedAmount = findViewById(R.id.convertedAmount)
        exchangeRateText = findViewById(R.id.exchangeRateText)

        // Shows "0" before any key is pressed, matching what the reset branch restores.
        displayResult.text = "0"
    }

    /**
     * Build the scientific calculator button grid programmatically.
     */
    private fun buildCalculatorGrid() {
        val gridContainer = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // Basic buttons - 5 rows x 4 columns
        val buttons = listOf(
            listOf("", "", "%", ""),
            listOf("7", "8", "9", ""),
            listOf("4", "5", "6", ""),
            listOf("1", "2", "3", "+"),
            listOf("0", ".", "", "="),
        )

        // Converted once so every basic key shares one pixel height, e.g. 64dp at density 2.0
        // gives 128px.
        val btnHeight = dpToPx(64f).toInt()
        val margin = dpToPx(4f).toInt()

        for (row in buttons) {
            val rowLayout = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = margin
                    bottomMargin = margin
                }
            }

            for (label in row) {
                val btnTextView = TextView(this).apply {
                    text = label
                    textSize = 26f
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                    typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

                    val gradient = GradientDrawable().apply {
                        cornerRadius = dpToPx(16f)
                        // "=" gets one diagonal gradient, labels in the first listed set get a
                        // second one, and everything else gets a flat fill.
                        if (label == "=") {
                            colors = intArrayOf(Color.parseColor(""), Color.parseColor(""))
                            orientation = GradientDrawable.Orientation.TL_BR
                        } else if (label in listOf("", "", "", "+", "%")) {
                            colors = intArrayOf(Color.parseColor(""), Color.parseColor(""))
                            orientation = GradientDrawable.Orientation.TL_BR
                        } else if (label in listOf("", "", "")) {
                            setColor(Color.parseColor(""))
                        } else {
                            setColor(Color.parseColor(""))
                        }
                    }
                    background = gradient
                    elevation = dpToPx(3f)

                    // Width 0 with weight 1 makes all cells in a row share the row width equally,
                    // whatever their label.
                    layoutParams = LinearLayout.LayoutParams(
                        0, btnHeight, 1f
                    ).apply {
                        marginStart = margin
                        marginEnd = margin
                    }

                    // Each cell passes its own label string, so handleCalcButton dispatches on the
                    // text alone.
                    setOnClickListener {
                        handleCalcButton(label)
                    }
                }

                rowLayout.addView(btnTextView)
            }
            gridContainer.addView(rowLayout)
        }

        // Scientific functions row
        val sciRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = margin
                bottomMargin = margin * 2
            }
        }

        val sciFunctions = listOf("sin", "cos", "tan", "", "^", "", "(", ")")
        for (label in sciFunctions) {
            val btnTextView = TextView(this).apply {
                text = label
                textSize = 14f
                setTextColor(Color.parseColor(""))
                gravity = Gravity.CENTER
                typeface = Typeface.create("sans-serif", Typeface.NORMAL)

                val gradient = GradientDrawable().apply {
                    cornerRadius = dpToPx(10f)
                    setColor(Color.parseColor(""))
                }
                background = gradient

                // The scientific keys are shorter (40dp) than the basic keys.
                layoutParams = LinearLayout.LayoutParams(
                    0, dpToPx(40f).toInt(), 1f
                ).apply {
                    // These margins are raw pixels, unlike the dp-converted margins used for the
                    // basic keys.
                    marginStart = 3
                    marginEnd = 3
                }

                setOnClickListener { handleCalcButton(label) }
            }
            sciRow.addView(btnTextView)
        }
        // Built after the basic rows but inserted at index 0, so the scientific row sits above
        // them.
        gridContainer.addView(sciRow, 0) // Add scientific row at position 0

        buttonGrid.addView(gridContainer, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ))
    }

    private fun handleCalcButton(label: String) {
        // Kotlin takes the first matching branch, so the order of branches decides which one a
        // label reaches.
        when (label) {
            "" -> {
                // Resets the expression, the stored result and both displays to their starting
                // state.
                expression = ""
                lastResult = ""
                displayExpression.text = ""
                displayResult.text = "0"
            }
            "" -> {
                if (expression.isNotEmpty()) {
                    // Trailing spaces are trimmed before characters are dropped, so padding left
                    // after an operator is removed along with it.
                    expression = expression.trimEnd()
                    expression = if (expression.endsWith(" ")) expression.dropLast(3) else expression.dropLast(1)
                    displayExpression.text = expression
                    tryEvaluate()
                }
            }
            "=" -> {
                if (expression.isNotEmpty()) {
                    try {
                        val normalizedExpr = expression.replace("", "-")
                        val result = CalculatorEngine.evaluate(normalizedExpr)
                        // A whole number prints without a decimal, e.g. 4.0 becomes "4". 2.5 fails
                        // the equality and goes through String.format, with trailing zeros
                        // trimmed. Values past the Long range also fail the check, because toLong
                        // saturates.
                        val formatted = if (result == result.toLong().toDouble()) {
                            result.toLong().toString()
                        } else {
                            String.format("", result).trimEnd('0').trimEnd(*charArrayOf())
                        }
                        displayExpression.text = expression
                        displayResult.text = formatted
                        lastResult = formatted
                        // The answer replaces the expression, so further keys continue from it,
                        // e.g. "3 + 4" then "=" leaves "7" to extend.
                        expression = formatted
                    } catch (e: Exception) {
                        // On a parse or math failure, the expression is kept as typed so the user
                        // can correct it.
                        displayResult.text = "Error"
                    }
                }
            }
            "" -> {
                if (expression.isNotEmpty()) {
                    // Adds or removes a single leading minus, e.g. "12" becomes "-12" and back.
                    expression = if (expression.startsWith("-")) expression.substring(1) else "-$expression"
                    displayExpression.text = expression
                    tryEvaluate()
                }
            }
            "%" -> {
                if (expression.isNotEmpty()) {
                    try {
                        val normalizedExpr = expression.replace("", "-")
                        val value = CalculatorEngine.evaluate(normalizedExpr)
                        // Divides the evaluated value by 100, e.g. "50" becomes 0.5, which also
                        // replaces the expression. On failure the expression stays unchanged
                        // without any message.
                        val result = value / 100.0
                        expression = String.format("", result).trimEnd('0').trimEnd(*charArrayOf())
                        displayExpression.text = expression
                        displayResult.text = expression
                    } catch (_: Exception) {}
                }
            }
            "", "", "", "+" -> {
                // Operators are padded with spaces and do not evaluate, so the result display
                // keeps the previous value until the next operand arrives.
                expression += " $label "
                displayExpression.text = expression
            }
            "sin", "cos", "tan" -> {
                // Opens a parenthesis that the user must close. Until then tryEvaluate fails and
                // leaves the last shown result.
                expression += "$label("
                displayExpression.text = expression
            }
            "" -> {
                expression += "sqrt("
                displayExpression.text = expression
            }
            "^" -> {
                expression += "^"
                displayExpression.text = expression
            }
            "" -> {
                expression += ""
                displayExpression.text = expression
                tryEvaluate()
            }
            else -> {
                // Digits, the point and parentheses append as typed and re-evaluate at once,
                // giving a live preview.
                expression += label
                displayExpression.text = expression
                tryEvaluate()
            }
        }
    }

    /**
     * Gives the live preview: it evaluates the current expression on each edit and only writes the
     * result when evaluation succeeds with a finite number. An incomplete input such as "7 + "
     * throws and is ignored, and so is a division giving Infinity, so the last good value stays
     * visible.
     */
    private fun tryEvaluate() {
        try {
            val normalizedExpr = expression.replace("", "-")
            val result = CalculatorEngine.evaluate(normalizedExpr)
            if (!result.isNaN() && !result.isInfinite()) {
                displayResult.text = if (result == result.toLong().toDouble()) {
                    result.toLong().toString()
                } else {
                    String.format("", result).trimEnd('0').trimEnd(*charArrayOf())
                }
            }
        } catch (_: Exception) {
            // Don't update result on partial expression
        }
    }

    // ═══════════════════════════════════════════
    //  CURRENCY CONVERTER
    // ═══════════════════════════════════════════

    private fun setupCurrencyConverter() {
        val currencies = CurrencyRepository.getPopularCurrencies()

        // Both spinners share one adapter, so they always list the same currencies in the same
        // order.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, currencies)
        fromCurrencySpinner.adapter = adapter
        toCurrencySpinner.adapter = adapter

        // Set defaults
        fromCurrencySpinner.setSelection(0)
        // The defaults pick the first two list entries as the starting pair.
        toCurrencySpinner.setSelection(1)

        // Swap button
        findViewById<ImageButton>(R.id.btnSwapCurrency).setOnClickListener {
            // Both positions are read before either selection changes; otherwise the second read
            // would see the already swapped value.
            val fromPos = fromCurrencySpinner.selectedItemPosition
            val toPos = toCurrencySpinner.selectedItemPosition
            fromCurrencySpinner.setSelection(toPos)
            toCurrencySpinner.setSelection(fromPos)
            // The selection changes may also reach the spinner listener, which calls
            // performConversion again. Cancelling the previous job there leaves only the newest
            // conversion running.
            performConversion()
        }

        // Amount input
        fromAmountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every keystroke, so each edit restarts the conversion.
                performConversion()
            }
        })

        // Spinner listeners
        val spinnerListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                performConversion()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        fromCurrencySpinner.onItemSelectedListener = spinnerListener
        toCurrencySpinner.onItemSelectedListener = spinnerListener
    }

    private fun performConversion() {
        // A blank or non-numeric amount returns before anything is launched, leaving the previous
        // output on screen. A missing spinner selection does the same.
        val amount = fromAmountInput.text.toString().toDoubleOrNull() ?: return
        val from = fromCurrencySpinner.selectedItem?.toString() ?: return
        val to = toCurrencySpinner.selectedItem?.toString() ?: return

        // Cancels the earlier request so a slower, older response cannot overwrite the answer for
        // newer input.
        conversionJob?.cancel()
        // lifecycleScope cancels the job when the activity is destroyed, so no view is updated
        // after that.
        conversionJob = lifecycleScope.launch {
            // Placeholders show while the repository result is awaited inside the coroutine.
            convertedAmount.text = "..."
            exchangeRateText.text = "Fetching rate..."

            when (val result = CurrencyRepository.convert(amount, from, to)) {
                is ConversionResult.Success -> {
                    convertedAmount.text = String.format("", result.converted)
                    // The rate line reads "1 <from> = <rate> <to>", using the selected spinner
                    // texts.
                    exchangeRateText.text = "1 $from = ${String.format("", result.rate)} $to"
                }
                is ConversionResult.Error -> {
                    convertedAmount.text = "Error"
                    // On failure, the repository's message replaces the rate line, and the amount
                    // shows "Error".
                    exchangeRateText.text = result.message
                }
            }
        }
    }

    private fun toggleCurrencyPanel() {
        isCurrencyVisible = !isCurrencyVisible
        // GONE removes the panel from layout entirely rather than just hiding it, and showing it
        // refreshes the conversion at once.
        currencyPanel.visibility = if (isCurrencyVisible) View.VISIBLE else View.GONE
        if (isCurrencyVisible) performConversion()
    }

    private fun dpToPx(dp: Float): Float {
        // Converts using the current display density. Callers that need whole pixels truncate the
        // result with toInt.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }
}
