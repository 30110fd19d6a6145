package gis.gistermserver.management;

import java.io.Serializable;

/**
 * Pairs a geometry attribute ID with an optional raster constraint.
 */
public class GeometryConstraintElem implements Serializable {
    
	private final int geomID;
	private final RasterConstraint rasterConstr;

	/**
	 * Constructs a new <code>GeometryConstraintElem</code> instance.
	 *
	 * @param geometryID an <code>int</code> value
	 * @param rasterConstraint a <code>RasterConstraint</code> value
	 */
	public GeometryConstraintElem(int geometryID, RasterConstraint rasterConstraint) {
		this.geomID = geometryID;
		this.rasterConstr = rasterConstraint;
	}
	
	/**
	 * Without a raster constraint, getRasterConstraint returns null.
	 */
	public GeometryConstraintElem(int geometryID) {
		this.geomID = geometryID;
		rasterConstr = null;
	}

	
	/**
	 * The ID of the constrained geometry.
	 *
	 * @return an <code>int</code> value
	 */
	public int getGeometryID() {
		return geomID;
	}
	
	
	/**
	 * The raster constraint, may be <code>null</code>.
	 *
	 * @return a <code>RasterConstraint</code> value
	 */
	public RasterConstraint getRasterConstraint() {
		return rasterConstr;
	}
	
		
} // GeometryConstraintElem
