/*
 * Registers a database-adapter wizard entry for each GIS system name with the module's data-access
 * wizard registry, then adds a main-menu item that opens the data-access wizard. If the GISterm
 * server is disabled in the properties, initDataAccessAction does nothing. Otherwise it handles
 * both the names the session manager already reports and the names it announces later through a
 * listener.
 */
package de.gallanix.gisterm.pro;

import de.gallanix.gisterm.pro.dataaccess.IDataAccessWizardEntryRegistry;
import de.gallanix.gisterm.pro.dataaccess.OpenDataAccessMenuFactory;
import de.gallanix.gisterm.pro.dbadapter.DbAdapterWizardEntry;
import de.gallanix.gisterm.pro.menu.IGisTermMenuFactoryRegistry;

import gis.gisterm.GisTerm;
import gis.gisterm.session.GisSystemSessionManager;
import gis.gisterm.session.IObjectAddedListener;

public class DataAccessProInitialization {

  private final GisTermProModuleObject moduleObject;

  public DataAccessProInitialization(GisTermProModuleObject moduleObject) {
    this.moduleObject = moduleObject;
  }
  
  public void initDataAccessAction(IGisTermMenuFactoryRegistry menuRegistry) {
    // When the server is disabled, no listener, no wizard entries and no menu item are added.
    if (moduleObject.getGisTermModuleObject().getGisTermProperties().isGIStermServerDisabled()) {
      return;
    }
    final GisSystemSessionManager sessionManager = GisTerm.getSessionManager();
    // The listener is attached before the current names are read, so a system name announced
    // afterwards still gets its own entry.
    sessionManager.addSystemNameAddedListener(new IObjectAddedListener<String>() {
      @Override
      public void objectAdded(String addition) {
        addGisSystemEntry(sessionManager, addition);
      }
    });

    for (String systemName : sessionManager.getAvailableGisSystemNames()) {
      addGisSystemEntry(sessionManager, systemName);
    }
    // The menu factory gets the read-only provider view of the same registry that the entries
    // above were added to.
    menuRegistry.addMainMenuItemFactory(new OpenDataAccessMenuFactory(moduleObject.getDataAccessWizardProvider()));
  }
  
  private void addGisSystemEntry(final GisSystemSessionManager sessionManager, String addition) {
    addDataAccessProvider(moduleObject.getDataAccessWizardRegistry(), addition, sessionManager);
  }
  
  private void addDataAccessProvider(IDataAccessWizardEntryRegistry dataAccessWizardRegistry, String systemName,
      final GisSystemSessionManager sessionManager) {
    dataAccessWizardRegistry.addWizardEntry(new DbAdapterWizardEntry(sessionManager, systemName));
  }
}
