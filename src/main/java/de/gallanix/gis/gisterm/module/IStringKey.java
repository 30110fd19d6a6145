/*
 * Contract for keys identified by a single string value.
 */
package de.gallanix.gis.gisterm.module;

public interface IStringKey {
  
  String getKeyValue();
}
