/*
 * A changeable model holds the style settings of a dynamic classification legend: a gradient
 * aggregation, a point signature type, a line style and a fill style. Each part is created once
 * with the model, and every getter returns that same instance, so edits made through a returned
 * model change the state held here. The defaults are a yellow, green and cyan start, middle and
 * end color gradient and a solid yellow fill.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation;

import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.gis.gisterm.pro.map.layer.feature.marker.PointSignatureTypeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.image.RepositoryImageFileChooserModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.FillStyleRenderingModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.LineStyleModel;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.dialog.maplayer.gradient.GradientAggregation;
import gis.gisterm.dialog.maplayer.gradient.color.StartMiddleEndColorGradient;
import gis.gisterm.gcore.GraphicsConstants;

import java.awt.Color;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.color.widgets.ColorModel;

public class DynamicClassificationLegendModel extends AbstractChangeableModel {
  /**
   * A three-stop gradient, with yellow at the start, green in the middle and cyan at the end.
   */
  private final GradientAggregation gradientAggregation = new GradientAggregation(
      new StartMiddleEndColorGradient(Color.YELLOW, Color.GREEN, Color.CYAN));
  private final PointSignatureTypeModel pointStyleModel = new PointSignatureTypeModel();
  private final LineStyleModel lineStyleModel = new LineStyleModel();
  /**
   * The fill defaults to solid yellow. The next arguments are the GISterm default display
   * background color, a repository image chooser, and the screen resolution in dpi wrapped as an
   * Integer.
   */
  private final FillStyleRenderingModel fillStyleModel = new FillStyleRenderingModel(
      new ObjectModel<FillStyleType>(FillStyleType.SOLID), new ColorModel(Color.YELLOW),
      new ColorModel(GraphicsConstants.DEFAULT_DISPLAY_BACKGROUND_COLOR),
      new RepositoryImageFileChooserModel(),
      new ObjectModel<Integer>(new Integer(ImageResolution.SCREEN.getDpi())));

  public GradientAggregation getGradientAggregation() {
    return gradientAggregation;
  }

  public PointSignatureTypeModel getPointStyleModel() {
    return pointStyleModel;
  }

  public LineStyleModel getLineStyleModel() {
    return lineStyleModel;
  }

  public FillStyleRenderingModel getFillStyleModel() {
    return fillStyleModel;
  }
}
