/*
 * Draws a single line of text at a world position as a node in a GPgroup. The constructor stores
 * the text, attaches the node to its parent and then refreshes the metrics, which
 * createTextMetrics builds from the graphics context font. calcBox turns those metrics into a
 * world box through the transformation t. paintText and calculateTextSize work on the same stored
 * string.
 */
package gis.gisterm.gcore.text;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.gui.java2d.DoubleDimension;

import gis.gisterm.gcore.GPgroup;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldBox;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

/** A class to display Text into a <code>GISpaintLayer</code>
 * This class is deprecated.
 */
@Deprecated
public class GPstring extends GPText
{
    private String text;

    public GPstring(GPgroup parent)
    {
        this("", 0, 0, parent);
    }

    public GPstring(String t, double x, double y, GPgroup parent)
    {
        super(x,y);
        // The text is set first, so it is already non-null when the node joins its parent and its
        // metrics are refreshed.
        setText(t);
        addToParent(parent);
        updateTextMetrics();
    }

    @Override
    protected TextMetrics createTextMetrics()
    {
    	final Font f = gc.getFont();
        // A render context with an identity transform, antialiasing and fractional metrics, so the
        // measured width does not depend on any device.
        final FontRenderContext frc = new FontRenderContext(null, true, true);
		final LineMetrics lm         = f.getLineMetrics(text, frc);
        final Rectangle2D r           = f.getStringBounds(text, frc);
        final double width               = r.getWidth();
		return new TextMetrics(width, lm);
    }

    public void setText(String text)
    {
        if (text == null) text = "";
        this.text = text;
        adaptGeometry(this);
    }

    public String getText()
    {
        return text;
    }

    @Override
	public IWorldBox calcBox()
    {
        // The box runs vertically from the baseline plus the ascent to the baseline minus the
        // descent, and horizontally from x+dx to x+dx+width; for example, x=10, dx=2 and width=40
        // span 12 to 52 before the transformation.
        bBox = new WorldBox(
                             t.transformDoubleX(getX() + getDx()),
                             t.transformDoubleY(getY() + getDy() + getAscent()),
                             t.transformDoubleX(getX() + getDx() + getWidth()),
                             t.transformDoubleY(getY() + getDy() - getDescent()));
        if (isManaged)
        {
            layer.setDeviceGeometry(true);
        }
        return bBox;
    }

    @Override
    protected int getMaxLineWidth(final FontMetrics fm) {
    	return fm.stringWidth(text);
    }
    
    @Override
    protected Dimension2D calculateTextSize(final IWorldGraphics g,final Font scaledFont) 
    {
    	Rectangle2D rectangle2D=scaledFont.getStringBounds(text,g.getGraphics().getFontRenderContext());
		return new DoubleDimension(rectangle2D.getWidth(),rectangle2D.getHeight());
	}
    
    @Override
    public String toString()
    {
        return "GPstring (x=" + getX() + " y=" + getY() + " active=" + isActive() + " gc=" + gc + " text=" + text + ")";
    }

	@Override
	protected void paintText(final IWorldGraphics g, final double x, final double y, final LineMetrics lm) {
		g.drawString(text, x, y);
	}
}
