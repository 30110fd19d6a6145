/*
 * Creates key-chooser rows for a dialog that can hold several of them, and supplies the two column
 * headers from resources. Every row is built from the same two attribute arrays. One validation
 * listener is shared by all rows: each added row is wired to it and each removed row is unwired.
 * In both cases the listener is fired once, so the dialog can check again whether the current set
 * of rows is valid.
 */
package de.gallanix.gis.gisterm.join.excel.pro;

import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.gui.container.IDialogComponentFactory;
import de.gallanix.lib.resources.IResources;

import net.gallanix.commons.swing.events.CheckInputValidListener;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

public class JoinKeyChooserFactory implements IDialogComponentFactory {
  private final IResources resources;
  private final ITableAttributeDescription[] descriptions;
  private final CheckInputValidListener listener;
  private final ITableAttributeDescription[] attributes;

  public JoinKeyChooserFactory(
      IResources resources,
      ITableAttributeDescription[] descriptions,
      ITableAttributeDescription[] excelAttributes,
      CheckInputValidListener listener) {
    this.resources = resources;
    this.descriptions = descriptions;
    this.attributes = excelAttributes;
    this.listener = listener;
  }

  public IDialogComponent createDialogComponent() {
    // A new row on each call, and every row offers the same choices.
    return new JoinKeyChooser(descriptions, attributes);
  }

  public int getLayoutColumnCount() {
    return JoinKeyChooser.COLUMN_COUNT;
  }

  public String[] getColumnHeaders() {
    // Looked up on each call, in the same order in which a row adds its two selectors.
    String firstRowName =
        resources.getString("LayerJoin.KeySelectionPage.Header.FeatureLayerAttributes"); //$NON-NLS-1$
    String secondRowName =
        resources.getString("LayerJoin.KeySelectionPage.Header.ExcelAttributes"); //$NON-NLS-1$
    return new String[] {firstRowName, secondRowName};
  }

  public void componentAdded(IDialogComponent addedComponent) {
    // The cast holds only for components made by createDialogComponent, and any other type throws
    // ClassCastException.
    JoinKeyChooser keyChooser = (JoinKeyChooser) addedComponent;
    keyChooser.addListener(listener);
    // Fired with a null event, so the listener must cope with null while it checks validity for
    // the new set of rows.
    listener.actionPerformed(null);
  }

  public void componentRemoved(IDialogComponent existingComponent) {
    JoinKeyChooser existingKeyChooser = (JoinKeyChooser) existingComponent;
    existingKeyChooser.removeListener(listener);
    // The same check runs again once the row is gone, because the remaining rows may now be valid
    // or invalid.
    listener.actionPerformed(null);
  }

}
