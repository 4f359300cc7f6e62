/*
 * Android string resource IDs in decimal: each value is 2131230720 (0x7f080000: package 0x7f, type
 * 0x08) plus an entry index, so app_name is entry 27 and hello entry 26. The values must match the
 * packaged resource table, whatever order they are written in here.
 */
package cz.obteren._library;

public final class StringIds {
    public static final int app_name = 2131230747;
    /**
     * Cancel is entry 41 and OK entry 40, the reverse of their declaration order.
     */
    public static final int alert_dialog_cancel = 2131230761;
    public static final int alert_dialog_ok = 2131230760;

    public static final int hello = 2131230746;
    public static final int onclicklibrary = 2131230750;
    public static final int empty_result = 2131230754;
    public static final int template_user_agent = 2131230751;
    public static final int template_wotd_title = 2131230752;
    public static final int template_define_url = 2131230753;

    public static final int wiktionaryText = 2131230755;
    public static final int wiktionaryHtml = 2131230756;

    public static final int app_name_english_to = 2131230748;
    public static final int go = 2131230749;
    public static final int firstTts = 2131230758;
    public static final int secondTts = 2131230759;
    public static final int top_screen_scroll = 2131230757;
}
