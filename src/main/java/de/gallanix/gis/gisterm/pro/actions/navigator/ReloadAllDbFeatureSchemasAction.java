/*
 * Menu or toolbar action that asks a container to reload its database feature schemas inside a
 * progress dialog. The action keeps its enabled state in step with the container by listening for
 * schema additions and removals. It is enabled only while the container counts at least one
 * schema. Cancellation and connection failures are shown to the user as messages, while any other
 * failure from the reload is rethrown unchecked.
 */
package de.gallanix.gis.gisterm.pro.actions.navigator;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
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

  private final static IResources resources = GIStermResources.getInstance();

  private final static String actionName = "Alle Datenbankverbindungen aktualisieren"; //$NON-NLS-1$

  private final IDbFeatureSchemaContainer container;

  /**
   * Both factories build the same action; the menu variant shows the name as label text, and the
   * toolbar variant shows it only as a tooltip beside the icon.
   */
  public final static SmartAction createMenuAction(IDbFeatureSchemaContainer container) {
    SmartAction action = new ReloadAllDbFeatureSchemasAction(container);
    action.setName(actionName);
    return action;
  }

  public final static SmartAction createToolbarAction(IDbFeatureSchemaContainer container) {
    SmartAction action = new ReloadAllDbFeatureSchemasAction(container);
    action.setToolTipText(actionName);
    return action;
  }

  private ReloadAllDbFeatureSchemasAction(IDbFeatureSchemaContainer container) {
    super(resources.getImageIcon("menu/refresh_sessions.gif")); //$NON-NLS-1$
    this.container = container;

    // The enabled state is re-evaluated on every add or remove, so the action greys out once the
    // count drops to zero.
    container.addFeatureSchemaRegistryListener(new IFeatureSchemaRegistryListener() {

      public void dynamicFeatureSchemaRemoved(IFeatureSchema featureSchema) {
        updateEnabled();
      }

      public void dynamicFeatureSchemaAdded(IFeatureSchema featureSchema) {
        updateEnabled();
      }
    });

    // Sets the initial state for the schemas already present at construction.
    updateEnabled();
  }

  private void updateEnabled() {
    setEnabled(container.getDbFeatureSchemaCount() > 0);
  }

  @Override
  protected void execute(Component parentComponent) {
    ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, "Aktualisierung");
    try {
      dialog.run(true, new IRunnableWithProgress() {

        public void run(IProgressMonitor progressMonitor) throws InterruptedException, InvocationTargetException {
          try {
            container.reloadAllDbFeatureSchemas(progressMonitor);
          }
          catch (ConnectionFailedException e) {
            // IRunnableWithProgress only lets InterruptedException and InvocationTargetException
            // out, so the checked connection failure is wrapped here and unwrapped again in the
            // catch below.
            throw new InvocationTargetException(e);
          }
        }

      });
    }
    catch (InterruptedException e) {
      SwingMessageIndicator.showMessage(
          parentComponent,
          new Message("Die Aktualisierung wurde abgebrochen.",
              MessageType.INFORMATION));
    }
    catch (InvocationTargetException e) {
      // Only connection failures become a user message built from the cause's text; an
      // InvocationTargetException with any other cause escapes as a RuntimeException.
      if (!(e.getCause() instanceof ConnectionFailedException)) {
        throw new RuntimeException(e);
      }
      String text = e.getCause().getMessage();
      IMessage message = new Message(text, e);
      SwingMessageIndicator.showMessage(parentComponent, message);
    }
  }

}
