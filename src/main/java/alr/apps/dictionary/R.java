package alr.apps.dictionary;

public final class R {

    public static final class anim {
        public static int card_flip_left_out = 2130771992;
        public static int card_flip_right_in = 2130771993;
        public static int scale_anim = 2130772018;

        private anim() {
        }
    }

    public static final class array {
        public static int preloaded_fonts = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static int alpha_10 = 2131099683;
        public static int alpha_10_black = 2131099684;
        public static int alpha_10_reverse = 2131099685;
        public static int alpha_10_white = 2131099686;
        public static int alpha_20 = 2131099687;
        public static int alpha_20_black = 2131099688;
        public static int alpha_20_reverse = 2131099689;
        public static int alpha_20_white = 2131099690;
        public static int alpha_30 = 2131099691;
        public static int alpha_30_black = 2131099692;
        public static int alpha_30_reverse = 2131099693;
        public static int alpha_30_white = 2131099694;
        public static int alpha_3_reverse = 2131099695;
        public static int alpha_40 = 2131099696;
        public static int alpha_40_black = 2131099697;
        public static int alpha_40_reverse = 2131099698;
        public static int alpha_40_white = 2131099699;
        public static int alpha_50 = 2131099700;
        public static int alpha_50_black = 2131099701;
        public static int alpha_50_reverse = 2131099702;
        public static int alpha_50_white = 2131099703;
        public static int alpha_5_reverse = 2131099704;
        public static int alpha_60 = 2131099705;
        public static int alpha_60_black = 2131099706;
        public static int alpha_60_reverse = 2131099707;
        public static int alpha_60_white = 2131099708;
        public static int alpha_70 = 2131099709;
        public static int alpha_70_black = 2131099710;
        public static int alpha_70_reverse = 2131099711;
        public static int alpha_70_white = 2131099712;
        public static int alpha_80 = 2131099713;
        public static int alpha_80_black = 2131099714;
        public static int alpha_80_reverse = 2131099715;
        public static int alpha_80_white = 2131099716;
        public static int alpha_90 = 2131099717;
        public static int alpha_90_black = 2131099718;
        public static int alpha_90_reverse = 2131099719;
        public static int alpha_90_white = 2131099720;
        public static int background = 2131099749;
        public static int errorContainer = 2131099825;
        public static int ic_launcher_background = 2131099840;
        public static int md_theme_dark_background = 2131100410;
        public static int md_theme_dark_error = 2131100411;
        public static int md_theme_dark_errorContainer = 2131100412;
        public static int md_theme_dark_inverseOnSurface = 2131100413;
        public static int md_theme_dark_inversePrimary = 2131100414;
        public static int md_theme_dark_inverseSurface = 2131100415;
        public static int md_theme_dark_onBackground = 2131100416;
        public static int md_theme_dark_onError = 2131100417;
        public static int md_theme_dark_onErrorContainer = 2131100418;
        public static int md_theme_dark_onPrimary = 2131100419;
        public static int md_theme_dark_onPrimaryContainer = 2131100420;
        public static int md_theme_dark_onSecondary = 2131100421;
        public static int md_theme_dark_onSecondaryContainer = 2131100422;
        public static int md_theme_dark_onSurface = 2131100423;
        public static int md_theme_dark_onSurfaceVariant = 2131100424;
        public static int md_theme_dark_onTertiary = 2131100425;
        public static int md_theme_dark_onTertiaryContainer = 2131100426;
        public static int md_theme_dark_outline = 2131100427;
        public static int md_theme_dark_outlineVariant = 2131100428;
        public static int md_theme_dark_primary = 2131100429;
        public static int md_theme_dark_primaryContainer = 2131100430;
        public static int md_theme_dark_scrim = 2131100431;
        public static int md_theme_dark_secondary = 2131100432;
        public static int md_theme_dark_secondaryContainer = 2131100433;
        public static int md_theme_dark_shadow = 2131100434;
        public static int md_theme_dark_surface = 2131100435;
        public static int md_theme_dark_surfaceTint = 2131100436;
        public static int md_theme_dark_surfaceVariant = 2131100437;
        public static int md_theme_dark_tertiary = 2131100438;
        public static int md_theme_dark_tertiaryContainer = 2131100439;
        public static int md_theme_light_background = 2131100440;
        public static int md_theme_light_error = 2131100441;
        public static int md_theme_light_errorContainer = 2131100442;
        public static int md_theme_light_inverseOnSurface = 2131100443;
        public static int md_theme_light_inversePrimary = 2131100444;
        public static int md_theme_light_inverseSurface = 2131100445;
        public static int md_theme_light_onBackground = 2131100446;
        public static int md_theme_light_onError = 2131100447;
        public static int md_theme_light_onErrorContainer = 2131100448;
        public static int md_theme_light_onPrimary = 2131100449;
        public static int md_theme_light_onPrimaryContainer = 2131100450;
        public static int md_theme_light_onSecondary = 2131100451;
        public static int md_theme_light_onSecondaryContainer = 2131100452;
        public static int md_theme_light_onSurface = 2131100453;
        public static int md_theme_light_onSurfaceVariant = 2131100454;
        public static int md_theme_light_onTertiary = 2131100455;
        public static int md_theme_light_onTertiaryContainer = 2131100456;
        public static int md_theme_light_outline = 2131100457;
        public static int md_theme_light_outlineVariant = 2131100458;
        public static int md_theme_light_primary = 2131100459;
        public static int md_theme_light_primaryContainer = 2131100460;
        public static int md_theme_light_scrim = 2131100461;
        public static int md_theme_light_secondary = 2131100462;
        public static int md_theme_light_secondaryContainer = 2131100463;
        public static int md_theme_light_shadow = 2131100464;
        public static int md_theme_light_surface = 2131100465;
        public static int md_theme_light_surfaceTint = 2131100466;
        public static int md_theme_light_surfaceVariant = 2131100467;
        public static int md_theme_light_tertiary = 2131100468;
        public static int md_theme_light_tertiaryContainer = 2131100469;
        public static int onBackground = 2131100528;
        public static int onErrorContainer = 2131100529;
        public static int onPrimary = 2131100530;
        public static int onSurface = 2131100531;
        public static int onTertiary = 2131100532;
        public static int primary = 2131100534;
        public static int primaryContainer = 2131100535;
        public static int secondary = 2131100546;
        public static int seed = 2131100551;
        public static int tertiary = 2131100558;
        public static int transparent = 2131100561;
        public static int white = 2131100616;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int banner_height = 2131165314;
        public static int button_corner_radius_large = 2131165317;
        public static int button_corner_radius_medium = 2131165318;
        public static int button_corner_radius_small = 2131165319;
        public static int button_height_large = 2131165320;
        public static int button_height_medium = 2131165321;
        public static int button_height_small = 2131165322;
        public static int button_min_width_large = 2131165323;
        public static int button_min_width_medium = 2131165324;
        public static int button_min_width_small = 2131165325;
        public static int elevation_high = 2131165390;
        public static int elevation_low = 2131165391;
        public static int elevation_medium = 2131165392;
        public static int elevation_micro = 2131165393;
        public static int elevation_none = 2131165394;
        public static int elevation_xxhigh = 2131165395;
        public static int fab_margin = 2131165431;
        public static int icon_size_large = 2131165442;
        public static int icon_size_larger = 2131165443;
        public static int icon_size_medium = 2131165444;
        public static int icon_size_micro = 2131165445;
        public static int icon_size_normal = 2131165446;
        public static int icon_size_small = 2131165447;
        public static int icon_size_xlarge = 2131165448;
        public static int icon_size_xxlarge = 2131165449;
        public static int icon_size_xxxlarge = 2131165450;
        public static int icon_size_xxxxlarge = 2131165451;
        public static int line_height = 2131165455;
        public static int logo_size_large = 2131165456;
        public static int logo_size_normal = 2131165457;
        public static int logo_size_small = 2131165458;
        public static int margin_l = 2131165840;
        public static int margin_m = 2131165841;
        public static int margin_s = 2131165842;
        public static int margin_xl = 2131165843;
        public static int margin_xs = 2131165844;
        public static int nav_header_height = 2131166079;
        public static int nav_header_vertical_spacing = 2131166080;
        public static int negative_spacing_large = 2131166081;
        public static int negative_spacing_larger = 2131166082;
        public static int negative_spacing_minimum = 2131166083;
        public static int negative_spacing_normal = 2131166084;
        public static int negative_spacing_normal_large = 2131166085;
        public static int negative_spacing_small = 2131166086;
        public static int negative_spacing_smaller = 2131166087;
        public static int negative_spacing_xlarge = 2131166088;
        public static int negative_spacing_xxlarge = 2131166089;
        public static int negative_spacing_xxxlarge = 2131166090;
        public static int spacing_large = 2131166114;
        public static int spacing_larger = 2131166115;
        public static int spacing_minimum = 2131166116;
        public static int spacing_normal = 2131166117;
        public static int spacing_normal_large = 2131166118;
        public static int spacing_small = 2131166119;
        public static int spacing_smaller = 2131166120;
        public static int spacing_xlarge = 2131166121;
        public static int spacing_xxlarge = 2131166122;
        public static int spacing_xxxlarge = 2131166123;
        public static int text_size_body1 = 2131166125;
        public static int text_size_body2 = 2131166126;
        public static int text_size_button = 2131166127;
        public static int text_size_caption = 2131166128;
        public static int text_size_h1 = 2131166129;
        public static int text_size_h2 = 2131166130;
        public static int text_size_h3 = 2131166131;
        public static int text_size_h4 = 2131166132;
        public static int text_size_h5 = 2131166133;
        public static int text_size_h6 = 2131166134;
        public static int text_size_h7 = 2131166135;
        public static int text_size_h8 = 2131166136;
        public static int text_size_large = 2131166137;
        public static int text_size_medium = 2131166138;
        public static int text_size_micro = 2131166139;
        public static int text_size_overline = 2131166140;
        public static int text_size_small = 2131166141;
        public static int text_size_subtitle1 = 2131166142;
        public static int text_size_subtitle2 = 2131166143;
        public static int text_size_xlarge = 2131166144;
        public static int text_size_xxlarge = 2131166145;
        public static int text_size_xxxlarge = 2131166146;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_icons = 2131230984;
        public static int ic_accept = 2131231098;
        public static int ic_app_name = 2131231099;
        public static int ic_cookies = 2131231110;
        public static int ic_deny = 2131231111;
        public static int ic_dictionary = 2131231112;
        public static int ic_favorite_empty = 2131231113;
        public static int ic_launcher_foreground = 2131231115;
        public static int ic_memory_game = 2131231119;
        public static int ic_nav_home = 2131231124;
        public static int ic_nav_privacy_police = 2131231125;
        public static int ic_nav_rate_app = 2131231126;
        public static int ic_nav_share = 2131231127;
        public static int ic_number_of_moves_game = 2131231128;
        public static int ic_privacy_button = 2131231129;
        public static int ic_puzzle = 2131231130;
        public static int ic_restart_game = 2131231131;
        public static int ic_settings = 2131231133;
        public static int ic_settings_dark_mode = 2131231134;
        public static int ic_settings_privacy = 2131231135;
        public static int ic_settings_reset = 2131231136;
        public static int ic_share = 2131231137;
        public static int ic_theme = 2131231138;
        public static int ic_translate = 2131231139;
        public static int img_card_00 = 2131231140;
        public static int img_card_01 = 2131231141;
        public static int img_card_02 = 2131231142;
        public static int img_card_03 = 2131231143;
        public static int img_card_04 = 2131231144;
        public static int img_card_05 = 2131231145;
        public static int img_card_06 = 2131231146;
        public static int img_card_07 = 2131231147;
        public static int img_card_08 = 2131231148;
        public static int img_card_09 = 2131231149;
        public static int img_card_10 = 2131231150;
        public static int img_card_back = 2131231151;
        public static int img_nav_header = 2131231152;
        public static int media3_notification_pause = 2131231176;
        public static int media3_notification_play = 2131231177;
        public static int media3_notification_seek_back = 2131231178;
        public static int media3_notification_seek_forward = 2131231179;
        public static int media3_notification_seek_to_next = 2131231180;
        public static int media3_notification_seek_to_previous = 2131231181;
        public static int media3_notification_small_icon = 2131231182;

        private drawable() {
        }
    }

    public static final class font {
        public static int cabin = 2131296256;
        public static int mada_extralight = 2131296257;
        public static int mada_light = 2131296258;
        public static int mada_medium = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static int action_namesFragment_to_meaningFragment = 2131361860;
        public static int action_namesFragment_to_memoryGameFragment = 2131361861;
        public static int action_namesFragment_to_settingsFragment = 2131361862;
        public static int ad_view_container_admob = 2131361871;
        public static int ad_view_container_applovin = 2131361872;
        public static int ads_box = 2131361876;
        public static int ads_box_inside = 2131361877;
        public static int appBarLayout = 2131361934;
        public static int app_logo_splash = 2131361935;
        public static int btMoves = 2131361984;
        public static int btRestartGame = 2131361985;
        public static int buttonTheme = 2131361987;
        public static int button_negative = 2131361988;
        public static int button_positive = 2131361989;
        public static int button_share_meaning = 2131361990;
        public static int clRestartGame = 2131362008;
        public static int close_button = 2131362013;
        public static int container_text_view_name = 2131362020;
        public static int cookies_button_accept = 2131362027;
        public static int cookies_button_deny = 2131362028;
        public static int cookies_button_read = 2131362029;
        public static int cookies_dialog_message = 2131362030;
        public static int dialog_message = 2131362054;
        public static int drawerLayout = 2131362071;
        public static int fragmentContainerView = 2131362157;
        public static int ic_cookies = 2131362177;
        public static int loading_splash = 2131362214;
        public static int meaningFragment = 2131362244;
        public static int memoryGameFragment = 2131362247;
        public static int namesFragment = 2131362286;
        public static int nav_header_image = 2131362291;
        public static int navigationView = 2131362293;
        public static int privacyPolicyMenu = 2131362356;
        public static int rateAppMenu = 2131362362;
        public static int recycler_view = 2131362365;
        public static int rvMemoryGame = 2131362380;
        public static int searchEditText = 2131362392;
        public static int settingsFragment = 2131362408;
        public static int shareAppMenu = 2131362409;
        public static int text_view_meaning = 2131362483;
        public static int text_view_name = 2131362484;
        public static int toolbar = 2131362498;
        public static int webView = 2131362540;
        public static int webview = 2131362541;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558428;
        public static int activity_splash = 2131558429;
        public static int dialog_cookies_policy = 2131558467;
        public static int dialog_exit_confirmation = 2131558468;
        public static int dialog_webview = 2131558469;
        public static int fragment_meaning = 2131558481;
        public static int fragment_memory_game = 2131558482;
        public static int fragment_names_menu = 2131558483;
        public static int fragment_web_view_local = 2131558484;
        public static int item_recycler_view_meaning = 2131558488;
        public static int item_recycler_view_names_menu = 2131558489;
        public static int nav_header_main = 2131558560;

        private layout() {
        }
    }

    public static final class menu {
        public static int drawer_menu = 2131689473;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131820544;

        private navigation() {
        }
    }

    public static final class string {
        public static int app_name = 2132017234;
        public static int desc_button_theme = 2132017308;
        public static int description_splashLogo = 2132017309;
        public static int dialogClose_btExit = 2132017311;
        public static int dialogClose_btStay = 2132017312;
        public static int dialogClose_tvMessage = 2132017313;
        public static int dialogCookies_btAccept = 2132017314;
        public static int dialogCookies_btExit = 2132017315;
        public static int dialogCookies_btPrivacyPolicy = 2132017316;
        public static int dialogCookies_tvMessage = 2132017317;
        public static int dialogSettingsFrag_toastError = 2132017318;
        public static int dialogShareApp_tvExtraSubject = 2132017319;
        public static int dialogShareApp_tvIntentTitle = 2132017320;
        public static int dialogShareApp_tvMessage = 2132017321;
        public static int dialogToast_TODO = 2132017322;
        public static int drawerTitle_groupAppMenu = 2132017323;
        public static int drawerTitle_groupGeneral = 2132017324;
        public static int drawerTitle_mainMenuFragment = 2132017325;
        public static int drawerTitle_memoryGameFragment = 2132017326;
        public static int drawerTitle_privacyPolicyMenu = 2132017327;
        public static int drawerTitle_rateAppMenu = 2132017328;
        public static int drawerTitle_settingsFragment = 2132017329;
        public static int drawerTitle_shareAppMenu = 2132017330;
        public static int idAds_admobAppId = 2132017395;
        public static int idAds_admobSampleAppId = 2132017396;
        public static int idAds_maxBannerId = 2132017397;
        public static int idAds_maxSdkKey = 2132017398;
        public static int item_meaning_button_share_meaning = 2132017399;
        public static int memoryGameFrag_btNumberOfMoves = 2132017445;
        public static int memoryGameFrag_btRestartGame = 2132017446;
        public static int name_detail = 2132017509;
        public static int popUpFrag_btClose = 2132017531;
        public static int sample = 2132017540;
        public static int sample_name_detail = 2132017541;
        public static int sample_switchArabic = 2132017542;
        public static int sample_text_view_name = 2132017543;
        public static int sample_tvChapterArabic = 2132017544;
        public static int sample_tvChapterId = 2132017545;
        public static int sample_tvChapterLanguageAmharic = 2132017546;
        public static int sample_tvChapterName = 2132017547;
        public static int sample_tvChapterNameArabic = 2132017548;
        public static int sample_tvID = 2132017549;
        public static int sample_tvQuoteArabic = 2132017550;
        public static int sample_tvQuoteMainLanguage = 2132017551;
        public static int sample_tvTotalVerses = 2132017552;
        public static int sample_tvTransliteration = 2132017553;
        public static int sample_tvVerseNumber = 2132017554;
        public static int sample_tvVerseTranslation = 2132017555;
        public static int searchbar_hint = 2132017557;
        public static int settingsFrag_categoryPrivacy = 2132017561;
        public static int settingsFrag_categoryTheme = 2132017562;
        public static int settingsFrag_darkModeTitle = 2132017563;
        public static int settingsFrag_toastSuccessfully = 2132017564;
        public static int settingsFrag_tvRemoveData = 2132017565;
        public static int settingsFrag_userDataText = 2132017566;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132082732;
        public static int SplashTheme = 2132083191;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132213760;
        public static int data_extraction_rules = 2132213761;
        public static int provider_paths = 2132213764;
        public static int root_preferences = 2132213765;

        private xml() {
        }
    }

    private R() {
    }
}
