/*
 * Exposes the columns of a table result as feature attributes, with display names taken from the
 * result's print names. Visible attributes are all columns except those whose names were
 * registered through addHiddenAttribute. Virtual attributes are held in a replaceable array that
 * starts empty. Column data is read again from the table result on every call, so nothing is
 * cached.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation.editdialog;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.result.TableResultHelper;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.VirtualAttribute;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.gallanix.commons.core.util.Ensure;

public class TableResultAttributeConfiguration implements IFeatureAttributeConfiguration {

  private final ITableResult tableResult;
  /**
   * Names of columns to leave out of getVisibleAttributes; adding a name twice has no further
   * effect.
   */
  private final Set<String> hiddenAttributeNames = new HashSet<String>();
  private VirtualAttribute[] virtualAttributes = new VirtualAttribute[0];

  public TableResultAttributeConfiguration(ITableResult tableResult) {
    Ensure.ensureArgumentNotNull(tableResult);
    this.tableResult = tableResult;
  }

  @Override
  public String getDisplayName(String attributeName) {
    return new TableResultHelper(tableResult).getPrintName(attributeName);
  }

  @Override
  public IColumnAttribute[] getAllColumnAttributes() {
    return new TableResultHelper(tableResult).getColumnAttributes();
  }

  @Override
  public IColumnAttribute[] getVisibleAttributes() {
    // Keeps the original column order; for columns a, b, c with b hidden, the result is a, c.
    List<IColumnAttribute> attributes = new ArrayList<IColumnAttribute>();
    IColumnAttribute[] columnAttributes = getAllColumnAttributes();
    for (IColumnAttribute element : columnAttributes) {
      if (!hiddenAttributeNames.contains(element.getName())) {
        attributes.add(element);
      }
    }
    return attributes.toArray(new IColumnAttribute[attributes.size()]);
  }

  public void addHiddenAttribute(String hiddenAttributeName) {
    hiddenAttributeNames.add(hiddenAttributeName);
  }

  @Override
  public VirtualAttribute[] getVirtualAttributes() {
    return virtualAttributes;
  }

  @Override
  public void setVirtualAttributes(VirtualAttribute[] virtualAttributes) {
    Ensure.ensureArgumentNotNull(virtualAttributes);
    // The array is stored by reference, so later changes the caller makes to it show through
    // getVirtualAttributes.
    this.virtualAttributes = virtualAttributes;
  }
}
