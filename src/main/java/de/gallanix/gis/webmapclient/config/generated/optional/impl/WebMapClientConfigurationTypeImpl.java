/*
 * Holds the web map client configuration and moves it between SAX events and objects. Each schema
 * type is a class with fields, accessors, a serializeBody writing its set values in a fixed order,
 * and a content Unmarshaller; each element is a subclass that adds its tag on output and, through
 * an ElementUnmarshaller, matches the tag on input and hands the content to the type's
 * unmarshaller on the same object. Content unmarshallers read text children through startText and
 * eatText, spawn element children, and give unknown events back to the parent. Every attribute
 * push on the shared context must be popped.
 */
package de.gallanix.gis.webmapclient.config.generated.optional.impl;

/**
 * Implementation classes of the configuration schema, one nested class per content interface of
 * WebMapClientConfigurationType (JAXB 1.0 style). Child elements are accepted in any order; element names are
 * compared without regard to case.
 */
public class WebMapClientConfigurationTypeImpl implements de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType, com.sun.xml.bind.JAXBObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.ValidatableObject {

    /**
     * Null means the element is absent: isSet tests it, serializeBody skips it, and enterChild
     * sets it from a spawned IArcImsServiceConfigurationImpl; a second such element in the input
     * replaces the first.
     */
    protected de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IArcImsServiceConfiguration _ArcImsServiceConfiguration;
    /**
     * A primitive can't be null, so presence is kept in this flag: the setter and eatText set it,
     * unset clears only the flag, and serializeBody writes the element only while it is true.
     */
    protected boolean has_ShowOpenMapServerConnectionMenuItem;
    /**
     * Keeps its last value after unset, so the getter can still return true while isSet returns
     * false.
     */
    protected boolean _ShowOpenMapServerConnectionMenuItem;
    /**
     * Stored as read, with no whitespace processing, unlike the boolean, which is collapsed before
     * parsing.
     */
    protected String _BaseConfiguration;
    protected de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IWmsServiceConfiguration _WmsServiceConfiguration;
    protected de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IWfsServiceConfiguration _WfsServiceConfiguration;

    public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
    /**
     * Static, so all instances share one grammar; the first createRawValidator call fills it.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    public Class getPrimaryInterface() {
        return de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.class;
    }

    /**
     * Each call returns a new declaration over the cached grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IArcImsServiceConfiguration getArcImsServiceConfiguration() { return _ArcImsServiceConfiguration; }
    public void setArcImsServiceConfiguration(de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IArcImsServiceConfiguration value) { _ArcImsServiceConfiguration = value; }
    /**
     * Presence follows the field, so setting null has the same effect as unset.
     */
    public boolean isSetArcImsServiceConfiguration() { return _ArcImsServiceConfiguration != null; }
    public void unsetArcImsServiceConfiguration() { _ArcImsServiceConfiguration = null; }

    public boolean isShowOpenMapServerConnectionMenuItem() { return _ShowOpenMapServerConnectionMenuItem; }
    public void setShowOpenMapServerConnectionMenuItem(boolean value) { _ShowOpenMapServerConnectionMenuItem = value; has_ShowOpenMapServerConnectionMenuItem = true; }
    public boolean isSetShowOpenMapServerConnectionMenuItem() { return has_ShowOpenMapServerConnectionMenuItem; }
    /**
     * Leaves _ShowOpenMapServerConnectionMenuItem as it was; only the flag decides whether the
     * value counts.
     */
    public void unsetShowOpenMapServerConnectionMenuItem() { has_ShowOpenMapServerConnectionMenuItem = false; }

    public String getBaseConfiguration() { return _BaseConfiguration; }
    public void setBaseConfiguration(String value) { _BaseConfiguration = value; }
    public boolean isSetBaseConfiguration() { return _BaseConfiguration != null; }
    public void unsetBaseConfiguration() { _BaseConfiguration = null; }

    public de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IWmsServiceConfiguration getWmsServiceConfiguration() { return _WmsServiceConfiguration; }
    public void setWmsServiceConfiguration(de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IWmsServiceConfiguration value) { _WmsServiceConfiguration = value; }
    public boolean isSetWmsServiceConfiguration() { return _WmsServiceConfiguration != null; }
    public void unsetWmsServiceConfiguration() { _WmsServiceConfiguration = null; }

    public de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IWfsServiceConfiguration getWfsServiceConfiguration() { return _WfsServiceConfiguration; }
    public void setWfsServiceConfiguration(de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IWfsServiceConfiguration value) { _WfsServiceConfiguration = value; }
    public boolean isSetWfsServiceConfiguration() { return _WfsServiceConfiguration != null; }
    public void unsetWfsServiceConfiguration() { _WfsServiceConfiguration = null; }

    /**
     * The content unmarshaller has no tag of its own: it reads the children of whatever element an
     * ElementUnmarshaller has opened and fills this object.
     */
    public de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
        return new WebMapClientConfigurationTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes only the content, never a tag of this type; the order is fixed as ArcIMS, menu flag,
     * base configuration, WMS, WFS, whatever order the input had, and absent values produce no
     * element at all.
     */
    public void serializeBody(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        if (_ArcImsServiceConfiguration != null) {
            // childAsBody reports a missing-object error to the event handler if the value is not
            // XMLSerializable; otherwise the child's serializeBody writes its own start and end
            // tag.
            context.childAsBody((com.sun.xml.bind.JAXBObject) _ArcImsServiceConfiguration, "ArcImsServiceConfiguration");
        }
        // The flag, not the value, decides: after unset the element is left out even though the
        // field still holds true or false.
        if (has_ShowOpenMapServerConnectionMenuItem) {
            // endAttributes is what sends the start tag to the output and pushes it on the
            // open-element stack, so it must follow startElement and come before the text and
            // endElement.
            context.startElement("", "showOpenMapServerConnectionMenuItem");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // printBoolean gives the lexical form, e.g. false becomes "false". Any exception
                // from the conversion or from text goes to handlePrintConversionException: a
                // SAXException is rethrown, others are reported as print-conversion errors, and
                // serialization stops only if the event handler declines to go on.
                context.text(javax.xml.bind.DatatypeConverter.printBoolean(_ShowOpenMapServerConnectionMenuItem), "ShowOpenMapServerConnectionMenuItem");
            } catch (Exception e) {
                de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            // Runs after a reported error as well, so start and end tags stay paired on the
            // open-element stack.
            context.endElement();
        }
        // The null check means text never receives null here, so no missing-object error can come
        // from this property.
        if (_BaseConfiguration != null) {
            context.startElement("", "baseConfiguration");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_BaseConfiguration, "BaseConfiguration");
            } catch (Exception e) {
                de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_WmsServiceConfiguration != null) {
            // Handled like the ArcIMS child: the element subclass writes its own
            // wmsServiceConfiguration tag around the server list.
            context.childAsBody((com.sun.xml.bind.JAXBObject) _WmsServiceConfiguration, "WmsServiceConfiguration");
        }
        if (_WfsServiceConfiguration != null) {
            context.childAsBody((com.sun.xml.bind.JAXBObject) _WfsServiceConfiguration, "WfsServiceConfiguration");
        }
    }

    public void serializeAttributes(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
    }

    public void serializeURIs(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
    }

    /**
     * Reads the children of the configuration element into this object; the tag itself is matched
     * by IWebMapClientConfigurationImpl.Unmarshaller before this handler is spawned.
     */
    public class Unmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ContentUnmarshaller {

        public Unmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
            super(context);
        }

        /**
         * The object the children are stored in; element and type handlers of one element return
         * the same object.
         */
        public Object owner() {
            return WebMapClientConfigurationTypeImpl.this;
        }

        /**
         * Names are compared ignoring case, so <BaseConfiguration> is taken like
         * <baseConfiguration>; the namespace was already checked by enterElement. Returning false
         * makes enterElement hand the event back to the parent handler.
         */
        protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
            if ("arcImsServiceConfiguration".equalsIgnoreCase(___local)) {
                // spawnChildFromEnterElement creates the element object and passes it this same
                // start-tag event so its ElementUnmarshaller can match it; 0, the content state,
                // is the memento this handler gets back through leaveChild when the child is
                // popped.
                _ArcImsServiceConfiguration = (WebMapClientConfigurationTypeImpl.IArcImsServiceConfigurationImpl) spawnChildFromEnterElement(WebMapClientConfigurationTypeImpl.IArcImsServiceConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                return true;
            }
            if ("showOpenMapServerConnectionMenuItem".equalsIgnoreCase(___local)) {
                // Text children get no object of their own: startText opens the element here, and
                // its text later reaches eatText under this property name.
                return startText("ShowOpenMapServerConnectionMenuItem", __atts);
            }
            if ("baseConfiguration".equalsIgnoreCase(___local)) {
                return startText("BaseConfiguration", __atts);
            }
            if ("wmsServiceConfiguration".equalsIgnoreCase(___local)) {
                _WmsServiceConfiguration = (WebMapClientConfigurationTypeImpl.IWmsServiceConfigurationImpl) spawnChildFromEnterElement(WebMapClientConfigurationTypeImpl.IWmsServiceConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                return true;
            }
            if ("wfsServiceConfiguration".equalsIgnoreCase(___local)) {
                _WfsServiceConfiguration = (WebMapClientConfigurationTypeImpl.IWfsServiceConfigurationImpl) spawnChildFromEnterElement(WebMapClientConfigurationTypeImpl.IWfsServiceConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                return true;
            }
            return false;
        }

        /**
         * property is the name startText was given; a name not listed here stores nothing.
         */
        protected void eatText(String property, String value) {
            if ("ShowOpenMapServerConnectionMenuItem".equals(property)) {
                // The text is collapsed before parsing, so " true " yields true. If parsing
                // throws, the flag below stays as it was and handleText reports the exception.
                _ShowOpenMapServerConnectionMenuItem = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_ShowOpenMapServerConnectionMenuItem = true;
            } else if ("BaseConfiguration".equals(property)) {
                // Unlike the boolean, the base configuration keeps its whitespace exactly as read.
                _BaseConfiguration = value;
            }
        }
    }

    /**
     * Content of a complex type: known child elements in any order, up to the end of the parent.
     * State 0 is the content, 1 an open text element, 2 the text element after its text, 3 back
     * from a child read by startContentChild.
     */
    abstract static class ContentUnmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.AbstractUnmarshallingEventHandlerImpl {

        /** The property whose text element is open. */
        private String textProperty;

        protected ContentUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /** @return true if the element is a child of this type (its handling has begun) */
        protected abstract boolean enterChild(String uri, String local, String qname, org.xml.sax.Attributes atts) throws org.xml.sax.SAXException;

        /** Stores the text of a text element. */
        protected abstract void eatText(String property, String value) throws Exception;

        /**
         * Pushes the attributes with collectText true so the element's text is delivered to
         * handleText; state 1 lasts until that text or the end tag arrives. It always returns
         * true, so enterChild can return its result directly.
         */
        protected final boolean startText(String property, org.xml.sax.Attributes atts) {
            context.pushAttributes(atts, true);
            textProperty = property;
            state = 1;
            return true;
        }

        /** Begins a child element whose object reads the element's attributes and text only. */
        protected final Object startContentChild(Class clazz, org.xml.sax.Attributes atts) {
            context.pushAttributes(atts, true);
            return spawnChild(clazz, 3);
        }

        /**
         * In states 1 and 2 a text element is open, so a nested start tag is not a child of this
         * type and goes to the base class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
            if (state != 0) {
                super.enterElement(___uri, ___local, ___qname, __atts);
            } else if ("" != ___uri || !enterChild(___uri, ___local, ___qname, __atts)) {
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
            }
        }

        /**
         * Ends either this whole content or the text element open inside it.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname) throws org.xml.sax.SAXException {
            // In state 0 the end tag is the parent element's own, which closes this content and
            // returns control to the parent.
            if (state == 0) {
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                return;
            }
            if (state == 3) {
                // the end of a child element read by startContentChild
                context.popAttributes();
                state = 0;
                return;
            }
            if (state == 1) {
                // No text event came, as for <url/>; calling handleText with an empty value still
                // runs eatText, so the property is set rather than left absent.
                handleText("");
            }
            // Pops the attributes startText pushed, keeping the context's attribute stack
            // balanced.
            context.popAttributes();
            textProperty = null;
            // Back to the content, ready for the next child in any order.
            state = 0;
        }

        /**
         * In state 0 attribute events belong to the parent element, not to this content.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname) throws org.xml.sax.SAXException {
            if (state == 0) {
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
            } else {
                super.enterAttribute(___uri, ___local, ___qname);
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname) throws org.xml.sax.SAXException {
            if (state == 0) {
                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
            } else {
                super.leaveAttribute(___uri, ___local, ___qname);
            }
        }

        public void handleText(String value) throws org.xml.sax.SAXException {
            try {
                // Text outside any text element is not this content's; the parent receives it.
                if (state == 0) {
                    revertToParentFromText(value);
                    return;
                }
                // Set before eatText so that the end tag does not call handleText a second time,
                // even when eatText fails.
                state = 2;
                try {
                    eatText(textProperty, value);
                } catch (RuntimeException e) {
                    // Unchecked exceptions skip the conversion report and reach the outer catch,
                    // which reports them as unexpected text.
                    throw e;
                } catch (Exception e) {
                    // Checked exceptions from eatText are reported as parse-conversion failures;
                    // the eatText methods shown here declare none.
                    handleParseConversionException(e);
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }
    }

    /**
     * An element of its own: its start tag, the content (handed to the unmarshaller of its type),
     * its end tag. State 0 waits for the start, 1 is inside, 2 after the content, 3 done.
     */
    abstract static class ElementUnmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.AbstractUnmarshallingEventHandlerImpl {

        /**
         * Matched against the local names of start and end tags, ignoring case.
         */
        private final String local;

        protected ElementUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context, String local) {
            super(context, "----");
            this.local = local;
        }

        /** @return a new unmarshaller of the element's type, on the same object */
        protected abstract de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller();

        /**
         * Trace for <wmsServiceConfiguration><wmsServerConfiguration>: the start tag matches in
         * state 0, its attributes are pushed without text collection and state becomes 1; the
         * child's start tag then spawns the type's content unmarshaller with memento 2 and hands
         * it that event. A start tag in state 3 is a sibling after this element and goes to the
         * parent; anything else, such as a different tag in state 0, goes to the base class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
            if (state == 0 && local.equalsIgnoreCase(___local) && "" == ___uri) {
                context.pushAttributes(__atts, false);
                state = 1;
            } else if (state == 1) {
                // A new content unmarshaller is made for each element, bound to the same object as
                // this handler.
                spawnHandlerFromEnterElement(createContentUnmarshaller(), 2, ___uri, ___local, ___qname, __atts);
            } else if (state == 3) {
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
            } else {
                super.enterElement(___uri, ___local, ___qname, __atts);
            }
        }

        /**
         * State 1 at an end tag means an empty element such as <wfsServiceConfiguration/>: the
         * content unmarshaller is still spawned, finds the end tag in its own state 0 and hands it
         * back, so the element passes through state 2. In state 2 the matching end tag pops the
         * attributes pushed at the start tag.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname) throws org.xml.sax.SAXException {
            if (state == 1) {
                spawnHandlerFromLeaveElement(createContentUnmarshaller(), 2, ___uri, ___local, ___qname);
            } else if (state == 2 && local.equalsIgnoreCase(___local) && "" == ___uri) {
                context.popAttributes();
                state = 3;
            } else if (state == 3) {
                // Once this element is done, any further end tag belongs to the parent.
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
            } else {
                super.leaveElement(___uri, ___local, ___qname);
            }
        }

        /**
         * Attribute events are passed to the parent only after the element is finished; before
         * that the base class handles them.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname) throws org.xml.sax.SAXException {
            if (state == 3) {
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
            } else {
                super.enterAttribute(___uri, ___local, ___qname);
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname) throws org.xml.sax.SAXException {
            if (state == 3) {
                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
            } else {
                super.leaveAttribute(___uri, ___local, ___qname);
            }
        }

        /**
         * Text inside the element starts the content unmarshaller as a child start tag would; text
         * after the element goes to the parent, and text in states 0 and 2 is dropped.
         */
        public void handleText(String value) throws org.xml.sax.SAXException {
            try {
                if (state == 3) {
                    revertToParentFromText(value);
                } else if (state == 1) {
                    spawnHandlerFromText(createContentUnmarshaller(), 2, value);
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }
    }

    /**
     * The wmsServiceConfiguration element: the WMS service type's fields and content handling,
     * plus the tag. The RIElement methods report the element's namespace URI and local name.
     */
    public static class IWmsServiceConfigurationImpl extends WebMapClientConfigurationTypeImpl.WmsServiceConfigurationTypeImpl implements de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IWmsServiceConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.ValidatableObject {

        public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            return de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IWmsServiceConfiguration.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            // Must be the same name that serializeBody writes and the Unmarshaller matches.
            return "wmsServiceConfiguration";
        }

        public de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
            return new IWmsServiceConfigurationImpl.Unmarshaller(context);
        }

        /**
         * Wraps the inherited content in the element's own tag; the inherited URI and attribute
         * methods write nothing, yet stay between startElement and endAttributes, where anything
         * they wrote would belong to this tag.
         */
        public void serializeBody(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            context.startElement("", "wmsServiceConfiguration");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Empty because the tag and everything on it are written inside serializeBody.
         */
        public void serializeAttributes(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public class Unmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ElementUnmarshaller {

            public Unmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                super(context, "wmsServiceConfiguration");
            }

            public Object owner() {
                return IWmsServiceConfigurationImpl.this;
            }

            protected de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                // The cast makes the name Unmarshaller resolve to the service type's content
                // handler; otherwise it would be this element handler, and the content would be
                // expected to begin with the tag again.
                return ((WebMapClientConfigurationTypeImpl.WmsServiceConfigurationTypeImpl) IWmsServiceConfigurationImpl.this).new Unmarshaller(context);
            }
        }
    }

    /**
     * The wfsServiceConfiguration element, built the same way: the WFS service type plus its tag.
     */
    public static class IWfsServiceConfigurationImpl extends WebMapClientConfigurationTypeImpl.WfsServiceConfigurationTypeImpl implements de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IWfsServiceConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.ValidatableObject {

        public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            return de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IWfsServiceConfiguration.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            // Ties this class to the wfsServiceConfiguration tag both when writing and when
            // reading.
            return "wfsServiceConfiguration";
        }

        public de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
            return new IWfsServiceConfigurationImpl.Unmarshaller(context);
        }

        /**
         * Writes the tag, then the inherited WFS content: the server entries followed by
         * maxFeatureCount.
         */
        public void serializeBody(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            context.startElement("", "wfsServiceConfiguration");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        public void serializeAttributes(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public class Unmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ElementUnmarshaller {

            public Unmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                super(context, "wfsServiceConfiguration");
            }

            public Object owner() {
                return IWfsServiceConfigurationImpl.this;
            }

            protected de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                // Binds the WFS content unmarshaller to this same object, so the server list and
                // the feature count are filled in place.
                return ((WebMapClientConfigurationTypeImpl.WfsServiceConfigurationTypeImpl) IWfsServiceConfigurationImpl.this).new Unmarshaller(context);
            }
        }
    }

    /**
     * The arcImsServiceConfiguration element over the ArcIMS service type.
     */
    public static class IArcImsServiceConfigurationImpl extends WebMapClientConfigurationTypeImpl.ArcImsServiceConfigurationTypeImpl implements de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IArcImsServiceConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.ValidatableObject {

        public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            return de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.IArcImsServiceConfiguration.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "arcImsServiceConfiguration";
        }

        public de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
            return new IArcImsServiceConfigurationImpl.Unmarshaller(context);
        }

        /**
         * The configuration type reaches this through childAsBody, so the tag is written here
         * rather than by the parent.
         */
        public void serializeBody(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            context.startElement("", "arcImsServiceConfiguration");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        public void serializeAttributes(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public class Unmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ElementUnmarshaller {

            public Unmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                super(context, "arcImsServiceConfiguration");
            }

            public Object owner() {
                return IArcImsServiceConfigurationImpl.this;
            }

            protected de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                // Content handler of the ArcIMS service type, acting on this object.
                return ((WebMapClientConfigurationTypeImpl.ArcImsServiceConfigurationTypeImpl) IArcImsServiceConfigurationImpl.this).new Unmarshaller(context);
            }
        }
    }

    /**
     * The WFS service type: a list of server entries and an optional maximum feature count.
     */
    public static class WfsServiceConfigurationTypeImpl implements de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.WfsServiceConfigurationType, com.sun.xml.bind.JAXBObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.ValidatableObject {

        /**
         * The live list is handed out by the getter and there is no setter, so callers add to it
         * directly; serializeBody casts each entry to JAXBObject.
         */
        protected java.util.List _WfsServerConfiguration = new java.util.ArrayList();
        /**
         * Null means absent; no range is checked, any integer is accepted.
         */
        protected java.math.BigInteger _MaxFeatureCount;

        public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            return de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.WfsServiceConfigurationType.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public java.util.List getWfsServerConfiguration() { return _WfsServerConfiguration; }
        /**
         * Being set means holding at least one entry; unset clears the list.
         */
        public boolean isSetWfsServerConfiguration() { return !_WfsServerConfiguration.isEmpty(); }
        public void unsetWfsServerConfiguration() { _WfsServerConfiguration.clear(); }

        public java.math.BigInteger getMaxFeatureCount() { return _MaxFeatureCount; }
        public void setMaxFeatureCount(java.math.BigInteger value) { _MaxFeatureCount = value; }
        public boolean isSetMaxFeatureCount() { return _MaxFeatureCount != null; }
        public void unsetMaxFeatureCount() { _MaxFeatureCount = null; }

        /**
         * Reads the maxFeatureCount and server children of an element opened by the
         * IWfsServiceConfigurationImpl handler.
         */
        public de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
            return new WfsServiceConfigurationTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            // Entries are written in list order, each with its own wfsServerConfiguration tag, and
            // always before maxFeatureCount whatever the input order was.
            for (int idx = 0; idx < _WfsServerConfiguration.size(); idx++) {
                context.childAsBody((com.sun.xml.bind.JAXBObject) _WfsServerConfiguration.get(idx), "WfsServerConfiguration");
            }
            if (_MaxFeatureCount != null) {
                context.startElement("", "maxFeatureCount");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // printInteger gives the decimal form, e.g. 250 becomes "250".
                    context.text(javax.xml.bind.DatatypeConverter.printInteger(_MaxFeatureCount), "MaxFeatureCount");
                } catch (Exception e) {
                    de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        public void serializeAttributes(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public class Unmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ContentUnmarshaller {

            public Unmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                super(context);
            }

            public Object owner() {
                return WfsServiceConfigurationTypeImpl.this;
            }

            protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                // Every matching element appends one more entry, in document order, so repeated
                // elements all survive.
                if ("wfsServerConfiguration".equalsIgnoreCase(___local)) {
                    _WfsServerConfiguration.add(spawnChildFromEnterElement(WebMapClientConfigurationTypeImpl.WfsServiceConfigurationTypeImpl.IWfsServerConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts));
                    return true;
                }
                if ("maxFeatureCount".equalsIgnoreCase(___local)) {
                    // maxFeatureCount is a text child, read through startText and eatText.
                    return startText("MaxFeatureCount", __atts);
                }
                return false;
            }

            protected void eatText(String property, String value) {
                if ("MaxFeatureCount".equals(property)) {
                    // Collapsed before parsing, so " 250 " gives 250. If parseInteger throws an
                    // unchecked exception, handleText reports it as unexpected text and the
                    // previous value stays.
                    _MaxFeatureCount = javax.xml.bind.DatatypeConverter.parseInteger(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                }
            }
        }

        /**
         * The wfsServerConfiguration element: a server entry's url and printname plus the tag;
         * objects of this class fill the WFS service list.
         */
        public static class IWfsServerConfigurationImpl extends WebMapClientConfigurationTypeImpl.WfsServiceConfigurationTypeImpl.WfsServerConfigurationTypeImpl implements de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.WfsServiceConfigurationType.IWfsServerConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.ValidatableObject {

            public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.WfsServiceConfigurationType.IWfsServerConfiguration.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public String ____jaxb_ri____getNamespaceURI() {
                return "";
            }

            public String ____jaxb_ri____getLocalName() {
                return "wfsServerConfiguration";
            }

            /**
             * Returns the element handler, which expects the wfsServerConfiguration start tag
             * first.
             */
            public de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                return new IWfsServerConfigurationImpl.Unmarshaller(context);
            }

            /**
             * Each list entry writes its own start and end tag here, so consecutive entries come
             * out as siblings.
             */
            public void serializeBody(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                context.startElement("", "wfsServerConfiguration");
                super.serializeURIs(context);
                context.endNamespaceDecls();
                super.serializeAttributes(context);
                context.endAttributes();
                super.serializeBody(context);
                context.endElement();
            }

            public void serializeAttributes(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public class Unmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ElementUnmarshaller {

                public Unmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                    super(context, "wfsServerConfiguration");
                }

                public Object owner() {
                    return IWfsServerConfigurationImpl.this;
                }

                protected de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                    // The cast selects the server entry type's content handler rather than this
                    // element handler.
                    return ((WebMapClientConfigurationTypeImpl.WfsServiceConfigurationTypeImpl.WfsServerConfigurationTypeImpl) IWfsServerConfigurationImpl.this).new Unmarshaller(context);
                }
            }
        }

        /**
         * One WFS server entry: two optional strings.
         */
        public static class WfsServerConfigurationTypeImpl implements de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.WfsServiceConfigurationType.WfsServerConfigurationType, com.sun.xml.bind.JAXBObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.ValidatableObject {

            /**
             * Null means absent; both strings are read and written as text children.
             */
            protected String _Url;
            protected String _Printname;

            public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.WfsServiceConfigurationType.WfsServerConfigurationType.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public String getUrl() { return _Url; }
            public void setUrl(String value) { _Url = value; }
            /**
             * Setting null is the same as unset; serializeBody then leaves url out.
             */
            public boolean isSetUrl() { return _Url != null; }
            public void unsetUrl() { _Url = null; }

            public String getPrintname() { return _Printname; }
            public void setPrintname(String value) { _Printname = value; }
            public boolean isSetPrintname() { return _Printname != null; }
            public void unsetPrintname() { _Printname = null; }

            /**
             * Returns the content handler, which reads url and printname children into this entry.
             */
            public de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                return new WfsServerConfigurationTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // Written as url then printname; a null field leaves its element out.
                if (_Url != null) {
                    context.startElement("", "url");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_Url, "Url");
                    } catch (Exception e) {
                        de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_Printname != null) {
                    context.startElement("", "printname");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_Printname, "Printname");
                    } catch (Exception e) {
                        de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            public void serializeAttributes(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public class Unmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ContentUnmarshaller {

                public Unmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                    super(context);
                }

                public Object owner() {
                    return WfsServerConfigurationTypeImpl.this;
                }

                /**
                 * Both children are text elements; any other element makes enterChild return false
                 * and ends the content.
                 */
                protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                    if ("url".equalsIgnoreCase(___local)) {
                        return startText("Url", __atts);
                    }
                    if ("printname".equalsIgnoreCase(___local)) {
                        return startText("Printname", __atts);
                    }
                    return false;
                }

                /**
                 * Values are kept exactly as read, surrounding whitespace included; a second url
                 * element overwrites the first.
                 */
                protected void eatText(String property, String value) {
                    if ("Url".equals(property)) {
                        _Url = value;
                    } else if ("Printname".equals(property)) {
                        _Printname = value;
                    }
                }
            }
        }
    }

    /**
     * The WMS service type: only a list of server entries.
     */
    public static class WmsServiceConfigurationTypeImpl implements de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.WmsServiceConfigurationType, com.sun.xml.bind.JAXBObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.ValidatableObject {

        /**
         * Live list handed out by the getter, with no setter; isSet means non-empty and unset
         * clears it.
         */
        protected java.util.List _WmsServerConfiguration = new java.util.ArrayList();

        public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            return de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.WmsServiceConfigurationType.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public java.util.List getWmsServerConfiguration() { return _WmsServerConfiguration; }
        public boolean isSetWmsServerConfiguration() { return !_WmsServerConfiguration.isEmpty(); }
        public void unsetWmsServerConfiguration() { _WmsServerConfiguration.clear(); }

        /**
         * Content handler that fills this object's WMS server list.
         */
        public de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
            return new WmsServiceConfigurationTypeImpl.Unmarshaller(context);
        }

        /**
         * One wmsServerConfiguration element per list entry, in list order; an empty list writes
         * nothing.
         */
        public void serializeBody(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            for (int idx = 0; idx < _WmsServerConfiguration.size(); idx++) {
                context.childAsBody((com.sun.xml.bind.JAXBObject) _WmsServerConfiguration.get(idx), "WmsServerConfiguration");
            }
        }

        public void serializeAttributes(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public class Unmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ContentUnmarshaller {

            public Unmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                super(context);
            }

            public Object owner() {
                return WmsServiceConfigurationTypeImpl.this;
            }

            protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                // Each matching element appends one entry, in document order.
                if ("wmsServerConfiguration".equalsIgnoreCase(___local)) {
                    _WmsServerConfiguration.add(spawnChildFromEnterElement(WebMapClientConfigurationTypeImpl.WmsServiceConfigurationTypeImpl.IWmsServerConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts));
                    return true;
                }
                return false;
            }

            /**
             * Nothing to store: enterChild here never calls startText, so no text element is ever
             * open.
             */
            protected void eatText(String property, String value) {
            }
        }

        /**
         * The wmsServerConfiguration element over a WMS server entry.
         */
        public static class IWmsServerConfigurationImpl extends WebMapClientConfigurationTypeImpl.WmsServiceConfigurationTypeImpl.WmsServerConfigurationTypeImpl implements de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.WmsServiceConfigurationType.IWmsServerConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.ValidatableObject {

            public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.WmsServiceConfigurationType.IWmsServerConfiguration.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public String ____jaxb_ri____getNamespaceURI() {
                return "";
            }

            public String ____jaxb_ri____getLocalName() {
                // Tag name used by serializeBody and matched by the Unmarshaller.
                return "wmsServerConfiguration";
            }

            public de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                return new IWmsServerConfigurationImpl.Unmarshaller(context);
            }

            /**
             * Tag around the inherited url and printname children.
             */
            public void serializeBody(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                context.startElement("", "wmsServerConfiguration");
                super.serializeURIs(context);
                context.endNamespaceDecls();
                super.serializeAttributes(context);
                context.endAttributes();
                super.serializeBody(context);
                context.endElement();
            }

            public void serializeAttributes(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public class Unmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ElementUnmarshaller {

                public Unmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                    super(context, "wmsServerConfiguration");
                }

                public Object owner() {
                    return IWmsServerConfigurationImpl.this;
                }

                protected de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                    // The cast selects the WMS server entry's content handler.
                    return ((WebMapClientConfigurationTypeImpl.WmsServiceConfigurationTypeImpl.WmsServerConfigurationTypeImpl) IWmsServerConfigurationImpl.this).new Unmarshaller(context);
                }
            }
        }

        /**
         * One WMS server entry, with the same url and printname fields and handling as the WFS
         * entry.
         */
        public static class WmsServerConfigurationTypeImpl implements de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.WmsServiceConfigurationType.WmsServerConfigurationType, com.sun.xml.bind.JAXBObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.ValidatableObject {

            protected String _Url;
            protected String _Printname;

            public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.WmsServiceConfigurationType.WmsServerConfigurationType.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public String getUrl() { return _Url; }
            public void setUrl(String value) { _Url = value; }
            public boolean isSetUrl() { return _Url != null; }
            public void unsetUrl() { _Url = null; }

            public String getPrintname() { return _Printname; }
            public void setPrintname(String value) { _Printname = value; }
            public boolean isSetPrintname() { return _Printname != null; }
            public void unsetPrintname() { _Printname = null; }

            public de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                return new WmsServerConfigurationTypeImpl.Unmarshaller(context);
            }

            /**
             * Same fixed order as the WFS entry: url, then printname, each only if non-null.
             */
            public void serializeBody(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                if (_Url != null) {
                    context.startElement("", "url");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_Url, "Url");
                    } catch (Exception e) {
                        de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_Printname != null) {
                    context.startElement("", "printname");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_Printname, "Printname");
                    } catch (Exception e) {
                        de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            public void serializeAttributes(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public class Unmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ContentUnmarshaller {

                public Unmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                    super(context);
                }

                public Object owner() {
                    return WmsServerConfigurationTypeImpl.this;
                }

                /**
                 * Only url and printname are known; anything else goes back to the parent.
                 */
                protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                    if ("url".equalsIgnoreCase(___local)) {
                        return startText("Url", __atts);
                    }
                    if ("printname".equalsIgnoreCase(___local)) {
                        return startText("Printname", __atts);
                    }
                    return false;
                }

                /**
                 * Stored verbatim, as in the WFS entry.
                 */
                protected void eatText(String property, String value) {
                    if ("Url".equals(property)) {
                        _Url = value;
                    } else if ("Printname".equals(property)) {
                        _Printname = value;
                    }
                }
            }
        }
    }

    /**
     * The ArcIMS service type: a list of server entries only, handled like the WMS list.
     */
    public static class ArcImsServiceConfigurationTypeImpl implements de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.ArcImsServiceConfigurationType, com.sun.xml.bind.JAXBObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.ValidatableObject {

        /**
         * Live list from the getter, no setter; isSet means non-empty.
         */
        protected java.util.List _ArcImsServerConfiguration = new java.util.ArrayList();

        public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            return de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.ArcImsServiceConfigurationType.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public java.util.List getArcImsServerConfiguration() { return _ArcImsServerConfiguration; }
        public boolean isSetArcImsServerConfiguration() { return !_ArcImsServerConfiguration.isEmpty(); }
        public void unsetArcImsServerConfiguration() { _ArcImsServerConfiguration.clear(); }

        public de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
            return new ArcImsServiceConfigurationTypeImpl.Unmarshaller(context);
        }

        /**
         * Entries written in list order, each with its own arcImsServerConfiguration tag.
         */
        public void serializeBody(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            for (int idx = 0; idx < _ArcImsServerConfiguration.size(); idx++) {
                context.childAsBody((com.sun.xml.bind.JAXBObject) _ArcImsServerConfiguration.get(idx), "ArcImsServerConfiguration");
            }
        }

        public void serializeAttributes(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public class Unmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ContentUnmarshaller {

            public Unmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                super(context);
            }

            public Object owner() {
                return ArcImsServiceConfigurationTypeImpl.this;
            }

            protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                // Each matching element adds one entry, keeping document order.
                if ("arcImsServerConfiguration".equalsIgnoreCase(___local)) {
                    _ArcImsServerConfiguration.add(spawnChildFromEnterElement(WebMapClientConfigurationTypeImpl.ArcImsServiceConfigurationTypeImpl.IArcImsServerConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts));
                    return true;
                }
                return false;
            }

            /**
             * Like the WMS service, this type has no text children, so no value reaches it.
             */
            protected void eatText(String property, String value) {
            }
        }

        /**
         * The arcImsServerConfiguration element over an ArcIMS server entry.
         */
        public static class IArcImsServerConfigurationImpl extends WebMapClientConfigurationTypeImpl.ArcImsServiceConfigurationTypeImpl.ArcImsServerConfigurationTypeImpl implements de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.ArcImsServiceConfigurationType.IArcImsServerConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.ValidatableObject {

            public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.ArcImsServiceConfigurationType.IArcImsServerConfiguration.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public String ____jaxb_ri____getNamespaceURI() {
                return "";
            }

            public String ____jaxb_ri____getLocalName() {
                // Tag name written by serializeBody and matched on input, ignoring case.
                return "arcImsServerConfiguration";
            }

            public de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                return new IArcImsServerConfigurationImpl.Unmarshaller(context);
            }

            /**
             * Tag around the inherited url and printname children.
             */
            public void serializeBody(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                context.startElement("", "arcImsServerConfiguration");
                super.serializeURIs(context);
                context.endNamespaceDecls();
                super.serializeAttributes(context);
                context.endAttributes();
                super.serializeBody(context);
                context.endElement();
            }

            public void serializeAttributes(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public class Unmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ElementUnmarshaller {

                public Unmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                    super(context, "arcImsServerConfiguration");
                }

                public Object owner() {
                    return IArcImsServerConfigurationImpl.this;
                }

                protected de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                    // The cast selects the ArcIMS server entry's content handler.
                    return ((WebMapClientConfigurationTypeImpl.ArcImsServiceConfigurationTypeImpl.ArcImsServerConfigurationTypeImpl) IArcImsServerConfigurationImpl.this).new Unmarshaller(context);
                }
            }
        }

        /**
         * One ArcIMS server entry: url and printname, each optional.
         */
        public static class ArcImsServerConfigurationTypeImpl implements de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.ArcImsServiceConfigurationType.ArcImsServerConfigurationType, com.sun.xml.bind.JAXBObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.ValidatableObject {

            protected String _Url;
            protected String _Printname;

            public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return de.gallanix.gis.webmapclient.config.generated.optional.WebMapClientConfigurationType.ArcImsServiceConfigurationType.ArcImsServerConfigurationType.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public String getUrl() { return _Url; }
            public void setUrl(String value) { _Url = value; }
            public boolean isSetUrl() { return _Url != null; }
            public void unsetUrl() { _Url = null; }

            public String getPrintname() { return _Printname; }
            public void setPrintname(String value) { _Printname = value; }
            public boolean isSetPrintname() { return _Printname != null; }
            public void unsetPrintname() { _Printname = null; }

            /**
             * Content handler reading url and printname into this entry.
             */
            public de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                return new ArcImsServerConfigurationTypeImpl.Unmarshaller(context);
            }

            /**
             * Fixed order url then printname; for each, a print failure is reported and the end
             * tag is still written.
             */
            public void serializeBody(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                if (_Url != null) {
                    context.startElement("", "url");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_Url, "Url");
                    } catch (Exception e) {
                        de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_Printname != null) {
                    context.startElement("", "printname");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_Printname, "Printname");
                    } catch (Exception e) {
                        de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            public void serializeAttributes(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public class Unmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ContentUnmarshaller {

                public Unmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
                    super(context);
                }

                public Object owner() {
                    return ArcImsServerConfigurationTypeImpl.this;
                }

                /**
                 * Names are matched ignoring case on input, but always written as url and
                 * printname.
                 */
                protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                    if ("url".equalsIgnoreCase(___local)) {
                        return startText("Url", __atts);
                    }
                    if ("printname".equalsIgnoreCase(___local)) {
                        return startText("Printname", __atts);
                    }
                    return false;
                }

                /**
                 * Both values are kept as read; a repeated element replaces the earlier value.
                 */
                protected void eatText(String property, String value) {
                    if ("Url".equals(property)) {
                        _Url = value;
                    } else if ("Printname".equals(property)) {
                        _Printname = value;
                    }
                }
            }
        }
    }
}
