/*
 * Binds the sdo-edit configuration element to Java fields and back, by way of the JAXB runtime.
 * The outer class holds a tolerance, a default SRID string and a theme world box, and serializes
 * them in a fixed order: defaultSrid, then themeWorldBox, then tolerance. Its inner Unmarshaller
 * is a state machine driven by SAX events that expects children in that same order. It hands the
 * themeWorldBox subtree to the nested IThemeWorldBoxImpl, whose own Unmarshaller delegates the box
 * contents to the WorldBoxTypeImpl handler and then returns control to the parent at state 4.
 */
package de.gallanix.gis.sdo.edit.config.generated.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;

import de.gallanix.gis.sdo.edit.config.generated.SdoEditConfigurationType;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.ValidatableObject;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.XMLSerializable;
import de.gallanix.gis.sdo.edit.config.generated.impl.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Container für alle Konfigurationswerte von sdo-edit.
 * 
 */
@SuppressWarnings({
    "all"
})
public class SdoEditConfigurationTypeImpl implements SdoEditConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    // Holds the parsed or assigned tolerance; on its own it cannot tell an explicit 0.0 from a
    // value never set, which is why has_Tolerance exists.
    protected double _Tolerance;
    // Set to true by setTolerance and by a successful parse in eatText1. While it stays false,
    // each serialize method reports a missing-object error for Tolerance.
    protected boolean has_Tolerance;
    // Stored exactly as it arrives; eatText2 applies no whitespace collapsing, unlike tolerance.
    protected String _DefaultSrid;
    // Filled in during unmarshalling by the child handler spawned in state 3. The serialize
    // methods cast it to JAXBObject and pass it to the serializer as a child.
    protected IThemeWorldBox _ThemeWorldBox;
    public final static Class version = JAXBVersion.class;

    /**
     * <p>Create the mapping of primary interface type.</p>
     * 
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return SdoEditConfigurationType.class;
    }

    public double getTolerance() {
        return this._Tolerance;
    }

    // Also marks the tolerance as present, so serialization stops reporting it as missing even
    // when the value is 0.0.
    public void setTolerance(double value) {
        this._Tolerance = value;
        this.has_Tolerance = true;
    }

    /**
     * Proj4 konforme Kennung eines Koordinatenreferenzsystems ( z.B. PROJCS["Lambert_Conformal_Conic_2SP_Belgium"...]) mit Angabe des Koordinatenkoffset. 
     * 
     */
    public String getDefaultSrid() {
        return this._DefaultSrid;
    }

    /**
     * Proj4 konforme Kennung eines Koordinatenreferenzsystems ( z.B. PROJCS["Lambert_Conformal_Conic_2SP_Belgium"...]) mit Angabe des Koordinatenkoffset. 
     * 
     */
    public void setDefaultSrid(String value) {
        this._DefaultSrid = value;
    }

    public IThemeWorldBox getThemeWorldBox() {
        return this._ThemeWorldBox;
    }

    public void setThemeWorldBox(IThemeWorldBox value) {
        this._ThemeWorldBox = value;
    }

    /**
     * <p>Get a derived context that knows how to create a sub-tree rooted at this object.</p>
     * 
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new SdoEditConfigurationTypeImpl.Unmarshaller(context);
    }

    // Writes the children in the same order the Unmarshaller expects them: defaultSrid,
    // themeWorldBox, tolerance. Changing the order here without changing the state machine would
    // produce XML that this class cannot read back.
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The missing-tolerance check runs before any output. The code below still writes the
        // tolerance element from _Tolerance.
        if (!has_Tolerance) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Tolerance"));
        }
        context.startElement("", "defaultSrid");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // The second argument names the field, so a print-conversion failure can be reported
            // against DefaultSrid.
            context.text(_DefaultSrid, "DefaultSrid");
        } catch (Exception e) {
            de.gallanix.gis.sdo.edit.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // The child writes its own themeWorldBox start and end tags in
        // IThemeWorldBoxImpl.serializeBody, so no element is opened here.
        context.childAsBody(((JAXBObject) _ThemeWorldBox), "ThemeWorldBox");
        context.startElement("", "tolerance");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // printDouble turns the double into its XML Schema lexical form before it is written
            // as text.
            context.text(javax.xml.bind.DatatypeConverter.printDouble(_Tolerance), "Tolerance");
        } catch (Exception e) {
            de.gallanix.gis.sdo.edit.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (!has_Tolerance) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Tolerance"));
        }
        // Asks the child for attributes on the current element.
        // IThemeWorldBoxImpl.serializeAttributes is empty, because its attributes go inside its
        // own element.
        context.childAsAttributes(((JAXBObject) _ThemeWorldBox), "ThemeWorldBox");
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (!has_Tolerance) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Tolerance"));
        }
        context.childAsURIs(((JAXBObject) _ThemeWorldBox), "ThemeWorldBox");
    }

    public Class getPrimaryInterface() {
        return SdoEditConfigurationType.class;
    }

    private static com.sun.msv.grammar.Grammar schemaFragment;

    // Deserializes the schema grammar once, on the first call, and caches it in the static field.
    // Each call still returns a new REDocumentDeclaration built around that shared grammar.
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // States run 0 to 7: 0 waits for defaultSrid; 1 waits for its text; 2 waits for its end tag; 3
    // waits for themeWorldBox; 4 waits for tolerance, and the child handler returns here; 5 and 6
    // mirror 1 and 2 for tolerance; 7 means done. Events that fit no case go to the base class.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------");
        }

        /**
         * Lets a caller resume this handler at a chosen state. The assignment comes after
         * this(context), so it overrides the state set by the base constructor.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing configuration object, which receives every value this handler
         * parses.
         */
        public Object owner() {
            return SdoEditConfigurationTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch(state) {
                case  0 :
                    {
                        if (("defaultSrid" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    }
                case  3 :
                    {
                        // Passes the themeWorldBox start event itself to a new IThemeWorldBoxImpl
                        // handler and stores the created object. The 4 is the state this handler
                        // resumes in once the child reverts.
                        if (("themeWorldBox" == ___local)&&("" == ___uri)) {
                            _ThemeWorldBox = ((IThemeWorldBoxImpl) spawnChildFromEnterElement(IThemeWorldBoxImpl.class, 4, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                case  4 :
                    {
                        if (("tolerance" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 5;
                            return ;
                        }
                        break;
                    }
                case  7 :
                    {
                        // In state 7 all content is read, so any further element belongs to the
                        // enclosing handler and is handed back to it.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * End tags advance the state only after the text state has moved on. For example,
         * defaultSrid moves 1 to 2 on text and 2 to 3 here.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch(state) {
                case  2 :
                    {
                        if (("defaultSrid" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    }
                case  6 :
                    {
                        if (("tolerance" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 7;
                            return ;
                        }
                        break;
                    }
                case  7 :
                    {
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    }
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events are forwarded to the parent only in the finished state 7; in every
         * other state the base class handles them.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch(state) {
                case  7 :
                    {
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                default:
                    {
                        super.enterAttribute(___uri, ___local, ___qname);
                        break;
                    }
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch(state) {
                case  7 :
                    {
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                default:
                    {
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                    }
            }
        }

        /**
         * The state advances before the text is converted, so a failed conversion still moves on
         * to the next expected end tag. Text that arrives in states 0, 2, 3, 4 or 6 matches no
         * case and is ignored here.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                switch(state) {
                    case  1 :
                        {
                            state = 2;
                            eatText2(value);
                            return ;
                        }
                    case  5 :
                        {
                            state = 6;
                            eatText1(value);
                            return ;
                        }
                    case  7 :
                        {
                            revertToParentFromText(value);
                            return ;
                        }
                }
            } catch (RuntimeException e) {
                // Runtime exceptions thrown while text is dispatched are routed to the base class
                // together with the offending text.
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(String value)
            throws SAXException
        {
            try {
                // Whitespace is collapsed before parsing. For example, " 0.25\n" becomes "0.25",
                // which is stored as 0.25.
                _Tolerance = javax.xml.bind.DatatypeConverter.parseDouble(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                // Set only after parseDouble succeeds, so unparsable text leaves the tolerance
                // marked as missing.
                has_Tolerance = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                _DefaultSrid = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

    // Wraps the WorldBoxTypeImpl content in a themeWorldBox element. This class adds the element
    // tags and the element name; the superclass supplies the fields, attributes and body inside
    // them.
    public static class IThemeWorldBoxImpl
        extends de.gallanix.gis.sdo.edit.config.generated.impl.WorldBoxTypeImpl
        implements IThemeWorldBox, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version = JAXBVersion.class;

        /**
         * <p>Create the mapping of primary interface type.</p>
         * 
         */
        private static final Class PRIMARY_INTERFACE_CLASS() {
            return IThemeWorldBox.class;
        }

        /**
         * Together with the local name below, identifies the element this object stands for,
         * through the RIElement interface.
         */
        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "themeWorldBox";
        }

        /**
         * <p>Get a derived context that knows how to create a sub-tree rooted at this object.</p>
         * 
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new IThemeWorldBoxImpl.Unmarshaller(context);
        }

        /**
         * Opens the themeWorldBox element and writes the superclass's URIs and attributes in that
         * order, ending each phase before the next. It then writes the superclass body and closes
         * the element.
         */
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
         * Left empty because the attributes belong inside this object's own element, and
         * serializeBody writes them there.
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
            return IThemeWorldBox.class;
        }

        private static com.sun.msv.grammar.Grammar schemaFragment;

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: 0 waits for the themeWorldBox start; 1 waits for the first box child; 2 waits
         * for the themeWorldBox end tag; 3 means done, and every event is handed back to the
         * parent.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return IThemeWorldBoxImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch(state) {
                    case  0 :
                        {
                            // The outer handler forwards this same start event when it spawns this
                            // object, so a fresh handler begins here at state 0.
                            if (("themeWorldBox" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 1;
                                return ;
                            }
                            break;
                        }
                    case  1 :
                        {
                            if (("upperLeftX" == ___local)&&("" == ___uri)) {
                                // Only upperLeftX may come first. It starts the WorldBoxTypeImpl
                                // handler on this same object, which is why its fields fill in
                                // here; that handler resumes this one at state 2 when it finishes.
                                spawnHandlerFromEnterElement(((de.gallanix.gis.sdo.edit.config.generated.impl.WorldBoxTypeImpl) IThemeWorldBoxImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        }
                    case  3 :
                        {
                            // Reverting returns control to the outer handler, which has already
                            // been told to continue at state 4.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch(state) {
                    case  3 :
                        {
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                    case  2 :
                        {
                            // Closing themeWorldBox pops the attributes pushed in state 0, keeping
                            // the context's attribute stack balanced.
                            if (("themeWorldBox" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                            break;
                        }
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch(state) {
                    case  3 :
                        {
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                    default:
                        {
                            super.enterAttribute(___uri, ___local, ___qname);
                            break;
                        }
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch(state) {
                    case  3 :
                        {
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                    default:
                        {
                            super.leaveAttribute(___uri, ___local, ___qname);
                            break;
                        }
                }
            }

            /**
             * This element holds no text of its own; text is passed to the parent only once the
             * handler reaches state 3.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch(state) {
                        case  3 :
                            {
                                revertToParentFromText(value);
                                return ;
                            }
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

}
