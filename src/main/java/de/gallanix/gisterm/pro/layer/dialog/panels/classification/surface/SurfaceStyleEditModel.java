/*
 * Edit model for surface styles over SurfaceSketchGraphicsProperties. Getters read the current
 * properties copy; setters write to it and fire a change event only when the value differs from
 * the current one. Fill style and fill on/off are kept apart: externalFillStyle remembers the
 * chosen style, while the properties hold either that style or TRANSPARENT, depending on whether
 * fill is enabled. applyChanges passes the edited properties to the original's adopt method.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.surface;

import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.AbstractImagedStyleEditModel;

import java.awt.Color;

public class SurfaceStyleEditModel extends AbstractImagedStyleEditModel {

  /**
   * Holds the external surface style properties, which are always fillable. This way a change of the configuration of the surface style properties from unfilled to filled
   * restore the proposed filling style.
   */
  private FillStyleType externalFillStyle;

  public SurfaceStyleEditModel(SurfaceSketchGraphicsProperties properties) {
    super(properties);
    externalFillStyle = new FillStyleType(properties.getFillSignatureType(), properties.getFillStyle());
    // Only the remembered style becomes SOLID; the properties themselves stay transparent, so
    // right after construction isFillEnabled is false while getFillStyle returns SOLID.
    if(externalFillStyle.equals(FillStyleType.TRANSPARENT)) {
      externalFillStyle = FillStyleType.SOLID;
    }
  }

  private SurfaceSketchGraphicsProperties getSurfaceProperties() {
    return (SurfaceSketchGraphicsProperties) getCurrentProperties();
  }

  public Color getFillColor1() {
    return getSurfaceProperties().getForegroundColor();
  }

  public void setFillColor1(Color color) {
    // Equal values return early, so listeners receive no event for a set that changes nothing; the
    // other setters follow the same pattern.
    if(getFillColor1().equals(color)) {
      return;
    }
    getSurfaceProperties().setForegroundColor(color);
    fireChangeEvent();
  }

  public Color getBorderColor() {
    return getSurfaceProperties().getBorderColor();
  }

  public void setBorderColor(Color color) {
    if(getBorderColor().equals(color)) {
      return;
    }
    getSurfaceProperties().setBorderColor(color);
    fireChangeEvent();
  }

  public int getBorderWidth() {
    return getSurfaceProperties().getLineWidth();
  }

  public void setBorderWidth(int borderWidth) {
    if(getBorderWidth() == borderWidth) {
      return;
    }
    getSurfaceProperties().setLineWidth(borderWidth);
    fireChangeEvent();
  }

  public LineStyle getLineStyle() {
    return getSurfaceProperties().getLineStyle();
  }

  public void setLineStyle(LineStyle lineStyle) {
    if(getLineStyle().equals(lineStyle)) {
      return;
    }
    getSurfaceProperties().setLineStyle(lineStyle);
    fireChangeEvent();
  }

  public void setBorderEnabled(boolean borderEnabled) {
    if(isBorderEnabled() == borderEnabled) {
      return;
    }
    getSurfaceProperties().setBorderPainted(borderEnabled);
    fireChangeEvent();
  }

  public boolean isBorderEnabled() {
    return getSurfaceProperties().isBorderPainted();
  }

  public void setFillEnabled(boolean fillEnabled) {
    if(isFillEnabled() == fillEnabled) {
      return;
    }
    // Enabling writes the remembered style and signature into the properties; disabling writes
    // TRANSPARENT's pair and leaves externalFillStyle untouched, so a later enable restores the
    // previous style.
    getSurfaceProperties().setFillStyle(fillEnabled ? externalFillStyle.getFillStyle() : FillStyleType.TRANSPARENT.getFillStyle());
    getSurfaceProperties().setFillSignatureType(fillEnabled ? externalFillStyle.getSignatureType() : FillStyleType.TRANSPARENT.getSignatureType());
    fireChangeEvent();
  }

  public boolean isFillEnabled() {
    // Fill counts as enabled whenever the signature and style pair in the properties differs from
    // TRANSPARENT.
    return !new FillStyleType(getSurfaceProperties().getFillSignatureType(), getSurfaceProperties().getFillStyle()).equals(FillStyleType.TRANSPARENT);
  }

  public Color getFillColor2() {
    return getSurfaceProperties().getBackgroundColor();
  }

  public void setFillColor2(Color color) {
    if(getFillColor2().equals(color)) {
      return;
    }
    getSurfaceProperties().setBackgroundColor(color);
    fireChangeEvent();
  }

  public FillStyleType getFillStyle() {
    // Returns the remembered style even while fill is disabled and the properties hold
    // TRANSPARENT.
    return externalFillStyle;
  }

  public void setFillStyle(FillStyleType fillStyle) {
    if(getFillStyle().equals(fillStyle)) {
      return;
    }
    // The style is always remembered, but it reaches the properties only if fill is currently
    // enabled; for example, with fill off, setting a hatch type keeps the properties transparent,
    // and the hatch appears once setFillEnabled(true) is called.
    externalFillStyle = fillStyle;
    getSurfaceProperties().setFillStyle(isFillEnabled() ? fillStyle.getFillStyle() : FillStyleType.TRANSPARENT.getFillStyle());
    getSurfaceProperties().setFillSignatureType(isFillEnabled() ? fillStyle.getSignatureType() : FillStyleType.TRANSPARENT.getSignatureType());
    fireChangeEvent();
  }

  /**
   * Passes the edited current properties to the original properties' adopt method; until this
   * runs, edits live only in the current copy.
   */
  @Override
  public void applyChanges() {
    ((SurfaceSketchGraphicsProperties) getOriginalProperties()).adopt(getSurfaceProperties());
  }
}
