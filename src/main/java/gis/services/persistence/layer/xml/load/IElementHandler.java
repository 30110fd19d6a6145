/*
 * Callback that reads one dom4j element and reports problems as XmlParseException.
 */
package gis.services.persistence.layer.xml.load;

import de.gallanix.lib.io.XmlParseException;

import org.dom4j.Element;

   public interface IElementHandler {
	public void read(Element element) throws XmlParseException;
}
