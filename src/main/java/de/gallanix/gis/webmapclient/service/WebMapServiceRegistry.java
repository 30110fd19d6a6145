/*
 * Keeps the web map services available for opening server connections and, once the GUI is set up,
 * adds a menu action for them. The action shows a connection dialog that offers the registered
 * services. After the user confirms, it connects through the chosen service inside a progress
 * dialog, adds the resulting feature schema to the shared FeatureSchemaRegistry and then shows the
 * theme navigator. Services must be registered before initializeGui runs, because the menu entry
 * is added only if at least one exists at that moment.
 */
package de.gallanix.gis.webmapclient.service;

import de.gallanix.gis.gisterm.pro.services.IGisGuiInitializable;
import de.gallanix.gis.webmapclient.IWebMapServerDescription;
import de.gallanix.gis.webmapclient.WebMapFeatureSchema;
import de.gallanix.gis.webmapclient.config.generated.IWebMapClientConfiguration;
import de.gallanix.gis.webmapclient.dialog.WebMapConnectionDialogConfiguration;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.ThemeNavigator;
import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.services.guiconfigurator.GUIConfigurator;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.IRunnableWithProgress;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class WebMapServiceRegistry implements IGisGuiInitializable {
  
  private final List<IWebMapService> services = new ArrayList<IWebMapService>();
  private final IWebMapClientConfiguration configuration;
  private final FeatureSchemaRegistry featureSchemaRegistry;  
  
  public WebMapServiceRegistry(FeatureSchemaRegistry featureSchemaRegistry, IWebMapClientConfiguration configuration) {
    Ensure.ensureArgumentNotNull(featureSchemaRegistry);
    Ensure.ensureArgumentNotNull(configuration);
    
    this.featureSchemaRegistry = featureSchemaRegistry;
    this.configuration = configuration;
  }
  /**
   * Returns a snapshot array, so the dialog sees the services that were registered when it opened.
   */
  private IWebMapService[] getWebMapServices() {
    return services.toArray(new IWebMapService[services.size()]);
  }

  public void register(IWebMapService service) {
    // Duplicates are detected with equals through contains, so registering an equal service twice
    // fails the check.
    Ensure.ensureFalse("Service already registered: " + service, services.contains(service));
    services.add(service);
  }

  @Override
  public void initializeGui(GUIConfigurator guiConfigurator) {
    // The menu item is shown by default; the configuration overrides that only when the option is
    // explicitly set.
    boolean showOpenMapServerConnectionMenuItem = true;
    if (configuration.isSetShowOpenMapServerConnectionMenuItem()) {
      showOpenMapServerConnectionMenuItem = configuration.isShowOpenMapServerConnectionMenuItem();
    }
    if (services.size() > 0 & showOpenMapServerConnectionMenuItem) {
      guiConfigurator.addExtension("GISterm/Connection", createImportAction());
    }
  }

  private SmartAction createImportAction() {
    return new SmartAction("Kartenserververbindung öffnen...", GIStermResources.getInstance().getImageIcon(
        "menu/open-mapserver-connection.gif")) {
      @Override
      protected void execute(Component parentComponent) {
        final WebMapConnectionDialogConfiguration dialog = new WebMapConnectionDialogConfiguration(
            getWebMapServices());
        UserDialog userDialog = new UserDialog(parentComponent, dialog);

        userDialog.show();
        // Null options mean the user left the dialog without choosing a connection, so nothing is
        // connected.
        IWebMapConnectionOptions connectionOptions = dialog.getConnectionOptions();
        if (connectionOptions != null) {
          connect(parentComponent, connectionOptions);
        }
      }
    };
  }

  private void connect(final Component parentComponent, final IWebMapConnectionOptions connectionOptions) {
    final ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, "Verbindungsaufbau...");
    try {
      dialog.run(true, new IRunnableWithProgress() {
        @Override
        public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
          // -1: total amount of work is unknown
          monitor.beginTask("Verbindungsaufbau", -1);
          monitor.subTask("Baue Verbindung zum Server auf");
          try {
            IWebMapServerDescription serverDescription = connectionOptions.getService().connect(
                connectionOptions.getServerConfiguration(),
                monitor);
            // Stops here if the user cancelled while connecting, before anything is added to the
            // registry.
            ProgressUtilities.checkInterrupted(monitor);

            // Starts the second phase, evaluating the result, again with an unknown total amount
            // of work.
            monitor.beginTask("Ergebnis auswerten", -1);
            monitor.subTask("Füge Themen zum Navigator hinzu");

            WebMapFeatureSchema featureSchema = new WebMapFeatureSchema(
                serverDescription,
                connectionOptions.getService().getTypeName());
            featureSchemaRegistry.addFeatureSchema(featureSchema);
          }
          catch (InterruptedException e) {
            // Interruption is rethrown as is, while every other failure is wrapped in
            // InvocationTargetException to fit the declared exceptions of run.
            throw e;
          }
          catch (Exception exception) {
            throw new InvocationTargetException(exception);
          }
          finally {
            // Ends the task on success and on failure alike.
            monitor.done();
          }
        }
      });
    }
    catch (Exception e) {
      // Any failure, including cancellation, is reported to the user, and the navigator is then
      // not shown.
      new StandardWebMapClientErrorIndicator(parentComponent).indicateErrorMessage(e);
      return;
    }

    // Shows the theme navigator later on the Swing event thread, only after the connection has
    // succeeded.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        ThemeNavigator.getInstance().setVisible(parentComponent, true);        
      }
    });
  }
}
