/*
 * Menu entry or toolbar button that reloads every database feature schema of a container under a
 * progress dialog. It is enabled while the container reports at least one database schema,
 * re-checked whenever a dynamic schema is added or removed. On execute, a connection failure
 * inside the progress runnable travels out as the cause of an InvocationTargetException and is
 * shown as a message. A cancellation produces an information message, and any other failure is
 * rethrown unchecked.
 */
package de.gallanix.gisterm.pro.navigator.toolbar.action;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gisterm.pro.GisTermProIconResources;

import gis.gisterm.dialog.navigator.featureschemas.IDbFeatureSchemaContainer;
import gis.gisterm.dialog.navigator.featureschemas.IFeatureSchemaRegistryListener;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.featureschema.IFeatureSchema;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.IRunnableWithProgress;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class ReloadAllDbFeatureSchemasAction extends SmartAction {

	/**
	 * The same text serves as the menu label and as the toolbar tooltip.
	 */
	private final static String actionName = "Alle Datenbankverbindungen aktualisieren";

	private final IDbFeatureSchemaContainer container;
	
	/**
	 * The two factories differ only in whether the text becomes the action name or the tooltip.
	 * The constructor is private, so these are the only entry points.
	 */
	public final static SmartAction createMenuAction(IDbFeatureSchemaContainer container) {
		final SmartAction action = new ReloadAllDbFeatureSchemasAction(container);
		action.setName(actionName);
		return action;
	}

	public final static SmartAction createToolbarAction(IDbFeatureSchemaContainer container) {
		final SmartAction action = new ReloadAllDbFeatureSchemasAction(container);
		action.setToolTipText(actionName);
		return action;
	}

	private ReloadAllDbFeatureSchemasAction(IDbFeatureSchemaContainer container) {
		super(GisTermProIconResources.RELOAD_SESSIONS_ICON);
		this.container = container;
		this.container.addFeatureSchemaRegistryListener(new IFeatureSchemaRegistryListener() {
			@Override
			public void dynamicFeatureSchemaRemoved(IFeatureSchema featureSchema) {
				updateEnabled();	
			}
			@Override
			public void dynamicFeatureSchemaAdded(IFeatureSchema featureSchema) {
				updateEnabled();	
			}
		});
		updateEnabled();
	}

	private void updateEnabled() {
		// A count of zero disables the action; a count of one or more enables it.
		setEnabled(container.getDbFeatureSchemaCount() > 0);
	}

	@Override
	protected void execute(final Component parentComponent) {
		final ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, "Aktualisierung"); //$NON-NLS-1$
		try {
			dialog.run(true, new IRunnableWithProgress() {
				@Override
				public void run(IProgressMonitor progressMonitor) throws InterruptedException,
						InvocationTargetException {
					// The runnable may only throw InterruptedException or
					// InvocationTargetException. The checked ConnectionFailedException is
					// therefore wrapped here and unwrapped in the handler below.
					try {
						container.reloadAllDbFeatureSchemas(progressMonitor);
					} catch (ConnectionFailedException e) {
						throw new InvocationTargetException(e);
					}
				}
			});
		} catch (InterruptedException e) {
			 SwingMessageIndicator.showMessage(
					 parentComponent, new Message("Die Aktualisierung wurde abgebrochen.", MessageType.INFORMATION)); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			// Only connection failures become a user message built from the cause's own text. Any
			// other cause ends the action with a RuntimeException wrapping the original exception.
			if (!(e.getCause() instanceof ConnectionFailedException)) {
				throw new RuntimeException(e);
			}
			final String text = e.getCause().getMessage();
			final IMessage message = new Message(text, e);
			SwingMessageIndicator.showMessage(parentComponent, message);
		}
	}
}
