package de.gallanix.cadenza.diag;

import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.lib.gui.java2d.DoubleDimension;

import java.awt.geom.Dimension2D;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The places of the map charts of a chart and what they share: the size of a map chart in map
 * units, the scale at which labels have their nominal size, and how the coordinate itself and the
 * line from it to its chart are drawn.
 */
public class DLocations extends AbstractDProperties
{
  private final Map<DGeoCoordinate, DLocation> locations = new LinkedHashMap<DGeoCoordinate, DLocation>();
  private final PointSketchGraphicsProperties pointStyleProperties = new PointSketchGraphicsProperties();
  private final LineSketchGraphicsProperties lineStyleProperties = new LineSketchGraphicsProperties();
  private Dimension2D mapChartSize = new DoubleDimension(1000.0, 1000.0);
  private double labelReferenceScale = 25000.0;
  private boolean coordinatePointShown;
  private boolean coordinateLineShown;

  /** @return the location of the coordinate, created when it is new */
  public DLocation addLocation(DGeoCoordinate coordinate)
  {
    DLocation location = locations.get(coordinate);
    if (location == null)
    {
      location = new DLocation(coordinate);
      locations.put(coordinate, location);
      firePropertyChange("locations", null, location); //$NON-NLS-1$
    }
    return location;
  }

  /** @return the location of the coordinate, or null when there is none */
  public DLocation getLocation(DGeoCoordinate coordinate)
  {
    return locations.get(coordinate);
  }

  public DLocation[] getLocations()
  {
    return locations.values().toArray(new DLocation[locations.size()]);
  }

  /** @return the size of a map chart in map units */
  public Dimension2D getMapChartSize()
  {
    return mapChartSize;
  }

  public void setMapChartSize(Dimension2D mapChartSize)
  {
    Dimension2D old = this.mapChartSize;
    this.mapChartSize = new DoubleDimension(mapChartSize.getWidth(), mapChartSize.getHeight());
    firePropertyChange("mapChartSize", old, this.mapChartSize); //$NON-NLS-1$
  }

  public double getLabelReferenceScale()
  {
    return labelReferenceScale;
  }

  public void setLabelReferenceScale(double labelReferenceScale)
  {
    double old = this.labelReferenceScale;
    this.labelReferenceScale = labelReferenceScale;
    firePropertyChange("labelReferenceScale", old, labelReferenceScale); //$NON-NLS-1$
  }

  public boolean showsCoordinatePoint()
  {
    return coordinatePointShown;
  }

  public void setCoordinatePointShown(boolean shown)
  {
    boolean old = coordinatePointShown;
    coordinatePointShown = shown;
    firePropertyChange("coordinatePointShown", old, shown); //$NON-NLS-1$
  }

  public boolean showsCoordinateLine()
  {
    return coordinateLineShown;
  }

  public void setCoordinateLineShown(boolean shown)
  {
    boolean old = coordinateLineShown;
    coordinateLineShown = shown;
    firePropertyChange("coordinateLineShown", old, shown); //$NON-NLS-1$
  }

  public PointSketchGraphicsProperties getPointStyleProperties()
  {
    return pointStyleProperties;
  }

  public LineSketchGraphicsProperties getLineStyleProperties()
  {
    return lineStyleProperties;
  }
}
