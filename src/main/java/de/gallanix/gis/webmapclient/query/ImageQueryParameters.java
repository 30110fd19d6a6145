/*
 * Mutable holder of image request settings. The legend background starts as the Swing control
 * color, and the graphical legend part starts visible. Equality compares only image size, legend
 * background and query box, against any IImageQueryParameters implementation. The hash code uses
 * the query box alone, so instances that differ only in DPI, SRS or legend visibility are equal
 * and hash alike.
 */
package de.gallanix.gis.webmapclient.query;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.WorldBox;

import java.awt.Color;
import java.awt.Dimension;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;
import net.gallanix.commons.swing.color.SwingColors;

public class ImageQueryParameters implements IImageQueryParameters {
  private Color legendBackground = SwingColors.getControlColor();
  private Dimension imageSize;
  private IWorldBox queryBox;
  private int dpi;
  private boolean graphicalLegendPartVisible = true;
  private Srs srs;

  /**
   * Only the image size is checked for null; the query box and SRS are stored as given.
   */
  public ImageQueryParameters(Dimension imageSize, IWorldBox queryBox, int dpi, Srs srs) {
    Ensure.ensureArgumentNotNull(imageSize);
    this.imageSize = imageSize;
    this.queryBox = queryBox;
    this.dpi = dpi;
    this.srs = srs;
  }

  public Dimension getImageSize() {
    return imageSize;
  }

  public IWorldBox getQueryBox() {
    return queryBox;
  }

  public Color getLegendBackground() {
    return legendBackground;
  }

  public void setLegendBackground(Color legendBackground) {
    this.legendBackground = legendBackground;
  }

  /**
   * Copies all six values from the other instance, including DPI and SRS, which have no setters of
   * their own.
   */
  public void adjustTo(IImageQueryParameters other) {
    this.imageSize = other.getImageSize();
    this.queryBox = other.getQueryBox();
    this.legendBackground = other.getLegendBackground();
    this.dpi = other.getDpi();
    this.graphicalLegendPartVisible = other.isGraphicalLegendPartVisible();
    this.srs = other.getSrs();
  }

  public boolean equals(Object o) {
    if (!(o instanceof IImageQueryParameters)) {
      return false;
    }
    IImageQueryParameters other = (IImageQueryParameters) o;
    return ObjectUtilities.equals(getImageSize(), other.getImageSize())
        && ObjectUtilities.equals(getLegendBackground(), other.getLegendBackground())
        && ObjectUtilities.equals(getQueryBox(), other.getQueryBox());
  }

  /**
   * Based on the query box only, which equals also compares, so equal instances share a hash code.
   */
  public int hashCode() {
    return ObjectUtilities.getHashCode(queryBox);
  }

  public void setQueryBox(WorldBox queryBox) {
    this.queryBox = queryBox;
  }

  public void setImageSize(Dimension imageSize) {
    this.imageSize = imageSize;
  }

  public int getDpi() {
    return dpi;
  }

  public boolean isGraphicalLegendPartVisible() {
    return graphicalLegendPartVisible;
  }

  public void setGraphicalLegendPartVisible(boolean graphicalLegendPartVisible) {
    this.graphicalLegendPartVisible = graphicalLegendPartVisible;
  }

  public Srs getSrs() {
    return srs;
  }
}
