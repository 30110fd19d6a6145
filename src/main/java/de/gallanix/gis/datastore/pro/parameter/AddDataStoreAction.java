/*
 * Menu action that opens a data store connection: it builds a parameter model from the
 * configuration, lets the user edit it in a dialog, and, unless the user cancels, hands the model
 * to DataStoreConnectAction.
 */
package de.gallanix.gis.datastore.pro.parameter;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import java.awt.Component;
import java.text.MessageFormat;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class AddDataStoreAction extends SmartAction {

	private final IAddDataStoreConfiguration configuration;
	private final FeatureSchemaRegistry featureSchemaRegistry;

	private static String createTitle(IAddDataStoreConfiguration configuration) {
		String printName = configuration.getDataStoreTypePrintName();
		// With print name "Oracle Locator/Spatial" the title becomes "Oracle
		// Locator/Spatial-Verbindung öffnen".
		return MessageFormat.format("{0}-Verbindung öffnen", printName);
	}

	public AddDataStoreAction(IAddDataStoreConfiguration configuration, FeatureSchemaRegistry featureSchemaRegistry) {
		super(createTitle(configuration));
		Ensure.ensureArgumentNotNull(configuration);
		this.configuration = configuration;
		this.featureSchemaRegistry = featureSchemaRegistry;
	}

	@Override
	protected void execute(Component parentComponent) {
		// A new model is created on every execution, so values typed in an earlier dialog are not
		// carried over.
		IDataStoreParameterModel model = configuration.createParameterModel();
		DataStoreParameterDialogPage page =
				new DataStoreParameterDialogPage(configuration.getDataStoreTypePrintName(), model);

		UserDialog userDialog = new UserDialog(parentComponent, page);
		userDialog.show();

		// A cancelled dialog ends the action without connecting; the edited model is then dropped.
		if (userDialog.isCanceled()) {
			return;
		}

		new DataStoreConnectAction(configuration.getDataStoreTypePrintName(), model, featureSchemaRegistry)
				.execute(parentComponent);
	}

}
