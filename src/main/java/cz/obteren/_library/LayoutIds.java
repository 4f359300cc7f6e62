/*
 * Android layout resource IDs in decimal: 2130903040 is 0x7f030000 (package 0x7f, type 0x03, entry
 * 0), so each value is that base plus its entry index, e.g. main is entry 7.
 */
package cz.obteren._library;

public final class LayoutIds {
    public static final int about = 2130903040;
    public static final int browser = 2130903041;
    public static final int english_to = 2130903042;
    public static final int imageviewerlib = 2130903044;
    public static final int irregular_verbs = 2130903045;
    public static final int list_item_icon_text_submenu = 2130903046;
    public static final int main = 2130903047;

    public static final int obrazek_lib_layout = 2130903049;
    public static final int search_dialog_library = 2130903051;

    public static final int spinner_en_to = 2130903052;
}
