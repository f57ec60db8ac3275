/*
 * Keeps the keyboard's look and feedback settings in one private SharedPreferences file. Theme,
 * gradient and key style are saved as indexes into the fixed lists below. Each getter turns the
 * saved index back into an entry and falls back to the first entry when the key is absent or the
 * index is out of range. The four switches are stored as booleans with their own defaults. The
 * setters use apply(), so the in-memory value changes at once and the disk write happens in the
 * background.
 */
package com.brirara.app.engine

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import com.brirara.app.model.KeyStyle
import com.brirara.app.model.KeyboardTheme

object ThemeManager {

    private const val PREFS_NAME = "ai_keyboard_prefs"
    private const val KEY_THEME = "selected_theme"
    private const val KEY_GRADIENT = "selected_gradient"
    private const val KEY_STYLE = "selected_key_style"
    private const val KEY_ANIMATION = "animation_enabled"
    private const val KEY_HAPTIC = "haptic_enabled"
    private const val KEY_SOUND = "sound_enabled"
    private const val KEY_INLINE_CALC = "inline_calc_enabled"

    /**
     * A theme's position in this list is the value KEY_THEME stores, so inserting or reordering
     * entries changes which theme a saved index selects. The hex colors are parsed once, when the
     * object is first initialized.
     */
    val themes = listOf(
        KeyboardTheme("Dark", Color.parseColor("#2A2A4A"), Color.parseColor("#4A4A7A"), Color.WHITE,
            Color.parseColor("#1A1A2E"), Color.parseColor("#6C63FF"), Color.parseColor("#00D2FF")),
        KeyboardTheme("Midnight", Color.parseColor("#1C1C2E"), Color.parseColor("#3C3C5E"), Color.WHITE,
            Color.parseColor("#0D0D1A"), Color.parseColor("#667eea"), Color.parseColor("#764ba2")),
        KeyboardTheme("Ocean", Color.parseColor("#1A3A4A"), Color.parseColor("#2A5A6A"), Color.WHITE,
            Color.parseColor("#0A1A2E"), Color.parseColor("#4facfe"), Color.parseColor("#00f2fe")),
        KeyboardTheme("Light", Color.parseColor("#FFFFFF"), Color.parseColor("#E0E0E0"), Color.parseColor("#212121"),
            Color.parseColor("#F5F5F5"), Color.parseColor("#6C63FF"), Color.parseColor("#00D2FF")),
        KeyboardTheme("Sunset", Color.parseColor("#3A2040"), Color.parseColor("#5A3060"), Color.WHITE,
            Color.parseColor("#1A1020"), Color.parseColor("#fa709a"), Color.parseColor("#fee140")),
        KeyboardTheme("Forest", Color.parseColor("#1A3A2A"), Color.parseColor("#2A5A3A"), Color.WHITE,
            Color.parseColor("#0A1A10"), Color.parseColor("#38ef7d"), Color.parseColor("#11998e"))
    )

    /**
     * Each entry pairs a label with two colors. As with themes, the list position is the value
     * persisted under KEY_GRADIENT.
     */
    val gradients = listOf(
        "Purple" to Pair(Color.parseColor("#6C63FF"), Color.parseColor("#00D2FF")),
        "Sunset" to Pair(Color.parseColor("#fa709a"), Color.parseColor("#fee140")),
        "Ocean" to Pair(Color.parseColor("#4facfe"), Color.parseColor("#00f2fe")),
        "Forest" to Pair(Color.parseColor("#38ef7d"), Color.parseColor("#11998e")),
        "Fire" to Pair(Color.parseColor("#f83600"), Color.parseColor("#f9d423")),
        "Neon" to Pair(Color.parseColor("#b721ff"), Color.parseColor("#21d4fd"))
    )

    /**
     * Positions in this list are saved under KEY_STYLE, so the order must stay stable for saved
     * choices to keep their meaning.
     */
    val keyStyles = listOf(
        KeyStyle("Default", "sans-serif", true, 0f),
        KeyStyle("Rounded", "sans-serif-medium", true, 0.05f),
        KeyStyle("Mono", "monospace", true, 0f),
        KeyStyle("Serif", "serif", true, 0f),
        KeyStyle("Thin", "sans-serif-thin", true, 0.02f),
        KeyStyle("Bold", "sans-serif-black", true, 0f)
    )

    /**
     * Every accessor goes through here with the same file name, so all keys share one store that
     * MODE_PRIVATE limits to this app.
     */
    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun getSelectedTheme(context: Context): KeyboardTheme {
        val index = getPrefs(context).getInt(KEY_THEME, 0)
        // getOrElse covers both a negative and a too-large index: with six themes, a stored 9
        // returns themes[0].
        return themes.getOrElse(index) { themes[0] }
    }

    fun setSelectedTheme(context: Context, index: Int) {
        // The index is stored without a range check, and the getter's fallback handles values
        // outside the list.
        getPrefs(context).edit().putInt(KEY_THEME, index).apply()
    }

    fun getSelectedGradient(context: Context): Pair<String, Pair<Int, Int>> {
        val index = getPrefs(context).getInt(KEY_GRADIENT, 0)
        return gradients.getOrElse(index) { gradients[0] }
    }

    fun setSelectedGradient(context: Context, index: Int) {
        getPrefs(context).edit().putInt(KEY_GRADIENT, index).apply()
    }

    fun getSelectedKeyStyle(context: Context): KeyStyle {
        val index = getPrefs(context).getInt(KEY_STYLE, 0)
        return keyStyles.getOrElse(index) { keyStyles[0] }
    }

    fun setSelectedKeyStyle(context: Context, index: Int) {
        getPrefs(context).edit().putInt(KEY_STYLE, index).apply()
    }

    fun isAnimationEnabled(context: Context): Boolean =
        getPrefs(context).getBoolean(KEY_ANIMATION, true)

    fun setAnimationEnabled(context: Context, enabled: Boolean) {
        getPrefs(context).edit().putBoolean(KEY_ANIMATION, enabled).apply()
    }

    fun isHapticEnabled(context: Context): Boolean =
        getPrefs(context).getBoolean(KEY_HAPTIC, true)

    fun setHapticEnabled(context: Context, enabled: Boolean) {
        getPrefs(context).edit().putBoolean(KEY_HAPTIC, enabled).apply()
    }

    /**
     * Sound is the only switch that is off by default; animation, haptic feedback and inline
     * calculation default to true.
     */
    fun isSoundEnabled(context: Context): Boolean =
        getPrefs(context).getBoolean(KEY_SOUND, false)

    fun setSoundEnabled(context: Context, enabled: Boolean) {
        getPrefs(context).edit().putBoolean(KEY_SOUND, enabled).apply()
    }

    fun isInlineCalcEnabled(context: Context): Boolean =
        getPrefs(context).getBoolean(KEY_INLINE_CALC, true)

    fun setInlineCalcEnabled(context: Context, enabled: Boolean) {
        getPrefs(context).edit().putBoolean(KEY_INLINE_CALC, enabled).apply()
    }
}
