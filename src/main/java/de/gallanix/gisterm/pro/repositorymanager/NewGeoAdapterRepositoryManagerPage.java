/*
 * Builds a dialog page that collects three inputs for registering a geodata database: a display
 * name, an adapter type and a data source name. Each input is bound to a sub-model of the shared
 * GeoAdapterNewNodeModel, so whatever the user enters is held in that model for the caller to read
 * later. Each input has a validator that produces a German error message when the value is
 * missing. The name must also differ from the print names of the items already in the parent
 * folder.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import de.gallanix.cadenza.core.repository.IFolderItem;
import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;

import gis.gisterm.geodata.GeoAdapterType;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.input.CompoundMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.NonEmptyStringMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.NonNullMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;
import net.gallanix.commons.swing.dialog.input.UniqueValueMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.combo.ComboSelectionDialogPanel;
import net.gallanix.commons.swing.dialog.input.text.DefaultTextSmartDialogPanel;

public class NewGeoAdapterRepositoryManagerPage extends SmartDialogPage {

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Bitte geben Sie die Informationen an, die für die Einbindung der Geodatenbank benötigt werden."); //$NON-NLS-1$

  private final GeoAdapterNewNodeModel model;
  /**
   * Names offered as the choices of the data source combo, kept exactly as the caller passed them.
   */
  private final String[] dataSourceNames;
  private final IRepositoryFolderDescription parentFolder;

  public NewGeoAdapterRepositoryManagerPage(
      GeoAdapterNewNodeModel model,
      IRepositoryFolderDescription parentFolder,
      String[] dataSourceNames) {
    super(DEFAULT_MESSAGE);
    this.model = model;
    this.parentFolder = parentFolder;
    this.dataSourceNames = dataSourceNames;
  }

  @Override
  public String getTitle() {
    return "Geodatenbank"; //$NON-NLS-1$
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    // Panels are handed to the builder in this order: name, adapter type, data source.
    addPrintNameField(builder);
    addAdapterTypeSelection(builder);
    addDataSourceSelection(builder);
  }

  /*
   * The following methods add the various elements displayed in the page.
   */

  private void addPrintNameField(ISmartDialogPanelsBuilder builder) {
    // Combines two checks on the same print-name model: the name must not be empty, and it must
    // not repeat an existing name.
    final CompoundMessageProducingValidator printNameMessageValidator = new CompoundMessageProducingValidator();
    printNameMessageValidator.addValidator(new NonEmptyStringMessageProducingValidator(
        model.getPrintNameModel(), "Es wurde kein Name angegeben. " //$NON-NLS-1$
            + "Bitte geben Sie einen Namen an.")); //$NON-NLS-1$
    // The existing names are copied once, when the panels are built, so items added to the folder
    // afterwards are not checked. Example: a folder holding "Karte" and "Boden" rejects the name
    // "Karte".
    final List<String> printNames = new ArrayList<String>();
    for (final IFolderItem item : parentFolder.getItems()) {
      printNames.add(item.getPrintName());
    }
    printNameMessageValidator.addValidator(new UniqueValueMessageProducingValidator(
        model.getPrintNameModel(), printNames.toArray(new String[printNames.size()]),
        "Es gibt schon einen Eintrag dieses Namens in diesem Verzeichnis. " //$NON-NLS-1$
            + "Bitte wählen Sie einen anderen Namen.")); //$NON-NLS-1$
    builder.add(new DefaultTextSmartDialogPanel(
        "Eindeutiger Name:", model.getPrintNameModel(), printNameMessageValidator)); //$NON-NLS-1$
  }

  private void addAdapterTypeSelection(ISmartDialogPanelsBuilder builder) {
    // Rejects only a missing selection; any adapter type the combo offers is accepted.
    final NonNullMessageProducingValidator<GeoAdapterType> validator = new NonNullMessageProducingValidator<GeoAdapterType>(
        model.getAdapterTypeModel(), "Es wurde kein Adapter ausgewählt. " //$NON-NLS-1$
            + "Bitte wählen Sie einen Adapter aus."); //$NON-NLS-1$
    // The combo entries and their display come from GeoAdapterPanelConfiguration; the chosen value
    // goes into the adapter type model.
    builder.add(new ComboSelectionDialogPanel(
        "Typ des Adapters:", model.getAdapterTypeModel(), new GeoAdapterPanelConfiguration(), validator)); //$NON-NLS-1$
  }

  private void addDataSourceSelection(ISmartDialogPanelsBuilder builder) {
    final NonNullMessageProducingValidator<String> validator = new NonNullMessageProducingValidator<String>(
        model.getDataSourceNameModel(), "Es wurde keine Datenquelle ausgewählt. " //$NON-NLS-1$
            + "Bitte wählen Sie eine Datenquelle aus."); //$NON-NLS-1$
    // Only names from dataSourceNames can be picked, so the non-null check is the only test needed
    // here.
    builder.add(new ComboSelectionDialogPanel(
        "Datenquelle:", model.getDataSourceNameModel(), new StringItemsPanelConfiguration(dataSourceNames), validator)); //$NON-NLS-1$
  }
}
