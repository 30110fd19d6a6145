/*
 * Binds a configuration XML fragment to Java objects and writes it back out. The outer object
 * holds a base-configuration string and an optional page-size-limitation child. That child adds a
 * pageConfiguration element around PageConfigurationTypeImpl content, which holds two optional
 * doubles tracked by has_ flags. Serializing runs top-down through serializeBody: the outer object
 * writes its own element and then hands the child to the serializer. Parsing runs through one
 * Unmarshaller state machine per class, driven by element, attribute and text callbacks on a
 * shared UnmarshallingContext: the outer handler spawns a child object for pageConfiguration, and
 * the wrapper's handler spawns its superclass's handler for the content. Each handler reverts to
 * its parent once its content is finished, and each class lazily caches its own validation grammar
 * in a static field.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.ConfigurationType;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.Util;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.ValidatableObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.XMLSerializable;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.XMLSerializer;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConfigurationTypeImpl implements ConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Text of the baseConfiguration element. Unlike _PageConfiguration, serializeBody writes this
     * element unconditionally, whatever the field holds.
     */
    protected String _BaseConfiguration;
    /**
     * Optional child element; null is the only marker of absence, so isSetPageConfiguration tests
     * it and each serialize method skips the child when it is null.
     */
    protected ConfigurationType.IPageSizeLimitationConfiguration _PageConfiguration;
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar built on the first createRawValidator call and shared by all instances of this
     * class; the nested classes declare their own private static field, so each class caches its
     * own grammar.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (ConfigurationType.class);
    }

    public String getBaseConfiguration() {
        return _BaseConfiguration;
    }

    public void setBaseConfiguration(String value) {
        _BaseConfiguration = value;
    }

    public ConfigurationType.IPageSizeLimitationConfiguration getPageConfiguration() {
        return _PageConfiguration;
    }

    public void setPageConfiguration(ConfigurationType.IPageSizeLimitationConfiguration value) {
        _PageConfiguration = value;
    }

    /**
     * There is no separate presence flag, so setPageConfiguration(null) and unsetPageConfiguration
     * leave the object in the same state.
     */
    public boolean isSetPageConfiguration() {
        return (_PageConfiguration!= null);
    }

    public void unsetPageConfiguration() {
        _PageConfiguration = null;
    }

    /**
     * Each call returns a fresh handler whose state starts at the base handler's initial value;
     * the handler writes parsed values straight into this instance through its enclosing-instance
     * reference.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes baseConfiguration first and pageConfiguration second, the same order the Unmarshaller
     * accepts them in (state 0, then state 3), so output can be read back in.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Same sequence as the wrapper's serializeBody (namespace declarations, then attributes,
        // then content); this element has neither declarations nor attributes, so both are closed
        // at once.
        context.startElement("", "baseConfiguration");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // Conversion failures are passed to Util.handlePrintConversionException rather than
            // thrown from here; if that handler returns, endElement still closes the element.
            context.text(_BaseConfiguration, "BaseConfiguration");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_PageConfiguration!= null) {
            // The wrapper's serializeBody writes its own pageConfiguration start and end tags, so
            // the element appears in the output only through this call. The cast requires the
            // stored value to also implement JAXBObject, as IPageSizeLimitationConfigurationImpl
            // does.
            context.childAsBody(((JAXBObject) _PageConfiguration), "PageConfiguration");
        }
    }

    /**
     * Only the page child can contribute attributes; the base string is written as element content
     * and has none.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_PageConfiguration!= null) {
            context.childAsAttributes(((JAXBObject) _PageConfiguration), "PageConfiguration");
        }
    }

    /**
     * Forwards namespace URI collection to the page child only, mirroring serializeAttributes.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (_PageConfiguration!= null) {
            context.childAsURIs(((JAXBObject) _PageConfiguration), "PageConfiguration");
        }
    }

    /**
     * Reports the bound interface; each nested class overrides this with its own interface type.
     */
    public Class getPrimaryInterface() {
        return (ConfigurationType.class);
    }

    /**
     * Deserializes the grammar once, caches it in the static field, and wraps it in a new
     * REDocumentDeclaration on every call, so callers never share a declaration object.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Element form of PageConfigurationTypeImpl: it inherits the width and height fields and
     * accessors and adds the pageConfiguration element name around them.
     */
    public static class IPageSizeLimitationConfigurationImpl
        extends de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.ConfigurationTypeImpl.PageConfigurationTypeImpl
        implements ConfigurationType.IPageSizeLimitationConfiguration, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (ConfigurationType.IPageSizeLimitationConfiguration.class);
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        /**
         * Local name matched by this class's Unmarshaller and written by serializeBody; the three
         * must agree for a round trip.
         */
        public String ____jaxb_ri____getLocalName() {
            return "pageConfiguration";
        }

        /**
         * Returns this class's own handler, which consumes the wrapper tags and hands everything
         * between them to the superclass's handler.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new IPageSizeLimitationConfigurationImpl.Unmarshaller(context);
        }

        /**
         * Wraps the inherited content in a pageConfiguration element. It calls the super methods
         * explicitly because this class overrides serializeAttributes and serializeURIs with empty
         * bodies.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "pageConfiguration");
            // Content URIs and attributes are emitted here, inside the wrapper's own start tag,
            // before each section is closed.
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Left empty so a container that calls childAsAttributes on this object adds nothing to
         * the container's element; the content's attributes are written inside the wrapper by
         * serializeBody.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Empty for the same reason as serializeAttributes: URIs are declared inside the wrapper
         * element instead.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (ConfigurationType.IPageSizeLimitationConfiguration.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Handler for the wrapper element. States: 0 before the start tag, 1 just inside it, 2
         * after the content handler has finished, 3 after the end tag, when any further event is
         * sent back to the parent.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            /**
             * Chains to the main constructor first so the base handler is fully set up before the
             * start state overwrites its state.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The wrapper instance that this handler and the spawned content handler both fill.
             */
            public Object owner() {
                return (de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.ConfigurationTypeImpl.IPageSizeLimitationConfigurationImpl.this);
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if (("pageConfiguration" == ___local)&&("" == ___uri)) {
                            // These attributes are pushed here and popped when the matching end
                            // tag arrives in state 2.
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        // All three branches in state 1 do the same thing, so width, height or any
                        // other element starts the content handler. The cast makes .new
                        // Unmarshaller resolve to PageConfigurationTypeImpl.Unmarshaller, because
                        // the plain name here means this class's own handler. The new handler is
                        // bound to this same object and is given 2 as the state to resume in.
                        if (("maximumPageWidth" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.ConfigurationTypeImpl.PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("maximumPageHeight" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.ConfigurationTypeImpl.PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        spawnHandlerFromEnterElement(((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.ConfigurationTypeImpl.PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    case  3 :
                        // After the wrapper is closed, any new element belongs to the enclosing
                        // content and is handed back to the parent.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // Reached only when no case returned, for example an element other than
                // pageConfiguration in state 0, or any element in state 2.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        // An end tag directly after the start tag (an empty wrapper) still goes
                        // through the content handler, with 2 as the resume state. It is not
                        // matched here directly.
                        spawnHandlerFromLeaveElement(((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.ConfigurationTypeImpl.PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    case  2 :
                        // The wrapper's end tag is accepted only in state 2; it pops the
                        // attributes pushed at the start tag.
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
                        // Attributes seen just inside the wrapper also start the content handler,
                        // for the same reason as elements in state 1.
                        spawnHandlerFromEnterAttribute(((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.ConfigurationTypeImpl.PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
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
                        // Mirrors enterAttribute: in state 1 the event goes to a new content
                        // handler, and in state 3 it goes back to the parent.
                        spawnHandlerFromLeaveAttribute(((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.ConfigurationTypeImpl.PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }

            /**
             * There is no default case, so text in states 0 and 2 is dropped. A RuntimeException
             * thrown while handling text is passed to handleUnexpectedTextException instead of
             * escaping.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            spawnHandlerFromText(((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.ConfigurationTypeImpl.PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, value);
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Content type with two optional doubles. Because a double cannot be null, each value is
     * paired with a has_ flag that records whether it is present.
     */
    public static class PageConfigurationTypeImpl
        implements ConfigurationType.PageConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * A flag is set by the setter or by a successful parse and cleared by unset. The double
         * field itself is never reset.
         */
        protected boolean has_MaximumPageHeight = false;
        protected double _MaximumPageHeight;
        protected boolean has_MaximumPageWidth = false;
        protected double _MaximumPageWidth;
        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (ConfigurationType.PageConfigurationType.class);
        }

        /**
         * Returns 0.0 if the value was never set. After unsetMaximumPageHeight it still returns
         * the old value: after setMaximumPageHeight(5.0) and then unset, this returns 5.0 while
         * isSetMaximumPageHeight is false and serializeBody omits the element.
         */
        public double getMaximumPageHeight() {
            return _MaximumPageHeight;
        }

        public void setMaximumPageHeight(double value) {
            _MaximumPageHeight = value;
            has_MaximumPageHeight = true;
        }

        public boolean isSetMaximumPageHeight() {
            return has_MaximumPageHeight;
        }

        /**
         * Clears only the flag; see getMaximumPageHeight for what the getter returns afterwards.
         */
        public void unsetMaximumPageHeight() {
            has_MaximumPageHeight = false;
        }

        /**
         * Behaves like getMaximumPageHeight: 0.0 until set, and the last set or parsed value
         * remains readable after unsetMaximumPageWidth.
         */
        public double getMaximumPageWidth() {
            return _MaximumPageWidth;
        }

        public void setMaximumPageWidth(double value) {
            _MaximumPageWidth = value;
            has_MaximumPageWidth = true;
        }

        public boolean isSetMaximumPageWidth() {
            return has_MaximumPageWidth;
        }

        public void unsetMaximumPageWidth() {
            has_MaximumPageWidth = false;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        /**
         * Writes only the values whose flag is set, width before height, matching the
         * unmarshaller's order. For example, if only height is set, the output is a single
         * maximumPageHeight element.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (has_MaximumPageWidth) {
                context.startElement("", "maximumPageWidth");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // printDouble produces the XML Schema lexical form of the double; any
                    // exception is routed to the shared print-conversion handler.
                    context.text(DatatypeConverter.printDouble(_MaximumPageWidth), "MaximumPageWidth");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (has_MaximumPageHeight) {
                context.startElement("", "maximumPageHeight");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printDouble(_MaximumPageHeight), "MaximumPageHeight");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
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

        public Class getPrimaryInterface() {
            return (ConfigurationType.PageConfigurationType.class);
        }

        /**
         * Caches this class's own grammar in its static field on the first call, the same as the
         * outer class's createRawValidator.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Handler for width and height content. States: 0 expects maximumPageWidth, 1 inside width
         * awaiting text, 2 width text read awaiting its end tag, 3 expects maximumPageHeight, 4
         * inside height, 5 height text read, 6 done, when events go back to the parent.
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
                return (de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.ConfigurationTypeImpl.PageConfigurationTypeImpl.this);
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                // The loop with continue lets one event skip optional elements that are absent.
                // For example, a maximumPageHeight start tag in state 0 fails the width test,
                // moves to 3, matches there and ends in state 4. An unrelated element goes 0 to 3
                // to 6 and is handed to the parent.
                while (true) {
                    switch (state) {
                        case  0 :
                            if (("maximumPageWidth" == ___local)&&("" == ___uri)) {
                                // Attributes pushed for each child element are popped by
                                // leaveElement in state 2 or 5.
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            if (("maximumPageHeight" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 4;
                                return ;
                            }
                            state = 6;
                            continue;
                        case  6 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    break;
                }
                // Reached for states 1, 2, 4 and 5, where text or an end tag is expected instead
                // of a new element.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        // An end tag in state 0 or 3 means the remaining optional elements are
                        // absent. For example, the wrapper closing with no children moves through
                        // 0, 3 and 6 and is passed back to the parent.
                        case  0 :
                            state = 3;
                            continue;
                        case  2 :
                            // A mismatched end tag in state 2 or 5 breaks out to the base handler.
                            // States 1 and 4 have no case, so an end tag that arrives before any
                            // text also goes to the base handler.
                            if (("maximumPageWidth" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                            break;
                        case  3 :
                            state = 6;
                            continue;
                        case  5 :
                            if (("maximumPageHeight" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 6;
                                return ;
                            }
                            break;
                        case  6 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // Neither child element takes attributes at this level, so attributes in states 0
                // and 3 skip ahead to 6 and are handed back to the parent. Other states go to the
                // base handler.
                while (true) {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue;
                        case  3 :
                            state = 6;
                            continue;
                        case  6 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        default:
                            super.enterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // Mirrors enterAttribute: an attribute end in state 0 or 3 skips ahead to 6 and is
                // handed to the parent.
                while (true) {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue;
                        case  3 :
                            state = 6;
                            continue;
                        case  6 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        default:
                            super.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                }
            }

            public void handleText(String value)
                throws SAXException
            {
                try {
                    // States 1 and 4 advance before parsing, so a value that fails to parse still
                    // leaves the handler waiting for the end tag. Text in states 2 and 5 is
                    // dropped by the final return.
                    while (true) {
                        switch (state) {
                            case  0 :
                                state = 3;
                                continue;
                            case  1 :
                                state = 2;
                                eatText1(value);
                                return ;
                            case  3 :
                                state = 6;
                                continue;
                            case  4 :
                                state = 5;
                                eatText2(value);
                                return ;
                            case  6 :
                                revertToParentFromText(value);
                                return ;
                        }
                        return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            private void eatText1(String value)
                throws SAXException
            {
                try {
                    // Whitespace is collapsed before parsing, so " 210.5 \n" becomes "210.5" and
                    // parses to 210.5. The outer-qualified this writes into the object being
                    // unmarshalled.
                    de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.ConfigurationTypeImpl.PageConfigurationTypeImpl.this._MaximumPageWidth = DatatypeConverter.parseDouble(WhiteSpaceProcessor.collapse(value));
                    // Reached only when parsing succeeds, so a failed parse leaves the flag and
                    // the earlier value unchanged.
                    has_MaximumPageWidth = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText2(String value)
                throws SAXException
            {
                try {
                    // Same parsing as eatText1, but it fills the height field and flag.
                    de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.ConfigurationTypeImpl.PageConfigurationTypeImpl.this._MaximumPageHeight = DatatypeConverter.parseDouble(WhiteSpaceProcessor.collapse(value));
                    has_MaximumPageHeight = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Top-level handler. States: 0 expects baseConfiguration, 1 inside it awaiting text, 2 text
     * read awaiting the end tag, 3 optional pageConfiguration, 4 done, when events go back to the
     * parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return (ConfigurationTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // baseConfiguration is required: state 0 has no fallback, so any other
                        // element breaks out to the base handler.
                        if (("baseConfiguration" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("pageConfiguration" == ___local)&&("" == ___uri)) {
                            // The child object is created by the context and stored immediately;
                            // its own handler then receives this start tag, which its state 0
                            // matches, and control returns here in state 4.
                            _PageConfiguration = ((ConfigurationTypeImpl.IPageSizeLimitationConfigurationImpl) spawnChildFromEnterElement((de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.ConfigurationTypeImpl.IPageSizeLimitationConfigurationImpl.class), 4, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // No pageConfiguration follows, so the child is absent and the event is
                        // re-run in state 4, which hands it to the parent.
                        state = 4;
                        continue;
                    case  4 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  2 :
                        if (("baseConfiguration" == ___local)&&("" == ___uri)) {
                            // Pops the attributes pushed for baseConfiguration when its start tag
                            // was read in state 0.
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        // For example, the enclosing element closes right after baseConfiguration,
                        // so pageConfiguration is skipped and the end tag is passed to the parent.
                        state = 4;
                        continue;
                    case  4 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // No attributes are expected at the top level; in state 3 the event skips the
                    // optional child and goes to the parent.
                    case  3 :
                        state = 4;
                        continue;
                    case  4 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        state = 4;
                        continue;
                    case  4 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        // Moves to state 2 before storing the text, the same ordering as the page
                        // handler. Text in states 0 and 2 is dropped by the final return.
                        case  1 :
                            state = 2;
                            eatText1(value);
                            return ;
                        case  3 :
                            state = 4;
                            continue;
                        case  4 :
                            revertToParentFromText(value);
                            return ;
                    }
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(String value)
            throws SAXException
        {
            try {
                // Stored as received, without the whitespace collapsing applied to the double
                // values, so surrounding spaces and newlines are kept.
                _BaseConfiguration = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
