/*
 * Writes the options of a textual legend to a DOM4J element and reads them back. The element
 * stores the visibility of the label attributes as an attribute, plus titleText and footerText
 * child elements that each have a visible attribute. read needs all of these and fills an existing
 * options object instead of creating a new one.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.xml;

import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.TextualLegendOptions;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

public class TextualLegendOptionsPersister implements IPersistenceConstants {

    /**
     * The title and footer are each kept as text together with their own visible flag, so each can
     * be hidden while its text is kept.
     */
    public void addElement(
            Element parentElement,
            String elementName,
            TextualLegendOptions options) {
        Element element = parentElement.addElement(elementName);
        ElementUtilities.addAttribute(
                element,
                "labelAttributesVisible",
                options.isLabelAttributesVisible());

        Element titleTextElement = ElementUtilities.addTextElement(
                element,
                "titleText",
                options.getTitleText());
        ElementUtilities.addAttribute(titleTextElement, "visible", options.isTitleVisible());

        Element footerTextElement = ElementUtilities.addTextElement(
                element,
                "footerText",
                options.getFooterText());
        ElementUtilities.addAttribute(footerTextElement, "visible", options.isFooterVisible());

    }

    /**
     * Each value is required. If any attribute or child element is missing, an XmlParseException
     * is thrown, and any setters already called stay applied to the options object.
     */
    public void read(Element element, TextualLegendOptions options) throws XmlParseException {
        options.setLabelAttributesVisible(ElementUtilities.getRequiredBooleanAttributeValue(
                element,
                "labelAttributesVisible"));

        Element titleTextElement = ElementUtilities.getRequiredElement(element, "titleText");
        options.setTitleText(titleTextElement.getText());
        options.setTitleVisible(ElementUtilities.getRequiredBooleanAttributeValue(
                titleTextElement,
                "visible"));

        Element footerTextElement = ElementUtilities.getRequiredElement(element, "footerText");
        options.setFooterText(footerTextElement.getText());
        options.setFooterVisible(ElementUtilities.getRequiredBooleanAttributeValue(
                footerTextElement,
                "visible"));
    }
}
