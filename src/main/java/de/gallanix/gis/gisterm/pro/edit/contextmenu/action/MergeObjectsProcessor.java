/*
 * Merges several features into one. Their geometries are combined by repeated union, and one
 * transaction then removes the originals and inserts a single new feature whose attributes the
 * user edits in a dialog first. process drives the flow, calculateUnion builds the geometry, and
 * save hands a MergeObjectsSaveStrategy to a SaveObjectModificationHandler, which asks for the
 * attributes and then runs the strategy. Save and geometry failures are caught in process and
 * shown through the messenger instead of being thrown.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.gis.gisterm.pro.edit.attributes.FeatureProxiesCommonAttributeValueProvider;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.IAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.TransactionFailedException;

import java.io.IOException;

import net.gallanix.commons.core.message.Message;

public class MergeObjectsProcessor extends AbstractObjectModificationProcessor {

  /**
   * The same array feeds three steps: the union, the removal inside the save strategy, and the
   * common attribute values offered in the dialog.
   */
  private final IFeatureProxy[] featureProxies;
  private final IAttributeCustomizations customizations;
  private final ICadenzaRepositoryModel cadenzaRepositoryModel;

  public MergeObjectsProcessor(
      IFeatureProxy[] featureProxies,
      IFeatureLayerEditStrategy editStrategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IAttributeCustomizations customizations,
      ICadenzaRepositoryModel cadenzaRepositoryModel) {
    super(featureLayerSelection, editStrategy);
    this.featureProxies = featureProxies;
    this.customizations = customizations;
    this.cadenzaRepositoryModel = cadenzaRepositoryModel;
  }

  /**
   * A null union ends the call with no message and no save. Once save returns without throwing,
   * the layer is reloaded.
   */
  public void process(IMessenger messenger) {
    try {
      Geometry unionGeometry = calculateUnion();
      if (unionGeometry == null) {
        return;
      }
      save(unionGeometry);

      reloadFeatureLayer();
    }
    catch (IOException ioException) {
      // I/O and transaction failures show the same merge save-error text. An invalid geometry gets
      // the invalid-geometry text shared with other modification processors.
      messenger.show(new Message(EditProMessages.MergeObjectsProcessor_SaveError, ioException));
    }
    catch (GeometryValidationException exception) {
      messenger.show(new Message(EditProMessages.AbstractObjectModificationProcessor_InvalidGeometrie, exception));
    }
    catch (TransactionFailedException exception) {
      messenger.show(new Message(EditProMessages.MergeObjectsProcessor_SaveError, exception));
    }
  }

  protected void save(Geometry unionGeometry) throws TransactionFailedException, IOException, GeometryValidationException, IOException {
    IFeatureLayerEditStrategy editStrategy = getEditStrategy();
    IFeatureLayerAndThemeLayerId featureLayerSelection = getFeatureLayerSelection();
    IObjectModificationSaveStrategy saveStrategy = new MergeObjectsSaveStrategy(
        featureProxies,
        editStrategy,
        featureLayerSelection,
        unionGeometry);
    // The dialog starts from the values the merged features have in common. The strategy runs only
    // after the user confirms the dialog.
    new SaveObjectModificationHandler(
        editStrategy,
        featureLayerSelection.getFeatureLayer(),
        new FeatureProxiesCommonAttributeValueProvider(featureProxies),
        saveStrategy,
        customizations,
        cadenzaRepositoryModel)
        .saveModifications();
  }

  /**
   * Folds the geometries left to right: for A, B and C the result is A.union(B).union(C). With one
   * feature, its geometry is returned unchanged. With an empty array the loop never runs and null
   * is returned.
   */
  protected Geometry calculateUnion() {
    Geometry unionGeometry = null;
    for (IFeatureProxy featureProxie : featureProxies) {
      Geometry geometry = featureProxie.getGeometry();
      unionGeometry = unionGeometry == null ? geometry : unionGeometry.union(geometry);
    }
    return unionGeometry;
  }
}
