/*
 * Turns a legend XML document into a layer legend by acting as the SAX content handler for it.
 * parse creates a reader, makes this instance its handler and, once parsing ends, fails unless a
 * legend element was seen. Start tags copy attributes into fields. End tags build symbols and
 * legend classes from those fields. When the legend element closes, the classes, the undefined
 * class, paint sorting and explosion boxes are handed to the load strategy, and a parent handler
 * is reinstated if one was given. All state lives in reused fields, so a field that is not reset
 * at a class boundary keeps its value for the next class.
 */
package gis.services.mml;

import de.gallanix.cadenza.core.data.DoubleInterval;
import de.gallanix.cadenza.core.data.IntervalType;
import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.file.PrintNamedFilePath;
import de.gallanix.cadenza.core.xml.FontAttribute;
import de.gallanix.cadenza.core.xml.SaxExceptionFactory;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion.ExplosionBox;
import de.gallanix.gis.gisterm.map.layer.feature.FillSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.LineStyleType;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.sorting.SortingProperties;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.sorting.SortOrder;

import gis.gisterm.dialog.maplayer.gradient.color.IColorGradient;
import gis.gisterm.gcore.GraphicsConstants;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.featurelayer.legend.classes.ColorGradientLegendClass;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.CharacterMarker;
import gis.gistermserver.abstraction.legend.ImageMarkerSymbol;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.LegendClassSingleSymbol;
import gis.gistermserver.abstraction.legend.LegendClassUniqueValue;
import gis.gistermserver.abstraction.legend.MarkerSymbol;
import gis.gistermserver.abstraction.legend.SimpleFillSymbol;
import gis.gistermserver.abstraction.legend.SimpleLineSymbol;
import gis.gistermserver.abstraction.legend.SimpleMarker;
import gis.services.mml.legend.ILegendLoadStrategy;
import gis.services.mml.legend.LayerLegendLoadStrategy;
import gis.services.mml.legend.LegendLoadStrategy;
import gis.services.mml.legend.UndefinedLegendClassConfiguration;
import gis.services.mml.styles.FillStylePersister;
import gis.services.mml.styles.PointSignatureTypePersister;
import gis.services.mml.symbols.LineStylePersister;
import gis.services.persistence.legend.ILegendXmlConstants;
import gis.services.persistence.legend.LegendDesignReader;
import gis.services.persistence.util.AbstractXmlHandler;
import gis.shared.util.GisTermXMLReaderFactory;

import java.awt.Color;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * One instance keeps the whole parse state in its fields, so it handles one document at a time;
 * both parse and readLegend replace the load strategy held in legend.
 */
public class LegendHandler extends AbstractXmlHandler implements ILegendXmlConstants {

  /**
   * Set from isVisible at each legendClass start, defaulting to true, and applied when that class
   * ends.
   */
  private boolean legendClassVisible;
  private ContentHandler parentHandler;
  private XMLReader parser;
  private ILegendLoadStrategy legend;
  /**
   * Holds the result of convertClassSorting: 1, -1 or 0; the value 10 stands for a null input and
   * is not passed on to the legend.
   */
  private int classSorting = 0;
  /**
   * Classes in document order between the legend start and end tags; copied into an array when
   * legend closes.
   */
  private Vector<ILegendClass> someLegendClasses;
  /**
   * Built when undefClass ends and given to the legend only if it is non-null.
   */
  private LegendClass undefClass;
  private String legendClassName;
  /**
   * These are only overwritten when the isIntervalLeftClosed or isIntervalRightClosed attribute is
   * present, so a missing attribute keeps the previous class's value, which starts as false.
   */
  private boolean leftClosed, rightClosed;
  /**
   * Text of a uniqueValue element; if non-null at legendClass end it selects a unique-value class
   * and is then cleared.
   */
  private String uniqueValue;
  /**
   * Raw text of the side elements, parsed as doubles only at legendClass end and only when both
   * are non-null.
   */
  private String leftValue, rightValue;
  /**
   * Main color, taken from color elements outside any outline, fillSymbol, lineSymbol or
   * markerSymbol element; used for fills, markers and the class symbol color.
   */
  private Color color;
  private Color color2 = GraphicsConstants.DEFAULT_SYMBOL_BACKGROUND_COLOR;
  /**
   * lineColor comes from a color inside outline, while fsColor, lsColor and msColor replace the
   * symbol color when their wrapper element ends.
   */
  private Color lineColor, fsColor, lsColor, msColor;
  private String fillName, fillDesc;
  private FillStyle simpleFillStyle = FillStyle.SOLID;
  private int lineWidth = 1;
  private String lineName, lineDesc;
  private LineStyle simpleLineStyle = LineStyle.SOLID;
  private int markerSize = 0, fontStyle;
  private String markerName, markerDesc;
  private double markerRot = 0;
  private PointSignatureType simpleMarkerStyle = PointSignatureType.CIRCLE;
  private int numChar;
  private String fontName;
  /**
   * Track which wrapper elements are open, and so decide which field a color element fills;
   * outline is checked before the others.
   */
  private boolean inElementOutline = false, inElementFs = false, inElementLs = false, inElementMs = false;
  /**
   * These last built symbols are handed to every class created afterwards through
   * setColorAndSymbol.
   */
  private SimpleFillSymbol fillSymbol;
  private SimpleLineSymbol lineSymbol;
  private MarkerSymbol markerSymbol;
  /**
   * Set when a legend start tag is seen; parse throws if it is still false after parsing.
   */
  private boolean hasLegendTag;
  private static Logger logger = Logging.getLogger(LegendHandler.class);
  private DoubleInterval doubleInterval;
  private IColorGradient colorGradient;
  private boolean legendClassShowFeatures;
  private boolean showExplosionBoxes;
  /**
   * Boxes accumulate over the whole document and are handed over when legend closes.
   */
  private final Collection<ExplosionBox> explosionBoxes = new ArrayList<>();
  private final SortingProperties paintSortingProperties = new SortingProperties();
  private UndefinedLegendClassConfiguration undefClassConfiguration;
  private LineSignatureType lineSignatureType;
  private IPrintNamedFilePath imageFilePath;
  /**
   * Screen dpi is used whenever no resolution attribute is given; fillImageResolution below
   * follows the same rule.
   */
  private int imageResolution = ImageResolution.SCREEN.getDpi();
  private FillSignatureType fillSignatureType;
  private int fillImageResolution = ImageResolution.SCREEN.getDpi();
  private IPrintNamedFilePath fillImageFilePath;

  /**
   * Resets the legend flag and installs a default LegendLoadStrategy, which readLegend replaces
   * when a legend element starts.
   */
  public ILayerLegend parse(InputSource inputSource) throws MMLParseException {
    hasLegendTag = false;
    this.legend = new LegendLoadStrategy();

    try {
      this.parser = GisTermXMLReaderFactory.createXMLReader();
    } catch (Exception e) {
      // A reader creation failure is wrapped with its cause.
      MMLParseException parseException = new MMLParseException("Unable to create XMLReader.");
      parseException.initCause(e);
      throw parseException;
    }

    try {
      // The handler must be registered before parse so that start and end tags reach this
      // instance.
      parser.setContentHandler(this);
      parser.parse(inputSource);
    } catch (SAXParseException e) {
      // SAXParseException is passed to the constructor directly, whereas other SAX and I/O errors
      // are wrapped together with a message.
      throw new MMLParseException(e);
    } catch (SAXException e) {
      throw new MMLParseException("Error parsing XML.", e);
    } catch (IOException e) {
      throw new MMLParseException("Error reading stream", e);

    }

    logger.debug("is LML file: " + hasLegendTag);
    // Checked after parsing: a well-formed document without a legend element is rejected here.
    if (!hasLegendTag) {
      throw new MMLParseException("No valid LML file, because <legend> tag is missing.");
    }

    // Returns the result from the strategy readLegend installed, so a legend of type "Generic"
    // yields the LayerLegendLoadStrategy result.
    return legend.getLegend();
  }

  /**
   * Sends the parser's further events to this handler and remembers the parent that is reinstated
   * when legend ends; the class vector given here is the one later filled.
   */
  private void collectLegend(
      ILegendLoadStrategy legend, Vector<ILegendClass> someLegendClasses, XMLReader parser, ContentHandler parent) {
    this.legend = legend;
    this.someLegendClasses = someLegendClasses;
    this.parser = parser;
    parentHandler = parent;
    parser.setContentHandler(this);
  }

  @Override
  protected void handleStartElement(String nameSpaceURI, String localName, String qName, Attributes attr)
      throws SAXException {
    // During parse, parentHandler is still null, so no handler is reinstated at the legend end
    // tag.
    if (localName.equals("legend")) // legend in legend
    {
      hasLegendTag = true;
      readLegend(attr, parser, parentHandler);
    } // End of Legend
    else if (localName.equals("legendDesign")) // Legend design properties
    {
      // labelLegendVisible is applied only when present; an unparsable value becomes a
      // SAXException.
      if (null != attr.getValue("labelLegendVisible")) {
        try {
          final String visibleAttrib = attr.getValue("labelLegendVisible");
          final boolean visible = convertBoolean(visibleAttrib);
          legend.setLabelLegendVisible(visible);
        } catch (XmlParseException ex) {
          throw SaxExceptionFactory.createSaxException("Invalid value of attribute 'labelLegendVisible'.", ex);
        }
      }

      // reader to read the legend design information
      new LegendDesignReader(this, parser, "legendDesign", legend.getLegendTexts()).collectDesign();
    } else if (localName.equals("colorGradient")) {
      // The gradient reaches the colorGradient field through the callback and is used at
      // legendClass end only together with doubleInterval.
      final ColorGradientHandler temporaryHandler =
          new ColorGradientHandler(this, new IColorGradientSettable() {

            @Override
            public void setColorGradient(final IColorGradient colorGradient) {
              LegendHandler.this.colorGradient = colorGradient;
            }
          },
              parser, "colorGradient");
      temporaryHandler.collectColorGradient();
    } else if (localName.equals("doubleInterval")) {
      // Single interval types need only "value", while every other type needs both leftValue and
      // rightValue.
      final IntervalType intervalType = IntervalType.getByName(attr.getValue("type"));
      if (intervalType.isSingleInterval()) {
        final double singleValue = getRequiredDoubleAttributeValue(attr, "value");
        doubleInterval = new DoubleInterval(singleValue, intervalType);
      } else {
        final double left = getRequiredDoubleAttributeValue(attr, "leftValue");
        final double right = getRequiredDoubleAttributeValue(attr, "rightValue");
        doubleInterval = new DoubleInterval(left, right, intervalType);
      }
    } // end of doubleInterval
    else if (localName.equals("legendClass")) // legendClass part
    {
      // A legendClass without a name aborts the parse.
      if (attr.getValue("name") == null) {
        throw new SAXException("No legendClass attribute \"name\" given.");
      }

      try {
        final String isVisibleAttrib = attr.getValue("isVisible");
        // isVisible is optional and defaults to true; an unparsable value is rethrown as a
        // SAXException.
        legendClassVisible = isVisibleAttrib != null ? convertBoolean(isVisibleAttrib) : true;
        legendClassName = attr.getValue("name");
      } catch (XmlParseException e) {
        throw SaxExceptionFactory.createSaxException("Incorrect legendClass attribute \"name\" given.", e);
      }
      // legendClassShowFeatures is optional, default is true
      try {
        final String showsFeaturesAttrib = attr.getValue("showsFeatures");
        legendClassShowFeatures = showsFeaturesAttrib != null ? convertBoolean(showsFeaturesAttrib) : true;
      } catch (XmlParseException e) {
        throw SaxExceptionFactory.createSaxException("Incorrect legendClass attribute \"showsFeatures\" given.", e);
      }

    } // end of legendClass
    else if (localName.equals("rightSideValue")) {
      if (attr.getValue("isIntervalRightClosed") != null) {
        try {
          rightClosed = convertBoolean(attr.getValue("isIntervalRightClosed"));
        } catch (XmlParseException ex) {
          throw SaxExceptionFactory.createSaxException("Invalid value of attribute \"isIntervalRightClosed\".", ex);
        }
      }
    } // right side of interval
    else if (localName.equals("leftSideValue")) {
      if (attr.getValue("isIntervalLeftClosed") != null) {
        try {
          leftClosed = convertBoolean(attr.getValue("isIntervalLeftClosed"));
        } catch (XmlParseException ex) {
          throw SaxExceptionFactory.createSaxException("Invalid value of attribute \"isIntervalLeftClosed\".", ex);
        }
      }
    } // left side of interval
    else if (localName.equals("color2")) // the second color of the fill symbol
    {
      // color2 is read without the completeness check that color gets below.
      color2 = readColor(attr);
    } // end of color2 of fill symbol
    else if (localName.equals("color")) // color
    {
      // The check turns a missing channel into a SAXException instead of a number error from
      // readColor.
      if (attr.getValue("red") == null
          || attr.getValue("green") == null
          || attr.getValue("blue") == null
          || attr.getValue("alpha") == null) {
        throw new SAXException("Color values not complete.");
      }
      // Example: a color inside outline inside fillSymbol finds both inElementOutline and
      // inElementFs true; outline is tested first, so lineColor is set.
      if (!inElementOutline && !inElementFs && !inElementLs && !inElementMs) {
        color = readColor(attr);
      } else if (inElementOutline) {
        lineColor = readColor(attr);
      } else if (inElementFs) {
        fsColor = readColor(attr);
      } else if (inElementLs) {
        lsColor = readColor(attr);
      } else if (inElementMs) {
        msColor = readColor(attr);
      }
    } // end of color
    else if (localName.equals("fillSymbol")) // fill symbol
    {
      // fill name
      fillName = attr.getValue("name");
      // read design description for fill symbol
      fillDesc = attr.getValue("description");
      // Stays true until the fillSymbol end tag, so nested colors go to fsColor.
      inElementFs = true;
    } // end of fill symbol
    else if (localName.equals("simpleFillSymbol")) {
      // read fill style i.e. Filling pattern
      final String styleAttributeValue = attr.getValue("style");
      simpleFillStyle = FillStylePersister.restoreByKey(styleAttributeValue);

      final String signatureTypeAttributeValue = attr.getValue("signatureType");
      // Without signatureType the fill falls back to the normal signature, no image and screen
      // dpi, so image settings of an earlier fill are not carried forward.
      if (signatureTypeAttributeValue != null) {
        // signature type
        fillSignatureType = FillSignatureType.getByPersistenceKey(signatureTypeAttributeValue);

        // image file path
        final String imageFilePathName = attr.getValue("imageFilePath");
        final String imagePrintName = attr.getValue("imagePrintName");
        if (imageFilePathName != null) {
          fillImageFilePath = new PrintNamedFilePath(imageFilePathName, imagePrintName);
        } else {
          fillImageFilePath = null;
        }

        // image resolution
        fillImageResolution = parseOptionalImageResolutionAttributeValue(attr);
      } else {
        fillSignatureType = FillSignatureType.NORMAL;
        fillImageFilePath = null;
        fillImageResolution = ImageResolution.SCREEN.getDpi();
      }
    } // end of simple fill symbol
    else if (localName.equals("lineSymbol")) // line
    {
      if (attr.getValue("width") != null) {
        // The width is kept from the previous line symbol when the attribute is absent; a
        // non-numeric value raises NumberFormatException.
        lineWidth = new Integer(attr.getValue("width")).intValue();
      }
      lineName = attr.getValue("name");
      lineDesc = attr.getValue("description");
      inElementLs = true;
    } // end of line tag
    else if (localName.equals("simpleLineSymbol")) // simple line
    {
      // get line style i.e. Line pattern
      simpleLineStyle = LineStylePersister.getFromPersistenceString(attr.getValue("style"));


      final String signatureTypeAttributeValue = attr.getValue("signatureType");
      // Same fallback as for fills: no signatureType means normal signature, no image and screen
      // dpi.
      if (signatureTypeAttributeValue != null) {
        // signature type
        lineSignatureType = LineSignatureType.getByPersistenceKey(signatureTypeAttributeValue);

        // image file path
        final String imageFilePathName = attr.getValue("imageFilePath");
        final String imagePrintName = attr.getValue("imagePrintName");
        if (imageFilePathName != null) {
          imageFilePath = new PrintNamedFilePath(imageFilePathName, imagePrintName);
        } else {
          imageFilePath = null;
        }

        // image resolution
        imageResolution = parseOptionalImageResolutionAttributeValue(attr);
      } else {
        lineSignatureType = LineSignatureType.NORMAL;
        imageFilePath = null;
        imageResolution = ImageResolution.SCREEN.getDpi();
      }
    } // end of simple line
    else if (localName.equals("markerSymbol")) // marker symbol
    {
      // The size is kept from the previous marker when absent, whereas rotation is reset to 0 for
      // every markerSymbol.
      if (attr.getValue("size") != null) {
        markerSize = new Integer(attr.getValue("size")).intValue();
      }
      markerName = attr.getValue("name");
      markerDesc = attr.getValue("description");
      markerRot = 0;
      if (attr.getValue("rotation") != null) {
        markerRot = new Double(attr.getValue("rotation")).doubleValue();
      }
      inElementMs = true;
    }
    // end of marker symbol
    else if (localName.equals("simpleMarker")) // simple marker symbol
    {
      final String styleAttributeValue = attr.getValue("style");
      simpleMarkerStyle = PointSignatureTypePersister.restoreByKey(styleAttributeValue);
    } // end of simple marker
    else if (localName.equals("characterMarker")) // character marker symbol
    {
      // given numeric char in database
      if (attr.getValue("numericChar") == null) {
        throw new SAXException("No characterMarker attribute \"numericChar\" given.");
      }
      numChar = new Integer(attr.getValue("numericChar")).intValue();
      if (attr.getValue("fontName") == null) {
        throw new SAXException("No characterMarker attribute \"fontName\" given.");
      }
      fontName = attr.getValue("fontName");
      fontStyle = 0;
      if (attr.getValue("style") != null) {
        fontStyle = FontAttribute.getFontStyleFromValue(attr.getValue("style"));
      }
    } // end of character marker
    else if (localName.equals("outline")) // line symbol for surfaces
    {
      inElementOutline = true;
    } // end of outline
    else if (localName.equals("undefClass")) // undefined class
    {
      // A fresh configuration is created for each undefClass; it is applied to the class built at
      // the end tag.
      undefClassConfiguration = new UndefinedLegendClassConfiguration();
      undefClassConfiguration.load(attr);
    } // end of undefined class
    else if (localName.equals("paintSorting")) {
      // Only the exact lowercase string "true" enables sorting.
      paintSortingProperties.setSorting(attr.getValue("sorting").equals("true"));
      paintSortingProperties.setSortingAttributeName(attr.getValue("attribute"));
      paintSortingProperties.setSortOrder(SortOrder.getById(attr.getValue("order")));
    } else if (localName.equals("imageMarker")) {
      // Unlike the other markers, an image marker is built at its start tag; imageFilePath and
      // imagePrintName are required.
      final ImageMarkerSymbol imageSymbol = new ImageMarkerSymbol();
      final String filePath = getRequiredAttributeValue(attr, "imageFilePath");
      final int resolution = parseOptionalImageResolutionAttributeValue(attr);
      final String imagePrintName = getRequiredAttributeValue(attr, "imagePrintName");
      imageSymbol.setImageFilePath(new PrintNamedFilePath(filePath, imagePrintName));
      imageSymbol.setImageResolution(resolution);
      markerSymbol = imageSymbol;
    } else if (localName.equals("renderingProperties")) {
      // Only the exact string "true" turns explosion boxes on.
      showExplosionBoxes = attr.getValue("showExplosionBoxes").equals("true");
    } else if (localName.equals("explosionBox")) {
      // Every box attribute must be present and numeric; the boolean ones accept "true" in any
      // letter case.
      final double x = getDoubleValue(attr, "forX");
      final double y = getDoubleValue(attr, "forY");
      final ExplosionBox box = new ExplosionBox(new BasicPoint(x, y));
      box.setXOffset(getIntValue(attr, "xOffset"));
      box.setYOffset(getIntValue(attr, "yOffset"));

      box.setAutomaticColumnCount(getBooleanValue(attr, "automaticColumnCount"));
      box.setExplicitColumnCount(getIntValue(attr, "explicitColumnCount"));
      box.setAutomaticRowCount(getBooleanValue(attr, "automaticRowCount"));
      box.setExplicitRowCount(getIntValue(attr, "explicitRowCount"));

      explosionBoxes.add(box);
    }
  }

  /**
   * Example: resolution="300" gives 300, and no attribute gives the screen dpi.
   */
  private int parseOptionalImageResolutionAttributeValue(final Attributes attr) {
    final String value = attr.getValue("resolution");
    if (value == null) {
      return ImageResolution.SCREEN.getDpi();
    }
    return parseInt(value);
  }

  private double getDoubleValue(final Attributes attr, final String attributeName) {
    return Double.parseDouble(attr.getValue(attributeName));
  }

  private int getIntValue(final Attributes attr, final String attributeName) {
    final String value = attr.getValue(attributeName);
    return parseInt(value);
  }

  private int parseInt(final String value) {
    return Integer.parseInt(value);
  }

  private boolean getBooleanValue(final Attributes attr, final String attributeName) {
    return attr.getValue(attributeName).equalsIgnoreCase("true");
  }

  /**
   * Reads legend informations and creates correspondent objects.
   * @param attr collection of attributes from XML tag
   * @param parser XMLReader
   * @param parentHandler  ContentHandler
   * @throws SAXException for parsing exceptions
   */
  public void readLegend(Attributes attr, XMLReader parser, ContentHandler parentHandler) throws SAXException {
    // Type "Generic" selects LayerLegendLoadStrategy; any other value, including none, selects
    // LegendLoadStrategy, and typeValue is passed on unchanged.
    final String typeValue = attr.getValue("type");
    if ("Generic".equals(typeValue)) {
      legend = new LayerLegendLoadStrategy();
    } else {
      legend = new LegendLoadStrategy();
    }
    String name = attr.getValue("name");
    String description = attr.getValue("description");
    String attribute = attr.getValue("attribute");
    legend.createInitialLegend(name, description, attribute, typeValue);
    // set the ILegendClassifier classSorting
    if (attr.getValue("classSorting") != null) {
      // Example: "Descending" converts to -1, which is passed to setClassOrdering.
      classSorting = convertClassSorting(attr.getValue("classSorting"));
      if (classSorting != 10) {
        legend.setClassOrdering(classSorting);
      }
    }
    // set the attribute's alias
    if (attr.getValue("attrAlias") != null) {
      legend.setClassificationAttributePrintName(attr.getValue("attrAlias"));
    }
    if (attr.getValue("decimalFormat") != null) {
      try {
        // US symbols make a pattern such as "0.00" use a point as decimal separator, whatever the
        // default locale; an invalid pattern becomes a SAXException.
        legend.setDecimalFormatWithoutModification(
            new DecimalFormat(attr.getValue("decimalFormat"), new DecimalFormatSymbols(Locale.US)));
      } catch (IllegalArgumentException e) {
        throw SaxExceptionFactory
            .createSaxException("Invalid value of attribute 'decimalFormat': '" +
                attr.getValue("decimalFormat") + "'.", e);
      }
    }
    // A fresh vector for each legend element; collectLegend then registers this handler on the
    // parser again.
    someLegendClasses = new Vector<ILegendClass>();
    collectLegend(legend, someLegendClasses, parser, parentHandler);
  }

  /**
   * Read RGB and alpha value from XMLAttributes to create Color object
   *
   * @return Color-Objekt
   */
  public static Color readColor(Attributes attr) {
    // Each channel is parsed as an integer; java.awt.Color rejects values outside 0 to 255 with
    // IllegalArgumentException.
    return new Color(new Integer(attr.getValue("red")).intValue(),
        new Integer(attr.getValue("green")).intValue(),
        new Integer(attr.getValue("blue")).intValue(),
        new Integer(attr.getValue("alpha")).intValue());
  }

  /**
   * Processes end tags
   *
   */
  @Override
  public void endElement(String namespaceURI, String localName, String qName) {
    if (localName.equals("refScale")) // referenceScale in legend
    {
      // The element text must be an integer.
      legend.setReferenceScale(new Integer(getCharContents()).intValue());
    } // end of refScale
    else if (localName.equals("sizeAttr")) // Size attribute
    {
      legend.setSizeAttribute(getCharContents());
    } // end of size attribute
    else if (localName.equals("outline")) // End of outline
    {
      inElementOutline = false;
    } // End of outline
    else if (localName.equals("simpleFillSymbol")) // end of simple Fill Symbol
    {
      // Uses the main color as the fill color; fsColor, if set, replaces it when fillSymbol ends.
      fillSymbol = new SimpleFillSymbol(Integer.MIN_VALUE,
          fillName,
          fillDesc,
          new FillStyleType(fillSignatureType, simpleFillStyle),
          color,
          color2,
          Integer.MIN_VALUE,
          null,
          fillImageFilePath,
          fillImageResolution);
      // color has to be consumed here, because if we had a fill symbol followed by something without a color (e.g. a
      // point symbol), then the fill symbol color would be reused.
      color2 = GraphicsConstants.DEFAULT_SYMBOL_BACKGROUND_COLOR;
    } // End of Fill symbol
    else if (localName.equals("simpleLineSymbol")) // end of simple line
    {
      // Defaults to opaque black, but lineColor is never cleared, so a later line without its own
      // color reuses the earlier one.
      if (lineColor == null) {
        lineColor = new Color(0, 0, 0, 255);
      }
      lineSymbol = new SimpleLineSymbol(Integer.MIN_VALUE,
          lineName,
          lineDesc,
          new LineStyleType(lineSignatureType, simpleLineStyle),
          lineColor,
          lineWidth,
          imageFilePath,
          imageResolution);
      // if we have a line in a fill symbol, add it to the fill symbol
      if (inElementOutline) {
        fillSymbol.setOutlineSymbol(lineSymbol);
      }
    } // End of simple line
    else if (localName.equals("simpleMarker")) // end simple marker
    {
      // Combines the main color with the size and rotation read at the markerSymbol start tag.
      markerSymbol =
          new SimpleMarker(Integer.MIN_VALUE, markerName, markerDesc, simpleMarkerStyle, color, markerSize, markerRot);
    } // End of simple marker
    else if (localName.equals("characterMarker")) // end of character marker
    {
      // Built with an empty name and description, unlike the simple marker.
      markerSymbol = new CharacterMarker(Integer.MIN_VALUE, "", "", color, markerSize, markerRot, numChar, fontName);
      ((CharacterMarker) markerSymbol).setFontStyle(fontStyle);
    } // end of character marker
    else if (localName.equals("fillSymbol")) // end of fill symbol
    {
      // The wrapper colors override the symbol color only when a color was nested directly in the
      // wrapper.
      if (fsColor != null) {
        fillSymbol.setColor(fsColor);
      }
      inElementFs = false;
    } // end of fill symbol
    else if (localName.equals("lineSymbol")) // End of line symbol
    {
      if (lsColor != null) {
        lineSymbol.setColor(lsColor);
      }
      inElementLs = false;
    } // End of line symbol
    else if (localName.equals("markerSymbol")) // End of marker symbol
    {
      if (msColor != null) {
        markerSymbol.setColor(msColor);
      }
      inElementMs = false;
      // Rotation is applied again here, so an image marker built at its start tag also gets the
      // markerSymbol rotation.
      markerSymbol.setRotation(markerRot);
    } // End of marker symbol
    else if (localName.equals("rightSideValue")) // right side of interval
    {
      rightValue = getCharContents();
    } // right side of interval
    else if (localName.equals("leftSideValue")) // left side of interval
    {
      leftValue = getCharContents();
    } // left side of interval
    else if (localName.equals("uniqueValue")) // unique value
    {
      uniqueValue = getCharContents();
    } // unique value
    else if (localName.equals("classParameter")) // Parameter of a class
    {
    }
    else if (localName.equals("legendClass")) // end legendClass part
    {
      ILegendClass legendClass = null;
      // Precedence: gradient with interval, then unique value, then both interval sides, otherwise
      // a single symbol; each consumed value is cleared.
      if (colorGradient != null && doubleInterval != null) {

        legendClass = new ColorGradientLegendClass(legendClassName, doubleInterval, colorGradient);
        colorGradient = null;
        doubleInterval = null;

      } else if (uniqueValue != null) {
        legendClass = new LegendClassUniqueValue(uniqueValue);
        legendClass.setName(legendClassName);
        uniqueValue = null;
      } else if (leftValue != null && rightValue != null) {
        // Example: leftSideValue "0", rightSideValue "10" with left closed and right open gives
        // the interval from 0 inclusive to 10 exclusive.
        double lV = Double.parseDouble(leftValue);
        double rV = Double.parseDouble(rightValue);
        legendClass = new LegendClassInterval(lV, rV, leftClosed, rightClosed);
        legendClass.setName(legendClassName);
        leftValue = null;
        rightValue = null;
      } else {
        legendClass = new LegendClassSingleSymbol();
        legendClass.setName(legendClassName);
      }

      legendClass.setVisibleInLegend(legendClassVisible);
      legendClass.setShowFeatures(legendClassShowFeatures);
      // Only LegendClass instances receive the main color and the current symbols.
      if (legendClass instanceof LegendClass) {
        final LegendClass legendClassImpl = (LegendClass) legendClass;
        setColorAndSymbol(legendClassImpl);
      }
      someLegendClasses.addElement(legendClass);
    } // end legendClass
    else if (localName.equals("undefClass")) // end Undefined symbol for class
    // "undefined"
    {
      // Uses the same current color and symbols as the ordinary classes, then applies the
      // configuration read at the start tag.
      undefClass = new LegendClassSingleSymbol();
      setColorAndSymbol(undefClass);
      undefClassConfiguration.configure(undefClass);
    } // end undefined symbol class
    else if (localName.equals("legend")) {
      // Order in the array matches the order of the legendClass elements.
      final ILegendClass[] legendClasses = someLegendClasses.toArray(new ILegendClass[someLegendClasses.size()]);
      legend.setLegendClasses(legendClasses);

      if (undefClass != null) {
        legend.setUndefClass(undefClass);
      }
      legend.setPaintSortingProperties(paintSortingProperties);
      legend.setExplosionBoxes(showExplosionBoxes, explosionBoxes);
      // set the parent ContentHandler again
      if (parentHandler != null) {
        // Gives the remaining events back to the handler that was active before the legend
        // element.
        parser.setContentHandler(parentHandler);
      }
    } // end legend part
  }

  /**
   * Passes the main color and the last built symbols; these fields are not cleared afterwards, so
   * a later class without its own symbols gets the same ones.
   */
  private void setColorAndSymbol(final LegendClass legendClass) {
    legendClass.setSymbolColor(color);
    legendClass.setFillSymbol(fillSymbol);
    legendClass.setLineSymbol(lineSymbol);
    legendClass.setMarkerSymbol(markerSymbol);
  }

  /**
   * Converts string attribut of Class-sorting in correspondent int number.
   *
   * @param sort string sort from XML file
   * @return index of sorting
   */
  private int convertClassSorting(String sort) {
    // Matching ignores case; an unknown value logs a warning and yields 0, the same as "unsorted".
    int sorting = 0;

    if (sort == null) {
      return 10;
    }

    // convert to lower case
    sort = sort.toLowerCase();
    if (sort.equals("ascending")) {
      sorting = 1;
    } else if (sort.equals("descending")) {
      sorting = -1;
    } else if (sort.equals("unsorted")) {
      sorting = 0;
    } else {
      logger.warn("Unknown ClassSortingILegendLoadStrategy Unsorted.");
    }

    return sorting;
  }

  /**
   * Returns the strategy installed by readLegend, or the default one set up by parse if no legend
   * element started.
   */
  public ILegendLoadStrategy getLoadStrategy() {
    return this.legend;
  }
}
