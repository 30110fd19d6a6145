/*
 * Draws a small fixed-size marker at a shared scene point in one of eight styles. addInto swaps
 * the point for the instance held in AllPoints2d, and paint draws around its projected screen
 * position. translate moves a private copy when the point is shared.
 */
package de.milelia.gfx.g2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

public class PointPoint2d extends Object2d
{
    private Point2d point;
    /**
     * One of the STYLE_ constants; any other value makes paint draw nothing.
     */
    private byte style;

    public static final byte STYLE_BOX         = 0;
    public static final byte STYLE_FILLED_BOX  = 1;
    public static final byte STYLE_DOT         = 2;
    public static final byte STYLE_CIRCLE      = 3;
    public static final byte STYLE_FILLED_CIRCLE = 4;
    public static final byte STYLE_CROSS       = 5;
    public static final byte STYLE_TRIANGLE    = 6;
    public static final byte STYLE_DIAMOND     = 7;

    public PointPoint2d(Point2d point, byte style) {
        this.point=point;
        this.style=style;
        setColor(Color.black);
    }

    public void setStyle(byte style) {this.style=style;}

    public void getAll(Vector vector)
    {
        vector.addElement(this);
    }

    public void addInto(AllPoints2d allPoints) {
        point = allPoints.add(point);
    }

    public void removeFrom(AllPoints2d allPoints) {
        allPoints.remove(point);
    }

    public void paint(Graphics g)
    {
        g.setColor(color);
        int x = point.repres.x, y=point.repres.y;
        // Markers span about 5 to 7 pixels around the point. For example, the box outline covers
        // x-2 to x+3, since drawRect covers width plus one pixel.
        switch (style) {
        case STYLE_BOX:
            g.drawRect(x-2, y-2, 5,5);break;
        case STYLE_FILLED_BOX:
            g.fillRect(x-2, y-2, 6,6);break;
        case STYLE_DOT:
            g.drawLine(x,y, x,y);break;
        case STYLE_CIRCLE:
            g.drawOval(x-2, y-2, 6,6);break;
        case STYLE_FILLED_CIRCLE:
            g.fillOval(x-2, y-2, 6,6);break;
        case STYLE_CROSS:
            g.drawLine(x-2, y-2, x+2, y+2);
            g.drawLine(x+2, y-2, x-2, y+2);
            break;
        case STYLE_TRIANGLE:
            g.drawLine(x-3, y+2, x+3, y+2);
            g.drawLine(x-3, y+2, x  , y-3);
            g.drawLine(x+3, y+2, x  , y-3);
            break;
        case STYLE_DIAMOND:
            g.drawLine(x-3, y  , x  , y-3);
            g.drawLine(x  , y-3, x+3, y);
            g.drawLine(x+3, y  , x  , y+3);
            g.drawLine(x  , y+3, x-3, y);
            break;
        }
    }


    /**
     * Always false, so markers are never hit by point tests.
     */
    public boolean contains(Point p) {
        return false;
    }
    public void translate(double dx, double dy) {
        point = translateIndependent(dx, dy, point);
    }

	/**
	 * Zero-size bounds at the logical, unprojected coordinates.
	 */
	public Bounds2d getActualBounds() {
		
		return new Bounds2d(point.x, point.y, 0, 0);
	}
}
