/*
 * Maps an XML element that describes an action to an object with four string properties: the
 * attributes iconFileName, name and type, and the element's text as Value. Serialization writes
 * the attributes in the order iconFileName, name, type, then writes the body text. The inner
 * Unmarshaller is a state machine that reads them back in that same order, stores each one
 * straight into the protected fields, and then hands control back to its parent handler. A null
 * field means the property is unset, and validation uses a grammar shared by the whole class.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.IActionDescription;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime.Util;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime.ValidatableObject;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime.XMLSerializable;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IActionDescriptionImpl implements IActionDescription, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * These backing fields are shared by the accessors, the serializer and the inner Unmarshaller,
     * which assigns them directly. Null marks a property as unset.
     */
    protected String _Name;
    protected String _IconFileName;
    /**
     * Holds the element's text content rather than an attribute value. The unmarshaller fills it
     * last, in state 9.
     */
    protected String _Value;
    protected String _Type;
    public final static Class version = (JAXBVersion.class);

    /**
     * Shared by every instance. It is built on the first createRawValidator call and reused on
     * later calls.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface class that getPrimaryInterface reports.
     */
    private final static Class PRIMARY_INTERFACE_CLASS()
    {

        return (IActionDescription.class);
    }

    public String getName()
    {

        return _Name;
    }

    public void setName(
            String value)
    {

        _Name = value;
    }

    /**
     * Only null counts as unset, so an empty string still reports true.
     */
    public boolean isSetName()
    {

        return (_Name!= null);
    }

    /**
     * Clearing the field to null makes isSetName return false, and later lookups see the property
     * as absent.
     */
    public void unsetName()
    {

        _Name = null;
    }

    public String getIconFileName()
    {

        return _IconFileName;
    }

    public void setIconFileName(
            String value)
    {

        _IconFileName = value;
    }

    public boolean isSetIconFileName()
    {

        return (_IconFileName!= null);
    }

    public void unsetIconFileName()
    {

        _IconFileName = null;
    }

    public String getValue()
    {

        return _Value;
    }

    public void setValue(
            String value)
    {

        _Value = value;
    }

    public boolean isSetValue()
    {

        return (_Value!= null);
    }

    public void unsetValue()
    {

        _Value = null;
    }

    public String getType()
    {

        return _Type;
    }

    public void setType(
            String value)
    {

        _Type = value;
    }

    public boolean isSetType()
    {

        return (_Type!= null);
    }

    public void unsetType()
    {

        _Type = null;
    }

    /**
     * Each call builds a fresh Unmarshaller tied to this instance, so parsed values land in this
     * object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(
            UnmarshallingContext context)
    {

        return new IActionDescriptionImpl.Unmarshaller(context);
    }

    /**
     * Writes only the element body, which is the Value text. Attributes are written separately by
     * serializeAttributes.
     */
    public void serializeBody(
            XMLSerializer context)
            throws SAXException
    {

        // A failed conversion is passed to Util.handlePrintConversionException together with this
        // object and the serializer, rather than being thrown from here.
        try {
            context.text(_Value, "Value");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
    }

    public void serializeAttributes(
            XMLSerializer context)
            throws SAXException
    {

        // iconFileName is written only when set, while name and type are written unconditionally.
        // This order matches the order the Unmarshaller's states expect: iconFileName, then name,
        // then type.
        if (_IconFileName!= null) {
            context.startAttribute("", "iconFileName");
            try {
                context.text(_IconFileName, "IconFileName");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "name");
        try {
            context.text(_Name, "Name");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "type");
        try {
            context.text(_Type, "Type");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Declares no namespaces, because every attribute here is written with an empty namespace URI.
     */
    public void serializeURIs(
            XMLSerializer context)
            throws SAXException
    {

    }

    public Class getPrimaryInterface()
    {

        return (IActionDescription.class);
    }

    /**
     * Each call returns a new REDocumentDeclaration, but all of them wrap the one cached
     * schemaFragment grammar.
     */
    public DocumentDeclaration createRawValidator()
    {

        // The grammar is deserialized only while the static field is still null, so the cost is
        // paid once per class.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize(
                    "");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States 0, 3 and 6 look for iconFileName, name and type. States 1, 4 and 7 wait for the text
     * of an attribute opened by enterAttribute, and states 2, 5 and 8 wait for that attribute to
     * close. State 9 waits for the body text, and state 10 means the object is complete and events
     * go back to the parent.
     */
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(
                UnmarshallingContext context)
        {

            super(context, "-----------");
        }

        /**
         * Lets a handler resume at a given state instead of the one the base constructor leaves.
         */
        protected Unmarshaller(
                UnmarshallingContext context, int startState)
        {

            this(context);
            state = startState;
        }

        /**
         * Identifies this handler's target object as the enclosing IActionDescriptionImpl
         * instance.
         */
        public Object owner()
        {

            return (IActionDescriptionImpl.this);
        }

        /**
         * Before a child element is handled, any attributes not yet consumed are pulled from the
         * context in schema order. A missing name or type leaves the loop and passes the event to
         * the base class.
         */
        public void enterElement(
                String ___uri,
                String ___local,
                String ___qname,
                Attributes __atts)
                throws SAXException
        {

            int __indexOfAtt;
            // continue re-runs the switch after a state change, so several attributes can be
            // consumed in one call. break drops out to the base class handler.
            while (true) {
                switch (state) {
                    case  0 :
                        __indexOfAtt = (context.getAttribute("", "iconFileName"));
                        if (__indexOfAtt >= 0) {
                            String v;
                            v = context.eatAttribute(__indexOfAtt);
                            state = 3;
                            eatText1(v);
                            continue;
                        }
                        // iconFileName is optional, so its absence only moves the machine on to
                        // look for name.
                        state = 3;
                        continue;
                    case  3 :
                        __indexOfAtt = (context.getAttribute("", "name"));
                        if (__indexOfAtt >= 0) {
                            String v;
                            v = context.eatAttribute(__indexOfAtt);
                            state = 6;
                            eatText2(v);
                            continue;
                        }
                        // name has no skip path, so without it the event falls through to
                        // super.enterElement.
                        break;
                    case  6 :
                        __indexOfAtt = (context.getAttribute("", "type"));
                        if (__indexOfAtt >= 0) {
                            String v;
                            v = context.eatAttribute(__indexOfAtt);
                            state = 9;
                            eatText3(v);
                            continue;
                        }
                        break;
                    // The object is already complete, so the element belongs to an enclosing
                    // handler.
                    case  10 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores iconFileName exactly as given, with no type conversion. It is reached from a
         * context lookup in state 0 or from attribute text in state 1.
         */
        private void eatText1(
                String value)
                throws SAXException
        {

            try {
                _IconFileName = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores name as given. It is reached from state 3 when the attribute is in the context,
         * or from state 4 when its text arrives.
         */
        private void eatText2(
                String value)
                throws SAXException
        {

            try {
                _Name = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores type as given. It is reached from state 6 through a context lookup, or from state
         * 7 when the attribute's text arrives.
         */
        private void eatText3(
                String value)
                throws SAXException
        {

            try {
                _Type = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Applies the same attribute drain as enterElement when an element ends, so attributes
         * given only in the context are still stored before control returns to the parent.
         */
        public void leaveElement(
                String ___uri,
                String ___local,
                String ___qname)
                throws SAXException
        {

            int __indexOfAtt;
            while (true) {
                switch (state) {
                    case  0 :
                        __indexOfAtt = (context.getAttribute("", "iconFileName"));
                        if (__indexOfAtt >= 0) {
                            String v;
                            v = context.eatAttribute(__indexOfAtt);
                            state = 3;
                            eatText1(v);
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        __indexOfAtt = (context.getAttribute("", "name"));
                        if (__indexOfAtt >= 0) {
                            String v;
                            v = context.eatAttribute(__indexOfAtt);
                            state = 6;
                            eatText2(v);
                            continue;
                        }
                        break;
                    case  6 :
                        __indexOfAtt = (context.getAttribute("", "type"));
                        if (__indexOfAtt >= 0) {
                            String v;
                            v = context.eatAttribute(__indexOfAtt);
                            state = 9;
                            eatText3(v);
                            continue;
                        }
                        break;
                    case  10 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles attributes that arrive as separate events. A match moves the machine to the
         * state that waits for that attribute's text.
         */
        public void enterAttribute(
                String ___uri,
                String ___local,
                String ___qname)
                throws SAXException
        {

            while (true) {
                switch (state) {
                    case  0 :
                        // Names are compared by reference with string literals, which Java
                        // interns. A match therefore needs the caller to pass interned strings.
                        if (("iconFileName" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        // Any other attribute in state 0 means iconFileName was omitted, so the
                        // same attribute is tried again as name.
                        state = 3;
                        continue;
                    case  3 :
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return;
                        }
                        break;
                    case  6 :
                        if (("type" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return;
                        }
                        break;
                    case  10 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * States 2, 5 and 8 close an attribute whose text has been stored, and each advances to
         * the next attribute's lookup state.
         */
        public void leaveAttribute(
                String ___uri,
                String ___local,
                String ___qname)
                throws SAXException
        {

            int __indexOfAtt;
            while (true) {
                switch (state) {
                    case  0 :
                        __indexOfAtt = (context.getAttribute("", "iconFileName"));
                        if (__indexOfAtt >= 0) {
                            String v;
                            v = context.eatAttribute(__indexOfAtt);
                            state = 3;
                            eatText1(v);
                            continue;
                        }
                        state = 3;
                        continue;
                    // The attribute closing here must be iconFileName. Any other closing attribute
                    // leaves the switch and reaches the base class.
                    case  2 :
                        if (("iconFileName" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  3 :
                        __indexOfAtt = (context.getAttribute("", "name"));
                        if (__indexOfAtt >= 0) {
                            String v;
                            v = context.eatAttribute(__indexOfAtt);
                            state = 6;
                            eatText2(v);
                            continue;
                        }
                        break;
                    case  5 :
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        break;
                    case  6 :
                        __indexOfAtt = (context.getAttribute("", "type"));
                        if (__indexOfAtt >= 0) {
                            String v;
                            v = context.eatAttribute(__indexOfAtt);
                            state = 9;
                            eatText3(v);
                            continue;
                        }
                        break;
                    case  8 :
                        if (("type" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return;
                        }
                        break;
                    case  10 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Example with name="a", type="b" and body "v", where the attributes sit in the context
         * and the machine is in state 0. No iconFileName is found, so the state becomes 3. Then
         * name is eaten and state becomes 6, type is eaten and state becomes 9, and "v" becomes
         * Value with state 10.
         */
        public void handleText(
                String value)
                throws SAXException
        {

            try {
                int __indexOfAtt;
                while (true) {
                    switch (state) {
                        case  0 :
                            __indexOfAtt = (context.getAttribute("", "iconFileName"));
                            if (__indexOfAtt >= 0) {
                                String v;
                                v = context.eatAttribute(__indexOfAtt);
                                state = 3;
                                eatText1(v);
                                continue;
                            }
                            state = 3;
                            continue;
                        // Text in states 1, 4 and 7 is the value of an attribute opened by
                        // enterAttribute. The next state then waits for leaveAttribute.
                        case  1 :
                            state = 2;
                            eatText1(value);
                            return;
                        case  3 :
                            __indexOfAtt = (context.getAttribute("", "name"));
                            if (__indexOfAtt >= 0) {
                                String v;
                                v = context.eatAttribute(__indexOfAtt);
                                state = 6;
                                eatText2(v);
                                continue;
                            }
                            // With no name attribute in the context, this returns without changing
                            // state and without reaching the base handler.
                            return;
                        case  4 :
                            state = 5;
                            eatText2(value);
                            return;
                        case  6 :
                            __indexOfAtt = (context.getAttribute("", "type"));
                            if (__indexOfAtt >= 0) {
                                String v;
                                v = context.eatAttribute(__indexOfAtt);
                                state = 9;
                                eatText3(v);
                                continue;
                            }
                            return;
                        case  7 :
                            state = 8;
                            eatText3(value);
                            return;
                        // Every attribute has been handled by now, so this text is the element
                        // body. After it is stored as Value the object is complete.
                        case  9 :
                            state = 10;
                            eatText4(value);
                            return;
                        // Text arriving after completion belongs to an enclosing element and is
                        // forwarded to the parent handler.
                        case  10 :
                            revertToParentFromText(value);
                            return;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                // A runtime exception from the state machine or from a field assignment is
                // reported together with the text being processed.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the element body text as Value. It is reached only from state 9, after all three
         * attributes have been handled.
         */
        private void eatText4(
                String value)
                throws SAXException
        {

            try {
                _Value = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
