/*
 * Navigator action that, after the user confirms a warning dialog, empties the database table
 * behind one SDO feature type. It takes the connection settings from the feature type's owner
 * schema and GIS system. It reads the table name from the layer description stored in the source
 * metadata under LAYER_DESCRIPTION and hands both to a fresh SdoLayerTruncater. Failures reported
 * as MessageException are shown to the user instead of propagating.
 */
package de.gallanix.gis.sdo.management.layer.truncate;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;
import de.gallanix.lfu.navigator.DisyNavigatorAction;
import de.gallanix.lib.server.db.ConnectionSpec;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;

import java.awt.Component;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.dialog.message.MessageDialogUtilities;
import net.gallanix.commons.swing.icon.CommonIcons;

public class TruncateCadenzaSdoThemeAction extends DisyNavigatorAction {
	private final FeatureType featureType;
	private final FeatureSchemaRegistry featureSchemaRegistry;

	public TruncateCadenzaSdoThemeAction(final FeatureSchemaRegistry featureSchemaRegistry, final FeatureType featureType) {
		super(GisSdoManagementMessages.TruncateCadenzaSdoThemeAction_DeleteActionName, CommonIcons.DELETE, ActionGroupId.EDIT);
		this.featureSchemaRegistry = featureSchemaRegistry;
		this.featureType = featureType;
	}

	@Override
	protected void execute(final Component parentComponent) {
		final FeatureSchema ownerSchema = featureType.getOwnerSchema();
		// The connection spec is resolved before the dialog, so this lookup runs even when the
		// user then declines.
		final ConnectionSpec connectionSpec = ownerSchema.getGisSystem().getConnectionSpec();

		// Answering no returns before any database work is done.
		if (!MessageDialogUtilities.showYesNoDialog(parentComponent, new Message(
				GisSdoManagementMessages.TruncateCadenzaSdoThemeAction_DeleteCommit,
				MessageType.WARNING))) {
			return;
		}

		try {
			final ISdoLayerDescription layerDescription = (ISdoLayerDescription) featureType
					.getSourceMetaData().getRequiredAppProperty("LAYER_DESCRIPTION");

			final SdoLayerTruncater truncater = new SdoLayerTruncater();
			truncater.truncate(connectionSpec, layerDescription.getLayerConnectionDescription()
					.getTableName());
		}
		catch (final MessageException e) {
			// Only MessageException is caught here; the RuntimeException that SdoLayerTruncater
			// raises for a RemoteException propagates to the caller.
			SwingMessageIndicator.showMessage(parentComponent, new Message(
					GisSdoManagementMessages.TruncateCadenzaSdoThemeAction_DeleteErrorMessage, e));
		}
	}

}
