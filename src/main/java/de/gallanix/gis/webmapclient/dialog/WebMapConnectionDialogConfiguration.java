/*
 * Configures a dialog around one WebMapConnectionDialogPage built from the given services, with a
 * button configuration whose OK text comes from the resources. When OK is performed it asks the
 * page for connection options and keeps them, so getConnectionOptions returns null until then.
 */
package de.gallanix.gis.webmapclient.dialog;

import de.gallanix.gis.webmapclient.WebMapClientResources;
import de.gallanix.gis.webmapclient.service.IWebMapConnectionOptions;
import de.gallanix.gis.webmapclient.service.IWebMapService;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.userdialog.DefaultDialogConfiguration;
import net.gallanix.commons.swing.dialog.userdialog.buttons.DialogButtonConfigurationFactory;

public class WebMapConnectionDialogConfiguration extends DefaultDialogConfiguration {

  private IWebMapConnectionOptions connectionOptions;

  public WebMapConnectionDialogConfiguration(IWebMapService[] webMapServices) {
    super(
        new WebMapConnectionDialogPage(webMapServices),
        DialogButtonConfigurationFactory.createBothWithOkayText(
            WebMapClientResources.getInstance().getString("WebMapConnectionDialog.OkButtonText")));
  }

  public IWebMapConnectionOptions getConnectionOptions() {
    return connectionOptions;
  }

  @Override
  public boolean performOk(Component parentComponent) {
    final WebMapConnectionDialogPage page = (WebMapConnectionDialogPage) getDialogPage();
    connectionOptions = page.createConnectionOptions();
    return true;
  }
}
