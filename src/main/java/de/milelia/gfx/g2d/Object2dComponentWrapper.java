/*
 * Adapts an AWT component to the scene. Its center point joins the point pool and moves with
 * translation. Painting draws nothing; it repositions the component so it is centered on that
 * point's screen position. Hit tests use the component's current bounds.
 */
package de.milelia.gfx.g2d;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/** Wrapper, der eine AWT-Komponente als Object2d behandelt.
 * */

public class Object2dComponentWrapper extends Object2d {
	
	protected Component component;
		
	/** Transformationspunkt der Komponente: ihr Mittelpunkt, an dem sie beim
	  * Zeichnen ausgerichtet wird.
	  */
	protected Point2d point;
	
	public Object2dComponentWrapper(Component component) {
		this.component = component;
		Rectangle r = component.getBounds();
		// Example: bounds at (10,20) with size 40x30 give center (30,35).
		point = new Point2d(r.x + r.width / 2, r.y + r.height / 2);
		System.err.println(point);
	}
	
	public Component getComponent() {
		return component;
	}
	
	public void getAll(Vector v) {
		v.addElement(this);
	}
	
	public void addInto(AllPoints2d allPoints) {
		point = allPoints.add(point);		
	}
	
	public void removeFrom(AllPoints2d allPoints) {
		allPoints.remove(point);		
	}		
	
	public void paint(Graphics g) {
		Point p = point.repres;
		Dimension d = component.getSize();
		// Centers using the current size before resizing to the preferred size, so a changed
		// preferred size affects the location only at the next paint.
		component.setLocation(p.x - d.width / 2, p.y - d.height / 2);
		component.setSize(component.getPreferredSize());
		System.err.println("paint... " + component + " " + component.getBounds());
	}
	
	public boolean contains(Point p) {
		return component.getBounds().contains(p);
	}
	public void translate(double dx, double dy) {
		point = translateIndependent(dx, dy, point);
	}
	public Bounds2d getActualBounds () {
		return null;
	}	
	

}
