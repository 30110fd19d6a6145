/*
 * Creates a JoinKeyChooser for each new row from the shared attribute descriptions and column
 * names, and supplies the two column headers. When a row is added, it attaches the page's
 * validation listener; when a row is removed, it detaches it. Both events trigger validation at
 * once.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.wizard;

import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.gui.container.IDialogComponentFactory;
import de.gallanix.lib.resources.IResources;

import net.gallanix.commons.swing.events.CheckInputValidListener;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

public class JoinKeyChooserFactory implements IDialogComponentFactory {

  private final ITableAttributeDescription[] descriptions;
  private final String[] attributes;
  private final IResources resources;

  private final CheckInputValidListener listener;

  public JoinKeyChooserFactory(IResources resources,
      ITableAttributeDescription[] descriptions, String[] attributes, CheckInputValidListener listener) {
    this.resources = resources;
    this.descriptions = descriptions;
    this.attributes = attributes;
    this.listener = listener;
  }

  public IDialogComponent createDialogComponent() {
    return new JoinKeyChooser(descriptions, attributes);
  }

  public int getLayoutColumnCount() {
    return JoinKeyChooser.COLUMN_COUNT;
  }

  public String[] getColumnHeaders() {
    final String featureLabel = resources.getString("ExcelJoin.KeySelectionPage.Header.FeatureLayerAttributes"); //$NON-NLS-1$
    final String excelLabel = resources.getString("ExcelJoin.KeySelectionPage.Header.ExcelAttributes"); //$NON-NLS-1$
    // The header order matches the cell order in JoinKeyChooser.fillInto.
    return new String[] { featureLabel, excelLabel };
  }

  public void componentAdded(IDialogComponent component) {
    JoinKeyChooser chooser = (JoinKeyChooser) component;
    chooser.addListener(listener);
    // Adding a row changes the list of matches even without any selection change, so validation
    // runs now. For example, the first row added clears the no-attribute error.
    listener.actionPerformed(null);
  }

  public void componentRemoved(IDialogComponent component) {
    JoinKeyChooser chooser = (JoinKeyChooser) component;
    chooser.removeListener(listener);
    // Validation runs again after removal. Removing the last row brings back the no-attribute
    // error.
    listener.actionPerformed(null);
  }
}
