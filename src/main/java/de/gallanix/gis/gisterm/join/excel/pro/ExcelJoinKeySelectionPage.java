/*
 * Second wizard page, where the user pairs feature layer attributes with Excel columns through
 * rows of JoinKeyChooser components and the page validates those pairs. On activation it rebuilds
 * the chooser factory from the current Excel table's columns unless the table is the same object
 * as before. On leaving it stores the resulting KeyMatch array in the shared join data.
 * createCurrentMessage drives both the displayed message and canFinish, so any error it reports
 * blocks finishing.
 */
package de.gallanix.gis.gisterm.join.excel.pro;

import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.featurelayer.userjoin.wizard.KeyMatch;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.attribute.TableAttributeDescription;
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
import net.gallanix.commons.swing.dialog.wizard.managed.IManagedWizardPage;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

public class ExcelJoinKeySelectionPage extends AbstractWizardPage implements IManagedWizardPage {

  private static final IResources resources = GIStermProResources.getInstance();
  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      resources.getString("LayerJoin.KeySelectionPage.DefaultMessage"));//$NON-NLS-1$
  private final ExcelWizardJoinData excelJoinData;
  /**
   * Created once and returned by createContent. The chooser rows themselves live in
   * keyChooserModel, whose factory is replaced in pageActivated.
   */
  private final JPanel contentPanel = new JPanel(new BorderLayout());
  /**
   * The Excel table the current factory was built for, compared by identity to skip a rebuild.
   */
  private TableModel excelTableModel;
  private final DefaultDialogComponentContainerModel keyChooserModel = new DefaultDialogComponentContainerModel();

  public ExcelJoinKeySelectionPage(IWizardConfiguration wizard, ExcelWizardJoinData excelJoinData) {
    super(resources.getString("LayerJoin.KeySelectionPage.Description"),//$NON-NLS-1$
        resources.getString("LayerJoin.KeySelectionPage.Title"),//$NON-NLS-1$
        DEFAULT_MESSAGE,
        wizard);
    this.excelJoinData = excelJoinData;
  }

  @Override
  protected IBasicMessage createCurrentMessage() {
    // Having no key pair at all is an error.
    final KeyMatch[] keyMatches = createKeyMatches();
    if (keyMatches.length == 0) {
      final String messageText = getString("LayerJoin.KeySelectionPage.Message.NoAttributeSelected"); //$NON-NLS-1$
      return new BasicMessage(messageText, MessageType.ERROR);
    }
    // Names seen so far on each side; a repeat on either side is rejected. For example, pairing
    // layer attribute ID with Excel column A and again with Excel column B stops at the second
    // pair with the duplicated-layer-key error.
    final Set<String> firstKeyIds = new HashSet<String>();
    final Set<String> secondKeyIds = new HashSet<String>();
    for (int index = 0; index < keyMatches.length; index++) {
      final ITableAttributeDescription firstKey = keyMatches[index].getFirstKey();
      final String firstKeyId = firstKey.getName();
      if (firstKeyIds.contains(firstKeyId)) {
        final String text = getString("LayerJoin.KeySelectionPage.Message.DuplicatedFeatureLayerKey"); //$NON-NLS-1$
        return new BasicMessage(text, MessageType.ERROR);
      }
      firstKeyIds.add(firstKeyId);

      final ITableAttributeDescription secondKey = keyMatches[index].getSecondKey();
      final String secondKeyId = secondKey.getName();
      if (secondKeyIds.contains(secondKeyId)) {
        final String text = getString("LayerJoin.KeySelectionPage.Message.DuplicatedExcelTableKey"); //$NON-NLS-1$
        return new BasicMessage(text, MessageType.ERROR);
      }
      secondKeyIds.add(secondKeyId);
      // Equal types always pass. Two different numeric types are accepted. A numeric type paired
      // with a non-numeric one, or two different non-numeric types, is rejected.
      if (firstKey.getType() != secondKey.getType()
          && (!firstKey.getType().isNumeric() || !secondKey.getType().isNumeric())) {
        return new BasicMessage(
            "Die gewählten Attribute können nicht verglichen werden. Bitte wählen Sie Attribute, deren Typen zueinander passen.", //$NON-NLS-1$
            MessageType.ERROR);
      }
    }
    return DEFAULT_MESSAGE;
  }

  private String getString(String resourceKey) {
    return resources.getString(resourceKey);
  }

  @Override
  public boolean isApplicable() {
    // Applicable only after a table has been read into the join data.
    return excelJoinData.getTable() != null;
  }

  @Override
  public boolean canFinish() {
    // Runs the same checks as the displayed message, so finishing is blocked whenever
    // createCurrentMessage returns an error.
    return createCurrentMessage().getType() != MessageType.ERROR;
  }

  @Override
  protected JComponent createContent() {
    final Dimension preferredSize = new Dimension(500, 150);
    final DefaultDialogComponentContainer container = new DefaultDialogComponentContainer(
        keyChooserModel,
        preferredSize);
    contentPanel.add(container.getContent());
    return contentPanel;
  }

  @Override
  public void pageActivated() {
    TableModel excelTable = excelJoinData.getTable();
    // Identity comparison: coming back with the same table keeps the existing factory, while a
    // newly read table builds a new one.
    if (excelTableModel == excelTable) {
      // nothing changed
      return;
    }
    excelTableModel = excelTable;
    // One description per Excel column, with the column name passed for both name arguments and
    // the type derived from the column class.
    final ITableAttributeDescription[] excelAttributes = new ITableAttributeDescription[excelTable.getColumnCount()];
    for (int i = 0; i < excelAttributes.length; i++) {
      excelAttributes[i] = new TableAttributeDescription(excelTable.getColumnName(i), excelTable.getColumnName(i),
          AttributeType.getByClass(excelTable.getColumnClass(i)));
    }
    final ITableAttributeDescription[] tableAttributes = excelJoinData.getTableAttributeDescriptions();
    // The factory receives the layer attributes as the first side, the Excel attributes as the
    // second, and the input-check listener.
    keyChooserModel.setFactory(new JoinKeyChooserFactory(resources, tableAttributes, excelAttributes,
        getCheckInputValidListener()));
  }

  @Override
  public void pageDeactivated() {
    // The join data receives key matches only here; getTableKeys and getThemeAttributeNames read
    // them from there.
    excelJoinData.setKeyMatches(createKeyMatches());
  }

  private KeyMatch[] createKeyMatches() {
    final IDialogComponent[] components = keyChooserModel.getComponents();
    final KeyMatch[] keyMatches = new KeyMatch[components.length];
    for (int i = 0; i < components.length; i++) {
      // The cast requires every component in the model to be a JoinKeyChooser.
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

  @Override
  public void requestFocus() {
    // does nothing
  }
}
