/*
 * Maps the graphics properties of sketch objects to and from a dom4j element. Scalar values become
 * attributes of the element, while colors, the font and text lines become child elements. Writing
 * dispatches on the kind of properties through a properties visitor. Reading dispatches on the
 * sketch object type through a type visitor, so polylines share the line reader and rectangles and
 * ovals share the surface reader. Each reader starts from freshly built properties and overwrites
 * only what the element holds, and every parse problem surfaces as XmlParseException.
 */
package gis.services.persistence.layer.xml.save.core;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.file.PrintNamedFilePath;
import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.resolve.ResolveException;
import de.gallanix.cadenza.core.resources.UrlResource;
import de.gallanix.gis.gisterm.gfx.common.line.LineDecoration;
import de.gallanix.gis.gisterm.map.layer.feature.FillSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObjectTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.sketch.object.SketchObjectType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.AbstractImagedSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsPropertiesVisitor;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ImageSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.services.mml.MMLUtilities;
import gis.services.mml.styles.FillStylePersister;
import gis.services.mml.styles.PointSignatureTypePersister;
import gis.services.mml.symbols.LineStylePersister;

import java.awt.Color;
import java.awt.Font;
import java.net.MalformedURLException;
import java.net.URL;

import org.dom4j.Element;

/**
 * Writes the graphics properties of sketch objects as attributes and child elements of a given
 * element, and reads them back for a given sketch object type: points, lines (line and polyline),
 * surfaces (polygon, rectangle, oval), texts and images.
 */
public class GraphicsPropertyPersister {

  /**
   * Attribute names shared by writer and reader; renaming one makes previously written files read
   * with defaults or fail.
   */
  private static final String ATTRIB_LINE_WIDTH = "lineWidth"; //$NON-NLS-1$
  private static final String ATTRIB_IMAGE_FILE_PATH = "imageFilePath"; //$NON-NLS-1$
  private static final String ATTRIB_IMAGE_PRINT_NAME = "imagePrintName"; //$NON-NLS-1$
  private static final String ATTRIB_RESOLUTION = "resolution"; //$NON-NLS-1$
  private static final String ATTRIB_LINE_STYLE = "lineStyle"; //$NON-NLS-1$
  private static final String ATTRIB_LINE_SIGNATURE_TYPE = "lineSignatureType"; //$NON-NLS-1$
  private static final String ATTRIB_LINE_START_DECORATION = "lineStartDecoration"; //$NON-NLS-1$
  private static final String ATTRIB_LINE_END_DECORATION = "lineEndDecoration"; //$NON-NLS-1$
  private static final String ATTRIB_BORDER_PAINTED = "borderPainted"; //$NON-NLS-1$
  private static final String ATTRIB_FILL_STYLE = "fillStyle"; //$NON-NLS-1$
  private static final String ATTRIB_FILL_SIGNATURE_TYPE = "fillSignatureType"; //$NON-NLS-1$
  private static final String ATTRIB_POINT_SIGNATURE_TYPE = "pointSignatureType"; //$NON-NLS-1$
  private static final String ATTRIB_SIGNATURE_SIZE = "signatureSize"; //$NON-NLS-1$
  private static final String ATTRIB_CHARACTER = "character"; //$NON-NLS-1$
  private static final String ATTRIB_CHARACTER_ANGLE = "characterAngle"; //$NON-NLS-1$
  private static final String ATTRIB_FILLED = "filled"; //$NON-NLS-1$
  private static final String ATTRIB_OUTLINE_VISIBLE = "outlineVisible"; //$NON-NLS-1$
  private static final String ATTRIB_ANCHOR = "anchor"; //$NON-NLS-1$
  private static final String ATTRIB_ROTATION = "rotation"; //$NON-NLS-1$
  private static final String ATTRIB_WORLD_TEXT_HEIGHT = "worldTextHeight"; //$NON-NLS-1$
  private static final String ATTRIB_URL = "url"; //$NON-NLS-1$
  /**
   * These apply to the font child element, so name, style and size cannot clash with attributes of
   * the main element.
   */
  private static final String ATTRIB_FONT_NAME = "name"; //$NON-NLS-1$
  private static final String ATTRIB_FONT_STYLE = "style"; //$NON-NLS-1$
  private static final String ATTRIB_FONT_SIZE = "size"; //$NON-NLS-1$
  /**
   * Child element names; each color element carries red, green, blue and alpha attributes as
   * written by MMLUtilities.appendColorElement.
   */
  private static final String TAG_FOREGROUND_COLOR = "foregroundColor"; //$NON-NLS-1$
  private static final String TAG_BACKGROUND_COLOR = "backgroundColor"; //$NON-NLS-1$
  private static final String TAG_BORDER_COLOR = "borderColor"; //$NON-NLS-1$
  private static final String TAG_OUTLINE_COLOR = "outlineColor"; //$NON-NLS-1$
  private static final String TAG_FONT = "font"; //$NON-NLS-1$
  private static final String TAG_TEXT_LINE = "textLine"; //$NON-NLS-1$

  public void writeGraphicsProperties(final Element element, ISketchGraphicsProperties properties) {
    // The visitor calls only the method for the properties' concrete kind, so a call writes one
    // set of values.
    properties.accept(new ISketchGraphicsPropertiesVisitor() {
      @Override
      public void visitImageProperties(ImageSketchGraphicsProperties visited) {
        // Images store only their URL in external form; no line width or colors are written, and
        // readImage reads only this attribute.
        element.addAttribute(ATTRIB_URL, visited.getUrlResource().asUrl().toExternalForm());
      }

      @Override
      public void visitLineProperties(LineSketchGraphicsProperties visited) {
        writeImaged(element, visited);
        element.addAttribute(ATTRIB_LINE_STYLE, LineStylePersister.getPersistenceString(visited.getLineStyle()));
        element.addAttribute(ATTRIB_LINE_SIGNATURE_TYPE, visited.getLineSignatureType().getPersistenceKey());
        // Decorations are stored by numeric key, and readDecoration maps a missing attribute back
        // to NONE.
        ElementUtilities.addAttribute(element, ATTRIB_LINE_START_DECORATION, visited.getLineStartDecoration().getKey());
        ElementUtilities.addAttribute(element, ATTRIB_LINE_END_DECORATION, visited.getLineEndDecoration().getKey());
      }

      @Override
      public void visitPointProperties(PointSketchGraphicsProperties visited) {
        writeImaged(element, visited);
        element.addAttribute(ATTRIB_POINT_SIGNATURE_TYPE,
            PointSignatureTypePersister.getPersistenceKey(visited.getPointSignatureType()));
        ElementUtilities.addAttribute(element, ATTRIB_SIGNATURE_SIZE, visited.getSignatureSize());
        // The character is stored as its code, so 'A' is written as 65; readPoint casts the parsed
        // int back to char.
        ElementUtilities.addAttribute(element, ATTRIB_CHARACTER, (int) visited.getCharacter());
        ElementUtilities.addAttribute(element, ATTRIB_CHARACTER_ANGLE, visited.getCharacterAngle());
        ElementUtilities.addAttribute(element, ATTRIB_FILLED, visited.isFilled());
        ElementUtilities.addAttribute(element, ATTRIB_BORDER_PAINTED, visited.isBorderPainted());
        element.addAttribute(ATTRIB_LINE_STYLE, LineStylePersister.getPersistenceString(visited.getLineStyle()));
        MMLUtilities.appendColorElement(element, TAG_BORDER_COLOR, visited.getBorderColor());
        writeFont(element, visited.getFont());
      }

      @Override
      public void visitSurfaceProperties(SurfaceSketchGraphicsProperties visited) {
        writeImaged(element, visited);
        ElementUtilities.addAttribute(element, ATTRIB_BORDER_PAINTED, visited.isBorderPainted());
        element.addAttribute(ATTRIB_LINE_STYLE, LineStylePersister.getPersistenceString(visited.getLineStyle()));
        element.addAttribute(ATTRIB_LINE_SIGNATURE_TYPE, visited.getLineSignatureType().getPersistenceKey());
        element.addAttribute(ATTRIB_FILL_STYLE, FillStylePersister.getPersistenceKey(visited.getFillStyle()));
        element.addAttribute(ATTRIB_FILL_SIGNATURE_TYPE, visited.getFillSignatureType().getPersistenceKey());
        MMLUtilities.appendColorElement(element, TAG_BACKGROUND_COLOR, visited.getBackgroundColor());
        MMLUtilities.appendColorElement(element, TAG_BORDER_COLOR, visited.getBorderColor());
      }

      @Override
      public void visitTextProperties(TextSketchGraphicsProperties visited) {
        ElementUtilities.addAttribute(element, ATTRIB_OUTLINE_VISIBLE, visited.isOutlineVisible());
        element.addAttribute(ATTRIB_ANCHOR, MMLUtilities.convertLabelAnchor(visited.getAnchor()));
        ElementUtilities.addAttribute(element, ATTRIB_ROTATION, visited.getRotation());
        // The world text height is written only when defined; readText reads a missing value as
        // NaN and sets only heights above 0.
        if (visited.isWorldTextHeightDefined()) {
          ElementUtilities.addAttribute(element, ATTRIB_WORLD_TEXT_HEIGHT, (double) visited.getWorldTextHeight());
        }
        MMLUtilities.appendColorElement(element, TAG_FOREGROUND_COLOR, visited.getForegroundColor());
        MMLUtilities.appendColorElement(element, TAG_OUTLINE_COLOR, visited.getOutlineColor());
        writeFont(element, visited.getFont());
        // Each text line becomes its own textLine element, in order.
        ElementUtilities.addTextElements(element, TAG_TEXT_LINE, visited.getTextLines());
      }
    });
  }

  /**
   * Part shared by the line, point and surface writers; readImaged is its counterpart.
   */
  private static void writeImaged(Element element, AbstractImagedSketchGraphicsProperties properties) {
    ElementUtilities.addAttribute(element, ATTRIB_LINE_WIDTH, properties.getLineWidth());
    MMLUtilities.appendColorElement(element, TAG_FOREGROUND_COLOR, properties.getForegroundColor());
    IPrintNamedFilePath imageFilePath = properties.getImageFilePath();
    // Without an image path, neither the print name nor the resolution is written, and readImaged
    // reads the resolution only when a path is present.
    if (imageFilePath != null) {
      element.addAttribute(ATTRIB_IMAGE_FILE_PATH, imageFilePath.getFilePath());
      element.addAttribute(ATTRIB_IMAGE_PRINT_NAME, imageFilePath.getPrintName());
      ElementUtilities.addAttribute(element, ATTRIB_RESOLUTION, properties.getImageResolution());
    }
  }

  private static void writeFont(Element element, Font font) {
    Element fontElement = element.addElement(TAG_FONT);
    fontElement.addAttribute(ATTRIB_FONT_NAME, font.getName());
    ElementUtilities.addAttribute(fontElement, ATTRIB_FONT_STYLE, font.getStyle());
    ElementUtilities.addAttribute(fontElement, ATTRIB_FONT_SIZE, font.getSize());
  }

  /**
   * Reads the properties written by {@link #writeGraphicsProperties(Element, ISketchGraphicsProperties)}
   * for an object of the given type; values not present keep their defaults.
   *
   * @param resourceResolver resolves references in the image url of image objects
   */
  public ISketchGraphicsProperties readGraphicsProperties(final Element element, SketchObjectType objectType,
      final IStringResolver resourceResolver) throws XmlParseException {
    // A missing element is an error for any object type and is reported with the type's name.
    if (element == null) {
      throw new XmlParseException("Missing graphics properties of a " + objectType.getName() + " object"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    // One-element arrays let the anonymous visitor hand back its result and error. Its methods
    // cannot throw the checked XmlParseException, and captured locals must be final.
    final ISketchGraphicsProperties[] result = new ISketchGraphicsProperties[1];
    final XmlParseException[] failure = new XmlParseException[1];
    objectType.accept(new ISketchObjectTypeVisitor() {
      @Override
      public void visitPoint(SketchObjectType visitedType) {
        try {
          result[0] = readPoint(element);
        }
        catch (XmlParseException e) {
          failure[0] = e;
        }
      }

      @Override
      public void visitLine(SketchObjectType visitedType) {
        try {
          result[0] = readLine(element);
        }
        catch (XmlParseException e) {
          failure[0] = e;
        }
      }

      @Override
      public void visitPolyline(SketchObjectType visitedType) {
        // Polylines share the line format.
        visitLine(visitedType);
      }

      @Override
      public void visitPolygon(SketchObjectType visitedType) {
        try {
          result[0] = readSurface(element);
        }
        catch (XmlParseException e) {
          failure[0] = e;
        }
      }

      @Override
      public void visitRectangle(SketchObjectType visitedType) {
        // Rectangles and ovals share the polygon's surface format.
        visitPolygon(visitedType);
      }

      @Override
      public void visitOval(SketchObjectType visitedType) {
        visitPolygon(visitedType);
      }

      @Override
      public void visitText(SketchObjectType visitedType) {
        try {
          result[0] = readText(element);
        }
        catch (XmlParseException e) {
          failure[0] = e;
        }
      }

      @Override
      public void visitImage(SketchObjectType visitedType) {
        try {
          result[0] = readImage(element, resourceResolver);
        }
        catch (XmlParseException e) {
          failure[0] = e;
        }
      }
    });
    // A parse failure stored by the visitor is rethrown here, after accept has returned.
    if (failure[0] != null) {
      throw failure[0];
    }
    return result[0];
  }

  private static void readImaged(Element element, AbstractImagedSketchGraphicsProperties properties)
      throws XmlParseException {
    // Each value is applied only when present, so absent attributes keep the constructor's
    // defaults.
    String lineWidth = element.attributeValue(ATTRIB_LINE_WIDTH);
    if (lineWidth != null) {
      properties.setLineWidth(parseInt(lineWidth));
    }
    Color foreground = readColor(element, TAG_FOREGROUND_COLOR);
    if (foreground != null) {
      properties.setForegroundColor(foreground);
    }
    String imageFilePath = element.attributeValue(ATTRIB_IMAGE_FILE_PATH);
    if (imageFilePath != null) {
      // A missing print name attribute passes null as the print name.
      properties.setImageFilePath(new PrintNamedFilePath(imageFilePath, element.attributeValue(ATTRIB_IMAGE_PRINT_NAME)));
      String resolution = element.attributeValue(ATTRIB_RESOLUTION);
      if (resolution != null) {
        properties.setImageResolution(parseInt(resolution));
      }
    }
  }

  private static LineSketchGraphicsProperties readLine(Element element) throws XmlParseException {
    LineSketchGraphicsProperties properties = new LineSketchGraphicsProperties();
    readImaged(element, properties);
    // The persister and key lookups throw IllegalArgumentException for unknown keys, which are
    // rewrapped as XmlParseException. Number errors from readDecoration are already
    // XmlParseExceptions and pass through.
    try {
      // A missing line style attribute gives SOLID.
      properties.setLineStyle(LineStylePersister.getFromPersistenceString(element.attributeValue(ATTRIB_LINE_STYLE)));
      String signatureType = element.attributeValue(ATTRIB_LINE_SIGNATURE_TYPE);
      if (signatureType != null) {
        properties.setLineSignatureType(LineSignatureType.getByPersistenceKey(signatureType));
      }
      properties.setLineStartDecoration(readDecoration(element, ATTRIB_LINE_START_DECORATION));
      properties.setLineEndDecoration(readDecoration(element, ATTRIB_LINE_END_DECORATION));
    }
    catch (IllegalArgumentException e) {
      throw new XmlParseException(e.getMessage(), e);
    }
    return properties;
  }

  private static LineDecoration readDecoration(Element element, String name) throws XmlParseException {
    String value = element.attributeValue(name);
    // For example, "2" is parsed to 2 and looked up with getByKey.
    return value == null ? LineDecoration.NONE : LineDecoration.getByKey(parseInt(value));
  }

  private static SurfaceSketchGraphicsProperties readSurface(Element element) throws XmlParseException {
    SurfaceSketchGraphicsProperties properties = new SurfaceSketchGraphicsProperties();
    readImaged(element, properties);
    // A missing borderPainted attribute defaults to true.
    properties.setBorderPainted(ElementUtilities.getBooleanAttributeValue(element, ATTRIB_BORDER_PAINTED, true));
    try {
      properties.setLineStyle(LineStylePersister.getFromPersistenceString(element.attributeValue(ATTRIB_LINE_STYLE)));
      // A missing fill style attribute gives SOLID.
      properties.setFillStyle(FillStylePersister.restoreByKey(element.attributeValue(ATTRIB_FILL_STYLE)));
      String lineSignatureType = element.attributeValue(ATTRIB_LINE_SIGNATURE_TYPE);
      if (lineSignatureType != null) {
        properties.setLineSignatureType(LineSignatureType.getByPersistenceKey(lineSignatureType));
      }
      String fillSignatureType = element.attributeValue(ATTRIB_FILL_SIGNATURE_TYPE);
      if (fillSignatureType != null) {
        properties.setFillSignatureType(FillSignatureType.getByPersistenceKey(fillSignatureType));
      }
    }
    catch (IllegalArgumentException e) {
      throw new XmlParseException(e.getMessage(), e);
    }
    Color background = readColor(element, TAG_BACKGROUND_COLOR);
    if (background != null) {
      properties.setBackgroundColor(background);
    }
    Color border = readColor(element, TAG_BORDER_COLOR);
    if (border != null) {
      properties.setBorderColor(border);
    }
    return properties;
  }

  private static PointSketchGraphicsProperties readPoint(Element element) throws XmlParseException {
    PointSketchGraphicsProperties properties = new PointSketchGraphicsProperties();
    readImaged(element, properties);
    try {
      // A missing point signature type gives CIRCLE, and a missing line style gives SOLID.
      properties.setPointSignatureType(
          PointSignatureTypePersister.restoreByKey(element.attributeValue(ATTRIB_POINT_SIGNATURE_TYPE)));
      properties.setLineStyle(LineStylePersister.getFromPersistenceString(element.attributeValue(ATTRIB_LINE_STYLE)));
    }
    catch (IllegalArgumentException e) {
      throw new XmlParseException(e.getMessage(), e);
    }
    String size = element.attributeValue(ATTRIB_SIGNATURE_SIZE);
    if (size != null) {
      properties.setSignatureSize(parseInt(size));
    }
    String character = element.attributeValue(ATTRIB_CHARACTER);
    if (character != null) {
      // Casts back the code written by visitPointProperties, so 65 becomes 'A'; the cast keeps
      // only the low 16 bits of larger values.
      properties.setCharacter((char) parseInt(character));
    }
    String angle = element.attributeValue(ATTRIB_CHARACTER_ANGLE);
    if (angle != null) {
      properties.setCharacterAngle(parseInt(angle));
    }
    // filled and borderPainted both default to true when absent.
    properties.setFilled(ElementUtilities.getBooleanAttributeValue(element, ATTRIB_FILLED, true));
    properties.setBorderPainted(ElementUtilities.getBooleanAttributeValue(element, ATTRIB_BORDER_PAINTED, true));
    Color border = readColor(element, TAG_BORDER_COLOR);
    if (border != null) {
      properties.setBorderColor(border);
    }
    Font font = readFont(element);
    if (font != null) {
      properties.setFont(font);
    }
    return properties;
  }

  private static TextSketchGraphicsProperties readText(Element element) throws XmlParseException {
    TextSketchGraphicsProperties properties = new TextSketchGraphicsProperties();
    // Outline visibility defaults to false and rotation to 0.
    properties.setOutlineVisible(ElementUtilities.getBooleanAttributeValue(element, ATTRIB_OUTLINE_VISIBLE, false));
    String anchor = element.attributeValue(ATTRIB_ANCHOR);
    if (anchor != null) {
      // parseLabelAnchor accepts anchor names in any case as well as numeric anchor ids.
      properties.setAnchor(MMLUtilities.parseLabelAnchor(anchor));
    }
    properties.setRotation(ElementUtilities.getDoubleAttributeValue(element, ATTRIB_ROTATION, 0));
    double worldTextHeight = ElementUtilities.getDoubleAttributeValue(element, ATTRIB_WORLD_TEXT_HEIGHT, Double.NaN);
    // NaN, zero and negative heights fail this test, so the height stays undefined unless a
    // positive value was stored.
    if (worldTextHeight > 0) {
      properties.setWorldTextHeight(worldTextHeight);
    }
    Color foreground = readColor(element, TAG_FOREGROUND_COLOR);
    if (foreground != null) {
      properties.setForegroundColor(foreground);
    }
    Color outline = readColor(element, TAG_OUTLINE_COLOR);
    if (outline != null) {
      properties.setOutlineColor(outline);
    }
    Font font = readFont(element);
    if (font != null) {
      properties.setFont(font);
    }
    properties.setTextLines(ElementUtilities.getTextElementValues(element, TAG_TEXT_LINE));
    return properties;
  }

  private static ImageSketchGraphicsProperties readImage(Element element, IStringResolver resourceResolver)
      throws XmlParseException {
    // The url attribute is required; the resolver expands references in it before it is parsed as
    // a URL.
    String url = ElementUtilities.getRequiredStringAttributeValue(element, ATTRIB_URL);
    try {
      return new ImageSketchGraphicsProperties(new UrlResource(new URL(resourceResolver.resolve(url))));
    }
    catch (ResolveException e) {
      throw new XmlParseException("Cannot resolve image url '" + url + "'", e); //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch (MalformedURLException e) {
      throw new XmlParseException("Illegal image url '" + url + "'", e); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /**
   * @return the color of the named child element, null if there is none
   */
  private static Color readColor(Element element, String name) throws XmlParseException {
    Element colorElement = element.element(name);
    if (colorElement == null) {
      return null;
    }
    // Alpha is optional and defaults to 255 (opaque); red, green and blue are required once the
    // color element exists.
    String alpha = colorElement.attributeValue("alpha"); //$NON-NLS-1$
    return new Color(
        ElementUtilities.getRequiredIntAttributeValue(colorElement, "red"), //$NON-NLS-1$
        ElementUtilities.getRequiredIntAttributeValue(colorElement, "green"), //$NON-NLS-1$
        ElementUtilities.getRequiredIntAttributeValue(colorElement, "blue"), //$NON-NLS-1$
        alpha == null ? 255 : parseInt(alpha));
  }

  private static Font readFont(Element element) throws XmlParseException {
    Element fontElement = element.element(TAG_FONT);
    if (fontElement == null) {
      return null;
    }
    // Name, style and size are all required once a font element exists; style is the AWT style bit
    // mask, so 3 means bold italic.
    return new Font(
        ElementUtilities.getRequiredStringAttributeValue(fontElement, ATTRIB_FONT_NAME),
        ElementUtilities.getRequiredIntAttributeValue(fontElement, ATTRIB_FONT_STYLE),
        ElementUtilities.getRequiredIntAttributeValue(fontElement, ATTRIB_FONT_SIZE));
  }

  private static int parseInt(String value) throws XmlParseException {
    try {
      // Surrounding blanks are ignored, so " 12 " gives 12, while "1.5" or an empty string throws
      // XmlParseException quoting the text; callers pass only non-null attribute values.
      return Integer.parseInt(value.trim());
    }
    catch (NumberFormatException e) {
      throw new XmlParseException("Not a number: '" + value + "'", e); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }
}
