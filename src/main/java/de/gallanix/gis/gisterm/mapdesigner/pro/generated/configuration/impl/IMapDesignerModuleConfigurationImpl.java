/*
 * Binds the mapDesignerConfiguration XML element to an object whose content comes entirely from
 * MapDesignerConfigurationTypeImpl. Writing goes through serializeBody, which opens the element
 * and has the superclass write the namespaces, attributes and body. Reading goes through
 * createUnmarshaller, whose Unmarshaller is a state machine driven by SAX-style events. It accepts
 * the element start, passes everything inside to the superclass's own Unmarshaller bound to the
 * same object, then takes the element end and returns control to its parent handler. Validation
 * uses a schema grammar parsed lazily into a static field shared by all instances.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;

import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.IMapDesignerModuleConfiguration;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.ValidatableObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.XMLSerializable;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IMapDesignerModuleConfigurationImpl
    extends MapDesignerConfigurationTypeImpl
    implements IMapDesignerModuleConfiguration, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Holds the JAXBVersion class object itself, not its version string.
     */
    public final static java.lang.Class version = (de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.JAXBVersion.class);
    /**
     * Cached grammar, null until the first createRawValidator call; because it is static, one copy
     * serves every instance.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    /**
     * Returns the same interface as getPrimaryInterface, but through a static method that needs no
     * instance.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return IMapDesignerModuleConfiguration.class;
    }

    /**
     * Together with the local name below, this gives the element this object represents; the
     * unmarshaller compares incoming events against these same two values.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "mapDesignerConfiguration";
    }

    /**
     * Each call builds a new handler in its initial state, bound to this instance as the object
     * being filled.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new IMapDesignerModuleConfigurationImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Order matters: namespace declarations must come before endNamespaceDecls, and attributes
        // before endAttributes, ahead of any child content; the three super calls follow that
        // order.
        context.startElement("", "mapDesignerConfiguration");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Emits nothing; the inherited attributes are written inside serializeBody after the start
     * tag, so calling this directly on the element adds no attributes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Likewise emits no namespace URIs; serializeBody calls the superclass version itself.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (IMapDesignerModuleConfiguration.class);
    }

    public DocumentDeclaration createRawValidator() {
        // The first call parses the grammar and stores it; later calls reuse it and only wrap it
        // in a fresh REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * This is an inner, non-static handler, so it fills the enclosing instance that owner returns.
     * In state 0 it waits for the element start, and in state 1 it is inside the element before
     * the content is handed off. State 2 follows the superclass handler's return, and state 3
     * follows the element end.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Chains to the public constructor, then overwrites the state so parsing can resume
         * partway; for example, startState 2 expects only the closing mapDesignerConfiguration
         * tag.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return (IMapDesignerModuleConfigurationImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    // Only the expected start tag is accepted here; its attributes are pushed so
                    // the inherited handler can read them, and the matching pop happens on leaving
                    // in state 2.
                    if (("mapDesignerConfiguration" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    // Each named child is routed the same way: a MapDesignerConfigurationTypeImpl
                    // unmarshaller on this same object takes the event, and when it finishes this
                    // handler resumes in state 2.
                    if (("pageConfiguration" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement(((MapDesignerConfigurationTypeImpl) IMapDesignerModuleConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    if (("maximumResolution" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement(((MapDesignerConfigurationTypeImpl) IMapDesignerModuleConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    if (("snapConfiguration" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement(((MapDesignerConfigurationTypeImpl) IMapDesignerModuleConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    if (("zoomPercent" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement(((MapDesignerConfigurationTypeImpl) IMapDesignerModuleConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    if (("printFormats" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement(((MapDesignerConfigurationTypeImpl) IMapDesignerModuleConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    if (("fileAccessConfiguration" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement(((MapDesignerConfigurationTypeImpl) IMapDesignerModuleConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    // Because of this fallback, an element not named above is still passed to the
                    // inherited handler instead of being rejected here.
                    spawnHandlerFromEnterElement(((MapDesignerConfigurationTypeImpl) IMapDesignerModuleConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return ;
                case  2 :
                    break;
                case  3 :
                    // Once the element has closed, any further event belongs to the enclosing
                    // content, so it is given back to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                default:
                    break;
            }
            // Reached for unmatched combinations, for example a wrong start tag in state 0 or any
            // element start in state 2; the base class decides how to treat them.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    // An element that closes with no content still goes through the inherited
                    // handler, so that handler can finish its own content model before state 2.
                    spawnHandlerFromLeaveElement(((MapDesignerConfigurationTypeImpl) IMapDesignerModuleConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                case  2 :
                    // Only the closing tag of this element ends it; popping here balances the push
                    // made in state 0.
                    if (("mapDesignerConfiguration" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                default:
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    // Attribute events inside the element are passed to the inherited handler the
                    // same way as elements.
                    spawnHandlerFromEnterAttribute(((MapDesignerConfigurationTypeImpl) IMapDesignerModuleConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    spawnHandlerFromLeaveAttribute(((MapDesignerConfigurationTypeImpl) IMapDesignerModuleConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                // Text in state 0, state 2 or any unlisted state falls through the switch and is
                // dropped without reaching a base handler.
                switch (state) {
                    case  1 :
                        spawnHandlerFromText(((MapDesignerConfigurationTypeImpl) IMapDesignerModuleConfigurationImpl.this).new Unmarshaller(context), 2, value);
                        return ;
                    case  2 :
                        break;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                // A RuntimeException thrown while handling the text, including one from a spawned
                // handler, is passed to handleUnexpectedTextException together with that text.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
