/*
 * Splits one feature with a drawn shape. The part outside the shape stays in the original feature,
 * and the part inside becomes a new feature. process computes both parts with JTS difference and
 * intersection and refuses the split with a warning when either part is empty. Otherwise it asks
 * for the new feature's attributes and saves both changes through SplitObjectSaveStrategy. It
 * returns true only when the save succeeded, and only then reloads the feature layer.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.gis.gisterm.pro.edit.attributes.FeatureProxyAttributeValueProvider;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.IAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.TransactionFailedException;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.IEditGeometry;

import java.io.IOException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

public class SplitObjectProcessor extends AbstractObjectModificationProcessor {

  private final IFeatureProxy featureProxy;
  private final IAttributeCustomizations customizations;
  private final ICadenzaRepositoryModel cadenzaRepositoryModel;

  public SplitObjectProcessor(
      IFeatureProxy featureProxy,
      IFeatureLayerEditStrategy editStrategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IAttributeCustomizations customizations,
      ICadenzaRepositoryModel cadenzaRepositoryModel) {
    super(featureLayerSelection, editStrategy);
    this.featureProxy = featureProxy;
    this.customizations = customizations;
    this.cadenzaRepositoryModel = cadenzaRepositoryModel;
  }

  /**
   * Example: a 10 by 10 square cut by a shape covering its left half gives a 5 by 10 difference,
   * which stays in the feature, and a 5 by 10 intersection, which becomes the new feature. A shape
   * that misses the square leaves the difference equal to the whole square and fails the second
   * check.
   */
  public boolean process(IMessenger messenger, IEditGeometry editGeometry) {
    try {
      Geometry splitGeometry = editGeometry.getAsGeometry();
      Geometry originalGeometry = featureProxy.getGeometry();
      Geometry differenceGeometry = originalGeometry.difference(splitGeometry);
      // An empty difference means the drawn shape covers the whole feature. The split is
      // refused because the original would be left empty.
      if (differenceGeometry.isEmpty()) {
        String text = EditProMessages.SplitObjectProcessor_RemainingIsEmpty;
        messenger.show(new Message(text, MessageType.WARNING));
        return false;
      }

      Geometry intersectionGeometry = originalGeometry.intersection(splitGeometry);
      // An empty intersection means the drawn shape misses the feature, so the new feature
      // would be empty.
      if (intersectionGeometry.isEmpty()) {
        String text = EditProMessages.SplitObjectProzessor_IntersectionIsEmpty;
        messenger.show(new Message(text, MessageType.WARNING));
        return false;
      }

      // save returns false when the attribute dialog is cancelled. saveWith was never called in
      // that case, so the layer is not reloaded.
      boolean success = save(differenceGeometry, intersectionGeometry);
      if (success) {
        reloadFeatureLayer();
      }
      return success;
    }
    catch (IOException ioException) {
      // I/O and transaction failures show the same split save-error text. Every caught failure
      // falls through to return false, so the lock is kept by the dialog configuration.
      messenger.show(new Message(EditProMessages.SplitObjectProzessor_SaveError, ioException));
    }
    catch (GeometryValidationException exception) {
      messenger.show(new Message(EditProMessages.AbstractObjectModificationProcessor_InvalidGeometrie, exception));
    }
    catch (TransactionFailedException exception) {
      messenger.show(new Message(EditProMessages.SplitObjectProzessor_SaveError, exception));
    }
    return false;
  }

  /**
   * The attribute dialog is seeded from the original feature, so the new part starts with that
   * feature's editable attribute values.
   */
  protected boolean save(Geometry differenceGeometry, Geometry intersectionGeometry)
      throws TransactionFailedException, IOException, GeometryValidationException, IOException {
    IFeatureLayerEditStrategy editStrategy = getEditStrategy();
    IFeatureLayerAndThemeLayerId featureLayerSelection = getFeatureLayerSelection();
    IObjectModificationSaveStrategy saveStrategy = new SplitObjectSaveStrategy(
        featureProxy,
        editStrategy,
        featureLayerSelection,
        differenceGeometry,
        intersectionGeometry);
    // Returns the handler's result: true after a successful saveWith, false when the user
    // cancelled the dialog.
    return new SaveObjectModificationHandler(
        editStrategy,
        featureLayerSelection.getFeatureLayer(),
        new FeatureProxyAttributeValueProvider(featureProxy),
        saveStrategy,
        customizations,
        cadenzaRepositoryModel)
        .saveModifications();
  }
}
