/*
 * Supplies the column attributes of all joined tables as one list, concatenated in table order.
 * The table list is fetched from the wrapped provider on each call, so the result follows later
 * joins and removals. Each call builds a new list.
 */
package de.gallanix.gis.gisterm.map.layer.feature.join;

import de.gallanix.cadenza.core.result.IColumnAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;

public class JoinColumnAttributeProvider implements IProvider<List<IColumnAttribute>> {

  private final IProvider<IJoinedTableList> joinedTableSetProvider;

  public JoinColumnAttributeProvider(IProvider<IJoinedTableList> joinedTableSetProvider) {
    Ensure.ensureArgumentNotNull(joinedTableSetProvider);
    this.joinedTableSetProvider = joinedTableSetProvider;
  }

  public List<IColumnAttribute> getObject() {
    List<IColumnAttribute> attributes = new ArrayList<IColumnAttribute>();
    IJoinedTableList joinFeatureTableSet = joinedTableSetProvider.getObject();
    // For example, tables with 2 and 3 columns give a list of 5, with the first table's attributes
    // first. With no joined tables the list is empty.
    for (IJoinedTable table : joinFeatureTableSet.getJoinedTables()) {
      attributes.addAll(Arrays.asList(table.getAttributes()));
    }
    return attributes;
  }
}
