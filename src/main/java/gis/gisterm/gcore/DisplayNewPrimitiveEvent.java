/*
 * AWT event announcing a new display primitive, tagged with one of the NEW_* kind codes and
 * carrying either a coordinate pair or an arbitrary geometry object, depending on the constructor.
 * The coordinate constructor replaces the default point. The geometry constructor leaves the point
 * at the origin and stores the object as given.
 */
package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicPoint;

import java.awt.AWTEvent;
import java.awt.Component;

import net.gallanix.commons.swing.util.GuiUtilities;

public class DisplayNewPrimitiveEvent extends AWTEvent
{
	/**
	 * Custom event id, above AWTEvent.RESERVED_ID_MAX, like the scale event's 2004.
	 */
	public static final int DISPLAY_NEWPRIMITIVE_EVENT = 2005;
	public static final int NEW_POINT = 11;
	public static final int NEW_LINE = 12;
	public static final int NEW_POLY = 13;
	public static final int NEW_RECT = 14;
	public static final int NEW_CIRCLE = 15;
	public static final int NEW_SURFACE = 16;
	public static final int NEW_LABEL = 17;
	public static final int NEW_PIC = 20;

	private final int primitiveType;
	/**
	 * Null for events built from coordinates.
	 */
	private Object geometry;
	/**
	 * This default stays in place for events built from a geometry object, so getX, getY and
	 * getPoint then report 0, 0.
	 */
	private Point point = new BasicPoint(0d, 0d);

	public DisplayNewPrimitiveEvent(
	Object source,
	int type,
	double x,
	double y)
	{
		super(source, DISPLAY_NEWPRIMITIVE_EVENT);

		primitiveType = type;
		point = new BasicPoint(x, y);
	}

	public DisplayNewPrimitiveEvent(
	Object source,
	int type,
	Object geom)
	{
		super(source, DISPLAY_NEWPRIMITIVE_EVENT);

		primitiveType = type;
		geometry = geom;
	}

	public int getPrimitiveType()
	{
		return primitiveType;
	}

	public double getX()
	{
		return point.getX();
	}

	public double getY()
	{
		return point.getY();
	}

	public Object getGeom()
	{
		return geometry;
	}

	public Point getPoint()
	{
		return point;
	}

	public Component getParentComponent()
	{
		return GuiUtilities.getWindowForComponent(this);
	}
}
