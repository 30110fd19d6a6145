/*
 * Reads the legendDesign block by installing itself as the SAX parser's content handler until the
 * end tag named by the caller, then giving the parser back to the parent handler. Each recognised
 * start element either starts a temporary ColoredTextHandler or ColoredFontHandler, created with
 * this reader as its parent, for title, header, footer, theme and labels, or sets flags directly
 * from attributes. The ILegendTexts object is shared state filled in place; the labels section is
 * read only when that object is a Legend.
 */
package gis.services.persistence.legend;

import de.gallanix.cadenza.core.xml.SaxExceptionFactory;
import de.gallanix.lib.gui.text.IHidableColoredText;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.map.legend.ILegendTexts;
import gis.gistermserver.abstraction.legend.Legend;
import gis.services.persistence.util.AbstractXmlHandler;
import gis.services.persistence.util.ColoredFontHandler;
import gis.services.persistence.util.ColoredTextHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/*
 * LegendDesignReader liest den Block "legendDesign" ein. Beispiel:
 *   <legendDesign>
 *       <graphicalLegendPart showVisibleFeatureLegendClassesOnly="false" graphicalLegendPartVisible="true"/>
 *       <legendLabels isVisible="true">
 *           <color {red="0" |green="0" |blue="255"}/>
 *           <font name="Helvetica" style="bold" size="11"/>
 *       </legendLabels>
 *       <legendTheme>
 *           <color {red="235" |green="235" |blue="235"}/>
 *           <font name="Serif" style="bold" size="16"/>
 *       </legendTheme>
 *       <legendTitle>
 *           <color {red="0" |green="255" |blue="255"}/>
 *           <font name="DialogInput" style="bold" size="12"/>
 *       </legendTitle>
 *       <legendHeader isVisible="false">
 *           <color {red="255" |green="0" |blue="0"}/>
 *           <font name="Dialog" style="bold" size="14"/>
 *                  <text>Heite Legende</text>
 *       </legendHeader>
 *       <legendFooter isVisible="false">
 *          <color set="false" {red="0" |green="255" |blue="0"}/>
 *          <font set="false" name="Dialog" style="bold" size="12"/>
 *                  <text>Fusszeile</text>
 *       </legendFooter>
 *   </legendDesign>
 */
public class LegendDesignReader extends AbstractXmlHandler {

    /**
     * The parser whose content handler this reader swaps in and out.
     */
    private final XMLReader parser;
    /**
     * Receives the parser again once the end tag is reached.
     */
    private final ContentHandler parentHandler;
    /**
     * Target whose texts, fonts and flags are filled in place.
     */
    private final ILegendTexts legend;
    /**
     * Chosen by the caller rather than fixed to legendDesign; matched against the local name of
     * each end element.
     */
    private final String endTagName;

    /**
     * Nothing is read until collectDesign is called.
     */
    public LegendDesignReader(ContentHandler parentHandler, XMLReader parser, String endTagName, ILegendTexts legend) {
        this.parentHandler = parentHandler;
        this.parser = parser;
        this.endTagName = endTagName;
        this.legend = legend;
    }

    /**
     * Needs to be called as the parser enters the block, so that every element up to endTagName
     * reaches this handler.
     */
    public void collectDesign() {
        parser.setContentHandler(this);
    }

    /**
     * Labels style exists only on Legend, so the labels branch is skipped for other ILegendTexts
     * implementations.
     */
    private boolean hasExtendedLegend() {
        return legend instanceof Legend;
    }

    private Legend getExtendedLegend() {
        return (Legend) legend;
    }

    @Override
    protected void handleStartElement(String nameSpaceURI, String localName, String qName, Attributes attr)
            throws SAXException {
        // Title, header and footer share one path; the matching legend entry is chosen by tag name
        // and passed with the start tag's attributes.
        if (isHidableColoredText(localName)) {
            ColoredTextHandler temporaryHandler = new ColoredTextHandler(this, parser);
            // getHidableLegendEntry cannot return null here, since isHidableColoredText has
            // already limited the tag to its three cases.
            temporaryHandler.collectHidable(getHidableLegendEntry(localName), localName, attr);
        }
        else if (localName.equals(ILegendXmlConstants.TAG_LEGEND_THEME)) {
            ColoredFontHandler temporaryHandler = new ColoredFontHandler(this, parser);
            temporaryHandler.collect(legend.getThemeFont(), localName);
        }
        else if (localName.equals(ILegendXmlConstants.TAG_LEGEND_LABELS) && hasExtendedLegend()) {
            Legend extendedLegend = getExtendedLegend();
            ColoredFontHandler temporaryHandler = new ColoredFontHandler(this, parser);
            temporaryHandler.collect(extendedLegend.getLabelStyle(), localName);
            // The font handler is started first, then isVisible from the same start tag is applied
            // to the label style.
            try {
                String visibleAttrib = attr.getValue(ILegendXmlConstants.ATTRIB_IS_VISIBLE);
                extendedLegend.getLabelStyle().setVisible(convertBoolean(visibleAttrib));
            }
            catch (XmlParseException exception) {
                // Wraps the conversion failure into a SAXException so the parse stops with a
                // message naming the attribute.
                throw SaxExceptionFactory.createSaxException("Invalid value of attribute \"isVisible\".", exception);
            }
        }
        else if (localName.equals(ILegendXmlConstants.TAG_GRAPHICAL_LEGEND_PART)) {
            try {
                // graphicalLegendPartVisible is converted as given, whereas the second attribute
                // below is applied only when present, so an absent one leaves the legend's current
                // setting unchanged.
                legend.setGraphicalLegendPartVisible(ElementUtilities.getBooleanValue(attr
                        .getValue(ILegendXmlConstants.ATTRIB_GRAPHICAL_LEGEND_PART_VISIBLE)));
                String attributeValue = attr.getValue(ILegendXmlConstants.ATTRIB_SHOW_VISIBLE_FEATURE_LEGEND_CLASSES_ONLY);
                if (null != attributeValue) {
                    legend.setShowVisibleFeatureLegendClassesOnly(ElementUtilities.getBooleanValue(attributeValue));
                }
            }
            catch (XmlParseException e) {
                // Any conversion failure in either attribute ends the parse as a SAXException.
                throw SaxExceptionFactory.createSaxException(e);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // The base handler sees every end tag first, including the last one, before control moves
        // back.
        super.endElement(uri, localName, qName);
        // Nested elements with other names keep this reader active; only the matching local name
        // returns the parser to parentHandler.
        if (localName.equals(endTagName)) {
            parser.setContentHandler(parentHandler);
        }
    }

    /**
     * Lists the three tags that carry visibility plus text; the same three appear in
     * getHidableLegendEntry.
     */
    private boolean isHidableColoredText(String tagName) {
        return (tagName.equals(ILegendXmlConstants.TAG_LEGEND_FOOTER) || tagName.equals(ILegendXmlConstants.TAG_LEGEND_HEADER) || tagName
                .equals(ILegendXmlConstants.TAG_LEGEND_TITLE));
    }

    private IHidableColoredText getHidableLegendEntry(String tagName) {
        if (tagName.equals(ILegendXmlConstants.TAG_LEGEND_FOOTER)) {
            return legend.getFooter();
        }
        if (tagName.equals(ILegendXmlConstants.TAG_LEGEND_HEADER)) {
            return legend.getHeader();
        }
        if (tagName.equals(ILegendXmlConstants.TAG_LEGEND_TITLE)) {
            return legend.getTitle();
        }
        return null;
    }
}
