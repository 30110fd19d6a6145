package gis.gistermserver.abstraction;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.SimpleGeometryType;
import de.gallanix.gis.core.geometry.basic.PyramidPlane;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Raster-typed geometry meta data with pyramid planes, a colour flag and a DEM source type.
 */
public class RasterAttributeMetaData extends GeometryAttributeMetaData
{
	private static final long serialVersionUID = 1L;

	/** Constant specifying <code>RASTERATTR</code> as the type for a digitial elevation model data raster.
	 */
	public static final byte RASTERGEOMETRY = 101;

	/** Constant defining a raster geometry can be read to a 1m DEM. */
	public static final int DATATYPE_RASTER_DEM_1 = 10;

	/** Constant defining a raster geometry can be read to a 5m DEM. */
	public static final int DATATYPE_RASTER_DEM_5 = 11;

	/** Constant defining a raster geometry can be read to a 30m DEM. */
	public static final int DATATYPE_RASTER_DEM_30 = 12;

	/** Constant defining a raster geometry can be read to a 50m DEM. */
	public static final int DATATYPE_RASTER_DEM_50 = 13;

	/** Flag if raster layer is color or bw */
	private final boolean is_color;

	/** List of pyramid planes for this raster */
	private Vector<PyramidPlane> pyramidPlanes;

	/** id describing the raster source type (e.g. a DEM) */
	private int demType;

	/** Construct a new raster atrribute meta data object.
	 * @param attrID
	 * @param name
	 * @param description
	 * @param unit
	 * @param optional
	 * @param visible
	 * @param baseScale
	 * @param minScale
	 * @param maxScale
	 * @param color
	 * @param pyramidPlanes
	 */
	public RasterAttributeMetaData(final short attrID,
						final String name,
						final String description,
						final String unit,
						final boolean optional,
						final boolean visible,
						final double baseScale,
						final double minScale,
						final double maxScale,
						final boolean color,
						final Vector<PyramidPlane> pyramidPlanes,
						final GeometryIndexElem sourceMetaData)
	{
		// After super, setType replaces the type byte with RASTERGEOMETRY. Both constructors
		// repeat this order.
		super(attrID,
				name,
				description,
				unit,
				optional,
				visible,
				true,
				GeometryType.RASTER,
				SimpleGeometryType.UNKNOWN,
				baseScale,
				minScale,
				maxScale,
				sourceMetaData);

		// raster geometry
		this.setType(RASTERGEOMETRY);

		// This constructor leaves demType at 0, which matches none of the DATATYPE_RASTER_DEM
		// constants.
		this.is_color = color;

		if (pyramidPlanes != null)
		{
			// The caller's vector is stored as is, so addPyramidPlane also grows the caller's
			// vector.
			this.pyramidPlanes = pyramidPlanes;
		}
		else
		{
			// A null list becomes an empty vector, so size and iteration never meet null.
			this.pyramidPlanes = new Vector<PyramidPlane>(2);
		}
	}

	/** Construct a new raster atrribute meta data object without an attribute id.
	 * @param name
	 * @param description
	 * @param unit
	 * @param optional
	 * @param visible
	 * @param baseScale
	 * @param minScale
	 * @param maxScale
	 * @param color
	 * @param pyramidPlanes
	 * @param sourceMetaData
	 */
	public RasterAttributeMetaData(final String name,
						final String description,
						final String unit,
						final boolean optional,
						final boolean visible,
						final double baseScale,
						final double minScale,
						final double maxScale,
						final boolean color,
						final Vector<PyramidPlane> pyramidPlanes,
						final GeometryIndexElem sourceMetaData)
	{
		// Passes Short.MIN_VALUE (-32768) as the attribute id when none is given.
		this((short) -32768, name, description, unit, optional, visible, baseScale, minScale, maxScale, color, pyramidPlanes, sourceMetaData);
	}

	/** Constructs a raster geometry attribute meta data object considering the source
	 * type.
	 * @param attrID
	 * @param name
	 * @param description
	 * @param unit
	 * @param optional
	 * @param visible
	 * @param baseScale
	 * @param minScale
	 * @param maxScale
	 * @param color
	 * @param pyramidPlanes
	 * @param sourceMetaData
	 * @param demType
	 */
	public RasterAttributeMetaData(final short attrID,
						final String name,
						final String description,
						final String unit,
						final boolean optional,
						final boolean visible,
						final double baseScale,
						final double minScale,
						final double maxScale,
						final boolean color,
						final Vector<PyramidPlane> pyramidPlanes,
						final GeometryIndexElem sourceMetaData,
						final int demType)
	{
		super(attrID,
				name,
				description,
				unit,
				optional,
				visible,
				true,
				GeometryType.RASTER,
				SimpleGeometryType.UNKNOWN,
				baseScale,
				minScale,
				maxScale,
				sourceMetaData);

		// raster geometry
		this.setType(RASTERGEOMETRY);

		this.demType = demType;
		this.is_color = color;

		if (pyramidPlanes != null)
		{
			this.pyramidPlanes = pyramidPlanes;
		}
		else
		{
			this.pyramidPlanes = new Vector<PyramidPlane>(2);
		}
	}

	@Override
	public String getTypeName()
	{
		return new String("Raster geometry");
	}

	/**
	   * Returns true if raster is color cube
	   * @return True if color raster.
	   */
	public boolean isColor()
	{
		return this.is_color;
	}

	public int getNumberOfPyramidPlanes()
	{
		return pyramidPlanes.size();
	}

	/**
	 * Returns the first plane, in list order, that reports itself visible, so with overlapping
	 * planes the earliest added wins. Returns null when none matches or the list is empty.
	 */
	public PyramidPlane getVisiblePyramidPlane(double scale)
	{
		for (PyramidPlane pl : pyramidPlanes)
		{
			if (pl.isVisibleAtScale(scale))
			{
				return pl;
			}
		}

		return null;
	}

	/**
	 * Falls back to the plane with a min or max scale nearest to the requested one. Example:
	 * planes [1000,5000] and [10000,50000] at scale 7000 give distances 6000, 2000, 3000 and
	 * 43000, so the first plane wins. Strict < keeps the earlier plane on ties. Returns null only
	 * for an empty list.
	 */
	public PyramidPlane getNearestPyramidPlane(double scale)
	{
		PyramidPlane pl = getVisiblePyramidPlane(scale);
		if (pl != null)
		{
			return pl;
		}

		double minDist = Double.MAX_VALUE;
		PyramidPlane minDistPlane = null;

		for (PyramidPlane pyramidPlane : pyramidPlanes)
		{
			if (Math.abs(pyramidPlane.getMinScale() - scale) < minDist)
			{
				minDist = Math.abs(pyramidPlane.getMinScale() - scale);
				minDistPlane = pyramidPlane;
			}
			if (Math.abs(pyramidPlane.getMaxScale() - scale) < minDist)
			{
				minDist = Math.abs(pyramidPlane.getMaxScale() - scale);
				minDistPlane = pyramidPlane;
			}
		}

		return minDistPlane;
	}

	/**
	 * Linear search returning the first plane with this id, or null.
	 */
	public PyramidPlane getPyramidPlane(int planeID)
	{
		for (PyramidPlane pl : pyramidPlanes)
		{
			if (pl.getPlaneID() == planeID)
			{
				return pl;
			}
		}

		return null;
	}

	/**
	 * The enumeration runs over the live vector.
	 */
	public Enumeration<PyramidPlane> getAllPyramidPlanes()
	{
		return this.pyramidPlanes.elements();
	}

	/**
	 * Appends without any duplicate check. It is final, so subclasses cannot intercept it.
	 */
	public final void addPyramidPlane(PyramidPlane plane)
	{
		pyramidPlanes.add(plane);
	}

	public void setDEMType(int type)
	{
		this.demType = type;
	}

	public int getDEMType()
	{
		return demType;
	}
}
