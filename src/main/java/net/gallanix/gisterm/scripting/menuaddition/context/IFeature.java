/*
 * Read-only view of one feature's attribute values, looked up by name.
 */
package net.gallanix.gisterm.scripting.menuaddition.context;

public interface IFeature {
  public Object getAttributeValue(String attributeName);
}
