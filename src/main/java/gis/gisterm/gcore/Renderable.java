package gis.gisterm.gcore;

import gis.gisterm.map.FeatureLayer;
import gis.shared.util.NamedTableModel;

import java.awt.Graphics2D;

/**
 * Draws at a given dpi, answers pixel info queries for layers and releases resources in kill.
 */
public interface Renderable {

  public void render(Graphics2D g, int dpi, int extents);

  public void render(Graphics2D g, int dpi, int extents, double scale);

  /**
   * Return the info tables that correspond to the given pixel coordinates.
   * 
   * @param x the first of the two pixel coordinates.
   * @param y the second of the two pixel coordinates.
   * @param layers an array of layers those information should be returned.
   * 
   * @return the list of named table models (corresponds to requested layers).
   * @see NamedTableModel
   */
  public NamedTableModel[] getInfoTableModel(int x, int y, FeatureLayer[] layers);

  /**
   * Should release any kind of system resources.
   */
  public void kill();
  
}
