/*
 * Lists the two ways the attribute columns of two themes can be combined.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

public enum AttributeColumnsCompositeStrategyType {
  CONCATENATE,
  MERGE;

}
