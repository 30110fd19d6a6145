/*
 * Holds five string settings and converts them to and from XML elements with no namespace.
 * serializeBody always writes baseConfiguration first. It then writes readFileFrom, writeCacheTo,
 * cadenzaUserName and cadenzaPassword in that fixed order, each only when its field is non-null.
 * The inner Unmarshaller is a state machine driven by SAX-style callbacks that expects the same
 * order and routes each text event into one field by its current state, so the writer and the
 * states must change together. Validation wraps a schema grammar that is deserialized once and
 * kept in a static field shared by all instances.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl;

/**
 * Implements the public interface plus the runtime contracts for unmarshalling, serializing and
 * validating. Whether each field is null or not is what the isSet and unset methods expose, and it
 * decides whether an optional element is written.
 */
public class FeatureSchemaCacheConfigurationTypeImpl implements de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.FeatureSchemaCacheConfigurationType, com.sun.xml.bind.JAXBObject, de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.ValidatableObject
{

    /**
     * Each field stays null until a setter runs or parsed text fills it. For the four optional
     * values, null means absent, and serializeBody then omits that element.
     */
    protected String _ReadFileFrom;
    protected String _WriteCacheTo;
    protected String _CadenzaPassword;
    /**
     * Unlike the others, this field has no isSet or unset pair, and serializeBody writes its
     * element even when the value is null.
     */
    protected String _BaseConfiguration;
    protected String _CadenzaUserName;
    /**
     * Returns the same interface class as getPrimaryInterface.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {return de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.FeatureSchemaCacheConfigurationType.class;
    }

    public String getReadFileFrom() {
        return _ReadFileFrom;
    }

    public void setReadFileFrom(String value) {
        _ReadFileFrom = value;
    }

    /**
     * True for any non-null value, so an empty string still counts as set and is written as an
     * element with empty text.
     */
    public boolean isSetReadFileFrom() {
        return (_ReadFileFrom!= null);
    }

    /**
     * Setting the field back to null drops readFileFrom from the next serialization.
     */
    public void unsetReadFileFrom() {
        _ReadFileFrom = null;
    }

    public String getWriteCacheTo() {
        return _WriteCacheTo;
    }

    public void setWriteCacheTo(String value) {
        _WriteCacheTo = value;
    }

    public boolean isSetWriteCacheTo() {
        return (_WriteCacheTo!= null);
    }

    public void unsetWriteCacheTo() {
        _WriteCacheTo = null;
    }

    public String getCadenzaPassword() {
        return _CadenzaPassword;
    }

    public void setCadenzaPassword(String value) {
        _CadenzaPassword = value;
    }

    public boolean isSetCadenzaPassword() {
        return (_CadenzaPassword!= null);
    }

    public void unsetCadenzaPassword() {
        _CadenzaPassword = null;
    }

    public String getBaseConfiguration() {
        return _BaseConfiguration;
    }

    /**
     * Null is accepted here, but the baseConfiguration element is still emitted for it by
     * serializeBody.
     */
    public void setBaseConfiguration(String value) {
        _BaseConfiguration = value;
    }

    public String getCadenzaUserName() {
        return _CadenzaUserName;
    }

    public void setCadenzaUserName(String value) {
        _CadenzaUserName = value;
    }

    public boolean isSetCadenzaUserName() {
        return (_CadenzaUserName!= null);
    }

    public void unsetCadenzaUserName() {
        _CadenzaUserName = null;
    }

    public de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.UnmarshallingContext context) {
        // Each call returns a new handler bound to this object. It starts in state 0, where it
        // expects baseConfiguration before anything else.
        return new Unmarshaller(context);
    }

    public void serializeBody(de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Written unconditionally. The element sequence here must match the Unmarshaller states: 0
        // to 2 baseConfiguration, 3 to 5 readFileFrom, 6 to 8 writeCacheTo, 9 to 11
        // cadenzaUserName, and 12 to 14 cadenzaPassword.
        context.startElement("", "baseConfiguration");
        // These elements carry no namespace declarations or attributes, so both are closed at once
        // to finish the start tag before text is written.
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_BaseConfiguration, "BaseConfiguration");
        } catch (Exception e) {
            de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Optional elements appear only when set. For example, with just _WriteCacheTo set beside
        // the base value, the output is baseConfiguration followed by writeCacheTo.
        if (_ReadFileFrom!= null) {
            context.startElement("", "readFileFrom");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_ReadFileFrom, "ReadFileFrom");
            } catch (Exception e) {
                de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_WriteCacheTo!= null) {
            context.startElement("", "writeCacheTo");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_WriteCacheTo, "WriteCacheTo");
            } catch (Exception e) {
                de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_CadenzaUserName!= null) {
            context.startElement("", "cadenzaUserName");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_CadenzaUserName, "CadenzaUserName");
            } catch (Exception e) {
                de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_CadenzaPassword!= null) {
            context.startElement("", "cadenzaPassword");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_CadenzaPassword, "CadenzaPassword");
            } catch (Exception e) {
                de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Empty because no field maps to an attribute.
     */
    public void serializeAttributes(de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Empty because every element uses the empty namespace, so there are no URIs to declare.
     */
    public void serializeURIs(de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public Class getPrimaryInterface() {
        return de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.FeatureSchemaCacheConfigurationType.class;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The grammar is deserialized on the first call only and then cached in the static
        // schemaFragment. Every call still wraps it in a new REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine that fills the fields of the enclosing object from SAX events.
     * Optional elements are skipped by advancing the state and re-processing the event.
     */
    public class Unmarshaller
        extends de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.UnmarshallingContext context) {
            // The second argument is passed to the base class as it stands.
            super(context, "----------------");
        }

        /**
         * Lets a caller start the handler at a state other than 0, so parsing can pick up in the
         * middle of the element sequence.
         */
        protected Unmarshaller(de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing object that this handler fills, rather than the handler itself.
         */
        public Object owner() {
            return FeatureSchemaCacheConfigurationTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            // action0 and action1 record that the optional readFileFrom or writeCacheTo branch was
            // skipped. Their switches fall through from case 0 to case 1, so the first pass sets
            // the flag and every pass moves on to the next state.
            int action0 = 0;
            int action1 = 0;
            processElement:
            while (true) {
                switch (state) {
                    case  3 :
                        if (("readFileFrom" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        switch (action0) {
                            case  0 :
                                action0 = 1;
                            case  1 :
                                state = 6;
                                continue processElement;
                        }
                        break;
                    case  6 :
                        if (("writeCacheTo" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        switch (action1) {
                            case  0 :
                                action1 = 1;
                            case  1 :
                                state = 9;
                                continue processElement;
                        }
                        break;
                    // State 15 means the whole sequence has been handled, so the event belongs to
                    // an enclosing element and control returns to the parent handler.
                    case  15 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  12 :
                        if (("cadenzaPassword" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        // cadenzaPassword is the last optional element, so any other start tag
                        // here ends this object's content.
                        state = 15;
                        continue processElement;
                    case  9 :
                        if (("cadenzaUserName" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue processElement;
                    // State 0 has no skip path. Anything other than baseConfiguration falls
                    // through to the base-class handler.
                    case  0 :
                        if (("baseConfiguration" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                }
                // Reached only when the current state accepts no start tag with this name.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int action0 = 0;
            int action1 = 0;
            processElement:
            while (true) {
                switch (state) {
                    // An end tag in state 3 means the enclosing element closed without optional
                    // children. The machine skips through 6, 9 and 12 to 15 and hands the event to
                    // the parent.
                    case  3 :
                        switch (action0) {
                            case  0 :
                                action0 = 1;
                            case  1 :
                                state = 6;
                                continue processElement;
                        }
                        break;
                    case  5 :
                        if (("readFileFrom" == ___local)&&("" == ___uri)) {
                            // popAttributes balances the pushAttributes done when readFileFrom
                            // started, and the state moves on to the next optional element.
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        switch (action1) {
                            case  0 :
                                action1 = 1;
                            case  1 :
                                state = 9;
                                continue processElement;
                        }
                        break;
                    case  8 :
                        if (("writeCacheTo" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  15 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  12 :
                        state = 15;
                        continue processElement;
                    case  14 :
                        if (("cadenzaPassword" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue processElement;
                    case  11 :
                        if (("cadenzaUserName" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    // Closing baseConfiguration moves the machine to state 3, where the optional
                    // elements begin.
                    case  2 :
                        if (("baseConfiguration" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                }
                // Reached in states 0, 1, 4, 7, 10 and 13, or on an unmatched name in 2, 5, 8, 11
                // and 14. An element that produced no text event therefore ends in state 1, 4, 7,
                // 10 or 13, and its end tag is left to the base class.
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            processElement:
            while (true) {
                // Attributes are never read for this type. In the states between optional
                // elements, an attribute event only pushes the machine on toward state 15, where
                // the parent handler takes it.
                switch (state) {
                    case  15 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  12 :
                        state = 15;
                        continue processElement;
                    case  9 :
                        state = 12;
                        continue processElement;
                    case  3 :
                        state = 6;
                        continue processElement;
                    case  6 :
                        state = 9;
                        continue processElement;
                    // State 0 and the states inside an element leave attribute events to the base
                    // class.
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        break;
                }
                break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            processElement:
            while (true) {
                switch (state) {
                    case  15 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  12 :
                        state = 15;
                        continue processElement;
                    case  9 :
                        state = 12;
                        continue processElement;
                    case  3 :
                        state = 6;
                        continue processElement;
                    case  6 :
                        state = 9;
                        continue processElement;
                    // As in enterAttribute, states with no skip path pass the event to the base
                    // class.
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                }
                break;
            }
        }

        public void handleText(String value)
            throws org.xml.sax.SAXException
        {
            // A RuntimeException thrown while routing text is handed to
            // handleUnexpectedTextException instead of propagating.
            try {
                processElement:
                while (true) {
                    // Text in states 1, 4, 7, 10 and 13 is the content of the element just opened
                    // and is stored. Text in 3, 6, 9 or 12 skips the remaining optional elements
                    // toward 15 and the parent.
                    switch (state) {
                        case  3 :
                            state = 6;
                            continue processElement;
                        case  7 :
                            state = 8;
                            eatText5(value);
                            return ;
                        case  6 :
                            state = 9;
                            continue processElement;
                        case  10 :
                            state = 11;
                            eatText4(value);
                            return ;
                        case  13 :
                            state = 14;
                            eatText1(value);
                            return ;
                        case  15 :
                            revertToParentFromText(value);
                            return ;
                        case  12 :
                            state = 15;
                            continue processElement;
                        case  9 :
                            state = 12;
                            continue processElement;
                        case  4 :
                            state = 5;
                            eatText3(value);
                            return ;
                        case  1 :
                            state = 2;
                            eatText2(value);
                            return ;
                    }
                    // States 0, 2, 5, 8, 11 and 14 have no case, so text there is dropped. Only
                    // the first text event inside an element is stored, because that event already
                    // moves the state past the storing case.
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Each eatText method stores the text as it is, with no trimming or conversion. The
         * numbering does not follow field order: 1 is password, 2 base configuration, 3
         * readFileFrom, 4 user name and 5 writeCacheTo.
         */
        private void eatText1(String value)
            throws org.xml.sax.SAXException
        {
            try {
                _CadenzaPassword = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws org.xml.sax.SAXException
        {
            try {
                _BaseConfiguration = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(String value)
            throws org.xml.sax.SAXException
        {
            try {
                _ReadFileFrom = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(String value)
            throws org.xml.sax.SAXException
        {
            try {
                _CadenzaUserName = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(String value)
            throws org.xml.sax.SAXException
        {
            try {
                _WriteCacheTo = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

    /**
     * Shared by all instances and filled lazily by the first createRawValidator call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    /**
     * Exposes JAXBVersion.class as a public static constant of this class.
     */
    public static final Class version = JAXBVersion.class;

}
