/*
 * Combo panel that offers the feature types of the currently selected Oracle Spatial feature
 * schema and stores the choice in the wizard model's feature type model. A listener on the schema
 * model refills the list whenever the schema changes, and the list is emptied when no schema is
 * set. The combo's own validator never reports anything. Instead, this panel's
 * createOptionalCurrentMessage reports an error while no feature type is chosen. Change listeners
 * go to the shapefile description and feature type models, so a change to either reaches the page.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.sourcetarget;

import de.gallanix.gis.sdo.management.layer.interchange.wizard.ImportShapefileToSdoWizardModel;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import gis.gistermserver.abstraction.FeatureType;

import javax.swing.JPanel;

import net.gallanix.commons.core.list.DefaultListModel;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.EnumerationUtilities;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.combo.ComboSelectionDialogPanel;

public class OraSpatialFeatureTypeSelectionPanel extends AbstractSmartDialogPanel {

  private final DefaultListModel<FeatureType> listFeatureTypeModel = new DefaultListModel<FeatureType>();
  private final ComboSelectionDialogPanel<FeatureType> selectionDialogPanel;
  private final ImportShapefileToSdoWizardModel wizardModel;

  public OraSpatialFeatureTypeSelectionPanel(ImportShapefileToSdoWizardModel wizardModel) {
    this.wizardModel = wizardModel;
    // Registered before selectionDialogPanel is assigned. This works because updateItems touches
    // only the list model and wizardModel.
    wizardModel.getFeatureSchemaModel().addChangeListener(new IChangeListener() {

      @Override
      public void stateChanged() {
        updateItems();
      }
    });
    // Initial fill, so a schema already chosen before the page is built shows its types at once.
    updateItems();
    IMessageProducingValidator validator = new IMessageProducingValidator() {

      @Override
      public IBasicMessage createOptionalCurrentMessage() {
        return null;
      }
    };
    selectionDialogPanel = new ComboSelectionDialogPanel<FeatureType>(
        GisSdoManagementMessages.OraSpatialFeatureTypeSelectionPanel_Label,
        wizardModel.getFeatureTypeModel(),
        listFeatureTypeModel,
        new FeatureTypeObjectUi(),
        validator);
  }

  private void updateItems() {
    if (wizardModel.getFeatureSchemaModel().getValue() == null) {
      // With no schema the combo offers nothing; the feature type model itself is not cleared
      // here.
      listFeatureTypeModel.clear();
      return;
    }

    // The schema's feature types come back as an enumeration and are copied into an array for
    // setItems. The previous items are replaced rather than merged.
    FeatureType[] featureTypes = EnumerationUtilities.toArray(wizardModel.getFeatureSchemaModel().getValue()
        .getAllFeatureTypes(),
        FeatureType.class);
    listFeatureTypeModel.setItems(featureTypes);
  }

  public void fillInto(JPanel panel, int columnCount) {
    selectionDialogPanel.fillInto(panel, columnCount);
  }

  public int getColumnCount() {
    return selectionDialogPanel.getColumnCount();
  }

  @Override
  public void addChangeListener(IChangeListener listener) {
    // Listeners also hear of a new shapefile description, although this panel's message depends
    // only on the feature type.
    wizardModel.getShapefileLayerDescriptionModel().addChangeListener(listener);
    wizardModel.getFeatureTypeModel().addChangeListener(listener);
  }

  @Override
  public void requestFocus() {
    selectionDialogPanel.requestFocus();
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage() {
    // Null feature type means nothing is chosen yet, for example right after the schema list was
    // emptied.
    if (wizardModel.getFeatureTypeModel().getValue() == null) {
      return new BasicMessage(
          GisSdoManagementMessages.OraSpatialFeatureTypeSelectionPanel_ErrorMessage,
          MessageType.ERROR);
    }
    return null;
  }
}
