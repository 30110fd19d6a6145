/*
 * Groups the separate models that decide how a fill-style cell is drawn: the fill style type, two
 * colors, an image file chooser and an image resolution. Getters and setters pass through to these
 * models. A single addChangeListener call registers one listener with all five, so a change to any
 * part notifies it. The default constructor uses a solid style, black and white colors, a
 * repository image chooser and screen resolution.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.style;

import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.map.layer.feature.FillSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.file.IFileChooserModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.image.RepositoryImageFileChooserModel;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.color.widgets.ColorModel;

public class FillStyleRenderingModel {

  private final ObjectModel<FillStyleType> fillStyleModel;
  private final ColorModel fillColor1Model;
  private final ColorModel fillColor2Model;
  private final IFileChooserModel imageFileChooserModel;
  private final ObjectModel<Integer> imageResolutionModel;

  public FillStyleRenderingModel() {
    // Colors default to black for the first fill color and white for the second.
    this(new ObjectModel<FillStyleType>(FillStyleType.SOLID), new ColorModel(Color.BLACK),
        new ColorModel(Color.WHITE), new RepositoryImageFileChooserModel(), new ObjectModel<Integer>(
            new Integer(ImageResolution.SCREEN.getDpi())));
  }

  public FillStyleRenderingModel(ObjectModel<FillStyleType> fillStyleModel, ColorModel fillColor1Model,
      ColorModel fillColor2Model, IFileChooserModel imageFileChooserModel, ObjectModel<Integer> imageResolutionModel) {
    Ensure.ensureArgumentNotNull(fillStyleModel);
    Ensure.ensureArgumentNotNull(fillColor1Model);
    Ensure.ensureArgumentNotNull(fillColor2Model);
    Ensure.ensureArgumentNotNull(imageFileChooserModel);
    Ensure.ensureArgumentNotNull(imageResolutionModel);
    this.fillStyleModel = fillStyleModel;
    this.fillColor1Model = fillColor1Model;
    this.fillColor2Model = fillColor2Model;
    this.imageFileChooserModel = imageFileChooserModel;
    this.imageResolutionModel = imageResolutionModel;
  }

  public FillStyle getFillStyle() {
    // Returns only the style part of the stored type; the signature type is dropped.
    return fillStyleModel.getValue().getFillStyle();
  }

  public void setFillStyle(FillStyle fillStyle) {
    // Always stores a NORMAL signature type, so setting a style replaces an imaged fill type with
    // a normal one.
    fillStyleModel.setValue(new FillStyleType(FillSignatureType.NORMAL, fillStyle));
  }

  public Color getFillColor1() {
    return fillColor1Model.getColor();
  }

  public void setFillColor1(Color fillColor) {
    fillColor1Model.setColor(fillColor);
  }

  public Color getFillColor2() {
    return fillColor2Model.getColor();
  }

  public void setFillColor2(Color fillColor) {
    fillColor2Model.setColor(fillColor);
  }

  public IFileChooserModel getImageFileChooserModel() {
    return imageFileChooserModel;
  }

  public int getImageResolution() {
    // Unboxed here, so a null value in the resolution model makes this throw a
    // NullPointerException.
    return imageResolutionModel.getValue().intValue();
  }

  public void addChangeListener(IChangeListener listener) {
    // The listener is not told which model changed; listeners must re-read every value they use.
    fillColor1Model.addChangeListener(listener);
    fillColor2Model.addChangeListener(listener);
    fillStyleModel.addChangeListener(listener);
    imageFileChooserModel.addChangeListener(listener);
    imageResolutionModel.addChangeListener(listener);
  }

}
