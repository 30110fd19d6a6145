/*
 * Provides static helpers for map scales. They format a scale as "1 : n" text, clamp a scale into
 * one or several scale ranges, gather the scale ranges of a theme's layers, and test whether any
 * range contains a scale.
 */
package de.gallanix.gis.gisterm.pro.basic;

import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeVisitor;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.lib.tools.NumberUtilities;

import gis.gisterm.gcore.GenericLayer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ScaleRangeUtilities {

  /**
   * German symbols make the grouping separator a dot, so a value of 25000 prints as "1 : 25.000".
   */
  public static final DecimalFormat DECIMAL_FORMAT =
      new DecimalFormat("'1 : '#,##0", new DecimalFormatSymbols(Locale.GERMANY));

  /**
   * Rounds to three significant digits before formatting, so the displayed denominator carries at
   * most three significant digits.
   */
  public static final String createScaleDisplayText(double scaleValue) {
    return DECIMAL_FORMAT.format(getRoundedScale(scaleValue));
  }

  public static double getRoundedScale(double scaleValue) {
    return NumberUtilities.roundToSignificantDigits(scaleValue, 3);
  }

  private ScaleRangeUtilities() {
    /* Prevent instantiation */
  }

  /**
   * Clamps the scale to the range: with a range of 1000 to 5000, a scale of 8000 gives 5000, 500
   * gives 1000, and 3000 stays 3000.
   */
  public static double getNearestScale(double scale, IScaleRange targetScaleRange) {
    if (targetScaleRange.contains(scale)) {
      return scale;
    }
    if (scale > targetScaleRange.getMax()) {
      return targetScaleRange.getMax();
    }
    return targetScaleRange.getMin();
  }

  /**
   * Clamps the scale into each range and keeps the result closest to the input. Because the
   * comparison is strict, a tie keeps the earlier range. An empty array returns the scale
   * unchanged.
   */
  public static double getNearestScale(double scale, IScaleRange[] targetScaleRanges) {
    // NaN marks "no candidate yet", so the first range always sets a value.
    double test = Double.NaN;
    for (int i = 0; i < targetScaleRanges.length; i++) {
      double currentScale = getNearestScale(scale, targetScaleRanges[i]);
      if (Double.isNaN(test) || Math.abs(currentScale - scale) < Math.abs(test - scale)) {
        test = currentScale;
      }
    }
    if (Double.isNaN(test)) {
      return scale;
    }
    return test;
  }

  public static IScaleRange[] getScaleRanges(ITheme theme) {
    // A one-element array holder, because the anonymous visitor cannot assign a local variable.
    final IScaleRange[][] scaleRanges = new IScaleRange[1][];
    theme.accept(new IThemeVisitor() {
      @Override
      public void visitGroupTheme(GroupTheme groupTheme) {
        GenericLayer[] layers = groupTheme.getAllLayers();
        // Holds one range per layer of the group, in the order the layers are returned.
        scaleRanges[0] = new IScaleRange[layers.length];
        for (int i = 0; i < layers.length; i++) {
          scaleRanges[0][i] = layers[i].getScaleRange();
        }
      }

      @Override
      public void visitLayerTheme(LayerTheme layerTheme) {
        scaleRanges[0] = new IScaleRange[] {
            layerTheme.getLayer().getScaleRange()
        };
      }
    });
    return scaleRanges[0];
  }

  /**
   * Returns true as soon as any range contains the scale; an empty array gives false.
   */
  public static boolean contains(IScaleRange[] scaleRanges, double scale) {
    for (int i = 0; i < scaleRanges.length; i++) {
      if (scaleRanges[i].contains(scale)) {
        return true;
      }
    }
    return false;
  }
}
