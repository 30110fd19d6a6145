/*
 * Menu action whose run step passes the parent component to the office integration service's Excel
 * import. The label and the Excel icon from the file format icon resources are fixed in the
 * constructor.
 */
package gis.services.officeintegration.actions;

import de.gallanix.cadenza.pro.icon.FileFormatIconResources;

import gis.services.ServiceUtilities;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class ImportExcelAction extends SmartAction {

  public ImportExcelAction() {
    super("Thema aus Excel-Datei importieren...", FileFormatIconResources.EXCEL_ICON);
  }

  protected void execute(Component parentComponent) {
    ServiceUtilities.getOfficeIntegrationService().importExcelFile(parentComponent);
  }
}
