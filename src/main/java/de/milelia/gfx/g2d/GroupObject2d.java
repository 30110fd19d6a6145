/*
 * Composite that forwards color, background, selection, scene, point-pool membership and
 * translation to each child it holds. It draws nothing and never reports a hit itself. getAll
 * flattens its children into the caller's vector instead of adding the group, so the vector holds
 * the leaf objects.
 */
package de.milelia.gfx.g2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

/** Fasst mehrere Object2d zusammen, damit sie gemeinsam als ein Objekt
    behandelt werden können.
*/
public class GroupObject2d extends Object2d {
	
	private final Vector<Object2d> children = new Vector<Object2d>();
	
	public void add(Object2d child) {
		children.addElement(child);
	}
	
	public void setColor(Color c) {
		super.setColor(c);
		for(int i = 0; i < children.size(); ++i)
			children.elementAt(i).setColor(c);
	}

	
	public void setBackground(Color c) {
		super.setBackground(c);
		for(int i = 0; i < children.size(); ++i)
			children.elementAt(i).setBackground(c);
	}

	
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		for(int i = 0; i < children.size(); ++i)
			children.elementAt(i).setSelected(selected);
	}
	
	/**
	 * Children receive the scene before the group's own field is set.
	 */
	void setScene(Scene2d scene) {	
		for(int i = 0; i < children.size(); ++i)
			children.elementAt(i).setScene(scene);
		this.scene = scene;
	}

	public void addInto(AllPoints2d targetPoints) {
		for(int i = 0; i < children.size(); ++i)
			children.elementAt(i).addInto(targetPoints);
	}
	
	public void removeFrom(AllPoints2d removedPoints) {
		for (int i = 0; i < children.size(); ++i)
			children.elementAt(i).removeFrom(removedPoints);
	}
	
	public void paint(Graphics g) {
		// No childs as one Object!!
	}
	
	/**
	 * Recurses, so nested groups contribute their leaves, never themselves.
	 */
	public void getAll(Vector<Object2d> v) {
		for(int i = 0; i < children.size(); ++i)
			children.elementAt(i).getAll(v);
	}
	
	public boolean contains(Point p) {
		return false;
	}

	public void translate(double dx, double dy) {
		for (int i = 0; i < children.size(); ++i)
			children.elementAt(i).translate(dx, dy);
	} 
	
	public Bounds2d getActualBounds () {
		// Starts as null, takes the first non-null child bounds, and merges each later one into
		// it.
		Bounds2d bounds = null, currentBounds;
		for (int i = 0; i < children.size(); ++i) {
			currentBounds = children.elementAt(i).getActualBounds();
			if (currentBounds != null) {
				if (bounds == null) bounds = currentBounds;
				else bounds.merge(currentBounds);
			}
		}
		// Null when the group is empty or every child reports null, as circles, lines and wrapped
		// components do.
		return bounds;
	}
	
	
	
}
