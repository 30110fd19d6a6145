/*
 * Binds the root element "featureSchemaCacheConfiguration" (no namespace) to the configuration
 * type it extends. It reads and writes only the wrapping element and delegates the content to the
 * inherited type. The inner Unmarshaller is a four-state machine. It waits for the start tag,
 * hands the content to the type's own unmarshaller, then waits for the end tag. Once done, it
 * gives every further event back to the parent handler. Events that no state expects go to the
 * base handler, which reports them.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;

import de.gallanix.gis.gisterm.featureschemacache.config.generated.IFeatureSchemaCacheConfiguration;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.ValidatableObject;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.XMLSerializable;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IFeatureSchemaCacheConfigurationImpl
        extends de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.FeatureSchemaCacheConfigurationTypeImpl
        implements IFeatureSchemaCacheConfiguration, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {


    /**
     * Refers to the class that records the runtime version.
     */
    public final static Class version = JAXBVersion.class;
    /**
     * Shared by all instances and filled on the first createRawValidator call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Returns the same interface as getPrimaryInterface.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return IFeatureSchemaCacheConfiguration.class;
    }



    public String ____jaxb_ri____getNamespaceURI() {
        return ("");
    }

    public String ____jaxb_ri____getLocalName() {
        return ("featureSchemaCacheConfiguration");
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new IFeatureSchemaCacheConfigurationImpl.Unmarshaller(context);
    }

    /**
     * The wrapping element is written here: namespace declarations first, then attributes, then
     * content. The inherited methods supply each part, and each phase is closed before the next
     * begins.
     */
    public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException {
        context.startElement("", "featureSchemaCacheConfiguration");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Contributes no attributes of its own; the type's attributes are written from serializeBody
     * through the superclass.
     */
    public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException {
    }

    public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException {
    }

    public Class getPrimaryInterface() {
        return (IFeatureSchemaCacheConfiguration.class);
    }

    /**
     * The grammar is deserialized only while the static field is null and is kept afterwards. Each
     * call wraps it in a new document declaration.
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
            // The text-type string has one character per state (0 to 3) and no 'L', so no state
            // splits its text into list tokens.
            super(context, "----");
        }

        /**
         * Lets a handler resume in a given state rather than at 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            // The object this handler fills is the enclosing instance.
            return IFeatureSchemaCacheConfigurationImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            switch (this.state) {
                // State 0 accepts only the root start tag. Its attributes are pushed for the
                // content handler to read, and the machine moves to state 1.
                case  0 :
                    if (("featureSchemaCacheConfiguration" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    // every element of the content belongs to the configuration type
                    spawnHandlerFromEnterElement(((de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.FeatureSchemaCacheConfigurationTypeImpl) IFeatureSchemaCacheConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return ;
                // State 3 means the root element has ended, so the event is not ours. This handler
                // is popped and the event goes to the parent.
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            switch (this.state) {
                case  1 :
                    // An end tag in state 1 means the content is empty. The type's unmarshaller
                    // still gets the event, with 2 as memento, so it can finish.
                    spawnHandlerFromLeaveElement(((de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.FeatureSchemaCacheConfigurationTypeImpl) IFeatureSchemaCacheConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                // State 2 expects only the root end tag. Popping the attributes here balances the
                // push made in state 0.
                case  2 :
                    if (("featureSchemaCacheConfiguration" == ___local)&&("" == ___uri)) {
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

        public void handleText(String value)
                throws SAXException {
            try {
                // Text in states 0, 1 and 2 matches no case and is dropped without a report.
                switch (this.state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // A runtime exception raised while handling the text becomes a recoverable error
                // instead of ending the parse.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
