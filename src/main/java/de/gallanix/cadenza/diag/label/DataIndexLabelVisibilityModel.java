package de.gallanix.cadenza.diag.label;

import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.gallanix.commons.core.model.AbstractChangeableModel;

/**
 * Which map charts show the name of their data index: all, none or those at chosen coordinates.
 * Listeners are told of each change.
 */
public class DataIndexLabelVisibilityModel extends AbstractChangeableModel
{
  private final Set<DGeoCoordinate> visibleCoordinates = new HashSet<DGeoCoordinate>();
  private ChartLabellingMode mode = ChartLabellingMode.ALL;

  public ChartLabellingMode getMode()
  {
    return mode;
  }

  public void hideAllLabels()
  {
    mode = ChartLabellingMode.NONE;
    visibleCoordinates.clear();
    fireChangeEvent();
  }

  /** Shows the labels of all charts again. */
  public void resetVisibility()
  {
    mode = ChartLabellingMode.ALL;
    visibleCoordinates.clear();
    fireChangeEvent();
  }

  public void setVisibilityToCoordinates(DGeoCoordinate[] coordinates)
  {
    mode = ChartLabellingMode.CUSTOMIZED;
    visibleCoordinates.clear();
    visibleCoordinates.addAll(Arrays.asList(coordinates));
    fireChangeEvent();
  }

  public boolean isLabelVisible(DGeoCoordinate coordinate)
  {
    switch (mode)
    {
      case ALL:
        return true;
      case CUSTOMIZED:
        return visibleCoordinates.contains(coordinate);
      default:
        return false;
    }
  }
}
