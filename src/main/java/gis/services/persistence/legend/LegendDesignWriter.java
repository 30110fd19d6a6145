package gis.services.persistence.legend;

import de.gallanix.cadenza.core.xml.ColorAttribute;
import de.gallanix.cadenza.core.xml.FontAttribute;
import de.gallanix.lib.gui.text.IColoredFont;
import de.gallanix.lib.gui.text.IHidableColoredText;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.map.legend.ILegendTexts;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendLabelStyle;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/*
 * LegendDesignWriter schreibt den Block "legendDesign" in die XML-Definition einer Legende.
 * Beispiel:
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
public class LegendDesignWriter {
	/**
	 * Erzeugt einen Block "legendDesign" mit den Daten des gegebenen Legendenobjekts
	 * und gibt ihn zurück.
	 */
	public Element save(ILegendTexts leg) {
		// The reader dispatches by tag name, so the child order here is not needed for loading.
		Element legDesign = DocumentHelper.createElement(ILegendXmlConstants.TAG_LEGEND_DESIGN);
		Element graphicalLegendPartElement = legDesign.addElement(ILegendXmlConstants.TAG_GRAPHICAL_LEGEND_PART);
		// Both flags are always written, so files from this writer always carry
		// showVisibleFeatureLegendClassesOnly.
		ElementUtilities.addAttribute(graphicalLegendPartElement, ILegendXmlConstants.ATTRIB_GRAPHICAL_LEGEND_PART_VISIBLE, leg
				.isGraphicalLegendPartVisible());
		ElementUtilities.addAttribute(graphicalLegendPartElement, ILegendXmlConstants.ATTRIB_SHOW_VISIBLE_FEATURE_LEGEND_CLASSES_ONLY, leg
				.isShowVisibleFeatureLegendClassesOnly());
		
		// legendLabels exists only for Legend; other ILegendTexts have no label style to write.
		if(leg instanceof Legend) {
			add(legDesign, ((Legend)leg).getLabelStyle(), ILegendXmlConstants.TAG_LEGEND_LABELS);
		}

		add(legDesign, leg.getThemeFont(), ILegendXmlConstants.TAG_LEGEND_THEME);
		add(legDesign, leg.getTitle(), ILegendXmlConstants.TAG_LEGEND_TITLE);
		add(legDesign, leg.getHeader(), ILegendXmlConstants.TAG_LEGEND_HEADER);
		add(legDesign, leg.getFooter(), ILegendXmlConstants.TAG_LEGEND_FOOTER);
		return legDesign;
	}

	/**
	 * A null entry is left out entirely; the reader then leaves that entry of the legend
	 * unchanged.
	 */
	private static void add(Element parent, IHidableColoredText text, String tag) {
		if (text != null) {
			Element title = DocumentHelper.createElement(tag);
			// Stored as the text "true" or "false".
			title.addAttribute(ILegendXmlConstants.ATTRIB_IS_VISIBLE, new Boolean(text.isVisible()).toString());
			ColorAttribute.add(title, ILegendXmlConstants.TAG_COLOR, text.getColor());
			FontAttribute.add(title, ILegendXmlConstants.TAG_FONT, text.getFont());
			// The text element is omitted when the text is null, so an absent element and an empty
			// one differ.
			if (text.getText() != null) {
				Element textElement = DocumentHelper.createElement(ILegendXmlConstants.TAG_TEXT);
				textElement.addText(text.getText());
				title.add(textElement);
			}
			parent.add(title);
		}
	}
	
	/**
	 * Theme font: color and font only, with no isVisible attribute.
	 */
	public static void add(Element parent, IColoredFont font, String tagName){
		if(font != null){
			Element element = DocumentHelper.createElement(tagName);
			ColorAttribute.add(element, ILegendXmlConstants.TAG_COLOR, font.getColor());
			FontAttribute.add(element, ILegendXmlConstants.TAG_FONT, font.getFont());
			parent.add(element);
		}
	}
	
	/**
	 * Like the theme font, but with an isVisible attribute.
	 */
	public void add(Element parent, LegendLabelStyle labels, String tag){
		if(labels != null){
			Element element = DocumentHelper.createElement(tag);
			element.addAttribute(ILegendXmlConstants.ATTRIB_IS_VISIBLE, new Boolean(labels.isVisible()).toString());
			ColorAttribute.add(element, ILegendXmlConstants.TAG_COLOR, labels.getColor());
			FontAttribute.add(element, ILegendXmlConstants.TAG_FONT, labels.getFont());
			parent.add(element);
		}
	}
	
}
