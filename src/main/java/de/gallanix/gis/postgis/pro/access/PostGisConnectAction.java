/*
 * Reads a feature schema from PostGIS and adds it to the shared registry while a progress dialog
 * is shown. The connection parameters come from the description model at the moment execute runs,
 * not when the action is built. A read failure inside the dialog task is wrapped as an
 * InvocationTargetException and reported as a message that carries the cause. An interruption is
 * reported as an information message.
 */
package de.gallanix.gis.postgis.pro.access;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.database.io.DatabaseReaderException;
import de.gallanix.gis.postgis.feature.PostGisFeatureSchemaReader;
import de.gallanix.gis.postgis.pro.PostGisProModuleMessages;
import de.gallanix.gisterm.pro.util.IAction;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gistermserver.abstraction.featureschema.IFeatureSchema;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class PostGisConnectAction implements IAction {

  private final FeatureSchemaRegistry featureSchemaRegistry;
  /**
   * Shared with the wizard page, so edits made on the page before execute are the ones used for
   * connecting.
   */
  private final PostGisConnectionDescriptionModel model;

  public PostGisConnectAction(final FeatureSchemaRegistry featureSchemaRegistry, final PostGisConnectionDescriptionModel connectionParameterModel) {
    this.featureSchemaRegistry = featureSchemaRegistry;
    this.model = connectionParameterModel;
  }

  @Override
  public void execute(final Component parentComponent) {
    final ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(parentComponent, PostGisProModuleMessages.OPEN_CONNECTION);

    try {
      monitorDialog.run(new IInterruptableRunnableWithProgress() {
        @Override
        public void run(final IProgressMonitor monitor, final ICancelable cancelable) throws InvocationTargetException {
          try {
            // -1: total amount of work is unknown
            monitor.beginTask(PostGisProModuleMessages.READ_SCHEMA, -1);
            final PostGisFeatureSchemaReader reader = new PostGisFeatureSchemaReader(model.getDescription());
            final IFeatureSchema featureSchema = reader.read();
            // Reached only after a successful read, so a failing connection leaves the registry
            // unchanged.
            featureSchemaRegistry.addFeatureSchema(featureSchema);
          }
          catch (DatabaseReaderException e) {
            // run may only throw InvocationTargetException, so the reader's exception is wrapped
            // here and unwrapped again by the catch in execute.
            throw new InvocationTargetException(e);
          }
          finally {
            // Ends the task in every case, including a failed read, so the dialog is not left
            // waiting.
            monitor.done();
          }
        }
      });
    }
    catch (InterruptedException ex) {
      // An interrupted run is shown as information rather than as an error.
      String text = PostGisProModuleMessages.CONNECTION_IS_BROKEN;
      Message message = new Message(text, MessageType.INFORMATION);
      SwingMessageIndicator.showMessage(parentComponent, message);
    }
    catch (InvocationTargetException ex) {
      String text = PostGisProModuleMessages.CONNECTION_FAILD;
      // Uses the cause, the original DatabaseReaderException, so the message shows the database
      // error and not the wrapper.
      Message message = new Message(text, ex.getCause());
      SwingMessageIndicator.showMessage(parentComponent, message);
    }
  }

}
