/*
 * Renders a soft keyboard as rows of TextView keys and turns touches into Key callbacks.
 * buildKeyboard asks KeyboardLayoutManager for rows matching the current mode and shift state, and
 * styles each key from ThemeManager settings. A touch listener on each key animates it, fires
 * haptics, shows a preview popup and reports the Key through onKeyPress. It then runs
 * handleInternalKeyPress, which updates the shift and caps state shared with the relabeling code,
 * or switches mode and triggers a full rebuild. Backspace is reported on press and then repeats
 * through a main-looper Handler until release or detach.
 */
package com.brirara.app.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.brirara.app.engine.KeyboardLayoutManager
import com.brirara.app.engine.ThemeManager
import com.brirara.app.model.Key
import com.brirara.app.model.KeyStyle
import com.brirara.app.model.KeyType
import com.brirara.app.model.KeyboardMode
import com.brirara.app.model.KeyboardTheme

/**
 * Modern keyboard renderer with:
 * - Gradient special keys
 * - 3D key press animations with elevation changes
 * - Haptic feedback (vibration) on key press
 * - Key preview popup while a character key is pressed
 * - Theme + font + gradient aware rendering
 * 
 * Key codes handled internally:
 * -1 = shift, -5 = backspace, -7 = numbers, -8 = symbols,
 * -9 = QWERTY, -10 = language switch
 */
class KeyboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called with the pressed Key: on release for most keys, but on press and then on each repeat
     * for backspace.
     */
    var onKeyPress: ((Key) -> Unit)? = null
    var onLanguageSwitch: (() -> Unit)? = null
    /**
     * Assigning a mode, including the current one, rebuilds every key view immediately; shift and
     * caps state carry over.
     */
    var mode: KeyboardMode = KeyboardMode.QWERTY
        set(value) { field = value; buildKeyboard() }

    private var isShiftActive = false
    private var isCapsLock = false
    /**
     * Key views in the same row-major order as the layout; updateKeyLabels relies on this order to
     * match views to keys by index.
     */
    private val keyViews = mutableListOf<TextView>()
    private var keyPopup: PopupWindow? = null

    // Backspace long-press repeat
    private var isBackspacePressed = false
    /**
     * Posts to the main looper, so repeats run on the UI thread alongside touch handling.
     */
    private val repeatHandler = Handler(Looper.getMainLooper())
    private val REPEAT_INITIAL_DELAY = 400L
    private val REPEAT_INTERVAL = 50L
    /**
     * Holding backspace for about one second gives one initial event plus roughly 13 repeats, sent
     * at 400 ms and then every 50 ms. Each repeat builds a fresh Key and bypasses
     * handleInternalKeyPress.
     */
    private val backspaceRepeatRunnable = object : Runnable {
        override fun run() {
            // The flag is cleared on release and detach, so a run that is already queued stops
            // rescheduling itself.
            if (isBackspacePressed) {
                onKeyPress?.invoke(Key("⌫", KeyboardLayoutManager.KEYCODE_BACKSPACE, KeyType.SPECIAL))
                triggerHaptic()
                repeatHandler.postDelayed(this, REPEAT_INTERVAL)
            }
        }
    }

    init {
        orientation = VERTICAL
        // Sets side padding of 4 dp, 6 dp at the top and 8 dp at the bottom around the whole grid.
        setPadding(dpToPx(4f).toInt(), dpToPx(6f).toInt(), dpToPx(4f).toInt(), dpToPx(8f).toInt())
        buildKeyboard()
    }

    /**
     * Reads theme, key style and gradient on every call, so changes to those settings show only
     * after a rebuild.
     */
    fun buildKeyboard() {
        removeAllViews()
        keyViews.clear()

        val theme = ThemeManager.getSelectedTheme(context)
        val keyStyle = ThemeManager.getSelectedKeyStyle(context)
        val gradient = ThemeManager.getSelectedGradient(context)

        // Shift and caps lock both ask for the shifted layout.
        val layout = KeyboardLayoutManager.getLayout(mode, isShiftActive || isCapsLock)

        val keyHeight = dpToPx(48f).toInt()
        val margin = dpToPx(3f).toInt()
        val rowMargin = dpToPx(5f).toInt()

        for (row in layout) {
            val rowLayout = LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER
                val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                // The 5 dp gap is split by integer division; at 10 px, each side gets 5 px, and at
                // 11 px, each gets 5.
                params.topMargin = rowMargin / 2
                params.bottomMargin = rowMargin / 2
                params.marginStart = dpToPx(2f).toInt()
                params.marginEnd = dpToPx(2f).toInt()
                layoutParams = params
            }

            for (key in row) {
                val keyView = createKeyView(key, theme, keyStyle, gradient, keyHeight, margin)
                // With zero width and key.width as the weight, each key gets a share of the row in
                // proportion to its weight. The 3 dp margins on both sides leave 6 dp between
                // neighbors.
                val params = LinearLayout.LayoutParams(0, keyHeight, key.width).apply {
                    marginStart = margin; marginEnd = margin
                }
                keyView.layoutParams = params
                rowLayout.addView(keyView)
                keyViews.add(keyView)
            }
            addView(rowLayout)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createKeyView(
        key: Key, theme: KeyboardTheme, keyStyle: KeyStyle,
        gradient: Pair<String, Pair<Int, Int>>,
        keyHeight: Int, margin: Int
    ): TextView {
        return TextView(context).apply {
            // Only single-letter labels are uppercased, so multi-character or symbol labels look
            // the same in both states.
            val displayLabel = if (isShiftActive || isCapsLock) {
                if (key.label.length == 1 && key.label[0].isLetter()) key.label.uppercase() else key.label
            } else key.label

            text = displayLabel
            gravity = Gravity.CENTER
            setTextColor(theme.keyText)
            // Values are in sp; a special key with a three-character label gets 13, and a
            // one-character special key gets 16.
            textSize = when {
                key.type == KeyType.SPECIAL && key.label.length > 2 -> 13f
                key.type == KeyType.SPECIAL -> 16f
                key.type == KeyType.SPACE -> 14f
                else -> 19f
            }

            // Font from style
            typeface = when (key.type) {
                KeyType.SPECIAL -> Typeface.create("sans-serif-medium", Typeface.BOLD)
                else -> Typeface.create(keyStyle.fontFamily, Typeface.NORMAL)
            }
            // Creates a new GradientDrawable for each key, so the press recoloring later changes
            // only this key's background.
            letterSpacing = keyStyle.letterSpacing
            includeFontPadding = false

            // Background
            val bg = GradientDrawable()
            val radius = dpToPx(10f)
            bg.cornerRadius = radius

            when (key.type) {
                KeyType.SPECIAL -> {
                    // Gradient background for special keys
                    bg.setColors(intArrayOf(gradient.second.first, gradient.second.second))
                    bg.orientation = GradientDrawable.Orientation.TL_BR
                    // Overrides the theme text color set above, so gradient keys always show white
                    // text.
                    setTextColor(Color.WHITE)
                }
                KeyType.SPACE -> {
                    bg.setColor(theme.keyBg)
                    // Adds a hairline border at 15 percent alpha; 255 * 0.15 truncates to an alpha
                    // of 38.
                    bg.setStroke(dpToPx(0.5f).toInt(), adjustAlpha(theme.keyText, 0.15f))
                }
                else -> {
                    bg.setColor(theme.keyBg)
                }
            }
            background = bg

            // Elevation shadow
            elevation = dpToPx(3f)
            // Clears any state list animator, so elevation and scale change only through
            // animateKeyDown and animateKeyUp.
            stateListAnimator = null

            setOnTouchListener { v, event ->
                when (event.action) {
                    // Returning true on down keeps the following move, up and cancel events coming
                    // to this listener.
                    MotionEvent.ACTION_DOWN -> {
                        animateKeyDown(v as TextView, key, theme, gradient)
                        triggerHaptic()
                        // Backspace long-press repeat
                        if (key.code == KeyboardLayoutManager.KEYCODE_BACKSPACE) {
                            isBackspacePressed = true
                            // Backspace is reported on press rather than release, so a tap deletes
                            // as soon as the finger lands.
                            onKeyPress?.invoke(key) // initial press
                            handleInternalKeyPress(key)
                            repeatHandler.postDelayed(backspaceRepeatRunnable, REPEAT_INITIAL_DELAY)
                        }
                        // Show key popup for regular character keys
                        if (key.type == KeyType.NORMAL && key.label.length == 1) {
                            // Uses the view's current text rather than key.label, so the preview
                            // shows the uppercase form while shifted.
                            showKeyPopup(v as TextView, v.text.toString(), gradient)
                        }
                        true
                    }
                    // Cancel restores the key's look but sends no key, so a gesture taken over by
                    // a parent does not type.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        animateKeyUp(v as TextView, key, theme, gradient)
                        dismissKeyPopup()
                        if (key.code == KeyboardLayoutManager.KEYCODE_BACKSPACE) {
                            isBackspacePressed = false
                            repeatHandler.removeCallbacks(backspaceRepeatRunnable)
                        } else if (event.action == MotionEvent.ACTION_UP) {
                            onKeyPress?.invoke(key)
                            handleInternalKeyPress(key)
                        }
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Show a floating key preview popup above the pressed key.
     */
    private fun showKeyPopup(anchor: TextView, label: String, gradient: Pair<String, Pair<Int, Int>>) {
        // Dismissing first keeps at most one preview open at a time.
        dismissKeyPopup()
        val popupSize = dpToPx(56f).toInt()
        val popupView = TextView(context).apply {
            text = label
            textSize = 28f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
            val bg = GradientDrawable().apply {
                cornerRadius = dpToPx(12f)
                setColors(intArrayOf(gradient.second.first, gradient.second.second))
                orientation = GradientDrawable.Orientation.TL_BR
            }
            background = bg
            elevation = dpToPx(8f)
        }
        // The popup is created non-focusable so the key under the finger keeps receiving touch
        // events.
        keyPopup = PopupWindow(popupView, popupSize, popupSize, false).apply {
            // Unclipped so a preview over a top-row key can extend past the window edge; animation
            // style 0 turns off the popup's window animation.
            isClippingEnabled = false
            animationStyle = 0
        }
        try {
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            val xOffset = (anchor.width - popupSize) / 2
            // showAsDropDown places the popup below the anchor, and this offset lifts it above the
            // key. For a 48 dp key and a 56 dp popup, the popup spans 64 dp to 8 dp above the
            // key's top edge. The x offset centers it horizontally.
            keyPopup?.showAsDropDown(anchor, xOffset, -(anchor.height + popupSize + dpToPx(8f).toInt()))
        } catch (_: Exception) {}
    }

    private fun dismissKeyPopup() {
        try { keyPopup?.dismiss() } catch (_: Exception) {}
        keyPopup = null
    }

    private fun animateKeyDown(
        view: TextView, key: Key,
        theme: KeyboardTheme, gradient: Pair<String, Pair<Int, Int>>
    ) {
        val scaleD = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.92f)
        val scaleDY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.92f)
        val elevD = ObjectAnimator.ofFloat(view, "elevation", dpToPx(3f), dpToPx(8f))

        // With animations off, no scale or elevation change happens, but the color change below
        // still applies.
        if (ThemeManager.isAnimationEnabled(context)) AnimatorSet().apply {
            playTogether(scaleD, scaleDY, elevD)
            duration = 60
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }

        // Background color change
        val bg = view.background as? GradientDrawable ?: return
        if (key.type == KeyType.SPECIAL) {
            // Brighten gradient
            val c1 = lightenColor(gradient.second.first, 0.25f)
            val c2 = lightenColor(gradient.second.second, 0.25f)
            bg.setColors(intArrayOf(c1, c2))
        } else {
            bg.setColor(theme.keyBgPressed)
        }
        view.setTextColor(Color.WHITE)
    }

    private fun animateKeyUp(
        view: TextView, key: Key,
        theme: KeyboardTheme, gradient: Pair<String, Pair<Int, Int>>
    ) {
        val scaleU = ObjectAnimator.ofFloat(view, "scaleX", 0.92f, 1f)
        val scaleUY = ObjectAnimator.ofFloat(view, "scaleY", 0.92f, 1f)
        val elevU = ObjectAnimator.ofFloat(view, "elevation", dpToPx(8f), dpToPx(3f))

        // The overshoot interpolator makes the key briefly grow past full size before it settles
        // at 1.
        if (ThemeManager.isAnimationEnabled(context)) AnimatorSet().apply {
            playTogether(scaleU, scaleUY, elevU)
            duration = 180
            interpolator = OvershootInterpolator(2.5f)
            start()
        }

        val bg = view.background as? GradientDrawable ?: return
        if (key.type == KeyType.SPECIAL) {
            // Restores the unpressed colors from the same theme and gradient objects captured when
            // the view was built.
            bg.setColors(intArrayOf(gradient.second.first, gradient.second.second))
            view.setTextColor(Color.WHITE)
        } else {
            bg.setColor(theme.keyBg)
            view.setTextColor(theme.keyText)
        }
    }

    /** Handle internal keyboard mode switches */
    private fun handleInternalKeyPress(key: Key) {
        when (key.code) {
            KeyboardLayoutManager.KEYCODE_SHIFT -> {
                // Shift cycles through three states on each press: off to one-shot shift, then to
                // caps lock, then back to off.
                if (!isShiftActive) { isShiftActive = true }
                else if (!isCapsLock) { isCapsLock = true }
                else { isShiftActive = false; isCapsLock = false }
                updateKeyLabels()
            }
            KeyboardLayoutManager.KEYCODE_GLOBE -> onLanguageSwitch?.invoke()
            // These assignments go through the mode setter and rebuild the whole keyboard.
            KeyboardLayoutManager.KEYCODE_SWITCH_ABC -> { mode = KeyboardMode.QWERTY }
            KeyboardLayoutManager.KEYCODE_SWITCH_NUMBERS -> { mode = KeyboardMode.NUMBERS }
            KeyboardLayoutManager.KEYCODE_SWITCH_SYMBOLS -> { mode = KeyboardMode.SYMBOLS }
            else -> {
                // A one-shot shift is released after the first letter typed; caps lock stays on.
                if (isShiftActive && !isCapsLock && key.label.length == 1 && key.label[0].isLetter()) {
                    isShiftActive = false; updateKeyLabels()
                }
            }
        }
    }

    /**
     * Changes only the visible text; the Key objects held by the touch listeners stay those from
     * the last build.
     */
    private fun updateKeyLabels() {
        // URDU mode gets a full rebuild instead of an in-place relabel.
        if (mode == KeyboardMode.URDU) { buildKeyboard(); return }
        val layout = KeyboardLayoutManager.getLayout(mode, isShiftActive || isCapsLock)
        var idx = 0
        for (row in layout) {
            for (key in row) {
                // If the new layout has more keys than there are views, the extra keys are
                // skipped.
                if (idx < keyViews.size) {
                    val label = if ((isShiftActive || isCapsLock) && key.label.length == 1 && key.label[0].isLetter())
                        key.label.uppercase() else key.label
                    keyViews[idx].text = label
                }
                idx++
            }
        }
    }

    fun isShifted(): Boolean = isShiftActive || isCapsLock

    // === Haptic Feedback ===
    private fun triggerHaptic() {
        // Does nothing when haptics are off in settings, and swallows any exception from the
        // vibrator service.
        if (!ThemeManager.isHapticEnabled(context)) return
        try {
            // From Android 12 (API 31), the vibrator comes from VibratorManager; older releases
            // use the Vibrator service directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vm = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                val vibrator = vm.defaultVibrator
                // A 15 ms pulse at the device's default strength.
                vibrator.vibrate(VibrationEffect.createOneShot(15, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(VibrationEffect.createOneShot(15, VibrationEffect.DEFAULT_AMPLITUDE))
            }
        } catch (_: Exception) { }
    }

    /**
     * Stops any backspace repeat and closes the preview, so nothing keeps posting or showing once
     * the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isBackspacePressed = false
        repeatHandler.removeCallbacks(backspaceRepeatRunnable)
        dismissKeyPopup()
    }

    // === Utilities ===
    private fun dpToPx(dp: Float): Float {
        // Scales by display density; at a density of 2.75, 48 dp becomes 132 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    private fun lightenColor(color: Int, factor: Float): Int {
        val r = minOf(255, (Color.red(color) + 255 * factor).toInt())
        val g = minOf(255, (Color.green(color) + 255 * factor).toInt())
        val b = minOf(255, (Color.blue(color) + 255 * factor).toInt())
        // Color.rgb returns a fully opaque color, so any alpha in the input is dropped.
        return Color.rgb(r, g, b)
    }

    private fun adjustAlpha(color: Int, alpha: Float): Int {
        // The alpha fraction is truncated; 0.15 gives 38 of 255.
        val a = (255 * alpha).toInt()
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
    }
}
