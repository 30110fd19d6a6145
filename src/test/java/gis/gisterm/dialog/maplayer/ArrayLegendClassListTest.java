/*
 * Fills a legend class list with two colour gradient classes and removes the first. The second
 * must then sit at index 0 as the same object.
 */
package gis.gisterm.dialog.maplayer;

import static org.junit.Assert.assertSame;

import de.gallanix.cadenza.core.data.DoubleInterval;

import gis.gisterm.dialog.maplayer.gradient.color.UnicoloredColorGradient;
import gis.gisterm.map.featurelayer.legend.classes.ColorGradientLegendClass;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

import java.awt.Color;

import org.junit.Test;

public class ArrayLegendClassListTest
{
  /**
   * The classes differ only by name; interval and single red gradient are the same for each.
   */
  private static ILegendClass gradientClass(String name)
  {
    return new ColorGradientLegendClass(name, new DoubleInterval(0, 1, true, true),
        new UnicoloredColorGradient(Color.RED));
  }

  @Test
  public void removesGradientClassification()
  {
    ILegendClass second = gradientClass("b");
    ArrayLegendClassList list = new ArrayLegendClassList();
    list.setClassifications(new ILegendClass[] { gradientClass("a"), second });
    // Removing index 0 shifts the remaining class down one place.
    list.removeClassification(0);
    assertSame(second, list.getClassification(0));
  }
}
