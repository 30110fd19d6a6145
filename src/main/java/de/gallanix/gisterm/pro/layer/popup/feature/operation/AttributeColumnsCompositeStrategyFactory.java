/*
 * Turns the chooser's two selections into a concrete column strategy, always labelling the first
 * theme's side "A" and the second's "B".
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class AttributeColumnsCompositeStrategyFactory {
  /**
   * The value provider type is passed on only for MERGE; CONCATENATE ignores it, so it may be null
   * there. A null strategy type makes the switch throw a NullPointerException before any case is
   * tried.
   */
  public static IAttributeColumnsCompositeStrategy createAttributeColumnsCompositeStrategy(
                                                                                           IFeatureAttributeConfiguration firstAttributeConfiguration,
                                                                                           IFeatureAttributeConfiguration secondAttributeConfiguration,
                                                                                           AttributeColumnsCompositeStrategyType stategyType,
                                                                                           RowAttributesValueProviderType rowAttributesValueProviderType) {
    switch (stategyType) {
      case CONCATENATE:
        // With CONCATENATE, a first-theme attribute NAME becomes A_NAME and a second-theme NAME
        // becomes B_NAME, so same-named columns stay apart.
        return new AttributeColumnsConcatenateStrategy(
                                                       firstAttributeConfiguration,
                                                       "A", secondAttributeConfiguration, "B");
      case MERGE:
        return new AttributeColumnsMergeStrategy(
                                                 firstAttributeConfiguration, "A",
                                                 secondAttributeConfiguration, "B",
                                                 rowAttributesValueProviderType);
    }
    // Reached only for a strategy type that no case above handles.
    throw new UnreachableCodeReachedException();
  }
}
