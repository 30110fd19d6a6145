/*
 * Builds an AWT Font from SVG font-size, font-family, font-weight and font-style attributes,
 * falling back to the given default size and name.
 */
package gis.services.mml.svg;

import de.gallanix.cadenza.core.xml.SaxExceptionFactory;

import java.awt.Font;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The SvgFontPersister parses a font.
 */
public class SvgFontPersister implements ISvgPersistenceConstants {

	public Font parseFont(
			final Attributes attributes,
			final int defaultSize,
			final String defaultFontName) throws SAXException {
		// -1 marks a size that was not given, so an explicit font-size of -1 also falls back to
		// defaultSize.
		int size = -1;
		int style;
		String name;
		String styleValue;
		String weightValue;

		if (attributes.getValue(ATTRIBUTE_FONT_SIZE) != null) {
			try {
				// Only plain integers pass; "12.5" or "12px" raise a SAXException.
				Integer value = new Integer(attributes.getValue(ATTRIBUTE_FONT_SIZE));
				size = value.intValue();
			} catch (NumberFormatException exception) {
				throw SaxExceptionFactory.createSaxException("Font size must be integer.", exception);
			}
		}

		name = attributes.getValue(ATTRIBUTE_FONT_FAMILY);
		styleValue = attributes.getValue(ATTRIBUTE_FONT_STYLE);
		weightValue = attributes.getValue(ATTRIBUTE_FONT_WEIGHT);

		style = Font.PLAIN;
		// Bold and italic combine: font-weight bold with font-style italic gives Font.BOLD |
		// Font.ITALIC, and any other value leaves the style plain.
		if (VALUE_BOLD.equals(weightValue)) {
			style = style | Font.BOLD;
		}
		if (VALUE_ITALIC.equals(styleValue)) {
			style = style | Font.ITALIC;
		}

		if (size == -1) {
			size = defaultSize;
		}
		if (name == null) {
			name = defaultFontName;
		}

		return new Font(name, style, size);
	}

}
