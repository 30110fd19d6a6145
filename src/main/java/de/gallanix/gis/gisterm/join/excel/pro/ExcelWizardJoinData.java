/*
 * Mutable state shared by the Excel join wizard pages and later read through IExcelJoinData. It
 * holds the layer's attribute descriptions fixed at construction, the chosen file, the table read
 * from it and the selected key matches. The file and table setters fire a change event only when
 * the value differs, while key matches are set without an event. The key getters translate each
 * KeyMatch into a layer attribute name or an Excel column index, so key matches and table must
 * both be set first.
 */
package de.gallanix.gis.gisterm.join.excel.pro;

import de.gallanix.cadenza.core.resources.FileResource;
import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.gis.gisterm.featurelayer.userjoin.IExcelJoinData;
import de.gallanix.gis.gisterm.module.JoinTypeKey;
import de.gallanix.gisterm.pro.featurelayer.userjoin.wizard.KeyMatch;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import gis.services.persistence.userjoin.ExcelPersistenceJoinData;

import java.io.File;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.ObjectUtilities;

public class ExcelWizardJoinData extends AbstractChangeableModel implements IExcelJoinData {

  private final ITableAttributeDescription[] tableAttributeDescriptions;
  private File file;
  private TableModel excelTable;
  private KeyMatch[] keyMatches;

  public ExcelWizardJoinData(ITableAttributeDescription[] tableAttributeDescriptions) {
    this.tableAttributeDescriptions = tableAttributeDescriptions;
  }

  public void setExcelFile(File file) {
    if (ObjectUtilities.equals(this.file, file)) {
      return;
    }
    this.file = file;
    fireChangeEvent();
  }

  @Override
  public IResource getExcelFile() {
    // Each call wraps the file in a new FileResource; null means no file has been chosen yet.
    if (file == null) {
      return null;
    }
    return new FileResource(file);
  }

  public ITableAttributeDescription[] getTableAttributeDescriptions() {
    return tableAttributeDescriptions;
  }

  @Override
  public TableModel getTable() {
    return excelTable;
  }

  @Override
  public void setExcelTable(TableModel excelTable) {
    if (ObjectUtilities.equals(this.excelTable, excelTable)) {
      return;
    }
    this.excelTable = excelTable;
    fireChangeEvent();
  }

  /**
   * No change event is fired here, unlike the file and table setters.
   */
  public void setKeyMatches(KeyMatch[] keyMatches) {
    this.keyMatches = keyMatches;
  }

  public KeyMatch[] getKeyMatches() {
    return keyMatches;
  }

  @Override
  public int[] getTableKeys() {
    // Order follows the key matches, matching getThemeAttributeNames. Example: key matches naming
    // Excel columns ID and Code in a table with columns Name, ID, Code give [1, 2].
    final int[] excelKeys = new int[keyMatches.length];
    for (int i = 0; i < excelKeys.length; i++) {
      excelKeys[i] = getExcelAttributeIndex(keyMatches[i].getSecondKey().getName());
    }
    return excelKeys;
  }

  private int getExcelAttributeIndex(String attributeName) {
    // The first column whose name equals the attribute name exactly wins; a name that is not found
    // throws instead of returning an index.
    for (int i = 0; i < excelTable.getColumnCount(); i++) {
      if (attributeName.equals(excelTable.getColumnName(i))) {
        return i;
      }
    }
    throw new IllegalArgumentException("Undefined excel attributename " + attributeName); //$NON-NLS-1$
  }

  @Override
  public String[] getThemeAttributeNames() {
    final String[] attributeNames = new String[keyMatches.length];
    for (int i = 0; i < attributeNames.length; i++) {
      attributeNames[i] = keyMatches[i].getFirstKey().getName();
    }
    return attributeNames;
  }

  @Override
  public String getPrintName() {
    // Requires a file to have been set; the print name is the bare file name without its
    // directory.
    return file.getName();
  }

  @Override
  public JoinTypeKey getJoinTypeKey() {
    return ExcelPersistenceJoinData.JOIN_TYPE_KEY;
  }
}
