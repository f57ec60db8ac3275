/*
 * Builds the on-screen key grids for every keyboard mode as nested lists: each outer list is a
 * layout, each inner list is one row from top to bottom, and each Key carries a label, an integer
 * code and, for some keys, a type and a width weight. getLayout is the only public entry point. It
 * picks a private builder by mode, and turns to the shifted Urdu grid only when the Urdu mode is
 * shifted. The control keycodes declared at the top are shared by every builder, and langBottomRow
 * gives all language layouts the same bottom row. No state is kept between calls, so callers may
 * ask for any mode in any order.
 */
package com.brirara.app.engine

import com.brirara.app.model.Key
import com.brirara.app.model.KeyType
import com.brirara.app.model.KeyboardMode

/**
 * Holds no mutable state. Each call to getLayout runs a builder that calls listOf again, so every
 * call returns newly built rows and Key objects rather than a cached grid.
 */
object KeyboardLayoutManager {
    
    /**
     * Space, comma and period use their ASCII values (32, 44, 46), so they sit in the same number
     * space as the character codes in the Latin layouts and the number page.
     */
    const val KEYCODE_SPACE = 32
    const val KEYCODE_COMMA = 44
    const val KEYCODE_PERIOD = 46
    /**
     * Control actions use negative codes. Every non-control key in these layouts has a positive
     * code, so a negative value can always be told apart from a typed character. The calculator's
     * C key uses -100 directly rather than a constant from this block.
     */
    const val KEYCODE_BACKSPACE = -5
    const val KEYCODE_ENTER = -4
    /**
     * Shift is the first key of the third row in every letter layout, but getLayout reacts to
     * isShifted only for Urdu.
     */
    const val KEYCODE_SHIFT = -1
    /**
     * The globe key appears in the QWERTY bottom row and in langBottomRow. The number, symbol and
     * calculator layouts have no globe key.
     */
    const val KEYCODE_GLOBE = -10
    /**
     * Labelled "123". It sits in the QWERTY and language bottom rows and in the symbol page's
     * third row, so from symbols it leads back to numbers.
     */
    const val KEYCODE_SWITCH_NUMBERS = -7
    /**
     * Appears only on the number page, as the "#+=" key that opens the symbol page.
     */
    const val KEYCODE_SWITCH_SYMBOLS = -8
    /**
     * Labelled "ABC" on both the number and symbol pages. Neither of those pages has a globe or
     * shift key.
     */
    const val KEYCODE_SWITCH_ABC = -9

    /**
     * Holds two entries, each pairing a display name with the KeyboardMode value that getLayout
     * accepts.
     */
    val languages = listOf(
        Pair("English", KeyboardMode.QWERTY),
        Pair("Urdu",    KeyboardMode.URDU)
    )

    /**
     * The subjectless when checks the shifted-Urdu case first. Everything else falls to the inner
     * when, which has no else branch, so it must list every KeyboardMode value; adding a mode
     * without a branch here stops the build.
     */
    fun getLayout(mode: KeyboardMode, isShifted: Boolean = false): List<List<Key>> = when {
        // isShifted changes the result only for Urdu. For example, getLayout(QWERTY, true) returns
        // the same lowercase rows as getLayout(QWERTY), and Arabic and Persian likewise ignore the
        // flag.
        mode == KeyboardMode.URDU && isShifted -> getUrduShiftLayout()
        else -> when (mode) {
        // Latin letters carry their ASCII codes, so "q" is 113 and "a" is 97. The third row gives
        // shift and backspace a width weight of 1.5f each around seven letters, and the space key
        // in the bottom row is weighted 4f.
        KeyboardMode.QWERTY -> getQwertyLayout()
        // Digits run 1 to 9 and then 0, with codes 49–57 followed by 48. The bottom row has no
        // globe key, and its space key is widened to 5f.
        KeyboardMode.NUMBERS -> getNumberLayout()
        // Every symbol code equals the Unicode code point of its label, as the builder at
        // getSymbolLayout shows.
        KeyboardMode.SYMBOLS -> getSymbolLayout()
        // Five rows of four keys each, except the last row, which has three keys; "0" is weighted
        // 2f so that row still spans four columns. Operators keep their character codes but are
        // marked SPECIAL. This grid has no enter, backspace, globe or mode-switch key.
        KeyboardMode.CALCULATOR -> getCalculatorLayout()
        // The letter keys use sequential codes 1–26 in reading order across the three letter rows,
        // not the characters' code points, so only the label holds the actual character.
        KeyboardMode.ARABIC -> getArabicLayout()
        // Unshifted Urdu uses the same 1–26 numbering as Arabic, so a code alone does not name a
        // letter: code 1 is ض in Arabic but ط here. The shifted grid numbers its keys from 101.
        KeyboardMode.URDU -> getUrduLayout()
        // Dependent vowel signs and the virama sit on their own keys beside consonants, numbered
        // 1–26 the same way as the other non-Latin layouts.
        KeyboardMode.HINDI -> getHindiLayout()
        // AZERTY order with ASCII codes: "a" and "q" swap places with QWERTY, "z" moves to the top
        // row, and "w" moves to the third row.
        KeyboardMode.FRENCH -> getFrenchLayout()
        // Matches QWERTY except that "z" (122) and "y" (121) trade places between the top and
        // third rows.
        KeyboardMode.GERMAN -> getGermanLayout()
        // Adds "ñ" with its code point 241 at the end of the home row, which gives that row ten
        // keys instead of QWERTY's nine.
        KeyboardMode.SPANISH -> getSpanishLayout()
        // Mixes two schemes: ı, ğ, ü, ş, ç and ö use codes 1–6, while the other letters keep
        // ASCII. ç is 5 and ö is 6 even though ö comes first in the row. The top row holds twelve
        // keys, and shift and backspace shrink to 1.2f to fit ten middle keys in the third row.
        KeyboardMode.TURKISH -> getTurkishLayout()
        // Cyrillic keys numbered 1–26 in reading order, the same numbering as the Arabic grid.
        KeyboardMode.RUSSIAN -> getRussianLayout()
        // Hangul jamo are placed as single keys numbered 1–26, with no composition into syllables
        // anywhere in this code.
        KeyboardMode.KOREAN -> getKoreanLayout()
        // Kana keys numbered 1–26 in reading order. The third row ends with the long-vowel mark
        // "ー" at 26.
        KeyboardMode.JAPANESE -> getJapaneseLayout()
        KeyboardMode.CHINESE_PINYIN -> getQwertyLayout() // fallback – pinyin typed on QWERTY
        // Builds exactly the same keys as getQwertyLayout: the three letter rows match, and
        // langBottomRow equals the QWERTY bottom row key for key.
        KeyboardMode.PORTUGUESE -> getPortugueseLayout()
        // Likewise identical in content to getQwertyLayout, with the same letters, codes, widths
        // and bottom row.
        KeyboardMode.ITALIAN -> getItalianLayout()
        // Combining vowel and tone marks get their own keys inside the 1–26 numbering, alongside
        // the base consonants.
        KeyboardMode.THAI -> getThaiLayout()
        // The top row repeats the Arabic top row letter for letter with the same codes 1–10. Code
        // 13 is the Persian yeh here, while in the Arabic grid it is the Arabic yeh.
        KeyboardMode.PERSIAN -> getPersianLayout()
        // Follows the Hindi grid key for key, with Bengali characters in the same positions and
        // the same codes 1–26.
        KeyboardMode.BENGALI -> getBengaliLayout()
    }}

    // ── English / QWERTY ──────────────────────────────────────────────────────

    private fun getQwertyLayout() = listOf(
        listOf(
            Key("q",113), Key("w",119), Key("e",101), Key("r",114),
            Key("t",116), Key("y",121), Key("u",117), Key("i",105),
            Key("o",111), Key("p",112)
        ),
        listOf(
            Key("a",97), Key("s",115), Key("d",100), Key("f",102), Key("g",103),
            Key("h",104), Key("j",106), Key("k",107), Key("l",108)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("z",122), Key("x",120), Key("c",99), Key("v",118),
            Key("b",98), Key("n",110), Key("m",109),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        listOf(
            Key("123",KEYCODE_SWITCH_NUMBERS,KeyType.SPECIAL,1.2f),
            Key("🌐",KEYCODE_GLOBE,KeyType.SPECIAL,1f),
            Key(",",KEYCODE_COMMA),
            Key(" ",KEYCODE_SPACE,KeyType.SPACE,4f),
            Key(".",KEYCODE_PERIOD),
            Key("↵",KEYCODE_ENTER,KeyType.SPECIAL,1.5f)
        )
    )

    // ── Numbers / Symbols ─────────────────────────────────────────────────────

    private fun getNumberLayout() = listOf(
        listOf(
            Key("1",49), Key("2",50), Key("3",51), Key("4",52), Key("5",53),
            Key("6",54), Key("7",55), Key("8",56), Key("9",57), Key("0",48)
        ),
        listOf(
            Key("@",64), Key("#",35), Key("$",36), Key("_",95), Key("&",38),
            Key("-",45), Key("+",43), Key("(",40), Key(")",41)
        ),
        listOf(
            Key("#+=",KEYCODE_SWITCH_SYMBOLS,KeyType.SPECIAL,1.5f),
            Key("*",42), Key("\"",34), Key("'",39), Key(":",58),
            Key(";",59), Key("!",33), Key("?",63),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        listOf(
            Key("ABC",KEYCODE_SWITCH_ABC,KeyType.SPECIAL,1.5f),
            Key(",",KEYCODE_COMMA), Key(" ",KEYCODE_SPACE,KeyType.SPACE,5f), Key(".",KEYCODE_PERIOD),
            Key("↵",KEYCODE_ENTER,KeyType.SPECIAL,1.5f)
        )
    )

    /**
     * Each code is the Unicode code point of its label, for example "÷" 247, "×" 215 and "€" 8364,
     * so several codes exceed 255. The "<" and ">" keys take the place the other pages give to
     * comma and period.
     */
    private fun getSymbolLayout() = listOf(
        listOf(
            Key("~",126), Key("`",96), Key("|",124), Key("•",8226),
            Key("√",8730), Key("π",960), Key("÷",247), Key("×",215),
            Key("¶",182), Key("∆",8710)
        ),
        listOf(
            Key("£",163), Key("¢",162), Key("€",8364), Key("¥",165),
            Key("^",94), Key("°",176), Key("=",61), Key("{",123), Key("}",125)
        ),
        listOf(
            Key("123",KEYCODE_SWITCH_NUMBERS,KeyType.SPECIAL,1.5f),
            Key("\\",92), Key("©",169), Key("®",174), Key("™",8482),
            Key("℅",8453), Key("[",91), Key("]",93),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        listOf(
            Key("ABC",KEYCODE_SWITCH_ABC,KeyType.SPECIAL,1.5f),
            Key("<",60), Key(" ",KEYCODE_SPACE,KeyType.SPACE,5f), Key(">",62),
            Key("↵",KEYCODE_ENTER,KeyType.SPECIAL,1.5f)
        )
    )

    // ── Calculator ────────────────────────────────────────────────────────────

    private fun getCalculatorLayout() = listOf(
        listOf(
            Key("C",-100,KeyType.SPECIAL),Key("(",40),Key(")",41),
            Key("÷",247,KeyType.SPECIAL)
        ),
        listOf(
            Key("7",55),Key("8",56),Key("9",57),
            Key("×",215,KeyType.SPECIAL)
        ),
        listOf(
            Key("4",52),Key("5",53),Key("6",54),
            Key("-",45,KeyType.SPECIAL)
        ),
        listOf(
            Key("1",49),Key("2",50),Key("3",51),
            Key("+",43,KeyType.SPECIAL)
        ),
        listOf(
            Key("0",48,KeyType.NORMAL,2f),
            Key(".",KEYCODE_PERIOD),
            Key("=",61,KeyType.SPECIAL)
        )
    )

    // ── Shared bottom row for language keyboards ──────────────────────────────

    private fun langBottomRow() = listOf(
        Key("123",KEYCODE_SWITCH_NUMBERS,KeyType.SPECIAL,1.2f),
        Key("🌐",KEYCODE_GLOBE,KeyType.SPECIAL,1f),
        Key(",",KEYCODE_COMMA),
        Key(" ",KEYCODE_SPACE,KeyType.SPACE,4f),
        Key(".",KEYCODE_PERIOD),
        Key("↵",KEYCODE_ENTER,KeyType.SPECIAL,1.5f)
    )

    // ── Arabic ────────────────────────────────────────────────────────────────

    private fun getArabicLayout() = listOf(
        listOf(
            Key("ض",1),Key("ص",2),Key("ث",3),Key("ق",4),
            Key("ف",5),Key("غ",6),Key("ع",7),Key("ه",8),
            Key("خ",9),Key("ح",10)
        ),
        listOf(
            Key("ش",11),Key("س",12),Key("ي",13),Key("ب",14),
            Key("ل",15),Key("ا",16),Key("ت",17),Key("ن",18),Key("م",19)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("ئ",20),Key("ء",21),Key("ؤ",22),Key("ر",23),Key("ة",24),
            Key("و",25),Key("ز",26),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )

    // ── Urdu ──────────────────────────────────────────────────────────────────

    private fun getUrduLayout() = listOf(
        listOf(
            Key("ط",1),Key("ص",2),Key("ھ",3),Key("د",4),
            Key("ٹ",5),Key("پ",6),Key("ت",7),Key("ب",8),
            Key("ج",9),Key("ح",10)
        ),
        listOf(
            Key("م",11),Key("و",12),Key("ر",13),Key("ن",14),
            Key("ل",15),Key("ہ",16),Key("ا",17),Key("ک",18),Key("ی",19)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("ے",20),Key("س",21),Key("ش",22),Key("ز",23),
            Key("خ",24),Key("ف",25),Key("ق",26),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )

    // Shift layout: diacritics and less common letters on the main keys.
    private fun getUrduShiftLayout() = listOf(
        listOf(
            Key("ظ",101),Key("ض",102),Key("ذ",103),Key("ڈ",104),Key("ث",105),
            Key("ۃ",106),Key("چ",107),Key("ء",108),Key("ع",109),Key("ژ",110)
        ),
        listOf(
            Key("ؤ",111),Key("ڑ",112),Key("ں",113),Key("گ",114),Key("آ",115),
            Key("أ",116),Key("ئ",117),Key("ۂ",118),Key("۔",119)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("ِ",121),Key("ُ",122),Key("َ",123),Key("ّ",124),Key("غ",125),
            Key("ْ",126),Key("ٰ",127),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )

    // ── Hindi (Devanagari) ────────────────────────────────────────────────────

    private fun getHindiLayout() = listOf(
        listOf(
            Key("ौ",1),Key("ै",2),Key("ा",3),Key("ी",4),Key("ू",5),
            Key("ब",6),Key("ह",7),Key("ग",8),Key("द",9),Key("ज",10)
        ),
        listOf(
            Key("ो",11),Key("े",12),Key("्",13),Key("ि",14),Key("ु",15),
            Key("प",16),Key("र",17),Key("क",18),Key("त",19)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("ं",20),Key("म",21),Key("न",22),Key("व",23),Key("ल",24),
            Key("स",25),Key("य",26),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )

    // ── French ────────────────────────────────────────────────────────────────

    private fun getFrenchLayout() = listOf(
        listOf(
            Key("a",97),Key("z",122),Key("e",101),Key("r",114),Key("t",116),
            Key("y",121),Key("u",117),Key("i",105),Key("o",111),Key("p",112)
        ),
        listOf(
            Key("q",113),Key("s",115),Key("d",100),Key("f",102),Key("g",103),
            Key("h",104),Key("j",106),Key("k",107),Key("l",108)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("w",119),Key("x",120),Key("c",99),Key("v",118),
            Key("b",98),Key("n",110),Key("m",109),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )

    // ── German ────────────────────────────────────────────────────────────────

    private fun getGermanLayout() = listOf(
        listOf(
            Key("q",113),Key("w",119),Key("e",101),Key("r",114),Key("t",116),
            Key("z",122),Key("u",117),Key("i",105),Key("o",111),Key("p",112)
        ),
        listOf(
            Key("a",97),Key("s",115),Key("d",100),Key("f",102),Key("g",103),
            Key("h",104),Key("j",106),Key("k",107),Key("l",108)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("y",121),Key("x",120),Key("c",99),Key("v",118),
            Key("b",98),Key("n",110),Key("m",109),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )

    // ── Spanish ───────────────────────────────────────────────────────────────

    private fun getSpanishLayout() = listOf(
        listOf(
            Key("q",113),Key("w",119),Key("e",101),Key("r",114),Key("t",116),
            Key("y",121),Key("u",117),Key("i",105),Key("o",111),Key("p",112)
        ),
        listOf(
            Key("a",97),Key("s",115),Key("d",100),Key("f",102),Key("g",103),
            Key("h",104),Key("j",106),Key("k",107),Key("l",108),Key("ñ",241)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("z",122),Key("x",120),Key("c",99),Key("v",118),
            Key("b",98),Key("n",110),Key("m",109),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )

    // ── Turkish ───────────────────────────────────────────────────────────────

    private fun getTurkishLayout() = listOf(
        listOf(
            Key("q",113),Key("w",119),Key("e",101),Key("r",114),Key("t",116),
            Key("y",121),Key("u",117),Key("ı",1),Key("o",111),Key("p",112),
            Key("ğ",2),Key("ü",3)
        ),
        listOf(
            Key("a",97),Key("s",115),Key("d",100),Key("f",102),Key("g",103),
            Key("h",104),Key("j",106),Key("k",107),Key("l",108),Key("ş",4),Key("i",105)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.2f),
            Key("z",122),Key("x",120),Key("c",99),Key("v",118),
            Key("b",98),Key("n",110),Key("m",109),Key("ö",6),Key("ç",5),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.2f)
        ),
        langBottomRow()
    )

    // ── Russian ───────────────────────────────────────────────────────────────

    private fun getRussianLayout() = listOf(
        listOf(
            Key("й",1),Key("ц",2),Key("у",3),Key("к",4),Key("е",5),
            Key("н",6),Key("г",7),Key("ш",8),Key("щ",9),Key("з",10)
        ),
        listOf(
            Key("ф",11),Key("ы",12),Key("в",13),Key("а",14),Key("п",15),
            Key("р",16),Key("о",17),Key("л",18),Key("д",19)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("я",20),Key("ч",21),Key("с",22),Key("м",23),
            Key("и",24),Key("т",25),Key("ь",26),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )

    // ── Korean ────────────────────────────────────────────────────────────────

    private fun getKoreanLayout() = listOf(
        listOf(
            Key("ㅂ",1),Key("ㅈ",2),Key("ㄷ",3),Key("ㄱ",4),Key("ㅅ",5),
            Key("ㅛ",6),Key("ㅕ",7),Key("ㅑ",8),Key("ㅐ",9),Key("ㅔ",10)
        ),
        listOf(
            Key("ㅁ",11),Key("ㄴ",12),Key("ㅇ",13),Key("ㄹ",14),Key("ㅎ",15),
            Key("ㅗ",16),Key("ㅓ",17),Key("ㅏ",18),Key("ㅣ",19)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("ㅋ",20),Key("ㅌ",21),Key("ㅊ",22),Key("ㅍ",23),
            Key("ㅠ",24),Key("ㅜ",25),Key("ㅡ",26),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )

    // ── Japanese (kana row layout) ────────────────────────────────────────────

    private fun getJapaneseLayout() = listOf(
        listOf(
            Key("あ",1),Key("か",2),Key("さ",3),Key("た",4),Key("な",5),
            Key("は",6),Key("ま",7),Key("や",8),Key("ら",9),Key("わ",10)
        ),
        listOf(
            Key("い",11),Key("き",12),Key("し",13),Key("ち",14),Key("に",15),
            Key("ひ",16),Key("み",17),Key("り",18),Key("を",19)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("う",20),Key("く",21),Key("す",22),Key("つ",23),Key("ぬ",24),
            Key("ん",25),Key("ー",26),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )

    // ── Portuguese ────────────────────────────────────────────────────────────

    private fun getPortugueseLayout() = listOf(
        listOf(
            Key("q",113),Key("w",119),Key("e",101),Key("r",114),Key("t",116),
            Key("y",121),Key("u",117),Key("i",105),Key("o",111),Key("p",112)
        ),
        listOf(
            Key("a",97),Key("s",115),Key("d",100),Key("f",102),Key("g",103),
            Key("h",104),Key("j",106),Key("k",107),Key("l",108)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("z",122),Key("x",120),Key("c",99),Key("v",118),
            Key("b",98),Key("n",110),Key("m",109),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )

    // ── Italian ───────────────────────────────────────────────────────────────

    private fun getItalianLayout() = listOf(
        listOf(
            Key("q",113),Key("w",119),Key("e",101),Key("r",114),Key("t",116),
            Key("y",121),Key("u",117),Key("i",105),Key("o",111),Key("p",112)
        ),
        listOf(
            Key("a",97),Key("s",115),Key("d",100),Key("f",102),Key("g",103),
            Key("h",104),Key("j",106),Key("k",107),Key("l",108)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("z",122),Key("x",120),Key("c",99),Key("v",118),
            Key("b",98),Key("n",110),Key("m",109),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )

    // ── Thai ──────────────────────────────────────────────────────────────────

    private fun getThaiLayout() = listOf(
        listOf(
            Key("ๆ",1),Key("ไ",2),Key("ำ",3),Key("พ",4),Key("ะ",5),
            Key("ั",6),Key("ี",7),Key("ร",8),Key("น",9),Key("ย",10)
        ),
        listOf(
            Key("ฟ",11),Key("ห",12),Key("ก",13),Key("ด",14),Key("เ",15),
            Key("้",16),Key("่",17),Key("า",18),Key("ส",19)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("ผ",20),Key("ป",21),Key("แ",22),Key("อ",23),Key("ิ",24),
            Key("ื",25),Key("ท",26),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )

    // ── Persian ───────────────────────────────────────────────────────────────

    private fun getPersianLayout() = listOf(
        listOf(
            Key("ض",1),Key("ص",2),Key("ث",3),Key("ق",4),Key("ف",5),
            Key("غ",6),Key("ع",7),Key("ه",8),Key("خ",9),Key("ح",10)
        ),
        listOf(
            Key("ش",11),Key("س",12),Key("ی",13),Key("ب",14),Key("ل",15),
            Key("ا",16),Key("ت",17),Key("ن",18),Key("م",19)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("ظ",20),Key("ط",21),Key("ز",22),Key("ر",23),Key("ذ",24),
            Key("د",25),Key("پ",26),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )

    // ── Bengali ───────────────────────────────────────────────────────────────

    private fun getBengaliLayout() = listOf(
        listOf(
            Key("ঔ",1),Key("ঐ",2),Key("আ",3),Key("ঈ",4),Key("ঊ",5),
            Key("ভ",6),Key("হ",7),Key("গ",8),Key("দ",9),Key("জ",10)
        ),
        listOf(
            Key("ও",11),Key("এ",12),Key("্",13),Key("ি",14),Key("ু",15),
            Key("প",16),Key("র",17),Key("ক",18),Key("ত",19)
        ),
        listOf(
            Key("⇧",KEYCODE_SHIFT,KeyType.SPECIAL,1.5f),
            Key("ং",20),Key("ম",21),Key("ন",22),Key("ব",23),Key("ল",24),
            Key("স",25),Key("য",26),
            Key("⌫",KEYCODE_BACKSPACE,KeyType.SPECIAL,1.5f)
        ),
        langBottomRow()
    )
}
