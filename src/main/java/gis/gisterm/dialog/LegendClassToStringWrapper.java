/*
 * Gives a legend class a display string for lists and combo boxes. Interval classes show their
 * formatted double interval, unique-value classes show their value, and any other class falls back
 * to its own toString. getLegendClass returns the wrapped object when an entry is selected.
 */
package gis.gisterm.dialog;

import de.gallanix.cadenza.classification.util.DecimalIntervalFormatter;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.LegendClassUniqueValue;

public class LegendClassToStringWrapper {

  private final ILegendClass lc;

  public LegendClassToStringWrapper(ILegendClass lc) {
    this.lc = lc;
  }

  public ILegendClass getLegendClass() {
    return lc;
  }

  @Override
  public String toString() {
    if (lc instanceof LegendClassInterval) {
      return DecimalIntervalFormatter.toString(((LegendClassInterval) lc).getDoubleInterval());
    }
    else if (lc instanceof LegendClassUniqueValue) {
      return ((LegendClassUniqueValue) lc).getValue();
    }
    else {
      return lc.toString();
    }
  }
}
