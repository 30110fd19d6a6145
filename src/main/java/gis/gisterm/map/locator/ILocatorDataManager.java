package gis.gisterm.map.locator;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Allows to manage the data content displayed in the locator map. It separates
 * the access methods to the locator map model from a concrete implementation.
 */
public interface ILocatorDataManager {

  /**
   * Connects an instance of {@link IMapViewProperties} to this manager. As soon
   * as the {@link IMapViewProperties} are changed this manager updates the locator
   * map model. Only one {@link IMapViewProperties} can be connected.<br>
   * <br>
   * Connecting a new instance to a manager where a
   * {@link IMapViewProperties} is already connected will fail.
   * 
   * @param viewProperties
   *          The {@link IMapViewProperties} to connect to.
   */
  void connectToViewProperties(IMapViewProperties viewProperties);

  /**
   * @see #connectToViewProperties(IMapViewProperties)
   */
  IMapViewProperties getConnectedViewProperties();

  /**
   * @return The internal {@link IMapModel}.
   */
  IMapModel getLocatorMapModel();

  /**
   * Sets the area to mark in the locator map. The box is given in referenceSystem and is
   * transformed before it becomes the locator's suggested world box. Throws
   * TransformationFailedException if that transformation fails.
   */
  void setVisibleWorldBox(IWorldBox worldBox, CoordinateReferenceSystem referenceSystem) throws TransformationFailedException;

  /**
   * Same as the CoordinateReferenceSystem variant, with the reference system given as an Srs.
   */
  void setVisibleWorldBox(IWorldBox worldBox, Srs srs) throws TransformationFailedException;

  /**
   * Shows the given layer in the locator map and zooms to its extent.
   * 
   * @param layer
   *          A {@link FeatureLayer} to be shown in the locator map.
   */
  void setLayerAndZoomToExtend(FeatureLayer layer) throws TransformationFailedException, TimeoutException;
}
