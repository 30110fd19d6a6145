/*
 * Writes a split as one edit transaction. The original feature receives the difference geometry
 * through applyGeometryChanges, and a new feature is inserted with the intersection geometry and
 * the attributes from the dialog.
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

public class SplitObjectSaveStrategy extends AbstractObjectModificationSaveStrategy {

  private final IFeatureProxy featureProxy;
  /**
   * When built by SplitObjectProcessor, both geometries are non-empty, because the processor
   * refuses the split otherwise.
   */
  private final Geometry differenceGeometry;
  private final Geometry intersectionGeometry;

  public SplitObjectSaveStrategy(
      IFeatureProxy featureProxy,
      IFeatureLayerEditStrategy editStrategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      Geometry differenceGeometry,
      Geometry intersectionGeometry) {
    super(editStrategy, featureLayerSelection);
    this.featureProxy = featureProxy;
    this.differenceGeometry = differenceGeometry;
    this.intersectionGeometry = intersectionGeometry;
  }

  /**
   * The geometry update is issued before the insert, and commitOrRollback finishes both in the
   * same transaction. A FeatureSaveException makes SaveObjectModificationHandler reopen the
   * attribute dialog with the user's values. This method can therefore run several times for one
   * split, and each run creates a fresh transaction.
   */
  @Override
  public void saveWith(IAttributeValuePairList attributes)
      throws TransactionFailedException, IOException, GeometryValidationException, FeatureSaveException {
    IFeatureLayerEditTransaction transaction = createTransaction();
    transaction.applyGeometryChanges(
        getFeatureLayerSelection(),
        featureProxy,
        differenceGeometry);
    transaction.insertNew(
        getFeatureLayerSelection(),
        intersectionGeometry,
        attributes);
    transaction.commitOrRollback();
  }

}
