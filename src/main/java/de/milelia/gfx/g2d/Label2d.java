/*
 * Draws a text label anchored at a shared scene point, plain, shaded or boxed. addInto swaps the
 * point for the instance held in AllPoints2d, and paint reads its projected screen position. Paint
 * caches the measured box and the possibly truncated text, and the setters clear that cache by
 * resetting region2d or realLabel so the next paint measures again. After a paint, region2d holds
 * the on-screen box that contains tests against.
 */
package de.milelia.gfx.g2d;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public class Label2d extends Object2d
{
    private Point2d point;
    private Rectangle region2d;
    private String label;
    private String realLabel;
    /**
     * Pixel limit for the text box, where -1 means no limit.
     */
    private int maxWidth=-1;
    /**
     * Limit in logical units, scaled by the scene's scaleX at paint time, where 0 means unused.
     */
    private double maxWidthD=0;
    /**
     * Scale used for the last conversion of maxWidthD, kept to detect zoom changes.
     */
    private double lastScaleX;

    private int style;
    public static final int STYLE_NONE   		= 0;
    public static final int STYLE_SHADE  		= 1;
    public static final int STYLE_BOX    		= 2;
    public static final int STYLE_BOX_BORDER 	= 3;
    public static final int STYLE_BOX_BORDER_DOUBLE = 4;

    private int horizontalAlignment;
    public static final int CENTER 	= 0; 
    public static final int LEFT 	= 1; 
    public static final int RIGHT 	= 2; 
    
    private int verticalAlignment;
    public static final int TOP 	= 4; 
    public static final int BOTTOM 	= 8;

    private Font font;

    public Label2d(Point2d point, String label) {
        this(point, label, STYLE_NONE);
    }

    public Label2d(Point2d point, String label, int style) {
        this.point=point;
        this.label=label;
        this.realLabel=null;
        this.region2d = new Rectangle();
        this.style = style;
        horizontalAlignment = CENTER;
        verticalAlignment = CENTER;
        setColor(Color.black);
        setBackground(new Color(255,255, 200));
        this.font = Scene2d.DEFAULT_FONT;
    }

    public Point2d getLocation() {
        return point;
    }

    public void setFont(Font f) {font=f; region2d = new Rectangle();}
	public void setMaxWidth(int maxWidth) { this.maxWidth=maxWidth; realLabel=null;}
    /**
     * Paint recomputes maxWidth from this value whenever it is nonzero, replacing any pixel limit.
     */
    public void setMaxWidth(double maxWidth) { 
        this.maxWidth=-1; //actually we're now abound to determine it again
        this.realLabel=null;
     	this.maxWidthD=maxWidth;
    }
    public void setStyle(int style) {this.style = style; region2d = new Rectangle();} //do it completely new as the size could change
    public void setHorizontalAlignment(int alignment) {
    	this.horizontalAlignment = alignment;
    	region2d = new Rectangle();
    }
    public void setVerticalAlignment(int alignment) {
    	this.verticalAlignment = alignment;
    	region2d = new Rectangle();
    }
    public void setLabel(String label) { this.label=label; realLabel=null; }
    public String getLabel() {return label;}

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
        g.setFont(font);
        // the following will be done whenever region2d is anew or we could/need to
        if (   (region2d.width <= 0)
        	|| (realLabel==null)
        	|| ( (maxWidthD != 0) && (lastScaleX != scene.scaleX) ) ) {
            // A fresh Rectangle has width 0, so any setter that replaces region2d forces this
            // measuring step. A nonzero maxWidthD also triggers it whenever the scene's scaleX
            // changes.
            FontMetrics fm = g.getFontMetrics(font);
        	realLabel = label;
        	if (maxWidthD != 0) { // if this was set then we'll now have to determine the abs maxWidth
        		lastScaleX = scene.scaleX;
        		// E.g. scaleX 2 and maxWidthD 30 give a 60 pixel limit.
        		maxWidth = (int)(lastScaleX * maxWidthD);
        	}
            if ( maxWidth != -1 && fm.stringWidth(label) + 4 > maxWidth) { //account for text border
				// Drops trailing characters until the text plus ellipsis and the 4 pixel border
				// fit. At least 3 characters are kept, so a very small limit can still be
				// exceeded.
				while ( realLabel.length()>3 && (fm.stringWidth(realLabel+"...") + 4) > maxWidth )
				    realLabel = realLabel.substring(0, realLabel.length()-1);
				realLabel +="...";
			}
            region2d.width = fm.stringWidth(realLabel) + 4; //account for border
            // Height is fixed at 14 pixels whatever the font.
            region2d.height = 14; //account for border
            if (style == STYLE_BOX_BORDER_DOUBLE) {region2d.width += 4; region2d.height+=4;} //still another border level
        }
        if (font!=null) g.setFont(font);
        int xx, yy;
        // CENTER centres the box on the point, LEFT puts the box left of it, and any other value
        // puts its left edge at the point.
        if (horizontalAlignment == CENTER) xx = point.repres.x - region2d.width/2;
        else if (horizontalAlignment == LEFT) xx = point.repres.x - region2d.width;
        else xx = point.repres.x;
        // Likewise, TOP places the box above the point and any other value places it below.
        if (verticalAlignment == CENTER) yy = point.repres.y - region2d.height/2;
        else if ( verticalAlignment == TOP) yy = point.repres.y - region2d.height;
        else yy = point.repres.y;
        if (style==STYLE_SHADE) {
            g.setColor(colorBackground);
            // Shadow text one pixel right of and below the foreground text drawn afterwards.
            g.drawString(realLabel, xx+3, yy  + region2d.height-1);
        }
        else if (style == STYLE_BOX) {
            g.setColor(colorBackground);
            g.fillRect(xx, yy, region2d.width, region2d.height);
        }
        else if (style==STYLE_BOX_BORDER) {
            g.setColor(colorBackground);
            g.fillRect(xx, yy, region2d.width, region2d.height);
            g.setColor(color);
            g.drawRect(xx, yy, region2d.width, region2d.height);
        }
        else if (style==STYLE_BOX_BORDER_DOUBLE) {
            g.setColor(colorBackground);
            g.fillRect(xx, yy, region2d.width, region2d.height);
            g.setColor(color);
            g.drawRect(xx, yy, region2d.width, region2d.height);
            g.drawRect(xx+2, yy+2, region2d.width-4, region2d.height-4);
        }
        g.setColor(color);
        if (style != STYLE_BOX_BORDER_DOUBLE) g.drawString(realLabel, xx+2, yy + region2d.height - 2);
        else g.drawString(realLabel, xx+4, yy + region2d.height - 4);
        // Records the painted position, so contains tests where the label last appeared. While the
        // box is reset, it is empty and contains is false.
        region2d.x = xx; region2d.y = yy; 
    }

    public boolean contains(Point p) {
        return region2d.contains(p);
    }

    public void translate(double dx, double dy) {
        // Moves a copy when the point is shared through AllPoints2d, so other objects using it
        // stay put.
        point = translateIndependent(dx, dy, point);
    }

	/**
	 * Returns null, so the label's extent counts as unknown.
	 */
	public Bounds2d getActualBounds() {
		return null;
	}
}
