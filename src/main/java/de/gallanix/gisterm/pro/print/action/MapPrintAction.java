/*
 * Outputs the currently selected GisTerm component through the first registered
 * IGisTermViewPrinter that accepts it. That printer gets a print context built from GisTerm's view
 * container, a repository-backed persister for map design documents, and the Cadenza model. If no
 * printer applies, a warning is shown instead.
 */
package de.gallanix.gisterm.pro.print.action;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.persistence.RepositoryDocumentPersister;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.gisterm.pro.print.GisTermViewPrintContext;
import de.gallanix.gisterm.pro.print.IGisTermViewPrinter;
import de.gallanix.lib.xml.dom4j.IDocumentPersister;

import gis.gisterm.GisTerm;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.icon.CommonIcons;

public class MapPrintAction extends SmartAction {

  private final GisTerm gisTerm;
  private final IRegistry<IGisTermViewPrinter> viewPrinterRegistry;

  public MapPrintAction(GisTerm gisTerm, IRegistry<IGisTermViewPrinter> viewPrinterRegistry) {
    super("Karte ausgeben...", CommonIcons.PRINTER);
    this.gisTerm = gisTerm;
    // The tooltip repeats the action's name.
    setToolTipText(getName());
    this.viewPrinterRegistry = viewPrinterRegistry;
  }

  @Override
  public void execute(Component parentComponent) {
    final Component selectedComponent = gisTerm.getSelectedComponent();
    ICadenzaModel cadenzaModel = gisTerm.getGisTermModel().getCadenzaModel();
    // Registry order decides the outcome: the first applicable printer wins, and the return skips
    // both the remaining printers and the warning.
    for (IGisTermViewPrinter printer : viewPrinterRegistry.getRegisteredObjects()) {
      if (printer.isApplicableFor(selectedComponent)) {
        IRepositoryObjectType repositoryObjectType = new MapDesignObjectType();
        // A new persister is built on each run; it stores documents in the repository under the
        // "MapDesign" directory of MapDesignObjectType.
        IDocumentPersister documentPersister = new RepositoryDocumentPersister(
            cadenzaModel.getRepositoryPersistence(),
            repositoryObjectType);
        printer.performPrint(parentComponent,
            selectedComponent,
            new GisTermViewPrintContext(gisTerm.getGisViewContainer(),
                documentPersister,
                cadenzaModel,
                cadenzaModel.getRepositoryPersistence()));
        return;
      }
    }
    // Reached only when no registered printer accepts the selected component, which includes the
    // case of an empty registry.
    SwingMessageIndicator.showMessage(parentComponent,
        new Message("Diese Funktion ist mit der aktuellen Konfiguration nicht verf\u00fcgbar.",
            MessageType.WARNING));
  }

}
