/*
 * Connects to a data store with the values of a parameter model. The connection runs inside a
 * progress monitor dialog, and its outcome is reported as a message. The parameter map is built
 * only when the runnable runs, so it reflects the model as it stands after editing. An
 * interruption is shown as information, and a failure is shown together with its underlying cause.
 */
package de.gallanix.gis.datastore.pro.parameter;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.datastore.featurestore.FeatureStoreConnector;
import de.gallanix.gisterm.pro.util.IAction;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class DataStoreConnectAction implements IAction {

	private final IDataStoreParameterModel model;
	private final String dataStorePrintName;
	private final FeatureSchemaRegistry featureSchemaRegistry;

	public DataStoreConnectAction(String dataStorePrintName, IDataStoreParameterModel model,
			FeatureSchemaRegistry featureSchemaRegistry) {
		this.featureSchemaRegistry = featureSchemaRegistry;
		this.dataStorePrintName = dataStorePrintName;
		this.model = model;
	}
	
	@Override
	public void execute(Component parentComponent) {
		// The dialog title uses the same pattern as AddDataStoreAction, so for Oracle it reads
		// "Oracle Locator/Spatial-Verbindung öffnen".
		ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(parentComponent, createTitle());
		try {
			monitorDialog.run(new IInterruptableRunnableWithProgress() {

				@Override
				public void run(IProgressMonitor monitor, ICancelable cancelable) throws InterruptedException,
						InvocationTargetException {
					// A new connector is built for each run and uses the shared feature schema
					// registry given to the constructor.
					new FeatureStoreConnector(featureSchemaRegistry).doConnect(monitor,
							cancelable, model.createDataStoreParameterMap());
				}
			});
		} catch (InterruptedException e) {
			// An interruption counts as a user abort, so it is reported with the INFORMATION type
			// and not as an error.
			String text = createDataStoreMessageText("Der Verbindungsaufbau zum {0}-Server wurde abgebrochen.");
			Message message = new Message(text, MessageType.INFORMATION);
			SwingMessageIndicator.showMessage(parentComponent, message);
		} catch (InvocationTargetException e) {
			String text = createDataStoreMessageText("Beim Verbindungsaufbau zum {0}-Server ist ein Fehler aufgetreten.");
			// The cause of the wrapped exception is passed to the message so that the original
			// failure is shown instead of the wrapper.
			Message message = new Message(text, e.getCause());
			SwingMessageIndicator.showMessage(parentComponent, message);
		}
	}

	private String createTitle() {
		return createDataStoreMessageText("{0}-Verbindung öffnen");
	}

	private String createDataStoreMessageText(String messageString) {
		// Fills the {0} placeholder with the print name. MessageFormat treats single quotes as
		// quoting characters, so any pattern passed in must avoid bare apostrophes.
		return MessageFormat.format(messageString, dataStorePrintName);
	}

}
