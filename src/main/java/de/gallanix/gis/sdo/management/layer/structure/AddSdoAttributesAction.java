/*
 * Lets the user add attribute columns to a layer's table. performChangeStructure gathers the
 * existing editable attributes and the geometry column name, then shows AddSdoAttributesPage in a
 * dialog that fills an SdoAttributeProperties object. On confirmation it passes the collected
 * attributes to addAttributes. That method adds the columns and then reloads the owner schema in
 * the feature schema registry inside a progress dialog, turning I/O and connection failures into
 * one error message.
 */
package de.gallanix.gis.sdo.management.layer.structure;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.sdo.edit.SdoLayerEditHelper;
import de.gallanix.gis.sdo.management.layer.create.SdoAttributeProperties;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.FeatureType;

import java.awt.Component;
import de.gallanix.lib.io.DisyIOException;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.gis.gisterm.sdo.utilities.SdoCadenzaLayerUtilities;

public class AddSdoAttributesAction extends AbstractChangeSdoStructureAction {

  /**
   * Taken from the context so the schema can be reloaded after the table changes.
   */
  private final FeatureSchemaRegistry featureSchemaRegistry;

  public AddSdoAttributesAction(ChangeSdoAttributeStructureContext context) {
    super(GisSdoManagementMessages.AddSdoAttributesAction_Titel, context);
    featureSchemaRegistry = context.getFeatureSchemaRegistry();
  }

  @Override
  protected void performChangeStructure(Component parentComponent, final FeatureLayer featureLayer) {
    IColumnAttribute[] columnAttributes = SdoLayerEditHelper.getEditableAttributes(
        featureLayer).getAllColumnAttributes();
    // The geometry column name is set before the dialog opens, so the page's panel configuration
    // receives it together with the existing attributes.
    final SdoAttributeProperties properties = new SdoAttributeProperties();
    FeatureType featureType = FeatureLayerUtilities.getFeatureType(featureLayer);
    properties.setGeometryColumnName(SdoCadenzaLayerUtilities.getGeometryColumnName(featureType).getColumnName());
    UserDialog dialog = new UserDialog(
        parentComponent,
        new AddSdoAttributesPage(columnAttributes, properties));
    dialog.show();
    // Cancelling leaves the table untouched; only a confirmed dialog reaches addAttributes.
    if (dialog.isCanceled()) {
      return;
    }
    addAttributes(parentComponent, featureLayer, properties.getAttributes());
  }

  private void addAttributes(
      Component parentComponent,
      final FeatureLayer featureLayer,
      final IColumnAttribute[] attributes) {
    try {
      new ProgressMonitorDialog(
          parentComponent,
          GisSdoManagementMessages.AddSdoAttributesAction_ProgressMonitorDialogTitle)
      .run(new INonInterruptableRunnableWithProgress() {
        @Override
        public void run(IProgressMonitor monitor) throws InvocationTargetException {
          monitor.beginTaskWithUnknownTotalWork(GisSdoManagementMessages.AddSdoAttributesAction_ProgressTaskName);
          try {
            // Columns are added before the reload so the reloaded schema reflects the new
            // structure; if adding throws, the reload is skipped.
            SdoLayerEditHelper.addLayerColumns(featureLayer, attributes);
            FeatureType featureType = FeatureLayerUtilities.getFeatureType(featureLayer);
            featureSchemaRegistry.reloadSingleDbFeatureSchema(
                featureType.getOwnerSchema(),
                monitor);
          }
          catch (DisyIOException e) {
            // Both checked failures are wrapped because run only declares
            // InvocationTargetException; the outer catch passes the wrapper as the cause of the
            // error message.
            throw new InvocationTargetException(e);
          }
          catch (ConnectionFailedException e) {
            throw new InvocationTargetException(e);
          }
        }
      });
    }
    catch (InvocationTargetException e1) {
      SwingMessageIndicator.showMessage(
          parentComponent,
          new Message(GisSdoManagementMessages.AddSdoAttributesAction_ErrorMessage, e1));
    }
  }
}
