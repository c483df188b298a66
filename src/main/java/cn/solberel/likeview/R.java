package cn.solberel.likeview;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int animateColor = 2130772264;
        public static final int animateDuration = 2130772266;
        public static final int autoMeasureMaxWidth = 2130772272;
        public static final int distance = 2130772267;
        public static final int font = 2130772258;
        public static final int fontProviderAuthority = 2130772251;
        public static final int fontProviderCerts = 2130772254;
        public static final int fontProviderFetchStrategy = 2130772255;
        public static final int fontProviderFetchTimeout = 2130772256;
        public static final int fontProviderPackage = 2130772252;
        public static final int fontProviderQuery = 2130772253;
        public static final int fontStyle = 2130772257;
        public static final int fontWeight = 2130772259;
        public static final int graphColor = 2130772263;
        public static final int graphStrokeWidth = 2130772269;
        public static final int graphTextHeightRatio = 2130772268;
        public static final int gravity = 2130772274;
        public static final int isActivated = 2130772271;
        public static final int notAllowedCancel = 2130772273;
        public static final int number = 2130772261;
        public static final int textColor = 2130772262;
        public static final int textSize = 2130772265;
        public static final int textStrokeWidth = 2130772270;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131558401;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131689472;
        public static final int notification_icon_bg_color = 2131689641;
        public static final int notification_material_background_media_default_color = 2131689642;
        public static final int primary_text_default_material_dark = 2131689658;
        public static final int ripple_material_light = 2131689666;
        public static final int secondary_text_default_material_dark = 2131689670;
        public static final int secondary_text_default_material_light = 2131689671;

    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131427447;
        public static final int compat_button_inset_vertical_material = 2131427448;
        public static final int compat_button_padding_horizontal_material = 2131427449;
        public static final int compat_button_padding_vertical_material = 2131427450;
        public static final int compat_control_corner_material = 2131427451;
        public static final int notification_action_icon_size = 2131427536;
        public static final int notification_action_text_size = 2131427537;
        public static final int notification_big_circle_margin = 2131427538;
        public static final int notification_content_margin_start = 2131427355;
        public static final int notification_large_icon_height = 2131427539;
        public static final int notification_large_icon_width = 2131427540;
        public static final int notification_main_column_padding_top = 2131427356;
        public static final int notification_media_narrow_margin = 2131427357;
        public static final int notification_right_icon_size = 2131427541;
        public static final int notification_right_side_padding_top = 2131427353;
        public static final int notification_small_icon_background_padding = 2131427542;
        public static final int notification_small_icon_size_as_large = 2131427543;
        public static final int notification_subtext_size = 2131427544;
        public static final int notification_top_pad = 2131427545;
        public static final int notification_top_pad_large_text = 2131427546;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2130837841;
        public static final int notification_bg = 2130837842;
        public static final int notification_bg_low = 2130837843;
        public static final int notification_bg_low_normal = 2130837844;
        public static final int notification_bg_low_pressed = 2130837845;
        public static final int notification_bg_normal = 2130837846;
        public static final int notification_bg_normal_pressed = 2130837847;
        public static final int notification_icon_background = 2130837848;
        public static final int notification_template_icon_bg = 2130837956;
        public static final int notification_template_icon_low_bg = 2130837957;
        public static final int notification_tile_bg = 2130837849;
        public static final int notify_panel_notification_icon_bg = 2130837850;
    }

    public static final class id {
        private id() {
        }

        public static final int action0 = 2131755567;
        public static final int action_container = 2131755564;
        public static final int action_divider = 2131755571;
        public static final int action_image = 2131755565;
        public static final int action_text = 2131755566;
        public static final int actions = 2131755579;
        public static final int async = 2131755100;
        public static final int blocking = 2131755101;
        public static final int cancel_action = 2131755568;
        public static final int center = 2131755080;
        public static final int chronometer = 2131755575;
        public static final int end_padder = 2131755581;
        public static final int forever = 2131755102;
        public static final int icon = 2131755154;
        public static final int icon_group = 2131755580;
        public static final int info = 2131755576;
        public static final int italic = 2131755103;
        public static final int left = 2131755085;
        public static final int line1 = 2131755020;
        public static final int line3 = 2131755021;
        public static final int media_actions = 2131755570;
        public static final int normal = 2131755056;
        public static final int notification_background = 2131755577;
        public static final int notification_main_column = 2131755573;
        public static final int notification_main_column_container = 2131755572;
        public static final int right = 2131755086;
        public static final int right_icon = 2131755578;
        public static final int right_side = 2131755574;
        public static final int start = 2131755087;
        public static final int status_bar_latest_event_content = 2131755569;
        public static final int text = 2131755043;
        public static final int text2 = 2131755044;
        public static final int time = 2131755494;
        public static final int title = 2131755047;
    }

    public static final class integer {
        private integer() {
        }

        public static final int cancel_button_image_alpha = 2131623942;
        public static final int status_bar_notification_info_maxnum = 2131623951;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2130968738;
        public static final int notification_action_tombstone = 2130968739;
        public static final int notification_media_action = 2130968740;
        public static final int notification_media_cancel_action = 2130968741;
        public static final int notification_template_big_media = 2130968742;
        public static final int notification_template_big_media_custom = 2130968743;
        public static final int notification_template_big_media_narrow = 2130968744;
        public static final int notification_template_big_media_narrow_custom = 2130968745;
        public static final int notification_template_custom_big = 2130968746;
        public static final int notification_template_icon_group = 2130968747;
        public static final int notification_template_lines_media = 2130968748;
        public static final int notification_template_media = 2130968749;
        public static final int notification_template_media_custom = 2130968750;
        public static final int notification_template_part_chronometer = 2130968751;
        public static final int notification_template_part_time = 2130968752;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131296445;
        public static final int status_bar_notification_info_overflow = 2131296276;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131493007;
        public static final int TextAppearance_Compat_Notification_Info = 2131493008;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131493009;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493180;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131493181;
        public static final int TextAppearance_Compat_Notification_Media = 2131493010;
        public static final int TextAppearance_Compat_Notification_Time = 2131493011;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131493012;
        public static final int TextAppearance_Compat_Notification_Title = 2131493013;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131493014;
        public static final int Widget_Compat_NotificationActionContainer = 2131493015;
        public static final int Widget_Compat_NotificationActionText = 2131493016;
    }

    public static final class styleable {
        private styleable() {
        }


        public static final int[] FontFamily = {
                2130772251, 2130772252, 2130772253, 2130772254,
                2130772255, 2130772256
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = {
                2130772257, 2130772258, 2130772259
        };
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] LikeViewNew = {
                2130772261, 2130772262, 2130772263, 2130772264,
                2130772265, 2130772266, 2130772267, 2130772268,
                2130772269, 2130772270, 2130772271, 2130772272,
                2130772273, 2130772274
        };
        public static final int LikeViewNew_animateColor = 3;
        public static final int LikeViewNew_animateDuration = 5;
        public static final int LikeViewNew_autoMeasureMaxWidth = 11;
        public static final int LikeViewNew_distance = 6;
        public static final int LikeViewNew_graphColor = 2;
        public static final int LikeViewNew_graphStrokeWidth = 8;
        public static final int LikeViewNew_graphTextHeightRatio = 7;
        public static final int LikeViewNew_gravity = 13;
        public static final int LikeViewNew_isActivated = 10;
        public static final int LikeViewNew_notAllowedCancel = 12;
        public static final int LikeViewNew_number = 0;
        public static final int LikeViewNew_textColor = 1;
        public static final int LikeViewNew_textSize = 4;
        public static final int LikeViewNew_textStrokeWidth = 9;
    }
}
