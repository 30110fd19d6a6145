/*
 * Converts a configuration element tree between XML events and Java objects in both directions.
 * ConfigurationTypeImpl holds an optional page configuration. IPageSizeLimitationConfigurationImpl
 * is the pageConfiguration element itself, and PageConfigurationTypeImpl holds the two optional
 * double limits that it inherits. Reading runs through the nested Unmarshaller state machines: the
 * outer one spawns a child for pageConfiguration, which takes the start tag and hands the
 * element's content to its superclass's Unmarshaller bound to the same object, where
 * maximumPageWidth and then maximumPageHeight are parsed into fields. Writing goes the other way
 * through serializeURIs, serializeAttributes and serializeBody, and emits width before height, the
 * same order the reader tries them.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;

import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.ConfigurationType;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.Util;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.ValidatableObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.XMLSerializable;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base configuration information for specifying configuration of an MapDesignerInstallation.
 */
public class ConfigurationTypeImpl implements ConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Null means no page configuration; isSetPageConfiguration reports that, and the three
     * serialize methods then write nothing. A non-null value is cast to JAXBObject when
     * serialized, so it must implement that interface or a ClassCastException follows.
     */
    protected IPageSizeLimitationConfiguration _PageConfiguration;
    public static final Class version = JAXBVersion.class;
    /**
     * Built on the first createRawValidator call and then shared by every instance of this class;
     * each nested class keeps its own separate field of the same name.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ConfigurationType.class;
    }

    public IPageSizeLimitationConfiguration getPageConfiguration() {
        return this._PageConfiguration;
    }

    public void setPageConfiguration(IPageSizeLimitationConfiguration value) {
        this._PageConfiguration = value;
    }

    /**
     * The set state is just a null test, so setPageConfiguration(null) has the same effect as
     * unsetPageConfiguration.
     */
    public boolean isSetPageConfiguration() {
        return (this._PageConfiguration!= null);
    }

    public void unsetPageConfiguration() {
        this._PageConfiguration = null;
    }

    /**
     * The new reader is bound to this instance, so values it parses are stored in this object's
     * fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ConfigurationTypeImpl.Unmarshaller(context);
    }

    /**
     * Passes the child to the serializer under the property name PageConfiguration; the child's
     * own serializeBody then writes its full pageConfiguration element.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        if (this._PageConfiguration!= null) {
            context.childAsBody(((JAXBObject) this._PageConfiguration), "PageConfiguration");
        }
    }

    /**
     * Same null check and cast as serializeBody, passing the child to childAsAttributes under the
     * same property name.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (this._PageConfiguration!= null) {
            context.childAsAttributes(((JAXBObject) this._PageConfiguration), "PageConfiguration");
        }
    }

    /**
     * Same null check and cast again, this time for the namespace URI pass.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (this._PageConfiguration!= null) {
            context.childAsURIs(((JAXBObject) this._PageConfiguration), "PageConfiguration");
        }
    }

    public Class getPrimaryInterface() {
        return ConfigurationType.class;
    }

    /**
     * Returns a new REDocumentDeclaration on every call but deserializes the grammar only once,
     * caching it in the static schemaFragment.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                ""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Information which is valid for Maps being limited to a certain size.
     */
    public static class IPageSizeLimitationConfigurationImpl
        extends PageConfigurationTypeImpl
        implements IPageSizeLimitationConfiguration, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public static final Class version = JAXBVersion.class;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return IPageSizeLimitationConfiguration.class;
        }

        /**
         * This empty namespace and the local name below are the same literals that serializeBody
         * writes and the Unmarshaller matches.
         */
        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "pageConfiguration";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new IPageSizeLimitationConfigurationImpl.Unmarshaller(context);
        }

        /**
         * Wraps the inherited content in a pageConfiguration start and end tag. The serializer
         * calls follow a fixed order: URIs before endNamespaceDecls, attributes before
         * endAttributes, and child elements only after both. The inherited URI and attribute
         * methods write nothing, so the element gets no attributes.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "pageConfiguration");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Empty because this element's URIs and attributes are handled inside its own
         * serializeBody, between startElement and endElement.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return IPageSizeLimitationConfiguration.class;
        }

        /**
         * Same lazy, once-only grammar caching as the outer class, using this class's own static
         * field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                    ""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads the pageConfiguration element itself. State 0 waits for its start tag and state 1
         * is inside it. State 2 is the state passed along when the content is handed off, and it
         * is the only state that accepts the closing tag. State 3 follows the closing tag.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            /**
             * Lets a caller start the reader at a given state instead of at 0, the start tag.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The enclosing object is the one whose inherited fields receive the parsed limits.
             */
            public Object owner() {
                return IPageSizeLimitationConfigurationImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        // Pushes the attributes with false, unlike the true used for the width and
                        // height elements; the push is balanced by popAttributes when the closing
                        // pageConfiguration tag arrives in state 2.
                        if (("pageConfiguration" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        // All three branches below do the same thing. Any element inside
                        // pageConfiguration goes to a PageConfigurationTypeImpl reader created on
                        // this same object through the qualified new, so parsed limits land in the
                        // inherited fields, and 2 is passed as the state argument.
                        if (("maximumPageWidth" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("maximumPageHeight" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        spawnHandlerFromEnterElement(((PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    case  3 :
                        // After the closing tag, further events belong to the enclosing element,
                        // so they go back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // Start tags that match no case, such as a foreign element in state 0 or any
                // element in state 2, fall to the base class.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        // Reaching the closing tag while still in state 1 means the element had no
                        // children. The event is still handed to the inherited reader, so empty
                        // and non-empty elements take the same path.
                        spawnHandlerFromLeaveElement(((PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    case  2 :
                        // In state 2 only the matching closing tag is accepted; it pops the
                        // attributes pushed in state 0 and moves to 3.
                        if (("pageConfiguration" == ___local)&&("" == ___uri)) {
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
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        // Attribute events inside the element are also handed to the inherited
                        // reader, with 2 as the state argument.
                        spawnHandlerFromEnterAttribute(((PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        // Matches enterAttribute: state 1 delegates, state 3 returns to the
                        // parent, and other states use the base class.
                        spawnHandlerFromLeaveAttribute(((PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            // Text directly inside pageConfiguration is handed on in the same way;
                            // text in states 0 and 2 matches no case and is dropped.
                            spawnHandlerFromText(((PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, value);
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (RuntimeException e) {
                    // Runtime errors from the handlers are reported through
                    // handleUnexpectedTextException instead of propagating.
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    public static class PageConfigurationTypeImpl implements PageConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Each double is paired with a has_ flag because a primitive cannot be null. The flag, not
         * the number, decides whether the value is written and whether isSet reports true.
         */
        protected boolean has_MaximumPageHeight;
        protected double _MaximumPageHeight;
        protected boolean has_MaximumPageWidth;
        protected double _MaximumPageWidth;
        public static final Class version = JAXBVersion.class;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return PageConfigurationType.class;
        }

        public double getMaximumPageHeight() {
            return this._MaximumPageHeight;
        }

        /**
         * Marks the value as present even for 0.0, which is how an explicit zero is told apart
         * from an absent element.
         */
        public void setMaximumPageHeight(double value) {
            this._MaximumPageHeight = value;
            has_MaximumPageHeight = true;
        }

        public boolean isSetMaximumPageHeight() {
            return (this.has_MaximumPageHeight);
        }

        /**
         * Clears only the flag. The old number stays in the field, so getMaximumPageHeight still
         * returns it after unset until a later set overwrites it.
         */
        public void unsetMaximumPageHeight() {
            has_MaximumPageHeight = false;
        }

        public double getMaximumPageWidth() {
            return this._MaximumPageWidth;
        }

        public void setMaximumPageWidth(double value) {
            this._MaximumPageWidth = value;
            has_MaximumPageWidth = true;
        }

        public boolean isSetMaximumPageWidth() {
            return (this.has_MaximumPageWidth);
        }

        /**
         * Same flag-only behaviour as unsetMaximumPageHeight; the stored width survives.
         */
        public void unsetMaximumPageWidth() {
            has_MaximumPageWidth = false;
        }

        /**
         * The reader is bound to this instance; subclasses reach the same reader through a
         * qualified new, as IPageSizeLimitationConfigurationImpl does.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new PageConfigurationTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes width before height, each as an attribute-less element whose text is the
         * printDouble form of the value; with only width set to 210.0, a single maximumPageWidth
         * element is written. The order matters because the Unmarshaller accepts width only before
         * height.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (has_MaximumPageWidth) {
                context.startElement("", "maximumPageWidth");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(javax.xml.bind.DatatypeConverter.printDouble(_MaximumPageWidth), "MaximumPageWidth");
                } catch (Exception e) {
                    // A conversion failure is handed to Util.handlePrintConversionException, and
                    // endElement below still runs, so start and end tags stay balanced.
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // The height element is written independently of width, so either, both or neither may
            // appear.
            if (has_MaximumPageHeight) {
                context.startElement("", "maximumPageHeight");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(javax.xml.bind.DatatypeConverter.printDouble(_MaximumPageHeight), "MaximumPageHeight");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        /**
         * Empty because this type's content is only child elements; it writes no attributes or
         * namespace URIs of its own.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return PageConfigurationType.class;
        }

        /**
         * Same once-only grammar caching, in this class's own static field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                    ""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: 0 is before either limit, 1 is inside maximumPageWidth awaiting text, 2 is after
         * that text, 3 is ready for maximumPageHeight, 4 is inside it awaiting text, 5 is after
         * that text, and 6 is finished. Both elements are optional, so cases 0 and 3 fall through
         * to the next check instead of failing.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return PageConfigurationTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        // With maximumPageHeight as the first child, state 0 fails this test,
                        // becomes 3, matches height there and moves to 4, so the width stays
                        // unset.
                        if (("maximumPageWidth" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        // Deliberate fall-through: a missing width is skipped and the same event
                        // is retried as a possible height.
                        state = 3;
                    case  3 :
                        if (("maximumPageHeight" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        // Any other element, or a width after a height, ends this content; state 6
                        // returns the event to the parent.
                        state = 6;
                    case  6 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    // A closing tag in state 0 or 3 means the remaining optional elements are
                    // absent, such as the closing pageConfiguration tag after only a width.
                    // Falling through to 6 ends the content and returns the event to the parent.
                    case  0 :
                        state = 3;
                    case  3 :
                        state = 6;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  5 :
                        // Closes the height element, pops the attributes pushed in state 3, and
                        // finishes at 6.
                        if (("maximumPageHeight" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  2 :
                        // Closes the width element, pops its attributes, and moves to 3 so a
                        // height may still follow.
                        if (("maximumPageWidth" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    // This type has no attributes, so an attribute seen at 0, 3 or 6 ends the
                    // content and goes to the parent; states inside a child element use the base
                    // class.
                    case  0 :
                        state = 3;
                    case  3 :
                        state = 6;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    // Same fall-through to state 6 as enterAttribute.
                    case  0 :
                        state = 3;
                    case  3 :
                        state = 6;
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        // Text seen at 0, 3 or 6 is not this type's, so it goes to the parent.
                        // Text in state 1 or 4 is the value of the open element: for example, 210
                        // in state 1 moves to 2 and sets the width. Text in 2 or 5 matches no case
                        // and is ignored.
                        case  0 :
                            state = 3;
                        case  3 :
                            state = 6;
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                        case  1 :
                            state = 2;
                            eatText2(value);
                            return ;
                        case  4 :
                            state = 5;
                            eatText1(value);
                            return ;
                    }
                } catch (RuntimeException e) {
                    // Runtime errors from the parent hand-off or the parsers are routed to
                    // handleUnexpectedTextException.
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Parses height text after collapsing whitespace, so " 297 " becomes 297.0. The flag
             * is set only after parseDouble succeeds, so input such as abc leaves both the old
             * number and the flag unchanged and goes to handleParseConversionException.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _MaximumPageHeight = javax.xml.bind.DatatypeConverter.parseDouble(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_MaximumPageHeight = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Same parse-then-flag sequence for the width, used from state 1.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _MaximumPageWidth = javax.xml.bind.DatatypeConverter.parseDouble(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_MaximumPageWidth = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Reads ConfigurationType content. State 0 accepts an optional pageConfiguration, and state 1
     * means the content is finished, so every event is handed back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return ConfigurationTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    if (("pageConfiguration" == ___local)&&("" == ___uri)) {
                        // The child reader is created from the class and started on this same
                        // start tag, with 1 passed as the state argument; the object it returns is
                        // stored directly in _PageConfiguration.
                        _PageConfiguration = ((IPageSizeLimitationConfigurationImpl) spawnChildFromEnterElement((ConfigurationTypeImpl.IPageSizeLimitationConfigurationImpl.class), 1, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // Any other start tag means pageConfiguration is absent; falling through to 1
                    // returns the event to the parent.
                    state = 1;
                case  1 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                // A closing tag in state 0 means the element had no pageConfiguration, so it falls
                // through to 1 and the parent takes over.
                case  0 :
                    state = 1;
                case  1 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                // This type has no attributes, so any attribute ends the content and goes to the
                // parent.
                case  0 :
                    state = 1;
                case  1 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                // Same fall-through to the parent as enterAttribute.
                case  0 :
                    state = 1;
                case  1 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    break;
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    // Text at this level is not part of ConfigurationType content, so it is passed
                    // to the parent after moving to state 1.
                    case  0 :
                        state = 1;
                    case  1 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
