/*
 * Dialog page for the folder path and prefix of a new URL resource root, with a hint text below
 * them. Both inputs are bound to the UrlResourceRootNewNodeModel that the flow shares. The path
 * must be set, and its URL string must not equal the name of an item in the parent folder. The
 * prefix must be non-empty and must not match any prefix in existingPrefixes.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import de.gallanix.cadenza.core.repository.IFolderItem;
import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.lib.gui.filechooser.FileSelectionComponent;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.CompoundMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.NonEmptyStringMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.NonNullMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;
import net.gallanix.commons.swing.dialog.input.StaticComponentSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.UniqueValueMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.text.DefaultTextSmartDialogPanel;
import net.gallanix.commons.swing.widgets.AutoWrappingLabel;

public class UrlResourceRootRepositoryManagerPage extends SmartDialogPage {

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Bitte geben Sie die Informationen ein, die für die Einbindung des Verzeichnisses benötigt werden."); //$NON-NLS-1$

  /**
   * Prefixes of the existing URL resource roots, used to reject a duplicate prefix.
   */
  private final String[] existingPrefixes;
  private final UrlResourceRootNewNodeModel model;
  private final IRepositoryFolderDescription parentFolder;

  public UrlResourceRootRepositoryManagerPage(
      String[] existingPrefixes,
      IRepositoryFolderDescription parentFolder,
      UrlResourceRootNewNodeModel model) {
    super(DEFAULT_MESSAGE);
    this.existingPrefixes = existingPrefixes;
    this.parentFolder = parentFolder;
    this.model = model;
  }

  @Override
  public String getTitle() {
    return "Verzeichnis im Dateisystem/Netzwerk"; //$NON-NLS-1$
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    // Panels are handed to the builder in this order: path, prefix, hint.
    addPathField(builder);
    addPrefixField(builder);
    addPrefixInfoText(builder);
  }

  /*
   * The following methods add the various UI elements displayed in the page.
   */

  private void addPrefixInfoText(ISmartDialogPanelsBuilder builder) {
    // Static text explaining what the prefix is for; it has no model and no validator.
    final AutoWrappingLabel label = new AutoWrappingLabel(
        "Hinweis: Wenn an anderen Stellen auf Dateien im gewählten Verzeichnis verwiesen wird, " //$NON-NLS-1$
            + "kann anstelle des Verzeichnispfads das Präfix verwendet werden."); //$NON-NLS-1$
    // The label's content component is what the static panel places on the page.
    final JComponent component = label.getContent();
    builder.add(new StaticComponentSmartDialogPanel(component));
  }

  private void addPathField(ISmartDialogPanelsBuilder builder) {
    final CompoundMessageProducingValidator pathMessageValidator = new CompoundMessageProducingValidator();
    // The path model is passed through a raw ObjectModel cast to fit this validator, which reports
    // an error while no folder is chosen.
    pathMessageValidator.addValidator(new NonNullMessageProducingValidator(
        (ObjectModel) model.getPathModel(), "Es wurde kein Pfad angegeben. " //$NON-NLS-1$
            + "Bitte geben Sie einen Pfad an.")); //$NON-NLS-1$
    // Compares the folder's URL string, not the raw path, with the item names in the parent
    // folder. Example: choosing /data/maps when the folder already holds an item named
    // "file:/data/maps/" gives an error.
    pathMessageValidator.addValidator(new IMessageProducingValidator() {

      @Override
      public IBasicMessage validate() {
        final String pathString = model.getUrlPathString();

        // The folder's items are read again on every validation, so the check sees the current
        // contents. With no folder chosen, pathString is null, no name equals it, and only the
        // non-null check reports the problem.
        for (final IFolderItem item : parentFolder.getItems()) {
          if (item.getName().equals(pathString)) {
            return new BasicMessage(
                "Im aktuellen Verzeichnis gibt es bereits einen Eintrag für den ausgewählten " //$NON-NLS-1$
                    + "Pfad. Bitte wählen Sie einen anderen Pfad aus.", MessageType.ERROR); //$NON-NLS-1$
          }
        }
        // Null means this check has no message to report.
        return null;
      }
    });
    // A chooser limited to folders, bound to the path model and the compound validator.
    final FileSelectionComponent panel = FileSelectionComponent.createFolderSelectionComponent(
        "Pfad:", model.getPathModel(), pathMessageValidator); //$NON-NLS-1$
    builder.add(panel);
  }

  private void addPrefixField(ISmartDialogPanelsBuilder builder) {
    final CompoundMessageProducingValidator prefixMessageValidator = new CompoundMessageProducingValidator();
    prefixMessageValidator.addValidator(new NonEmptyStringMessageProducingValidator(
        model.getPrefixModel(), "Es wurde kein Präfix angegeben. " //$NON-NLS-1$
            + "Bitte geben Sie ein Präfix an.")); //$NON-NLS-1$
    // Example: with existing prefixes "maps" and "gis", the prefix "gis" is rejected and "data" is
    // accepted.
    prefixMessageValidator.addValidator(new UniqueValueMessageProducingValidator(
        model.getPrefixModel(), existingPrefixes,
        "Es gibt bereits einen Verzeichniseintrag mit diesem Präfix. " //$NON-NLS-1$
            + "Bitte wählen Sie ein anderes Präfix.")); //$NON-NLS-1$
    builder.add(new DefaultTextSmartDialogPanel(
        "Präfix:", model.getPrefixModel(), prefixMessageValidator)); //$NON-NLS-1$
  }
}
