/*
 * The setup screen's buttons open the system input-method settings, the keyboard picker, or the
 * calculator, ERP and settings screens. refreshKeyboards shows whether this keyboard is the
 * default and lists the enabled ones. It runs again in onResume, so coming back from the system
 * settings shows the new state without a tap.
 */
package com.brirara.app.ui

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brirara.app.R
import com.brirara.app.databinding.ActivityMainBinding
import com.brirara.app.erp.ui.ErpHomeActivity
import com.brirara.app.service.BriraRaService

/**
 * Setup state of this keyboard, the enabled keyboards, and the ways into the app's other screens.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both buttons open the same system screen, where keyboards are enabled.
        binding.btnEnableKeyboard.setOnClickListener { openInputMethodSettings() }
        binding.btnOpenDeviceKeyboardSettings.setOnClickListener { openInputMethodSettings() }
        // The system picker switches the current keyboard, and the change shows on the next
        // refresh.
        binding.btnSelectKeyboard.setOnClickListener { inputMethodManager().showInputMethodPicker() }
        binding.btnRefreshKeyboards.setOnClickListener { refreshKeyboards() }
        binding.btnOpenCalculator.setOnClickListener { startActivity(Intent(this, CalculatorActivity::class.java)) }
        binding.btnOpenErp.setOnClickListener { startActivity(Intent(this, ErpHomeActivity::class.java)) }
        binding.btnOpenSettings.setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        refreshKeyboards()
    }

    private fun inputMethodManager() = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

    private fun openInputMethodSettings() {
        startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
    }

    /** The active keyboard is the secure setting's component; this one is marked in the list. */
    private fun refreshKeyboards() {
        val thisKeyboard = ComponentName(this, BriraRaService::class.java)
        // Holds the default keyboard's flattened component name, or null. Unflattening it lets it
        // be compared with this service's ComponentName instead of comparing strings.
        val active = Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        binding.activeKeyboardLabel.text =
            if (active != null && ComponentName.unflattenFromString(active) == thisKeyboard) getString(R.string.setup_complete)
            else "BriraRa Keyboard is not the active keyboard yet"
        // Cleared first, so each refresh replaces the list instead of adding to it.
        binding.keyboardListContainer.removeAllViews()
        for (info in inputMethodManager().enabledInputMethodList) {
            val label = info.loadLabel(packageManager).toString()
            binding.keyboardListContainer.addView(TextView(this).apply {
                // Matched by component, so only this keyboard's entry gets the tick, whatever its
                // label.
                text = if (info.component == thisKeyboard) "✓ $label" else label
            })
        }
    }
}
