/*
 * Holds the current template properties for line, point, surface and text sketch objects in a
 * single process-wide instance. The create methods hand out getClone results of the templates.
 * Setters, and setPropertiesPrototype, which dispatches on the concrete properties type, replace a
 * template by storing the given object directly. The getters return the stored templates
 * themselves. Defaults are built by static helpers when the instance is constructed.
 */
package de.gallanix.gis.gisterm.map.layer.sketch;

import de.gallanix.gis.gisterm.gfx.common.line.LineDecoration;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsPropertiesVisitor;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ImageSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;

import gis.gisterm.gcore.GraphicsConstants;

import java.awt.Color;

import net.gallanix.commons.core.util.Ensure;

public class SketchPropertiesPrototypes implements ISketchPropertiesPrototypes {

  /**
   * Created during class initialisation and reached only through getInstance, because the
   * constructor is private.
   */
  private final static SketchPropertiesPrototypes instance = new SketchPropertiesPrototypes();

  public static SketchPropertiesPrototypes getInstance() {
    return instance;
  }

  /**
   * Each template starts with a default from a static helper. A static helper is used because
   * these initialisers run inside the private constructor of the singleton.
   */
  private LineSketchGraphicsProperties lineProperties = createDefaultLineProperties();
  private PointSketchGraphicsProperties pointProperties = createDefaultPointProperties();
  private SurfaceSketchGraphicsProperties surfaceProperties = createDefaultSurfaceProperties();
  private TextSketchGraphicsProperties textProperties = createDefaultTextProperties();

  private SketchPropertiesPrototypes() {
    // private, always use static instance
  }

  @Override
  public LineSketchGraphicsProperties createLineProperties() {
    // Returns whatever getClone yields for the current template, not the template field itself.
    return (LineSketchGraphicsProperties) lineProperties.getClone();
  }

  @Override
  public PointSketchGraphicsProperties createPointProperties() {
    return (PointSketchGraphicsProperties) pointProperties.getClone();
  }

  @Override
  public SurfaceSketchGraphicsProperties createSurfaceProperties() {
    return (SurfaceSketchGraphicsProperties) surfaceProperties.getClone();
  }

  @Override
  public TextSketchGraphicsProperties createTextProperties() {
    return (TextSketchGraphicsProperties) textProperties.getClone();
  }

  @Override
  public void setLinePropertiesPrototype(LineSketchGraphicsProperties lineProperties) {
    Ensure.ensureArgumentNotNull(lineProperties);
    // The argument is stored as given, so the caller's object becomes the template that later
    // clones come from.
    this.lineProperties = lineProperties;
  }

  @Override
  public void setPointPropertiesPrototype(PointSketchGraphicsProperties pointProperties) {
    Ensure.ensureArgumentNotNull(pointProperties);
    this.pointProperties = pointProperties;
  }

  @Override
  public void setSurfacePropertiesPrototype(SurfaceSketchGraphicsProperties surfaceProperties) {
    Ensure.ensureArgumentNotNull(surfaceProperties);
    this.surfaceProperties = surfaceProperties;
  }

  @Override
  public void setTextPropertiesPrototype(TextSketchGraphicsProperties textProperties) {
    Ensure.ensureArgumentNotNull(textProperties);
    this.textProperties = textProperties;
  }

  /**
   * Default line template: black, width 1, no start or end decoration.
   */
  private static LineSketchGraphicsProperties createDefaultLineProperties() {
    LineSketchGraphicsProperties properties = new LineSketchGraphicsProperties();
    properties.setForegroundColor(Color.BLACK);
    properties.setLineEndDecoration(LineDecoration.NONE);
    properties.setLineStartDecoration(LineDecoration.NONE);
    properties.setLineWidth(1);
    return properties;
  }

  /**
   * Default point template: orange, width 1, default font.
   */
  private static PointSketchGraphicsProperties createDefaultPointProperties() {
    PointSketchGraphicsProperties properties = new PointSketchGraphicsProperties();
    properties.setFont(GraphicsConstants.DEFAULT_FONT);
    properties.setForegroundColor(Color.ORANGE);
    properties.setLineWidth(1);
    return properties;
  }

  /**
   * Default surface template: orange outline colour, width 1.
   */
  private static SurfaceSketchGraphicsProperties createDefaultSurfaceProperties() {
    SurfaceSketchGraphicsProperties properties = new SurfaceSketchGraphicsProperties();
    properties.setForegroundColor(Color.ORANGE);
    properties.setLineWidth(1);
    return properties;
  }

  /**
   * Default text template: black with the default font. It carries a highlight outline colour, but
   * the outline is hidden.
   */
  private static TextSketchGraphicsProperties createDefaultTextProperties() {
    TextSketchGraphicsProperties properties = new TextSketchGraphicsProperties();
    properties.setFont(GraphicsConstants.DEFAULT_FONT);
    properties.setForegroundColor(Color.BLACK);
    properties.setOutlineColor(GraphicsConstants.DEFAULT_HIGHLIGHT_COLOR);
    properties.setOutlineVisible(false);
    return properties;
  }

  /**
   * Picks the matching setter through the visitor. Image properties have no template slot, so they
   * throw UnsupportedOperationException. A null argument fails on the accept call.
   */
  public void setPropertiesPrototype(ISketchGraphicsProperties properties) {
    properties.accept(new ISketchGraphicsPropertiesVisitor() {
      @Override
      public void visitImageProperties(ImageSketchGraphicsProperties visitedProperties) {
        throw new UnsupportedOperationException();
      }

      @Override
      public void visitLineProperties(LineSketchGraphicsProperties visitedProperties) {
        setLinePropertiesPrototype(visitedProperties);
      }

      @Override
      public void visitPointProperties(PointSketchGraphicsProperties visitedProperties) {
        setPointPropertiesPrototype(visitedProperties);
      }

      @Override
      public void visitSurfaceProperties(SurfaceSketchGraphicsProperties visitedProperties) {
        setSurfacePropertiesPrototype(visitedProperties);
      }

      @Override
      public void visitTextProperties(TextSketchGraphicsProperties visitedProperties) {
        setTextPropertiesPrototype(visitedProperties);
      }
    });
  }

  /**
   * Returns the stored template object itself, so changes made through it reach every later clone.
   * Text has no such getter.
   */
  public LineSketchGraphicsProperties getLinePropertiesPrototype() {
    return lineProperties;
  }

  public PointSketchGraphicsProperties getPointPropertiesPrototype() {
    return pointProperties;
  }

  public SurfaceSketchGraphicsProperties getSurfacePropertiesPrototype() {
    return surfaceProperties;
  }
}
