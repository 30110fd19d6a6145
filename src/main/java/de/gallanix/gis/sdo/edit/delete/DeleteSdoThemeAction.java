/*
 * A navigator action that deletes an SDO theme's table after a yes/no confirmation, then reloads
 * the owning feature schema. The table and geometry column names come from the layer description
 * stored in the feature type's source metadata. Deletion errors and reload errors are shown to the
 * user as separate messages.
 */
package de.gallanix.gis.sdo.edit.delete;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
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
import net.gallanix.commons.swing.dialog.input.options.JOptionPaneUtilities;
import net.gallanix.commons.swing.dialog.progress.InternalProgressDialog;
import net.gallanix.commons.swing.dialog.progress.InternalProgressDialogModel;
import net.gallanix.commons.swing.icon.CommonIcons;

public class DeleteSdoThemeAction extends DisyNavigatorAction {
	private final FeatureType featureType;

	private final FeatureSchemaRegistry featureSchemaRegistry;

	public DeleteSdoThemeAction(FeatureSchemaRegistry featureSchemaRegistry,
			FeatureType featureType) {
		super("Thema in Datenbank löschen", CommonIcons.DELETE, ActionGroupId.EDIT);

		this.featureSchemaRegistry = featureSchemaRegistry;
		this.featureType = featureType;
	}

	@Override
	protected void execute(Component parentComponent) {
		FeatureSchema ownerSchema = featureType.getOwnerSchema();
        // The connection spec is read before the confirmation, so this runs even when the user
        // then declines.
        ConnectionSpec connectionSpec = ownerSchema.getGisSystem().getConnectionSpec();

		if (!JOptionPaneUtilities.showYesNoDialog(parentComponent, new Message(
				"Möchten Sie das Thema wirklich löschen?", MessageType.WARNING))) {
			return;
		}
		try {
			// Requires the "LAYER_DESCRIPTION" app property, and the cast requires it to be an
			// ISdoLayerDescription.
			ISdoLayerDescription layerDescription = (ISdoLayerDescription) featureType.getSourceMetaData().getRequiredAppProperty(
					"LAYER_DESCRIPTION");
			// This overload opens and closes its own connection and removes the table from that
			// connection's schema.
			new SdoLayerDeleter().delete(connectionSpec, layerDescription.getTableName(), layerDescription.getGeometryColumnName());

			InternalProgressDialogModel model = new InternalProgressDialogModel();
			IProgressMonitor progressMonitor = new InternalProgressDialog(parentComponent,
					"Aktualisierung", model);

			// The reload runs only after a successful delete, because a MessageException from the
			// delete jumps straight to the handler below.
			featureSchemaRegistry.reloadSingleDbFeatureSchema(ownerSchema,	progressMonitor);
		}
		catch (MessageException e) {
			SwingMessageIndicator.showMessage(parentComponent, new Message(
					"Beim Löschen des Themas ist ein Fehler aufgetreten.", e));
		}
		catch (ConnectionFailedException e) {
			SwingMessageIndicator.showMessage(parentComponent, new Message(
					"Beim aktualisieren der Themen ist ein Fehler aufgetreten.", e));
		}
	}
}
