package gis.gisterm.map.featurelayer.legend.view;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

/**
 * A legend class as a legend shows it: its name, followed by the number of its features in
 * parentheses when counts are shown and known.
 */
public class LegendClassView {

  private final ILegendClass legendClass;

  private final boolean showFeatureCount;

  private final int featureCount;

  public LegendClassView(ILegendClass legendClass, boolean showFeatureCount, int featureCount) {
    this.legendClass = legendClass;
    this.showFeatureCount = showFeatureCount;
    this.featureCount = featureCount;
  }

  public ILegendClass getLegendClass() {
    return legendClass;
  }

  public String getLabelText() {
    String name = legendClass.getName() == null ? "" : legendClass.getName(); //$NON-NLS-1$
    if (showFeatureCount && featureCount != ILegendClass.NR_FEATURES_UNDEFINED) {
      return name + " (" + featureCount + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    return name;
  }
}
