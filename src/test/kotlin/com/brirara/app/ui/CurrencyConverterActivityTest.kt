/*
 * Runs CurrencyConverterActivity against a local exchange-rate server named by the
 * brirara.currency.url property. Each step types an amount and polls until the background
 * conversion updates the result text. One test covers converting, swapping currencies, a blank
 * amount and a stopped server. The other uses its own HttpServer that holds the first request
 * back, and checks that a late answer for an older amount does not replace the newer result.
 */
package com.brirara.app.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brirara.app.R
import com.brirara.stubs.ExchangeRateServer
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class CurrencyConverterActivityTest {

    /**
     * The property is set at construction, before the lazy activity is built, so the activity uses
     * the stub.
     */
    private val stub = ExchangeRateServer.start().also { System.setProperty("brirara.currency.url", it.baseUrl) }

    @After
    fun tearDown() {
        stub.stop()
        System.clearProperty("brirara.currency.url")
    }

    /**
     * Lazy, so the second test can replace the URL before the activity first reads it.
     */
    private val activity by lazy { Robolectric.buildActivity(CurrencyConverterActivity::class.java).setup().get() }
    private val input by lazy { activity.requireViewById<EditText>(R.id.fromAmountInput) }
    private val amount by lazy { activity.requireViewById<TextView>(R.id.convertedAmount) }
    private val rate by lazy { activity.requireViewById<TextView>(R.id.exchangeRateText) }

    /** Idles the main looper until the background call has delivered the wanted amount. */
    private fun expect(converted: String, rateText: String?) {
        // Polls for up to 10 s, idling the main looper so results posted from the background are
        // applied. If time runs out, the assert reports the text that was shown.
        val end = System.currentTimeMillis() + 10_000
        while (amount.text.toString() != converted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(converted, amount.text.toString())
        if (rateText != null) assertEquals(rateText, rate.text.toString())
    }

    @Test
    fun convertsSwapsKeepsOnBlankAndShowsErrors() {
        input.setText("100")
        // 100 × 0.92 = 92.00, with the rate shown to four decimals.
        expect("92.00", "1 USD = 0.9200 EUR")
        activity.requireViewById<View>(R.id.btnSwapCurrency).performClick()
        // The swap makes EUR the source: 100 ÷ 0.92 = 108.6957, shown as 108.70, and the rate
        // 1/0.92 shows as 1.0870.
        expect("108.70", "1 EUR = 1.0870 USD")
        input.setText("")
        shadowOf(Looper.getMainLooper()).idle()
        // A blank amount keeps the previous result and rate.
        expect("108.70", "1 EUR = 1.0870 USD")
        stub.stop()
        input.setText("5")
        // With the server stopped, the result shows Error and the rate line still holds some text.
        expect("Error", null)
        assertTrue(rate.text.isNotBlank())
    }

    @Test
    fun aLateAnswerForAnEarlierAmountDoesNotOverwriteTheNewerOne() {
        // A rate service that answers the first request only after it has answered a later one.
        val requests = AtomicInteger()
        val firstArrived = CountDownLatch(1)
        val laterAnswered = CountDownLatch(1)
        val firstAnswered = CountDownLatch(1)
        val slow = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        slow.executor = Executors.newCachedThreadPool()
        slow.createContext("/v6/latest/") { exchange ->
            val first = requests.incrementAndGet() == 1
            // The first request waits until a later one has been answered, or 10 s pass, so the
            // answers arrive in reverse order.
            if (first) firstArrived.countDown().also { laterAnswered.await(10, TimeUnit.SECONDS) }
            val body = """{"result":"success","base_code":"USD","rates":{"USD":1.0,"EUR":0.92}}""".toByteArray()
            try {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } catch (_: IOException) {}
            (if (first) firstAnswered else laterAnswered).countDown()
        }
        slow.start()
        // Overrides the stub's URL before the lazy activity is first built below.
        System.setProperty("brirara.currency.url", "http://127.0.0.1:${slow.address.port}/")

        input.setText("1")
        // Waits until the request for 1 is being held before typing 100.
        firstArrived.await(10, TimeUnit.SECONDS)
        input.setText("100")
        // The later request answers first: 100 × 0.92 = 92.00.
        expect("92.00", "1 USD = 0.9200 EUR")
        firstAnswered.await(10, TimeUnit.SECONDS)
        // Gives the late answer for 1, which would show 0.92, time to reach the main thread.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Still 92.00, so the late result for the older amount was not shown.
        assertEquals("92.00", amount.text.toString())
        slow.stop(0)
    }
}
