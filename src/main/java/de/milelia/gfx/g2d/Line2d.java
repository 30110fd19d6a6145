/*
 * Scene object for a straight line between two pooled points, drawn solid or dashed in its
 * foreground color with optional arrowheads. GfxTools draws the arrowheads at the end, at the
 * midpoint or at both ends, hollow or filled. A new line is solid, black and without arrows; it
 * never reports a hit or bounds.
 */
package de.milelia.gfx.g2d;

import de.milelia.gfx.GfxTools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

public class Line2d extends Object2d {

	private Point2d pointStart, pointEnd;
		
	private int style;
	public static final int STYLE_NONE = 0;
	public static final int STYLE_BROKEN = 1;
		
	private int arrow;
	public static final int ARROW_NONE = 0;
	public static final int ARROW_END = 1;
	public static final int ARROW_MID = 2;
	public static final int ARROW_BOTH_ENDS = 3;
	
	/**
	 * HOLLOW selects the outline arrow; any other value selects the filled one.
	 */
	private int arrowStyle;
	public static final int FILLED = 0;
	public static final int HOLLOW = 1;
	
	public Line2d(Point2d pointStart, Point2d pointEnd) {
		this(pointStart, pointEnd, STYLE_NONE);
	}
	public Line2d(Point2d pointStart, Point2d pointEnd, int style) {
		this.pointStart = pointStart;
		this.pointEnd = pointEnd;
		this.style = style;
		arrow = ARROW_NONE;
		arrowStyle = HOLLOW;
		setColor(Color.black);
	}
		
	public void setStyle(int style) {
		this.style = style;
	}
	
	public void setArrow(int arrow) {
		this.arrow = arrow;
	}
	
	public void setArrowStyle(int arrowStyle) {
		this.arrowStyle = arrowStyle;
	}
		
	public void getAll(Vector<Object2d> v) {
		v.addElement(this);
	}
	
	public void addInto(AllPoints2d allPoints) {
		pointStart = allPoints.add(pointStart);
		pointEnd = allPoints.add(pointEnd);	
	}
	
	public void removeFrom(AllPoints2d allPoints) {
		allPoints.remove(pointStart);
		allPoints.remove(pointEnd);	
	}	
		
	public void paint(Graphics g) {
		// Set once, so the line and its arrowheads share the foreground color.
		g.setColor(color);
		if (style == STYLE_NONE) {
			g.drawLine(pointStart.repres.x, pointStart.repres.y, 
					   pointEnd.repres.x, pointEnd.repres.y);
		} else if (style == STYLE_BROKEN) {
			int x1 = pointStart.repres.x, y1 = pointStart.repres.y;
			int x2 = pointEnd.repres.x, y2 = pointEnd.repres.y;
			double length = Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
			// Splits the line into pieces of about 3 pixels and draws every second one, leaving
			// equal gaps. Example: (0,0) to (30,0) has length 30, count 10 and dx 3, so dashes
			// cover 0-3, 6-9, 12-15, 18-21 and 24-27.
			int count = (int) (length / 3.0);
			// A line shorter than 3 pixels gives count 0, so the step is not finite, but the loop
			// then runs no times and nothing is drawn.
			double dx = (x2 - x1) / (double) count, dy = (y2 - y1) / (double) count; 
			
			for (int i = 0; i < count; i += 2)
				g.drawLine(x1 + (int)(i * dx), y1 + (int)(i * dy),
						   x1 + (int)((i+1) * dx), y1 + (int)((i+1) * dy));		
		}
		
		if (arrow == ARROW_END) {
			if (arrowStyle == HOLLOW)
				GfxTools.paintArrow(g, pointStart.repres, pointEnd.repres);
			else
				GfxTools.paintArrowFilled(g, pointStart.repres, pointEnd.repres);				
			
		} else if (arrow == ARROW_MID) {
			// Integer midpoint, passed in place of the end point: (0,0) and (31,10) give (15,5).
			Point mid = new Point((pointStart.repres.x + pointEnd.repres.x) / 2,
								  (pointStart.repres.y + pointEnd.repres.y) / 2);
			if (arrowStyle == HOLLOW)
				GfxTools.paintArrow(g, pointStart.repres, mid);
			else
				GfxTools.paintArrowFilled(g, pointStart.repres, mid);	
							
		} else if (arrow == ARROW_BOTH_ENDS) {	
			if (arrowStyle == HOLLOW) {
				GfxTools.paintArrow(g, pointStart.repres, pointEnd.repres);			
				GfxTools.paintArrow(g, pointEnd.repres, pointStart.repres);			
			
			} else {
				GfxTools.paintArrowFilled(g, pointStart.repres, pointEnd.repres);			
				GfxTools.paintArrowFilled(g, pointEnd.repres, pointStart.repres);			
				
			}
		}
	}
	
	public boolean contains(Point p) {
		return false;
	}
	
	public void translate(double dx, double dy) {
		pointStart = translateIndependent(dx, dy, pointStart);
		pointEnd = translateIndependent(dx, dy, pointEnd);
	}
	
	public Bounds2d getActualBounds () {
		return null;
	}
	
}
