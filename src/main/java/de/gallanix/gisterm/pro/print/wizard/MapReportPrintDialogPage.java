package de.gallanix.gisterm.pro.print.wizard;

import de.gallanix.cadenza.report.Report;
import de.gallanix.gisterm.pro.print.ReportExtensionConfigurator;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;

/**
 * Wizard page with the report designer, in which the map report printed to PDF is laid out.
 */
public class MapReportPrintDialogPage extends AbstractMapPrintDialogPage {

  private final ReportExtensionConfigurator reportDesigner;

  public MapReportPrintDialogPage(ReportExtensionConfigurator reportDesigner) {
    super(new BasicMessage("Gestalten Sie bitte den Bericht, in dem die Karte gedruckt wird.")); //$NON-NLS-1$
    Ensure.ensureArgumentNotNull(reportDesigner);
    this.reportDesigner = reportDesigner;
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }

  @Override
  public String getDescription() {
    return "Berichtsgestaltung"; //$NON-NLS-1$
  }

  @Override
  public JComponent createContent() {
    return reportDesigner.getComponent();
  }

  /**
   * The report as laid out in the designer.
   */
  public Report getReport() {
    return reportDesigner.getReport();
  }
}
