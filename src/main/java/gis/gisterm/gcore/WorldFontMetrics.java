/*
 * Wraps an existing FontMetrics and runs each measurement it returns through a Transformation, so
 * text sizes come out in the transformed units. Vertical measures (leading, ascent, descent,
 * height and their maxima) go through rescaleY, horizontal ones (advances and widths) through
 * rescaleX. The public field t is read on every call, so replacing it changes all later results.
 */
package gis.gisterm.gcore;

import java.awt.Font;
import java.awt.FontMetrics;

/**
 * Class to override FontMetrics designed for world-coordinates.
 */
public class WorldFontMetrics extends FontMetrics {
    /**
     * Original font metrics.
     */
    protected FontMetrics fm;

    /**
     * Transformation from device-coordinates to screen coordinates
     */
    public Transformation t;

    /**
     * Create a new font world coordinates metrics.
     *
     * @param fm original font metrics
     * @param t  transformation device-coordinates to screen coordinates.
     */
    public WorldFontMetrics(FontMetrics fm, Transformation t) {
        // FontMetrics needs a font; passing the wrapped metrics' font keeps the base class
        // consistent with the font that getFont returns.
        super(fm.getFont());
        this.fm = fm;
        this.t = t;
    }

    public Font getFont() {
        return fm.getFont();
    }

    public int getLeading() {
        return t.rescaleY(fm.getLeading());
    }

    public int getAscent() {
        return t.rescaleY(fm.getAscent());
    }

    public int getDescent() {
        return t.rescaleY(fm.getDescent());
    }

    public int getHeight() {
        return t.rescaleY(fm.getHeight());
    }

    public int getMaxAscent() {
        return t.rescaleY(fm.getMaxAscent());
    }

    public int getMaxDescent() {
        return t.rescaleY(fm.getMaxDescent());
    }

    /**
     * From here on the measures are horizontal, so they are scaled with rescaleX rather than
     * rescaleY.
     */
    public int getMaxAdvance() {
        return t.rescaleX(fm.getMaxAdvance());
    }

    public int charWidth(int ch) {
        return t.rescaleX(fm.charWidth(ch));
    }

    public int charWidth(char ch) {
        return t.rescaleX(fm.charWidth(ch));
    }

    public int stringWidth(String str) {
        return t.rescaleX(fm.stringWidth(str));
    }

    public int charsWidth(char data[], int off, int len) {
        return t.rescaleX(fm.charsWidth(data, off, len));
    }

    public int bytesWidth(byte data[], int off, int len) {
        return t.rescaleX(fm.bytesWidth(data, off, len));
    }

    public int[] getWidths() {
        int[] dw = fm.getWidths();
        // Each width is rescaled into a new array of the same length.
        int[] ww = new int[dw.length];
        for (int i = 0; i < dw.length; i++)
            ww[i] = t.rescaleX(dw[i]);

        return ww;
    }
}
