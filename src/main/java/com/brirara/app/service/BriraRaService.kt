/*
 * The keyboard runs as an InputMethodService. onCreateInputView inflates the layout under the app
 * theme, adds a KeyboardView whose presses go to handleKey and builds the hidden calculator panel.
 * onStartInputView repaints and rebuilds the keys each time input starts. Keys and bar actions use
 * whatever currentInputConnection is current when they run. The single suggestionContainer is
 * reused by the menu, clipboard history, formatting styles and translation, and each one replaces
 * what was there.
 */
package com.brirara.app.service

import android.content.Context
import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.media.AudioManager
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.brirara.app.R
import com.brirara.app.databinding.KeyboardViewBinding
import com.brirara.app.engine.CalculatorEngine
import com.brirara.app.engine.ClipboardHistoryManager
import com.brirara.app.engine.KeyboardLayoutManager
import com.brirara.app.engine.TextFormatter
import com.brirara.app.engine.ThemeManager
import com.brirara.app.model.Key
import com.brirara.app.model.KeyboardMode
import com.brirara.app.ui.CurrencyConverterActivity
import com.brirara.app.view.KeyboardView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The input method: a KeyboardView in keyboard_view's qwertyKeyboard types through
 * currentInputConnection; the top bar holds the menu, the clipboard history and the panels.
 */
class BriraRaService : InputMethodService() {

    private lateinit var binding: KeyboardViewBinding
    private lateinit var keyboardView: KeyboardView
    private lateinit var calculatorDisplay: TextView
    /**
     * Index into KeyboardLayoutManager.languages. switchLanguage advances it, and translation uses
     * it as the source language.
     */
    private var languageIndex = 0
    /**
     * Built up label by label and replaced by the result on "=", so later keys continue from the
     * result.
     */
    private var calculatorExpression = ""
    /**
     * A main-thread scope, so translation can update views when it finishes. It is cancelled in
     * onDestroy.
     */
    private val scope = MainScope()

    override fun onCreateInputView(): View {
        // The service's own theme is an input-method theme; Material views need the app's.
        val themed = ContextThemeWrapper(this, R.style.Theme_BriraRa)
        binding = KeyboardViewBinding.inflate(LayoutInflater.from(themed))
        keyboardView = KeyboardView(themed).apply {
            mode = KeyboardLayoutManager.languages[languageIndex].second
            // Function references route this view's key presses and language switches to this
            // service.
            onKeyPress = ::handleKey
            onLanguageSwitch = ::switchLanguage
        }
        binding.qwertyKeyboard.addView(keyboardView)
        binding.btnMenu.setOnClickListener { showMenu() }
        binding.btnClipboard.setOnClickListener { showClipboardHistory() }
        buildCalculatorPanel(themed)
        return binding.root
    }

    /** Rebuilt each time it is shown, so a theme, gradient or key style picked in settings shows. */
    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        binding.root.setBackgroundColor(ThemeManager.getSelectedTheme(this).keyboardBg)
        keyboardView.buildKeyboard()
    }

    override fun onDestroy() {
        // Cancelling first keeps a pending translation from touching views after the service is
        // gone.
        scope.cancel()
        super.onDestroy()
    }

    private fun handleKey(key: Key) {
        if (ThemeManager.isSoundEnabled(this)) {
            (getSystemService(Context.AUDIO_SERVICE) as AudioManager).playSoundEffect(AudioManager.FX_KEY_CLICK)
        }
        // With no editor connected the key is dropped, though the click sound has already played.
        val ic = currentInputConnection ?: return
        when (key.code) {
            KeyboardLayoutManager.KEYCODE_BACKSPACE ->
                if (ic.getSelectedText(0).isNullOrEmpty()) ic.deleteSurroundingText(1, 0) else ic.commitText("", 1)
            // sendDefaultEditorAction(true) runs the field's action when it has one. A newline is
            // typed only when it returns false.
            KeyboardLayoutManager.KEYCODE_ENTER -> if (!sendDefaultEditorAction(true)) ic.commitText("\n", 1)
            // These mode and language keys commit no text here.
            KeyboardLayoutManager.KEYCODE_SHIFT, KeyboardLayoutManager.KEYCODE_GLOBE,
            KeyboardLayoutManager.KEYCODE_SWITCH_NUMBERS, KeyboardLayoutManager.KEYCODE_SWITCH_SYMBOLS,
            KeyboardLayoutManager.KEYCODE_SWITCH_ABC -> {}
            // The label, not the code, is the character: non-Latin grids use running codes.
            else -> ic.commitText(if (keyboardView.isShifted()) key.label.uppercase() else key.label, 1)
        }
    }

    private fun switchLanguage() {
        // Wraps around, so from the last language the next press returns to index 0.
        languageIndex = (languageIndex + 1) % KeyboardLayoutManager.languages.size
        keyboardView.mode = KeyboardLayoutManager.languages[languageIndex].second
    }

    // === Suggestion bar: menu, clipboard history, formatting styles, translation ===

    private fun showInBar(labels: List<String>, onPick: (Int) -> Unit) {
        // Clearing first means each use of the bar replaces the previous items. Callbacks get the
        // item's index, not its label.
        binding.suggestionContainer.removeAllViews()
        labels.forEachIndexed { index, label -> binding.suggestionContainer.addView(barItem(label) { onPick(index) }) }
    }

    private fun barItem(label: String, onClick: (() -> Unit)?) = TextView(binding.root.context).apply {
        text = label
        gravity = Gravity.CENTER_VERTICAL
        setPadding(24, 0, 24, 0)
        setTextColor(ThemeManager.getSelectedTheme(context).keyText)
        // A null onClick leaves the item inert, as for the translation placeholder.
        onClick?.let { action -> setOnClickListener { action() } }
    }

    private fun showMenu() {
        // listOfNotNull drops the calculator entry when inline calculation is off, so items and
        // the labels shown stay index-aligned.
        val items = listOfNotNull(
            MenuItem("⎘", "Copy", "copy"),
            MenuItem("✂", "Cut", "cut"),
            MenuItem("▣", "Select all", "select_all"),
            MenuItem("🌐", "Translate", "translate"),
            MenuItem("𝐁", "Formatting", "formatting"),
            if (ThemeManager.isInlineCalcEnabled(this)) MenuItem("🧮", "Calculator", "calculator") else null,
            MenuItem("💱", "Currency", "currency")
        )
        showInBar(items.map { "${it.icon} ${it.label}" }) { onMenuAction(items[it].action) }
    }

    private fun onMenuAction(action: String) {
        // The strings must match the MenuItems' third argument, since an unmatched one does
        // nothing. The currency screen needs FLAG_ACTIVITY_NEW_TASK because a service, not an
        // activity, starts it.
        when (action) {
            "copy" -> ClipboardCopyAction(currentInputConnection, this)()
            "cut" -> ClipboardCutAction(currentInputConnection, this)()
            "select_all" -> ClipboardSelectAllAction(currentInputConnection)()
            "translate" -> showTranslation()
            "formatting" -> showFormattingStyles()
            "calculator" -> showCalculatorPanel(true)
            "currency" -> startActivity(
                Intent(this, CurrencyConverterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun showClipboardHistory() {
        // The list is read once, so a tap commits the entry that was shown.
        val history = ClipboardHistoryManager.getHistory(this)
        showInBar(history) { currentInputConnection?.commitText(history[it], 1) }
    }

    /** The selected text, or else the text before the cursor. */
    private fun targetText(): String {
        val ic = currentInputConnection ?: return ""
        // An empty selection counts as none, and the text before the cursor is limited to 1000
        // characters.
        return ic.getSelectedText(0)?.toString()?.takeIf { it.isNotEmpty() }
            ?: ic.getTextBeforeCursor(1000, 0)?.toString() ?: ""
    }

    private fun showFormattingStyles() {
        showInBar(TextFormatter.getStylePreviews().map { "${it.second} ${it.first}" }) { index ->
            val ic = currentInputConnection ?: return@showInBar
            // The target is read before any deletion, because it is the text being transformed.
            val text = targetText()
            // Committing replaces a selection; without one, the text before the cursor goes first.
            if (ic.getSelectedText(0).isNullOrEmpty()) ic.deleteSurroundingText(text.length, 0)
            // index selects Style.entries by position, so the previews must be listed in the same
            // order as the entries.
            ic.commitText(TextFormatter.transform(text, TextFormatter.Style.entries[index]), 1)
        }
    }

    /** From the keyboard's current language to the other one. */
    private fun showTranslation() {
        // The next language in the list is the target. The placeholder item shows "…" until
        // translatePanelUpdate is given it to fill in.
        val languages = KeyboardLayoutManager.languages
        val panel = barItem("…", null)
        binding.suggestionContainer.removeAllViews()
        binding.suggestionContainer.addView(panel)
        // Read now, before the coroutine starts, while this input connection is current.
        val text = targetText()
        scope.launch {
            translatePanelUpdate(
                text, languages[languageIndex].first, languages[(languageIndex + 1) % languages.size].first, panel
            )
        }
    }

    // === Calculator panel ===

    private fun buildCalculatorPanel(context: Context) {
        calculatorDisplay = TextView(context).apply {
            gravity = Gravity.END
            textSize = 22f
            setTextColor(ThemeManager.getSelectedTheme(context).keyText)
        }
        val back = TextView(context).apply {
            text = "ABC"
            setTextColor(ThemeManager.getSelectedTheme(context).keyText)
            setOnClickListener { showCalculatorPanel(false) }
        }
        // A second KeyboardView in calculator mode sends its keys to handleCalculatorKey instead
        // of handleKey.
        val calculatorKeys = KeyboardView(context).apply {
            mode = KeyboardMode.CALCULATOR
            onKeyPress = ::handleCalculatorKey
        }
        binding.calculatorPanel.addView(back)
        binding.calculatorPanel.addView(calculatorDisplay)
        binding.calculatorPanel.addView(calculatorKeys)
    }

    private fun showCalculatorPanel(show: Boolean) {
        // The two panels swap, so exactly one of them is visible.
        binding.calculatorPanel.visibility = if (show) View.VISIBLE else View.GONE
        binding.qwertyKeyboard.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun handleCalculatorKey(key: Key) {
        when {
            // A key with code -100 empties the expression.
            key.code == -100 -> calculatorExpression = ""
            key.label == "=" -> {
                try {
                    val result = CalculatorEngine.evaluate(calculatorExpression)
                    // Whole results drop the ".0": 6.0 becomes "6", and 2.5 stays "2.5". 1/0 does
                    // not throw; it gives Infinity, which fails the check and becomes "Infinity".
                    calculatorExpression =
                        if (result == result.toLong().toDouble()) result.toLong().toString() else result.toString()
                    currentInputConnection?.commitText(calculatorExpression, 1)
                } catch (e: Exception) {
                    // The expression is kept so it can be corrected, and the return skips the
                    // update that would overwrite "Error".
                    calculatorDisplay.text = "Error"
                    return
                }
            }
            else -> calculatorExpression += key.label
        }
        calculatorDisplay.text = calculatorExpression
    }
}
