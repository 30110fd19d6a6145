/*
 * Draws a sketch text object by adapting its properties to the generic LabelRenderer: one font per
 * text line, a fixed rotation taken from the properties, and a DefaultRenderingHandler for the
 * outline and foreground colours. The font is either the stored font as it is or, when a world
 * text height is defined, that font resized to the display size the render context derives from
 * that height.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.render;

import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.layer.label.DefaultRenderingHandler;
import de.gallanix.gis.gisterm.gfx.render.layer.label.IFeatureLabelRenderingHandler;
import de.gallanix.gis.gisterm.gfx.render.layer.label.IFeatureLabelRotationProvider;
import de.gallanix.gis.gisterm.gfx.render.layer.label.LabelRenderer;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PointSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Font;

import net.gallanix.commons.core.util.Ensure;

public class TextSketchRenderer {

  private final TextSketchGraphicsProperties properties;

  public TextSketchRenderer(TextSketchGraphicsProperties properties) {
    Ensure.ensureArgumentNotNull(properties);
    this.properties = properties;
  }

  public void render(IWorldGraphics worldGraphics, PointSketchGeometry pointGeometry) {
    Font[] fonts = getLineFonts(properties, worldGraphics);
    IFeatureLabelRotationProvider rotationProvider = new StaticLabelRotationProvider(properties
        .getRotation());
    LabelRenderer renderer = new LabelRenderer(
        worldGraphics,
        false,
        fonts,
        0.0,
        properties.getAnchor(),
        rotationProvider);
    IFeatureLabelRenderingHandler handler = new DefaultRenderingHandler(
        properties.isOutlineVisible(),
        properties.getOutlineColor(),
        properties.getForegroundColor(),
        false,
        DefaultRenderingHandler.SIMPLE_LINE);
    // The text is anchored at the point geometry with WorldOffset.EMPTY, so it is not shifted away
    // from the point.
    renderer.render(handler, null, pointGeometry.getPoint(), WorldOffset.EMPTY, null, properties
        .getTextLines());
  }

  /**
   * The array has one slot per text line, and every slot holds the same Font instance; zero text
   * lines give an empty array. It is public and static so other code can get the same fonts this
   * renderer uses.
   */
  public static Font[] getLineFonts(
      TextSketchGraphicsProperties properties,
      IWorldGraphics worldGraphics) {
    Font font = createFont(properties, worldGraphics);
    Font[] fonts = new Font[properties.getTextLines().length];
    for (int i = 0; i < fonts.length; i++) {
      fonts[i] = font;
    }
    return fonts;
  }

  private static Font createFont(TextSketchGraphicsProperties properties, IWorldGraphics worldGraphics) {
    Font font = properties.getFont();
    // Without a defined world text height, the stored font is returned unchanged.
    if (!properties.isWorldTextHeightDefined()) {
      return font;
    }
    float worldTextHeight = properties.getWorldTextHeight();
    IRenderContext renderContext = worldGraphics.getRenderContext();
    float displayFontSize = renderContext.getDisplayFontSize(worldTextHeight);
    // deriveFont(float) keeps the font's family and style and replaces only its size with the
    // display size computed above.
    return properties.getFont().deriveFont(displayFontSize);
  }
}
