/*
 * Maps the root element named gistermConfiguration, with an empty namespace, to a configuration
 * object whose content is handled by its superclass. Serialization wraps the superclass's
 * namespace declarations, attributes and body in that root element. Unmarshalling runs an inner
 * state machine. It matches the root tag, hands every child element to a superclass handler,
 * closes on the matching end tag, and then returns control to the parent handler.
 */
package gis.gisterm.config.generated.impl;

import com.sun.msv.verifier.DocumentDeclaration;

import gis.gisterm.config.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import gis.gisterm.config.generated.impl.runtime.UnmarshallableObject;
import gis.gisterm.config.generated.impl.runtime.UnmarshallingContext;
import gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler;
import gis.gisterm.config.generated.impl.runtime.ValidatableObject;
import gis.gisterm.config.generated.impl.runtime.XMLSerializable;
import gis.gisterm.config.generated.impl.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IGIStermConfigurationImpl extends GistermConfigurationTypeImpl implements gis.gisterm.config.generated.IGIStermConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {


    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return gis.gisterm.config.generated.IGIStermConfiguration.class;
    }

    public final static java.lang.Class version = (JAXBVersion.class);

    /**
     * Together with the local name below, this gives the qualified name of the root element that
     * this class reads and writes.
     */
    public java.lang.String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public java.lang.String ____jaxb_ri____getLocalName() {
        return "gistermConfiguration";
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new IGIStermConfigurationImpl.Unmarshaller(context);
    }

    /**
     * The serializer needs its steps in this order: open the element, declare namespaces, end the
     * declarations, write attributes, end the attributes, write content, then close. Writing
     * content before the attributes are ended would break the output.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "gistermConfiguration");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Left empty because serializeBody already writes this element's own attributes. A caller that
     * asks for attributes separately therefore adds nothing to its own element.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return (gis.gisterm.config.generated.IGIStermConfiguration.class);
    }

    /**
     * The grammar is built on the first call and kept in a static field. Every instance then
     * reuses it, and each call wraps it in a new validator declaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private static com.sun.msv.grammar.Grammar schemaFragment;

    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a handler resume at a given state instead of 0. It calls the public constructor
         * first so the context and the base setup are in place before the state is overwritten.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing configuration object, which the handlers spawned from this one
         * fill in.
         */
        public java.lang.Object owner() {
            return IGIStermConfigurationImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, Attributes __atts)
            throws SAXException
        {
            // State 0 waits for the root tag, state 1 is inside it, state 2 follows the child
            // content, and state 3 is after the end tag.
            switch(state) {
                case  0 :
                    if ((("gistermConfiguration" == ___local)&&("" == ___uri))) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    // the sections of the configuration may come in any order
                    spawnHandlerFromEnterElement(((GistermConfigurationTypeImpl) IGIStermConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return ;
                case  3 :
                    // Once the root element is closed, any further event belongs to the parent
                    // handler, so it is passed back.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            switch(state) {
                case  2 :
                    if ((("gistermConfiguration" == ___local)&&("" == ___uri))) {
                        // Pops the attributes pushed on entry, which keeps the context's attribute
                        // stack balanced.
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            // Any tag that doesn't match the expected state goes to the base class.
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            switch(state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            switch(state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        public void handleText(final java.lang.String value)
            throws SAXException
        {
            // Text in states 0, 1 and 2 is dropped. In state 3 it is handed to the parent, and
            // then control falls through to the return.
            try {
                switch(state) {
                    case  3 :
                        revertToParentFromText(value);
                    default:
                        return ;
                    case 2:
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                // A runtime failure while handling text is passed to the shared handler along with
                // the text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
