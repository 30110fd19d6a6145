/*
 * Reads a start, middle and end color from a nested XML section by temporarily becoming the SAX
 * content handler. When the section closes, it hands the gradient to a receiver and gives control
 * back to the parent handler. collectColorGradient must be called as the section begins, and the
 * end tag name passed in marks where it stops.
 */
package gis.services.mml;

import gis.gisterm.dialog.maplayer.gradient.color.StartMiddleEndColorGradient;
import gis.services.persistence.legend.ILegendXmlConstants;
import gis.services.persistence.util.AbstractXmlHandler;

import java.awt.Color;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ColorGradientHandler extends AbstractXmlHandler implements ILegendXmlConstants {
	
	private final String endTagName;
	private final XMLReader xmlReader;
	private final ContentHandler parentHandler;
	private final IColorGradientSettable colorGradientSettable;
	private Color startColor;
	private Color middleColor;
	private Color endColor;

	
	public ColorGradientHandler(ContentHandler parentHandler, IColorGradientSettable colorGradientSettable, XMLReader parser, String endTagName) {
		this.parentHandler = parentHandler;
		this.xmlReader = parser;
		this.endTagName = endTagName;
		this.colorGradientSettable = colorGradientSettable;
	}
	
	
	/**
	 * From this call on, SAX events arrive here instead of at the parent handler.
	 */
	public void collectColorGradient () {
		this.xmlReader.setContentHandler (this);
	}


	/**
	 * Colors are matched on the local name. A color element that never appears stays null in the
	 * gradient that is built.
	 */
	@Override
	protected void handleStartElement (final String nameSpaceURI, final String localName, final String qName, final Attributes attr) throws SAXException {
		if (localName.equals("startColor")) {
			this.startColor = LegendHandler.readColor (attr);
		}
		else if (localName.equals("middleColor")) {
			this.middleColor = LegendHandler.readColor (attr);
		}
		else if (localName.equals("endColor")) {
			this.endColor = LegendHandler.readColor (attr);
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// The superclass runs first, so its own end-of-element handling happens before control may
		// be handed back.
		super.endElement(uri, localName, qName);
		if (localName.equals(this.endTagName)) {
			this.colorGradientSettable.setColorGradient(new StartMiddleEndColorGradient(this.startColor, this.middleColor, this.endColor));
			// Restoring the parent handler returns the remaining events to it. Without this, the
			// rest of the document would still arrive here.
			this.xmlReader.setContentHandler(this.parentHandler);
		}
	}

}
