/*
 * Names a join type; it equals any string key that has the same value.
 */
package de.gallanix.gis.gisterm.module;

public class JoinTypeKey extends AbstractStringKey {

  public JoinTypeKey(final String keyValue) {
    super(keyValue);
  }

}
