/*
 * Picks the groupThemeAnnexes element out of a SAX parse, converts its DOM subtree to dom4j and
 * loads it into the active group theme through GroupThemeAnnexPersister. setActiveGroupTheme has
 * to be called before that element is handled, because the annexes read are looked up in that
 * theme.
 */
package gis.services.persistence.themes.annexes;

import com.devsphere.xml.saxdomix.SDXController;

import de.gallanix.cadenza.core.xml.SaxExceptionFactory;
import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ConversionUtilities;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GroupThemeSpecialsDomController implements SDXController {

	private GroupTheme activeGroupTheme;

	public boolean wantDOM(final String namespaceURI, final String localName, final String qualifiedName,
			final Attributes attributes) throws SAXException {
		// Only the local name is compared, so the element is taken whatever its namespace prefix.
		return localName.equals(GroupThemeAnnexPersister.TAG_GROUP_THEME_ANNEXES);
	}

	public void handleDOM(final Element element) throws SAXException {
		try {
			readAnnexes(element);
		} catch (final XmlParseException e) {
			// XmlParseException is wrapped because handleDOM may only throw SAXException.
			throw SaxExceptionFactory.createSaxException(e);
		}
	}

	private void readAnnexes(final Element element) throws XmlParseException {
		final org.dom4j.Element convertedElement = ConversionUtilities.createDom4J(element);
		new GroupThemeAnnexPersister(activeGroupTheme).load(convertedElement);
	}

	public void setActiveGroupTheme(final GroupTheme activeGroupTheme) {
		this.activeGroupTheme = activeGroupTheme;
	}

}
