/*
 * Menu action that opens the page setup dialog for the map designer and writes the result back to
 * the provider. Each run builds a fresh model from the provider's current configuration, offering
 * all DIN formats filtered by sizeLimit.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.page;

import de.gallanix.cadenza.report.IConfigurablePageConfigurationProvider;
import de.gallanix.cadenza.report.page.DinPageFormat;
import de.gallanix.cadenza.report.pro.dialog.page.PageSetupDialogPage;
import de.gallanix.cadenza.report.pro.gui.ReportProIconResources;
import de.gallanix.lib.basics.measure.PhysicalDimension;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class MapDesignerPageSetupAction extends SmartAction {

  private final IConfigurablePageConfigurationProvider provider;
  /**
   * A null sizeLimit reaches the model as maximalSize, where it means no limit.
   */
  private final PhysicalDimension sizeLimit;

  public MapDesignerPageSetupAction(IConfigurablePageConfigurationProvider provider, PhysicalDimension sizeLimit) {
    super("Seiteneinstellungen", ReportProIconResources.PAGE_CONFIGURATION_ICON);
    this.provider = provider;
    this.sizeLimit = sizeLimit;
  }

  protected void execute(Component parentComponent) {
    final PageSetupDialogPage pageSetupDialogPage = new MapDesignerPageSetupDialogPage(
        new MapDesignerPageConfigurationModel(provider.getPageConfiguration(), DinPageFormat
            .values(), sizeLimit));
    final UserDialog dialog = new UserDialog(parentComponent, pageSetupDialogPage);
    dialog.show();
    // Cancelling leaves the provider untouched; only a confirmed dialog replaces its
    // configuration.
    if (dialog.isCanceled()) {
      return;
    }
    provider.setPageConfiguration(pageSetupDialogPage.getConfiguration());
  }
}
