/*
 * Collects a lookup table from help-mapping XML during SAX parsing: each start element whose
 * attributes include both a non-empty target and a non-empty url adds a target-to-url entry, and
 * getHelpfiles returns that live table after parsing.
 */
package gis.services.help;

import gis.shared.util.DefaultXMLHandler;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * XML Handler Class
 */
public class HelpHandler extends DefaultXMLHandler {
	
	private final Hashtable helpfiles;

	private String helpID;

	private String helpFile;

	public HelpHandler() {
		super();
		helpfiles = new Hashtable();
		helpID = "";
		helpFile = "";
	}
	protected void handleStartElement(String nameSpaceURI, String localName, String qName, Attributes attr)
            throws SAXException {
		// Reset per element so that a target or url from an earlier element is never paired with
		// this element's attributes; a repeated target overwrites the earlier url.
		helpID = "";
		helpFile = "";
		for (int i = 0; i < attr.getLength(); i++) {
			if (attr.getLocalName(i).equals("target")) {
				helpID = attr.getValue(i);
			}
			if (attr.getLocalName(i).equals("url")) {
				helpFile = attr.getValue(i);
			}
		}
		if ((!helpID.equals(""))&&(!helpFile.equals(""))){
			helpfiles.put(helpID,helpFile);
		}
    }
	
	/**
	 * @return Returns the table of context-keys and
	 * html help-files
	 */
	public Hashtable getHelpfiles() {
		return helpfiles;
	}
}
