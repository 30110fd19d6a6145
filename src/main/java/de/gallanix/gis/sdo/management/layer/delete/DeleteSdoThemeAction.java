/*
 * A navigator action that deletes the database table behind an SDO feature type after the user
 * confirms, then reloads the owning feature schema. The table and geometry column come from the
 * layer description stored in the feature type's source metadata. The connection comes from the
 * owner schema's GIS system. Delete failures and refresh failures are shown with different
 * messages.
 */
package de.gallanix.gis.sdo.management.layer.delete;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;
import de.gallanix.lfu.navigator.DisyNavigatorAction;
import de.gallanix.lib.server.db.ConnectionSpec;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;

import java.awt.Component;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.dialog.message.MessageDialogUtilities;
import net.gallanix.commons.swing.dialog.progress.InternalProgressDialog;
import net.gallanix.commons.swing.dialog.progress.InternalProgressDialogModel;
import net.gallanix.commons.swing.icon.CommonIcons;

public class DeleteSdoThemeAction extends DisyNavigatorAction {

  private final FeatureType featureType;
  private final FeatureSchemaRegistry featureSchemaRegistry;

  public DeleteSdoThemeAction(final FeatureSchemaRegistry featureSchemaRegistry, final FeatureType featureType) {
    super(
        GisSdoManagementMessages.DeleteSdoThemeAction_DeleteThemeInDbActionName,
        CommonIcons.DELETE,
        ActionGroupId.EDIT);
    this.featureSchemaRegistry = featureSchemaRegistry;
    this.featureType = featureType;
  }

  @Override
  protected void execute(final Component parentComponent) {
    // The owner schema is kept for the reload after deletion.
    FeatureSchema ownerSchema = featureType.getOwnerSchema();
    ConnectionSpec connectionSpec = ownerSchema.getGisSystem().getConnectionSpec();
    boolean confirmed = MessageDialogUtilities.showYesNoDialog(parentComponent, new Message(
        GisSdoManagementMessages.DeleteSdoThemeAction_DeleteConfirmMessage,
        MessageType.WARNING));
    // Declining returns before any database access.
    if (!confirmed) {
      return;
    }
    try {
      // The metadata must hold a LAYER_DESCRIPTION property of type ISdoLayerDescription.
      ISdoLayerDescription layerDescription = (ISdoLayerDescription) featureType
          .getSourceMetaData()
          .getRequiredAppProperty("LAYER_DESCRIPTION");
      final SdoLayerDeleter sdoLayerDeleter = new SdoLayerDeleter();
      sdoLayerDeleter.delete(
          connectionSpec,
          layerDescription.getLayerConnectionDescription().getTableName(),
          layerDescription.getLayerConnectionDescription().getGeometryColumnName());

      // The reload runs only after delete returned without an exception, and its progress is shown
      // in an internal progress dialog.
      InternalProgressDialogModel model = new InternalProgressDialogModel();
      IProgressMonitor progressMonitor = new InternalProgressDialog(
          parentComponent,
          GisSdoManagementMessages.DeleteSdoThemeAction_ProgressDialogMessage,
          model);
      featureSchemaRegistry.reloadSingleDbFeatureSchema(ownerSchema, progressMonitor);
    }
    catch (MessageException e) {
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          GisSdoManagementMessages.DeleteSdoThemeAction_DeleteErrorMessage,
          e));
    }
    catch (ConnectionFailedException e) {
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          GisSdoManagementMessages.DeleteSdoThemeAction_RefreshErrorMessage,
          e));
    }

  }
}
