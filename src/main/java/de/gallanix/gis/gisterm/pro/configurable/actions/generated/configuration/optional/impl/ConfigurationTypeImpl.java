/*
 * Binds the configuration document to objects and back. ConfigurationTypeImpl holds an optional
 * base configuration string and an optional toolBarActions element, ToolBarActionsTypeImpl holds a
 * list of action objects, and IToolBarActionListImpl is that list type as the named element
 * toolBarActions. Reading runs through two state machines. ContentUnmarshaller takes known
 * children of a type until it meets an unknown element or the parent's end tag, then hands the
 * event back. ElementUnmarshaller matches one element's start and end tags and gives what lies
 * between to a ContentUnmarshaller on the same object, while serializeBody writes the children
 * back out in a fixed order.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl;

/**
 * Implementation classes of the configuration schema, one nested class per content interface of
 * ConfigurationType (JAXB 1.0 style). Child elements are accepted in any order; element names are
 * compared without regard to case.
 */
public class ConfigurationTypeImpl implements de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.ConfigurationType, com.sun.xml.bind.JAXBObject, de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializable, de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.ValidatableObject {

    /**
     * Null means absent: serializeBody writes no baseConfiguration element and
     * isSetBaseConfiguration returns false. Reading an element that has no text stores an empty
     * value instead of null.
     */
    protected String _BaseConfiguration;
    /**
     * Filled by the unmarshaller with an IToolBarActionListImpl. serializeBody casts it to
     * JAXBObject, so a value set from elsewhere must implement that interface.
     */
    protected de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.ConfigurationType.IToolBarActionList _ToolBarActions;

    public static final Class version = de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.JAXBVersion.class;
    /**
     * Grammar shared by all instances of this class, built on the first createRawValidator call
     * and reused after that.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    public Class getPrimaryInterface() {
        return de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.ConfigurationType.class;
    }

    /**
     * Each call returns a new document declaration over the cached grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public String getBaseConfiguration() { return _BaseConfiguration; }
    public void setBaseConfiguration(String value) { _BaseConfiguration = value; }
    public boolean isSetBaseConfiguration() { return _BaseConfiguration != null; }
    public void unsetBaseConfiguration() { _BaseConfiguration = null; }

    public de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.ConfigurationType.IToolBarActionList getToolBarActions() { return _ToolBarActions; }
    public void setToolBarActions(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.ConfigurationType.IToolBarActionList value) { _ToolBarActions = value; }
    public boolean isSetToolBarActions() { return _ToolBarActions != null; }
    public void unsetToolBarActions() { _ToolBarActions = null; }

    /**
     * The returned handler writes straight into this object's fields and creates no new object.
     */
    public de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingContext context) {
        return new ConfigurationTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes baseConfiguration before toolBarActions and skips each one that is null. An
     * IToolBarActionListImpl writes its own wrapping element in its serializeBody.
     */
    public void serializeBody(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        if (_BaseConfiguration != null) {
            // Calls keep the element order used throughout: start, close namespace declarations,
            // close attributes (there are none here), then text and end.
            context.startElement("", "baseConfiguration");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // Any exception raised while writing the text goes to
                // Util.handlePrintConversionException with this object as the source. If that call
                // returns, endElement still closes the element.
                context.text(_BaseConfiguration, "BaseConfiguration");
            } catch (Exception e) {
                de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ToolBarActions != null) {
            context.childAsBody((com.sun.xml.bind.JAXBObject) _ToolBarActions, "ToolBarActions");
        }
    }

    /**
     * The type has no attributes or namespace declarations, so this method and serializeURIs write
     * nothing.
     */
    public void serializeAttributes(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
    }

    public void serializeURIs(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
    }

    /**
     * Reads the children of a configuration element into the enclosing ConfigurationTypeImpl.
     */
    public class Unmarshaller extends de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.ConfigurationTypeImpl.ContentUnmarshaller {

        public Unmarshaller(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingContext context) {
            super(context);
        }

        public Object owner() {
            return ConfigurationTypeImpl.this;
        }

        /**
         * Names match ignoring case, so BaseConfiguration or TOOLBARACTIONS are accepted.
         * Returning false makes enterElement hand the element back to the parent.
         */
        protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
            if ("baseConfiguration".equalsIgnoreCase(___local)) {
                // The text later reaches eatText under the property name BaseConfiguration, which
                // must equal the string tested there.
                return startText("BaseConfiguration", __atts);
            }
            if ("toolBarActions".equalsIgnoreCase(___local)) {
                // A new toolBarActions object is created and handed the start tag. Memento 0
                // returns this handler to the content state afterwards, so more children can
                // follow. A second toolBarActions element replaces the first.
                _ToolBarActions = (ConfigurationTypeImpl.IToolBarActionListImpl) spawnChildFromEnterElement(ConfigurationTypeImpl.IToolBarActionListImpl.class, 0, ___uri, ___local, ___qname, __atts);
                return true;
            }
            return false;
        }

        /**
         * Called only for the property named in startText. A repeated baseConfiguration element
         * replaces the earlier value.
         */
        protected void eatText(String property, String value) {
            if ("BaseConfiguration".equals(property)) {
                _BaseConfiguration = value;
            }
        }
    }

    /**
     * Content of a complex type: known child elements in any order, up to the end of the parent.
     * State 0 is the content, 1 an open text element, 2 the text element after its text, 3 back
     * from a child read by startContentChild.
     */
    abstract static class ContentUnmarshaller extends de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.AbstractUnmarshallingEventHandlerImpl {

        /** The property whose text element is open. */
        private String textProperty;

        protected ContentUnmarshaller(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /** @return true if the element is a child of this type (its handling has begun) */
        protected abstract boolean enterChild(String uri, String local, String qname, org.xml.sax.Attributes atts) throws org.xml.sax.SAXException;

        /** Stores the text of a text element. */
        protected abstract void eatText(String property, String value) throws Exception;

        /**
         * Pushes the attributes with text collection on, remembers which property the text belongs
         * to and moves to state 1; leaveElement pops the attributes again. It always returns true,
         * so enterChild can return its result directly.
         */
        protected final boolean startText(String property, org.xml.sax.Attributes atts) {
            context.pushAttributes(atts, true);
            textProperty = property;
            state = 1;
            return true;
        }

        /** Begins a child element whose object reads the element's attributes and text only. */
        protected final Object startContentChild(Class clazz, org.xml.sax.Attributes atts) {
            // The attributes pushed here stay on the context while the child reads them, and
            // leaveElement pops them in state 3. spawnChild gets 3 as the state this handler comes
            // back to.
            context.pushAttributes(atts, true);
            return spawnChild(clazz, 3);
        }

        /**
         * In state 0 an element is offered to enterChild. An element that fails the namespace test
         * or that enterChild rejects ends this content and goes back to the parent. In the other
         * states the base class handles the event.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
            if (state != 0) {
                super.enterElement(___uri, ___local, ___qname, __atts);
            } else if ("" != ___uri || !enterChild(___uri, ___local, ___qname, __atts)) {
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname) throws org.xml.sax.SAXException {
            // In state 0 the end tag belongs to the parent's element, so this content is finished
            // and the event goes back.
            if (state == 0) {
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                return;
            }
            // State 3 needs no textProperty cleanup, because no text element was open.
            if (state == 3) {
                // the end of a child element read by startContentChild
                context.popAttributes();
                state = 0;
                return;
            }
            // Example with <baseConfiguration/>: enterChild sets state 1 and no text follows, so
            // handleText is called here with an empty value. That stores the value and sets state
            // 2, then the attributes are popped and state returns to 0.
            if (state == 1) {
                handleText("");
            }
            context.popAttributes();
            textProperty = null;
            state = 0;
        }

        /**
         * Attributes met in state 0 are not part of this content, so they go back to the parent.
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
                if (state == 0) {
                    revertToParentFromText(value);
                    return;
                }
                // State 2 is set before eatText. After a failed conversion, leaveElement therefore
                // does not store an empty value over it.
                state = 2;
                try {
                    eatText(textProperty, value);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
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
    abstract static class ElementUnmarshaller extends de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.AbstractUnmarshallingEventHandlerImpl {

        /**
         * Element name matched ignoring case in both the start and end tag.
         */
        private final String local;

        protected ElementUnmarshaller(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingContext context, String local) {
            super(context, "----");
            this.local = local;
        }

        /** @return a new unmarshaller of the element's type, on the same object */
        protected abstract de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller();

        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
            // Example with <toolBarActions><action/></toolBarActions>: the start tag in state 0
            // pushes its attributes without text and sets state 1. The action start tag, in state
            // 1, goes to a new content unmarshaller with 2 as the memento. Once the outer end tag
            // comes back, state 2 matches it.
            if (state == 0 && local.equalsIgnoreCase(___local) && "" == ___uri) {
                context.pushAttributes(__atts, false);
                state = 1;
            } else if (state == 1) {
                spawnHandlerFromEnterElement(createContentUnmarshaller(), 2, ___uri, ___local, ___qname, __atts);
            } else if (state == 3) {
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
            } else {
                super.enterElement(___uri, ___local, ___qname, __atts);
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname) throws org.xml.sax.SAXException {
            if (state == 1) {
                // An empty <toolBarActions/> is still in state 1 at its end tag, so the content
                // unmarshaller is started from the end tag instead.
                spawnHandlerFromLeaveElement(createContentUnmarshaller(), 2, ___uri, ___local, ___qname);
            } else if (state == 2 && local.equalsIgnoreCase(___local) && "" == ___uri) {
                context.popAttributes();
                state = 3;
            } else if (state == 3) {
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
            } else {
                super.leaveElement(___uri, ___local, ___qname);
            }
        }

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

        public void handleText(String value) throws org.xml.sax.SAXException {
            try {
                if (state == 3) {
                    revertToParentFromText(value);
                } else if (state == 1) {
                    // Content may begin with text too. Text in states 0 and 2 is not acted on
                    // here.
                    spawnHandlerFromText(createContentUnmarshaller(), 2, value);
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }
    }

    /**
     * The action list type without an element of its own; IToolBarActionListImpl wraps it in
     * toolBarActions.
     */
    public static class ToolBarActionsTypeImpl implements de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.ConfigurationType.ToolBarActionsType, com.sun.xml.bind.JAXBObject, de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializable, de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.ValidatableObject {

        /**
         * getAction hands out this list itself and there is no setter, so callers add to it
         * directly. Entries read from XML are IActionDescriptionImpl objects.
         */
        protected java.util.List _Action = new java.util.ArrayList();

        public static final Class version = de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            return de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.ConfigurationType.ToolBarActionsType.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public java.util.List getAction() { return _Action; }
        /**
         * Set means non-empty, so an empty list and an unset one look the same.
         */
        public boolean isSetAction() { return !_Action.isEmpty(); }
        public void unsetAction() { _Action.clear(); }

        public de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingContext context) {
            return new ToolBarActionsTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            // Each entry becomes one action element, with its URIs before endNamespaceDecls and
            // its attributes before endAttributes. An entry that is not a JAXBObject fails the
            // cast with ClassCastException.
            for (int idx = 0; idx < _Action.size(); idx++) {
                com.sun.xml.bind.JAXBObject item = (com.sun.xml.bind.JAXBObject) _Action.get(idx);
                context.startElement("", "action");
                context.childAsURIs(item, "Action");
                context.endNamespaceDecls();
                context.childAsAttributes(item, "Action");
                context.endAttributes();
                context.childAsBody(item, "Action");
                context.endElement();
            }
        }

        public void serializeAttributes(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public class Unmarshaller extends de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.ConfigurationTypeImpl.ContentUnmarshaller {

            public Unmarshaller(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingContext context) {
                super(context);
            }

            public Object owner() {
                return ToolBarActionsTypeImpl.this;
            }

            protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                // Only action elements are children here. Each new object is appended, so the list
                // keeps document order.
                if ("action".equalsIgnoreCase(___local)) {
                    _Action.add(startContentChild(IActionDescriptionImpl.class, __atts));
                    return true;
                }
                return false;
            }

            /**
             * This enterChild never calls startText, so nothing arrives here.
             */
            protected void eatText(String property, String value) {
            }
        }
    }

    /**
     * The toolBarActions element: the same list, wrapped in its own start and end tags when read
     * and written.
     */
    public static class IToolBarActionListImpl extends ConfigurationTypeImpl.ToolBarActionsTypeImpl implements de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.ConfigurationType.IToolBarActionList, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializable, de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.ValidatableObject {

        public static final Class version = de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            return de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.ConfigurationType.IToolBarActionList.class;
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
            // Same name as the one written in serializeBody and matched by the unmarshaller.
            return "toolBarActions";
        }

        public de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingContext context) {
            return new IToolBarActionListImpl.Unmarshaller(context);
        }

        public void serializeBody(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            // Writes the wrapper around the inherited body. The inherited URI and attribute calls
            // write nothing for this type but keep the call order.
            context.startElement("", "toolBarActions");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        public void serializeAttributes(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        /**
         * Matches the start and end tags; createContentUnmarshaller supplies the reader for what
         * lies between them.
         */
        public class Unmarshaller extends de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.ConfigurationTypeImpl.ElementUnmarshaller {

            public Unmarshaller(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingContext context) {
                super(context, "toolBarActions");
            }

            public Object owner() {
                return IToolBarActionListImpl.this;
            }

            protected de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                // The cast makes the qualified new pick ToolBarActionsTypeImpl.Unmarshaller, the
                // content reader. Without it, this element reader would be created again and would
                // wait for another toolBarActions start tag. Both readers share this object, so
                // the actions land in the inherited _Action list.
                return ((ConfigurationTypeImpl.ToolBarActionsTypeImpl) IToolBarActionListImpl.this).new Unmarshaller(context);
            }
        }
    }
}
