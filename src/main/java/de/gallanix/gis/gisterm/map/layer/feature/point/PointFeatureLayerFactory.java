/*
 * Builds point feature layers from a KeyTableModel whose x and y columns give each feature's
 * position. The shorter createPointFeatureLayer overloads fill in a DefaultTableFeatureFactory, -1
 * for both label offset column indexes and an EmptyLayerAttributeList. All of them then reach the
 * last overload. That overload creates the layer with the stored configuration, marks it as a
 * point layer and hands the table to it. It wraps the layer and the returned error model in a
 * result.
 */
package de.gallanix.gis.gisterm.map.layer.feature.point;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.EmptyLayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;

import gis.gisterm.GIStermModule;
import gis.gisterm.KeyTableModel;
import gis.gisterm.map.DefaultTableFeatureFactory;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.TableFeatureFactory;
import gis.gisterm.map.featurelayer.configuration.IFeatureLayerConfiguration;
import gis.gisterm.map.featurelayer.configuration.PropertyFeatureLayerConfiguration;

import net.gallanix.commons.core.util.Ensure;

public class PointFeatureLayerFactory {

  /**
   * Passed to each FeatureLayer this factory creates; never null.
   */
  private final IFeatureLayerConfiguration configuration;

  /**
   * @deprecated Use {@link #PointFeatureLayerFactory(IFeatureLayerConfiguration)}.
   */
  @Deprecated
  public PointFeatureLayerFactory() {
    // Reads the configuration from the global GIStermModule properties rather than taking one from
    // the caller.
    this(new PropertyFeatureLayerConfiguration(GIStermModule.getInstance().getProperties()));
  }

  public PointFeatureLayerFactory(IFeatureLayerConfiguration configuration) {
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;
  }

  public PointFeatureLayerCreateResult createPointFeatureLayer(KeyTableModel model, int xIndex, int yIndex, int labelIndex, int labelEastOffsetColumnIndex, int labelNorthOffsetColumnIndex) {
    // Keeps the given label offset columns but supplies the default feature factory.
    return createPointFeatureLayer(model, xIndex, yIndex, labelIndex, new DefaultTableFeatureFactory(), labelEastOffsetColumnIndex, labelNorthOffsetColumnIndex);
  }

  public PointFeatureLayerCreateResult createPointFeatureLayer(KeyTableModel model, int xIndex, int yIndex, int labelIndex) {
    return createPointFeatureLayer(model, xIndex, yIndex, labelIndex, new DefaultTableFeatureFactory(), -1, -1);
  }

  public PointFeatureLayerCreateResult createPointFeatureLayer(KeyTableModel model, int xIndex, int yIndex, int labelIndex, TableFeatureFactory factory) {
    return createPointFeatureLayer(model, xIndex, yIndex, labelIndex, factory, -1, -1);
  }
  
  public PointFeatureLayerCreateResult createPointFeatureLayer(KeyTableModel keyTableModel, int xIndex, int yIndex, int labelIndex, TableFeatureFactory tableFeatureFactory, int labelEastOffsetColumnIndex, int labelNorthOffsetColumnIndex){
    // Uses an EmptyLayerAttributeList when the caller gives none.
    return createPointFeatureLayer(new EmptyLayerAttributeList(),keyTableModel, xIndex, yIndex, labelIndex, tableFeatureFactory, labelEastOffsetColumnIndex, labelNorthOffsetColumnIndex);
  }
  
  public PointFeatureLayerCreateResult createPointFeatureLayer(ILayerAttributeList layerAttributeList, KeyTableModel keyTableModel, int xIndex, int yIndex, int labelIndex, TableFeatureFactory tableFeatureFactory, int labelEastOffsetColumnIndex, int labelNorthOffsetColumnIndex){
    FeatureLayer result = new FeatureLayer(configuration,layerAttributeList);
    result.setGeometryType(GeometryType.POINT);
    // The model that setPointTableModel returns is passed through unchanged as the result's error
    // model.
    KeyTableModel errorKeyTableModel = result.setPointTableModel(keyTableModel, xIndex, yIndex, labelIndex, tableFeatureFactory, labelEastOffsetColumnIndex, labelNorthOffsetColumnIndex);
    return new PointFeatureLayerCreateResult(result, errorKeyTableModel);
  }
}
