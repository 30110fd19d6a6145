/*
 * Menu action whose run step passes the parent component to the office integration service's
 * clipboard import. The constructor supplies the label and a clipboard icon loaded through the GIS
 * term resources.
 */
package gis.services.officeintegration.actions;

import gis.gisterm.GIStermResources;
import gis.services.ServiceUtilities;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class ImportClipboardAction extends SmartAction {

  public ImportClipboardAction() {
    super("Thema aus Zwischenablage importieren...", GIStermResources.getInstance().getImageIcon(
        "menu/clipboard.gif"));
  }

  protected void execute(Component parentComponent) {
    ServiceUtilities.getOfficeIntegrationService().importClipboard(parentComponent);
  }
}
