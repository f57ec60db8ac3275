/*
 * Rewrites plain text into styled Unicode by replacing ASCII letters, digits or punctuation with
 * code points from other blocks, and leaves every other character unchanged. transform picks a
 * strategy per Style: most styles share mapChars with their own trio of range starts, while the
 * rest have a dedicated mapper with its own offsets. getStylePreviews runs transform over every
 * Style to build labelled samples. The object holds no mutable state, so calls need no particular
 * order.
 */
package com.brirara.app.engine

/**
 * Text formatting engine providing Unicode text style transformations.
 * Uses Mathematical Unicode characters for styled text.
 */
object TextFormatter {

    // Code points of 'A', 'a' and '0' in each Mathematical Alphanumeric Symbols range
    private const val BOLD_UPPER = 0x1D400
    private const val BOLD_LOWER = 0x1D41A
    private const val BOLD_DIGITS = 0x1D7CE

    private const val ITALIC_UPPER = 0x1D434
    private const val ITALIC_LOWER = 0x1D44E

    private const val BOLD_ITALIC_UPPER = 0x1D468
    private const val BOLD_ITALIC_LOWER = 0x1D482

    private const val MONO_UPPER = 0x1D670
    private const val MONO_LOWER = 0x1D68A
    private const val MONO_DIGITS = 0x1D7F6

    private const val SCRIPT_UPPER = 0x1D49C
    private const val SCRIPT_LOWER = 0x1D4B6

    private const val BOLD_SCRIPT_UPPER = 0x1D4D0
    private const val BOLD_SCRIPT_LOWER = 0x1D4EA

    private const val FRAKTUR_UPPER = 0x1D504
    private const val FRAKTUR_LOWER = 0x1D51E

    private const val DOUBLE_STRUCK_UPPER = 0x1D538
    private const val DOUBLE_STRUCK_LOWER = 0x1D552
    private const val DOUBLE_STRUCK_DIGITS = 0x1D7D8

    private const val SANS_UPPER = 0x1D5A0
    private const val SANS_LOWER = 0x1D5BA
    private const val SANS_DIGITS = 0x1D7E2

    private const val SANS_BOLD_UPPER = 0x1D5D4
    private const val SANS_BOLD_LOWER = 0x1D5EE
    private const val SANS_BOLD_DIGITS = 0x1D7EC

    private const val SANS_ITALIC_UPPER = 0x1D608
    private const val SANS_ITALIC_LOWER = 0x1D622

    // The ranges leave holes where Letterlike Symbols already held the letter: it is used instead.
    private val LETTERLIKE = mapOf(
        0x1D455 to 0x210E,
        0x1D49D to 0x212C, 0x1D4A0 to 0x2130, 0x1D4A1 to 0x2131, 0x1D4A3 to 0x210B, 0x1D4A4 to 0x2110,
        0x1D4A7 to 0x2112, 0x1D4A8 to 0x2133, 0x1D4AD to 0x211B, 0x1D4BA to 0x212F, 0x1D4BC to 0x210A,
        0x1D4C4 to 0x2134, 0x1D506 to 0x212D, 0x1D50B to 0x210C, 0x1D50C to 0x2111, 0x1D515 to 0x211C,
        0x1D51D to 0x2128, 0x1D53A to 0x2102, 0x1D53F to 0x210D, 0x1D545 to 0x2115, 0x1D547 to 0x2119,
        0x1D548 to 0x211A, 0x1D549 to 0x211D, 0x1D551 to 0x2124
    )

    /**
     * The when has no else branch, so a new Style entry fails to compile until it gets a case
     * here. A null digit start means digits pass through unchanged, and BOLD_ITALIC takes its
     * digits from the bold digit range.
     */
    fun transform(text: String, style: Style): String {
        return when (style) {
            Style.BOLD -> mapChars(text, BOLD_UPPER, BOLD_LOWER, BOLD_DIGITS)
            Style.ITALIC -> mapChars(text, ITALIC_UPPER, ITALIC_LOWER, null)
            Style.BOLD_ITALIC -> mapChars(text, BOLD_ITALIC_UPPER, BOLD_ITALIC_LOWER, BOLD_DIGITS)
            Style.MONOSPACE -> mapChars(text, MONO_UPPER, MONO_LOWER, MONO_DIGITS)
            Style.SCRIPT -> mapChars(text, SCRIPT_UPPER, SCRIPT_LOWER, null)
            Style.BOLD_SCRIPT -> mapChars(text, BOLD_SCRIPT_UPPER, BOLD_SCRIPT_LOWER, null)
            Style.FRAKTUR -> mapChars(text, FRAKTUR_UPPER, FRAKTUR_LOWER, null)
            Style.DOUBLE_STRUCK -> mapChars(text, DOUBLE_STRUCK_UPPER, DOUBLE_STRUCK_LOWER, DOUBLE_STRUCK_DIGITS)
            Style.SANS_SERIF -> mapChars(text, SANS_UPPER, SANS_LOWER, SANS_DIGITS)
            Style.SANS_BOLD -> mapChars(text, SANS_BOLD_UPPER, SANS_BOLD_LOWER, SANS_BOLD_DIGITS)
            Style.SANS_ITALIC -> mapChars(text, SANS_ITALIC_UPPER, SANS_ITALIC_LOWER, null)
            Style.CIRCLED -> circledText(text)
            Style.SQUARED -> squaredText(text)
            Style.FULLWIDTH -> fullwidthText(text)
            Style.SMALL_CAPS -> smallCapsText(text)
            Style.STRIKETHROUGH -> strikethroughText(text)
            Style.UNDERLINE -> underlineText(text)
        }
    }

    /**
     * Each style range is laid out in ASCII order, so a character's offset from 'A', 'a' or '0' is
     * added to the range start. For example, bold 'C' becomes 0x1D400 + 2 = 0x1D402, while script
     * 'B' falls on a hole and becomes LETTERLIKE's 0x212C.
     */
    private fun mapChars(text: String, upperStart: Int, lowerStart: Int, digitStart: Int?): String {
        val sb = StringBuilder()
        // The loop walks UTF-16 chars, so each half of a surrogate pair falls to the else branch
        // and the pair is copied whole.
        for (c in text) {
            when {
                c in 'A'..'Z' -> (upperStart + (c - 'A')).let { sb.appendCodePoint(LETTERLIKE[it] ?: it) }
                c in 'a'..'z' -> (lowerStart + (c - 'a')).let { sb.appendCodePoint(LETTERLIKE[it] ?: it) }
                // Digits skip the LETTERLIKE lookup and go straight to the range, so monospace '7'
                // becomes 0x1D7F6 + 7 = 0x1D7FD.
                digitStart != null && c in '0'..'9' -> sb.appendCodePoint(digitStart + (c - '0'))
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    private fun circledText(text: String): String {
        val sb = StringBuilder()
        for (c in text) {
            when {
                c in 'A'..'Z' -> sb.appendCodePoint(0x24B6 + (c - 'A'))
                c in 'a'..'z' -> sb.appendCodePoint(0x24D0 + (c - 'a'))
                // Offsets count from '1', so '5' becomes 0x2460 + 4 = 0x2464, and '0' takes its
                // own code point on the next branch.
                c in '1'..'9' -> sb.appendCodePoint(0x2460 + (c - '1'))
                c == '0' -> sb.appendCodePoint(0x24EA)
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    private fun squaredText(text: String): String {
        val sb = StringBuilder()
        for (c in text) {
            when {
                c in 'A'..'Z' -> sb.appendCodePoint(0x1F130 + (c - 'A'))
                // Lower case uses the same start as upper case, so 'a' and 'A' both yield 0x1F130
                // and the output loses case; digits are copied unchanged.
                c in 'a'..'z' -> sb.appendCodePoint(0x1F130 + (c - 'a'))
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    private fun fullwidthText(text: String): String {
        val sb = StringBuilder()
        for (c in text) {
            when {
                // '!'..'~' covers every printable ASCII character except space, and all of them
                // shift by the same distance: 'A' is 0x41, so it becomes 0xFF01 + (0x41 - 0x21) =
                // 0xFF21.
                c in '!'..'~' -> sb.appendCodePoint(0xFF01 + (c - '!'))
                c == ' ' -> sb.appendCodePoint(0x3000)
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    private fun smallCapsText(text: String): String {
        // The map is rebuilt on every call. Input is lowercased before lookup, so 'A' and 'a' give
        // the same result. 's' and 'x' map to themselves, and any character not in the map, digits
        // included, is kept as is.
        val smallCapsMap = mapOf(
            'a' to '\u1D00', 'b' to '\u0299', 'c' to '\u1D04', 'd' to '\u1D05',
            'e' to '\u1D07', 'f' to '\uA730', 'g' to '\u0262', 'h' to '\u029C',
            'i' to '\u026A', 'j' to '\u1D0A', 'k' to '\u1D0B', 'l' to '\u029F',
            'm' to '\u1D0D', 'n' to '\u0274', 'o' to '\u1D0F', 'p' to '\u1D18',
            'q' to '\u01EB', 'r' to '\u0280', 's' to 's', 't' to '\u1D1B',
            'u' to '\u1D1C', 'v' to '\u1D20', 'w' to '\u1D21', 'x' to 'x',
            'y' to '\u028F', 'z' to '\u1D22'
        )
        return text.map { smallCapsMap[it.lowercaseChar()] ?: it }.joinToString("")
    }

    /**
     * A combining mark follows every code point, spaces included, so a surrogate pair stays whole.
     */
    private fun strikethroughText(text: String): String =
        text.codePoints().toArray().joinToString("") { "${String(Character.toChars(it))}\u0336" }

    /**
     * Same per-code-point walk as strikethroughText, with a different combining mark appended
     * after each code point.
     */
    private fun underlineText(text: String): String =
        text.codePoints().toArray().joinToString("") { "${String(Character.toChars(it))}\u0332" }

    fun getStylePreviews(): List<Pair<String, String>> {
        // Labels come from the enum name: BOLD_ITALIC becomes "bold italic" and then "Bold
        // italic". Each label is paired with "Abc" run through transform, in enum declaration
        // order.
        return Style.entries.map { style ->
            val name = style.name.replace("_", " ").lowercase()
                .replaceFirstChar { it.uppercase() }
            val preview = transform("Abc", style)
            name to preview
        }
    }

    /**
     * Declaration order sets the order of the list built by getStylePreviews.
     */
    enum class Style {
        BOLD, ITALIC, BOLD_ITALIC, MONOSPACE, SCRIPT, BOLD_SCRIPT,
        FRAKTUR, DOUBLE_STRUCK, SANS_SERIF, SANS_BOLD, SANS_ITALIC,
        CIRCLED, SQUARED, FULLWIDTH, SMALL_CAPS, STRIKETHROUGH, UNDERLINE
    }
}
