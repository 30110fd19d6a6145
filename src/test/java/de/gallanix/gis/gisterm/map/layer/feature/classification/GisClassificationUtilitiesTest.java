/*
 * Checks that getApplicableClassIndex returns the index of the first legend class a value fits,
 * with intervals honouring their open and closed ends and unique-value classes matching by value.
 * A value that no class takes throws IllegalStateException.
 */
package de.gallanix.gis.gisterm.map.layer.feature.classification;

import static org.junit.Assert.assertEquals;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.LegendClassUniqueValue;

import org.junit.Test;

public class GisClassificationUtilitiesTest
{
  @Test
  public void valuesFallIntoFirstApplicableIntervalOrUniqueValueClass()
  {
    // Class 0 is [0, 10), class 1 is [10, 20] and class 2 matches "forest".
    ILegendClass[] classes = {
        new LegendClassInterval(0, 10, LegendClassInterval.LEFTCLOSED, LegendClassInterval.RIGHTOPENED),
        new LegendClassInterval(10, 20, LegendClassInterval.LEFTCLOSED, LegendClassInterval.RIGHTCLOSED),
        new LegendClassUniqueValue("forest") };
    assertEquals(0, GisClassificationUtilities.getApplicableClassIndex(classes, 0));
    // 9.99 lies below the open right end of class 0.
    assertEquals(0, GisClassificationUtilities.getApplicableClassIndex(classes, 9.99));
    // 10 is excluded from class 0 by its open right end and included in class 1 by its closed left
    // end.
    assertEquals(1, GisClassificationUtilities.getApplicableClassIndex(classes, 10));
    // The string "20" is compared as the number 20 and falls on the closed right end of class 1.
    assertEquals(1, GisClassificationUtilities.getApplicableClassIndex(classes, "20"));
    // A string matching no interval reaches the unique-value class.
    assertEquals(2, GisClassificationUtilities.getApplicableClassIndex(classes, "forest"));
  }

  @Test(expected = IllegalStateException.class)
  public void valueOutsideAllClassesIsRejected()
  {
    // One closed interval [0, 10] and one unique value, leaving a gap above 10.
    ILegendClass[] classes = {
        new LegendClassInterval(0, 10, LegendClassInterval.LEFTCLOSED, LegendClassInterval.RIGHTCLOSED),
        new LegendClassUniqueValue("forest") };
    // 10.5 is above the interval and not "forest", so no class applies.
    GisClassificationUtilities.getApplicableClassIndex(classes, 10.5);
  }
}
