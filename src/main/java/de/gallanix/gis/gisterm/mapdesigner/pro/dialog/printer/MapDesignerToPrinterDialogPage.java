/*
 * Wizard page on which the user picks a printer. It lists the print services found by the Java
 * print API and shows each by name with a printer icon. The choice is written into the shared
 * dialog model, and the validator blocks the page while no printer is selected.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.printer;

import java.awt.print.PrinterJob;

import javax.print.PrintService;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.swing.dialog.input.ISelectableItemsPanelConfiguration;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.NonNullMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;
import net.gallanix.commons.swing.dialog.input.combo.ComboSelectionDialogPanel;
import net.gallanix.commons.swing.ui.IObjectUi;

public class MapDesignerToPrinterDialogPage extends SmartDialogPage {

  private final MapDesignerToPrinterDialogModel model;

  public MapDesignerToPrinterDialogPage(MapDesignerToPrinterDialogModel model) {
    super(
        new BasicMessage(
            "Bitte wählen Sie einen Drucker aus, auf dem die Karte ausgegeben werden soll.")); //$NON-NLS-1$
    this.model = model;
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    // Adapts the print service lookup and its display to the combo panel.
    final ISelectableItemsPanelConfiguration<PrintService> selectableItemsPanelConfiguration = new ISelectableItemsPanelConfiguration<PrintService>() {

      @Override
      public IObjectUi<PrintService> getObjectUi() {
        return new PrintServiceObjectUi();
      }

      @Override
      public PrintService[] getItems() {
        // Printers are looked up each time the items are requested. When no printer is installed
        // the array is empty, nothing can be selected, and the validator keeps blocking.
        return PrinterJob.lookupPrintServices();
      }
    };
    // The combo and the validator share the same print service model, so the validator checks
    // exactly the selection made in the combo.
    builder.add(new ComboSelectionDialogPanel("Druckerauswahl:", //$NON-NLS-1$
        model.getPrintServiceModel(), selectableItemsPanelConfiguration,
        new NonNullMessageProducingValidator(model.getPrintServiceModel(),
            "Es wurde kein Drucker ausgewählt. Bitte wählen Sie einen Drucker aus."))); //$NON-NLS-1$
  }

  @Override
  public String getTitle() {
    return "Druckerauswahl"; //$NON-NLS-1$
  }
}
