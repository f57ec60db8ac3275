package com.brirara.app.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brirara.app.R
import com.brirara.stubs.ExchangeRateServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CurrencyConverterActivityTest {

    private val stub = ExchangeRateServer.start().also { System.setProperty("brirara.currency.url", it.baseUrl) }

    @After
    fun tearDown() {
        stub.stop()
        System.clearProperty("brirara.currency.url")
    }

    @Test
    fun convertsSwapsKeepsOnBlankAndShowsErrors() {
        val activity = Robolectric.buildActivity(CurrencyConverterActivity::class.java).setup().get()
        val input = activity.requireViewById<EditText>(R.id.fromAmountInput)
        val amount = activity.requireViewById<TextView>(R.id.convertedAmount)
        val rate = activity.requireViewById<TextView>(R.id.exchangeRateText)
        // Idles the main looper until the background call has delivered the wanted amount.
        fun expect(converted: String, rateText: String?) {
            val end = System.currentTimeMillis() + 10_000
            while (amount.text.toString() != converted && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals(converted, amount.text.toString())
            if (rateText != null) assertEquals(rateText, rate.text.toString())
        }

        input.setText("100")
        expect("92.00", "1 USD = 0.9200 EUR")
        activity.requireViewById<View>(R.id.btnSwapCurrency).performClick()
        expect("108.70", "1 EUR = 1.0870 USD")
        input.setText("")
        shadowOf(Looper.getMainLooper()).idle()
        expect("108.70", "1 EUR = 1.0870 USD")
        stub.stop()
        input.setText("5")
        expect("Error", null)
        assertTrue(rate.text.isNotBlank())
    }
}
