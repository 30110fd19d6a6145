/*
 * Defines the second wizard page, where the user builds rows that each pair a feature layer
 * attribute with an Excel column. pageActivated installs a row factory built from the loaded
 * table's column names and the layer's attribute descriptions. pageDeactivated writes the current
 * pairs back to the join data. Validation needs at least one row and no attribute named twice on
 * either side, and canFinish is true exactly when validation finds no error. The page only applies
 * once a table has been loaded.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.wizard;

import de.gallanix.cadenza.pro.view.wizard.IManagedWizardPage;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gis.gisterm.join.excel.pro.ExcelWizardJoinData;
import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.gui.container.DefaultDialogComponentContainer;
import de.gallanix.lib.gui.container.DefaultDialogComponentContainerModel;
import de.gallanix.lib.resources.IResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.wizard.AbstractWizardPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

public class ExcelJoinKeySelectionPage extends AbstractWizardPage implements IManagedWizardPage {

  private final static IResources resources = GIStermProResources.getInstance();

  private final static IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      resources.getString("ExcelJoin.KeySelectionPage.DefaultMessage")); //$NON-NLS-1$

  private final ExcelWizardJoinData excelJoinData;

  private final JPanel contentPanel = new JPanel(new BorderLayout());
  /**
   * Holds the table last used to build the row factory, compared by identity in pageActivated.
   */
  private TableModel excelTableModel;

  /**
   * Holds one JoinKeyChooser per row; its factory is replaced whenever a different table arrives.
   */
  private DefaultDialogComponentContainerModel keyChooserModel = new DefaultDialogComponentContainerModel();

  public ExcelJoinKeySelectionPage(IWizardConfiguration wizard, ExcelWizardJoinData excelJoinData) {
    super(
        resources.getString("ExcelJoin.KeySelectionPage.Description"), resources.getString("ExcelJoin.KeySelectionPage.Title"), DEFAULT_MESSAGE, wizard); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    this.excelJoinData = excelJoinData;
  }

  @Override
  protected IBasicMessage createCurrentMessage() {
    // Zero rows give an empty array here, so the error asks the user to select an attribute.
    final KeyMatch[] keyMatches = createKeyMatches();
    if (keyMatches.length == 0) {
      final String messageText = getString("ExcelJoin.KeySelectionPage.Message.NoAttributeSelected"); //$NON-NLS-1$
      return new BasicMessage(messageText, MessageType.ERROR);
    }
    // Trace for rows (A,x) and (B,x): A and B are unique on the feature layer side, but x repeats
    // in the second row, so the Excel table duplicate error is returned. Within each row, the
    // feature layer side is checked first.
    final Set firstKeyIds = new HashSet();
    final Set secondKeyIds = new HashSet();
    for (int i = 0; i < keyMatches.length; i++) {
      final String firstKeyId = keyMatches[i].getFirstKey().getName();
      if (firstKeyIds.contains(firstKeyId)) {
        final String text = getString("ExcelJoin.KeySelectionPage.Message.DuplicatedFeatureLayerKey"); //$NON-NLS-1$
        return new BasicMessage(text, MessageType.ERROR);
      }
      firstKeyIds.add(firstKeyId);
      final String secondKeyId = keyMatches[i].getSecondKey().getName();
      if (secondKeyIds.contains(secondKeyId)) {
        final String text = getString("ExcelJoin.KeySelectionPage.Message.DuplicatedExcelTableKey"); //$NON-NLS-1$
        return new BasicMessage(text, MessageType.ERROR);
      }
      secondKeyIds.add(secondKeyId);
    }
    return DEFAULT_MESSAGE;
  }

  private String getString(final String resourceKey) {
    return resources.getString(resourceKey);
  }

  @Override
  public boolean isApplicable() {
    return excelJoinData.getTable() != null;
  }

  @Override
  public boolean canFinish() {
    // The full validation is recomputed on every call, so the result always reflects the current
    // rows.
    return createCurrentMessage().getType() != MessageType.ERROR;
  }

  @Override
  protected JComponent createContent() {
    // Preferred size in pixels of the scrollable row container.
    final Dimension preferredSize = new Dimension(500, 150);
    final DefaultDialogComponentContainer container = new DefaultDialogComponentContainer(keyChooserModel,
        preferredSize);
    contentPanel.add(container.getContent());
    return contentPanel;
  }

  @Override
  public void requestFocus() {
  }

  @Override
  public void pageActivated() {
    final TableModel excelTable = excelJoinData.getTable();
    // Coming back to the page with the same table object keeps the existing factory. Only a
    // different table replaces it.
    if (excelTableModel == excelTable) {
      return;
    }
    excelTableModel = excelTable;
    // The Excel column names become the choices in each row's combo box.
    final String[] excelAttributes = new String[excelTable.getColumnCount()];
    for (int i = 0; i < excelAttributes.length; i++) {
      excelAttributes[i] = excelTable.getColumnName(i);
    }
    final ITableAttributeDescription[] tableAttributes = excelJoinData.getTableAttributeDescriptions();
    // The factory receives the page's input check listener, so adding, removing or editing a row
    // revalidates the page.
    keyChooserModel.setFactory(new JoinKeyChooserFactory(resources, tableAttributes, excelAttributes,
        getCheckInputValidListener()));
  }

  @Override
  public void pageDeactivated() {
    // The matches are stored even when invalid. Validity is enforced only through the page message
    // and canFinish.
    excelJoinData.setKeyMatches(createKeyMatches());
  }

  private KeyMatch[] createKeyMatches() {
    final IDialogComponent[] components = keyChooserModel.getComponents();
    // The array length equals the row count. The cast assumes every component came from
    // JoinKeyChooserFactory.
    final KeyMatch[] keyMatches = new KeyMatch[components.length];
    for (int i = 0; i < components.length; i++) {
      keyMatches[i] = ((JoinKeyChooser) components[i]).getKeyMatch();
    }
    return keyMatches;
  }

  @Override
  public void performHelp() {
    throw new UnreachableCodeReachedException();
  }

  @Override
  public boolean isHelpAvailable() {
    return false;
  }
}
