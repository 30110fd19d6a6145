/*
 * Adds a one-item Services debug menu whose action saves feature schemas through the feature
 * schema cache module. The action runs this work inside a non-interruptible progress dialog with
 * unknown progress and empty texts. The work first checks that the module is installed on the
 * platform before it uses it.
 */
package gis.services.debug.modules;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.gis.gisterm.featureschemacache.FeatureSchemaCacheModule;

import gis.gisterm.GisTerm;
import gis.services.fscache.FeatureSchemaCache;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class ServiceDebuggingModule extends AbstractDebuggingModule {

  private static final String EMPTY = "";

  private JMenu menu;

  public ServiceDebuggingModule() {
    buildMenu();
  }

  private void buildMenu() {
    menu = new JMenu("Services");
    menu.add(createFeatureSchemaCacheAction());
  }

  private Action createFeatureSchemaCacheAction() {
    return new SmartAction("test FeatureSchemaCache") {
      protected void execute(final Component parentComponent) {
        ProgressMonitorDialog.runNonInterruptableWithUnknownProgress(
            parentComponent, EMPTY, EMPTY, new Runnable() {
          @Override
          public void run() {
            saveFeatureSchemaOfRipsAdapter(parentComponent);
          }});
      }
    };
  }

  @Override
  public JMenuItem getDebugMenuItem() {
    return menu;
  }

  private void saveFeatureSchemaOfRipsAdapter(Component parentComponent) {
    ICadenzaPlatform platform = GisTerm.getModel().getCadenzaModel().getPlatform();
    // When the module is not installed, only an information message is shown and nothing is saved.
    if (!platform.isInstalled(FeatureSchemaCacheModule.class)) {
      indicateMessage(parentComponent, "Unable to cache FeatureSchema. Module is not registered in cadenza-config.xml",
          MessageType.INFORMATION);
      return;
    }
    FeatureSchemaCacheModule cacheModule = platform.getModule(FeatureSchemaCacheModule.class);
    FeatureSchemaCache cache = new FeatureSchemaCache(cacheModule.getModuleObject());
    // The single-adapter save runs first; the save of all data sources follows, and its return
    // value is shown in the information message.
    cache.saveFeatureSchemaOfRipsAdapter();
    indicateMessage(parentComponent, "SaveFeatureSchemaOfAllDataSources: " + cache.saveFeatureSchemasOfAllDataSources(),
        MessageType.INFORMATION);
  }

}
