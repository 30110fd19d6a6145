/*
 * Supplies name lookup, display names and the visible subset on top of whatever
 * getAllColumnAttributes a subclass provides. Subclasses only define where the attributes come
 * from.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute.userdefined;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.util.attribute.ColumnAttributeNamePredicate;
import de.gallanix.cadenza.core.util.attribute.VisibleColumnAttributesPredicate;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;

public abstract class AbstractFeatureAttributeConfiguration implements IFeatureAttributeConfiguration {

  @Override
  public String getDisplayName(String attributeName) {
    // The display name falls back in order: the print name, then the attribute name, then the
    // requested name itself when no attribute matches.
    IColumnAttribute columnAttribute = getColumnAttribute(attributeName);
    if (columnAttribute == null) {
      return attributeName;
    }
    String printName = columnAttribute.getPrintName();
    if (printName != null) {
      return printName;
    }
    return columnAttribute.getName();
  }

  protected final IColumnAttribute getColumnAttribute(String attributeName) {
    IPredicate<IColumnAttribute> namePredicate = new ColumnAttributeNamePredicate(attributeName);
    // Scans the full attribute array on every call and returns the first attribute whose name
    // matches.
    return ArrayUtilities.getFirst(getAllColumnAttributes(), namePredicate);
  }

  @Override
  public final IColumnAttribute[] getVisibleAttributes() {
    return ArrayUtilities.filter(getAllColumnAttributes(), new VisibleColumnAttributesPredicate());
  }

}
