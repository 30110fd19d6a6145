package gis.gisterm.map;

import de.gallanix.gis.gisterm.shapefile.ShapeType;

import gis.shared.shapefile.DBEntity;
import gis.shared.shapefile.IArcEntity;

import java.io.Serializable;

/**
 * A ShapeFeatureFactory knows how to create a ShapeFeatureProxy.
 */
public interface ShapeFeatureFactory extends Serializable {

	/**
	 * Called once per shape record. Factories are Serializable, so implementations should hold
	 * only serializable state.
	 */
	ShapeFeatureProxy newShapeFeatureProxy(ShapeType shapeType, int numParts,
      IArcEntity shape, DBEntity att);


}
