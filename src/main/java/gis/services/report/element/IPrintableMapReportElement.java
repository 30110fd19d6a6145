/*
 * Settings a printable map report element exposes: an observable image resolution, scale bar
 * visibility, map canvas strategy, a fixed print scale and the map's view properties.
 */
package gis.services.report.element;

import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.lib.image.ImageResolution;

import net.gallanix.commons.core.model.ObjectModel;

public interface IPrintableMapReportElement
{

	ObjectModel<ImageResolution> getImageResolutionModel();

	void setScaleVisible(boolean scaleVisible);

	boolean isScaleVisible();

	MapCanvasStrategyType getMapCanvasStrategyType();

	void setMapCanvasStrategyType(MapCanvasStrategyType mapCanvasStrategyType);

	double getFixedPrintScale();

	void setFixedPrintScale(double fixedPrintScale);

	IMapViewProperties getViewProperties();

}
