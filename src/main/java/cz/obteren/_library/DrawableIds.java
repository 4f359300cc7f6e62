/*
 * Constant table of Android drawable resource IDs, written in hex so the parts of each value are
 * visible: the top byte 0x7f is the app's own package, the next byte 0x02 is the drawable type,
 * and the low 16 bits are the entry index. Each value must equal the ID for that image in the
 * resource table packaged with the app; if resources are added, removed or renamed and these
 * numbers are not updated, lookups return the wrong image or fail with a not-found error. Values
 * ascend down the list.
 */
package cz.obteren._library;

public final class DrawableIds {
    public static final int arrow_blue_dark = 0x7f020000;
    public static final int arrow_blue_forward_16x16 = 0x7f020001;
    public static final int arrow_double_up_16 = 0x7f020002;
    public static final int arrow_down_16 = 0x7f020003;
    public static final int arrow_left_16 = 0x7f020004;
    public static final int arrow_left_48 = 0x7f020005;
    public static final int arrow_page_top_16x16 = 0x7f020006;
    public static final int arrow_pagedown_16x16 = 0x7f020007;
    public static final int arrow_pageup_16x16 = 0x7f020008;
    public static final int arrow_right_16 = 0x7f020009;
    /**
     * Worked example: 0x7f02000a splits into package 0x7f, type 0x02 and entry 0x000a, the
     * eleventh drawable counting from entry 0.
     */
    public static final int arrow_right_32 = 0x7f02000a;
    public static final int arrow_right_36 = 0x7f02000b;
    public static final int arrow_right_48 = 0x7f02000c;
    public static final int arrow_up_16 = 0x7f02000d;
    public static final int back_arrow_blue_16x16 = 0x7f02000e;
    public static final int back_arrow_blue_32x32 = 0x7f02000f;
    public static final int back_button_answer = 0x7f020010;
    public static final int back_button_blue = 0x7f020011;
    public static final int back_button_dark_blue = 0x7f020012;
    public static final int back_button_green = 0x7f020013;
    public static final int back_button_red = 0x7f020014;
    public static final int background_textview = 0x7f020015;
    public static final int biorytmus_32x32 = 0x7f020016;
    public static final int book_red_32x32 = 0x7f020017;
    public static final int c_yellow_32x32 = 0x7f020018;
    public static final int calendar_32x32 = 0x7f020019;
    public static final int car_32x32 = 0x7f02001a;
    public static final int caution_32x32 = 0x7f02001b;
    public static final int check = 0x7f02001c;
    public static final int clear_red_32x32 = 0x7f02001d;
    public static final int clock_history = 0x7f02001e;
    public static final int comet_32x32 = 0x7f02001f;
    /**
     * Entry numbers jump from 0x1f to 0x38 here, so the next ID cannot be derived by adding one to
     * the previous constant; copy each value from the resource table.
     */
    public static final int constellation_32x32 = 0x7f020038;
    public static final int cross = 0x7f020039;
    public static final int cross_red_32x32 = 0x7f02003a;
    public static final int crux_32x32 = 0x7f02003b;
    /**
     * Another jump, from 0x3b to 0x3d.
     */
    public static final int day_calendar_32x32 = 0x7f02003d;
    public static final int division_32x32 = 0x7f02003e;
    public static final int dollar_32x32 = 0x7f02003f;
    public static final int download_32x32 = 0x7f020040;
    public static final int e_mail_32x32 = 0x7f020041;
    public static final int file_html_32x32 = 0x7f020042;
    public static final int file_html_off_32x32 = 0x7f020043;
    public static final int file_red_arrow_32x32 = 0x7f020044;
    public static final int file_word_32x32 = 0x7f020045;
    public static final int flash_cards32x32 = 0x7f020046;
    public static final int galaxy_32x32 = 0x7f020047;
    public static final int galaxy_flat_32x32 = 0x7f020048;
    public static final int girl_32x32 = 0x7f020049;
    public static final int graph_32x32 = 0x7f02004a;
    public static final int gravitation_32x32 = 0x7f02004b;
    /**
     * hang_0 to hang_7 take the consecutive entries 0x4c to 0x53, so hang_0 + n gives the n-th one
     * for n from 0 to 7; renumbering any of them breaks that arithmetic.
     */
    public static final int hang_0 = 0x7f02004c;
    public static final int hang_1 = 0x7f02004d;
    public static final int hang_2 = 0x7f02004e;
    public static final int hang_3 = 0x7f02004f;
    public static final int hang_4 = 0x7f020050;
    public static final int hang_5 = 0x7f020051;
    public static final int hang_6 = 0x7f020052;
    public static final int hang_7 = 0x7f020053;
    public static final int hangman_32x32 = 0x7f020054;
    public static final int home_32x32 = 0x7f020055;
    /**
     * Jump from 0x55 to 0x5b.
     */
    public static final int icon = 0x7f02005b;
    public static final int jing_jang_32x32 = 0x7f02005c;
    public static final int kladivo32x32 = 0x7f02005d;
    public static final int kladivo48x48 = 0x7f02005e;
    public static final int kostky_32x32 = 0x7f02005f;
    public static final int kvet_32x32 = 0x7f020060;
    public static final int lightbulb_32x32 = 0x7f020061;
    public static final int m_blue_32x32 = 0x7f020062;
    public static final int map_time_zones = 0x7f020063;
    public static final int minus_32x32 = 0x7f020064;
    public static final int moon_32x32 = 0x7f020065;
    public static final int moons_32x32 = 0x7f020066;
    /**
     * Jump from 0x66 to 0x68.
     */
    public static final int n_zelene_32x32 = 0x7f020068;
    public static final int nic = 0x7f020069;
    public static final int o_zelene_32x32 = 0x7f02006a;
    public static final int obraz_32x32 = 0x7f02006b;
    public static final int odmocnina_32x32 = 0x7f02006c;
    /**
     * This pair, like the publikum and telefonovat pairs below, sits at adjacent entries:
     * 0x6d/0x6e, 0x78/0x79 and 0x8b/0x8c.
     */
    public static final int padesat_na_padesat_64x32 = 0x7f02006d;
    public static final int padesat_na_padesat_neni_64x32 = 0x7f02006e;
    public static final int paint_32x32 = 0x7f02006f;
    public static final int people_32x32 = 0x7f020070;
    public static final int percent_32x32 = 0x7f020071;
    public static final int phrases_32x32 = 0x7f020072;
    public static final int pig_prasatko_sporeni_32x32 = 0x7f020073;
    public static final int plus_32x32 = 0x7f020074;
    /**
     * Jump from 0x74 to 0x77.
     */
    public static final int progress_spin = 0x7f020077;
    public static final int publikum_64x32 = 0x7f020078;
    public static final int publikum_neni_64x32 = 0x7f020079;
    public static final int rent_32x32 = 0x7f02007a;
    public static final int s_zelene_32x32 = 0x7f02007b;
    public static final int saturn_32x32 = 0x7f02007c;
    public static final int say = 0x7f02007d;
    public static final int say16x16 = 0x7f02007e;
    public static final int say_silver16x16 = 0x7f02007f;
    public static final int search_32x32 = 0x7f020080;
    public static final int seven_32x32 = 0x7f020081;
    /**
     * Jump from 0x81 to 0x83.
     */
    public static final int slovnik32x32 = 0x7f020083;
    public static final int slovnik_online32x32 = 0x7f020084;
    public static final int star_blue_18x18 = 0x7f020085;
    public static final int star_green = 0x7f020086;
    public static final int star_green_16x16 = 0x7f020087;
    public static final int star_yellow = 0x7f020088;
    public static final int star_yellow_red_32x32 = 0x7f020089;
    public static final int sun_32x32 = 0x7f02008a;
    public static final int telefonovat_64x32 = 0x7f02008b;
    public static final int telefonovat_neni_64x32 = 0x7f02008c;
    public static final int test_32x32 = 0x7f02008d;
    public static final int the_32x32 = 0x7f02008e;
    public static final int tiger_head_32x32 = 0x7f02008f;
    public static final int tools_32x32 = 0x7f020090;
    public static final int united_states = 0x7f020091;
    public static final int ursa_major_32x32 = 0x7f020092;
    public static final int usa_en_flag_32x32 = 0x7f020093;
    public static final int visa_card_32x32 = 0x7f020094;
    /**
     * The four widget_bg entries run consecutively from 0x95 to 0x98.
     */
    public static final int widget_bg = 0x7f020095;
    public static final int widget_bg_normal = 0x7f020096;
    public static final int widget_bg_pressed = 0x7f020097;
    public static final int widget_bg_selected = 0x7f020098;
    /**
     * The wiki entries close the table; 0x9b is the highest drawable entry listed.
     */
    public static final int wiki_w_32x32 = 0x7f020099;
    public static final int wiki_znak_32x32 = 0x7f02009a;
    public static final int wiki_znak_modry_32x32 = 0x7f02009b;
}
