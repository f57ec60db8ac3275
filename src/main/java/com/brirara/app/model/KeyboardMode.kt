/*
 * Keyboard layouts to switch between: QWERTY, numbers, symbols, calculator and many languages.
 */
package com.brirara.app.model

enum class KeyboardMode {
    QWERTY, NUMBERS, SYMBOLS, CALCULATOR, ARABIC, URDU, HINDI, FRENCH, GERMAN, SPANISH, TURKISH, RUSSIAN, KOREAN, JAPANESE, CHINESE_PINYIN, PORTUGUESE, ITALIAN, THAI, PERSIAN, BENGALI
}
