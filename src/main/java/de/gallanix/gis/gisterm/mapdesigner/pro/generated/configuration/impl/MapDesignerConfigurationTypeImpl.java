/*
 * Binds an XML configuration document to Java objects and writes it back. The document holds page
 * size limits, a maximum resolution, snapping settings, a zoom percent, a set of output formats
 * and file access settings. Each *TypeImpl class holds the values of one complex type, and each
 * I*Impl subclass adds that type's surrounding element tag. Reading goes through the inner
 * Unmarshaller classes: each is a state machine fed enterElement, leaveElement, enterAttribute,
 * leaveAttribute and handleText events, and a wrapper handler passes everything between its own
 * start and end tag to the content handler of its superclass. Writing goes through serializeURIs,
 * serializeAttributes and serializeBody, which drive an XMLSerializer in the order start tag,
 * namespace declarations, attributes, content, end tag. Optional primitive values keep a has_ flag
 * beside the value, while object values count as absent when null.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.WhiteSpaceProcessor;

import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.EmptyType;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.MapDesignerConfigurationType;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.ValidatableObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.XMLSerializable;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.XMLSerializer;

import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;

/**
 * Holds the top-level configuration content: four nested objects, each read and written as its own
 * element, plus two simple values, maximumResolution and zoomPercent, which this class parses and
 * prints itself. Every item is optional, but the items form a fixed sequence. serializeBody and
 * the Unmarshaller both use the order pageConfiguration, maximumResolution, snapConfiguration,
 * zoomPercent, printFormats, fileAccessConfiguration. When an item arrives after a later one, it
 * reaches state 10 and is handed back to the parent handler instead of being stored.
 */
public class MapDesignerConfigurationTypeImpl implements MapDesignerConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * The four object-valued children are absent when null. serializeBody, serializeAttributes and
     * serializeURIs cast each of them to JAXBObject, so any value stored through a setter must
     * implement that interface as well as its declared one.
     */
    protected IMapDesignerPrintFormatConfiguration _PrintFormats;
    protected IPageSizeLimitationConfiguration _PageConfiguration;
    /**
     * A double cannot be null, so has_MaximumResolution on the next line records whether a value
     * is present. This number is only meaningful while that flag is true; it starts at 0.0 and
     * keeps its last value after an unset.
     */
    protected double _MaximumResolution;
    protected boolean has_MaximumResolution;
    /**
     * Arbitrary-precision integer read from the zoomPercent text; null means the element is absent
     * and is not written. No range is enforced here, so zero, negative or very large values are
     * stored and written back unchanged.
     */
    protected BigInteger _ZoomPercent;
    protected IFileAccessConfiguration _FileAccessConfiguration;
    protected ISnappingConfiguration _SnapConfiguration;
    public final static Class version = JAXBVersion.class;
    /**
     * Grammar cache used by createRawValidator. It is private and static, so each nested class
     * below keeps its own separate cache under the same name instead of sharing this one.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Returns the same interface as getPrimaryInterface.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return MapDesignerConfigurationType.class;
    }

    public IMapDesignerPrintFormatConfiguration getPrintFormats() {
        return _PrintFormats;
    }

    /**
     * Stores the reference as given. Passing null has the same effect as unsetPrintFormats:
     * isSetPrintFormats then reports false and serializeBody writes no printFormats element.
     */
    public void setPrintFormats(IMapDesignerPrintFormatConfiguration value) {
        _PrintFormats = value;
    }

    /**
     * Presence is judged by null alone; there is no separate flag for object-valued properties.
     */
    public boolean isSetPrintFormats() {
        return (_PrintFormats!= null);
    }

    public void unsetPrintFormats() {
        _PrintFormats = null;
    }

    public IFileAccessConfiguration getFileAccessConfiguration() {
        return _FileAccessConfiguration;
    }

    /**
     * The value stored here is written through childAsBody and therefore must also implement
     * JAXBObject; the Unmarshaller stores an IFileAccessConfigurationImpl.
     */
    public void setFileAccessConfiguration(IFileAccessConfiguration value) {
        _FileAccessConfiguration = value;
    }

    public boolean isSetFileAccessConfiguration() {
        return (_FileAccessConfiguration!= null);
    }

    public void unsetFileAccessConfiguration() {
        _FileAccessConfiguration = null;
    }

    public BigInteger getZoomPercent() {
        return _ZoomPercent;
    }

    /**
     * Accepts any BigInteger, including negative values; null unsets the property.
     */
    public void setZoomPercent(BigInteger value) {
        _ZoomPercent = value;
    }

    public boolean isSetZoomPercent() {
        return (_ZoomPercent!= null);
    }

    public void unsetZoomPercent() {
        _ZoomPercent = null;
    }

    public ISnappingConfiguration getSnapConfiguration() {
        return _SnapConfiguration;
    }

    /**
     * The Unmarshaller stores an ISnappingConfigurationImpl here, whose serializeBody writes its
     * own snapConfiguration tag.
     */
    public void setSnapConfiguration(ISnappingConfiguration value) {
        _SnapConfiguration = value;
    }

    public boolean isSetSnapConfiguration() {
        return (_SnapConfiguration!= null);
    }

    public void unsetSnapConfiguration() {
        _SnapConfiguration = null;
    }

    public double getMaximumResolution() {
        return _MaximumResolution;
    }

    /**
     * Any value, including 0.0 or NaN, marks the property as present. After this call
     * serializeBody writes a maximumResolution element, even for 0.0, which is also the value an
     * unset field holds.
     */
    public void setMaximumResolution(double value) {
        _MaximumResolution = value;
        has_MaximumResolution = true;
    }

    /**
     * Returns the flag rather than comparing with 0.0, so an explicitly set 0.0 counts as set.
     */
    public boolean isSetMaximumResolution() {
        return has_MaximumResolution;
    }

    /**
     * Clears only the flag and keeps the number. Example: after setMaximumResolution(2.5) and this
     * call, getMaximumResolution() still returns 2.5, isSetMaximumResolution() returns false and
     * serializeBody skips the element.
     */
    public void unsetMaximumResolution() {
        has_MaximumResolution = false;
    }

    public IPageSizeLimitationConfiguration getPageConfiguration() {
        return _PageConfiguration;
    }

    /**
     * The Unmarshaller stores an IPageSizeLimitationConfigurationImpl here; null removes the
     * pageConfiguration element from the output.
     */
    public void setPageConfiguration(IPageSizeLimitationConfiguration value) {
        _PageConfiguration = value;
    }

    public boolean isSetPageConfiguration() {
        return (_PageConfiguration!= null);
    }

    public void unsetPageConfiguration() {
        _PageConfiguration = null;
    }

    /**
     * Returns a fresh handler that starts in state 0 and writes into this instance. Fields for
     * elements it does not meet keep their current values, so reading into an object that already
     * holds data mixes old and new content.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new MapDesignerConfigurationTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the same order the Unmarshaller expects them and skips any that
     * are absent; with nothing set, the enclosing element comes out empty. Object children are
     * written with childAsBody, and each of those wrapper classes opens and closes its own element
     * tag. The two simple values get their tags from this method.
     */
    public void serializeBody(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // pageConfiguration comes first because the Unmarshaller offers it only in state 0; moving
        // this block would produce output that the Unmarshaller no longer matches at that
        // position.
        if (_PageConfiguration!= null) {
            context.childAsBody(((JAXBObject) _PageConfiguration), "PageConfiguration");
        }
        if (has_MaximumResolution) {
            // Each leaf element drives the serializer in a fixed order: start tag, end of
            // namespace declarations, end of attributes, then the text and the end tag. The same
            // pattern recurs for every leaf element below.
            context.startElement("", "maximumResolution");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // printDouble gives the xsd:double lexical form, and the second argument names the
                // property. If conversion throws, the exception goes to
                // Util.handlePrintConversionException; when that returns normally, the end tag
                // below is still written.
                context.text(DatatypeConverter.printDouble(_MaximumResolution), "MaximumResolution");
            } catch (java.lang.Exception e) {
                de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_SnapConfiguration!= null) {
            context.childAsBody(((JAXBObject) _SnapConfiguration), "SnapConfiguration");
        }
        // Sits between snapConfiguration and printFormats because the Unmarshaller looks for
        // zoomPercent in state 5, after snapConfiguration in state 4 and before printFormats in
        // state 8.
        if (_ZoomPercent!= null) {
            context.startElement("", "zoomPercent");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // printInteger writes the BigInteger as decimal digits; for example, 150 becomes
                // the text 150.
                context.text(DatatypeConverter.printInteger(_ZoomPercent), "ZoomPercent");
            } catch (java.lang.Exception e) {
                de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_PrintFormats!= null) {
            context.childAsBody(((JAXBObject) _PrintFormats), "PrintFormats");
        }
        // fileAccessConfiguration is last, matching state 9, the final optional position in the
        // Unmarshaller.
        if (_FileAccessConfiguration!= null) {
            context.childAsBody(((JAXBObject) _FileAccessConfiguration), "FileAccessConfiguration");
        }
    }

    /**
     * Asks each present object child for attributes that belong on the start tag of the element
     * holding this content. maximumResolution and zoomPercent contribute none because they are
     * written as elements. The wrapper classes in this file override this method to write nothing,
     * since they emit their own attributes inside their own start tag.
     */
    public void serializeAttributes(XMLSerializer context)
        throws org.xml.sax.SAXException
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
     * Same walk as serializeAttributes, over the same four children in the same order, but for
     * namespace declarations; these must be supplied before endNamespaceDecls is called on the
     * enclosing element.
     */
    public void serializeURIs(XMLSerializer context)
        throws org.xml.sax.SAXException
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

    public Class getPrimaryInterface() {
        return MapDesignerConfigurationType.class;
    }

    /**
     * Builds the grammar on first use and keeps it in the static schemaFragment. Later calls from
     * any instance of this class only wrap the cached grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // State machine that fills this object from the SAX events of its child elements.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Starts in state 0. The string passed to the base class has 11 characters, the same as
         * the number of states, 0 to 10, used in the methods below.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------");
        }

        /**
         * Lets a caller start the machine at a given state instead of 0. The public constructor
         * runs first, and the state it leaves is then overwritten.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the outer configuration object whose fields this handler fills.
         */
        public Object owner() {
            return MapDesignerConfigurationTypeImpl.this;
        }

        /**
         * Matches a start tag against the expected child at the current state. An optional
         * position that does not match is skipped: the state moves to the next position and
         * continue LOOP runs the switch again, so one element can advance the state several steps
         * in one call. Example: from state 0, a snapConfiguration tag fails at 0 and moves to 1,
         * fails at 1 and moves to 4, then matches at 4. Names are compared with ==, which holds
         * only when they arrive as the same interned String instances as these literals.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws org.xml.sax.SAXException
        {
            LOOP:
            do {
                switch (state) {
                    case  0 :
                        if (("pageConfiguration" == ___local)&&("" == ___uri)) {
                            // The nested element goes to a new
                            // IPageSizeLimitationConfigurationImpl child, and the returned object
                            // is stored. 1 is passed as the state this handler takes up again, so
                            // a second pageConfiguration is not matched, because no later state
                            // tests for it.
                            _PageConfiguration = ((IPageSizeLimitationConfigurationImpl) spawnChildFromEnterElement((IPageSizeLimitationConfigurationImpl.class),1, ___uri, ___local, ___qname, __atts));
                            break;
                        } else {
                            state = 1;
                            continue LOOP;
                        }
                    case  1 :
                        // maximumResolution is a leaf handled inside this machine: state 2 waits
                        // for its text and state 3 for its end tag. The attributes pushed here are
                        // balanced by popAttributes in leaveElement state 3.
                        if (("maximumResolution" == ___local)&&("" == ___uri)) {
                            state = 2;
                            // The flag passed here is true for every leaf element whose text is
                            // parsed in this file, and false for the wrapper and marker elements.
                            context.pushAttributes(__atts, true);
                            break;
                        } else {
                            // Not maximumResolution, so both of its states, 2 and 3, are skipped
                            // and the next candidate is snapConfiguration at state 4.
                            state = 4;
                            continue LOOP;
                        }
                    case  4 :
                        if (("snapConfiguration" == ___local)&&("" == ___uri)) {
                            // Same pattern as pageConfiguration: a child object handles the
                            // element, and this handler resumes at 5, where zoomPercent is offered
                            // next.
                            _SnapConfiguration = ((ISnappingConfigurationImpl) spawnChildFromEnterElement((ISnappingConfigurationImpl.class),5, ___uri, ___local, ___qname, __atts));
                            break;
                        } else {
                            state = 5;
                            continue LOOP;
                        }
                    case  5 :
                        // zoomPercent follows the maximumResolution pattern, using state 6 for the
                        // text and state 7 for the end tag.
                        if (("zoomPercent" == ___local)&&("" == ___uri)) {
                            state = 6;
                            context.pushAttributes(__atts, true);
                            break;
                        } else {
                            state = 8;
                            continue LOOP;
                        }
                    case  8 :
                        if (("printFormats" == ___local)&&("" == ___uri)) {
                            // printFormats is handed to an
                            // IMapDesignerPrintFormatConfigurationImpl child; when it finishes,
                            // this handler resumes at 9.
                            _PrintFormats = ((IMapDesignerPrintFormatConfigurationImpl) spawnChildFromEnterElement((IMapDesignerPrintFormatConfigurationImpl.class),9, ___uri, ___local, ___qname, __atts));
                            break;
                        } else {
                            state = 9;
                            continue LOOP;
                        }
                    case  9 :
                        if (("fileAccessConfiguration" == ___local)&&("" == ___uri)) {
                            // The last optional child; after it, state 10 accepts no further child
                            // element.
                            _FileAccessConfiguration = ((IFileAccessConfigurationImpl) spawnChildFromEnterElement((IFileAccessConfigurationImpl.class),10, ___uri, ___local, ___qname, __atts));
                            break;
                        } else {
                            state = 10;
                            continue LOOP;
                        }
                    // Past the last position, any further start tag does not belong to this
                    // content and is passed back through revertToParentFromEnterElement.
                    case  10 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // Reached in states 2, 3, 6 and 7, which lie inside a leaf element where no
                    // nested start tag is expected; the base class handles it.
                    default:
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                break;
            } while (true);
        }

        /**
         * In a skip state, an end tag advances the same way enterElement does. For an empty
         * parent, whose end tag arrives in state 0, the state walks 0, 1, 4, 5, 8, 9 to 10 and the
         * tag is handed back. In states 3 and 7, the end tag of the leaf just read is matched and
         * its attributes popped. An end tag that arrives in state 2 or 6, before any text, goes to
         * the base class.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            LOOP:
            do {
                switch (state) {
                    case  0 :
                        state = 1;
                        continue LOOP;
                    case  1 :
                        state = 4;
                        continue LOOP;
                    case  3 :
                        // The leaf's own end tag closes maximumResolution, and the state moves on
                        // to snapConfiguration; any other name falls to the base class below.
                        if (("maximumResolution" == ___local)&&("" == ___uri)) {
                            state = 4;
                            context.popAttributes();
                            return ;
                        } else {
                            break;
                        }
                    case  4 :
                        state = 5;
                        continue LOOP;
                    case  5 :
                        state = 8;
                        continue LOOP;
                    case  7 :
                        // Closes zoomPercent and continues at printFormats, state 8.
                        if (("zoomPercent" == ___local)&&("" == ___uri)) {
                            state = 8;
                            context.popAttributes();
                            return ;
                        } else {
                            break;
                        }
                    case  8 :
                        state = 9;
                        continue LOOP;
                    case  9 :
                        state = 10;
                        continue LOOP;
                    case  10 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                // Reached for unmatched names in states 3 and 7 and for every state without a
                // case, which includes 2 and 6.
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * This content declares no attributes of its own. An attribute event in a skip state only
         * moves the state forward to 10 and is handed back, while inside a leaf (states 2, 3, 6,
         * 7) it goes to the base class.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            LOOP:
            do {
                switch (state) {
                    case  0 :
                        state = 1;
                        continue LOOP;
                    case  1 :
                        state = 4;
                        continue LOOP;
                    case  4 :
                        state = 5;
                        continue LOOP;
                    case  5 :
                        state = 8;
                        continue LOOP;
                    case  8 :
                        state = 9;
                        continue LOOP;
                    case  9 :
                        state = 10;
                        continue LOOP;
                    case  10 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            } while (true);
        }

        /**
         * Mirrors enterAttribute state for state, so an attribute's start and end move the machine
         * through the same positions.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            LOOP:
            do {
                switch (state) {
                    case  0 :
                        state = 1;
                        continue LOOP;
                    case  1 :
                        state = 4;
                        continue LOOP;
                    case  4 :
                        state = 5;
                        continue LOOP;
                    case  5 :
                        state = 8;
                        continue LOOP;
                    case  8 :
                        state = 9;
                        continue LOOP;
                    case  9 :
                        state = 10;
                        continue LOOP;
                    case  10 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            } while (true);
        }

        /**
         * Text is consumed only in states 2 and 6, as the content of maximumResolution or
         * zoomPercent. Each of these moves one step on, to 3 or 7, before parsing, so the state
         * has advanced even if parsing fails. Text in a skip state walks on to 10 and is handed
         * back. In states 3 and 7 further text reaches the default case and is ignored. A
         * RuntimeException anywhere in the switch goes to handleUnexpectedTextException together
         * with the text.
         */
        public void handleText(String value)
            throws org.xml.sax.SAXException
        {
            try {
                LOOP:
                do {
                    switch (state) {
                        case  0 :
                            state = 1;
                            continue LOOP;
                        case  1 :
                            state = 4;
                            continue LOOP;
                        case  2 :
                            state = 3;
                            eatText2(value);
                            break;
                        case  4 :
                            state = 5;
                            continue LOOP;
                        case  5 :
                            state = 8;
                            continue LOOP;
                        case  6 :
                            state = 7;
                            eatText1(value);
                            break;
                        case  8 :
                            state = 9;
                            continue LOOP;
                        case  9 :
                            state = 10;
                            continue LOOP;
                        case  10 :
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

        /**
         * Parses zoomPercent. Whitespace is collapsed first, so "  150\n" becomes "150" before
         * parseInteger builds the BigInteger. A failed parse goes to
         * handleParseConversionException and leaves _ZoomPercent as it was.
         */
        private void eatText1(String value)
            throws org.xml.sax.SAXException
        {
            try {
                _ZoomPercent = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Parses maximumResolution. The flag is set only after parseDouble returns, so text that
         * does not parse, such as "abc", leaves both the old value and the old flag unchanged
         * before handleParseConversionException is called.
         */
        private void eatText2(String value)
            throws org.xml.sax.SAXException
        {
            try {
                _MaximumResolution = DatatypeConverter.parseDouble(WhiteSpaceProcessor.collapse(value));
                has_MaximumResolution = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

    /**
     * Content of the file access settings: an optional boolean allowFileChooserForTempFiles
     * followed by an optional tempDir string. Both reading and writing use that order. It writes
     * no tag of its own; IFileAccessConfigurationImpl adds the fileAccessConfiguration element
     * around it.
     */
    public static class FileAccessConfigurationTypeImpl implements FileAccessConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        protected boolean _AllowFileChooserForTempFiles;
        /**
         * Presence flag for the boolean above, which cannot be null; false means the element is
         * neither set nor written.
         */
        protected boolean has_AllowFileChooserForTempFiles;
        /**
         * Stored exactly as read, without whitespace collapsing, unlike the other leaf values in
         * this file; null means absent.
         */
        protected String _TempDir;
        public final static Class version = JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return FileAccessConfigurationType.class;
        }

        public String getTempDir() {
            return _TempDir;
        }

        public void setTempDir(String value) {
            _TempDir = value;
        }

        public boolean isSetTempDir() {
            return (_TempDir!= null);
        }

        public void unsetTempDir() {
            _TempDir = null;
        }

        /**
         * Returns false both when the value is false and when it was never set;
         * isSetAllowFileChooserForTempFiles tells the two apart.
         */
        public boolean isAllowFileChooserForTempFiles() {
            return _AllowFileChooserForTempFiles;
        }

        /**
         * Setting false still marks the property present, so serializeBody writes the element with
         * the text false.
         */
        public void setAllowFileChooserForTempFiles(boolean value) {
            _AllowFileChooserForTempFiles = value;
            has_AllowFileChooserForTempFiles = true;
        }

        public boolean isSetAllowFileChooserForTempFiles() {
            return has_AllowFileChooserForTempFiles;
        }

        /**
         * Clears only the flag; isAllowFileChooserForTempFiles keeps returning the last value set.
         */
        public void unsetAllowFileChooserForTempFiles() {
            has_AllowFileChooserForTempFiles = false;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new FileAccessConfigurationTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes allowFileChooserForTempFiles before tempDir, the order the Unmarshaller requires;
         * with neither present, nothing is written. The tempDir text is passed to the serializer
         * unchanged, with no conversion step.
         */
        public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            if (has_AllowFileChooserForTempFiles) {
                context.startElement("", "allowFileChooserForTempFiles");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printBoolean(_AllowFileChooserForTempFiles), "AllowFileChooserForTempFiles");
                } catch (java.lang.Exception e) {
                    de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_TempDir!= null) {
                context.startElement("", "tempDir");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_TempDir, "TempDir");
                } catch (java.lang.Exception e) {
                    de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        /**
         * This content has no attributes or namespace declarations to contribute, so this method
         * and serializeURIs write nothing.
         */
        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public Class getPrimaryInterface() {
            return FileAccessConfigurationType.class;
        }

        /**
         * Same lazy per-class grammar cache as the outer class, using this class's own
         * schemaFragment.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            /**
             * Seven characters, matching states 0 to 6 used below.
             */
            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            /**
             * Allows starting at any of the states 0 to 6 instead of 0.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return FileAccessConfigurationTypeImpl.this;
            }

            /**
             * State 0 offers allowFileChooserForTempFiles, state 3 offers tempDir and state 6 ends
             * the content. A leaf match pushes attributes and waits for text in state 1 or 4.
             * Example: content with only tempDir fails at 0, moves to 3 and matches there, ending
             * in state 4.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws org.xml.sax.SAXException
            {
                LOOP:
                do {
                    switch (state) {
                        case  0 :
                            if (("allowFileChooserForTempFiles" == ___local)&&("" == ___uri)) {
                                state = 1;
                                context.pushAttributes(__atts, true);
                                break;
                            } else {
                                state = 3;
                                continue LOOP;
                            }
                        case  3 :
                            if (("tempDir" == ___local)&&("" == ___uri)) {
                                state = 4;
                                context.pushAttributes(__atts, true);
                                break;
                            } else {
                                state = 6;
                                continue LOOP;
                            }
                        case  6 :
                            // A start tag after the last position belongs to the enclosing element
                            // and is handed back.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        default:
                            super.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    break;
                } while (true);
            }

            /**
             * For an empty fileAccessConfiguration, the end tag arrives in state 0, goes 0 to 3 to
             * 6 and is handed back. States 2 and 5 close the leaf whose text was just read; any
             * other name there falls to the base class.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                LOOP:
                do {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue LOOP;
                        case  2 :
                            // Closing allowFileChooserForTempFiles moves to state 3, so tempDir
                            // may still follow.
                            if (("allowFileChooserForTempFiles" == ___local)&&("" == ___uri)) {
                                state = 3;
                                context.popAttributes();
                                return ;
                            } else {
                                break;
                            }
                        case  3 :
                            state = 6;
                            continue LOOP;
                        case  5 :
                            if (("tempDir" == ___local)&&("" == ___uri)) {
                                state = 6;
                                context.popAttributes();
                                return ;
                            } else {
                                break;
                            }
                        case  6 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        default:
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return ;
                } while (true);
            }

            /**
             * No attributes belong to this content, so attribute events skip forward to 6 and are
             * handed back; inside a leaf they go to the base class.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                LOOP:
                do {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue LOOP;
                        case  3 :
                            state = 6;
                            continue LOOP;
                        case  6 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        default:
                            super.enterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                } while (true);
            }

            /**
             * Mirrors enterAttribute for the end of an attribute.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                LOOP:
                do {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue LOOP;
                        case  3 :
                            state = 6;
                            continue LOOP;
                        case  6 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        default:
                            super.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                } while (true);
            }

            /**
             * State 1 takes the boolean text and state 4 the tempDir text; eatText2 handles the
             * boolean and eatText1 the string. Text in state 0 or 3 skips to 6 and is handed back,
             * while text in state 2 or 5 is ignored. Runtime exceptions are reported through
             * handleUnexpectedTextException.
             */
            public void handleText(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    LOOP:
                    do {
                        switch (state) {
                            case  0 :
                                state = 3;
                                continue LOOP;
                            case  1 :
                                state = 2;
                                eatText2(value);
                                break;
                            case  3 :
                                state = 6;
                                continue LOOP;
                            case  4 :
                                state = 5;
                                eatText1(value);
                                break;
                            case  6 :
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

            /**
             * The raw text becomes the directory value with no trimming, so " /tmp " keeps its
             * spaces.
             */
            private void eatText1(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    _TempDir = value;
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Accepts xsd:boolean lexical forms after whitespace collapse; for example, " 1 "
             * gives true. The presence flag is set only when parsing succeeds.
             */
            private void eatText2(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    _AllowFileChooserForTempFiles = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                    has_AllowFileChooserForTempFiles = true;
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Adds the fileAccessConfiguration element itself to FileAccessConfigurationTypeImpl. The
     * top-level Unmarshaller creates this class for that child. Its two name getters return the
     * element's local name and the same namespace string used in every tag comparison in this
     * file.
     */
    public static class IFileAccessConfigurationImpl
        extends FileAccessConfigurationTypeImpl
        implements IFileAccessConfiguration, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version = JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return IFileAccessConfiguration.class;
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "fileAccessConfiguration";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new IFileAccessConfigurationImpl.Unmarshaller(context);
        }

        /**
         * Emits the complete element: the start tag, the superclass's namespace declarations and
         * attributes in their slots, then the superclass's content and the end tag. The superclass
         * versions are called explicitly because this class overrides serializeAttributes and
         * serializeURIs to write nothing.
         */
        public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException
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
         * Empty so that the parent's childAsAttributes call adds nothing to the parent's start
         * tag; this element's own attributes are written inside its own tag by serializeBody.
         */
        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        /**
         * Empty for the same reason as serializeAttributes: namespace declarations for this
         * element are written by serializeBody inside its own tag.
         */
        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public Class getPrimaryInterface() {
            return IFileAccessConfiguration.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            /**
             * Four characters for states 0 to 3: before the start tag, inside the element, after
             * the content handler returns, and after the end tag.
             */
            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The same object serves as the owner of both this handler and the content handler it
             * starts, so both write into one instance.
             */
            public Object owner() {
                return IFileAccessConfigurationImpl.this;
            }

            /**
             * State 0 accepts only this element's own start tag; anything else goes to the base
             * class. In state 1, every start tag is forwarded to a new content handler on this
             * same object, which resumes this one at state 2. The named checks do exactly what the
             * final fallback does, so the content handler alone decides which elements are
             * allowed. In state 3 the element is closed, and the next start tag belongs to the
             * parent.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  0 :
                        if (("fileAccessConfiguration" == ___local)&&("" == ___uri)) {
                            state = 1;
                            context.pushAttributes(__atts, false);
                            return ;
                        } else {
                            break;
                        }
                    case  1 :
                        if (("allowFileChooserForTempFiles" == ___local)&&("" == ___uri)) {
                            // The qualified new builds the superclass's inner Unmarshaller bound
                            // to this object, so its field writes land on the instance being read.
                            spawnHandlerFromEnterElement(((FileAccessConfigurationTypeImpl) IFileAccessConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("tempDir" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((FileAccessConfigurationTypeImpl) IFileAccessConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        spawnHandlerFromEnterElement(((FileAccessConfigurationTypeImpl) IFileAccessConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * In state 1, an end tag also goes to the content handler, which is how an empty
             * element is read. For an empty fileAccessConfiguration, the content handler walks 0,
             * 3, 6 and hands the tag back. This handler, now in state 2, matches its own name,
             * pops the attributes pushed in state 0 and moves to 3.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        spawnHandlerFromLeaveElement(((FileAccessConfigurationTypeImpl) IFileAccessConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    case  2 :
                        if (("fileAccessConfiguration" == ___local)&&("" == ___uri)) {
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

            /**
             * Attribute events inside the element start the content handler, like elements and
             * text; after the end tag they go back to the parent.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        spawnHandlerFromEnterAttribute(((FileAccessConfigurationTypeImpl) IFileAccessConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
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
                        spawnHandlerFromLeaveAttribute(((FileAccessConfigurationTypeImpl) IFileAccessConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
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
             * Text directly inside the element starts the content handler, which decides whether
             * text is allowed there. Text in state 2 is ignored and text in state 3 is handed to
             * the parent.
             */
            public void handleText(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    LOOP:
                    do {
                        switch (state) {
                            case  1 :
                                spawnHandlerFromText(((FileAccessConfigurationTypeImpl) IFileAccessConfigurationImpl.this).new Unmarshaller(context), 2, value);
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
     * Same wrapper pattern for the printFormats element around PrintFormatsTypeImpl: its own tag
     * is matched and written here, and everything inside goes to the content handler.
     */
    public static class IMapDesignerPrintFormatConfigurationImpl
        extends PrintFormatsTypeImpl
        implements IMapDesignerPrintFormatConfiguration, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version = JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return IMapDesignerPrintFormatConfiguration.class;
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "printFormats";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new IMapDesignerPrintFormatConfigurationImpl.Unmarshaller(context);
        }

        /**
         * Same sequence as IFileAccessConfigurationImpl.serializeBody with the printFormats tag;
         * the superclass writes the format markers between the tags.
         */
        public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException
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
         * Empty so the parent's start tag receives no attributes from this child; they are written
         * inside printFormats by serializeBody.
         */
        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public Class getPrimaryInterface() {
            return IMapDesignerPrintFormatConfiguration.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            /**
             * Four characters for states 0 to 3, as in the other wrappers.
             */
            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return IMapDesignerPrintFormatConfigurationImpl.this;
            }

            /**
             * The six format names tested in state 1 all lead to the same call as the fallback, so
             * their order here has no effect. Any start tag inside printFormats reaches
             * PrintFormatsTypeImpl's handler, which accepts the six names in any order.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  0 :
                        if (("printFormats" == ___local)&&("" == ___uri)) {
                            state = 1;
                            context.pushAttributes(__atts, false);
                            return ;
                        } else {
                            break;
                        }
                    case  1 :
                        if (("Clipboard" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((PrintFormatsTypeImpl) IMapDesignerPrintFormatConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("PDF" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((PrintFormatsTypeImpl) IMapDesignerPrintFormatConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("Printer" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((PrintFormatsTypeImpl) IMapDesignerPrintFormatConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("JPG" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((PrintFormatsTypeImpl) IMapDesignerPrintFormatConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("PNG" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((PrintFormatsTypeImpl) IMapDesignerPrintFormatConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("GIF" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((PrintFormatsTypeImpl) IMapDesignerPrintFormatConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        spawnHandlerFromEnterElement(((PrintFormatsTypeImpl) IMapDesignerPrintFormatConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * Example for a printFormats element holding one empty PDF marker. The start tag moves
             * 0 to 1, and PDF starts the content handler, whose state 0 matches PDF. After the PDF
             * end tag, the content handler is back in its hub state 0. The printFormats end tag
             * then reaches it there and is handed back, and state 2 here matches it and moves to
             * 3.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        spawnHandlerFromLeaveElement(((PrintFormatsTypeImpl) IMapDesignerPrintFormatConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    case  2 :
                        if (("printFormats" == ___local)&&("" == ___uri)) {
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

            /**
             * Attribute events inside printFormats go to the content handler; after the end tag
             * they go to the parent.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        spawnHandlerFromEnterAttribute(((PrintFormatsTypeImpl) IMapDesignerPrintFormatConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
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
                        spawnHandlerFromLeaveAttribute(((PrintFormatsTypeImpl) IMapDesignerPrintFormatConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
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
             * Text directly inside printFormats starts the content handler, whose hub state hands
             * it straight back.
             */
            public void handleText(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    LOOP:
                    do {
                        switch (state) {
                            case  1 :
                                spawnHandlerFromText(((PrintFormatsTypeImpl) IMapDesignerPrintFormatConfigurationImpl.this).new Unmarshaller(context), 2, value);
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
     * Wrapper for the pageConfiguration element around PageConfigurationTypeImpl. The top-level
     * Unmarshaller stores instances of this class in _PageConfiguration, so the page limits are
     * read and written through the superclass fields.
     */
    public static class IPageSizeLimitationConfigurationImpl
        extends PageConfigurationTypeImpl
        implements IPageSizeLimitationConfiguration, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version = JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return IPageSizeLimitationConfiguration.class;
        }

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
         * Writes pageConfiguration around the width and height limits, in the same start tag,
         * declarations, attributes, content, end tag sequence as the other wrappers.
         */
        public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException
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
         * Empty so that nothing is added to the parent's start tag.
         */
        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public Class getPrimaryInterface() {
            return IPageSizeLimitationConfiguration.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            /**
             * Four characters for states 0 to 3.
             */
            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return IPageSizeLimitationConfigurationImpl.this;
            }

            /**
             * maximumPageWidth and maximumPageHeight are named in state 1 but share the fallback
             * path. PageConfigurationTypeImpl's handler enforces width before height.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  0 :
                        if (("pageConfiguration" == ___local)&&("" == ___uri)) {
                            state = 1;
                            context.pushAttributes(__atts, false);
                            return ;
                        } else {
                            break;
                        }
                    case  1 :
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
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * For an empty pageConfiguration, the end tag arrives in state 1 and goes straight to
             * the content handler, which walks 0, 3, 6 and hands it back. Both has_ flags stay
             * false, so writing the object again produces an empty pageConfiguration element.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        spawnHandlerFromLeaveElement(((PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    case  2 :
                        if (("pageConfiguration" == ___local)&&("" == ___uri)) {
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

            /**
             * Attributes inside the element are forwarded to the content handler, which passes
             * them back up from its skip states.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        spawnHandlerFromEnterAttribute(((PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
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
                        spawnHandlerFromLeaveAttribute(((PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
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
             * Text directly inside pageConfiguration starts the content handler; in state 3 it
             * belongs to the parent.
             */
            public void handleText(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    LOOP:
                    do {
                        switch (state) {
                            case  1 :
                                spawnHandlerFromText(((PageConfigurationTypeImpl) IPageSizeLimitationConfigurationImpl.this).new Unmarshaller(context), 2, value);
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
     * Wrapper for the snapConfiguration element around SnapConfigurationTypeImpl, built like the
     * other three wrappers.
     */
    public static class ISnappingConfigurationImpl
        extends SnapConfigurationTypeImpl
        implements ISnappingConfiguration, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version = JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return ISnappingConfiguration.class;
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "snapConfiguration";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ISnappingConfigurationImpl.Unmarshaller(context);
        }

        /**
         * Writes snapConfiguration around the optional gridVisible element; an unset flag gives an
         * empty element.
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
         * Empty so that the parent's childAsAttributes call adds nothing to the parent's start
         * tag.
         */
        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public Class getPrimaryInterface() {
            return ISnappingConfiguration.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                // Four characters for states 0 to 3.
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return ISnappingConfigurationImpl.this;
            }

            /**
             * Only gridVisible is named in state 1, and it takes the same path as any other name;
             * SnapConfigurationTypeImpl's handler decides what is accepted.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  0 :
                        if (("snapConfiguration" == ___local)&&("" == ___uri)) {
                            state = 1;
                            context.pushAttributes(__atts, false);
                            return ;
                        } else {
                            break;
                        }
                    case  1 :
                        if (("gridVisible" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((SnapConfigurationTypeImpl) ISnappingConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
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

            /**
             * State 1 forwards the end tag to the content handler, so an empty snapConfiguration
             * still passes through it before state 2 matches the tag and moves to 3.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        spawnHandlerFromLeaveElement(((SnapConfigurationTypeImpl) ISnappingConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    case  2 :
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

            /**
             * Attribute events inside the element go to the content handler; after the end tag
             * they go to the parent.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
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
             * Text inside snapConfiguration starts the content handler; text after the end tag
             * goes back to the parent.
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
     * Content holding two optional limits, maximumPageWidth and maximumPageHeight, read and
     * written as xsd:double. The fields are declared in a different order from the document, which
     * uses width first and then height in both serializeBody and the Unmarshaller.
     */
    public static class PageConfigurationTypeImpl implements PageConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        /**
         * Presence flag for the height; the number beside it is written only while this is true.
         */
        protected boolean has_MaximumPageHeight;
        protected double _MaximumPageHeight;
        protected double _MaximumPageWidth;
        protected boolean has_MaximumPageWidth;
        public final static Class version = JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return PageConfigurationType.class;
        }

        /**
         * Returns 0.0 or the last value even when the height is unset; check
         * isSetMaximumPageHeight first.
         */
        public double getMaximumPageHeight() {
            return _MaximumPageHeight;
        }

        /**
         * Marks the height present for any value, including 0.0 or a negative number; no range is
         * checked.
         */
        public void setMaximumPageHeight(double value) {
            _MaximumPageHeight = value;
            has_MaximumPageHeight = true;
        }

        public boolean isSetMaximumPageHeight() {
            return has_MaximumPageHeight;
        }

        /**
         * Clears only the flag. The stored height stays in the field, but it is no longer written.
         */
        public void unsetMaximumPageHeight() {
            has_MaximumPageHeight = false;
        }

        public double getMaximumPageWidth() {
            return _MaximumPageWidth;
        }

        /**
         * Marks the width present; serializeBody then writes maximumPageWidth before any height.
         */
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
            return new PageConfigurationTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes the width before the height, matching the Unmarshaller. Each limit is written
         * only if its has_ flag is set, so unsetMaximumPageWidth removes it from the output even
         * though the number stays in the field.
         */
        public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            if (has_MaximumPageWidth) {
                context.startElement("", "maximumPageWidth");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // printDouble writes the xsd:double lexical form; a conversion failure goes to
                    // Util.handlePrintConversionException, and the end tag is written when that
                    // returns.
                    context.text(DatatypeConverter.printDouble(_MaximumPageWidth), "MaximumPageWidth");
                } catch (java.lang.Exception e) {
                    de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (has_MaximumPageHeight) {
                context.startElement("", "maximumPageHeight");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printDouble(_MaximumPageHeight), "MaximumPageHeight");
                } catch (java.lang.Exception e) {
                    de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        /**
         * This content has no attributes or namespace declarations, so this method and
         * serializeURIs write nothing.
         */
        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public Class getPrimaryInterface() {
            return PageConfigurationType.class;
        }

        /**
         * Lazily builds this class's own grammar once and wraps it in a new declaration on each
         * call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            /**
             * Seven characters for states 0 to 6.
             */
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

            /**
             * State 0 offers maximumPageWidth, with 1 waiting for its text and 2 for its end tag.
             * State 3 offers maximumPageHeight, with 4 and 5 used the same way, and state 6 ends
             * the content. Because no state returns to 0, a width element after a height element
             * is not accepted: in state 6 it is handed back to the parent.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws org.xml.sax.SAXException
            {
                LOOP:
                do {
                    switch (state) {
                        case  0 :
                            if (("maximumPageWidth" == ___local)&&("" == ___uri)) {
                                state = 1;
                                // Attributes pushed here are popped when state 2 sees the matching
                                // end tag.
                                context.pushAttributes(__atts, true);
                                break;
                            } else {
                                state = 3;
                                continue LOOP;
                            }
                        case  3 :
                            if (("maximumPageHeight" == ___local)&&("" == ___uri)) {
                                state = 4;
                                context.pushAttributes(__atts, true);
                                break;
                            } else {
                                state = 6;
                                continue LOOP;
                            }
                        case  6 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        default:
                            super.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    break;
                } while (true);
            }

            /**
             * An end tag in state 0 or 3 means the enclosing element is closing; it skips forward
             * to 6 and is handed back. States 2 and 5 close the width and height leaves
             * respectively.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                LOOP:
                do {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue LOOP;
                        case  2 :
                            if (("maximumPageWidth" == ___local)&&("" == ___uri)) {
                                state = 3;
                                context.popAttributes();
                                return ;
                            } else {
                                break;
                            }
                        case  3 :
                            state = 6;
                            continue LOOP;
                        case  5 :
                            if (("maximumPageHeight" == ___local)&&("" == ___uri)) {
                                state = 6;
                                context.popAttributes();
                                return ;
                            } else {
                                break;
                            }
                        case  6 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        default:
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return ;
                } while (true);
            }

            /**
             * No attributes belong to this content: attribute events skip forward to 6 and are
             * handed back.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                LOOP:
                do {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue LOOP;
                        case  3 :
                            state = 6;
                            continue LOOP;
                        case  6 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        default:
                            super.enterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                } while (true);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                LOOP:
                do {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue LOOP;
                        case  3 :
                            state = 6;
                            continue LOOP;
                        case  6 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        default:
                            super.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                } while (true);
            }

            /**
             * State 1 parses the width through eatText2 and state 4 parses the height through
             * eatText1. The step to 2 or 5 happens before parsing, so after a failed parse the
             * machine still expects the end tag.
             */
            public void handleText(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    LOOP:
                    do {
                        switch (state) {
                            case  0 :
                                state = 3;
                                continue LOOP;
                            case  1 :
                                state = 2;
                                eatText2(value);
                                break;
                            case  3 :
                                state = 6;
                                continue LOOP;
                            case  4 :
                                state = 5;
                                eatText1(value);
                                break;
                            case  6 :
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

            /**
             * Height parser. Example: the text " 210.5 " collapses to "210.5", which sets
             * _MaximumPageHeight to 210.5 and its flag to true.
             */
            private void eatText1(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    _MaximumPageHeight = DatatypeConverter.parseDouble(WhiteSpaceProcessor.collapse(value));
                    has_MaximumPageHeight = true;
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Width parser. The flag is set only after parseDouble succeeds, so unparseable text
             * leaves the previous width and flag as they were.
             */
            private void eatText2(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    _MaximumPageWidth = DatatypeConverter.parseDouble(WhiteSpaceProcessor.collapse(value));
                    has_MaximumPageWidth = true;
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Content listing output formats as up to six marker elements: Clipboard, PDF, Printer, JPG,
     * PNG and GIF. A format counts as present when its field is non-null. Each field holds the
     * EmptyType object read from, or written for, that marker element.
     */
    public static class PrintFormatsTypeImpl implements PrintFormatsType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        /**
         * Each marker field is null when absent. serializeBody casts the values to JAXBObject, so
         * any EmptyType stored here must implement it.
         */
        protected EmptyType _JPG;
        protected EmptyType _Clipboard;
        protected EmptyType _PDF;
        protected EmptyType _PNG;
        protected EmptyType _GIF;
        protected EmptyType _Printer;
        public final static Class version = JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return PrintFormatsType.class;
        }

        public EmptyType getJPG() {
            return _JPG;
        }

        /**
         * Any non-null EmptyType marks JPG as present; null removes it, as unsetJPG does.
         */
        public void setJPG(EmptyType value) {
            _JPG = value;
        }

        public boolean isSetJPG() {
            return (_JPG!= null);
        }

        public void unsetJPG() {
            _JPG = null;
        }

        public EmptyType getClipboard() {
            return _Clipboard;
        }

        /**
         * Any non-null value marks Clipboard as present; the marker is written last by
         * serializeBody.
         */
        public void setClipboard(EmptyType value) {
            _Clipboard = value;
        }

        public boolean isSetClipboard() {
            return (_Clipboard!= null);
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
            return (_PDF!= null);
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
            return (_PNG!= null);
        }

        public void unsetPNG() {
            _PNG = null;
        }

        public EmptyType getGIF() {
            return _GIF;
        }

        /**
         * Any non-null value marks GIF as present; serializeBody writes it first among the
         * markers.
         */
        public void setGIF(EmptyType value) {
            _GIF = value;
        }

        public boolean isSetGIF() {
            return (_GIF!= null);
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
            return (_Printer!= null);
        }

        public void unsetPrinter() {
            _Printer = null;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new PrintFormatsTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes the present markers in the fixed order GIF, PNG, JPG, Printer, PDF, Clipboard,
         * whatever order they were read in. Because the Unmarshaller accepts any order, reading
         * and writing again keeps the set of formats but may reorder them. Each marker's tag is
         * written here; only its namespace declarations, attributes and content come from the
         * EmptyType object.
         */
        public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            if (_GIF!= null) {
                context.startElement("", "GIF");
                // The child's namespace declarations go between startElement and
                // endNamespaceDecls, and its attributes between that and endAttributes; that order
                // is repeated for each marker.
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

        /**
         * No attributes or namespace declarations of its own; everything is written inside the
         * markers.
         */
        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public Class getPrimaryInterface() {
            return PrintFormatsType.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            /**
             * Thirteen characters for states 0 to 12.
             */
            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return PrintFormatsTypeImpl.this;
            }

            /**
             * State 0 is a hub: each of the six names jumps to its own odd state, and after that
             * element's end tag the machine returns to 0, so markers may come in any order and any
             * number of times. The state pairs are GIF 1 and 2, Clipboard 3 and 4, PDF 5 and 6,
             * Printer 7 and 8, PNG 9 and 10, and JPG 11 and 12. Any other start tag in state 0 is
             * handed back to the parent.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  0 :
                        if (("Clipboard" == ___local)&&("" == ___uri)) {
                            state = 3;
                            context.pushAttributes(__atts, false);
                            return ;
                        }
                        if (("PDF" == ___local)&&("" == ___uri)) {
                            state = 5;
                            context.pushAttributes(__atts, false);
                            return ;
                        }
                        if (("Printer" == ___local)&&("" == ___uri)) {
                            state = 7;
                            context.pushAttributes(__atts, false);
                            return ;
                        }
                        if (("JPG" == ___local)&&("" == ___uri)) {
                            state = 11;
                            context.pushAttributes(__atts, false);
                            return ;
                        }
                        if (("PNG" == ___local)&&("" == ___uri)) {
                            state = 9;
                            context.pushAttributes(__atts, false);
                            return ;
                        }
                        if (("GIF" == ___local)&&("" == ___uri)) {
                            state = 1;
                            context.pushAttributes(__atts, false);
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  1 :
                        // In an odd state, the first event inside the marker creates the
                        // EmptyTypeImpl child and stores it. The even state passed along is where
                        // this handler waits for the marker's end tag.
                        _GIF = ((EmptyTypeImpl) spawnChildFromEnterElement((EmptyTypeImpl.class),2, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  3 :
                        _Clipboard = ((EmptyTypeImpl) spawnChildFromEnterElement((EmptyTypeImpl.class),4, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  5 :
                        _PDF = ((EmptyTypeImpl) spawnChildFromEnterElement((EmptyTypeImpl.class),6, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  7 :
                        _Printer = ((EmptyTypeImpl) spawnChildFromEnterElement((EmptyTypeImpl.class),8, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  9 :
                        _PNG = ((EmptyTypeImpl) spawnChildFromEnterElement((EmptyTypeImpl.class),10, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  11 :
                        _JPG = ((EmptyTypeImpl) spawnChildFromEnterElement((EmptyTypeImpl.class),12, ___uri, ___local, ___qname, __atts));
                        return ;
                    default:
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * For an empty marker such as GIF, the end tag arrives in state 1, so that end tag
             * creates the EmptyTypeImpl child and fills _GIF. The marker is therefore present even
             * with no content. State 2 then matches GIF, pops the attributes and returns to the
             * hub. A repeated marker, such as two PDF elements, replaces the first stored object
             * with the second.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  0 :
                        // In the hub state, an end tag belongs to the enclosing element and is
                        // handed back.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        _GIF = ((EmptyTypeImpl) spawnChildFromLeaveElement((EmptyTypeImpl.class),2, ___uri, ___local, ___qname));
                        return ;
                    case  2 :
                        if (("GIF" == ___local)&&("" == ___uri)) {
                            // Back to the hub, so another marker, including GIF again, may follow.
                            state = 0;
                            context.popAttributes();
                            return ;
                        } else {
                            break;
                        }
                    case  3 :
                        _Clipboard = ((EmptyTypeImpl) spawnChildFromLeaveElement((EmptyTypeImpl.class),4, ___uri, ___local, ___qname));
                        return ;
                    case  4 :
                        if (("Clipboard" == ___local)&&("" == ___uri)) {
                            state = 0;
                            context.popAttributes();
                            return ;
                        } else {
                            break;
                        }
                    case  5 :
                        _PDF = ((EmptyTypeImpl) spawnChildFromLeaveElement((EmptyTypeImpl.class),6, ___uri, ___local, ___qname));
                        return ;
                    case  6 :
                        if (("PDF" == ___local)&&("" == ___uri)) {
                            state = 0;
                            context.popAttributes();
                            return ;
                        } else {
                            break;
                        }
                    case  7 :
                        _Printer = ((EmptyTypeImpl) spawnChildFromLeaveElement((EmptyTypeImpl.class),8, ___uri, ___local, ___qname));
                        return ;
                    case  8 :
                        if (("Printer" == ___local)&&("" == ___uri)) {
                            state = 0;
                            context.popAttributes();
                            return ;
                        } else {
                            break;
                        }
                    case  9 :
                        _PNG = ((EmptyTypeImpl) spawnChildFromLeaveElement((EmptyTypeImpl.class),10, ___uri, ___local, ___qname));
                        return ;
                    case  10 :
                        if (("PNG" == ___local)&&("" == ___uri)) {
                            state = 0;
                            context.popAttributes();
                            return ;
                        } else {
                            break;
                        }
                    case  11 :
                        _JPG = ((EmptyTypeImpl) spawnChildFromLeaveElement((EmptyTypeImpl.class),12, ___uri, ___local, ___qname));
                        return ;
                    case  12 :
                        if (("JPG" == ___local)&&("" == ___uri)) {
                            state = 0;
                            context.popAttributes();
                            return ;
                        } else {
                            break;
                        }
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Attributes seen in the hub belong elsewhere and are handed back; inside a marker
             * they start its EmptyTypeImpl child, as elements and text do.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  0 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        _GIF = ((EmptyTypeImpl) spawnChildFromEnterAttribute((EmptyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case  3 :
                        _Clipboard = ((EmptyTypeImpl) spawnChildFromEnterAttribute((EmptyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case  5 :
                        _PDF = ((EmptyTypeImpl) spawnChildFromEnterAttribute((EmptyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case  7 :
                        _Printer = ((EmptyTypeImpl) spawnChildFromEnterAttribute((EmptyTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  9 :
                        _PNG = ((EmptyTypeImpl) spawnChildFromEnterAttribute((EmptyTypeImpl.class), 10, ___uri, ___local, ___qname));
                        return ;
                    case  11 :
                        _JPG = ((EmptyTypeImpl) spawnChildFromEnterAttribute((EmptyTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }

            /**
             * Mirrors enterAttribute: in an odd state, the end of an attribute also creates and
             * stores the marker's child object.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  0 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        _GIF = ((EmptyTypeImpl) spawnChildFromLeaveAttribute((EmptyTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case  3 :
                        _Clipboard = ((EmptyTypeImpl) spawnChildFromLeaveAttribute((EmptyTypeImpl.class), 4, ___uri, ___local, ___qname));
                        return ;
                    case  5 :
                        _PDF = ((EmptyTypeImpl) spawnChildFromLeaveAttribute((EmptyTypeImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    case  7 :
                        _Printer = ((EmptyTypeImpl) spawnChildFromLeaveAttribute((EmptyTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  9 :
                        _PNG = ((EmptyTypeImpl) spawnChildFromLeaveAttribute((EmptyTypeImpl.class), 10, ___uri, ___local, ___qname));
                        return ;
                    case  11 :
                        _JPG = ((EmptyTypeImpl) spawnChildFromLeaveAttribute((EmptyTypeImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }

            /**
             * Text in the hub goes back to the parent. Text inside a marker starts its child
             * handler, and the child is stored the same way as for element events. Runtime
             * exceptions are reported through handleUnexpectedTextException.
             */
            public void handleText(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    LOOP:
                    do {
                        switch (state) {
                            case  0 :
                                revertToParentFromText(value);
                                return ;
                            case  1 :
                                _GIF = ((EmptyTypeImpl) spawnChildFromText((EmptyTypeImpl.class), 2, value));
                                return ;
                            case  3 :
                                _Clipboard = ((EmptyTypeImpl) spawnChildFromText((EmptyTypeImpl.class), 4, value));
                                return ;
                            case  5 :
                                _PDF = ((EmptyTypeImpl) spawnChildFromText((EmptyTypeImpl.class), 6, value));
                                return ;
                            case  7 :
                                _Printer = ((EmptyTypeImpl) spawnChildFromText((EmptyTypeImpl.class), 8, value));
                                return ;
                            case  9 :
                                _PNG = ((EmptyTypeImpl) spawnChildFromText((EmptyTypeImpl.class), 10, value));
                                break;
                            case  11 :
                                _JPG = ((EmptyTypeImpl) spawnChildFromText((EmptyTypeImpl.class), 12, value));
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
     * Content with a single optional boolean, gridVisible, tracked by a has_ flag because a
     * boolean cannot be null.
     */
    public static class SnapConfigurationTypeImpl implements SnapConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        protected boolean has_GridVisible;
        protected boolean _GridVisible;
        public final static Class version = JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return SnapConfigurationType.class;
        }

        /**
         * Returns false both when gridVisible is false and when it was never set; isSetGridVisible
         * tells the two apart.
         */
        public boolean isGridVisible() {
            return _GridVisible;
        }

        /**
         * Setting false still marks the value present, so serializeBody writes gridVisible with
         * the text false; only unsetGridVisible omits it.
         */
        public void setGridVisible(boolean value) {
            _GridVisible = value;
            has_GridVisible = true;
        }

        public boolean isSetGridVisible() {
            return has_GridVisible;
        }

        /**
         * Clears only the flag; isGridVisible keeps returning the last value.
         */
        public void unsetGridVisible() {
            has_GridVisible = false;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SnapConfigurationTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes gridVisible only when flagged; printBoolean yields the xsd:boolean text true or
         * false.
         */
        public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            if (has_GridVisible) {
                context.startElement("", "gridVisible");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printBoolean(_GridVisible), "GridVisible");
                } catch (java.lang.Exception e) {
                    de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        /**
         * No attributes or namespace declarations for this content, so this method and
         * serializeURIs write nothing.
         */
        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public Class getPrimaryInterface() {
            return SnapConfigurationType.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                // Four characters for states 0 to 3.
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return SnapConfigurationTypeImpl.this;
            }

            /**
             * State 0 offers gridVisible, 1 waits for its text, 2 for its end tag, and 3 ends the
             * content. A second gridVisible reaches state 3 and is handed back to the parent.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws org.xml.sax.SAXException
            {
                LOOP:
                do {
                    switch (state) {
                        case  0 :
                            if (("gridVisible" == ___local)&&("" == ___uri)) {
                                state = 1;
                                context.pushAttributes(__atts, true);
                                break;
                            } else {
                                state = 3;
                                continue LOOP;
                            }
                        case  3 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        default:
                            super.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    break;
                } while (true);
            }

            /**
             * An end tag in state 0 is the enclosing element closing without gridVisible, so the
             * state moves to 3 and the tag goes back. In state 2 it must be gridVisible's own end
             * tag.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                LOOP:
                do {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue LOOP;
                        case  2 :
                            if (("gridVisible" == ___local)&&("" == ___uri)) {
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
                    return ;
                } while (true);
            }

            /**
             * No attributes belong here: attribute events skip to 3 and are handed back.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                LOOP:
                do {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue LOOP;
                        case  3 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        default:
                            super.enterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                } while (true);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                LOOP:
                do {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue LOOP;
                        case  3 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        default:
                            super.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                } while (true);
            }

            /**
             * Only state 1 consumes text, moving to 2 before parsing. Text in state 0 skips to 3
             * and is handed back, and text in state 2 is ignored.
             */
            public void handleText(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    LOOP:
                    do {
                        switch (state) {
                            case  0 :
                                state = 3;
                                continue LOOP;
                            case  1 :
                                state = 2;
                                eatText1(value);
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

            /**
             * Collapses whitespace first, so "\n true " parses as true. After a parse failure,
             * has_GridVisible keeps its previous value and handleParseConversionException is
             * called.
             */
            private void eatText1(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    _GridVisible = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                    has_GridVisible = true;
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

}
