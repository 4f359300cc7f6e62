package cz.obteren._library;

/**
 * Animations IDs holder class
 */
public final class SlideAnimIds {

    /**
     * Slide in animation ID
     */
    public static final int slide_in=2130968576;
    /**
     * Slide out animation ID
     */
    public static final int slide_out=2130968577;

}
