/*
 * Produces list labels by formatting numbers with the given NumberFormat; a null value yields a
 * null label.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import java.text.NumberFormat;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class NumberObjectUi extends AbstractObjectUi<Number> {

  private final NumberFormat numberFormat;

  public NumberObjectUi(NumberFormat numberFormat) {
    this.numberFormat = numberFormat;
  }

  @Override
  public String getLabel(Number value) {
    return value == null ? null : numberFormat.format(value);
  }
}
