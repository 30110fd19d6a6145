/*
 * Holds the object for a type that carries no content, and lets it be serialized, validated and
 * unmarshalled. The serialize methods write nothing. Validation wraps one grammar shared by all
 * instances in a new declaration on each call. Unmarshalling goes through the inner handler, which
 * createUnmarshaller ties to this instance. In state 0 the handler passes every element, attribute
 * and text event back to its parent.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;

import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.EmptyType;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.ValidatableObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.XMLSerializable;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Java content class for emptyType complex type.
 */
public class EmptyTypeImpl
    implements EmptyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public final static Class version = (de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.JAXBVersion.class);
    /**
     * Shared by every instance and left null until the first createRawValidator call fills it.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same class as getPrimaryInterface, but is static, so no instance is needed.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return EmptyType.class;
    }

    /**
     * Each call builds a new handler, and its owner() is this object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes nothing, so this object adds no child content, attributes or namespace URIs.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (EmptyType.class);
    }

    /**
     * The grammar is deserialized once and then reused. Each call still returns a new
     * REDocumentDeclaration, so validators share the grammar but never share a declaration object.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "");
        }

        /**
         * Runs the public constructor first, then overrides state so the handler starts at
         * startState.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return (EmptyTypeImpl.this);
        }

        /**
         * The loop runs at most once. In state 0 the start tag belongs to the enclosing content,
         * so the event goes back to the parent handler and the method returns. Any other state
         * leaves the switch, breaks out, and falls to the base class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Same dispatch as enterElement: state 0 returns the end tag to the parent, and other
         * states go to the base class.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Same dispatch: an attribute in state 0 is returned to the parent.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Unlike the other events, text in a state other than 0 is dropped silently and never
         * reaches the base class. A RuntimeException thrown while handing text to the parent goes
         * to handleUnexpectedTextException along with the text.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
