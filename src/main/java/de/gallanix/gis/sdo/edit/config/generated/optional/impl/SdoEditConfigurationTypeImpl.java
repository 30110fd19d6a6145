/*
 * Holds a configuration record (a base configuration string, an optional default SRID string, an
 * optional theme world box and an optional tolerance double) and converts it to and from XML
 * elements in the empty namespace. Setters fill the fields directly. serializeBody writes the
 * fields in a fixed order and leaves out optional ones that are absent. Reading runs the other way
 * through the inner Unmarshaller, a state machine fed SAX-style events by an UnmarshallingContext;
 * it expects the same order and hands a themeWorldBox element to a child handler of the nested
 * IThemeWorldBoxImpl. createRawValidator builds a schema grammar once per class and caches it in a
 * static field.
 */
package de.gallanix.gis.sdo.edit.config.generated.optional.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import de.gallanix.gis.sdo.edit.config.generated.optional.SdoEditConfigurationType;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.Util;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.ValidatableObject;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.XMLSerializable;
import de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime.XMLSerializer;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One object serves both as the value holder and as the target that the XML handlers write into,
 * so it implements the data interface together with the unmarshalling, serialization and
 * validation contracts.
 */
public class SdoEditConfigurationTypeImpl implements SdoEditConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Presence flag for _Tolerance, needed because a primitive double cannot be null. setTolerance
     * and a successful parse in the unmarshaller set it, unsetTolerance clears it, and
     * serializeBody checks it to decide whether a tolerance element is written.
     */
    protected boolean has_Tolerance;
    /**
     * Keeps its last value after unsetTolerance, so getTolerance still returns it; only
     * has_Tolerance says whether the value counts. It starts at 0.0.
     */
    protected double _Tolerance;
    protected String _DefaultSrid;
    protected String _BaseConfiguration;
    protected IThemeWorldBox _ThemeWorldBox;
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar built on first use and shared by all instances of this class; the nested class keeps
     * its own separate field.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return SdoEditConfigurationType.class;
    }

    @Override
    public double getTolerance() {
        return _Tolerance;
    }

    /**
     * Also marks the tolerance as present, so even a value of 0.0 set here is serialized.
     */
    @Override
    public void setTolerance(double value) {
        _Tolerance = value;
        has_Tolerance = true;
    }

    @Override
    public boolean isSetTolerance() {
        return has_Tolerance;
    }

    /**
     * Only clears the flag; the stored number stays.
     */
    @Override
    public void unsetTolerance() {
        has_Tolerance = false;
    }

    @Override
    public String getDefaultSrid() {
        return _DefaultSrid;
    }

    @Override
    public void setDefaultSrid(String value) {
        _DefaultSrid = value;
    }

    /**
     * A default SRID counts as present when it is non-null, so setDefaultSrid(null) has the same
     * effect as unsetDefaultSrid.
     */
    @Override
    public boolean isSetDefaultSrid() {
        return (_DefaultSrid!= null);
    }

    @Override
    public void unsetDefaultSrid() {
        _DefaultSrid = null;
    }

    @Override
    public String getBaseConfiguration() {
        return _BaseConfiguration;
    }

    /**
     * The base configuration has no isSet/unset pair, and serializeBody writes its element
     * whatever the value is.
     */
    @Override
    public void setBaseConfiguration(String value) {
        _BaseConfiguration = value;
    }

    @Override
    public IThemeWorldBox getThemeWorldBox() {
        return _ThemeWorldBox;
    }

    @Override
    public void setThemeWorldBox(IThemeWorldBox value) {
        _ThemeWorldBox = value;
    }

    @Override
    public boolean isSetThemeWorldBox() {
        return (_ThemeWorldBox!= null);
    }

    @Override
    public void unsetThemeWorldBox() {
        _ThemeWorldBox = null;
    }

    /**
     * Each call returns a fresh handler bound to this object, starting in state 0, where it
     * expects the baseConfiguration element.
     */
    @Override
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * The order written here must match the state order the Unmarshaller accepts:
     * baseConfiguration, then defaultSrid, themeWorldBox and tolerance. Each optional element is
     * written only when its field is non-null or its flag is set.
     */
    @Override
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Written unconditionally and with no attributes. A conversion failure goes to
        // Util.handlePrintConversionException inside the try, so endElement still runs afterward.
        context.startElement("", "baseConfiguration");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_BaseConfiguration, "BaseConfiguration");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_DefaultSrid!= null) {
            context.startElement("", "defaultSrid");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_DefaultSrid, "DefaultSrid");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // The theme world box writes its own themeWorldBox start and end tags in its
        // serializeBody, so no startElement is issued here.
        if (_ThemeWorldBox!= null) {
            context.childAsBody(((JAXBObject) _ThemeWorldBox), "ThemeWorldBox");
        }
        if (has_Tolerance) {
            context.startElement("", "tolerance");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // Uses the XML Schema lexical form, which the unmarshaller reads back with
                // DatatypeConverter.parseDouble.
                context.text(DatatypeConverter.printDouble(_Tolerance), "Tolerance");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * This element carries no attributes of its own. Only the world box child is offered the
     * chance to add some, and the IThemeWorldBoxImpl override adds none.
     */
    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_ThemeWorldBox!= null) {
            context.childAsAttributes(((JAXBObject) _ThemeWorldBox), "ThemeWorldBox");
        }
    }

    /**
     * Same pattern as serializeAttributes: only the world box child is consulted for namespace
     * URIs.
     */
    @Override
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (_ThemeWorldBox!= null) {
            context.childAsURIs(((JAXBObject) _ThemeWorldBox), "ThemeWorldBox");
        }
    }

    @Override
    public Class getPrimaryInterface() {
        return SdoEditConfigurationType.class;
    }

    /**
     * The grammar is deserialized on the first call and reused after that, but each call still
     * wraps it in a new REDocumentDeclaration.
     */
    @Override
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Wraps the world box content inherited from WorldBoxTypeImpl in a themeWorldBox element. It
     * reports that element name through the RIElement methods and serializes and unmarshals the
     * wrapper around the superclass's own handling.
     */
    public static class IThemeWorldBoxImpl
        extends WorldBoxTypeImpl
        implements IThemeWorldBox, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version = (JAXBVersion.class);
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private static final Class PRIMARY_INTERFACE_CLASS() {
            return IThemeWorldBox.class;
        }

        @Override
        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        @Override
        public String ____jaxb_ri____getLocalName() {
            return "themeWorldBox";
        }

        @Override
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        /**
         * Writes the full element in this order: the start tag, the superclass's namespace
         * declarations and attributes inside that tag, then the superclass's body as content. The
         * order must stay as it is, because declarations have to precede endNamespaceDecls and
         * attributes have to precede endAttributes.
         */
        @Override
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "themeWorldBox");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Adds nothing, because serializeBody already emits the superclass attributes on the
         * themeWorldBox start tag.
         */
        @Override
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Adds nothing, for the same reason as serializeAttributes: the superclass URIs are
         * declared inside serializeBody.
         */
        @Override
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        @Override
        public Class getPrimaryInterface() {
            return IThemeWorldBox.class;
        }

        @Override
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Handles only the wrapper. State 0 expects the themeWorldBox start tag. State 1 hands
         * whatever event comes next to the superclass's Unmarshaller, which resumes this handler
         * in state 2. State 2 waits for the closing themeWorldBox tag, and state 3 passes every
         * further event back to the parent handler.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            /**
             * Starts at the given state instead of 0, so handling can resume partway through the
             * element.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            @Override
            public Object owner() {
                return IThemeWorldBoxImpl.this;
            }

            @Override
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        // The wrapper's attributes are pushed onto the context so that the
                        // superclass handler can read them. They are popped again at the matching
                        // end tag in leaveElement.
                        if (("themeWorldBox" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        // The four corner names and any other element all take the same path: a
                        // WorldBoxTypeImpl handler working on this same object is spawned with the
                        // event and later resumes this handler in state 2. The cast selects the
                        // superclass's inner Unmarshaller class rather than this one.
                        if (("upperLeftX" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((WorldBoxTypeImpl) IThemeWorldBoxImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("upperLeftY" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((WorldBoxTypeImpl) IThemeWorldBoxImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("lowerRightX" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((WorldBoxTypeImpl) IThemeWorldBoxImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("lowerRightY" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((WorldBoxTypeImpl) IThemeWorldBoxImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        spawnHandlerFromEnterElement(((WorldBoxTypeImpl) IThemeWorldBoxImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * An end tag arriving in state 1 still spawns the superclass handler, so world box
             * content is processed even when the element is empty.
             */
            @Override
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        spawnHandlerFromLeaveElement(((WorldBoxTypeImpl) IThemeWorldBoxImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    // Any other end tag in state 2 breaks out and goes to the base class.
                    case  2 :
                        if (("themeWorldBox" == ___local)&&("" == ___uri)) {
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

            /**
             * An attribute event in state 1 starts the superclass handler; in state 3 it goes back
             * to the parent.
             */
            @Override
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        spawnHandlerFromEnterAttribute(((WorldBoxTypeImpl) IThemeWorldBoxImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            @Override
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        spawnHandlerFromLeaveAttribute(((WorldBoxTypeImpl) IThemeWorldBoxImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in state 1 also starts the superclass handler. Text in states 0 and 2 falls out
             * of the switch and is dropped, and a RuntimeException is reported through
             * handleUnexpectedTextException.
             */
            @Override
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            spawnHandlerFromText(((WorldBoxTypeImpl) IThemeWorldBoxImpl.this).new Unmarshaller(context), 2, value);
                            break;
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
     * Outer state machine. State 0 expects baseConfiguration, 1 waits for its text and 2 for its
     * end tag. State 3 decides on defaultSrid, with 4 and 5 for its text and end. State 6 decides
     * on themeWorldBox. State 7 decides on tolerance, with 8 and 9 for its text and end. State 10
     * hands every later event to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------");
        }

        /**
         * Starts at the given state instead of 0, so parsing can resume partway through.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        @Override
        public Object owner() {
            return SdoEditConfigurationTypeImpl.this;
        }

        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // The loop lets an optional element be skipped without losing the event: a state that
            // does not match moves forward and looks at the same event again. For example, in
            // state 3 a tolerance start tag fails the defaultSrid test and moves to 6, fails the
            // themeWorldBox test and moves to 7, then matches there and ends in state 8.
            while (true) {
                switch (state) {
                    case  0 :
                        if (("baseConfiguration" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("defaultSrid" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        if (("themeWorldBox" == ___local)&&("" == ___uri)) {
                            // The child handler fills a new IThemeWorldBoxImpl, which is stored
                            // here at once. When the child finishes, this handler resumes in state
                            // 7 to look for tolerance.
                            _ThemeWorldBox = ((IThemeWorldBoxImpl)spawnChildFromEnterElement(IThemeWorldBoxImpl.class, 7, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        state = 7;
                        continue;
                    case  7 :
                        if (("tolerance" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 8;
                            return ;
                        }
                        state = 10;
                        continue;
                    // Any element after the last optional one ends this object and is replayed to
                    // the parent handler.
                    case  10 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // States without a case, such as 0 on an unexpected tag, go to the base class, and
                // the loop then exits.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // End tags use the same skipping scheme. An end tag reaching state 3, 6 or 7 walks
            // forward to 10 and is passed to the parent. States 1, 4 and 8 have no case here, so
            // they are left only through handleText.
            while (true) {
                switch (state) {
                    case  2 :
                        if (("baseConfiguration" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue;
                    case  5 :
                        if (("defaultSrid" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        state = 7;
                        continue;
                    case  7 :
                        state = 10;
                        continue;
                    case  9 :
                        if (("tolerance" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 10;
                            return ;
                        }
                        break;
                    case  10 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Attributes are never expected at this object's own level. In the deciding states they
         * only move the state forward to 10, so the parent receives them.
         */
        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue;
                    case  6 :
                        state = 7;
                        continue;
                    case  7 :
                        state = 10;
                        continue;
                    case  10 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Leaving an attribute follows the same forward walk to state 10 as enterAttribute.
         */
        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue;
                    case  6 :
                        state = 7;
                        continue;
                    case  7 :
                        state = 10;
                        continue;
                    case  10 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * States 1, 4 and 8 switch to the next state before converting the text, so the following
         * end tag is matched in 2, 5 or 9. Text in a state with no case, such as 0, 2, 5 or 9,
         * leaves the loop and is ignored.
         */
        @Override
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  1 :
                            state = 2;
                            eatText1(value);
                            return ;
                        case  3 :
                            state = 6;
                            continue;
                        case  4 :
                            state = 5;
                            eatText3(value);
                            return ;
                        case  6 :
                            state = 7;
                            continue;
                        case  7 :
                            state = 10;
                            continue;
                        case  8 :
                            state = 9;
                            eatText2(value);
                            return ;
                        case  10 :
                            revertToParentFromText(value);
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the text unchanged, including any whitespace.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _BaseConfiguration = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                // Whitespace is collapsed first, so padded content such as " 1.5 " parses as 1.5.
                // A parse failure skips the next line, leaving has_Tolerance as it was, and is
                // reported through handleParseConversionException.
                _Tolerance = DatatypeConverter.parseDouble(WhiteSpaceProcessor.collapse(value));
                has_Tolerance = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the text unchanged, so any text event, even whitespace only, makes
         * isSetDefaultSrid true.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _DefaultSrid = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
