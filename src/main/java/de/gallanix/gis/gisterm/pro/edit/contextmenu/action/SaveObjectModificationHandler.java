/*
 * Collects attribute values for a feature created by a merge or a split and passes them to a save
 * strategy. saveModifications extracts the editable attribute values from the value provider and
 * shows them in an attribute dialog with the configured validators. It then passes the edited
 * values to IObjectModificationSaveStrategy.saveWith. The result is true once a save succeeds and
 * false when the user cancels. Transaction, I/O and geometry validation failures are thrown to the
 * caller.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeValidator;
import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.gis.gisterm.pro.edit.attributes.AttributeListExtractor;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.AttributeEditDialogPage;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.IAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.layer.FeatureSaveException;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.TransactionFailedException;

import java.io.IOException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public final class SaveObjectModificationHandler {

  private final IFeatureLayer featureLayer;
  private final IFeatureLayerEditStrategy editStrategy;
  /**
   * Performs the actual write. The handler only decides when the write happens and which attribute
   * values it receives.
   */
  private final IObjectModificationSaveStrategy saveAttributesStrategy;
  private final IAttributeValueProvider attributeValueProvider;
  private final IAttributeCustomizations customizations;
  private final ICadenzaRepositoryModel cadenzaRepositoryModel;

  public SaveObjectModificationHandler(
      IFeatureLayerEditStrategy editStrategy,
      IFeatureLayer featureLayer,
      IAttributeValueProvider attributeValueProvider,
      IObjectModificationSaveStrategy saveAttributesStrategy,
      IAttributeCustomizations customizations,
      ICadenzaRepositoryModel cadenzaRepositoryModel) {
    this.editStrategy = editStrategy;
    this.featureLayer = featureLayer;
    this.attributeValueProvider = attributeValueProvider;
    this.saveAttributesStrategy = saveAttributesStrategy;
    this.customizations = customizations;
    this.cadenzaRepositoryModel = cadenzaRepositoryModel;
  }

  public boolean saveModifications() throws TransactionFailedException, IOException, IOException, GeometryValidationException {
    // The extractor gets the edit strategy, the layer and the customizations, and returns editable
    // attribute values read from the provider.
    AttributeListExtractor extractor = new AttributeListExtractor(editStrategy, featureLayer, customizations);
    AttributeValuePairList originalAttributes = extractor.getEditableAttributeValues(attributeValueProvider);
    IFeatureAttributeValidator[] validators = customizations.getValidators();
    return modifyAttributes(originalAttributes, validators);
  }

  /**
   * Every round builds a new page and dialog from the given values. Only FeatureSaveException is
   * handled here. Any other failure from saveWith leaves the loop and reaches the caller of
   * saveModifications.
   */
  private boolean modifyAttributes(
      AttributeValuePairList originalAttributes,
      IFeatureAttributeValidator[] validators) throws TransactionFailedException, IOException, GeometryValidationException {
    AttributeEditDialogPage page = new AttributeEditDialogPage(originalAttributes,
        "Bitte überarbeiten Sie die Attribute des neu erzeugten Objekts.", cadenzaRepositoryModel, validators); //$NON-NLS-1$
    // No parent component is passed. isCanceled is read right after show, so the logic relies on
    // show returning only after the dialog has been closed.
    UserDialog dialog = new UserDialog(null, page);
    dialog.show();
    if (dialog.isCanceled()) {
      return false;
    }
    AttributeValuePairList editedAttributeValues = page.getEditedAttributeValues();
    try {
      saveAttributesStrategy.saveWith(editedAttributeValues);
      return true;
    }
    catch (FeatureSaveException exception) {
      // Reopen the dialog with the edited values until saving succeeds or the user cancels
      new DialogMessenger(dialog.getDialog().getContentPane())
          .show(new Message(EditProMessages.SplitObjectProcessor_IllegalDuplicateAttributeSet, MessageType.ERROR));
      // The error is shown on the content pane of the dialog that was just closed. The next round
      // then opens a fresh dialog seeded with editedAttributeValues rather than the original
      // values.
      return modifyAttributes(editedAttributeValues, validators);
    }
  }

}
