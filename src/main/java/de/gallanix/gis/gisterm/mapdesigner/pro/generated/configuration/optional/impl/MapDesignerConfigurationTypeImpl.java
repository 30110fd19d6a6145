package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.EmptyType;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.Util;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.ValidatableObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.XMLSerializable;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime.XMLSerializer;

import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Top-level configuration object. Simple values are stored directly in its fields, while each
 * nested structure is held through its interface and is backed at read time by one of the wrapper
 * classes below. Those objects are cast to JAXBObject whenever they are handed to the serializer.
 */
public class MapDesignerConfigurationTypeImpl
    implements MapDesignerConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Reference-typed properties use null to mean absent. Their isSet methods test for null, their
     * unset methods assign null, and serializeBody, serializeAttributes and serializeURIs all skip
     * a null field entirely, so clearing a field is enough to drop its element from the output.
     */
    protected MapDesignerConfigurationType.IMapDesignerPrintFormatConfiguration _PrintFormats;
    protected MapDesignerConfigurationType.IFileAccessConfiguration _FileAccessConfiguration;
    protected BigInteger _ZoomPercent;
    protected MapDesignerConfigurationType.ISnappingConfiguration _SnapConfiguration;
    /**
     * Has no isSet or unset pair, and serializeBody writes its element without a null check, so it
     * is the only value in this class that is emitted unconditionally. When reading, its element
     * must be the first child; any other first start tag is passed to the base class rather than
     * skipped.
     */
    protected String _BaseConfiguration;
    /**
     * A double cannot be null, so this flag records whether _MaximumResolution holds a value. It
     * is set by setMaximumResolution and by a successful parse in eatText2, and
     * unsetMaximumResolution clears only the flag, never the number.
     */
    protected boolean has_MaximumResolution;
    protected double _MaximumResolution;
    protected MapDesignerConfigurationType.IPageSizeLimitationConfiguration _PageConfiguration;
    /**
     * Assigned once in the static initializer below; every nested class declares its own copy of
     * this field, set the same way.
     */
    public final static Class version;
    /**
     * Filled lazily by createRawValidator and then shared by all instances of this class. Each
     * nested class keeps its own separate private static field of the same name, so the caches
     * never mix.
     */
    private static Grammar schemaFragment;

    /**
     * Private static counterpart of getPrimaryInterface, returning the same interface class.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return MapDesignerConfigurationType.class;
    }

    public MapDesignerConfigurationType.IMapDesignerPrintFormatConfiguration getPrintFormats() {
        return _PrintFormats;
    }

    public void setPrintFormats(MapDesignerConfigurationType.IMapDesignerPrintFormatConfiguration value) {
        _PrintFormats = value;
    }

    public boolean isSetPrintFormats() {
        return(_PrintFormats!= null);
    }

    public void unsetPrintFormats() {
        _PrintFormats = null;
    }

    public MapDesignerConfigurationType.IFileAccessConfiguration getFileAccessConfiguration() {
        return _FileAccessConfiguration;
    }

    public void setFileAccessConfiguration(MapDesignerConfigurationType.IFileAccessConfiguration value) {
        _FileAccessConfiguration = value;
    }

    public boolean isSetFileAccessConfiguration() {
        return(_FileAccessConfiguration!= null);
    }

    public void unsetFileAccessConfiguration() {
        _FileAccessConfiguration = null;
    }

    /**
     * ZoomPercent is a BigInteger, so unlike the doubles it needs no presence flag: null means
     * absent. When reading, the text is whitespace-collapsed and passed to
     * DatatypeConverter.parseInteger, so text ' 150 ' becomes the value 150.
     */
    public BigInteger getZoomPercent() {
        return _ZoomPercent;
    }

    public void setZoomPercent(BigInteger value) {
        _ZoomPercent = value;
    }

    public boolean isSetZoomPercent() {
        return(_ZoomPercent!= null);
    }

    public void unsetZoomPercent() {
        _ZoomPercent = null;
    }

    public MapDesignerConfigurationType.ISnappingConfiguration getSnapConfiguration() {
        return _SnapConfiguration;
    }

    public void setSnapConfiguration(MapDesignerConfigurationType.ISnappingConfiguration value) {
        _SnapConfiguration = value;
    }

    public boolean isSetSnapConfiguration() {
        return(_SnapConfiguration!= null);
    }

    public void unsetSnapConfiguration() {
        _SnapConfiguration = null;
    }

    /**
     * No constructor assigns this field, so a fresh instance returns null here until a value is
     * set or read from a document.
     */
    public String getBaseConfiguration() {
        return _BaseConfiguration;
    }

    public void setBaseConfiguration(String value) {
        _BaseConfiguration = value;
    }

    /**
     * Returns the stored number whether or not it is set. On a fresh instance that is 0.0, and
     * after unsetMaximumResolution it is still the last value set, so callers need
     * isSetMaximumResolution to tell a real value from a leftover one.
     */
    public double getMaximumResolution() {
        return _MaximumResolution;
    }

    /**
     * Writes the value and the flag together so that isSetMaximumResolution and serializeBody both
     * see the new value. Assigning _MaximumResolution directly without the flag would leave the
     * value out of the written XML.
     */
    public void setMaximumResolution(double value) {
        _MaximumResolution = value;
        has_MaximumResolution = true;
    }

    public boolean isSetMaximumResolution() {
        return has_MaximumResolution;
    }

    /**
     * Clears the flag only. For example, after setMaximumResolution(2.5) followed by this call,
     * isSetMaximumResolution is false and serializeBody omits maximumResolution, yet
     * getMaximumResolution still returns 2.5.
     */
    public void unsetMaximumResolution() {
        has_MaximumResolution = false;
    }

    public MapDesignerConfigurationType.IPageSizeLimitationConfiguration getPageConfiguration() {
        return _PageConfiguration;
    }

    public void setPageConfiguration(MapDesignerConfigurationType.IPageSizeLimitationConfiguration value) {
        _PageConfiguration = value;
    }

    public boolean isSetPageConfiguration() {
        return(_PageConfiguration!= null);
    }

    public void unsetPageConfiguration() {
        _PageConfiguration = null;
    }

    /**
     * Returns a new handler bound to this instance. Because Unmarshaller is an inner class, every
     * value it parses is written straight into this object's fields, and any nested objects it
     * spawns are stored here too.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new MapDesignerConfigurationTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in exactly the order the Unmarshaller accepts them: baseConfiguration,
     * pageConfiguration, maximumResolution, snapConfiguration, zoomPercent, printFormats,
     * fileAccessConfiguration. If these blocks were reordered, the output would contain elements
     * that this class's own handler meets after it has already passed their slot, and it would
     * hand them back to its parent instead of storing them.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Each simple element uses the same call sequence: startElement, endNamespaceDecls,
        // endAttributes, text, then endElement. The two end calls close the namespace and
        // attribute sections even though this element has neither, before any text is written.
        context.startElement("", "baseConfiguration");
        context.endNamespaceDecls();
        context.endAttributes();
        // A conversion failure goes to Util.handlePrintConversionException together with this
        // object and the context. If that call returns rather than throws, endElement below still
        // closes the element, so the output stays balanced.
        try {
            context.text(_BaseConfiguration, "BaseConfiguration");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // No startElement here: the wrapper object writes its own pageConfiguration tag in its
        // serializeBody, so this call only hands the child to the serializer.
        if (_PageConfiguration!= null) {
            context.childAsBody(((JAXBObject) _PageConfiguration), "PageConfiguration");
        }
        // Primitive values are gated on their has_ flag rather than on null. printDouble turns the
        // double into its XML Schema lexical form before it is written as text.
        if (has_MaximumResolution) {
            context.startElement("", "maximumResolution");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printDouble(_MaximumResolution), "MaximumResolution");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_SnapConfiguration!= null) {
            context.childAsBody(((JAXBObject) _SnapConfiguration), "SnapConfiguration");
        }
        // Null means absent for the BigInteger, so the element is written only when a value is
        // present. printInteger gives the lexical form of the whole number.
        if (_ZoomPercent!= null) {
            context.startElement("", "zoomPercent");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printInteger(_ZoomPercent), "ZoomPercent");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_PrintFormats!= null) {
            context.childAsBody(((JAXBObject) _PrintFormats), "PrintFormats");
        }
        if (_FileAccessConfiguration!= null) {
            context.childAsBody(((JAXBObject) _FileAccessConfiguration), "FileAccessConfiguration");
        }
    }

    /**
     * This element has no attributes of its own, so the call is only forwarded to each present
     * nested object, in the same relative order as in serializeBody. The wrapper classes override
     * serializeAttributes and serializeURIs with empty bodies and write their own attributes and
     * namespaces inside serializeBody instead.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_PageConfiguration!= null) {
            context.childAsAttributes(((JAXBObject) _PageConfiguration), "PageConfiguration");
        }
        if (_SnapConfiguration!= null) {
            context.childAsAttributes(((JAXBObject) _SnapConfiguration), "SnapConfiguration");
        }
        if (_PrintFormats!= null) {
            context.childAsAttributes(((JAXBObject) _PrintFormats), "PrintFormats");
        }
        if (_FileAccessConfiguration!= null) {
            context.childAsAttributes(((JAXBObject) _FileAccessConfiguration), "FileAccessConfiguration");
        }
    }

    /**
     * Same forwarding as serializeAttributes, but for namespace URI declarations. The simple value
     * fields are skipped because they declare no namespaces.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (_PageConfiguration!= null) {
            context.childAsURIs(((JAXBObject) _PageConfiguration), "PageConfiguration");
        }
        if (_SnapConfiguration!= null) {
            context.childAsURIs(((JAXBObject) _SnapConfiguration), "SnapConfiguration");
        }
        if (_PrintFormats!= null) {
            context.childAsURIs(((JAXBObject) _PrintFormats), "PrintFormats");
        }
        if (_FileAccessConfiguration!= null) {
            context.childAsURIs(((JAXBObject) _FileAccessConfiguration), "FileAccessConfiguration");
        }
    }

    /**
     * Reports the public interface rather than this implementation class. Each nested class does
     * the same with its own interface, so callers can work in terms of interfaces only.
     */
    public Class getPrimaryInterface() {
        return MapDesignerConfigurationType.class;
    }

    /**
     * Deserializes the grammar on the first call and caches it in the static schemaFragment. Later
     * calls reuse the cached grammar but still wrap it in a new REDocumentDeclaration each time,
     * so each validator gets its own declaration object.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    static {
        version = JAXBVersion.class;
    }

    /**
     * SAX-driven reader for this element's content. State 0 expects baseConfiguration, 1 its text
     * and 2 its end tag. State 3 is the optional pageConfiguration slot, 4 to 6 handle
     * maximumResolution, 7 is snapConfiguration, 8 to 10 handle zoomPercent, 11 is printFormats
     * and 12 is fileAccessConfiguration. State 13 means all content has been read, and every
     * further event goes back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------");
        }

        /**
         * Lets a caller enter the sequence partway by giving the state directly. For example, 13
         * would create a handler that treats all content as already read and passes every event to
         * its parent.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance whose fields this handler fills.
         */
        public Object owner() {
            return MapDesignerConfigurationTypeImpl.this;
        }

        /**
         * Loops so that an optional slot which does not match can advance and test the same start
         * tag again: continue re-enters the switch with the new state, and return ends handling.
         * Example: in state 3 a zoomPercent start tag moves 3 to 4, 4 to 7 and 7 to 8; state 8
         * then matches, pushes the attributes and sets state 9.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // baseConfiguration is required. Any other start tag in state 0 goes to
                        // the base class instead of being skipped, which is unlike the optional
                        // slots below.
                        if ((("baseConfiguration" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            // State 1 now waits for the element's text, which handleText stores
                            // through eatText1 before moving to 2.
                            state = 1;
                            return ;
                        } else {
                            super.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }

                    case  3 :
                        // pageConfiguration is a nested structure, so a wrapper object is created
                        // by spawnChildFromEnterElement and stored in the field. The 4 passed is
                        // the state this handler resumes in once the child has read its content.
                        if ((("pageConfiguration" == ___local)&&("" == ___uri))) {
                            _PageConfiguration = ((IPageSizeLimitationConfigurationImpl) spawnChildFromEnterElement((MapDesignerConfigurationTypeImpl.IPageSizeLimitationConfigurationImpl.class), 4, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            // Optional element absent: the state advances without consuming the
                            // tag, so the same tag is tested against the next slot on the next
                            // pass of the loop.
                            state = 4;
                            continue;
                        }

                    case  4 :
                        // Simple optional element read in place: state 5 waits for its text, and
                        // state 6 waits for its end tag.
                        if ((("maximumResolution" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 5;
                            return ;
                        } else {
                            state = 7;
                            continue;
                        }

                    case  7 :
                        // Nested structure like pageConfiguration. A snapping wrapper is spawned
                        // and stored, and reading resumes at state 8, the zoomPercent slot.
                        if ((("snapConfiguration" == ___local)&&("" == ___uri))) {
                            _SnapConfiguration = ((ISnappingConfigurationImpl) spawnChildFromEnterElement((MapDesignerConfigurationTypeImpl.ISnappingConfigurationImpl.class), 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            state = 8;
                            continue;
                        }

                    case  8 :
                        // Same pattern as maximumResolution, with state 9 waiting for the text and
                        // state 10 for the end tag.
                        if ((("zoomPercent" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 9;
                            return ;
                        } else {
                            state = 11;
                            continue;
                        }

                    case  11 :
                        // The print formats wrapper is spawned and stored, and reading resumes at
                        // state 12, the last optional slot.
                        if ((("printFormats" == ___local)&&("" == ___uri))) {
                            _PrintFormats = ((IMapDesignerPrintFormatConfigurationImpl) spawnChildFromEnterElement((MapDesignerConfigurationTypeImpl.IMapDesignerPrintFormatConfigurationImpl.class), 12, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            state = 12;
                            continue;
                        }

                    case  12 :
                        // Last optional slot. After the child has read its content, state 13 is
                        // reached and only parent-bound events remain.
                        if ((("fileAccessConfiguration" == ___local)&&("" == ___uri))) {
                            _FileAccessConfiguration = ((IFileAccessConfigurationImpl) spawnChildFromEnterElement((MapDesignerConfigurationTypeImpl.IFileAccessConfigurationImpl.class), 13, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            state = 13;
                            continue;
                        }

                    case  13 :
                        // All slots have passed, so any further start tag belongs to the parent.
                        // For example, a maximumResolution that arrives after zoomPercent passes
                        // through states 11, 12 and 13 and is handed back here rather than stored.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;

                    default:
                        // States 1, 2, 5, 6, 9 and 10 are inside a simple element, where no start
                        // tag is expected, so the base class deals with it.
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
            }
        }

        /**
         * Handles end tags. States 2, 6 and 10 close the simple elements after their text, and the
         * optional-slot states step forward to 13 so that the parent's end tag can be passed back
         * even when optional children are missing. Example: a document with only baseConfiguration
         * leaves state 3, and the parent's end tag then steps through 4, 7, 8, 11, 12 and 13
         * before reverting.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  2 :
                        if ((("baseConfiguration" == ___local)&&("" == ___uri))) {
                            // Matches the pushAttributes made when the start tag was accepted in
                            // state 0, keeping the context's attribute stack balanced. State 3
                            // then opens the optional slots.
                            context.popAttributes();
                            state = 3;
                            return ;
                        } else {
                            // A mismatched end tag leaves the switch, and the break after it
                            // leaves the loop, so the tag reaches the base class call at the end.
                            // States 0, 1, 5 and 9 have no case here and take the same route.
                            break;
                        }

                    case  3 :
                        state = 4;
                        continue;

                    case  4 :
                        state = 7;
                        continue;

                    case  6 :
                        if ((("maximumResolution" == ___local)&&("" == ___uri))) {
                            // Pairs with the push done in state 4. State 7 is the
                            // snapConfiguration slot, which is where reading continues.
                            context.popAttributes();
                            state = 7;
                            return ;
                        } else {
                            break;
                        }

                    case  7 :
                        state = 8;
                        continue;

                    case  8 :
                        state = 11;
                        continue;

                    case  10 :
                        if ((("zoomPercent" == ___local)&&("" == ___uri))) {
                            // Pairs with the push done in state 8. State 11 leads on to the
                            // printFormats and fileAccessConfiguration slots.
                            context.popAttributes();
                            state = 11;
                            return ;
                        } else {
                            break;
                        }

                    case  11 :
                        state = 12;
                        continue;

                    case  12 :
                        state = 13;
                        continue;

                    case  13 :
                        // The parent's end tag, or any end tag once content is done, is handed
                        // back to the handler that spawned this one.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;

                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * This element's content carries no attributes of its own. The optional-slot states
         * advance exactly as in enterElement, state 13 hands the attribute to the parent, and
         * states inside a simple element go to the base class.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        state = 4;
                        continue;

                    case  4 :
                        state = 7;
                        continue;

                    case  7 :
                        state = 8;
                        continue;

                    case  8 :
                        state = 11;
                        continue;

                    case  11 :
                        state = 12;
                        continue;

                    case  12 :
                        state = 13;
                        continue;

                    case  13 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;

                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        /**
         * Mirrors enterAttribute state for state, so both halves of an attribute event move the
         * state the same way and end in the same handler.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        state = 4;
                        continue;

                    case  4 :
                        state = 7;
                        continue;

                    case  7 :
                        state = 8;
                        continue;

                    case  8 :
                        state = 11;
                        continue;

                    case  11 :
                        state = 12;
                        continue;

                    case  12 :
                        state = 13;
                        continue;

                    case  13 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;

                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        /**
         * Text is stored only in states 1, 5 and 9. In each of these the state is advanced before
         * the eatText call, so if a conversion error is reported and reading carries on, the
         * following end tag still finds the state it checks for. Optional-slot states advance as
         * they do elsewhere, 13 passes the text to the parent, and text in states 0, 2, 6 and 10
         * leaves the loop with no further action.
         */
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
                            state = 4;
                            continue;

                        case  4 :
                            state = 7;
                            continue;

                        case  5 :
                            state = 6;
                            eatText2(value);
                            return ;

                        case  7 :
                            state = 8;
                            continue;

                        case  8 :
                            state = 11;
                            continue;

                        case  9 :
                            state = 10;
                            eatText3(value);
                            return ;

                        case  11 :
                            state = 12;
                            continue;

                        case  12 :
                            state = 13;
                            continue;

                        case  13 :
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
         * Stores the text verbatim, with no whitespace collapse, so leading and trailing spaces
         * around the base configuration value are kept.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _BaseConfiguration = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace before parsing, so a value spread over indented lines such as ' 2.5
         * ' reads as 2.5. The flag is set only after parseDouble returns, so a failed parse leaves
         * has_MaximumResolution as it was.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _MaximumResolution = DatatypeConverter.parseDouble(WhiteSpaceProcessor.collapse(value));
                has_MaximumResolution = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same collapse and parse, producing a BigInteger. There is no flag: a successful parse
         * makes the field non-null, and a failed one leaves the previous value in place.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _ZoomPercent = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

    /**
     * Adds the snapConfiguration element tag around the gridVisible field inherited from
     * SnapConfigurationTypeImpl. The outer Unmarshaller creates an instance of this class when it
     * meets that tag and stores it as the snap configuration.
     */
    public static class ISnappingConfigurationImpl
        extends SnapConfigurationTypeImpl
        implements MapDesignerConfigurationType.ISnappingConfiguration, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version = JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return MapDesignerConfigurationType.ISnappingConfiguration.class;
        }

        /**
         * Together with ____jaxb_ri____getLocalName below, this gives the element's name: local
         * name snapConfiguration with an empty namespace URI, matching the names the Unmarshaller
         * compares against.
         */
        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "snapConfiguration";
        }

        /**
         * Returns the wrapper's own handler, which expects the snapConfiguration tag itself and
         * delegates the content inside it to the superclass handler.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ISnappingConfigurationImpl.Unmarshaller(context);
        }

        /**
         * Opens the snapConfiguration element and lets the superclass fill it. The superclass
         * namespace declarations are written before endNamespaceDecls, its attributes before
         * endAttributes, and its child elements before endElement, which is why each super call
         * sits between those markers.
         */
        public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            context.startElement("", "snapConfiguration");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Empty, so a parent that forwards attribute calls to this object adds nothing to its own
         * element. This object's real attributes are written inside serializeBody, after its own
         * start tag.
         */
        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        /**
         * Empty for the same reason as serializeAttributes: namespace declarations are written by
         * super.serializeURIs inside serializeBody instead.
         */
        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public Class getPrimaryInterface() {
            return MapDesignerConfigurationType.ISnappingConfiguration.class;
        }

        /**
         * Keeps its own cached grammar in this class's private static field, separate from the
         * outer class cache.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * State 0 expects the snapConfiguration start tag. State 1 hands the content to a
         * SnapConfigurationTypeImpl handler on this same object, state 2 waits for the
         * snapConfiguration end tag, and state 3 passes everything to the parent.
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
                return ISnappingConfigurationImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  0 :
                        // Any other start tag in state 0 breaks out of the switch and goes to the
                        // base class call after it.
                        if (("snapConfiguration" == ___local)&&("" == ___uri)) {
                            state = 1;
                            context.pushAttributes(__atts, false);
                            return ;
                        } else {
                            break;
                        }
                    case  1 :
                        if (("gridVisible" == ___local)&&("" == ___uri)) {
                            // The handler is created with this object as its outer instance, so
                            // the gridVisible value it reads lands in the inherited fields of this
                            // wrapper and not in a separate object. The 2 passed is the state
                            // resumed once that handler reverts.
                            spawnHandlerFromEnterElement(((SnapConfigurationTypeImpl) ISnappingConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Content other than gridVisible goes to the same inner handler. Its
                        // optional slot does not match, so it reverts at once and leaves the tag
                        // to this handler, which is then in state 2.
                        spawnHandlerFromEnterElement(((SnapConfigurationTypeImpl) ISnappingConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        // An empty snapConfiguration element sends its end tag while the state is
                        // still 1. The content handler is spawned on that end tag, finds no
                        // gridVisible, reverts, and state 2 then matches the end tag and pops the
                        // attributes.
                        spawnHandlerFromLeaveElement(((SnapConfigurationTypeImpl) ISnappingConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    case  2 :
                        // Pairs with the push in state 0. State 3 then sends every later event to
                        // the parent handler.
                        if (("snapConfiguration" == ___local)&&("" == ___uri)) {
                            state = 3;
                            context.popAttributes();
                            return ;
                        } else {
                            break;
                        }
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        // An attribute event right after the start tag also starts the content
                        // handler, so attribute events follow the same path as element events in
                        // state 1.
                        spawnHandlerFromEnterAttribute(((SnapConfigurationTypeImpl) ISnappingConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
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
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        spawnHandlerFromLeaveAttribute(((SnapConfigurationTypeImpl) ISnappingConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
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
             * Text right after the start tag is routed through a spawned content handler. In
             * states 0 and 2 the text falls to the default branch and is not used, and state 3
             * hands it to the parent.
             */
            public void handleText(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    LOOP:
                    do {
                        switch (state) {
                            case  1 :
                                spawnHandlerFromText(((SnapConfigurationTypeImpl) ISnappingConfigurationImpl.this).new Unmarshaller(context), 2, value);
                                break;
                            case  3 :
                                revertToParentFromText(value);
                                return ;
                            default:
                                break;
                        }
                        break;
                    } while (true);
                } catch (java.lang.RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Holds the snapping content, which is a single optional gridVisible boolean. It reads and
     * writes only that child element, never a surrounding tag; the surrounding tag is left to
     * ISnappingConfigurationImpl.
     */
    public static class SnapConfigurationTypeImpl
        implements MapDesignerConfigurationType.SnapConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Presence flag for the primitive _GridVisible, set by setGridVisible and by a successful
         * parse, and cleared only by unsetGridVisible.
         */
        protected boolean has_GridVisible;
        protected boolean _GridVisible;
        public final static Class version;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return MapDesignerConfigurationType.SnapConfigurationType.class;
        }

        /**
         * Returns the raw field: false on a fresh instance, and the last value set after
         * unsetGridVisible, so isSetGridVisible is needed to tell whether the value was ever
         * given.
         */
        public boolean isGridVisible() {
            return _GridVisible;
        }

        public void setGridVisible(boolean value) {
            _GridVisible = value;
            has_GridVisible = true;
        }

        public boolean isSetGridVisible() {
            return has_GridVisible;
        }

        public void unsetGridVisible() {
            has_GridVisible = false;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new MapDesignerConfigurationTypeImpl.SnapConfigurationTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes nothing when the flag is clear, so an unset value leaves the wrapper's
         * snapConfiguration element with no children.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (has_GridVisible) {
                context.startElement("", "gridVisible");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printBoolean(_GridVisible), "GridVisible");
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
            return MapDesignerConfigurationType.SnapConfigurationType.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        static {
            version = JAXBVersion.class;
        }

        /**
         * State 0 is the optional gridVisible slot, 1 waits for its text, 2 for its end tag, and 3
         * means done, with events going to the parent.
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
                return MapDesignerConfigurationTypeImpl.SnapConfigurationTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            // gridVisible is optional: any other start tag moves the state to 3
                            // and is handed back to the handler that spawned this one.
                            if ((("gridVisible" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            } else {
                                state = 3;
                                continue;
                            }

                        case  3 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;

                        default:
                            super.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                }
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        // An end tag in state 0 means the enclosing element closed with no
                        // gridVisible, so the state steps to 3 and the tag is passed back.
                        case  0 :
                            state = 3;
                            continue;

                        case  2 :
                            // Pairs with the push in state 0. State 3 sends any later event to the
                            // parent.
                            if ((("gridVisible" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            } else {
                                break;
                            }

                        case  3 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;

                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * No attributes are read here: state 0 skips to done, state 3 hands the attribute to
             * the parent, and states 1 and 2 go to the base class.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue;

                        case  3 :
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
                        case  0 :
                            state = 3;
                            continue;

                        case  3 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;

                        default:
                            super.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                }
            }

            /**
             * Text in state 1 is the gridVisible value. The state moves to 2 before parsing, so
             * the end tag check still finds state 2 if a conversion error is reported and reading
             * continues. Text in state 2 is not used.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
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
             * Collapses whitespace before parsing, so ' true ' reads as true. The flag is set only
             * if parseBoolean returns.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _GridVisible = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                    has_GridVisible = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Adds the pageConfiguration element tag around the width and height limits inherited from
     * PageConfigurationTypeImpl. The outer Unmarshaller stores an instance of this class as its
     * page configuration.
     */
    public static class IPageSizeLimitationConfigurationImpl
        extends MapDesignerConfigurationTypeImpl.PageConfigurationTypeImpl
        implements MapDesignerConfigurationType.IPageSizeLimitationConfiguration, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return MapDesignerConfigurationType.IPageSizeLimitationConfiguration.class;
        }

        /**
         * With ____jaxb_ri____getLocalName, gives this element's name: local name
         * pageConfiguration with an empty namespace URI.
         */
        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "pageConfiguration";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new MapDesignerConfigurationTypeImpl.IPageSizeLimitationConfigurationImpl.Unmarshaller(context);
        }

        /**
         * Same frame as the snapping wrapper: the start tag, then the superclass namespaces,
         * attributes and child elements, each placed before the marker that closes its section.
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
         * Empty, so attribute and namespace calls forwarded from the outer object add nothing to
         * the outer element; this object writes its own inside serializeBody.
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
            return MapDesignerConfigurationType.IPageSizeLimitationConfiguration.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        static {
            version = JAXBVersion.class;
        }

        /**
         * State 0 expects the pageConfiguration start tag, 1 delegates the content to a
         * PageConfigurationTypeImpl handler on this object, 2 waits for the pageConfiguration end
         * tag, and 3 passes events to the parent.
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
                return MapDesignerConfigurationTypeImpl.IPageSizeLimitationConfigurationImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            // Any other start tag in state 0 breaks out of the switch and the
                            // loop, and goes to the base class.
                            if ((("pageConfiguration" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, false);
                                state = 1;
                                return ;
                            } else {
                                break;
                            }

                        case  1 :
                            // All three branches spawn the same content handler with resume state
                            // 2, so the name checks do not change the outcome. The handler is
                            // created with this object as its outer instance, so maximumPageWidth
                            // and maximumPageHeight are stored in this wrapper's inherited fields.
                            if ((("maximumPageWidth" == ___local)&&("" == ___uri))) {
                                spawnHandlerFromEnterElement((new MapDesignerConfigurationTypeImpl.PageConfigurationTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                                return ;
                            } else {
                                if ((("maximumPageHeight" == ___local)&&("" == ___uri))) {
                                    spawnHandlerFromEnterElement((new MapDesignerConfigurationTypeImpl.PageConfigurationTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                                    return ;
                                } else {
                                    spawnHandlerFromEnterElement((new MapDesignerConfigurationTypeImpl.PageConfigurationTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                                    return ;
                                }
                            }

                        case  3 :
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
                        case  1 :
                            // For an empty pageConfiguration element the content handler is
                            // spawned on the end tag. It steps from 0 through 3 to 6, reverts, and
                            // state 2 then matches the end tag.
                            spawnHandlerFromLeaveElement((new MapDesignerConfigurationTypeImpl.PageConfigurationTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;

                        case  2 :
                            // Pairs with the push in state 0. Once in state 3, every later event
                            // goes to the parent.
                            if ((("pageConfiguration" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            } else {
                                break;
                            }

                        case  3 :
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
                        case  1 :
                            // An attribute event right after the start tag also starts the content
                            // handler, the same as an element event in state 1.
                            spawnHandlerFromEnterAttribute((new MapDesignerConfigurationTypeImpl.PageConfigurationTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;

                        case  3 :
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
                        case  1 :
                            spawnHandlerFromLeaveAttribute((new MapDesignerConfigurationTypeImpl.PageConfigurationTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;

                        case  3 :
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
                            case  1 :
                                // Text right after the start tag is also handed to a spawned
                                // content handler. Text in states 0 and 2 has no case and is not
                                // used.
                                spawnHandlerFromText((new MapDesignerConfigurationTypeImpl.PageConfigurationTypeImpl.Unmarshaller(context)), 2, value);
                                return ;

                            case  3 :
                                revertToParentFromText(value);
                                return ;

                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Holds two optional doubles, each with its own presence flag. They are read and written in
     * the order maximumPageWidth then maximumPageHeight, and neither is required.
     */
    public static class PageConfigurationTypeImpl
        implements MapDesignerConfigurationType.PageConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Presence flags for the two primitive limits. Each is set by its setter or by a
         * successful parse, and cleared only by its unset method, which leaves the number itself
         * in place.
         */
        protected boolean has_MaximumPageHeight;
        protected double _MaximumPageHeight;
        protected boolean has_MaximumPageWidth;
        protected double _MaximumPageWidth;
        public final static Class version;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return MapDesignerConfigurationType.PageConfigurationType.class;
        }

        /**
         * Returns the raw field whether or not it is set: 0.0 on a fresh instance, or the last
         * value after unsetMaximumPageHeight.
         */
        public double getMaximumPageHeight() {
            return _MaximumPageHeight;
        }

        /**
         * Setting both the value and the flag here is what makes serializeBody write
         * maximumPageHeight.
         */
        public void setMaximumPageHeight(double value) {
            _MaximumPageHeight = value;
            has_MaximumPageHeight = true;
        }

        public boolean isSetMaximumPageHeight() {
            return has_MaximumPageHeight;
        }

        public void unsetMaximumPageHeight() {
            has_MaximumPageHeight = false;
        }

        /**
         * Same contract as getMaximumPageHeight: check isSetMaximumPageWidth before trusting the
         * number.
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

        /**
         * Clears the flag only, so for example after setMaximumPageWidth(600.0) and this call,
         * getMaximumPageWidth still returns 600.0 while the element is no longer written.
         */
        public void unsetMaximumPageWidth() {
            has_MaximumPageWidth = false;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new MapDesignerConfigurationTypeImpl.PageConfigurationTypeImpl.Unmarshaller(context);
        }

        /**
         * Width is written before height because the handler accepts them only in that order. A
         * height followed by a width would leave the width for the parent: height moves the state
         * from 3 to 6, and in state 6 the width start tag is handed back.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (has_MaximumPageWidth) {
                context.startElement("", "maximumPageWidth");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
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
            return MapDesignerConfigurationType.PageConfigurationType.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        static {
            version = JAXBVersion.class;
        }

        /**
         * State 0 is the width slot, 1 its text and 2 its end tag. State 3 is the height slot, 4
         * its text and 5 its end tag. State 6 means done, with events going to the parent.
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
                return MapDesignerConfigurationTypeImpl.PageConfigurationTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                // Loops so that a start tag which does not fill a slot advances and is tested
                // again. For example, a maximumPageHeight start tag in state 0 moves to 3 and
                // matches there, setting state 4.
                while (true) {
                    switch (state) {
                        case  0 :
                            if ((("maximumPageWidth" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            } else {
                                state = 3;
                                continue;
                            }

                        case  3 :
                            if ((("maximumPageHeight" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, true);
                                state = 4;
                                return ;
                            } else {
                                state = 6;
                                continue;
                            }

                        case  6 :
                            // Any start tag after both slots, or one that matches neither, goes
                            // back to the handler that spawned this one.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;

                        default:
                            super.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                }
            }

            /**
             * End tags in states 2 and 5 close width and height. In states 0 and 3 the state steps
             * toward 6, so the enclosing element can close with one or both limits missing; states
             * 1 and 4, and mismatched tags, go to the base class.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue;

                        case  2 :
                            if ((("maximumPageWidth" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            } else {
                                break;
                            }

                        case  3 :
                            state = 6;
                            continue;

                        case  5 :
                            if ((("maximumPageHeight" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 6;
                                return ;
                            } else {
                                break;
                            }

                        case  6 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;

                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * No attributes are read: states 0 and 3 skip ahead to 6, and state 6 hands the
             * attribute to the parent.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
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

            /**
             * State 1 feeds eatText2, which holds the width, and state 4 feeds eatText1, which
             * holds the height; the numbering of the eatText methods does not follow document
             * order. Text in states 2 and 5 leaves the loop and is not used.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        switch (state) {
                            case  0 :
                                state = 3;
                                continue;

                            case  1 :
                                state = 2;
                                eatText2(value);
                                return ;

                            case  3 :
                                state = 6;
                                continue;

                            case  4 :
                                state = 5;
                                eatText1(value);
                                return ;

                            case  6 :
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
             * Reads the height: whitespace is collapsed and the text is parsed as a double, so '
             * 297 ' gives 297.0. The flag is set only after a successful parse.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _MaximumPageHeight = DatatypeConverter.parseDouble(WhiteSpaceProcessor.collapse(value));
                    has_MaximumPageHeight = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Reads the width with the same collapse and parse. A failed parse leaves both the
             * field and has_MaximumPageWidth as they were.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _MaximumPageWidth = DatatypeConverter.parseDouble(WhiteSpaceProcessor.collapse(value));
                    has_MaximumPageWidth = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Adds the printFormats element tag around the format switches inherited from
     * PrintFormatsTypeImpl. The outer Unmarshaller stores an instance of this class as its print
     * formats.
     */
    public static class IMapDesignerPrintFormatConfigurationImpl
        extends MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl
        implements MapDesignerConfigurationType.IMapDesignerPrintFormatConfiguration, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return MapDesignerConfigurationType.IMapDesignerPrintFormatConfiguration.class;
        }

        /**
         * With ____jaxb_ri____getLocalName, gives the element's name: local name printFormats with
         * an empty namespace URI.
         */
        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "printFormats";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new MapDesignerConfigurationTypeImpl.IMapDesignerPrintFormatConfigurationImpl.Unmarshaller(context);
        }

        /**
         * Wraps the superclass output in printFormats, placing its namespaces, attributes and
         * format elements before the marker that closes each section.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "printFormats");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Empty, so calls forwarded from the outer object add nothing to the outer element; this
         * object's own are written inside serializeBody.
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
            return MapDesignerConfigurationType.IMapDesignerPrintFormatConfiguration.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        static {
            version = JAXBVersion.class;
        }

        /**
         * State 0 expects the printFormats start tag, 1 delegates the content to a
         * PrintFormatsTypeImpl handler on this object, 2 waits for the printFormats end tag, and 3
         * passes events to the parent.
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
                return MapDesignerConfigurationTypeImpl.IMapDesignerPrintFormatConfigurationImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            if ((("printFormats" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, false);
                                state = 1;
                                return ;
                            } else {
                                break;
                            }

                        case  1 :
                            // Every branch of this chain spawns the same content handler with
                            // resume state 2, whatever the element name. The handler is created
                            // with this object as its outer instance, so the formats it reads are
                            // stored in this wrapper's inherited fields.
                            if ((("Clipboard" == ___local)&&("" == ___uri))) {
                                spawnHandlerFromEnterElement((new MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                                return ;
                            } else {
                                if ((("PDF" == ___local)&&("" == ___uri))) {
                                    spawnHandlerFromEnterElement((new MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                                    return ;
                                } else {
                                    if ((("Printer" == ___local)&&("" == ___uri))) {
                                        spawnHandlerFromEnterElement((new MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                                        return ;
                                    } else {
                                        if ((("JPG" == ___local)&&("" == ___uri))) {
                                            spawnHandlerFromEnterElement((new MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                                            return ;
                                        } else {
                                            if ((("PNG" == ___local)&&("" == ___uri))) {
                                                spawnHandlerFromEnterElement((new MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                                                return ;
                                            } else {
                                                if ((("GIF" == ___local)&&("" == ___uri))) {
                                                    spawnHandlerFromEnterElement((new MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                                                    return ;
                                                } else {
                                                    spawnHandlerFromEnterElement((new MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                                                    return ;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        case  3 :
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
                        case  1 :
                            // For an empty printFormats element the content handler is spawned on
                            // the end tag. It is in state 0, reverts at once, and state 2 here
                            // then matches the end tag.
                            spawnHandlerFromLeaveElement((new MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;

                        case  2 :
                            // Pairs with the push in state 0. Once in state 3, every later event
                            // goes to the parent.
                            if ((("printFormats" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            } else {
                                break;
                            }

                        case  3 :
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
                        case  1 :
                            // An attribute event right after the start tag also starts the content
                            // handler, the same as an element event in state 1.
                            spawnHandlerFromEnterAttribute((new MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;

                        case  3 :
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
                        case  1 :
                            spawnHandlerFromLeaveAttribute((new MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;

                        case  3 :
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
                            case  1 :
                                // Text right after the start tag is also handed to a spawned
                                // content handler. Text in states 0 and 2 has no case and is not
                                // used.
                                spawnHandlerFromText((new MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl.Unmarshaller(context)), 2, value);
                                break;

                            case  3 :
                                revertToParentFromText(value);
                                return ;

                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Records which output formats are enabled. Each format is a presence-only EmptyType that is
     * non-null when its child element was read or set. When reading, the formats may appear in any
     * order and any number of times; when writing, present ones are emitted in the order GIF, PNG,
     * JPG, Printer, PDF, Clipboard.
     */
    public static class PrintFormatsTypeImpl
        implements MapDesignerConfigurationType.PrintFormatsType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Null means the format is off. The isSet methods test for null, the unset methods assign
         * null, and serializeBody skips null fields, so a format is enabled by setting any
         * EmptyType instance.
         */
        protected EmptyType _JPG;
        protected EmptyType _Clipboard;
        protected EmptyType _PDF;
        protected EmptyType _PNG;
        protected EmptyType _GIF;
        protected EmptyType _Printer;
        public final static Class version;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return MapDesignerConfigurationType.PrintFormatsType.class;
        }

        public EmptyType getJPG() {
            return _JPG;
        }

        public void setJPG(EmptyType value) {
            _JPG = value;
        }

        public boolean isSetJPG() {
            return(_JPG!= null);
        }

        public void unsetJPG() {
            _JPG = null;
        }

        public EmptyType getClipboard() {
            return _Clipboard;
        }

        public void setClipboard(EmptyType value) {
            _Clipboard = value;
        }

        public boolean isSetClipboard() {
            return(_Clipboard!= null);
        }

        public void unsetClipboard() {
            _Clipboard = null;
        }

        public EmptyType getPDF() {
            return _PDF;
        }

        public void setPDF(EmptyType value) {
            _PDF = value;
        }

        public boolean isSetPDF() {
            return(_PDF!= null);
        }

        public void unsetPDF() {
            _PDF = null;
        }

        public EmptyType getPNG() {
            return _PNG;
        }

        public void setPNG(EmptyType value) {
            _PNG = value;
        }

        public boolean isSetPNG() {
            return(_PNG!= null);
        }

        public void unsetPNG() {
            _PNG = null;
        }

        public EmptyType getGIF() {
            return _GIF;
        }

        public void setGIF(EmptyType value) {
            _GIF = value;
        }

        public boolean isSetGIF() {
            return(_GIF!= null);
        }

        public void unsetGIF() {
            _GIF = null;
        }

        public EmptyType getPrinter() {
            return _Printer;
        }

        public void setPrinter(EmptyType value) {
            _Printer = value;
        }

        public boolean isSetPrinter() {
            return(_Printer!= null);
        }

        public void unsetPrinter() {
            _Printer = null;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl.Unmarshaller(context);
        }

        /**
         * Each present format gets its own element. The EmptyType's namespaces, attributes and
         * body are placed between the markers in the order startElement, URIs, endNamespaceDecls,
         * attributes, endAttributes, body, endElement. The write order here differs from the
         * reader's test order, which does not matter because the reader accepts any order.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_GIF!= null) {
                context.startElement("", "GIF");
                context.childAsURIs(((JAXBObject) _GIF), "GIF");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _GIF), "GIF");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _GIF), "GIF");
                context.endElement();
            }
            if (_PNG!= null) {
                context.startElement("", "PNG");
                context.childAsURIs(((JAXBObject) _PNG), "PNG");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _PNG), "PNG");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _PNG), "PNG");
                context.endElement();
            }
            if (_JPG!= null) {
                context.startElement("", "JPG");
                context.childAsURIs(((JAXBObject) _JPG), "JPG");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _JPG), "JPG");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _JPG), "JPG");
                context.endElement();
            }
            if (_Printer!= null) {
                context.startElement("", "Printer");
                context.childAsURIs(((JAXBObject) _Printer), "Printer");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Printer), "Printer");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Printer), "Printer");
                context.endElement();
            }
            if (_PDF!= null) {
                context.startElement("", "PDF");
                context.childAsURIs(((JAXBObject) _PDF), "PDF");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _PDF), "PDF");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _PDF), "PDF");
                context.endElement();
            }
            if (_Clipboard!= null) {
                context.startElement("", "Clipboard");
                context.childAsURIs(((JAXBObject) _Clipboard), "Clipboard");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Clipboard), "Clipboard");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Clipboard), "Clipboard");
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
            return MapDesignerConfigurationType.PrintFormatsType.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        static {
            version = JAXBVersion.class;
        }

        /**
         * This handler returns to state 0 after each format, so it has no done state. The odd
         * states 1, 3, 5, 7, 9 and 11 follow the start tags of GIF, PDF, PNG, JPG, Printer and
         * Clipboard, and the next even state waits for the matching end tag. In state 0, anything
         * else is handed to the parent. A repeated format replaces the earlier object in its
         * field.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return MapDesignerConfigurationTypeImpl.PrintFormatsTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                // No loop is needed here, because no case advances the state without consuming the
                // event.
                switch (state) {
                    case  0 :
                        // Example: for content <PDF/><GIF/>, the PDF start tag gives state 3, its
                        // end tag creates the child and leads to state 4 and then 0, and GIF then
                        // gives state 1 and ends back in 0 in the same way.
                        if ((("Clipboard" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 11;
                            return ;
                        }
                        if ((("PDF" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return ;
                        }
                        if ((("Printer" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 9;
                            return ;
                        }
                        if ((("JPG" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        if ((("PNG" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        if ((("GIF" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        // A start tag that names no format ends the list and is handed back to the
                        // handler that spawned this one.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;

                    case  1 :
                        // The first event after a format's start tag creates an EmptyTypeImpl
                        // child and stores it in the field. The 2 passed is the state where
                        // reading resumes once the child is done.
                        _GIF = ((EmptyTypeImpl) spawnChildFromEnterElement((EmptyTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;

                    case  3 :
                        _PDF = ((EmptyTypeImpl) spawnChildFromEnterElement((EmptyTypeImpl.class), 4, ___uri, ___local, ___qname, __atts));
                        return ;

                    case  5 :
                        _PNG = ((EmptyTypeImpl) spawnChildFromEnterElement((EmptyTypeImpl.class), 6, ___uri, ___local, ___qname, __atts));
                        return ;

                    case  7 :
                        _JPG = ((EmptyTypeImpl) spawnChildFromEnterElement((EmptyTypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return ;

                    case  9 :
                        _Printer = ((EmptyTypeImpl) spawnChildFromEnterElement((EmptyTypeImpl.class), 10, ___uri, ___local, ___qname, __atts));
                        return ;

                    case  11 :
                        _Clipboard = ((EmptyTypeImpl) spawnChildFromEnterElement((EmptyTypeImpl.class), 12, ___uri, ___local, ___qname, __atts));
                        return ;

                    default:
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        // An end tag in state 0 closes the enclosing element, normally
                        // printFormats, so it goes back to the parent.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;

                    case  1 :
                        // An empty GIF element has no content events, so the child is created from
                        // the end tag itself. _GIF is therefore non-null even when the element is
                        // empty.
                        _GIF = ((EmptyTypeImpl) spawnChildFromLeaveElement((EmptyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;

                    case  2 :
                        // The matching end tag returns to state 0 so that another format may
                        // follow. A different end tag breaks out of the switch and goes to the
                        // base class call below.
                        if ((("GIF" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        } else {
                            break;
                        }

                    case  3 :
                        _PDF = ((EmptyTypeImpl) spawnChildFromLeaveElement((EmptyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;

                    case  4 :
                        if ((("PDF" == ___local)&&("" == ___uri))) {
                            // The same close-and-return-to-0 step as for GIF; it applies to each
                            // of the remaining even states.
                            context.popAttributes();
                            state = 0;
                            return ;
                        } else {
                            break;
                        }

                    case  5 :
                        _PNG = ((EmptyTypeImpl) spawnChildFromLeaveElement((EmptyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;

                    case  6 :
                        if ((("PNG" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        } else {
                            break;
                        }

                    case  7 :
                        _JPG = ((EmptyTypeImpl) spawnChildFromLeaveElement((EmptyTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;

                    case  8 :
                        if ((("JPG" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        } else {
                            break;
                        }

                    case  9 :
                        _Printer = ((EmptyTypeImpl) spawnChildFromLeaveElement((EmptyTypeImpl.class), 10, ___uri, ___local, ___qname));
                        return ;

                    case  10 :
                        if ((("Printer" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        } else {
                            break;
                        }

                    case  11 :
                        _Clipboard = ((EmptyTypeImpl) spawnChildFromLeaveElement((EmptyTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;

                    case  12 :
                        if ((("Clipboard" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        } else {
                            break;
                        }

                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // Attributes on a format element reach the EmptyTypeImpl child through the odd
                // states. In state 0 they belong to the enclosing element and go to the parent; in
                // even states they go to the base class.
                switch (state) {
                    case  0 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;

                    case  1 :
                        _GIF = ((EmptyTypeImpl) spawnChildFromEnterAttribute((EmptyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;

                    case  3 :
                        _PDF = ((EmptyTypeImpl) spawnChildFromEnterAttribute((EmptyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;

                    case  5 :
                        _PNG = ((EmptyTypeImpl) spawnChildFromEnterAttribute((EmptyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;

                    case  7 :
                        _JPG = ((EmptyTypeImpl) spawnChildFromEnterAttribute((EmptyTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;

                    case  9 :
                        _Printer = ((EmptyTypeImpl) spawnChildFromEnterAttribute((EmptyTypeImpl.class), 10, ___uri, ___local, ___qname));
                        return ;

                    case  11 :
                        _Clipboard = ((EmptyTypeImpl) spawnChildFromEnterAttribute((EmptyTypeImpl.class), 12, ___uri, ___local, ___qname));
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
                    case  0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;

                    case  1 :
                        _GIF = ((EmptyTypeImpl) spawnChildFromLeaveAttribute((EmptyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;

                    case  3 :
                        _PDF = ((EmptyTypeImpl) spawnChildFromLeaveAttribute((EmptyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;

                    case  5 :
                        _PNG = ((EmptyTypeImpl) spawnChildFromLeaveAttribute((EmptyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;

                    case  7 :
                        _JPG = ((EmptyTypeImpl) spawnChildFromLeaveAttribute((EmptyTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;

                    case  9 :
                        _Printer = ((EmptyTypeImpl) spawnChildFromLeaveAttribute((EmptyTypeImpl.class), 10, ___uri, ___local, ___qname));
                        return ;

                    case  11 :
                        _Clipboard = ((EmptyTypeImpl) spawnChildFromLeaveAttribute((EmptyTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;

                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }

            /**
             * Text in an odd state creates the child just as an element event would, and state 0
             * hands the text to the parent. Text in the even states has no case, falls out of the
             * switch and is not used.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  0 :
                            revertToParentFromText(value);
                            return ;

                        case  1 :
                            _GIF = ((EmptyTypeImpl) spawnChildFromText((EmptyTypeImpl.class), 2, value));
                            return ;

                        case  3 :
                            _PDF = ((EmptyTypeImpl) spawnChildFromText((EmptyTypeImpl.class), 4, value));
                            return ;

                        case  5 :
                            _PNG = ((EmptyTypeImpl) spawnChildFromText((EmptyTypeImpl.class), 6, value));
                            return ;

                        case  7 :
                            _JPG = ((EmptyTypeImpl) spawnChildFromText((EmptyTypeImpl.class), 8, value));
                            return ;

                        case  9 :
                            _Printer = ((EmptyTypeImpl) spawnChildFromText((EmptyTypeImpl.class), 10, value));
                            return ;

                        case  11 :
                            _Clipboard = ((EmptyTypeImpl) spawnChildFromText((EmptyTypeImpl.class), 12, value));
                            return ;

                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Adds the fileAccessConfiguration element tag around the settings inherited from
     * FileAccessConfigurationTypeImpl. The outer Unmarshaller stores an instance of this class as
     * its file access configuration.
     */
    public static class IFileAccessConfigurationImpl
        extends MapDesignerConfigurationTypeImpl.FileAccessConfigurationTypeImpl
        implements MapDesignerConfigurationType.IFileAccessConfiguration, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return MapDesignerConfigurationType.IFileAccessConfiguration.class;
        }

        /**
         * With ____jaxb_ri____getLocalName, gives the element's name: local name
         * fileAccessConfiguration with an empty namespace URI.
         */
        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "fileAccessConfiguration";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new MapDesignerConfigurationTypeImpl.IFileAccessConfigurationImpl.Unmarshaller(context);
        }

        /**
         * Wraps the superclass output in fileAccessConfiguration, placing its namespaces,
         * attributes and child elements before the marker that closes each section.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "fileAccessConfiguration");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Empty, so calls forwarded from the outer object add nothing to the outer element; this
         * object writes its own inside serializeBody.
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
            return MapDesignerConfigurationType.IFileAccessConfiguration.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        static {
            version = JAXBVersion.class;
        }

        /**
         * State 0 expects the fileAccessConfiguration start tag, 1 delegates the content to a
         * FileAccessConfigurationTypeImpl handler on this object, 2 waits for the end tag, and 3
         * passes events to the parent.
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
                return MapDesignerConfigurationTypeImpl.IFileAccessConfigurationImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            if ((("fileAccessConfiguration" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, false);
                                state = 1;
                                return ;
                            } else {
                                break;
                            }

                        case  1 :
                            // All three branches spawn the same content handler with resume state
                            // 2. The handler is created with this object as its outer instance, so
                            // allowFileChooserForTempFiles and tempDir are stored in this
                            // wrapper's inherited fields.
                            if ((("allowFileChooserForTempFiles" == ___local)&&("" == ___uri))) {
                                spawnHandlerFromEnterElement((new MapDesignerConfigurationTypeImpl.FileAccessConfigurationTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                                return ;
                            } else {
                                if ((("tempDir" == ___local)&&("" == ___uri))) {
                                    spawnHandlerFromEnterElement((new MapDesignerConfigurationTypeImpl.FileAccessConfigurationTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                                    return ;
                                } else {
                                    spawnHandlerFromEnterElement((new MapDesignerConfigurationTypeImpl.FileAccessConfigurationTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                                    return ;
                                }
                            }

                        case  3 :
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
                        case  1 :
                            // For an empty fileAccessConfiguration element the content handler is
                            // spawned on the end tag. It steps from 0 through 3 to 6, reverts, and
                            // state 2 then matches the end tag.
                            spawnHandlerFromLeaveElement((new MapDesignerConfigurationTypeImpl.FileAccessConfigurationTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;

                        case  2 :
                            // Pairs with the push in state 0. Once in state 3, every later event
                            // goes to the parent.
                            if ((("fileAccessConfiguration" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            } else {
                                break;
                            }

                        case  3 :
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
                        case  1 :
                            // An attribute event right after the start tag also starts the content
                            // handler, the same as an element event in state 1.
                            spawnHandlerFromEnterAttribute((new MapDesignerConfigurationTypeImpl.FileAccessConfigurationTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;

                        case  3 :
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
                        case  1 :
                            spawnHandlerFromLeaveAttribute((new MapDesignerConfigurationTypeImpl.FileAccessConfigurationTypeImpl.Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;

                        case  3 :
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
                            case  1 :
                                // Text right after the start tag is also handed to a spawned
                                // content handler. Text in states 0 and 2 has no case and is not
                                // used.
                                spawnHandlerFromText((new MapDesignerConfigurationTypeImpl.FileAccessConfigurationTypeImpl.Unmarshaller(context)), 2, value);
                                break;

                            case  3 :
                                revertToParentFromText(value);
                                return ;

                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Holds two optional settings: a boolean with a presence flag and a tempDir string where null
     * means absent. Both are read and written in the order allowFileChooserForTempFiles then
     * tempDir.
     */
    public static class FileAccessConfigurationTypeImpl
        implements MapDesignerConfigurationType.FileAccessConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Null means absent: isSetTempDir tests for null, and serializeBody writes the tempDir
         * element only when the field is non-null.
         */
        protected String _TempDir;
        /**
         * Presence flag for the primitive boolean, set by its setter or by a successful parse, and
         * cleared only by unsetAllowFileChooserForTempFiles.
         */
        protected boolean has_AllowFileChooserForTempFiles;
        protected boolean _AllowFileChooserForTempFiles;
        public final static Class version;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return MapDesignerConfigurationType.FileAccessConfigurationType.class;
        }

        public String getTempDir() {
            return _TempDir;
        }

        public void setTempDir(String value) {
            _TempDir = value;
        }

        public boolean isSetTempDir() {
            return(_TempDir!= null);
        }

        public void unsetTempDir() {
            _TempDir = null;
        }

        /**
         * Returns the raw field whether or not it is set: false on a fresh instance, or the last
         * value set after an unset call.
         */
        public boolean isAllowFileChooserForTempFiles() {
            return _AllowFileChooserForTempFiles;
        }

        public void setAllowFileChooserForTempFiles(boolean value) {
            _AllowFileChooserForTempFiles = value;
            has_AllowFileChooserForTempFiles = true;
        }

        public boolean isSetAllowFileChooserForTempFiles() {
            return has_AllowFileChooserForTempFiles;
        }

        public void unsetAllowFileChooserForTempFiles() {
            has_AllowFileChooserForTempFiles = false;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new MapDesignerConfigurationTypeImpl.FileAccessConfigurationTypeImpl.Unmarshaller(context);
        }

        /**
         * The boolean is written before tempDir because the handler accepts them only in that
         * order. A tempDir followed by the boolean would leave the boolean for the parent, since
         * once tempDir is read the state is 6.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (has_AllowFileChooserForTempFiles) {
                context.startElement("", "allowFileChooserForTempFiles");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printBoolean(_AllowFileChooserForTempFiles), "AllowFileChooserForTempFiles");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_TempDir!= null) {
                context.startElement("", "tempDir");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_TempDir, "TempDir");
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
            return MapDesignerConfigurationType.FileAccessConfigurationType.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        static {
            version = JAXBVersion.class;
        }

        /**
         * State 0 is the boolean slot, 1 its text and 2 its end tag. State 3 is the tempDir slot,
         * 4 its text and 5 its end tag. State 6 means done, with events going to the parent.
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
                return MapDesignerConfigurationTypeImpl.FileAccessConfigurationTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                // Loops so that a tag which does not fill a slot is tested again. For example, a
                // tempDir start tag in state 0 moves to 3 and matches there, setting state 4.
                while (true) {
                    switch (state) {
                        case  0 :
                            if ((("allowFileChooserForTempFiles" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            } else {
                                state = 3;
                                continue;
                            }

                        case  3 :
                            if ((("tempDir" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, true);
                                state = 4;
                                return ;
                            } else {
                                state = 6;
                                continue;
                            }

                        case  6 :
                            // Any start tag after both slots, or one that matches neither, goes
                            // back to the handler that spawned this one.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;

                        default:
                            super.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                }
            }

            /**
             * End tags in states 2 and 5 close the two settings. In states 0 and 3 the state steps
             * toward 6, so the enclosing element can close with either setting missing; states 1
             * and 4, and mismatched tags, go to the base class.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue;

                        case  2 :
                            if ((("allowFileChooserForTempFiles" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            } else {
                                break;
                            }

                        case  3 :
                            state = 6;
                            continue;

                        case  5 :
                            if ((("tempDir" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 6;
                                return ;
                            } else {
                                break;
                            }

                        case  6 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;

                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * No attributes are read: states 0 and 3 skip ahead to 6, and state 6 hands the
             * attribute to the parent.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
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

            /**
             * State 1 feeds the boolean through eatText1, and state 4 feeds tempDir through
             * eatText2. In each case the state is moved before the text is consumed, so the end
             * tag check sees the expected state. Text in states 2 and 5 is not used.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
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
                        break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Collapses whitespace before parsing, so ' true ' reads as true. The presence flag is
             * set only if parseBoolean returns.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _AllowFileChooserForTempFiles = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                    has_AllowFileChooserForTempFiles = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores the tempDir text verbatim with no whitespace collapse, so any leading or
             * trailing spaces inside the element become part of the value.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _TempDir = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

}
