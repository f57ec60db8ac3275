package com.brirara.app;

public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int accent_gradient_end = 2131034137;
        public static int accent_gradient_start = 2131034138;
        public static int accent_primary = 2131034141;
        public static int accent_secondary = 2131034142;
        public static int calculator_bg = 2131034157;
        public static int calculator_btn_equal = 2131034158;
        public static int calculator_btn_number = 2131034159;
        public static int calculator_btn_operator = 2131034160;
        public static int calculator_display_bg = 2131034161;
        public static int calculator_text = 2131034162;
        public static int currency_card_bg = 2131034169;
        public static int divider_color = 2131034212;
        public static int error_color = 2131034213;
        public static int formatting_bar_bg = 2131034218;
        public static int gradient_blue_end = 2131034219;
        public static int gradient_blue_start = 2131034220;
        public static int gradient_ocean_end = 2131034221;
        public static int gradient_ocean_start = 2131034222;
        public static int gradient_purple_end = 2131034223;
        public static int gradient_purple_start = 2131034224;
        public static int gradient_sunset_end = 2131034225;
        public static int gradient_sunset_start = 2131034226;
        public static int key_bg = 2131034229;
        public static int key_bg_pressed = 2131034230;
        public static int key_bg_space = 2131034231;
        public static int key_bg_special = 2131034232;
        public static int key_text = 2131034233;
        public static int key_text_secondary = 2131034234;
        public static int keyboard_bg = 2131034235;
        public static int keyboard_bg_secondary = 2131034236;
        public static int light_key_bg = 2131034237;
        public static int light_key_bg_pressed = 2131034238;
        public static int light_key_bg_special = 2131034239;
        public static int light_key_text = 2131034240;
        public static int light_keyboard_bg = 2131034241;
        public static int ripple_color = 2131034904;
        public static int success_color = 2131034911;
        public static int suggestion_bg = 2131034912;
        public static int suggestion_text = 2131034913;

    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

    }

    public static final class dimen {
        private dimen() {
        }

        public static int calculator_btn_size = 2131099730;
        public static int calculator_display_text_size = 2131099731;
        public static int calculator_text_size = 2131099732;
        public static int formatting_bar_height = 2131099798;
        public static int key_corner_radius = 2131099809;
        public static int key_height = 2131099810;
        public static int key_margin = 2131099811;
        public static int key_text_size = 2131099812;
        public static int key_text_size_small = 2131099813;
        public static int keyboard_padding = 2131099814;
        public static int suggestion_bar_height = 2131100453;

    }

    public static final class id {
        private id() {
        }

        public static int activeKeyboardLabel = 2131230789;
        public static int btnBack = 2131230821;
        public static int btnClipboard = 2131230822;
        public static int btnCurrencyConverter = 2131230823;
        public static int btnEnableKeyboard = 2131230824;
        public static int btnMenu = 2131230825;
        public static int btnOpenCalculator = 2131230826;
        public static int btnOpenDeviceKeyboardSettings = 2131230827;
        public static int btnOpenErp = 2131230828;
        public static int btnOpenSettings = 2131230829;
        public static int btnRefreshKeyboards = 2131230830;
        public static int btnSelectKeyboard = 2131230831;
        public static int btnSwapCurrency = 2131230832;
        public static int btnVoice = 2131230833;
        public static int calcButtonGrid = 2131230836;
        public static int calcDisplayExpression = 2131230837;
        public static int calcDisplayResult = 2131230838;
        public static int calculatorPanel = 2131230839;
        public static int convertedAmount = 2131230869;
        public static int currencyPanel = 2131230874;
        public static int exchangeRateText = 2131230923;
        public static int fromAmountInput = 2131230942;
        public static int fromCurrencySpinner = 2131230943;
        public static int gradientOptions = 2131230949;
        public static int keyStyleOptions = 2131230980;
        public static int keyboardContainer = 2131230981;
        public static int keyboardListContainer = 2131230982;
        public static int qwertyKeyboard = 2131231114;
        public static int suggestionBar = 2131231194;
        public static int suggestionContainer = 2131231195;
        public static int switchAnimation = 2131231197;
        public static int switchHaptic = 2131231198;
        public static int switchInlineCalc = 2131231199;
        public static int switchSound = 2131231200;
        public static int testInput = 2131231216;
        public static int themeOptions = 2131231233;
        public static int toCurrencySpinner = 2131231238;
        public static int topBarContainer = 2131231241;

    }

    public static final class string {
        private string() {
        }

        public static int animations = 2131689500;
        public static int app_name = 2131689501;
        public static int calculator = 2131689509;
        public static int currency_converter = 2131689522;
        public static int enable_keyboard = 2131689523;
        public static int enable_keyboard_desc = 2131689524;
        public static int formatting = 2131689531;
        public static int haptic_feedback = 2131689532;
        public static int key_style = 2131689536;
        public static int keyboard_name = 2131689537;
        public static int keyboard_theme = 2131689538;
        public static int select_keyboard = 2131689650;
        public static int select_keyboard_desc = 2131689651;
        public static int settings = 2131689652;
        public static int setup_complete = 2131689653;
        public static int sound_on_press = 2131689656;
        public static int theme = 2131689659;

    }

    public static final class drawable {
        private drawable() {
        }

        public static int calc_btn_equal = 2131165313;
        public static int calc_btn_number = 2131165314;
        public static int calc_btn_operator = 2131165315;
        public static int circle_gradient = 2131165316;
        public static int currency_card_bg = 2131165317;
        public static int formatting_bar_bg = 2131165323;
        public static int ic_keyboard_foreground = 2131165335;
        public static int ic_launcher_background = 2131165336;
        public static int ic_launcher_fallback = 2131165337;
        public static int key_bg_normal = 2131165346;
        public static int key_bg_pressed = 2131165347;
        public static int key_bg_special = 2131165348;
        public static int key_ripple = 2131165349;
        public static int key_ripple_special = 2131165350;
        public static int keyboard_background = 2131165351;
        public static int keyboard_list_item_bg = 2131165352;
        public static int keyboard_list_item_bg_active = 2131165353;
        public static int suggestion_pill_bg = 2131165427;

    }

    public static final class layout {
        private layout() {
        }

        public static int activity_calculator = 2131427356;
        public static int activity_currency_converter = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_settings = 2131427359;
        public static int keyboard_view = 2131427380;

    }

    public static final class style {
        private style() {
        }

        public static int Theme_BriraRa = 2131755563;

    }

    public static final class xml {
        private xml() {
        }

        public static int file_paths = 2131886080;
        public static int method = 2131886081;

    }
}
