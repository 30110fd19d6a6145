/*
 * Holds a box given by four double coordinates, each paired with a flag that records whether it
 * has been set, and moves it to and from XML. The setters and the unmarshaller set a flag and the
 * unset methods clear it. serializeBody writes one element for each flagged coordinate, in the
 * order upperLeftX, upperLeftY, lowerRightX, lowerRightY. The Unmarshaller reads the same four
 * elements as a fixed sequence through thirteen states, and the text of each is
 * whitespace-collapsed and parsed as a double directly into the fields.
 */
package de.gallanix.gis.sdo.edit.config.generated.optional.impl;

import com.sun.msv.verifier.DocumentDeclaration;

import de.gallanix.gis.sdo.edit.config.generated.optional.WorldBoxType;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.ValidatableObject;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.XMLSerializable;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.XMLSerializer;

import org.xml.sax.SAXException;

public class WorldBoxTypeImpl implements WorldBoxType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Value and flag pairs: a value counts only while its flag is true. Unsetting clears the flag
     * but leaves the old number in the field.
     */
    protected double _UpperLeftY;
    protected boolean has_UpperLeftY;
    protected double _UpperLeftX;
    protected boolean has_UpperLeftX;
    protected double _LowerRightY;
    protected boolean has_LowerRightY;
    protected double _LowerRightX;
    protected boolean has_LowerRightX;
    public final static java.lang.Class version = (de.gallanix.gis.sdo.edit.config.generated.optional.impl.JAXBVersion.class);
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS()
    {
        return (WorldBoxType.class);
    }

    /**
     * Returns the stored number whatever the flag says: 0.0 before any set, or the last value
     * after unsetUpperLeftY.
     */
    public double getUpperLeftY()
    {
        return _UpperLeftY;
    }

    public void setUpperLeftY(double value)
    {
        _UpperLeftY = value;
        has_UpperLeftY = true;
    }

    public double getUpperLeftX()
    {
        return _UpperLeftX;
    }

    public void setUpperLeftX(double value)
    {
        _UpperLeftX = value;
        has_UpperLeftX = true;
    }

    public double getLowerRightY()
    {
        return _LowerRightY;
    }

    public void setLowerRightY(double value)
    {
        _LowerRightY = value;
        has_LowerRightY = true;
    }

    public double getLowerRightX()
    {
        return _LowerRightX;
    }

    public void setLowerRightX(double value)
    {
        _LowerRightX = value;
        has_LowerRightX = true;
    }

    public boolean isSetUpperLeftY()
    {
        return has_UpperLeftY;
    }

    /**
     * Only the flag is reset. getUpperLeftY still returns the old value, but serializeBody no
     * longer writes it.
     */
    public void unsetUpperLeftY()
    {
        has_UpperLeftY = false;
    }

    public boolean isSetUpperLeftX()
    {
        return has_UpperLeftX;
    }

    public void unsetUpperLeftX()
    {
        has_UpperLeftX = false;
    }

    public boolean isSetLowerRightY()
    {
        return has_LowerRightY;
    }

    public void unsetLowerRightY()
    {
        has_LowerRightY = false;
    }

    public boolean isSetLowerRightX()
    {
        return has_LowerRightX;
    }

    public void unsetLowerRightX()
    {
        has_LowerRightX = false;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
    {
        return (new Unmarshaller(context));
    }

    /**
     * Each set coordinate becomes an element with no attributes whose text is the printed double;
     * unset coordinates are left out entirely. This X-before-Y order is the one the Unmarshaller
     * requires, so the two must change together.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        if (has_UpperLeftX) {
            context.startElement("", "upperLeftX");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // A conversion failure goes to Util with this object and the context. If that call
                // returns, endElement still closes the element.
                context.text(javax.xml.bind.DatatypeConverter.printDouble(_UpperLeftX), "UpperLeftX");
            } catch (java.lang.Exception e) {
                de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_UpperLeftY) {
            context.startElement("", "upperLeftY");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(javax.xml.bind.DatatypeConverter.printDouble(_UpperLeftY), "UpperLeftY");
            } catch (java.lang.Exception e) {
                de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_LowerRightX) {
            context.startElement("", "lowerRightX");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(javax.xml.bind.DatatypeConverter.printDouble(_LowerRightX), "LowerRightX");
            } catch (java.lang.Exception e) {
                de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_LowerRightY) {
            context.startElement("", "lowerRightY");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(javax.xml.bind.DatatypeConverter.printDouble(_LowerRightY), "LowerRightY");
            } catch (java.lang.Exception e) {
                de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public java.lang.Class getPrimaryInterface()
    {
        return (WorldBoxType.class);
    }

    public DocumentDeclaration createRawValidator()
    {
        // Built on the first call and kept in the static field, so later validators on any
        // instance reuse the same grammar.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return (new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment));
    }

    /**
     * States advance by three per coordinate: state = 3*k + phase, where k is the coordinate index
     * 0 to 3 and phase is 0 for the start tag, 1 for text and 2 for the end tag. For example,
     * lowerRightX (k = 2) uses states 6, 7 and 8, and state 12 means all four are read.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            // Thirteen characters, one per state 0 to 12; none is 'L', so text reaches handleText
            // unsplit.
            super(context, "-------------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public java.lang.Object owner() {
            return (WorldBoxTypeImpl.this);
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws SAXException
        {
            // The loop body runs once. A matched start tag returns; otherwise either the switch
            // break plus the trailing break, or break outer, leaves the loop. Every unmatched case
            // therefore ends in the base enterElement, which reports the element and discards it.
            // All four coordinates are required here: in state 0, anything but upperLeftX is
            // rejected.
            outer : while (true) {
                switch (state) {
                    case  0 :
                        if ((("upperLeftX" == ___local)&&("" == ___uri))) {
                            // The coordinate element's attributes are pushed here and popped when
                            // its end tag arrives.
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if ((("upperLeftY" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        break;
                    case  6 :
                        if ((("lowerRightX" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    case  9 :
                        if ((("lowerRightY" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        break;
                    case  12 :
                        // All four coordinates are read and the event belongs to the parent, so
                        // this handler is popped and the event is replayed there.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // A nested start tag inside a coordinate element, before or after its text, is
                    // not allowed.
                    case  2 :
                    case  5 :
                    case  8 :
                    case  11 :
                        break outer;
                    case  1 :
                    case  4 :
                    case  7 :
                    case  10 :
                        break outer;
                }
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            // Same run-once loop as enterElement. An end tag in a text-waiting state means no text
            // event arrived: with <upperLeftX/> the state is still 1, so the base class reports an
            // unexpected end of element.
            outer : while (true) {
                switch (state) {
                    case  2 :
                        if ((("upperLeftX" == ___local)&&("" == ___uri))) {
                            // Balances the pushAttributes done when the start tag was accepted.
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        if ((("upperLeftY" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  8 :
                        if ((("lowerRightX" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  11 :
                        if ((("lowerRightY" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                    case  3 :
                    case  6 :
                    case  9 :
                        break outer;
                    case  1 :
                    case  4 :
                    case  7 :
                    case  10 :
                        break outer;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            // Coordinate elements take no attributes, so before state 12 any attribute is reported
            // by the base class.
            switch (state) {
                case  12 :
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
            switch (state) {
                case  12 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        public void handleText(java.lang.String value)
            throws SAXException
        {
            try {
                // The state advances before parsing, so after a bad number the handler still waits
                // for the end tag and the parse can go on. In that case the field and its flag
                // keep their old values.
                switch (state) {
                    // Helper mapping: eatText2 fills upperLeftX, eatText4 fills upperLeftY,
                    // eatText1 fills lowerRightX and eatText3 fills lowerRightY.
                    case  1 :
                        state = 2;
                        eatText2(value);
                        return ;
                    case  4 :
                        state = 5;
                        eatText4(value);
                        return ;
                    case  7 :
                        state = 8;
                        eatText1(value);
                        return ;
                    case  10 :
                        state = 11;
                        eatText3(value);
                        return ;
                    case  12 :
                        revertToParentFromText(value);
                        return ;
                    // Text between or after the coordinate elements, such as indentation, is
                    // dropped without error, because the base handleText is not called.
                    case  0 :
                    case  2 :
                    case  3 :
                    case  5 :
                    case  6 :
                    case  8 :
                    case  9 :
                    case  11 :
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                // A runtime exception from parsing, rethrown by handleParseConversionException,
                // ends up here and is reported as recoverable unexpected text.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Collapses whitespace before parsing, so a value like "  12.5 " followed by a line break
         * becomes "12.5" and then 12.5. The flag is set only after parsing succeeds.
         */
        private void eatText1(java.lang.String value)
            throws SAXException
        {
            try {
                WorldBoxTypeImpl.this._LowerRightX = javax.xml.bind.DatatypeConverter.parseDouble(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                WorldBoxTypeImpl.this.has_LowerRightX = true;
            } catch (java.lang.Exception e) {
                // Checked exceptions are reported as recoverable conversion errors; runtime ones
                // are rethrown to handleText.
                handleParseConversionException(e);
            }
        }

        /**
         * Fills upperLeftX with the same collapse, parse and flag steps as eatText1.
         */
        private void eatText2(java.lang.String value)
            throws SAXException
        {
            try {
                WorldBoxTypeImpl.this._UpperLeftX = javax.xml.bind.DatatypeConverter.parseDouble(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                WorldBoxTypeImpl.this.has_UpperLeftX = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills lowerRightY with the same steps.
         */
        private void eatText3(java.lang.String value)
            throws SAXException
        {
            try {
                WorldBoxTypeImpl.this._LowerRightY = javax.xml.bind.DatatypeConverter.parseDouble(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                WorldBoxTypeImpl.this.has_LowerRightY = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills upperLeftY with the same steps.
         */
        private void eatText4(java.lang.String value)
            throws SAXException
        {
            try {
                WorldBoxTypeImpl.this._UpperLeftY = javax.xml.bind.DatatypeConverter.parseDouble(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                WorldBoxTypeImpl.this.has_UpperLeftY = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
