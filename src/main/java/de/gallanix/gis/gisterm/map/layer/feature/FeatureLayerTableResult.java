/*
 * Wraps the Swing table built by FeatureLayerResultFactory as a table result bound to its feature
 * layer. It adds layer-specific metadata, an object type, and the layer's data provider as name
 * categorizer.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.businessobject.IGenericCadenzaObjectType;
import de.gallanix.cadenza.core.businessobject.UndefinedCadenzaObjectType;
import de.gallanix.cadenza.core.data.table.AbstractTableModelTableResult;
import de.gallanix.cadenza.core.result.ITableMetaData;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.category.INameCategorizer;

import javax.swing.table.DefaultTableModel;

public class FeatureLayerTableResult extends AbstractTableModelTableResult {

  private final ITableMetaData metaData;
  private final IFeatureLayer featureLayer;
  private final ICadenzaObjectType objectType;

  /**
   * Takes the first of the layer's transformation object types, or an UndefinedCadenzaObjectType
   * when there are none. The visible, print name and type arrays must describe the same columns as
   * the table.
   */
  public FeatureLayerTableResult(IFeatureLayer featureLayer, DefaultTableModel table,
      boolean[] visible, String[] printableHeaderColumns, AttributeType[] attributeTypes) {
    super(table, visible, printableHeaderColumns, attributeTypes);
    this.featureLayer = featureLayer;
    metaData = new FeatureLayerTableMetaData(featureLayer);
    final IGenericCadenzaObjectType[] cadenzaObjectTypes =
        featureLayer.getCadenzaObjectTypesForTransformation();
    if (cadenzaObjectTypes.length > 0) {
      this.objectType = cadenzaObjectTypes[0];
    }else {
      this.objectType = new UndefinedCadenzaObjectType();
    }
  }
  
  @Override
  public ITableMetaData getMetaData() {
    return metaData;
  }

  @Override
  public ICadenzaObjectType getCadenzaObjectType() {
    return objectType;
  }

  /**
   * Hands out the layer's data provider itself, so categorization follows whatever that provider
   * does.
   */
  public INameCategorizer getNameCategorizer() {
    return featureLayer.getFeatureLayerDataProvider();
  }

}
