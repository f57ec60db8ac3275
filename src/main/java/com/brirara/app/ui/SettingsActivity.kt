/*
 * Builds the settings screen from ThemeManager's lists and stored choices: three radio groups for
 * theme, gradient and key style, and four switches. Every control writes straight through
 * ThemeManager when tapped, and there is no separate save step. Each group is filled in the order
 * of its ThemeManager list, and its setter receives the tapped position in that list. Each switch
 * is seeded from its stored value before its listener is attached.
 */
package com.brirara.app.ui

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import com.brirara.app.databinding.ActivitySettingsBinding
import com.brirara.app.engine.ThemeManager

/**
 * Theme, gradient and key style pickers and the keyboard's switches, all saved through ThemeManager.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }

        // If the stored choice is not in the list, indexOf gives -1. Then no index equals
        // selected, so the group starts with nothing checked. The same holds for the gradient and
        // key-style groups.
        showOptions(binding.themeOptions, ThemeManager.themes.map { it.name },
            ThemeManager.themes.indexOf(ThemeManager.getSelectedTheme(this))) { ThemeManager.setSelectedTheme(this, it) }
        showOptions(binding.gradientOptions, ThemeManager.gradients.map { it.first },
            ThemeManager.gradients.indexOf(ThemeManager.getSelectedGradient(this))) { ThemeManager.setSelectedGradient(this, it) }
        showOptions(binding.keyStyleOptions, ThemeManager.keyStyles.map { it.name },
            ThemeManager.keyStyles.indexOf(ThemeManager.getSelectedKeyStyle(this))) { ThemeManager.setSelectedKeyStyle(this, it) }

        bindSwitch(binding.switchAnimation, ThemeManager.isAnimationEnabled(this)) { ThemeManager.setAnimationEnabled(this, it) }
        bindSwitch(binding.switchHaptic, ThemeManager.isHapticEnabled(this)) { ThemeManager.setHapticEnabled(this, it) }
        bindSwitch(binding.switchSound, ThemeManager.isSoundEnabled(this)) { ThemeManager.setSoundEnabled(this, it) }
        bindSwitch(binding.switchInlineCalc, ThemeManager.isInlineCalcEnabled(this)) { ThemeManager.setInlineCalcEnabled(this, it) }
    }

    /** One radio button a name, the selected one checked; a tap saves its index and moves the mark. */
    private fun showOptions(container: LinearLayout, names: List<String>, selected: Int, save: (Int) -> Unit) {
        names.forEachIndexed { index, name ->
            container.addView(RadioButton(this).apply {
                text = name
                isChecked = index == selected
                setOnClickListener {
                    save(index)
                    // Nothing else here unchecks the other buttons, so this loop keeps a single
                    // mark. It casts every child to RadioButton, so the container must hold only
                    // these buttons.
                    for (i in 0 until container.childCount) (container.getChildAt(i) as RadioButton).isChecked = i == index
                }
            })
        }
    }

    private fun bindSwitch(switch: CompoundButton, value: Boolean, save: (Boolean) -> Unit) {
        // The state is set before the listener is attached, so seeding the switch from storage
        // does not write the value back.
        switch.isChecked = value
        switch.setOnCheckedChangeListener { _, checked -> save(checked) }
    }
}
