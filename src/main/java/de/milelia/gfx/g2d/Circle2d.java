/*
 * Scene object that draws a circle around a center point shared through AllPoints2d, in one of
 * four styles, and hit-tests screen points against it. The radius is either fixed in pixels or,
 * when radiusD is non-zero, given in scene units. In that case it is turned into pixels from the
 * scene's x scale on every paint and contains call.
 */
package de.milelia.gfx.g2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

public class Circle2d extends Object2d {

	protected Point2d pointCenter;	
	
	/**
	 * Pixel radius, overwritten from radiusD whenever radiusD is non-zero.
	 */
	protected int radius;
	
	/**
	 * Zero means the pixel radius applies; the double constructors leave radius at 0 until the
	 * first paint or hit test computes it.
	 */
	protected double radiusD;
	
	protected int style;
	public static final int STYLE_NONE = 0;
	public static final int STYLE_FILLED = 1;
	public static final int STYLE_BORDER_DOUBLE = 3;
	public static final int STYLE_BORDER = 4;	
	   
	public Circle2d (Point2d pointCenter, int radius) {
		this(pointCenter, radius, STYLE_NONE);	
	}
	public Circle2d (Point2d pointCenter, int radius, int style) {
		this.style = style;
		this.pointCenter = pointCenter;
		this.radius = radius;
		this.radiusD = 0;				
		setColor(Color.black);
	}	
	
	public Circle2d (Point2d pointCenter, double radius) {
		this(pointCenter, radius, STYLE_NONE);
	}
	public Circle2d (Point2d pointCenter, double radius, int style) {		
		this.style = style;
		this.pointCenter = pointCenter;
		this.radiusD = radius;			
		setColor(Color.black);		
	}			
	
	/**
	 * Clears radiusD so the next paint does not overwrite the fixed pixel value.
	 */
	public void setRadius (int r) { radiusD = 0; radius = r; }
	
	public void setRadius (double r) { radiusD = r; }
	
	public void setStyle(int style) { this.style = style; }

	public String toString() {
		return "Circle2d["+color+","+colorBackground+" radius:"+radius+" center: "+pointCenter+" radiusD:"+radiusD+"]";
	}
	
	public void getAll(Vector v) {
		v.addElement(this);
	}
	
	public void addInto(AllPoints2d allPoints) {
		// Keeps the point instance the pool returns, so drawing follows that instance's screen
		// position.
		pointCenter = allPoints.add(pointCenter);		
	}
	
	public void removeFrom(AllPoints2d allPoints) {
		allPoints.remove(pointCenter);		
	}		
	
	public void paint(Graphics g) {
		// Example: radiusD 2.5 with a scale of 4 gives radius 10.
		if (radiusD != 0)
		    radius = (int)Math.round(scene.scaleX * radiusD);
		if (style == STYLE_NONE) {
						g.setColor(color);
						g.drawOval(pointCenter.repres.x - radius, pointCenter.repres.y -
					 			   radius, radius * 2, radius * 2);
		} else if (style == STYLE_FILLED) {
							g.setColor(colorBackground);
							g.fillOval(pointCenter.repres.x - radius,
												 pointCenter.repres.y - radius,
												 radius * 2, radius * 2);
		} else if (style == STYLE_BORDER) {
							// Fills first and outlines second, so the border stays visible on top
							// of the fill.
							g.setColor(colorBackground);
							g.fillOval(pointCenter.repres.x - radius,
												 pointCenter.repres.y - radius,
												 radius * 2, radius * 2);
							g.setColor(color);
							g.drawOval(pointCenter.repres.x - radius,
							 			     pointCenter.repres.y - radius,
							 			     radius * 2, radius * 2);
		} else if (style == STYLE_BORDER_DOUBLE) {
							g.setColor(colorBackground);
							g.fillOval(pointCenter.repres.x - radius,
												 pointCenter.repres.y - radius,
												 radius * 2, radius * 2);
							g.setColor(color);
							g.drawOval(pointCenter.repres.x - radius,
							 			     pointCenter.repres.y - radius,
							 			     radius * 2, radius * 2);
							// Inner ring inset by 3 pixels: radius 10 gives an outer diameter of
							// 20 and an inner one of 14.
							g.drawOval(pointCenter.repres.x - radius + 3,
							 			     pointCenter.repres.y - radius + 3,
							 			     radius * 2 - 6, radius * 2 - 6);
		}
	}
	
	public boolean contains(Point p) {
		if (radiusD != 0)
		    radius = (int)Math.round(scene.scaleX * radiusD);
		
		// The boundary counts as inside: center (10,10), radius 5 and point (13,14) give distance
		// 5 and true.
		return (Math.sqrt(
				   Math.pow(p.x - pointCenter.repres.x, 2)
				 + Math.pow(p.y - pointCenter.repres.y, 2)) <= radius);
	}
	
	public void translate(double dx, double dy) {
		pointCenter = translateIndependent(dx, dy, pointCenter);
	}
	public Bounds2d getActualBounds () {
		return null;
	}
}
