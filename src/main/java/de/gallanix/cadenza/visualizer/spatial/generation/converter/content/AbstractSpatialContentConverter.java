/*
 * Base for converters that turn a model's spatial content into feature layers. Subclasses build
 * the layers and supply a row validator. convert post-processes the layers, and getTableModel
 * filters the root table with that validator. When the root result's object type is generic,
 * convert sets that type's generic name on each layer.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.content;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.template.TableResultMap;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.util.FeatureLayerList;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.lib.tools.valuevalidator.ITableRowValidator;

import gis.gisterm.map.FeatureLayer;
import gis.spatialadapter.factory.SpatialConversionException;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractSpatialContentConverter {

  private final SpatialVisualizationModel model;

  protected AbstractSpatialContentConverter(SpatialVisualizationModel model) {
    Ensure.ensureNotNull(model);
    this.model = model;
  }

  protected SpatialVisualizationModel getModel() {
    return model;
  }

  /**
   * Layers of a non-generic object type keep whatever object type names createFeatureLayerList
   * gave them.
   */
  public FeatureLayerList convert() throws SpatialConversionException {
    final FeatureLayerList featureLayerList = createFeatureLayerList();
    final ICadenzaObjectType cadenzaObjectType = getModel().getTableResultMap().getRootResult().getCadenzaObjectType();

    // Every layer gets the same object type name.
    for (FeatureLayer featureLayer : featureLayerList)  {
      // The test depends only on the object type and not on the layer, so either every layer is
      // tagged or none is.
      if (cadenzaObjectType.isGeneric()) {
        featureLayer.setCadenzaObjectTypeNames(new String[] { cadenzaObjectType.getGenericName() });
      }  
    }
    return featureLayerList;
  }

  protected abstract FeatureLayerList createFeatureLayerList() throws SpatialConversionException;

  /**
   * Gets TableModel without invalid values.
   */
  public final TableModel getTableModel() {
    // The root table is filtered with the validator of the concrete subclass. The caller pairs
    // this table with the layers from convert.
    return getModel().getTableModelWithoutInvalidValues(TableResultMap.ROOT_KEY, getTableRowValidator());
  }

  /**
   * Decides which root table rows count as valid. Rows it rejects are left out of getTableModel.
   */
  protected abstract ITableRowValidator getTableRowValidator();

}
