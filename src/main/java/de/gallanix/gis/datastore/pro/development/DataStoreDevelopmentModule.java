/*
 * Builds a developer debug menu for GISterm Pro whose entries each start the add-data-store flow
 * with a prefilled connection. createDebugMenu fetches the feature schema registry from the
 * GISterm module object once, then adds one AddDataStoreAction per development configuration. The
 * helper methods differ only in the configuration they wrap and the suffix they append to the
 * action name.
 */
package de.gallanix.gis.datastore.pro.development;

import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.UndocumentedModuleDescription;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.datastore.pro.parameter.AddDataStoreAction;
import de.gallanix.gis.gisterm.IGisTerm;
import de.gallanix.gisterm.pro.development.AbstractGisTermProDevelopmentModule;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import javax.swing.JMenu;

import net.gallanix.commons.swing.action.SmartAction;

public class DataStoreDevelopmentModule extends AbstractGisTermProDevelopmentModule {

  @Override
  protected JMenu createDebugMenu(
      IGisTerm gisTerm,
      IProInitializationContext<Object> context) {
    // Looked up once and passed to every action, so all menu entries share the same registry
    // instance.
    final FeatureSchemaRegistry featureSchemaRegistry =
        gisTerm.getGisTermProModuleObject()
            .getGisTermModuleObject()
            .getRegistries()
            .getFeatureSchemaRegistry();

    // Entries appear in the order added: ArcSDE WinNT, ArcSDE Linux, PostGIS, then the IMIS, FIS-W
    // and LBK Oracle entries.
    final JMenu menu = new JMenu("Datastore Development");
    menu.add(createAddArcSDEWinNtDataStoreAction(featureSchemaRegistry));

    menu.add(createAddArcSDELinuxDataStoreAction(featureSchemaRegistry));

    // PostGIS is the only entry of its type here, so its action keeps its name without a suffix.
    menu.add(new AddDataStoreAction(
        new DevelopmentAddPostGisDataStoreConfiguration(), featureSchemaRegistry));

    menu.add(createAddImisDataStoreAction(featureSchemaRegistry));

    menu.add(createAddFiswDataStoreAction(featureSchemaRegistry));

    menu.add(createAddLbkDataStoreAction(featureSchemaRegistry));

    return menu;
  }

  private SmartAction createAddArcSDEWinNtDataStoreAction(
      FeatureSchemaRegistry featureSchemaRegistry) {
    final SmartAction action = new AddDataStoreAction(
        new DevelopmentAddArcSdeDataWinNTStoreConfiguration(), featureSchemaRegistry);
    // The suffix is appended to the name the action already has, so a name N becomes "N (WinNT)";
    // the Linux helper differs only in its suffix.
    action.setName(action.getName() + " (WinNT)");
    return action;
  }

  private SmartAction createAddArcSDELinuxDataStoreAction(
      FeatureSchemaRegistry featureSchemaRegistry) {
    final SmartAction action = new AddDataStoreAction(
        new DevelopmentAddArcSdeDataLinuxStoreConfiguration(), featureSchemaRegistry);
    action.setName(action.getName() + " (Linux)");
    return action;
  }

  private SmartAction createAddImisDataStoreAction(FeatureSchemaRegistry featureSchemaRegistry) {
    final SmartAction action = new AddDataStoreAction(
        new DevelopmentAddOracleImisDataStoreConfiguration(), featureSchemaRegistry);
    // All three Oracle configurations report the same print name, Oracle, and each helper appends
    // its own suffix.
    action.setName(action.getName() + " (IMIS)");
    return action;
  }

  private SmartAction createAddFiswDataStoreAction(FeatureSchemaRegistry featureSchemaRegistry) {
    final SmartAction action = new AddDataStoreAction(
        new DevelopmentAddOracleFiswDataStoreConfiguration(), featureSchemaRegistry);
    action.setName(action.getName() + " (FIS-W)");
    return action;
  }

  private SmartAction createAddLbkDataStoreAction(FeatureSchemaRegistry featureSchemaRegistry) {
    final SmartAction action = new AddDataStoreAction(
        new DevelopmentAddOracleLbkDataStoreConfiguration(), featureSchemaRegistry);
    action.setName(action.getName() + " (LBK)");
    return action;
  }

  @Override
  public IModuleDescription getModuleDescription() {
    // Returns an undocumented description, unlike the ArcSDE module's full metadata.
    return new UndocumentedModuleDescription();
  }
}
