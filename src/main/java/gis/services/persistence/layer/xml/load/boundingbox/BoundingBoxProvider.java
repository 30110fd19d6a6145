/*
 * Builds a bounding box from one of two exclusive configurations, set through chained setters: a
 * layer id alone, or all four corner coordinates without a layer id. A coordinate that was never
 * set stays NaN, and the checks use that to tell the two forms apart. For a layer reference, the
 * box is the referenced layer's extent enlarged by zoomUp. The layer is looked up first in the
 * map's theme model and then in the locator map's theme model.
 */
package gis.services.persistence.layer.xml.load.boundingbox;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.model.MapModelUtilities;

import net.gallanix.commons.core.exception.ConfigurationException;

public class BoundingBoxProvider implements IBoundingBoxProvider {

	private final IMapModel mapModel;
	/**
	 * NaN means "not set"; isDefined tests only for NaN, so any real number, zero included, counts
	 * as set.
	 */
	private double upperLeftX = Double.NaN;
	private double upperLeftY = Double.NaN;
	private double lowerRightX = Double.NaN;
	private double lowerRightY = Double.NaN;
	private String layerId;

	public BoundingBoxProvider(IMapModel mapModel) {
		this.mapModel = mapModel;
	}

	@Override
	public IWorldBox getBoundingBox() {
		// Anything that is not a pure layer reference, including an incomplete configuration,
		// builds a box from the four fields as they stand, NaN included.
		if (isLayerReference()) {
			return getBoundingBoxOfLayer();
		} else {
			return new WorldBox(upperLeftX, upperLeftY, lowerRightX, lowerRightY);
		}
	}

	private IWorldBox getBoundingBoxOfLayer() {
		GenericLayer layer = getLayerFrom(mapModel.getThemeModel());
		// A layer missing from the main theme model is next looked for in the locator map's
		// content.
		if (layer == null) {
			IMapModel locatorMapModel = mapModel.getViewProperties()
					.getLocatorContent().getMapModel();
			layer = getLayerFrom(locatorMapModel.getThemeModel());
		}
		if (layer == null) {
			// A layer found in neither model is a configuration error, not an empty box.
			throw new ConfigurationException(
					"Layer referenced in bounding box tag not found. Given layer id '"
							+ layerId + "'.");
		}
		return zoomUp(layer.getExtent());
	}

	/**
	 * Protected, so a subclass can change how much the layer extent is enlarged.
	 */
	protected IWorldBox zoomUp(IWorldBox worldBox) {
		return WorldBoxUtilities.createDefaultZoomedUp(worldBox);
	}

	private GenericLayer getLayerFrom(IThemeModel themeModel) {
		GenericLayer[] layers = MapModelUtilities.getLayersById(themeModel,
				layerId);
		// If several layers share the id, the first one returned is used.
		if (layers == null || layers.length < 1) {
			return null;
		} else {
			return layers[0];
		}
	}

	@Override
	public boolean isValidConfiguration() {
		// Example: layer id "roads" with all four coordinates NaN is a layer reference, so the
		// configuration is valid. No layer id and only three coordinates set matches neither form,
		// so it is invalid.
		if (!isLayerReference() && !isXYValues()) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean isLayerReference() {
		if (layerId != null && !isDefined(upperLeftX) && !isDefined(upperLeftY)
				&& !isDefined(lowerRightX) && !isDefined(lowerRightY)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isXYValues() {
		if (layerId == null && isDefined(upperLeftX) && isDefined(upperLeftY)
				&& isDefined(lowerRightX) && isDefined(lowerRightY)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isDefined(double value) {
		return !Double.isNaN(value);
	}

	@Override
	public BoundingBoxProvider setLayerId(String layerId) {
		this.layerId = layerId;
		return this;
	}

	@Override
	public IBoundingBoxProvider setUpperLeftX(double upperLeftX) {
		this.upperLeftX = upperLeftX;
		return this;
	}

	@Override
	public IBoundingBoxProvider setUpperLeftY(double upperLeftY) {
		this.upperLeftY = upperLeftY;
		return this;
	}

	@Override
	public BoundingBoxProvider setLowerRightX(double lowerRightX) {
		this.lowerRightX = lowerRightX;
		return this;
	}

	@Override
	public BoundingBoxProvider setLowerRightY(double lowerRightY) {
		this.lowerRightY = lowerRightY;
		return this;
	}

}
