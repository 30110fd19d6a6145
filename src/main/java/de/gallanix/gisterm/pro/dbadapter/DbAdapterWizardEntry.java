/*
 * Wizard entry for one database-backed GIS system. createPageModel builds a page model whose
 * initial JDBC URL is fetched from the GIS term server. createWizardPage binds a dialog page to
 * that model's DbConnectModel, and createConnectionAction turns the same model into a session
 * request. Passing the same page model to both calls lets the page edit exactly the state the
 * action later reads.
 */
package de.gallanix.gisterm.pro.dbadapter;

import de.gallanix.gisterm.pro.dataaccess.DataAccessIconResources;
import de.gallanix.gisterm.pro.dataaccess.IDataAccessWizardEntry;
import de.gallanix.gisterm.pro.dbadapter.connection.DbConnectDialogPage;
import de.gallanix.gisterm.pro.dbadapter.connection.DefaultDbConnectSetup;
import de.gallanix.gisterm.pro.util.IAction;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GisTerm;
import gis.gisterm.session.GisSystemSessionManager;
import gis.services.DisplayNameService;
import gis.services.ServiceUtilities;

import javax.swing.Icon;

import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;
import net.gallanix.commons.swing.dialog.wizard.managed.ErrorRejectingDialogWizardPageAdapter;

public class DbAdapterWizardEntry implements IDataAccessWizardEntry<IDbAdapterPageModel> {
  private static final Logger logger = Logging.getLogger(DbAdapterWizardEntry.class);

  private final GisSystemSessionManager sessionManager;

  private final String systemName;

  public DbAdapterWizardEntry(GisSystemSessionManager sessionManager,
      String systemName) {
    this.sessionManager = sessionManager;
    this.systemName = systemName;
  }

  @Override
  public IAction createConnectionAction(IDbAdapterPageModel pageModel) {
    return new DbAdapterConnectAction(sessionManager, pageModel);
  }

  @Override
  public IDbAdapterPageModel createPageModel() {
    // The empty string is kept if the lookup throws. DbConnectModel treats only null as "no JDBC
    // URL", so an empty string still shows the JDBC rows, while a null returned by the server
    // hides them.
    String jdbcUrl = "";
    try {
      jdbcUrl = sessionManager.getGisTermServer().getJDBCProperties(systemName);
    } catch (Exception e) {
      // The failure is logged at debug level only and does not stop the wizard from opening.
      logger.debug("could not get jdbc properties for " + systemName, e);
    }
    DefaultDbConnectSetup setup = new DefaultDbConnectSetup(GisTerm.getModel(), jdbcUrl);
    return new DbAdapterPageModel(setup, systemName);
  }

  @Override
  public IWizardPage createWizardPage(IDbAdapterPageModel pageModel, IWizardConfiguration wizardConfiguration) {
    DbConnectDialogPage page = new DbConnectDialogPage(pageModel.getConnectionParameterModel());
    return new ErrorRejectingDialogWizardPageAdapter(page, wizardConfiguration);
  }

  @Override
  public Icon getIcon() {
    return DataAccessIconResources.DATABASE_ICON;
  }

  @Override
  public String getPrintName() {
    DisplayNameService displayNameService = ServiceUtilities.getDisplayNameService();
    // Without a display name service, the raw system name is used as the print name.
    if (displayNameService != null) {
      return displayNameService.getDisplayName(systemName);
    }
    return systemName;
  }

  @Override
  public boolean isPageOptional() {
    return true;
  }

}
