/*
 * Axis-aligned rectangle in x and y with an optional z range, used as the bounding box of shapes.
 * A box with NaN in any x or y bound counts as empty, and the first point or box merged in
 * replaces those bounds. The z range starts at positive and negative infinity so any real value
 * replaces it, and zEnabled decides whether intersects and accommodate take z into account.
 */
package gis.shared.shapefile;

import java.io.Serializable;
import java.util.List;

/**
 * Class representing a rectangular box with optional z range.
 * 
 */

public class ArcBox implements Serializable
{
	private static final long serialVersionUID = 1L;
	private double xMin;
	private double yMin;
	private double zMin = Double.POSITIVE_INFINITY;
	private double xMax;
	private double yMax;
	private double zMax = Double.NEGATIVE_INFINITY;
	/**
	 * Set by the six-argument constructor, by setMinZ and setMaxZ, or by merging with a z-enabled
	 * box; no method clears it.
	 */
	private boolean zEnabled;

	public ArcBox(double Xmin, double Ymin, double Xmax, double Ymax)
	{
		super();
		this.xMin = Xmin;
		this.yMin = Ymin;
		this.xMax = Xmax;
		this.yMax = Ymax;
	}

	/**
	 * The z values are copied but zEnabled stays false, so intersects compares only x and y until
	 * a z setter is called.
	 */
	public ArcBox(APoint lowerLeft, APoint upperRight)
	{
		super();
		this.xMin = lowerLeft.x;
		this.yMin = lowerLeft.y;
		this.zMin = lowerLeft.z;
		this.xMax = upperRight.x;
		this.yMax = upperRight.y;
		this.zMax = upperRight.z;
	}

	public ArcBox()
	{
		// NaN marks the box as empty for the accommodate methods.
		this(Double.NaN, Double.NaN, Double.NaN, Double.NaN);
	}

	public ArcBox(double xMin, double yMin, double zMin, double xMax,
			double yMax, double zMax)
	{
		this.xMin = xMin;
		this.yMin = yMin;
		this.zMin = zMin;
		this.xMax = xMax;
		this.yMax = yMax;
		this.zMax = zMax;
		zEnabled = true;
	}

	/**
	 * Checks if two boxes overlap
	 * 
	 * @param box
	 *          Bounding box
	 * @return <code>true</code> if this box overlaps with the Bounding box
	 */
	public boolean intersects(ArcBox box)
	{
		// Bounds are inclusive, so boxes that only touch at an edge count as overlapping; z is
		// compared only when both boxes have it enabled.
		if (zEnabled && box.zEnabled)
		{
			return !(box.xMax < xMin || box.xMin > xMax || box.yMin > yMax
					|| box.yMax < yMin || box.zMin > zMax || box.zMax < zMin);
		}
		return !(box.xMax < xMin || box.xMin > xMax || box.yMin > yMax || box.yMax < yMin);
	}

	/** Extend the box with the given point */
	public void accomodate(APoint point)
	{
		// Only x and y are merged; the point's z is ignored.
		if (Double.isNaN(xMin) || Double.isNaN(xMax) || Double.isNaN(yMin)
				|| Double.isNaN(yMax))
		{
			xMin = point.x;
			xMax = point.x;
			yMin = point.y;
			yMax = point.y;
		}
		else
		{
			if (point.x < xMin)
				xMin = point.x;
			if (point.x > xMax)
				xMax = point.x;
			if (point.y < yMin)
				yMin = point.y;
			if (point.y > yMax)
				yMax = point.y;
		}
	}

	/**
	 * Extend the box with the points in the list
	 */
	public void accomodate(List<APoint> points)
	{
		for (int i = 0; i < points.size(); i++)
		{
			accomodate(points.get(i));
		}
	}

	/** Extend the box with the given box */
	public void accommodate(ArcBox box)
	{
		// An empty box adopts the other box's x and y outright; otherwise the bounds widen, so
		// merging (1,-1)-(3,1) into (0,0)-(2,2) gives (0,-1)-(3,2). Comparisons with NaN are
		// false, so an empty argument leaves a non-empty box unchanged.
		if (Double.isNaN(xMin) || Double.isNaN(yMin) || Double.isNaN(xMax)
				|| Double.isNaN(yMax))
		{
			xMin = box.xMin;
			yMin = box.yMin;
			xMax = box.xMax;
			yMax = box.yMax;
			// Z is merged the same way in both branches once either box has it, and this box stays
			// z-enabled from then on.
			if (zEnabled || box.zEnabled)
			{
				zEnabled = true;
				if (box.zMin < zMin)
				{
					zMin = box.zMin;
				}
				if (box.zMax > zMax)
				{
					zMax = box.zMax;
				}
			}
		}
		else
		{
			if (box.xMin < xMin)
				xMin = box.xMin;
			if (box.yMin < yMin)
				yMin = box.yMin;
			if (box.xMax > xMax)
				xMax = box.xMax;
			if (box.yMax > yMax)
				yMax = box.yMax;
			if (zEnabled || box.zEnabled)
			{
				zEnabled = true;
				if (box.zMin < zMin)
				{
					zMin = box.zMin;
				}
				if (box.zMax > zMax)
				{
					zMax = box.zMax;
				}
			}
		}
	}

	public double getMinX()
	{
		return xMin;
	}

	public void setMinX(double xMin)
	{
		this.xMin = xMin;
	}

	public double getMinY()
	{
		return yMin;
	}

	public void setMinY(double yMin)
	{
		this.yMin = yMin;
	}

	public double getMaxX()
	{
		return xMax;
	}

	public void setMaxX(double xMax)
	{
		this.xMax = xMax;
	}

	public double getMaxY()
	{
		return yMax;
	}

	public void setMaxY(double yMax)
	{
		this.yMax = yMax;
	}

	public double getMinZ()
	{
		return zMin;
	}

	public void setMinZ(double zMin)
	{
		this.zMin = zMin;
		zEnabled = true;
	}

	public double getMaxZ()
	{
		return zMax;
	}

	public void setMaxZ(double zMax)
	{
		this.zMax = zMax;
		zEnabled = true;
	}

	/** Return x,y of the lower left corner */
	public double[] getLowerLeft()
	{
		// A new array on each call, so changing it does not affect the box.
		double[] point = new double[2];
		point[0] = this.xMin;
		point[1] = this.yMin;
		return point;
	}

	/** Return x,y of the upper right corner */
	public double[] getUpperRight()
	{
		double[] point = new double[2];
		point[0] = this.xMax;
		point[1] = this.yMax;
		return point;
	}

	@Override
	public String toString()
	{
		// The z bounds are not included.
		StringBuffer buffer = new StringBuffer("ArcBox[");
		buffer.append("X_min: " + this.xMin + ",");
		buffer.append("Y_min: " + this.yMin + ",");
		buffer.append("X_max: " + this.xMax + ",");
		buffer.append("Y_max: " + this.yMax);
		return buffer.toString();
	}

}
