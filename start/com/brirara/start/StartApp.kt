/*
 * The start: runs the app in Robolectric, the host here, as Android would. It starts the stand-in
 * servers of stubs/ and points the app's settings at them, launches the activity that the manifest's
 * MAIN/LAUNCHER intent names and prints the texts its screen shows, then creates the input method
 * service from its manifest entry. Run by the README's start command; `mvn test` leaves it out.
 */
package com.brirara.start

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethod
import android.widget.TextView
import com.brirara.stubs.ExchangeRateServer
import com.brirara.stubs.TranslationServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val rates = ExchangeRateServer.start()
        val translation = TranslationServer.start()
        System.setProperty("brirara.currency.url", rates.baseUrl)
        System.setProperty("brirara.translate.url", translation.baseUrl)
        println("Exchange-rate stand-in at ${rates.baseUrl}, translation stand-in at ${translation.baseUrl}")

        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        println("Launched ${screen.name}; the screen shows:")
        printTexts(activity.window.decorView)

        val ime = app.packageManager.queryIntentServices(
            Intent(InputMethod.SERVICE_INTERFACE).setPackage(app.packageName), PackageManager.GET_META_DATA
        ).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(ime.name) as Class<out Service>).create().get()
        println("Input method ${ime.name} created: ${service.javaClass.simpleName} (${ime.loadLabel(app.packageManager)})")

        rates.stop()
        translation.stop()
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val text = view.text.ifEmpty { view.hint ?: "" }
            if (text.isNotEmpty()) println("  [${view.javaClass.simpleName}] $text")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
