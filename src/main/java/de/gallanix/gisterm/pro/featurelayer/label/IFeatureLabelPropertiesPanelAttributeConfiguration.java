/*
 * Declares a visible-attribute collection that can also look up one column attribute by its name.
 */
package de.gallanix.gisterm.pro.featurelayer.label;

import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.cadenza.core.util.IVisibleAttributeCollection;

public interface IFeatureLabelPropertiesPanelAttributeConfiguration extends
                                                                         IVisibleAttributeCollection {

  IColumnAttribute getAttribute(String name);

}
