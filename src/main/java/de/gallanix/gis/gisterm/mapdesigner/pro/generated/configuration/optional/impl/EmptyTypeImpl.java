/*
 * Implements a type with no attributes and no content for XML binding, so serializing an instance
 * writes nothing and unmarshalling it consumes no events. The nested Unmarshaller is bound to the
 * outer instance and, in its start state 0, hands every SAX event straight back to the parent
 * handler. createRawValidator builds a validator from one schema grammar that is loaded once and
 * kept in a static field shared by all instances.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.EmptyType;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.ValidatableObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.XMLSerializable;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EmptyTypeImpl implements EmptyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Gives the same EmptyType class that getPrimaryInterface returns.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return EmptyType.class;
    }

    /**
     * Each call makes a fresh handler tied to this instance, so the handler's owner() is the
     * object being filled.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new EmptyTypeImpl.Unmarshaller(context);
    }

    /**
     * The type has no child content, so nothing is written; the attribute and URI passes below are
     * empty for the same reason.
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
        return EmptyType.class;
    }
    public static final Class version = JAXBVersion.class;

    /**
     * An inner, non-static class, so each handler reaches its outer EmptyTypeImpl through
     * EmptyTypeImpl.this.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "");
        }

        /**
         * Runs the public constructor first and then overrides the starting state with startState.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return ((Object) EmptyTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // State 0 is the only state handled here: with no content of its own, any element seen
            // belongs to the enclosing type, so control returns to the parent handler, which then
            // receives this same element. Any other state falls through to the base class.
            switch (state) {
                case  0 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                default:
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Same rule as enterElement: in state 0 the end tag belongs to the parent, so it is
            // passed back up.
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                default:
                    super.leaveElement(___uri, ___local, ___qname);
                    return;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // No attributes are defined for this type, so in state 0 any attribute is returned to
            // the parent.
            switch (state) {
                case  0 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return;
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                // In state 0 text is handed to the parent. A RuntimeException thrown on that path
                // is caught and passed, with the text, to handleUnexpectedTextException.
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Static, so one grammar is shared by every instance; it stays null until the first
     * createRawValidator call.
     */
    private static Grammar schemaFragment;

    public DocumentDeclaration createRawValidator() {
        // The grammar is deserialized on the first call and reused afterwards, while each call
        // still returns a new REDocumentDeclaration over it.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

}
