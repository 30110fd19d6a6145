/*
 * Contract for a bounding box source configured either by a layer id or by four corner
 * coordinates. Its setters return the provider for chaining, and its checks report which form is
 * set.
 */
package gis.services.persistence.layer.xml.load.boundingbox;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

public interface IBoundingBoxProvider {
	
	public IWorldBox getBoundingBox();
	
	public boolean isValidConfiguration();
	
	public IBoundingBoxProvider setLayerId(String layerId);
	
	public IBoundingBoxProvider setUpperLeftX(double upperLeftX);
	
	public IBoundingBoxProvider setUpperLeftY(double upperLeftY);
	
	public IBoundingBoxProvider setLowerRightX(double lowerRightX);
	
	public IBoundingBoxProvider setLowerRightY(double lowerRightY);

	public boolean isLayerReference();
	
	public boolean isXYValues();

}
