/*
 * Builds column attributes for virtual attributes. Each column is named after its enum constant,
 * made unique against the names of the existing columns passed in, so a virtual column does not
 * clash with a real one.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual;

import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.lib.basics.StringUtilities;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

public class VirtualColumnFactory {

  public static IVirtualColumnAttribute[] createVirtualColumnAttributes(
      VirtualAttribute[] virtualAttributes,
      IColumnAttribute[] allColumnAttributes) {
    List<IVirtualColumnAttribute> virtualColumns = new ArrayList<IVirtualColumnAttribute>();
    for (VirtualAttribute virtualAttribute : virtualAttributes) {
      // Each name is checked only against allColumnAttributes, not against virtual columns created
      // earlier in this loop, so a constant listed twice is checked against the same names both
      // times.
      IVirtualColumnAttribute virtualColumnAttribute = createVirtualColumnAttribute(
          allColumnAttributes,
          virtualAttribute);
      virtualColumns.add(virtualColumnAttribute);
    }
    return virtualColumns.toArray(new IVirtualColumnAttribute[virtualColumns.size()]);
  }

  public static IVirtualColumnAttribute createVirtualColumnAttribute(IColumnAttribute[] allColumnAttributes,
      VirtualAttribute virtualAttribute) {
    // Collects the existing column names so the uniqueness check below can compare against them.
    String[] names = ArrayUtilities.transform(allColumnAttributes, String.class,
        new ITransformer<IColumnAttribute, String>() {
          @Override
          public String transform(IColumnAttribute input) {
            return input.getName();
          }
        });
    // Starts from the constant name, such as AREA, and lets StringUtilities adjust it when it
    // matches a name already in the array.
    String name = StringUtilities.createUniqueString(names, virtualAttribute.name());
    return new VirtualColumnAttribute(name, virtualAttribute);
  }
}
