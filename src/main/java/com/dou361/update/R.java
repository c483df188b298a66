package com.dou361.update;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int font = 0x7f010122;

        public static final int fontProviderAuthority = 0x7f01011b;

        public static final int fontProviderCerts = 0x7f01011e;

        public static final int fontProviderFetchStrategy = 0x7f01011f;

        public static final int fontProviderFetchTimeout = 0x7f010120;

        public static final int fontProviderPackage = 0x7f01011c;

        public static final int fontProviderQuery = 0x7f01011d;

        public static final int fontStyle = 0x7f010121;

        public static final int fontWeight = 0x7f010123;

    }

    public static final class bool {

        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 0x7f0d0001;

    }

    public static final class color {

        private color() {
        }

        public static final int notification_action_color_filter = 0x7f0f0000;

        public static final int notification_icon_bg_color = 0x7f0f00a9;

        public static final int notification_material_background_media_default_color = 0x7f0f00aa;

        public static final int primary_text_default_material_dark = 0x7f0f00ba;

        public static final int ripple_material_light = 0x7f0f00c2;

        public static final int secondary_text_default_material_dark = 0x7f0f00c6;

        public static final int secondary_text_default_material_light = 0x7f0f00c7;

    }

    public static final class dimen {

        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 0x7f0b0077;

        public static final int compat_button_inset_vertical_material = 0x7f0b0078;

        public static final int compat_button_padding_horizontal_material = 0x7f0b0079;

        public static final int compat_button_padding_vertical_material = 0x7f0b007a;

        public static final int compat_control_corner_material = 0x7f0b007b;

        public static final int notification_action_icon_size = 0x7f0b00d0;

        public static final int notification_action_text_size = 0x7f0b00d1;

        public static final int notification_big_circle_margin = 0x7f0b00d2;

        public static final int notification_content_margin_start = 0x7f0b001b;

        public static final int notification_large_icon_height = 0x7f0b00d3;

        public static final int notification_large_icon_width = 0x7f0b00d4;

        public static final int notification_main_column_padding_top = 0x7f0b001c;

        public static final int notification_media_narrow_margin = 0x7f0b001d;

        public static final int notification_right_icon_size = 0x7f0b00d5;

        public static final int notification_right_side_padding_top = 0x7f0b0019;

        public static final int notification_small_icon_background_padding = 0x7f0b00d6;

        public static final int notification_small_icon_size_as_large = 0x7f0b00d7;

        public static final int notification_subtext_size = 0x7f0b00d8;

        public static final int notification_top_pad = 0x7f0b00d9;

        public static final int notification_top_pad_large_text = 0x7f0b00da;

    }

    public static final class drawable {

        private drawable() {
        }

        public static final int jjdxm_common_gradient_green = 0x7f020129;

        public static final int jjdxm_common_gradient_orange = 0x7f02012a;

        public static final int jjdxm_common_gradient_red = 0x7f02012b;

        public static final int jjdxm_update_btn_check_off_focused_holo_light = 0x7f02012c;

        public static final int jjdxm_update_btn_check_off_holo_light = 0x7f02012d;

        public static final int jjdxm_update_btn_check_off_pressed_holo_light = 0x7f02012e;

        public static final int jjdxm_update_btn_check_on_focused_holo_light = 0x7f02012f;

        public static final int jjdxm_update_btn_check_on_holo_light = 0x7f020130;

        public static final int jjdxm_update_btn_check_on_pressed_holo_light = 0x7f020131;

        public static final int jjdxm_update_button_cancel_bg_selector = 0x7f020132;

        public static final int jjdxm_update_button_check_selector = 0x7f020133;

        public static final int jjdxm_update_button_close_bg_selector = 0x7f020134;

        public static final int jjdxm_update_button_ok_bg_selector = 0x7f020135;

        public static final int jjdxm_update_close_bg_normal = 0x7f020136;

        public static final int jjdxm_update_close_bg_tap = 0x7f020137;

        public static final int jjdxm_update_dialog_bg = 0x7f020138;

        public static final int jjdxm_update_title_bg = 0x7f020139;

        public static final int jjdxm_update_wifi_disable = 0x7f02013a;

        public static final int notification_action_background = 0x7f020151;

        public static final int notification_bg = 0x7f020152;

        public static final int notification_bg_low = 0x7f020153;

        public static final int notification_bg_low_normal = 0x7f020154;

        public static final int notification_bg_low_pressed = 0x7f020155;

        public static final int notification_bg_normal = 0x7f020156;

        public static final int notification_bg_normal_pressed = 0x7f020157;

        public static final int notification_icon_background = 0x7f020158;

        public static final int notification_tile_bg = 0x7f020159;

        public static final int notify_panel_notification_icon_bg = 0x7f02015a;

        public static final int notification_template_icon_bg = 0x7f0201c4;

        public static final int notification_template_icon_low_bg = 0x7f0201c5;

    }

    public static final class id {

        private id() {
        }

        public static final int action0 = 0x7f10022f;

        public static final int action_container = 0x7f10022c;

        public static final int action_divider = 0x7f100233;

        public static final int action_image = 0x7f10022d;

        public static final int action_text = 0x7f10022e;

        public static final int actions = 0x7f10023b;

        public static final int async = 0x7f10005c;

        public static final int blocking = 0x7f10005d;

        public static final int cancel_action = 0x7f100230;

        public static final int chronometer = 0x7f100237;

        public static final int end_padder = 0x7f10023d;

        public static final int forever = 0x7f10005e;

        public static final int icon = 0x7f100092;

        public static final int icon_group = 0x7f10023c;

        public static final int info = 0x7f100238;

        public static final int italic = 0x7f10005f;

        public static final int jjdxm_update_content = 0x7f100209;

        public static final int jjdxm_update_id_cancel = 0x7f10020c;

        public static final int jjdxm_update_id_check = 0x7f10020a;

        public static final int jjdxm_update_id_ok = 0x7f10020b;

        public static final int jjdxm_update_iv_icon = 0x7f100202;

        public static final int jjdxm_update_notification = 0x7f100203;

        public static final int jjdxm_update_notification_controller = 0x7f100205;

        public static final int jjdxm_update_progress_bar = 0x7f100200;

        public static final int jjdxm_update_progress_text = 0x7f100201;

        public static final int jjdxm_update_rich_notification_cancel = 0x7f100207;

        public static final int jjdxm_update_rich_notification_continue = 0x7f100206;

        public static final int jjdxm_update_title = 0x7f100204;

        public static final int jjdxm_update_wifi_indicator = 0x7f100208;

        public static final int line1 = 0x7f10000c;

        public static final int line3 = 0x7f10000d;

        public static final int media_actions = 0x7f100232;

        public static final int normal = 0x7f100030;

        public static final int notification_background = 0x7f100239;

        public static final int notification_main_column = 0x7f100235;

        public static final int notification_main_column_container = 0x7f100234;

        public static final int right_icon = 0x7f10023a;

        public static final int right_side = 0x7f100236;

        public static final int status_bar_latest_event_content = 0x7f100231;

        public static final int text = 0x7f100023;

        public static final int text2 = 0x7f100024;

        public static final int time = 0x7f1001e6;

        public static final int title = 0x7f100027;

    }

    public static final class integer {

        private integer() {
        }

        public static final int cancel_button_image_alpha = 0x7f0e0006;

        public static final int status_bar_notification_info_maxnum = 0x7f0e000f;

    }

    public static final class layout {

        private layout() {
        }

        public static final int jjdxm_download_dialog = 0x7f04008f;

        public static final int jjdxm_download_notification = 0x7f040090;

        public static final int jjdxm_update_dialog = 0x7f040091;

        public static final int notification_action = 0x7f0400a2;

        public static final int notification_action_tombstone = 0x7f0400a3;

        public static final int notification_media_action = 0x7f0400a4;

        public static final int notification_media_cancel_action = 0x7f0400a5;

        public static final int notification_template_big_media = 0x7f0400a6;

        public static final int notification_template_big_media_custom = 0x7f0400a7;

        public static final int notification_template_big_media_narrow = 0x7f0400a8;

        public static final int notification_template_big_media_narrow_custom = 0x7f0400a9;

        public static final int notification_template_custom_big = 0x7f0400aa;

        public static final int notification_template_icon_group = 0x7f0400ab;

        public static final int notification_template_lines_media = 0x7f0400ac;

        public static final int notification_template_media = 0x7f0400ad;

        public static final int notification_template_media_custom = 0x7f0400ae;

        public static final int notification_template_part_chronometer = 0x7f0400af;

        public static final int notification_template_part_time = 0x7f0400b0;

    }

    public static final class string {

        private string() {
        }

        public static final int jjdxm_update_action_cancel = 0x7f0900d6;

        public static final int jjdxm_update_action_continue = 0x7f0900d7;

        public static final int jjdxm_update_action_pause = 0x7f0900d8;

        public static final int jjdxm_update_dialog_installapk = 0x7f0900d9;

        public static final int jjdxm_update_gprscondition = 0x7f0900da;

        public static final int jjdxm_update_ignore = 0x7f0900db;

        public static final int jjdxm_update_installnow = 0x7f0900dc;

        public static final int jjdxm_update_newversion = 0x7f0900dd;

        public static final int jjdxm_update_notnow = 0x7f0900de;

        public static final int jjdxm_update_targetsize = 0x7f0900df;

        public static final int jjdxm_update_updatecontent = 0x7f0900e0;

        public static final int jjdxm_update_updatenow = 0x7f0900e1;

        public static final int jjdxm_update_updatetitle = 0x7f0900e2;

        public static final int status_bar_notification_info_overflow = 0x7f090014;

    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] FontFamily = {0x7f01011b, 0x7f01011c, 0x7f01011d, 0x7f01011e, 0x7f01011f, 0x7f010120};

        public static final int[] FontFamilyFont = {0x7f010121, 0x7f010122, 0x7f010123};

        public static final int FontFamilyFont_font = 1;

        public static final int FontFamilyFont_fontStyle = 0;

        public static final int FontFamilyFont_fontWeight = 2;

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 3;

        public static final int FontFamily_fontProviderFetchStrategy = 4;

        public static final int FontFamily_fontProviderFetchTimeout = 5;

        public static final int FontFamily_fontProviderPackage = 1;

        public static final int FontFamily_fontProviderQuery = 2;

    }

    public static final class style {

        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 0x7f0c008f;

        public static final int TextAppearance_Compat_Notification_Info = 0x7f0c0090;

        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0c0091;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0c013c;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0c013d;

        public static final int TextAppearance_Compat_Notification_Media = 0x7f0c0092;

        public static final int TextAppearance_Compat_Notification_Time = 0x7f0c0093;

        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0c0094;

        public static final int TextAppearance_Compat_Notification_Title = 0x7f0c0095;

        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0c0096;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f0c0097;

        public static final int Widget_Compat_NotificationActionText = 0x7f0c0098;

    }
}
