/*
 * Menu action whose run step passes the parent component to the office integration service's CSV
 * import. The label and the CSV icon from the file format icon resources are fixed in the
 * constructor.
 */
package gis.services.officeintegration.actions;

import de.gallanix.cadenza.pro.icon.FileFormatIconResources;

import gis.services.ServiceUtilities;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class ImportCsvAction extends SmartAction {
  
  public ImportCsvAction() {
    super("Thema aus CSV-Datei importieren...", FileFormatIconResources.CSV_ICON);
  }

  protected void execute(Component parentComponent) {
    ServiceUtilities.getOfficeIntegrationService().importCSVFile(parentComponent);
  }
}
