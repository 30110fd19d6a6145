/*
 * Offers a combo box for choosing the primary key among the SDO attributes that currently have a
 * mapping, and reports an error while no key is chosen. Change listeners on the feature type,
 * attribute mapping and include-key-attributes models each rebuild the item list through
 * updateItems. The chosen key lives in the wizard model's primary key model, which the combo panel
 * is bound to and which outside listeners subscribe to through addChangeListener. Layout and focus
 * are passed on to the inner ComboSelectionDialogPanel.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.IImportShapefileToSdoWizardContext;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.ImportShapefileToSdoWizardModel;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import javax.swing.JPanel;

import net.gallanix.commons.core.list.DefaultListModel;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.combo.ComboSelectionDialogPanel;

public class PrimaryKeyChooserPanel extends AbstractSmartDialogPanel {

  private final ImportShapefileToSdoWizardModel wizardModel;
  private final IImportShapefileToSdoWizardContext context;

  /**
   * Items offered in the combo box; updateItems replaces them all at once rather than editing them
   * in place.
   */
  private final DefaultListModel<ISdoAttributeDescription> listAttributeDescriptionModel = new DefaultListModel<ISdoAttributeDescription>();

  private final ComboSelectionDialogPanel<ISdoAttributeDescription> selectionDialogPanel;

  public PrimaryKeyChooserPanel(
      ImportShapefileToSdoWizardModel wizardModel,
      IImportShapefileToSdoWizardContext context) {
    this.wizardModel = wizardModel;
    this.context = context;
    wizardModel.getFeatureTypeModel().addChangeListener(new IChangeListener() {

      @Override
      public void stateChanged() {
        updateItems();
      }
    });
    wizardModel.getAttributeMappingModel().addChangeListener(new IChangeListener() {

      @Override
      public void stateChanged() {
        updateItems();
      }

    });
    wizardModel.getIncludeKeyAttributesInMappingModel().addChangeListener(
        new IChangeListener() {

          @Override
          public void stateChanged() {
            updateItems();
          }
        });
    // The listeners fire only on later changes, so the list is filled once here. updateItems does
    // not touch selectionDialogPanel, so calling it before that field is set is fine.
    updateItems();
    // Always reports no message, so the combo panel adds no message of its own; the missing-key
    // error comes from this panel's createOptionalCurrentMessage.
    IMessageProducingValidator validator = new IMessageProducingValidator() {
      @Override
      public IBasicMessage createOptionalCurrentMessage() {
        return null;
      }
    };
    selectionDialogPanel = new ComboSelectionDialogPanel<ISdoAttributeDescription>(
        GisSdoManagementMessages.PrimaryKeyChooserPanel_Label,
        wizardModel.getPrimaryKeyAttributeDescriptionModel(),
        listAttributeDescriptionModel,
        new SdoAttributeDescriptionObjectUi(),
        validator);
  }

  /**
   * With no feature type, the list is emptied. Otherwise it takes the non-geometry attributes,
   * with or without key attributes as the flag says, and keeps only those that have a mapping. For
   * example, with attributes A, B and C where only A and C are mapped, the list becomes [A, C].
   */
  private void updateItems() {
    if (wizardModel.getFeatureTypeModel().getValue() == null) {
      listAttributeDescriptionModel.clear();
      return;
    }
    ISdoAttributeDescription[] attributeDescriptions = context.getSdoAttributeDescriptionsWithoutGeometryAttributes(
        wizardModel.getFeatureTypeModel().getValue(),
        wizardModel.getIncludeKeyAttributesInMappingModel().getValue());
    ISdoAttributeDescription[] filteredAttributeDescriptions = ArrayUtilities.filter(
        attributeDescriptions,
        new IPredicate<ISdoAttributeDescription>() {
          @Override
          public boolean evaluate(ISdoAttributeDescription value) {
            return wizardModel.getAttributeMappingModel().isMapped(value);
          }
        });
    // This could have overwritten the key attribute with null
    ISdoAttributeDescription keyAttributeDescription = wizardModel.getPrimaryKeyAttributeDescriptionModel().getValue();
    // Replacing the items can reset the primary key model, which is why the key was read on the
    // line before.
    listAttributeDescriptionModel.setItems(filteredAttributeDescriptions);
    // If the earlier key is not in the new list, it is not restored, and the key model keeps
    // whatever setItems left in it.
    if (listAttributeDescriptionModel.getItemList().contains(keyAttributeDescription)) {
      // This will keep the key attribute, as soon as it is available again.
      wizardModel.getPrimaryKeyAttributeDescriptionModel().setValue(
          keyAttributeDescription);
    }
  }

  @Override
  public void fillInto(JPanel panel, int columnCount) {
    selectionDialogPanel.fillInto(panel, columnCount);
  }

  @Override
  public int getColumnCount() {
    return selectionDialogPanel.getColumnCount();
  }

  /**
   * Listeners go on the primary key model, so they fire on every key change, including the restore
   * in updateItems.
   */
  @Override
  public void addChangeListener(IChangeListener listener) {
    wizardModel.getPrimaryKeyAttributeDescriptionModel().addChangeListener(
        listener);
  }

  @Override
  public void requestFocus() {
    selectionDialogPanel.requestFocus();
  }

  /**
   * The only check is that a key is set; a null return means the panel is valid.
   */
  @Override
  public IBasicMessage createOptionalCurrentMessage() {
    ISdoAttributeDescription value = wizardModel.getPrimaryKeyAttributeDescriptionModel().getValue();
    if (value == null) {
      return new BasicMessage(
          GisSdoManagementMessages.PrimaryKeyChooserPanel_No_Key_ErrorMessage,
          MessageType.ERROR);
    }
    return null;
  }
}
