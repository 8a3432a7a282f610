package mivevan;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text drawing for all screens, with the device's system font. Callers pass anchors that MIDP's
 * drawString refuses (HCENTER|VCENTER, 0), so the text is placed here and drawn from its top-left
 * corner.
 */
public class SFont {

    /**
     * Set by BaseCanvas.inIt before initFont picks the font.
     */
    public static int CFONT_HEIGHT;
    /**
     * Colour ids the callers pass; 3 is the white the screens draw with.
     */
    static final int[] COLOURS = {0x000000, 0xFF0000, 0xFFFF00, 0xFFFFFF};
    static Font font;

    public static void initFont() {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                CFONT_HEIGHT > 12 ? Font.SIZE_MEDIUM : Font.SIZE_SMALL);
    }

    /**
     * Only the HCENTER/RIGHT and VCENTER/BOTTOM/BASELINE bits move the text; any other anchor, 0
     * included, draws at top-left. Example: text 60 px wide at x=120 with HCENTER starts at x=90.
     */
    public static void drawString(Graphics g, String text, int x, int y, int anchor, int height, int colour) {
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= stringWidth(text, height) / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= stringWidth(text, height);
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= font.getHeight() / 2;
        } else if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0) {
            // BASELINE is handled like BOTTOM, so the text rises by a whole font height.
            y -= font.getHeight();
        }
        g.setFont(font);
        // colour must be 0..3 or the lookup throws.
        g.setColor(COLOURS[colour]);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public static int charWidth(char ch, int height) {
        return font.charWidth(ch);
    }

    public static int stringWidth(String text, int height) {
        return font.stringWidth(text);
    }
}
