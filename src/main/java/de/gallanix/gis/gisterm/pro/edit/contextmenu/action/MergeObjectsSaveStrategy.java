/*
 * Writes a merge as one edit transaction. Every source feature is deleted, and one new feature is
 * inserted with the merged geometry and the attributes chosen in the dialog.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IAttributeValuePairList;
import de.gallanix.gis.gisterm.pro.edit.layer.FeatureSaveException;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditTransaction;
import de.gallanix.gis.gisterm.pro.edit.layer.TransactionFailedException;

import java.io.IOException;

public class MergeObjectsSaveStrategy extends AbstractObjectModificationSaveStrategy {

  private final Geometry unionGeometry;
  private final IFeatureProxy[] featureProxies;

  public MergeObjectsSaveStrategy(
      IFeatureProxy[] featureProxies,
      IFeatureLayerEditStrategy editStrategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      Geometry unionGeometry) {
    super(editStrategy, featureLayerSelection);
    this.featureProxies = featureProxies;
    this.unionGeometry = unionGeometry;
  }

  /**
   * Removal is issued before insertion, and commitOrRollback finishes both in the same
   * transaction. A FeatureSaveException makes SaveObjectModificationHandler reopen the attribute
   * dialog. This method can therefore run several times for one merge, and each run creates a
   * fresh transaction.
   */
  @Override
  public void saveWith(IAttributeValuePairList attributes) throws TransactionFailedException, IOException, GeometryValidationException,
      FeatureSaveException {
    IFeatureLayerEditTransaction transaction = createTransaction();
    transaction.remove(getFeatureLayerSelection(), featureProxies);
    transaction.insertNew(
        getFeatureLayerSelection(),
        unionGeometry,
        attributes);
    transaction.commitOrRollback();
  }
}
