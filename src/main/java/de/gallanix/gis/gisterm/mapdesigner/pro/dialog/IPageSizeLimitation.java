/*
 * Supplies the maximum page width and height, both in millimetres.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

public interface IPageSizeLimitation {

  double getMaximumPageWidthInMillimeters();

  double getMaximumPageHeightInMillimeters();
}
