/*
 * Draws several lines of text as one node in a GPgroup, anchored at the first line's baseline. The
 * metrics take the ascent and descent from the first line and the width from the widest line.
 * calcBox and paintText step by ascent plus descent for each line after the first, while
 * calculateTextSize adds up the measured height of each line.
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
public class GPstringArray extends GPText
{
    private String[] text;

    public GPstringArray(String[] t, double x, double y, GPgroup parent)
    {
        super(x,y);
        setText(t);
        addToParent(parent);
        // Index 0 always exists here because setText replaces a null or empty array with one empty
        // string.
        setLabel(getText()[0]);
        updateTextMetrics();
    }

    @Override
    protected TextMetrics createTextMetrics()
    {
        final Font f = gc.getFont();
        final FontRenderContext frc = new FontRenderContext(null, true, true);
        final LineMetrics lm        = f.getLineMetrics(text[0], frc);
        final Rectangle2D r         = f.getStringBounds(text[0], frc);
        // Each line's bounds are measured from the same origin and merged into the first, so the
        // width of the union is that of the widest line.
        for (int i = 1; i < text.length; i++)
            r.add(f.getStringBounds(text[i],frc));
        final double width             = r.getWidth();
        return new TextMetrics(width, lm);
    }

    public void setText(String[] text)
    {
        if (text == null || text.length == 0) text = new String[] { "" };
        this.text = text;
        adaptGeometry(this);
    }

    public String[]	getText()
    {
        return text;
    }

    @Override
	public IWorldBox calcBox()
    {
        bBox = new WorldBox(t.transformDoubleX(getX() + getDx()),
                             t.transformDoubleY(getY() + getDy() + getAscent()),
                             t.transformDoubleX(getX() + getDx() + getWidth()),
                             t.transformDoubleY(getY() + getDy() - getDescent() - (getLineCount() - 1) * (getAscent() + getDescent())));
        if (isManaged)
        {
            layer.setDeviceGeometry(true);
        }
        return bBox;
    }

    private int getLineCount()
    {
        return text.length;
    }

    @Override
    protected int getMaxLineWidth(final FontMetrics fm) {
        int w = 0;
        for (int i = 0; i < text.length; i++) {
            final int j = fm.stringWidth(text[i]);
            if (w <j) w = j;
        }
        return w;
    }
    
    @Override
    protected Dimension2D calculateTextSize(final IWorldGraphics g, final Font scaledFont) {
    	Rectangle2D fbox=scaledFont.getStringBounds(text[0],g.getGraphics().getFontRenderContext());
    	double width= fbox.getWidth();
    	double height=fbox.getHeight();
    	for (int i=1;i<text.length;i++) {
    		Rectangle2D lineBounds=scaledFont.getStringBounds(text[i],g.getGraphics().getFontRenderContext());
    		width=Math.max(width, lineBounds.getWidth());
    		height+=lineBounds.getHeight();
    	}
		return new DoubleDimension(width,height);
	}

    
    @Override
    public String toString()
    {
        return new String(getLabel() + " (x=" + getX() + " y=" + getY() + " active=" + isActive() + " gc=" + gc + " text[0]=" + (text != null && text.length > 0 ? text[0] : "") + ")");
    }

	@Override
	protected void paintText(final IWorldGraphics g, final double x, final double y, final LineMetrics lm) {
        // The spacing is the font-space ascent plus descent rescaled into device units, so line i
        // is drawn i such steps away from the first baseline.
        double lineHeight = g.getDeviceTransformation().rescaleDoubleY(lm.getAscent() + lm.getDescent());
        for (int i = 0; i < text.length; i++) {
            g.drawString(text[i], x, y-i*lineHeight);
        }		
	}
}
