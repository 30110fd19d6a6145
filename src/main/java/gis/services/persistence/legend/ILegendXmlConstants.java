/*
 * Holds the element and attribute names, plus a few fixed attribute values, that legend XML
 * reading and writing compare against or emit. LegendDesignReader matches the SAX local name of
 * each start element against the TAG_ names and looks up attributes by the ATTRIB_ names, while
 * LegendDesignWriter creates elements and attributes with the same strings, so a spelling changed
 * here changes both the files written and the files accepted. Extending IBasicGisXmlConstants lets
 * an implementer reach the inherited names and these through one type.
 */
package gis.services.persistence.legend;

import gis.services.mml.IBasicGisXmlConstants;

/**
 * Constants declaring XML tag and attribute names for legend persistence.
 */
public interface ILegendXmlConstants extends IBasicGisXmlConstants {

    /**
     * Constants in this group are attribute values, not element or attribute names.
     */
    public static final String VALUE_GENERIC = "Generic";
    /**
     * ATTRIB_IS_VISIBLE is written from Boolean.toString, so "true" here matches what the writer
     * produces for a visible entry.
     */
    public static final String VALUE_TRUE = "true";
    public static final String VALUE_UNSORTED = "unsorted";
    public static final String VALUE_ASCENDING = "ascending";
    public static final String VALUE_DESCENDING = "descending";
    public static final String VALUE_COLOR_GRADIENT_TYPE = "colorGradient";
    public static final String VALUE_START_MIDDLE_END = "startMiddleEnd";

    public static final String TAG_SIMPLE_LINE_SYMBOL = "simpleLineSymbol";
    public static final String TAG_SIMPLE_FILL_SYMBOL = "simpleFillSymbol";
    /**
     * Element names for legend structure follow; each string is the exact XML spelling, which can
     * differ from the constant name.
     */
    public static final String TAG_LEGEND = "legend";

    public static final String TAG_LEGEND_CLASS = "legendClass";

    public static final String TAG_LEGEND_CONFIG = "legendConfig";

    /**
     * Footer, header and title are the three tags the design reader treats as hideable coloured
     * text, each carrying isVisible, a color, a font and an optional text child.
     */
    public static final String TAG_LEGEND_FOOTER = "legendFooter";

    public static final String TAG_LEGEND_HEADER = "legendHeader";

    public static final String TAG_LEGEND_TITLE = "legendTitle";

    /**
     * Used as a single empty element whose state lives only in its two attributes,
     * graphicalLegendPartVisible and showVisibleFeatureLegendClassesOnly.
     */
    public static final String TAG_GRAPHICAL_LEGEND_PART = "graphicalLegendPart";

    /**
     * Root element that LegendDesignWriter creates; the reader does not use this constant but
     * stops at whatever end tag name its caller passes in.
     */
    public static final String TAG_LEGEND_DESIGN = "legendDesign";

    /**
     * The theme block is read and written as color plus font only, without an isVisible attribute.
     */
    public static final String TAG_LEGEND_THEME = "legendTheme";

    /**
     * The labels block is handled only when the legend object is a Legend, and it carries
     * isVisible besides color and font.
     */
    public static final String TAG_LEGEND_LABELS = "legendLabels";

    public static final String TAG_PAINT_SORTING = "paintSorting";

    public static final String TAG_UNIQUE_VALUE = "uniqueValue";

    public static final String TAG_RENDERING_PROPERTIES = "renderingProperties";

    /**
     * Color, font and text are the child element names inside each design section.
     */
    public static final String TAG_COLOR = "color";

    public static final String TAG_TEXT = "text";

    public static final String TAG_FILL_STYLE = "fillStyle";

    public static final String TAG_OUTLINE = "outline";
    public static final String TAG_MARKER_SYMBOL = "markerSymbol";
    public static final String TAG_POINT_SIGNATURE_TYPE = "pointSignatureType";

    public static final String TAG_LEFT_SIDE_VALUE = "leftSideValue";

    public static final String TAG_RIGHT_SIDE_VALUE = "rightSideValue";

    public static final String TAG_MIDDLE_COLOR = "middleColor";

    /**
     * Same string as VALUE_COLOR_GRADIENT_TYPE, so the word appears both as an element name and as
     * an attribute value.
     */
    public static final String TAG_COLOR_GRADIENT = "colorGradient";

    public static final String TAG_LINE_WIDTH_GRADIENT = "lineWidthGradient";

    public static final String TAG_SIZE_ATTR = "sizeAttr";

    public static final String TAG_MARKER_SIZE_GRADIENT = "markerSizeGradient";

    public static final String TAG_CHARACTER_MARKER = "characterMarker";

    public static final String TAG_IMAGE_MARKER = "imageMarker";

    public static final String TAG_LINE_STYLE = "lineStyle";

    public static final String TAG_LINE_SYMBOL = "lineSymbol";

    public static final String TAG_FILL_SYMBOL = "fillSymbol";

    public static final String TAG_REF_SCALE = "refScale";

    /**
     * The XML spelling is "undefClass", not the longer constant name.
     */
    public static final String TAG_UNDEFINED_LEGEND_CLASS = "undefClass";

    public static final String TAG_END_COLOR = "endColor";

    public static final String TAG_START_COLOR = "startColor";

    public static final String TAG_FONT = "font";

    public static final String TAG_FONT_SIZE_GRADIENT = "fontSizeGradient";

    public static final String TAG_SIMPLE_MARKER = "simpleMarker";

    public static final String TAG_CLASS_PARAMETER = "classParameter";

    /**
     * Interval bounds use ATTRIB_START_VALUE and ATTRIB_END_VALUE together with the two
     * closed-side flags.
     */
    public static final String TAG_DOUBLE_INTERVAL = "doubleInterval";

    public static final String TAG_EXPLOSION_BOXES = "explosionBoxes";

    public static final String TAG_EXPLOSION_BOX = "explosionBox";

    public static final String TAG_LABEL_STYLE = "labelStyle";

    public static final String TAG_COLOR2 = "color2";

    public static final String ATTRIB_DESCRIPTION = "description";

    public static final String ATTRIB_STYLE = "style";

    public static final String ATTRIB_TYPE = "type";

    public static final String ATTRIB_NAME = "name";

    public static final String ATTRIB_ORDER = "order";

    /**
     * On reading this attribute is optional, while graphicalLegendPartVisible is passed straight
     * to the boolean conversion.
     */
    public static final String ATTRIB_SHOW_VISIBLE_FEATURE_LEGEND_CLASSES_ONLY = "showVisibleFeatureLegendClassesOnly";

    public static final String ATTRIB_GRAPHICAL_LEGEND_PART_VISIBLE = "graphicalLegendPartVisible";

    public static final String ATTRIB_LEFT_VALUE = "leftValue";

    public static final String ATTRIB_RIGHT_VALUE = "rightValue";

    public static final String ATTRIB_SIGNATURE_TYPE = "signatureType";

    public static final String ATTRIB_CLASS_SORTING = "classSorting";

    public static final String ATTRIB_SORTING = "sorting";

    public static final String ATTRIB_FONT_NAME = "fontName";

    public static final String ATTRIB_SIZE = "size";

    public static final String ATTRIB_WIDTH = "width";

    public static final String ATTRIB_NUMERIC_CHAR = "numericChar";

    /**
     * forX and forY carry separate per-axis values under one element.
     */
    public static final String ATTRIB_FOR_X = "forX";

    public static final String ATTRIB_FOR_Y = "forY";

    public static final String ATTRIB_VALUE = "value";

    public static final String ATTRIB_KEY = "key";

    public static final String ATTRIB_DECIMAL_FORMAT = "decimalFormat";

    public static final String ATTRIB_Y_OFFSET = "yOffset";

    public static final String ATTRIB_X_OFFSET = "xOffset";

    public static final String ATTRIB_ROTATION = "rotation";

    public static final String ATTRIB_IMAGE_FILE_PATH = "imageFilePath";

    public static final String ATTRIB_RESOLUTION = "resolution";

    public static final String ATTRIB_START_VALUE = "startValue";

    public static final String ATTRIB_END_VALUE = "endValue";

    /**
     * Left and right closedness are separate flags, so an interval can be closed on one side only.
     */
    public static final String ATTRIB_IS_INTERVAL_LEFT_CLOSED = "isIntervalLeftClosed";

    public static final String ATTRIB_IS_INTERVAL_RIGHT_CLOSED = "isIntervalRightClosed";

    /**
     * Holds the same string as ATTRIB_ATTR_ALIAS, so either constant reads and writes the same
     * attribute.
     */
    public static final String ATTRIB_CLASSIFICATION_ATTRIBUTE_PRINT_NAME = "attrAlias";

    /**
     * Holds the same string as ATTRIB_ATTRIBUTE; the two constants are interchangeable.
     */
    public static final String ATTRIB_CLASSIFICATION_ATTRIBUTE_NAME = "attribute";

    /**
     * Written by the design writer on the title, header, footer and labels elements.
     */
    public static final String ATTRIB_IS_VISIBLE = "isVisible";

    /**
     * Automatic and explicit counts come in pairs for columns and rows.
     */
    public static final String ATTRIB_AUTOMATIC_COLUMN_COUNT = "automaticColumnCount";

    public static final String ATTRIB_EXPLICIT_COLUMN_COUNT = "explicitColumnCount";

    public static final String ATTRIB_AUTOMATIC_ROW_COUNT = "automaticRowCount";

    public static final String ATTRIB_EXPLICIT_ROW_COUNT = "explicitRowCount";

    public static final String ATTRIB_IMAGE_PRINTNAME = "imagePrintName";

    public static final String ATTRIB_LABEL_LEGEND_VISIBLE = "labelLegendVisible";
    public static final String ATTRIB_SHOW_EXPLOSION_BOXES = "showExplosionBoxes";

    public static final String ATTRIB_SHOWS_FEATURES = "showsFeatures";

    public static final String ATTRIB_HEIGHT = "height";

    /**
     * Same value as ATTRIB_CLASSIFICATION_ATTRIBUTE_PRINT_NAME.
     */
    public static final String ATTRIB_ATTR_ALIAS = "attrAlias";

    /**
     * Same value as ATTRIB_CLASSIFICATION_ATTRIBUTE_NAME.
     */
    public static final String ATTRIB_ATTRIBUTE = "attribute";

}
