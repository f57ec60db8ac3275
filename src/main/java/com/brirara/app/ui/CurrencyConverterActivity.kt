/*
 * Converts an amount between two currencies picked from spinners, and refreshes the result
 * whenever the amount text, either spinner or the swap button changes. onCreate binds the views
 * before wiring the listeners, because the listeners read those lateinit fields. Every trigger
 * goes through performConversion. It reads the current inputs, cancels any earlier job and
 * launches a coroutine in lifecycleScope. That coroutine asks CurrencyRepository for the result
 * and writes the formatted value or the error message into the two text views.
 */
package com.brirara.app.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brirara.app.R
import com.brirara.app.network.ConversionResult
import com.brirara.app.network.CurrencyRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CurrencyConverterActivity : AppCompatActivity() {

    private lateinit var fromCurrencySpinner: Spinner
    private lateinit var toCurrencySpinner: Spinner
    private lateinit var fromAmountInput: EditText
    private lateinit var convertedAmount: TextView
    private lateinit var exchangeRateText: TextView
    // The conversion still running, cancelled when a newer one starts so a late answer can't overwrite it.
    private var conversionJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_currency_converter)

        initViews()
        setupCurrencyConverter()

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }
    }

    private fun initViews() {
        fromCurrencySpinner = findViewById(R.id.fromCurrencySpinner)
        toCurrencySpinner = findViewById(R.id.toCurrencySpinner)
        fromAmountInput = findViewById(R.id.fromAmountInput)
        convertedAmount = findViewById(R.id.convertedAmount)
        exchangeRateText = findViewById(R.id.exchangeRateText)
    }

    /**
     * Both spinners share one adapter over the same list, so a position means the same currency in
     * each. Selecting positions 0 and 1 starts with the first two currencies as the pair.
     */
    private fun setupCurrencyConverter() {
        val currencies = CurrencyRepository.getPopularCurrencies()
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, currencies)
        fromCurrencySpinner.adapter = adapter
        toCurrencySpinner.adapter = adapter

        fromCurrencySpinner.setSelection(0)
        toCurrencySpinner.setSelection(1)

        // Swapping exchanges the two positions and then converts. The selection listeners may also
        // call performConversion, but each call cancels the previous job, so only the latest
        // launch updates the views.
        findViewById<ImageButton>(R.id.btnSwapCurrency).setOnClickListener {
            val fromPos = fromCurrencySpinner.selectedItemPosition
            val toPos = toCurrencySpinner.selectedItemPosition
            fromCurrencySpinner.setSelection(toPos)
            toCurrencySpinner.setSelection(fromPos)
            performConversion()
        }

        fromAmountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { performConversion() }
        })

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
        // Text that is empty or not a number, such as "" or "1.2.3", returns early and leaves the
        // last result on screen, while "12.5" parses to 12.5.
        val amount = fromAmountInput.text.toString().toDoubleOrNull() ?: return
        val fromCurrency = fromCurrencySpinner.selectedItem?.toString() ?: return
        val toCurrency = toCurrencySpinner.selectedItem?.toString() ?: return

        conversionJob?.cancel()
        conversionJob = lifecycleScope.launch {
            convertedAmount.text = "..."
            exchangeRateText.text = "Fetching rate..."

            // For an amount of 1234.5 at a rate of 0.9, Success shows "1,111.05", since "%,.2f"
            // groups thousands and rounds to two places, and the rate line shows four decimals,
            // "0.9000".
            when (val result = CurrencyRepository.convert(amount, fromCurrency, toCurrency)) {
                is ConversionResult.Success -> {
                    convertedAmount.text = String.format("%,.2f", result.converted)
                    exchangeRateText.text = "1 $fromCurrency = ${String.format("%.4f", result.rate)} $toCurrency"
                }
                is ConversionResult.Error -> {
                    convertedAmount.text = "Error"
                    exchangeRateText.text = result.message
                }
            }
        }
    }
}
