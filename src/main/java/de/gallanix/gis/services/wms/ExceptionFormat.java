/*
 * Declares an empty public class with no fields or methods.
 */
package de.gallanix.gis.services.wms;

public class ExceptionFormat {
}
