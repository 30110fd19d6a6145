/*
 * Builds the map feature layers for spatial content whose geometries live in database geo tables,
 * with one layer for each configured geo table, each joined to the report's table result through
 * the id columns. convert first runs the subclass's adapter check and then hands over to the
 * inherited conversion, which calls createFeatureLayerList. Subclasses supply the adapter check
 * and the factory that reaches a specific spatial backend. The row validator checks the id columns
 * with a not-null value validator.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.content.generic;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.template.util.TableAttributeDescriptionUtilities;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.AbstractSpatialContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.util.FeatureLayerList;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.DbGeoTableConfiguration;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.GenericDbContent;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.gisterm.table.TableModelTabularField;
import de.gallanix.gis.gisterm.table.UnmodifiableDefaultKeyTableModel;
import de.gallanix.lib.tools.valuevalidator.ColumnTableRowValidator;
import de.gallanix.lib.tools.valuevalidator.ITableRowValidator;
import de.gallanix.lib.tools.valuevalidator.IsNotNullValueValidator;

import gis.gisterm.KeyTableModel;
import gis.gisterm.map.FeatureLayer;
import gis.spatialadapter.factory.NewGenericAreaFeatureLayerFactory;
import gis.spatialadapter.factory.SpatialConversionException;

public abstract class GenericDbContentConverter extends AbstractSpatialContentConverter {

  public GenericDbContentConverter(SpatialVisualizationModel model) {
    super(model);
  }

  @Override
  public final FeatureLayerList convert() throws SpatialConversionException {
    ensureAdapterInstalled();

    return super.convert();
  }

  @Override
  protected FeatureLayerList createFeatureLayerList() throws SpatialConversionException {
    // The cast requires the template's spatial content to be a GenericDbContent; any other content
    // type fails here with a ClassCastException.
    GenericDbContent areaContent = (GenericDbContent) getModel().getTemplate().getSpatialContent();

    // One key table model, keyed on the model's id column indices, is built once and shared by
    // every layer created in the loop below.
    KeyTableModel keyTableModel = new UnmodifiableDefaultKeyTableModel(new TableModelTabularField(getTableModel()), getModel()
        .getIdColumnIndices());

    NewGenericAreaFeatureLayerFactory factory = createFeatureLayerFactory();

    // The root result's column attributes go into one attribute list, which is passed unchanged to
    // every layer.
    IColumnAttribute[] attributes = TableAttributeDescriptionUtilities.getTableAttributes(getModel().getTableResultMap()
        .getRootResult());

    ILayerAttributeList attributeList = new LayerAttributeList(attributes);
    FeatureLayerList featureLayers = new FeatureLayerList();

    // An empty configuration list returns an empty FeatureLayerList. Each element gives the geo
    // table name and its join attribute names, while the hide-attributes flag comes from the
    // content and is the same for every layer.
    for (DbGeoTableConfiguration element : areaContent.getDbGeoTableConfigurations()) {
      FeatureLayer layer = factory.createFeatureLayer(keyTableModel, getModel().getIdColumnIndices(), element.getTableName(),
          element.getJoinAttributeNames(), areaContent.isHideAttributesFromGeoThemes(), attributeList);
      featureLayers.add(layer);
    }

    return featureLayers;
  }

  @Override
  protected ITableRowValidator getTableRowValidator() {
    return new ColumnTableRowValidator(getModel().getIdColumnIndices(), new IsNotNullValueValidator());
  }

  /**
   * Each call to createFeatureLayerList asks for one factory, which creates all of that call's
   * layers.
   */
  protected abstract NewGenericAreaFeatureLayerFactory createFeatureLayerFactory();

  /**
   * Must throw SpatialConversionException when the backend adapter is unavailable, because convert
   * relies on it to stop before conversion.
   */
  protected abstract void ensureAdapterInstalled() throws SpatialConversionException;

}
