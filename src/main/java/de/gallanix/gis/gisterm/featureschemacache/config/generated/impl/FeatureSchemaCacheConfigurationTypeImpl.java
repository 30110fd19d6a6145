/*
 * Holds the four configuration strings and converts them to and from XML. serializeBody writes
 * them as unqualified child elements in a fixed order: readFileFrom, writeCacheTo,
 * cadenzaUserName, cadenzaPassword. The inner Unmarshaller reads that same order back through a
 * numbered state machine driven by enter, text and leave events. Text events store the raw string
 * into the owning object's fields with no conversion. createRawValidator builds a validator from a
 * grammar that is cached after its first use.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import de.gallanix.gis.gisterm.featureschemacache.config.generated.FeatureSchemaCacheConfigurationType;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.Util;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.ValidatableObject;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.XMLSerializable;
import de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FeatureSchemaCacheConfigurationTypeImpl
    implements FeatureSchemaCacheConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Each of the four fields stays null until it is set or unmarshalled, and null is exactly what
     * the matching isSet method reports as unset.
     */
    protected java.lang.String _ReadFileFrom;
    protected java.lang.String _WriteCacheTo;
    protected java.lang.String _CadenzaPassword;
    protected java.lang.String _CadenzaUserName;
    public final static Class version = JAXBVersion.class;
    /**
     * Shared by every instance of the class, and filled on the first call to createRawValidator.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return FeatureSchemaCacheConfigurationType.class;
    }

    public java.lang.String getReadFileFrom() {
        return _ReadFileFrom;
    }

    public void setReadFileFrom(java.lang.String value) {
        _ReadFileFrom = value;
    }

    /**
     * Only null counts as unset, so an empty string makes this return true.
     */
    public boolean isSetReadFileFrom() {
        return (_ReadFileFrom!= null);
    }

    public void unsetReadFileFrom() {
        _ReadFileFrom = null;
    }

    public java.lang.String getWriteCacheTo() {
        return _WriteCacheTo;
    }

    public void setWriteCacheTo(java.lang.String value) {
        _WriteCacheTo = value;
    }

    public boolean isSetWriteCacheTo() {
        return (_WriteCacheTo!= null);
    }

    public void unsetWriteCacheTo() {
        _WriteCacheTo = null;
    }

    public java.lang.String getCadenzaPassword() {
        return _CadenzaPassword;
    }

    public void setCadenzaPassword(java.lang.String value) {
        _CadenzaPassword = value;
    }

    public boolean isSetCadenzaPassword() {
        return (_CadenzaPassword!= null);
    }

    public void unsetCadenzaPassword() {
        _CadenzaPassword = null;
    }

    public java.lang.String getCadenzaUserName() {
        return _CadenzaUserName;
    }

    public void setCadenzaUserName(java.lang.String value) {
        _CadenzaUserName = value;
    }

    public boolean isSetCadenzaUserName() {
        return (_CadenzaUserName!= null);
    }

    public void unsetCadenzaUserName() {
        _CadenzaUserName = null;
    }

    /**
     * Each call returns a fresh handler bound to this object, so unmarshalled text lands in this
     * instance's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new FeatureSchemaCacheConfigurationTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in exactly the order the Unmarshaller expects, with
     * cadenzaUserName before cadenzaPassword even though the interface lists the password first.
     * If two of these blocks were swapped, the output could no longer be read back by this class.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "readFileFrom");
        context.endNamespaceDecls();
        context.endAttributes();
        // A conversion failure goes to Util.handlePrintConversionException and the element is
        // still closed afterwards. The remaining elements are therefore written too.
        try {
            context.text(_ReadFileFrom, "ReadFileFrom");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "writeCacheTo");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_WriteCacheTo, "WriteCacheTo");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "cadenzaUserName");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_CadenzaUserName, "CadenzaUserName");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "cadenzaPassword");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_CadenzaPassword, "CadenzaPassword");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * Empty because this type writes no attributes of its own.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Nothing to declare here, since every element is written with the empty namespace.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return FeatureSchemaCacheConfigurationType.class;
    }

    /**
     * The grammar is deserialized on the first call and kept in the static schemaFragment. Every
     * call, including the first, wraps it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Each of the four elements takes three states: enter moves 0, 3, 6, 9 to 1, 4, 7, 10; text
     * moves on to 2, 5, 8, 11; leave moves on to 3, 6, 9, 12. State 12 means all four elements
     * have been read, and each event received in that state is handed back to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------");
        }

        /**
         * Lets parsing resume part way through the sequence. For example, startState 6 expects
         * cadenzaUserName next. The given value overrides the state set by the chained
         * constructor.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, whose fields the eatText methods write.
         */
        public Object owner() {
            return FeatureSchemaCacheConfigurationTypeImpl.this;
        }

        /**
         * action0 selects the outcome: 0 moves to the state held in action1, and 1 hands the event
         * to the base handler. For example, in state 3 a writeCacheTo element with an empty
         * namespace pushes its attributes and sets state 4. Any other element, or any element
         * arriving in an unlisted state, goes to the base handler.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int action0 = 0;
            int action1 = 0;

            switch (state) {
                case  12 : {
                    // All four elements are done, so the next element belongs to the parent and
                    // control goes back to it.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
                case  3 : {
                    if (("writeCacheTo" == ___local)&&("" == ___uri)) {
                        // The matching leaveElement case pops these attributes again, which keeps
                        // pushes and pops paired.
                        context.pushAttributes(__atts, true);
                        action1 = 4;
                        action0 = 0;
                    } else {
                        action0 = 1;
                    }
                    break;
                }
                case  6 : {
                    if (("cadenzaUserName" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        action1 = 7;
                        action0 = 0;
                    } else {
                        action0 = 1;
                    }
                    break;
                }
                case  9 : {
                    if (("cadenzaPassword" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        action1 = 10;
                        action0 = 0;
                    } else {
                        action0 = 1;
                    }
                    break;
                }
                case  0 : {
                    if (("readFileFrom" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        action1 = 1;
                        action0 = 0;
                    } else {
                        action0 = 1;
                    }
                    break;
                }
                default: {
                    action0 = 1;
                    break;
                }
            }
            switch (action0) {
                case  1 :
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  0 : {
                    state = action1;
                    return ;
                }
            }
        }

        /**
         * Mirrors enterElement, but a closing tag only advances the state after text has been
         * stored (states 2, 5, 8, 11). An empty element such as readFileFrom with no text leaves
         * in state 1. That state hits the default case, so the event goes to the base handler and
         * the state does not advance.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int action0 = 0;
            int action1 = 0;

            switch (state) {
                case  12 : {
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                }
                case  5 : {
                    if (("writeCacheTo" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        action1 = 6;
                        action0 = 0;
                    } else {
                        action0 = 1;
                    }
                    break;
                }
                case  8 : {
                    if (("cadenzaUserName" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        action1 = 9;
                        action0 = 0;
                    } else {
                        action0 = 1;
                    }
                    break;
                }
                case  11 : {
                    if (("cadenzaPassword" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        // Closing cadenzaPassword completes the sequence, and from state 12 every
                        // event is passed back to the parent.
                        action1 = 12;
                        action0 = 0;
                    } else {
                        action0 = 1;
                    }
                    break;
                }
                case  2 : {
                    if (("readFileFrom" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        action1 = 3;
                        action0 = 0;
                    } else {
                        action0 = 1;
                    }
                    break;
                }
                default: {
                    action0 = 1;
                    break;
                }
            }
            switch (action0) {
                case  1 :
                    super.leaveElement(___uri, ___local, ___qname);
                    return ;
                case  0 : {
                    state = action1;
                    return ;
                }
            }
        }

        /**
         * Outside state 12 this type expects no attributes, so the base handler receives them;
         * leaveAttribute below follows the same pattern.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  12 : {
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                }
                default: {
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  12 : {
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
                default: {
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }
        }

        /**
         * Text arriving in an unlisted state is dropped silently, for example text in state 3
         * between the end of readFileFrom and the start of writeCacheTo. A RuntimeException raised
         * while handling the text goes to handleUnexpectedTextException rather than propagating.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                // the state advances before the text is stored
                switch (state) {
                    // Text after the last element belongs to the parent.
                    case  12 : {
                        revertToParentFromText(value);
                        return ;
                    }
                    // The eatText numbers do not follow element order: eatText1 stores
                    // cadenzaUserName, eatText2 readFileFrom, eatText3 cadenzaPassword and
                    // eatText4 writeCacheTo.
                    case  7 : {
                        state = 8;
                        eatText1(value);
                        return ;
                    }
                    case  1 : {
                        state = 2;
                        eatText2(value);
                        return ;
                    }
                    case  4 : {
                        state = 5;
                        eatText4(value);
                        return ;
                    }
                    case  10 : {
                        state = 11;
                        eatText3(value);
                        return ;
                    }
                    default: {
                        return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the text exactly as received, with no trimming or type conversion; failures are
         * routed to handleParseConversionException.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _CadenzaUserName = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same pattern as eatText1, writing _ReadFileFrom.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _ReadFileFrom = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same pattern as eatText1, writing _CadenzaPassword.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _CadenzaPassword = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same pattern as eatText1, writing _WriteCacheTo.
         */
        private void eatText4(String value)
            throws SAXException
        {
            try {
                _WriteCacheTo = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
