/*
 * Marshals one generated element by feeding SAX events into a ContentHandler. The handler of a
 * SAXResult is used directly; any other Result gets a JAXP identity TransformerHandler configured
 * from the marshaller's encoding and formatting properties. The element writes its own events
 * through an XMLSerializer that reports errors to the marshaller's event handler.
 */
package de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime;

import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.helpers.AbstractMarshallerImpl;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

import com.sun.xml.bind.RIElement;

/**
 * Writes content trees of the generated package as XML (JAXB 1.0 runtime); streams, writers and DOM
 * nodes are reached through an identity transformer.
 */
public class MarshallerImpl extends AbstractMarshallerImpl {

    public void marshal(Object obj, Result result) throws JAXBException {
        // Both interfaces are required: RIElement marks an element that can stand as a root, and
        // XMLSerializable supplies serializeBody.
        if (!(obj instanceof RIElement) || !(obj instanceof XMLSerializable)) {
            throw new MarshalException("Not an element of this package: " + obj);
        }
        ContentHandler out;
        if (result instanceof SAXResult) {
            out = ((SAXResult) result).getHandler();
        } else {
            try {
                // A handler made without a stylesheet copies the events unchanged into the result.
                // The cast assumes the default factory supports SAX.
                TransformerHandler th = ((SAXTransformerFactory) TransformerFactory.newInstance()).newTransformerHandler();
                th.getTransformer().setOutputProperty(OutputKeys.ENCODING, getEncoding());
                th.getTransformer().setOutputProperty(OutputKeys.INDENT, isFormattedOutput() ? "yes" : "no");
                th.setResult(result);
                out = th;
            } catch (TransformerConfigurationException e) {
                throw new MarshalException(e);
            }
        }
        try {
            // The document start and end events are sent here, around the element's own events.
            out.startDocument();
            ((XMLSerializable) obj).serializeBody(new XMLSerializer(out, getEventHandler()));
            out.endDocument();
        } catch (SAXException e) {
            throw new MarshalException(e);
        }
    }
}
