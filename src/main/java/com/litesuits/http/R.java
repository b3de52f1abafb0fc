package com.litesuits.http;

public final class R {

    public static final class color {
        public static final int alert_background_color = 2131034232;
        public static final int alert_body_background_color = 2131034238;
        public static final int alert_body_font_color = 2131034239;
        public static final int alert_default_button_color = 2131034236;
        public static final int alert_header_background_color = 2131034233;
        public static final int alert_header_border_color = 2131034235;
        public static final int alert_header_font_color = 2131034234;
        public static final int alert_other_button_color = 2131034237;
        public static final int bg_default_color = 2131034176;
        public static final int bg_inner_color = 2131034175;
        public static final int big_header_background_color = 2131034226;
        public static final int big_header_title_color = 2131034227;
        public static final int button_default_color = 2131034186;
        public static final int button_default_press_color = 2131034187;
        public static final int button_gray_color = 2131034188;
        public static final int button_gray_dark_font_color = 2131034190;
        public static final int button_gray_press_color = 2131034189;
        public static final int button_small_background_color = 2131034225;
        public static final int caption_default_font_color = 2131034179;
        public static final int caption_highlight_font_color = 2131034180;
        public static final int circle_button_number_color = 2131034224;
        public static final int circle_button_title_color = 2131034223;
        public static final int college_background_color = 2131034215;
        public static final int college_review_background_color = 2131034213;
        public static final int college_review_border_color = 2131034214;
        public static final int college_review_content_font_color = 2131034211;
        public static final int college_review_more_border_color = 2131034212;
        public static final int college_review_more_font_color = 2131034210;
        public static final int default_content_font_color = 2131034209;
        public static final int default_highlight_color = 2131034207;
        public static final int default_number_tips_font_color = 2131034206;
        public static final int default_page_tips_font_color = 2131034208;
        public static final int fixed_bottom_background_color = 2131034241;
        public static final int help_list_section_background = 2131034173;
        public static final int help_list_section_title_color = 2131034174;
        public static final int home_company_name = 2131034240;
        public static final int input_caption_font_color = 2131034181;
        public static final int input_tips_font_color = 2131034183;
        public static final int input_value_font_color = 2131034182;
        public static final int input_value_highlight_color = 2131034184;
        public static final int job_area_background_color = 2131034216;
        public static final int job_area_line_color = 2131034219;
        public static final int job_area_tips_color = 2131034220;
        public static final int job_area_title_background_color = 2131034217;
        public static final int job_area_title_color = 2131034218;
        public static final int list_item_background_color = 2131034196;
        public static final int list_item_press_color = 2131034197;
        public static final int main_bg = 2131034169;
        public static final int multi_select_list_noraml_background_color = 2131034229;
        public static final int multi_select_list_noraml_font_color = 2131034228;
        public static final int multi_select_list_selected_background_color = 2131034231;
        public static final int multi_select_list_selected_font_color = 2131034230;
        public static final int navigation_background_color = 2131034201;
        public static final int navigation_current_font_color = 2131034200;
        public static final int navigation_default_font_color = 2131034199;
        public static final int resume_property_color = 2131034221;
        public static final int resume_property_value_color = 2131034222;
        public static final int scroll_menu_background_color = 2131034205;
        public static final int scroll_menu_border_color = 2131034204;
        public static final int scroll_menu_current_font_color = 2131034203;
        public static final int scroll_menu_font_color = 2131034202;
        public static final int section_title_color = 2131034198;
        public static final int select_item_default_font_color = 2131034191;
        public static final int select_item_highlight_font_color = 2131034192;
        public static final int select_tips_font_color = 2131034193;
        public static final int select_value_font_color = 2131034194;
        public static final int select_value_highlight_font_color = 2131034195;
        public static final int splash_bg = 2131034172;
        public static final int subtitle_font_color = 2131034185;
        public static final int table_inner_border_color = 2131034178;
        public static final int table_outlet_border_color = 2131034177;
        public static final int top_bg = 2131034171;
        public static final int transparent = 2131034170;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837564;
    }

    public static final class string {
        public static final int app_name = 2131165184;
    }
}
