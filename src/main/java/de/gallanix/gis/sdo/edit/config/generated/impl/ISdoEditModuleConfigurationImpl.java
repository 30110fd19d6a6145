/*
 * Maps the root XML element sdoEditConfiguration, in no namespace, onto a configuration object
 * whose content the superclass handles. Serialization wraps the superclass's namespace URIs,
 * attributes and body in that element. Unmarshalling runs the inner Unmarshaller state machine: it
 * accepts the start tag, hands the defaultSrid content to the superclass unmarshaller, and gives
 * control back to the parent handler after the end tag. Validation uses a grammar that is loaded
 * once and cached in a static field.
 */
package de.gallanix.gis.sdo.edit.config.generated.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;

import de.gallanix.gis.sdo.edit.config.generated.ISdoEditModuleConfiguration;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.ValidatableObject;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.XMLSerializable;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ISdoEditModuleConfigurationImpl
        extends de.gallanix.gis.sdo.edit.config.generated.impl.SdoEditConfigurationTypeImpl
        implements ISdoEditModuleConfiguration, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {


    /**
     * Links this class to JAXBVersion, which holds the version constant for the generated classes.
     */
    public final static Class version = JAXBVersion.class;
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ISdoEditModuleConfiguration.class;
    }



    /**
     * Together with the local name below, this forms the root element's qualified name: local name
     * sdoEditConfiguration and an empty namespace URI.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return ("");
    }

    public String ____jaxb_ri____getLocalName() {
        return ("sdoEditConfiguration");
    }

    /**
     * Each call returns a new handler bound to this instance, so unmarshalled content is stored in
     * this object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ISdoEditModuleConfigurationImpl.Unmarshaller(context);
    }

    /**
     * The order matters: endNamespaceDecls must close the namespace declarations before attributes
     * are written, and endAttributes must close the attributes before child content; the
     * superclass supplies all three parts.
     */
    public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException {
        context.startElement("", "sdoEditConfiguration");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Left empty so that this object's attributes are written only inside the element that
     * serializeBody opens, not on an enclosing element.
     */
    public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException {
    }

    public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException {
    }

    public Class getPrimaryInterface() {
        return (ISdoEditModuleConfiguration.class);
    }

    /**
     * The first call deserializes the grammar into the static field. Later calls on any instance
     * reuse it and only wrap it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
"");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller start parsing at a given state instead of the initial state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return ISdoEditModuleConfigurationImpl.this;
        }

        /**
         * The states are: 0 waits for the root start tag, 1 waits for defaultSrid, 2 waits for the
         * root end tag, and 3 means the element is finished. Unmatched events fall through to the
         * superclass handler.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            switch (this.state) {
                case  0 :
                    if (("sdoEditConfiguration" == ___local)&&("" == ___uri)) {
                        // Attributes pushed here are popped when the root end tag arrives in state
                        // 2, which keeps the context's attribute stack balanced.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("defaultSrid" == ___local)&&("" == ___uri)) {
                        // Hands the content from defaultSrid onward to the superclass unmarshaller
                        // on this same object. When that child handler finishes, parsing resumes
                        // in state 2.
                        spawnHandlerFromEnterElement(((de.gallanix.gis.sdo.edit.config.generated.impl.SdoEditConfigurationTypeImpl) ISdoEditModuleConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    // Once the element is complete, every further event is passed back to the
                    // parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            switch (this.state) {
                case  2 :
                    if (("sdoEditConfiguration" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            switch (this.state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            switch (this.state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * A RuntimeException raised while handling text is reported through
         * handleUnexpectedTextException instead of being thrown on.
         */
        public void handleText(String value)
                throws SAXException {
            try {
                switch (this.state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
