/*
 * Configures the one-out-of-many selection page. It supplies fixed texts for the title,
 * description, label and messages, the registered entries as items, and a renderer that shows each
 * entry by its icon and print name. The items are fetched from the provider on each call, so
 * entries registered later still appear.
 */
package de.gallanix.gisterm.pro.dataaccess;

import javax.swing.Icon;

import net.gallanix.commons.swing.dialog.input.select.AbstractOneOutOfManyDialogConfiguration;
import net.gallanix.commons.swing.ui.AbstractObjectUi;
import net.gallanix.commons.swing.ui.IObjectUi;

public class OpenDataAccessSelectionViewConfiguration extends AbstractOneOutOfManyDialogConfiguration<IDataAccessWizardEntry<?>> {

  /**
   * Same title text that the data access wizard pages pass to their base class.
   */
  public static final String TITLE = "Datenverbindung herstellen";

  private final IDataAccessWizardEntryProvider entryProvider;

  public OpenDataAccessSelectionViewConfiguration(IDataAccessWizardEntryProvider entryProvider) {
    this.entryProvider = entryProvider;
  }

  @Override
  public String getDefaultMessageText() {
    return "Bitte wählen Sie die Art der gewünschten Datenverbindung aus."; //$NON-NLS-1$
  }

  @Override
  public String getTitle() {
    return TITLE;
  }

  @Override
  public String getDescription() {
    return "Art der Datenverbindung"; //$NON-NLS-1$
  }

  @Override
  public String getLabel() {
    return "Verfügbare Arten der Datenverbindung:"; //$NON-NLS-1$
  }

  @Override
  public String getNoItemSelectedErrorMessageText() {
    return "Bitte wählen Sie die Art der gewünschten Datenverbindung aus."; //$NON-NLS-1$
  }

  @Override
  public IDataAccessWizardEntry<?>[] getItems() {
    // Returns the provider's array as it is; an empty registry gives an empty list.
    return entryProvider.getAllWizardEntries();
  }

  @Override
  public IObjectUi<IDataAccessWizardEntry<?>> getObjectUi() {
    // Builds a new renderer on each call. The renderer asks each entry for its own icon and name.
    return new AbstractObjectUi<IDataAccessWizardEntry<?>>() {

      @Override
      public Icon getIcon(IDataAccessWizardEntry<?> value) {
        return value.getIcon();
      }

      @Override
      public String getLabel(IDataAccessWizardEntry<?> value) {
        return value.getPrintName();
      }
    };
  }
}
