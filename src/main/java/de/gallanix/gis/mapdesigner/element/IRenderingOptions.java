/*
 * Groups rendering option types under one type without requiring any methods of them.
 */
package de.gallanix.gis.mapdesigner.element;

public interface IRenderingOptions {
  // Markierungsinterface
}
