/*
 * Holds the state that the Excel join wizard collects and exposes it through IExcelJoinData: the
 * theme's attribute descriptions, the chosen file, the loaded table and the key matches. The file
 * and table setters fire a change event only when the value differs; key matches are set silently.
 * getTableKeys and getThemeAttributeNames both derive, position by position, from keyMatches, so
 * the matches and the table must be set before either is read.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.panel;

import de.gallanix.gis.gisterm.featurelayer.userjoin.IExcelJoinData;
import de.gallanix.gisterm.pro.featurelayer.userjoin.wizard.KeyMatch;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import java.io.File;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.ObjectUtilities;

/**
 * {@link IExcelJoinData} im Kontext des Excel-Join-Wizards
 * 
 */
public class ExcelWizardJoinData extends AbstractChangeableModel implements IExcelJoinData {

  private final ITableAttributeDescription[] tableAttributeDescriptions;
  private File file;
  private TableModel excelTable;

  private KeyMatch[] keyMatches;

  public ExcelWizardJoinData(final ITableAttributeDescription[] tableAttributeDescriptions) {
    this.tableAttributeDescriptions = tableAttributeDescriptions;
  }

  public void setExcelFile(final File file) {
    // Setting the same file again fires no event, so listeners see only real changes.
    if (ObjectUtilities.equals(this.file, file)) {
      return;
    }
    this.file = file;
    fireChangeEvent();
  }

  @Override
  public File getExcelFile() {
    return file;
  }

  @Override
  public ITableAttributeDescription[] getTableAttributeDescriptions() {
    return tableAttributeDescriptions;
  }

  @Override
  public TableModel getTable() {
    return excelTable;
  }

  public void setExcelTable(final TableModel excelTable) {
    if (ObjectUtilities.equals(this.excelTable, excelTable)) {
      return;
    }
    this.excelTable = excelTable;
    fireChangeEvent();
  }

  public void setKeyMatches(final KeyMatch[] keyMatches) {
    // Unlike the file and table setters, this fires no change event.
    this.keyMatches = keyMatches;
  }

  public KeyMatch[] getKeyMatches() {
    return keyMatches;
  }

  @Override
  public int[] getTableKeys() {
    // Entry i is the Excel column index of match i's second key; for example, second keys
    // "ID","Name" against columns Name, ID give {1,0}.
    final int[] excelKeys = new int[keyMatches.length];
    for (int i = 0; i < excelKeys.length; i++) {
      excelKeys[i] = getExcelAttributeIndex(keyMatches[i].getSecondKey());
    }
    return excelKeys;
  }

  private int getExcelAttributeIndex(final String attributeName) {
    // Names are compared exactly and case-sensitively; if a column name appears twice, the first
    // match wins.
    for (int i = 0; i < excelTable.getColumnCount(); i++) {
      if (attributeName.equals(excelTable.getColumnName(i))) {
        return i;
      }
    }
    // A match that names a column absent from the loaded table fails here instead of yielding an
    // index.
    throw new IllegalArgumentException("Undefined excel attributename " + attributeName);
  }

  @Override
  public String[] getThemeAttributeNames() {
    final String[] attributeNames = new String[keyMatches.length];
    for (int i = 0; i < attributeNames.length; i++) {
      // This uses the same order as getTableKeys, so index i in both arrays forms one key pair.
      attributeNames[i] = keyMatches[i].getFirstKey().getName();
    }
    return attributeNames;
  }

  @Override
  public String getPrintName() {
    // Returns the bare file name without its directory; a file must have been set.
    return getExcelFile().getName();
  }

}
