/*
 * Points CurrencyRepository at a local stub exchange-rate server through a system property. It
 * checks that an unsupported code, an unknown target code and an unreachable server all come back
 * as ConversionResult.Error values.
 */
package com.brirara.app.network

import com.brirara.stubs.ExchangeRateServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test

class CurrencyRepositoryTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own stub and property.
     */
    private val stub = ExchangeRateServer.start().also { System.setProperty("brirara.currency.url", it.baseUrl) }

    @After
    fun tearDown() {
        stub.stop()
        System.clearProperty("brirara.currency.url")
    }

    private fun assertError(result: ConversionResult, says: String) =
        assertTrue("$result", result is ConversionResult.Error && says in result.message)

    @Test
    fun failuresBecomeErrors() = runBlocking {
        assertError(CurrencyRepository.convert(1.0, "XXX", "EUR"), "unsupported-code")
        assertError(CurrencyRepository.convert(1.0, "USD", "XXX"), "XXX")
        stub.stop()
        // Every message contains "", so with the server stopped only the Error type is checked.
        assertError(CurrencyRepository.convert(1.0, "USD", "EUR"), "")
    }
}
