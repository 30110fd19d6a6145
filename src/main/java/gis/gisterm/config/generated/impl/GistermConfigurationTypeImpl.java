/*
 * Holds a parsed configuration tree and converts it both ways between objects and XML. Each schema
 * type has a plain class with its fields, accessors and a content handler. An element subclass
 * adds the tag name and an element handler. Reading starts at the root's content handler; for a
 * known child it creates that child's element object, whose handler matches the start tag, reads
 * the content into the same object through the content handler, and returns control at the
 * matching end tag. Simple values go through startText into each type's eatText. Writing walks the
 * fields in a fixed order, one serializeBody per level, and leaves out unset values.
 */
package gis.gisterm.config.generated.impl;

/**
 * Implementation classes of the configuration schema, one nested class per content interface of
 * GistermConfigurationType (JAXB 1.0 style). Child elements are accepted in any order; element names are
 * compared without regard to case.
 */
public class GistermConfigurationTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

    /**
     * Each section is one element object or null. Null counts as absent for isSet and is skipped
     * by serializeBody. A second tag for the same section replaces the object read first.
     */
    protected gis.gisterm.config.generated.GistermConfigurationType.IExtensionsConfiguration _Extensions;
    protected gis.gisterm.config.generated.GistermConfigurationType.IGIStermServerConfiguration _GisTermServer;
    protected gis.gisterm.config.generated.GistermConfigurationType.IGeneralConfiguration _General;
    protected gis.gisterm.config.generated.GistermConfigurationType.IPresentationConfiguration _Presentation;
    protected gis.gisterm.config.generated.GistermConfigurationType.ITuningConfiguration _Tuning;
    protected gis.gisterm.config.generated.GistermConfigurationType.IGuiConfiguration _Gui;

    /**
     * Points at the JAXBVersion class; every class in this file carries the same constant.
     */
    public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
    /**
     * Grammar cache for this class alone, filled by the first createRawValidator call; each nested
     * class declares its own field, so no two classes share this cache.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Reports GistermConfigurationType as the schema interface this object implements.
     */
    public Class getPrimaryInterface() {
        return gis.gisterm.config.generated.GistermConfigurationType.class;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The grammar is built only while the cache is empty, and every later call reuses it.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        // Each call wraps the cached grammar in a new declaration object.
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Accessors for references follow one rule: set stores the value as given, unset stores null,
     * and isSet is a null test, so set(null) and unset() have the same effect.
     */
    public gis.gisterm.config.generated.GistermConfigurationType.IExtensionsConfiguration getExtensions() { return _Extensions; }
    public void setExtensions(gis.gisterm.config.generated.GistermConfigurationType.IExtensionsConfiguration value) { _Extensions = value; }
    public boolean isSetExtensions() { return _Extensions != null; }
    public void unsetExtensions() { _Extensions = null; }

    public gis.gisterm.config.generated.GistermConfigurationType.IGIStermServerConfiguration getGisTermServer() { return _GisTermServer; }
    public void setGisTermServer(gis.gisterm.config.generated.GistermConfigurationType.IGIStermServerConfiguration value) { _GisTermServer = value; }
    public boolean isSetGisTermServer() { return _GisTermServer != null; }
    public void unsetGisTermServer() { _GisTermServer = null; }

    public gis.gisterm.config.generated.GistermConfigurationType.IGeneralConfiguration getGeneral() { return _General; }
    public void setGeneral(gis.gisterm.config.generated.GistermConfigurationType.IGeneralConfiguration value) { _General = value; }
    public boolean isSetGeneral() { return _General != null; }
    public void unsetGeneral() { _General = null; }

    public gis.gisterm.config.generated.GistermConfigurationType.IPresentationConfiguration getPresentation() { return _Presentation; }
    public void setPresentation(gis.gisterm.config.generated.GistermConfigurationType.IPresentationConfiguration value) { _Presentation = value; }
    public boolean isSetPresentation() { return _Presentation != null; }
    public void unsetPresentation() { _Presentation = null; }

    public gis.gisterm.config.generated.GistermConfigurationType.ITuningConfiguration getTuning() { return _Tuning; }
    public void setTuning(gis.gisterm.config.generated.GistermConfigurationType.ITuningConfiguration value) { _Tuning = value; }
    public boolean isSetTuning() { return _Tuning != null; }
    public void unsetTuning() { _Tuning = null; }

    public gis.gisterm.config.generated.GistermConfigurationType.IGuiConfiguration getGui() { return _Gui; }
    public void setGui(gis.gisterm.config.generated.GistermConfigurationType.IGuiConfiguration value) { _Gui = value; }
    public boolean isSetGui() { return _Gui != null; }
    public void unsetGui() { _Gui = null; }

    /**
     * Returns a new content handler on each call; it writes every child it reads straight into
     * this object's fields.
     */
    public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
        return new GistermConfigurationTypeImpl.Unmarshaller(context);
    }

    /**
     * Sections are written in this fixed order whatever the input order was, so a file read as gui
     * then general is written back with general before gui.
     */
    public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        if (_Extensions != null) {
            // childAsBody lets the child write its own tags, because each stored object is an
            // element class that opens and closes its element. The cast requires any object set
            // from outside to implement JAXBObject as well.
            context.childAsBody((com.sun.xml.bind.JAXBObject) _Extensions, "Extensions");
        }
        if (_GisTermServer != null) {
            context.childAsBody((com.sun.xml.bind.JAXBObject) _GisTermServer, "GisTermServer");
        }
        if (_General != null) {
            context.childAsBody((com.sun.xml.bind.JAXBObject) _General, "General");
        }
        if (_Presentation != null) {
            context.childAsBody((com.sun.xml.bind.JAXBObject) _Presentation, "Presentation");
        }
        if (_Tuning != null) {
            context.childAsBody((com.sun.xml.bind.JAXBObject) _Tuning, "Tuning");
        }
        if (_Gui != null) {
            context.childAsBody((com.sun.xml.bind.JAXBObject) _Gui, "Gui");
        }
    }

    /**
     * This type has no attributes, so nothing is written.
     */
    public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
    }

    /**
     * This type declares no namespace URIs.
     */
    public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
    }

    /**
     * Handler for the root's content; as an inner class it writes into the enclosing
     * GistermConfigurationTypeImpl.
     */
    public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

        public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
            super(context);
        }

        public Object owner() {
            // The runtime gets the object being filled through this method.
            return GistermConfigurationTypeImpl.this;
        }

        protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
            // 'extensions' in any letter case selects this branch. The element class is created
            // and handed the same start tag, which its own handler expects in its state 0, and 0
            // is the state this handler resumes in once the child is done.
            if ("extensions".equalsIgnoreCase(___local)) {
                _Extensions = (GistermConfigurationTypeImpl.IExtensionsConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.IExtensionsConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                return true;
            }
            // Matches 'gisTermServer', 'GISTERMSERVER' and other casings, storing an
            // IGIStermServerConfigurationImpl.
            if ("gisTermServer".equalsIgnoreCase(___local)) {
                _GisTermServer = (GistermConfigurationTypeImpl.IGIStermServerConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.IGIStermServerConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                return true;
            }
            if ("general".equalsIgnoreCase(___local)) {
                // The general section gets its own element object, whose handler then reads
                // mapOutput, defaultMap and the simple values.
                _General = (GistermConfigurationTypeImpl.IGeneralConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.IGeneralConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                return true;
            }
            if ("presentation".equalsIgnoreCase(___local)) {
                _Presentation = (GistermConfigurationTypeImpl.IPresentationConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.IPresentationConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                return true;
            }
            if ("tuning".equalsIgnoreCase(___local)) {
                // The tuning section becomes an ITuningConfigurationImpl; its content handler in
                // turn creates the five subsection objects.
                _Tuning = (GistermConfigurationTypeImpl.ITuningConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.ITuningConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                return true;
            }
            if ("gui".equalsIgnoreCase(___local)) {
                _Gui = (GistermConfigurationTypeImpl.IGuiConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.IGuiConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                return true;
            }
            // An unknown tag returns false, so enterElement hands it back to the parent handler
            // instead of failing here.
            return false;
        }

        /**
         * No child of the root is read with startText, so no property name ever reaches this
         * method.
         */
        protected void eatText(String property, String value) {
        }
    }

    /**
     * Content of a complex type: known child elements in any order, up to the end of the parent.
     * State 0 is the content, 1 an open text element, 2 the text element after its text, 3 back
     * from a child read by startContentChild.
     */
    abstract static class ContentUnmarshaller extends gis.gisterm.config.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl {

        /** The property whose text element is open. */
        private String textProperty;

        /**
         * Each subclass is an inner class of the object it fills, so the field writes in
         * enterChild and eatText land on that object.
         */
        protected ContentUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /** @return true if the element is a child of this type (its handling has begun) */
        protected abstract boolean enterChild(String uri, String local, String qname, org.xml.sax.Attributes atts) throws org.xml.sax.SAXException;

        /** Stores the text of a text element. */
        protected abstract void eatText(String property, String value) throws Exception;

        /**
         * For a child that holds a single value: the child's attributes are pushed until its end
         * tag, the property name is kept for eatText, and true reports the tag as accepted to
         * enterElement.
         */
        protected final boolean startText(String property, org.xml.sax.Attributes atts) {
            // leaveElement pops this push again in state 1 or 2, so each push from here is paired
            // with one pop.
            context.pushAttributes(atts, true);
            // Kept so handleText can tell eatText which field the coming text belongs to.
            textProperty = property;
            // State 1: the text element is open and no text has arrived yet.
            state = 1;
            return true;
        }

        /** Begins a child element whose object reads the element's attributes and text only. */
        protected final Object startContentChild(Class clazz, org.xml.sax.Attributes atts) {
            // Attributes are pushed before the child takes over; leaveElement pops them when it
            // sees the child's end in state 3.
            context.pushAttributes(atts, true);
            // Creates and returns the child object; this handler resumes in state 3 once the child
            // is done.
            return spawnChild(clazz, 3);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
            // While a text element is open, a nested start tag is not a known child, and the base
            // class deals with it.
            if (state != 0) {
                super.enterElement(___uri, ___local, ___qname, __atts);
            } else if ("" != ___uri || !enterChild(___uri, ___local, ___qname, __atts)) {
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname) throws org.xml.sax.SAXException {
            // In the content state an end tag can only be the parent's own, so the content ends
            // here and the parent handler gets the event.
            if (state == 0) {
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                return;
            }
            if (state == 3) {
                // the end of a child element read by startContentChild
                context.popAttributes();
                // Back to the content state, ready for further children.
                state = 0;
                return;
            }
            // An element closed without any text, as in <mode/>, still goes through handleText
            // with empty text. A string field is then set to that empty text rather than left
            // unset, and a number or boolean is parsed from it.
            if (state == 1) {
                handleText("");
            }
            // Pops the attributes pushed by startText for the text element that just ended.
            context.popAttributes();
            // Clearing the property keeps an old name from reaching eatText for the next child.
            textProperty = null;
            state = 0;
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname) throws org.xml.sax.SAXException {
            // In the content state an attribute event belongs to the parent element's start tag.
            if (state == 0) {
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
            } else {
                // Attributes on an open text element are left to the base class.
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
                // Text outside any child element is the parent's, so it is handed back.
                if (state == 0) {
                    revertToParentFromText(value);
                    return;
                }
                // Set before eatText so that leaveElement knows text has arrived and does not
                // deliver empty text a second time.
                state = 2;
                try {
                    // eatText converts and stores the text for the property that startText named.
                    eatText(textProperty, value);
                } catch (RuntimeException e) {
                    // Runtime exceptions pass through this catch unchanged and reach the outer
                    // one.
                    throw e;
                } catch (Exception e) {
                    // Only checked exceptions from eatText are treated as a failed conversion of
                    // the text.
                    handleParseConversionException(e);
                }
            } catch (RuntimeException e) {
                // Runtime failures are reported here together with the text that caused them; this
                // includes a bad number or boolean from a parse call in eatText.
                handleUnexpectedTextException(value, e);
            }
        }
    }

    /**
     * An element of its own: its start tag, the content (handed to the unmarshaller of its type),
     * its end tag. State 0 waits for the start, 1 is inside, 2 after the content, 3 done.
     */
    abstract static class ElementUnmarshaller extends gis.gisterm.config.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl {

        /**
         * Element name this handler expects; it is compared ignoring case, so 'Logo' matches
         * 'logo'.
         */
        private final String local;

        protected ElementUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context, String local) {
            super(context, "----");
            this.local = local;
        }

        /** @return a new unmarshaller of the element's type, on the same object */
        protected abstract gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller();

        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
            // The element's own start tag opens it: both the name test and the URI test must pass,
            // the attributes are pushed, and state 1 waits for the content.
            if (state == 0 && local.equalsIgnoreCase(___local) && "" == ___uri) {
                // Popped again when the matching end tag arrives in state 2.
                context.pushAttributes(__atts, false);
                state = 1;
            } else if (state == 1) {
                // The first child start tag creates a content handler for the same object and
                // hands it this tag; 2 is the state to resume in once that handler gives control
                // back.
                spawnHandlerFromEnterElement(createContentUnmarshaller(), 2, ___uri, ___local, ___qname, __atts);
            } else if (state == 3) {
                // After the element has closed, another start tag is a sibling and belongs to the
                // parent.
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
            } else {
                // Anything else, such as a start tag with another name in state 0, goes to the
                // base class.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname) throws org.xml.sax.SAXException {
            if (state == 1) {
                // For an empty element like <logo/> the content handler is still created, with the
                // end tag, so the content type sees empty content before control comes back here
                // in state 2.
                spawnHandlerFromLeaveElement(createContentUnmarshaller(), 2, ___uri, ___local, ___qname);
            } else if (state == 2 && local.equalsIgnoreCase(___local) && "" == ___uri) {
                // Pops what enterElement pushed for this element; state 3 marks it as complete.
                context.popAttributes();
                state = 3;
            } else if (state == 3) {
                // Once this element is complete, the next end tag is the parent's.
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
            } else {
                // An end tag with a different name in state 2, or any end tag in state 0, goes to
                // the base class.
                super.leaveElement(___uri, ___local, ___qname);
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname) throws org.xml.sax.SAXException {
            if (state == 3) {
                // Attributes seen after completion belong to the parent.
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
                    // Text after completion belongs to the parent's content.
                    revertToParentFromText(value);
                } else if (state == 1) {
                    // Text right after the start tag begins the content just as a child tag would,
                    // and the new content handler receives the text.
                    spawnHandlerFromText(createContentUnmarshaller(), 2, value);
                }
            } catch (RuntimeException e) {
                // Runtime failures are reported together with the text that caused them.
                handleUnexpectedTextException(value, e);
            }
        }
    }

    /**
     * Content of the tuning section: five optional subsection objects, each an element class
     * created when its tag is read and null until then.
     */
    public static class TuningTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.TuningType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

        /**
         * A null field is an absent subsection; a subsection tag that appears twice keeps only the
         * object read last.
         */
        protected gis.gisterm.config.generated.GistermConfigurationType.TuningType.IDisplayTuningConfiguration _DisplayTuning;
        protected gis.gisterm.config.generated.GistermConfigurationType.TuningType.ICapabilitiesTuningConfiguration _CapabilitiesTuning;
        protected gis.gisterm.config.generated.GistermConfigurationType.TuningType.IImageCatalogTuningConfiguration _ImageTuning;
        protected gis.gisterm.config.generated.GistermConfigurationType.TuningType.IRestrictionTuningConfiguration _Restrictions;
        protected gis.gisterm.config.generated.GistermConfigurationType.TuningType.IFeatureCollectionTuningConfiguration _FeatureCollectionTuning;

        public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
        /**
         * Grammar cache for this class only; the enclosing class's cache is a separate field.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;

        /**
         * ITuningConfigurationImpl overrides this to report its element interface instead.
         */
        public Class getPrimaryInterface() {
            return gis.gisterm.config.generated.GistermConfigurationType.TuningType.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public gis.gisterm.config.generated.GistermConfigurationType.TuningType.IDisplayTuningConfiguration getDisplayTuning() { return _DisplayTuning; }
        /**
         * Storing null here has the same effect as unsetDisplayTuning.
         */
        public void setDisplayTuning(gis.gisterm.config.generated.GistermConfigurationType.TuningType.IDisplayTuningConfiguration value) { _DisplayTuning = value; }
        public boolean isSetDisplayTuning() { return _DisplayTuning != null; }
        public void unsetDisplayTuning() { _DisplayTuning = null; }

        public gis.gisterm.config.generated.GistermConfigurationType.TuningType.ICapabilitiesTuningConfiguration getCapabilitiesTuning() { return _CapabilitiesTuning; }
        public void setCapabilitiesTuning(gis.gisterm.config.generated.GistermConfigurationType.TuningType.ICapabilitiesTuningConfiguration value) { _CapabilitiesTuning = value; }
        public boolean isSetCapabilitiesTuning() { return _CapabilitiesTuning != null; }
        public void unsetCapabilitiesTuning() { _CapabilitiesTuning = null; }

        public gis.gisterm.config.generated.GistermConfigurationType.TuningType.IImageCatalogTuningConfiguration getImageTuning() { return _ImageTuning; }
        public void setImageTuning(gis.gisterm.config.generated.GistermConfigurationType.TuningType.IImageCatalogTuningConfiguration value) { _ImageTuning = value; }
        public boolean isSetImageTuning() { return _ImageTuning != null; }
        public void unsetImageTuning() { _ImageTuning = null; }

        public gis.gisterm.config.generated.GistermConfigurationType.TuningType.IRestrictionTuningConfiguration getRestrictions() { return _Restrictions; }
        public void setRestrictions(gis.gisterm.config.generated.GistermConfigurationType.TuningType.IRestrictionTuningConfiguration value) { _Restrictions = value; }
        public boolean isSetRestrictions() { return _Restrictions != null; }
        public void unsetRestrictions() { _Restrictions = null; }

        public gis.gisterm.config.generated.GistermConfigurationType.TuningType.IFeatureCollectionTuningConfiguration getFeatureCollectionTuning() { return _FeatureCollectionTuning; }
        public void setFeatureCollectionTuning(gis.gisterm.config.generated.GistermConfigurationType.TuningType.IFeatureCollectionTuningConfiguration value) { _FeatureCollectionTuning = value; }
        public boolean isSetFeatureCollectionTuning() { return _FeatureCollectionTuning != null; }
        public void unsetFeatureCollectionTuning() { _FeatureCollectionTuning = null; }

        public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
            // Returns the content handler; the element subclass ITuningConfigurationImpl returns
            // an element handler instead.
            return new TuningTypeImpl.Unmarshaller(context);
        }

        /**
         * Order written: displayTuning, capabilitiesTuning, imageTuning, restrictions,
         * featureCollectionTuning; an absent subsection leaves no tag.
         */
        public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            if (_DisplayTuning != null) {
                context.childAsBody((com.sun.xml.bind.JAXBObject) _DisplayTuning, "DisplayTuning");
            }
            if (_CapabilitiesTuning != null) {
                context.childAsBody((com.sun.xml.bind.JAXBObject) _CapabilitiesTuning, "CapabilitiesTuning");
            }
            if (_ImageTuning != null) {
                // The ImageTuning field holds an image catalog element, which writes itself under
                // the imageTuning tag.
                context.childAsBody((com.sun.xml.bind.JAXBObject) _ImageTuning, "ImageTuning");
            }
            if (_Restrictions != null) {
                context.childAsBody((com.sun.xml.bind.JAXBObject) _Restrictions, "Restrictions");
            }
            if (_FeatureCollectionTuning != null) {
                context.childAsBody((com.sun.xml.bind.JAXBObject) _FeatureCollectionTuning, "FeatureCollectionTuning");
            }
        }

        public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        /**
         * Reads the subsections between the tuning tags into this object; ITuningConfigurationImpl
         * creates it for its content.
         */
        public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

            public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                super(context);
            }

            public Object owner() {
                return TuningTypeImpl.this;
            }

            protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                // A 'displayTuning' tag in any casing creates an IDisplayTuningConfigurationImpl
                // and passes it the start tag so it can open itself.
                if ("displayTuning".equalsIgnoreCase(___local)) {
                    _DisplayTuning = (GistermConfigurationTypeImpl.TuningTypeImpl.IDisplayTuningConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.TuningTypeImpl.IDisplayTuningConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                    return true;
                }
                if ("capabilitiesTuning".equalsIgnoreCase(___local)) {
                    _CapabilitiesTuning = (GistermConfigurationTypeImpl.TuningTypeImpl.ICapabilitiesTuningConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.TuningTypeImpl.ICapabilitiesTuningConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                    return true;
                }
                if ("imageTuning".equalsIgnoreCase(___local)) {
                    // The tag 'imageTuning' leads to the image catalog element class.
                    _ImageTuning = (GistermConfigurationTypeImpl.TuningTypeImpl.IImageCatalogTuningConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.TuningTypeImpl.IImageCatalogTuningConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                    return true;
                }
                if ("restrictions".equalsIgnoreCase(___local)) {
                    _Restrictions = (GistermConfigurationTypeImpl.TuningTypeImpl.IRestrictionTuningConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.TuningTypeImpl.IRestrictionTuningConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                    return true;
                }
                if ("featureCollectionTuning".equalsIgnoreCase(___local)) {
                    _FeatureCollectionTuning = (GistermConfigurationTypeImpl.TuningTypeImpl.IFeatureCollectionTuningConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.TuningTypeImpl.IFeatureCollectionTuningConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                    return true;
                }
                // An unknown tag ends the tuning content and returns control to the parent.
                return false;
            }

            /**
             * All subsections are element objects, so no text is routed here.
             */
            protected void eatText(String property, String value) {
            }
        }

        /**
         * Restrictions content: a single optional int, maxThemesPerMap, read from and written as a
         * text child.
         */
        public static class RestrictionsTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.TuningType.RestrictionsType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            /**
             * A primitive cannot be null, so this flag records presence; a 0 with the flag false
             * means absent.
             */
            protected boolean has_MaxThemesPerMap;
            protected int _MaxThemesPerMap;

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return gis.gisterm.config.generated.GistermConfigurationType.TuningType.RestrictionsType.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            /**
             * Returns the stored int whether or not it is marked present.
             */
            public int getMaxThemesPerMap() { return _MaxThemesPerMap; }
            /**
             * Storing a value also marks it present.
             */
            public void setMaxThemesPerMap(int value) { _MaxThemesPerMap = value; has_MaxThemesPerMap = true; }
            public boolean isSetMaxThemesPerMap() { return has_MaxThemesPerMap; }
            /**
             * Clears only the flag: getMaxThemesPerMap keeps returning the old value, while isSet
             * and serializeBody treat it as absent.
             */
            public void unsetMaxThemesPerMap() { has_MaxThemesPerMap = false; }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                // Each call gives a new content handler bound to this object.
                return new RestrictionsTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // Written only when present: after setMaxThemesPerMap(12) the body is
                // <maxThemesPerMap>12</maxThemesPerMap>.
                if (has_MaxThemesPerMap) {
                    // Text children are written with no namespace and no attributes; both phases
                    // are closed before the text.
                    context.startElement("", "maxThemesPerMap");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // printInt gives the int's lexical form, and the second argument names the
                        // property being written.
                        context.text(javax.xml.bind.DatatypeConverter.printInt(_MaxThemesPerMap), "MaxThemesPerMap");
                    } catch (Exception e) {
                        // A print failure is reported through Util; once that returns, the element
                        // is still closed.
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            /**
             * Reads maxThemesPerMap between the restrictions tags into this object.
             */
            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    super(context);
                }

                public Object owner() {
                    return RestrictionsTypeImpl.this;
                }

                protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                    // 'MaxThemesPerMap' or any other casing opens a text element whose text
                    // eatText stores under the property 'MaxThemesPerMap'.
                    if ("maxThemesPerMap".equalsIgnoreCase(___local)) {
                        return startText("MaxThemesPerMap", __atts);
                    }
                    return false;
                }

                protected void eatText(String property, String value) {
                    // Property names are compared exactly here, because they come from the
                    // startText call above, not from the document.
                    if ("MaxThemesPerMap".equals(property)) {
                        // collapse trims the text and folds inner whitespace runs, so ' 12 '
                        // spread over lines parses to 12. Text that is not an int throws, and
                        // handleText reports it.
                        _MaxThemesPerMap = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        // The flag is set only after the parse succeeds, so a failed parse leaves
                        // the presence state unchanged.
                        has_MaxThemesPerMap = true;
                    }
                }
            }
        }

        /**
         * Image catalog tuning content: an optional minScale and an optional maxScale, both
         * doubles.
         */
        public static class ImageCatalogTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.TuningType.ImageCatalogType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            /**
             * Each scale has its own presence flag; a scale of 0.0 with its flag false is absent.
             */
            protected boolean has_MinScale;
            protected double _MinScale;
            protected boolean has_MaxScale;
            protected double _MaxScale;

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return gis.gisterm.config.generated.GistermConfigurationType.TuningType.ImageCatalogType.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            /**
             * Returns the stored value even when the scale is unset.
             */
            public double getMinScale() { return _MinScale; }
            /**
             * Sets the value and marks it present; the other scale is not touched.
             */
            public void setMinScale(double value) { _MinScale = value; has_MinScale = true; }
            public boolean isSetMinScale() { return has_MinScale; }
            /**
             * Only the flag is cleared; the old value stays in the field.
             */
            public void unsetMinScale() { has_MinScale = false; }

            public double getMaxScale() { return _MaxScale; }
            public void setMaxScale(double value) { _MaxScale = value; has_MaxScale = true; }
            public boolean isSetMaxScale() { return has_MaxScale; }
            public void unsetMaxScale() { has_MaxScale = false; }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                return new ImageCatalogTypeImpl.Unmarshaller(context);
            }

            /**
             * minScale is written before maxScale, each only when its flag is set.
             */
            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                if (has_MinScale) {
                    context.startElement("", "minScale");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // printDouble gives the double's lexical form.
                        context.text(javax.xml.bind.DatatypeConverter.printDouble(_MinScale), "MinScale");
                    } catch (Exception e) {
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (has_MaxScale) {
                    context.startElement("", "maxScale");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(javax.xml.bind.DatatypeConverter.printDouble(_MaxScale), "MaxScale");
                    } catch (Exception e) {
                        // As with minScale, a print failure goes to Util and the element still
                        // closes.
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            /**
             * Reads minScale and maxScale between the imageTuning tags.
             */
            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    super(context);
                }

                public Object owner() {
                    return ImageCatalogTypeImpl.this;
                }

                protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                    // Both tags are accepted in either order and in any casing.
                    if ("minScale".equalsIgnoreCase(___local)) {
                        return startText("MinScale", __atts);
                    }
                    if ("maxScale".equalsIgnoreCase(___local)) {
                        return startText("MaxScale", __atts);
                    }
                    return false;
                }

                protected void eatText(String property, String value) {
                    if ("MinScale".equals(property)) {
                        // Collapsed text such as '1000' parses to 1000.0; text that cannot be
                        // parsed throws and is reported by handleText.
                        _MinScale = javax.xml.bind.DatatypeConverter.parseDouble(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        has_MinScale = true;
                    } else if ("MaxScale".equals(property)) {
                        // Same conversion for the upper scale; a repeated maxScale tag overwrites
                        // the value read earlier.
                        _MaxScale = javax.xml.bind.DatatypeConverter.parseDouble(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        has_MaxScale = true;
                    }
                }
            }
        }

        /**
         * The restrictions element: RestrictionsTypeImpl's fields and content, wrapped in a
         * 'restrictions' tag when written and matched by that tag when read.
         */
        public static class IRestrictionTuningConfigurationImpl extends GistermConfigurationTypeImpl.TuningTypeImpl.RestrictionsTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.TuningType.IRestrictionTuningConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            /**
             * Its own grammar cache, separate from RestrictionsTypeImpl's.
             */
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                // Reports the element interface, overriding the content type's answer.
                return gis.gisterm.config.generated.GistermConfigurationType.TuningType.IRestrictionTuningConfiguration.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public String ____jaxb_ri____getNamespaceURI() {
                // Namespace URI of this element; serializeBody passes the same value to
                // startElement.
                return "";
            }

            public String ____jaxb_ri____getLocalName() {
                // Element name as written; reading compares it ignoring case.
                return "restrictions";
            }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                // An element handler, so reading this object must start at its own start tag,
                // which spawnChildFromEnterElement passes on.
                return new IRestrictionTuningConfigurationImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // Start tag first, then the content type's URIs and attributes inside it, then its
                // body, then the end tag; the serializer expects this order.
                context.startElement("", "restrictions");
                super.serializeURIs(context);
                context.endNamespaceDecls();
                super.serializeAttributes(context);
                context.endAttributes();
                // Writes maxThemesPerMap if it is present.
                super.serializeBody(context);
                context.endElement();
            }

            /**
             * Left empty: serializeBody already writes the content type's attributes inside the
             * tag it opens.
             */
            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            /**
             * Left empty for the same reason as serializeAttributes.
             */
            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            /**
             * Handler matching the restrictions tag around RestrictionsTypeImpl content.
             */
            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    // 'restrictions' is the name compared on the start and end tags.
                    super(context, "restrictions");
                }

                public Object owner() {
                    return IRestrictionTuningConfigurationImpl.this;
                }

                protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                    // The cast selects RestrictionsTypeImpl's inner Unmarshaller and binds it to
                    // this same object, so the content fills this instance rather than a new one.
                    return ((GistermConfigurationTypeImpl.TuningTypeImpl.RestrictionsTypeImpl) IRestrictionTuningConfigurationImpl.this).new Unmarshaller(context);
                }
            }
        }

        /**
         * The imageTuning element: ImageCatalogTypeImpl content wrapped in an 'imageTuning' tag.
         */
        public static class IImageCatalogTuningConfigurationImpl extends GistermConfigurationTypeImpl.TuningTypeImpl.ImageCatalogTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.TuningType.IImageCatalogTuningConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                // Reports the element interface rather than ImageCatalogType.
                return gis.gisterm.config.generated.GistermConfigurationType.TuningType.IImageCatalogTuningConfiguration.class;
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
                // The same name that TuningTypeImpl's handler accepts for the ImageTuning field.
                return "imageTuning";
            }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                // Returns the element handler, which first expects the imageTuning start tag.
                return new IImageCatalogTuningConfigurationImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // Opens imageTuning, lets the content type add its URIs and attributes, writes
                // minScale and maxScale, then closes.
                context.startElement("", "imageTuning");
                super.serializeURIs(context);
                context.endNamespaceDecls();
                super.serializeAttributes(context);
                context.endAttributes();
                super.serializeBody(context);
                context.endElement();
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    // Start and end tags are matched against 'imageTuning' ignoring case.
                    super(context, "imageTuning");
                }

                public Object owner() {
                    return IImageCatalogTuningConfigurationImpl.this;
                }

                protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                    // Binds ImageCatalogTypeImpl's content handler to this object, so minScale and
                    // maxScale land in this instance.
                    return ((GistermConfigurationTypeImpl.TuningTypeImpl.ImageCatalogTypeImpl) IImageCatalogTuningConfigurationImpl.this).new Unmarshaller(context);
                }
            }
        }

        /**
         * The featureCollectionTuning element around FeatureCollectionTypeImpl content; the base
         * class is declared further down in the same enclosing class.
         */
        public static class IFeatureCollectionTuningConfigurationImpl extends GistermConfigurationTypeImpl.TuningTypeImpl.FeatureCollectionTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.TuningType.IFeatureCollectionTuningConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                // Reports the element interface for this subsection.
                return gis.gisterm.config.generated.GistermConfigurationType.TuningType.IFeatureCollectionTuningConfiguration.class;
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
                // Tag name written and matched for this element.
                return "featureCollectionTuning";
            }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                return new IFeatureCollectionTuningConfigurationImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // The same wrapper sequence as the other element classes, around gcPeriod and
                // maxUnusedFeatures.
                context.startElement("", "featureCollectionTuning");
                super.serializeURIs(context);
                context.endNamespaceDecls();
                super.serializeAttributes(context);
                context.endAttributes();
                super.serializeBody(context);
                context.endElement();
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    // Start and end tags must match this name, ignoring case.
                    super(context, "featureCollectionTuning");
                }

                public Object owner() {
                    return IFeatureCollectionTuningConfigurationImpl.this;
                }

                protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                    // FeatureCollectionTypeImpl's content handler, bound to this instance.
                    return ((GistermConfigurationTypeImpl.TuningTypeImpl.FeatureCollectionTypeImpl) IFeatureCollectionTuningConfigurationImpl.this).new Unmarshaller(context);
                }
            }
        }

        /**
         * The displayTuning element around DisplayTypeImpl content.
         */
        public static class IDisplayTuningConfigurationImpl extends GistermConfigurationTypeImpl.TuningTypeImpl.DisplayTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.TuningType.IDisplayTuningConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return gis.gisterm.config.generated.GistermConfigurationType.TuningType.IDisplayTuningConfiguration.class;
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
                // Written and matched as 'displayTuning'.
                return "displayTuning";
            }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                return new IDisplayTuningConfigurationImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // Wraps panVisualization and repaintDelay in the displayTuning tags.
                context.startElement("", "displayTuning");
                super.serializeURIs(context);
                context.endNamespaceDecls();
                super.serializeAttributes(context);
                context.endAttributes();
                super.serializeBody(context);
                context.endElement();
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    // Expects the displayTuning tag before any content.
                    super(context, "displayTuning");
                }

                public Object owner() {
                    return IDisplayTuningConfigurationImpl.this;
                }

                protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                    // Reads the display content into this same object.
                    return ((GistermConfigurationTypeImpl.TuningTypeImpl.DisplayTypeImpl) IDisplayTuningConfigurationImpl.this).new Unmarshaller(context);
                }
            }
        }

        /**
         * The capabilitiesTuning element around CapabilitiesTypeImpl content.
         */
        public static class ICapabilitiesTuningConfigurationImpl extends GistermConfigurationTypeImpl.TuningTypeImpl.CapabilitiesTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.TuningType.ICapabilitiesTuningConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return gis.gisterm.config.generated.GistermConfigurationType.TuningType.ICapabilitiesTuningConfiguration.class;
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
                // Written and matched as 'capabilitiesTuning'.
                return "capabilitiesTuning";
            }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                return new ICapabilitiesTuningConfigurationImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // Opens capabilitiesTuning, writes maxConcurrentQueries if present, then closes.
                context.startElement("", "capabilitiesTuning");
                super.serializeURIs(context);
                context.endNamespaceDecls();
                super.serializeAttributes(context);
                context.endAttributes();
                super.serializeBody(context);
                context.endElement();
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    // Start and end tags are compared with this name, ignoring case.
                    super(context, "capabilitiesTuning");
                }

                public Object owner() {
                    return ICapabilitiesTuningConfigurationImpl.this;
                }

                protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                    // Bound to this instance, so maxConcurrentQueries is stored here.
                    return ((GistermConfigurationTypeImpl.TuningTypeImpl.CapabilitiesTypeImpl) ICapabilitiesTuningConfigurationImpl.this).new Unmarshaller(context);
                }
            }
        }

        /**
         * Feature collection tuning content: two optional ints, gcPeriod and maxUnusedFeatures.
         */
        public static class FeatureCollectionTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.TuningType.FeatureCollectionType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            /**
             * Each int has a flag that marks presence, since a primitive cannot be null.
             */
            protected boolean has_GcPeriod;
            protected int _GcPeriod;
            protected boolean has_MaxUnusedFeatures;
            protected int _MaxUnusedFeatures;

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return gis.gisterm.config.generated.GistermConfigurationType.TuningType.FeatureCollectionType.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public int getGcPeriod() { return _GcPeriod; }
            /**
             * Marks gcPeriod present along with the value.
             */
            public void setGcPeriod(int value) { _GcPeriod = value; has_GcPeriod = true; }
            public boolean isSetGcPeriod() { return has_GcPeriod; }
            /**
             * Clears only the flag; the value can still be read through getGcPeriod.
             */
            public void unsetGcPeriod() { has_GcPeriod = false; }

            public int getMaxUnusedFeatures() { return _MaxUnusedFeatures; }
            public void setMaxUnusedFeatures(int value) { _MaxUnusedFeatures = value; has_MaxUnusedFeatures = true; }
            public boolean isSetMaxUnusedFeatures() { return has_MaxUnusedFeatures; }
            public void unsetMaxUnusedFeatures() { has_MaxUnusedFeatures = false; }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                return new FeatureCollectionTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // gcPeriod is written before maxUnusedFeatures; each tag appears only when its
                // flag is set.
                if (has_GcPeriod) {
                    context.startElement("", "gcPeriod");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(javax.xml.bind.DatatypeConverter.printInt(_GcPeriod), "GcPeriod");
                    } catch (Exception e) {
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (has_MaxUnusedFeatures) {
                    context.startElement("", "maxUnusedFeatures");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // printInt gives the lexical int; failures go to Util and the element
                        // still closes.
                        context.text(javax.xml.bind.DatatypeConverter.printInt(_MaxUnusedFeatures), "MaxUnusedFeatures");
                    } catch (Exception e) {
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            /**
             * Reads gcPeriod and maxUnusedFeatures between the featureCollectionTuning tags.
             */
            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    super(context);
                }

                public Object owner() {
                    return FeatureCollectionTypeImpl.this;
                }

                protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                    // Tags are compared ignoring case, so 'GCPERIOD' maps to the property
                    // 'GcPeriod'.
                    if ("gcPeriod".equalsIgnoreCase(___local)) {
                        return startText("GcPeriod", __atts);
                    }
                    if ("maxUnusedFeatures".equalsIgnoreCase(___local)) {
                        return startText("MaxUnusedFeatures", __atts);
                    }
                    return false;
                }

                protected void eatText(String property, String value) {
                    if ("GcPeriod".equals(property)) {
                        // Whitespace is collapsed before parsing, so ' 30 ' gives 30.
                        _GcPeriod = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        has_GcPeriod = true;
                    } else if ("MaxUnusedFeatures".equals(property)) {
                        // A repeated maxUnusedFeatures tag overwrites the earlier value.
                        _MaxUnusedFeatures = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        has_MaxUnusedFeatures = true;
                    }
                }
            }
        }

        /**
         * Display tuning content: a string panVisualization and an optional int repaintDelay.
         */
        public static class DisplayTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.TuningType.DisplayType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            /**
             * A string field needs no flag; null means absent.
             */
            protected String _PanVisualization;
            /**
             * Tracks whether repaintDelay was set or read.
             */
            protected boolean has_RepaintDelay;
            protected int _RepaintDelay;

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return gis.gisterm.config.generated.GistermConfigurationType.TuningType.DisplayType.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public String getPanVisualization() { return _PanVisualization; }
            /**
             * Storing null here unsets the value.
             */
            public void setPanVisualization(String value) { _PanVisualization = value; }
            public boolean isSetPanVisualization() { return _PanVisualization != null; }
            public void unsetPanVisualization() { _PanVisualization = null; }

            public int getRepaintDelay() { return _RepaintDelay; }
            public void setRepaintDelay(int value) { _RepaintDelay = value; has_RepaintDelay = true; }
            /**
             * True after a set or a successful read, until unsetRepaintDelay clears it.
             */
            public boolean isSetRepaintDelay() { return has_RepaintDelay; }
            public void unsetRepaintDelay() { has_RepaintDelay = false; }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                return new DisplayTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // panVisualization is written as stored, before repaintDelay.
                if (_PanVisualization != null) {
                    context.startElement("", "panVisualization");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // A string needs no conversion, so the stored text is written directly.
                        context.text(_PanVisualization, "PanVisualization");
                    } catch (Exception e) {
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (has_RepaintDelay) {
                    context.startElement("", "repaintDelay");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // printInt gives the lexical form of the delay.
                        context.text(javax.xml.bind.DatatypeConverter.printInt(_RepaintDelay), "RepaintDelay");
                    } catch (Exception e) {
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            /**
             * Reads panVisualization and repaintDelay between the displayTuning tags.
             */
            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    super(context);
                }

                public Object owner() {
                    return DisplayTypeImpl.this;
                }

                protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                    // Accepted in any casing.
                    if ("panVisualization".equalsIgnoreCase(___local)) {
                        return startText("PanVisualization", __atts);
                    }
                    if ("repaintDelay".equalsIgnoreCase(___local)) {
                        return startText("RepaintDelay", __atts);
                    }
                    return false;
                }

                protected void eatText(String property, String value) {
                    if ("PanVisualization".equals(property)) {
                        // String text is stored as read, without collapsing whitespace, unlike the
                        // int below.
                        _PanVisualization = value;
                    } else if ("RepaintDelay".equals(property)) {
                        // Collapsed before parseInt, so surrounding whitespace does not break the
                        // parse.
                        _RepaintDelay = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        has_RepaintDelay = true;
                    }
                }
            }
        }

        /**
         * Capabilities tuning content: a single optional int, maxConcurrentQueries.
         */
        public static class CapabilitiesTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.TuningType.CapabilitiesType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            /**
             * Presence flag for the int.
             */
            protected boolean has_MaxConcurrentQueries;
            protected int _MaxConcurrentQueries;

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return gis.gisterm.config.generated.GistermConfigurationType.TuningType.CapabilitiesType.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public int getMaxConcurrentQueries() { return _MaxConcurrentQueries; }
            /**
             * Also marks the value present.
             */
            public void setMaxConcurrentQueries(int value) { _MaxConcurrentQueries = value; has_MaxConcurrentQueries = true; }
            public boolean isSetMaxConcurrentQueries() { return has_MaxConcurrentQueries; }
            /**
             * Clears only the flag, not the value.
             */
            public void unsetMaxConcurrentQueries() { has_MaxConcurrentQueries = false; }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                return new CapabilitiesTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // Written only while the flag is set.
                if (has_MaxConcurrentQueries) {
                    context.startElement("", "maxConcurrentQueries");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // The lexical int comes from printInt.
                        context.text(javax.xml.bind.DatatypeConverter.printInt(_MaxConcurrentQueries), "MaxConcurrentQueries");
                    } catch (Exception e) {
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            /**
             * Reads maxConcurrentQueries between the capabilitiesTuning tags.
             */
            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    super(context);
                }

                public Object owner() {
                    return CapabilitiesTypeImpl.this;
                }

                protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                    // Any casing of maxConcurrentQueries opens the text element.
                    if ("maxConcurrentQueries".equalsIgnoreCase(___local)) {
                        return startText("MaxConcurrentQueries", __atts);
                    }
                    return false;
                }

                protected void eatText(String property, String value) {
                    if ("MaxConcurrentQueries".equals(property)) {
                        // Collapsed, then parsed; a failed parse throws before the flag changes.
                        _MaxConcurrentQueries = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        has_MaxConcurrentQueries = true;
                    }
                }
            }
        }
    }

    /**
     * Presentation content: one boolean, two doubles, two strings and a logo element, read in any
     * order.
     */
    public static class PresentationTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.PresentationType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

        /**
         * Flags track the boolean and the doubles; the strings and the logo use null for absence.
         */
        protected boolean has_ScaleLabelsByDefault;
        protected boolean _ScaleLabelsByDefault;
        protected boolean has_ActiveMaxScale;
        protected double _ActiveMaxScale;
        protected String _NullValueDisplayText;
        /**
         * The logo is a nested element object rather than a text child.
         */
        protected gis.gisterm.config.generated.GistermConfigurationType.PresentationType.ILogoConfiguration _Logo;
        protected boolean has_LabelReferenceScale;
        protected double _LabelReferenceScale;
        /**
         * The name is kept as it stands; the tag and the property use the same spelling.
         */
        protected String _IntervalClassificationDefaulDecimalFormat;

        public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            return gis.gisterm.config.generated.GistermConfigurationType.PresentationType.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Returns false when the value was never set, since that is the field's default.
         */
        public boolean isScaleLabelsByDefault() { return _ScaleLabelsByDefault; }
        /**
         * Stores the value and marks it present.
         */
        public void setScaleLabelsByDefault(boolean value) { _ScaleLabelsByDefault = value; has_ScaleLabelsByDefault = true; }
        public boolean isSetScaleLabelsByDefault() { return has_ScaleLabelsByDefault; }
        /**
         * Clears only the flag; the boolean keeps its last value.
         */
        public void unsetScaleLabelsByDefault() { has_ScaleLabelsByDefault = false; }

        public double getActiveMaxScale() { return _ActiveMaxScale; }
        /**
         * Marks activeMaxScale present along with the value.
         */
        public void setActiveMaxScale(double value) { _ActiveMaxScale = value; has_ActiveMaxScale = true; }
        public boolean isSetActiveMaxScale() { return has_ActiveMaxScale; }
        public void unsetActiveMaxScale() { has_ActiveMaxScale = false; }

        public String getNullValueDisplayText() { return _NullValueDisplayText; }
        /**
         * Storing null here unsets the text.
         */
        public void setNullValueDisplayText(String value) { _NullValueDisplayText = value; }
        public boolean isSetNullValueDisplayText() { return _NullValueDisplayText != null; }
        public void unsetNullValueDisplayText() { _NullValueDisplayText = null; }

        public gis.gisterm.config.generated.GistermConfigurationType.PresentationType.ILogoConfiguration getLogo() { return _Logo; }
        /**
         * Stores the logo element as given.
         */
        public void setLogo(gis.gisterm.config.generated.GistermConfigurationType.PresentationType.ILogoConfiguration value) { _Logo = value; }
        public boolean isSetLogo() { return _Logo != null; }
        public void unsetLogo() { _Logo = null; }

        public double getLabelReferenceScale() { return _LabelReferenceScale; }
        /**
         * Marks labelReferenceScale present along with the value.
         */
        public void setLabelReferenceScale(double value) { _LabelReferenceScale = value; has_LabelReferenceScale = true; }
        public boolean isSetLabelReferenceScale() { return has_LabelReferenceScale; }
        public void unsetLabelReferenceScale() { has_LabelReferenceScale = false; }

        public String getIntervalClassificationDefaulDecimalFormat() { return _IntervalClassificationDefaulDecimalFormat; }
        public void setIntervalClassificationDefaulDecimalFormat(String value) { _IntervalClassificationDefaulDecimalFormat = value; }
        public boolean isSetIntervalClassificationDefaulDecimalFormat() { return _IntervalClassificationDefaulDecimalFormat != null; }
        public void unsetIntervalClassificationDefaulDecimalFormat() { _IntervalClassificationDefaulDecimalFormat = null; }

        public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
            return new PresentationTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            // Elements are written in field order: scaleLabelsByDefault, activeMaxScale,
            // nullValueDisplayText, logo, labelReferenceScale,
            // intervalClassificationDefaulDecimalFormat.
            if (has_ScaleLabelsByDefault) {
                context.startElement("", "scaleLabelsByDefault");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // printBoolean writes 'true' or 'false'.
                    context.text(javax.xml.bind.DatatypeConverter.printBoolean(_ScaleLabelsByDefault), "ScaleLabelsByDefault");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (has_ActiveMaxScale) {
                context.startElement("", "activeMaxScale");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // printDouble gives the lexical form of the scale.
                    context.text(javax.xml.bind.DatatypeConverter.printDouble(_ActiveMaxScale), "ActiveMaxScale");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_NullValueDisplayText != null) {
                context.startElement("", "nullValueDisplayText");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // Strings are written as stored.
                    context.text(_NullValueDisplayText, "NullValueDisplayText");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Logo != null) {
                // The logo element writes its own tags and content.
                context.childAsBody((com.sun.xml.bind.JAXBObject) _Logo, "Logo");
            }
            if (has_LabelReferenceScale) {
                context.startElement("", "labelReferenceScale");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // Written only when labelReferenceScale was set or read.
                    context.text(javax.xml.bind.DatatypeConverter.printDouble(_LabelReferenceScale), "LabelReferenceScale");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_IntervalClassificationDefaulDecimalFormat != null) {
                context.startElement("", "intervalClassificationDefaulDecimalFormat");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // The format string is written unchanged.
                    context.text(_IntervalClassificationDefaulDecimalFormat, "IntervalClassificationDefaulDecimalFormat");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        /**
         * Reads the presentation children into this object.
         */
        public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

            public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                super(context);
            }

            public Object owner() {
                return PresentationTypeImpl.this;
            }

            protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                // Each simple child goes through startText; only logo creates an element object.
                if ("scaleLabelsByDefault".equalsIgnoreCase(___local)) {
                    return startText("ScaleLabelsByDefault", __atts);
                }
                if ("activeMaxScale".equalsIgnoreCase(___local)) {
                    return startText("ActiveMaxScale", __atts);
                }
                if ("nullValueDisplayText".equalsIgnoreCase(___local)) {
                    return startText("NullValueDisplayText", __atts);
                }
                if ("logo".equalsIgnoreCase(___local)) {
                    // The logo tag creates an ILogoConfigurationImpl and hands it the start tag;
                    // this handler resumes in state 0 afterwards.
                    _Logo = (GistermConfigurationTypeImpl.PresentationTypeImpl.ILogoConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.PresentationTypeImpl.ILogoConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                    return true;
                }
                if ("labelReferenceScale".equalsIgnoreCase(___local)) {
                    return startText("LabelReferenceScale", __atts);
                }
                if ("intervalClassificationDefaulDecimalFormat".equalsIgnoreCase(___local)) {
                    // The tag and the property use the same spelling, matched ignoring case.
                    return startText("IntervalClassificationDefaulDecimalFormat", __atts);
                }
                // An unknown tag ends the presentation content.
                return false;
            }

            protected void eatText(String property, String value) {
                if ("ScaleLabelsByDefault".equals(property)) {
                    // parseBoolean on collapsed text: 'true' or '1' give true, 'false' or '0' give
                    // false.
                    _ScaleLabelsByDefault = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_ScaleLabelsByDefault = true;
                } else if ("ActiveMaxScale".equals(property)) {
                    // Collapsed and parsed as a double.
                    _ActiveMaxScale = javax.xml.bind.DatatypeConverter.parseDouble(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_ActiveMaxScale = true;
                } else if ("NullValueDisplayText".equals(property)) {
                    // Stored as read, whitespace included.
                    _NullValueDisplayText = value;
                } else if ("LabelReferenceScale".equals(property)) {
                    // Same conversion as activeMaxScale.
                    _LabelReferenceScale = javax.xml.bind.DatatypeConverter.parseDouble(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_LabelReferenceScale = true;
                } else if ("IntervalClassificationDefaulDecimalFormat".equals(property)) {
                    // Stored verbatim, like the other strings.
                    _IntervalClassificationDefaulDecimalFormat = value;
                }
            }
        }

        /**
         * Logo content: optional int spacings and a file name string.
         */
        public static class LogoTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.PresentationType.LogoType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            /**
             * Y comes before X both in the fields and in the order written.
             */
            protected boolean has_SpacingY;
            protected int _SpacingY;
            protected boolean has_SpacingX;
            protected int _SpacingX;
            protected String _Filename;

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return gis.gisterm.config.generated.GistermConfigurationType.PresentationType.LogoType.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public int getSpacingY() { return _SpacingY; }
            /**
             * Marks spacingY present along with the value.
             */
            public void setSpacingY(int value) { _SpacingY = value; has_SpacingY = true; }
            public boolean isSetSpacingY() { return has_SpacingY; }
            /**
             * Clears only the flag.
             */
            public void unsetSpacingY() { has_SpacingY = false; }

            public int getSpacingX() { return _SpacingX; }
            public void setSpacingX(int value) { _SpacingX = value; has_SpacingX = true; }
            public boolean isSetSpacingX() { return has_SpacingX; }
            public void unsetSpacingX() { has_SpacingX = false; }

            public String getFilename() { return _Filename; }
            public void setFilename(String value) { _Filename = value; }
            /**
             * A null check, as with every string field.
             */
            public boolean isSetFilename() { return _Filename != null; }
            public void unsetFilename() { _Filename = null; }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                return new LogoTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // Written order: spacingY, spacingX, filename.
                if (has_SpacingY) {
                    context.startElement("", "spacingY");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // printInt gives the lexical int.
                        context.text(javax.xml.bind.DatatypeConverter.printInt(_SpacingY), "SpacingY");
                    } catch (Exception e) {
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (has_SpacingX) {
                    context.startElement("", "spacingX");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(javax.xml.bind.DatatypeConverter.printInt(_SpacingX), "SpacingX");
                    } catch (Exception e) {
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_Filename != null) {
                    context.startElement("", "filename");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // The file name is written as stored.
                        context.text(_Filename, "Filename");
                    } catch (Exception e) {
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            /**
             * Reads the logo children into this object.
             */
            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    super(context);
                }

                public Object owner() {
                    return LogoTypeImpl.this;
                }

                protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                    // spacingY, spacingX and filename are each accepted in any casing.
                    if ("spacingY".equalsIgnoreCase(___local)) {
                        return startText("SpacingY", __atts);
                    }
                    if ("spacingX".equalsIgnoreCase(___local)) {
                        return startText("SpacingX", __atts);
                    }
                    if ("filename".equalsIgnoreCase(___local)) {
                        return startText("Filename", __atts);
                    }
                    return false;
                }

                protected void eatText(String property, String value) {
                    if ("SpacingY".equals(property)) {
                        // Collapsed and parsed, so '  8 ' gives 8.
                        _SpacingY = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        has_SpacingY = true;
                    } else if ("SpacingX".equals(property)) {
                        _SpacingX = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        has_SpacingX = true;
                    } else if ("Filename".equals(property)) {
                        // The file name is stored exactly as read.
                        _Filename = value;
                    }
                }
            }
        }

        /**
         * The logo element: LogoTypeImpl content between 'logo' tags.
         */
        public static class ILogoConfigurationImpl extends GistermConfigurationTypeImpl.PresentationTypeImpl.LogoTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.PresentationType.ILogoConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                // Reports the element interface for the logo.
                return gis.gisterm.config.generated.GistermConfigurationType.PresentationType.ILogoConfiguration.class;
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
                // Name used for writing and for matching start and end tags.
                return "logo";
            }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                return new ILogoConfigurationImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // Opens logo, adds the content type's URIs and attributes, writes the spacings and
                // filename, then closes.
                context.startElement("", "logo");
                super.serializeURIs(context);
                context.endNamespaceDecls();
                super.serializeAttributes(context);
                context.endAttributes();
                super.serializeBody(context);
                context.endElement();
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    // Matches 'logo' ignoring case.
                    super(context, "logo");
                }

                public Object owner() {
                    return ILogoConfigurationImpl.this;
                }

                protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                    // Binds LogoTypeImpl's content handler to this same logo object.
                    return ((GistermConfigurationTypeImpl.PresentationTypeImpl.LogoTypeImpl) ILogoConfigurationImpl.this).new Unmarshaller(context);
                }
            }
        }
    }

    /**
     * The tuning element: TuningTypeImpl content between 'tuning' tags, created by the root
     * handler.
     */
    public static class ITuningConfigurationImpl extends GistermConfigurationTypeImpl.TuningTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.ITuningConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

        public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            // Reports the element interface, overriding TuningTypeImpl's.
            return gis.gisterm.config.generated.GistermConfigurationType.ITuningConfiguration.class;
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
            // Tag name written, and matched ignoring case when reading.
            return "tuning";
        }

        public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
            // Returns the element handler, so reading starts at the tuning start tag.
            return new ITuningConfigurationImpl.Unmarshaller(context);
        }

        public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            // The tuning tags surround the five subsections, and each subsection writes its own
            // tags.
            context.startElement("", "tuning");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

            public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                // Start and end tags are compared with 'tuning'.
                super(context, "tuning");
            }

            public Object owner() {
                return ITuningConfigurationImpl.this;
            }

            protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                // Reads the subsections into this instance through TuningTypeImpl's handler.
                return ((GistermConfigurationTypeImpl.TuningTypeImpl) ITuningConfigurationImpl.this).new Unmarshaller(context);
            }
        }
    }

    /**
     * The presentation element: PresentationTypeImpl content between 'presentation' tags.
     */
    public static class IPresentationConfigurationImpl extends GistermConfigurationTypeImpl.PresentationTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.IPresentationConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

        public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            // Reports the element interface for presentation.
            return gis.gisterm.config.generated.GistermConfigurationType.IPresentationConfiguration.class;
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
            // Written and matched as 'presentation'.
            return "presentation";
        }

        public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
            // Returns the element handler expecting the presentation start tag.
            return new IPresentationConfigurationImpl.Unmarshaller(context);
        }

        public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            // Opens presentation, writes the values and the logo in field order, then closes.
            context.startElement("", "presentation");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

            public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                // Start and end tags must match this name, ignoring case.
                super(context, "presentation");
            }

            public Object owner() {
                return IPresentationConfigurationImpl.this;
            }

            protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                // Binds PresentationTypeImpl's content handler to this instance.
                return ((GistermConfigurationTypeImpl.PresentationTypeImpl) IPresentationConfigurationImpl.this).new Unmarshaller(context);
            }
        }
    }

    /**
     * The gui element around GuiTypeImpl content; the base class is declared further down in the
     * enclosing class.
     */
    public static class IGuiConfigurationImpl extends GistermConfigurationTypeImpl.GuiTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.IGuiConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

        public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            // Reports the element interface for the GUI section.
            return gis.gisterm.config.generated.GistermConfigurationType.IGuiConfiguration.class;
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
            // Written and matched as 'gui'.
            return "gui";
        }

        public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
            // Returns the element handler expecting the gui start tag.
            return new IGuiConfigurationImpl.Unmarshaller(context);
        }

        public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            // Opens gui, writes the folders, booleans and class name in field order, then closes.
            context.startElement("", "gui");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

            public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                // Start and end tags are compared with 'gui'.
                super(context, "gui");
            }

            public Object owner() {
                return IGuiConfigurationImpl.this;
            }

            protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                // Reads the GUI values into this same object.
                return ((GistermConfigurationTypeImpl.GuiTypeImpl) IGuiConfigurationImpl.this).new Unmarshaller(context);
            }
        }
    }

    /**
     * The general element around GeneralTypeImpl content.
     */
    public static class IGeneralConfigurationImpl extends GistermConfigurationTypeImpl.GeneralTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.IGeneralConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

        public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            // Reports the element interface for the general section.
            return gis.gisterm.config.generated.GistermConfigurationType.IGeneralConfiguration.class;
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
            // Written and matched as 'general'.
            return "general";
        }

        public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
            // Returns the element handler expecting the general start tag.
            return new IGeneralConfigurationImpl.Unmarshaller(context);
        }

        public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            // Opens general, writes mapOutput, the flags, helpRoot and defaultMap, then closes.
            context.startElement("", "general");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

            public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                // Start and end tags are compared with 'general'.
                super(context, "general");
            }

            public Object owner() {
                return IGeneralConfigurationImpl.this;
            }

            protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                // Binds GeneralTypeImpl's content handler to this instance.
                return ((GistermConfigurationTypeImpl.GeneralTypeImpl) IGeneralConfigurationImpl.this).new Unmarshaller(context);
            }
        }
    }

    /**
     * The gisTermServer element around GisTermServerTypeImpl content.
     */
    public static class IGIStermServerConfigurationImpl extends GistermConfigurationTypeImpl.GisTermServerTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.IGIStermServerConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

        public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            // Reports the element interface for the server section.
            return gis.gisterm.config.generated.GistermConfigurationType.IGIStermServerConfiguration.class;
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
            // The tag is spelled 'gisTermServer', while the interface name keeps its own spelling.
            return "gisTermServer";
        }

        public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
            // Returns the element handler expecting the gisTermServer start tag.
            return new IGIStermServerConfigurationImpl.Unmarshaller(context);
        }

        public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            // Opens gisTermServer, writes the server values, lists and adapters, then closes.
            context.startElement("", "gisTermServer");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

            public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                // Start and end tags are compared with 'gisTermServer', ignoring case.
                super(context, "gisTermServer");
            }

            public Object owner() {
                return IGIStermServerConfigurationImpl.this;
            }

            protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                // Reads the server content into this same object.
                return ((GistermConfigurationTypeImpl.GisTermServerTypeImpl) IGIStermServerConfigurationImpl.this).new Unmarshaller(context);
            }
        }
    }

    /**
     * The extensions element around ExtensionsTypeImpl content.
     */
    public static class IExtensionsConfigurationImpl extends GistermConfigurationTypeImpl.ExtensionsTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.IExtensionsConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

        public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            // Reports the element interface for extensions.
            return gis.gisterm.config.generated.GistermConfigurationType.IExtensionsConfiguration.class;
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
            // Written and matched as 'extensions'.
            return "extensions";
        }

        public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
            // Returns the element handler expecting the extensions start tag.
            return new IExtensionsConfigurationImpl.Unmarshaller(context);
        }

        public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            // Opens extensions, writes one service element per list entry, then closes.
            context.startElement("", "extensions");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

            public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                // Start and end tags are compared with 'extensions'.
                super(context, "extensions");
            }

            public Object owner() {
                return IExtensionsConfigurationImpl.this;
            }

            protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                // Binds ExtensionsTypeImpl's content handler to this instance, so services are
                // added to its list.
                return ((GistermConfigurationTypeImpl.ExtensionsTypeImpl) IExtensionsConfigurationImpl.this).new Unmarshaller(context);
            }
        }
    }

    /**
     * GUI content: two folder strings, a configurator class name string and six optional booleans.
     */
    public static class GuiTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.GuiType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

        /**
         * Null means no save folder was given.
         */
        protected String _DefaultFileSaveFolder;
        /**
         * Each boolean has a presence flag; an unset boolean reads as false but is not written.
         */
        protected boolean has_ShowDBThemes;
        protected boolean _ShowDBThemes;
        protected boolean has_ShowThemeBrowser;
        protected boolean _ShowThemeBrowser;
        protected boolean has_UserEditableScaleRange;
        protected boolean _UserEditableScaleRange;
        protected boolean has_LightWeightPopupEnabled;
        protected boolean _LightWeightPopupEnabled;
        protected boolean has_BookmarksInFileChooserEnabled;
        protected boolean _BookmarksInFileChooserEnabled;
        protected boolean has_ShowAdditionalThemeInformation;
        protected boolean _ShowAdditionalThemeInformation;
        /**
         * Null means no open folder was given.
         */
        protected String _DefaultFileOpenFolder;
        /**
         * The configurator class name as a string; null when absent.
         */
        protected String _GuiConfiguratorClass;

        public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            return gis.gisterm.config.generated.GistermConfigurationType.GuiType.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public String getDefaultFileSaveFolder() { return _DefaultFileSaveFolder; }
        /**
         * Storing null unsets the folder.
         */
        public void setDefaultFileSaveFolder(String value) { _DefaultFileSaveFolder = value; }
        public boolean isSetDefaultFileSaveFolder() { return _DefaultFileSaveFolder != null; }
        public void unsetDefaultFileSaveFolder() { _DefaultFileSaveFolder = null; }

        public boolean isShowDBThemes() { return _ShowDBThemes; }
        /**
         * Stores the value and marks it present.
         */
        public void setShowDBThemes(boolean value) { _ShowDBThemes = value; has_ShowDBThemes = true; }
        public boolean isSetShowDBThemes() { return has_ShowDBThemes; }
        /**
         * Clears only the flag; the boolean keeps its last value.
         */
        public void unsetShowDBThemes() { has_ShowDBThemes = false; }

        public boolean isShowThemeBrowser() { return _ShowThemeBrowser; }
        public void setShowThemeBrowser(boolean value) { _ShowThemeBrowser = value; has_ShowThemeBrowser = true; }
        public boolean isSetShowThemeBrowser() { return has_ShowThemeBrowser; }
        public void unsetShowThemeBrowser() { has_ShowThemeBrowser = false; }

        public boolean isUserEditableScaleRange() { return _UserEditableScaleRange; }
        public void setUserEditableScaleRange(boolean value) { _UserEditableScaleRange = value; has_UserEditableScaleRange = true; }
        public boolean isSetUserEditableScaleRange() { return has_UserEditableScaleRange; }
        public void unsetUserEditableScaleRange() { has_UserEditableScaleRange = false; }

        public boolean isLightWeightPopupEnabled() { return _LightWeightPopupEnabled; }
        public void setLightWeightPopupEnabled(boolean value) { _LightWeightPopupEnabled = value; has_LightWeightPopupEnabled = true; }
        public boolean isSetLightWeightPopupEnabled() { return has_LightWeightPopupEnabled; }
        public void unsetLightWeightPopupEnabled() { has_LightWeightPopupEnabled = false; }

        public boolean isBookmarksInFileChooserEnabled() { return _BookmarksInFileChooserEnabled; }
        public void setBookmarksInFileChooserEnabled(boolean value) { _BookmarksInFileChooserEnabled = value; has_BookmarksInFileChooserEnabled = true; }
        public boolean isSetBookmarksInFileChooserEnabled() { return has_BookmarksInFileChooserEnabled; }
        public void unsetBookmarksInFileChooserEnabled() { has_BookmarksInFileChooserEnabled = false; }

        public boolean isShowAdditionalThemeInformation() { return _ShowAdditionalThemeInformation; }
        public void setShowAdditionalThemeInformation(boolean value) { _ShowAdditionalThemeInformation = value; has_ShowAdditionalThemeInformation = true; }
        public boolean isSetShowAdditionalThemeInformation() { return has_ShowAdditionalThemeInformation; }
        public void unsetShowAdditionalThemeInformation() { has_ShowAdditionalThemeInformation = false; }

        public String getDefaultFileOpenFolder() { return _DefaultFileOpenFolder; }
        public void setDefaultFileOpenFolder(String value) { _DefaultFileOpenFolder = value; }
        public boolean isSetDefaultFileOpenFolder() { return _DefaultFileOpenFolder != null; }
        public void unsetDefaultFileOpenFolder() { _DefaultFileOpenFolder = null; }

        public String getGuiConfiguratorClass() { return _GuiConfiguratorClass; }
        public void setGuiConfiguratorClass(String value) { _GuiConfiguratorClass = value; }
        public boolean isSetGuiConfiguratorClass() { return _GuiConfiguratorClass != null; }
        public void unsetGuiConfiguratorClass() { _GuiConfiguratorClass = null; }

        public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
            return new GuiTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            // Writing follows field order, not the order of the input.
            if (_DefaultFileSaveFolder != null) {
                context.startElement("", "defaultFileSaveFolder");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_DefaultFileSaveFolder, "DefaultFileSaveFolder");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (has_ShowDBThemes) {
                context.startElement("", "showDBThemes");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // printBoolean writes 'true' or 'false'.
                    context.text(javax.xml.bind.DatatypeConverter.printBoolean(_ShowDBThemes), "ShowDBThemes");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (has_ShowThemeBrowser) {
                context.startElement("", "showThemeBrowser");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(javax.xml.bind.DatatypeConverter.printBoolean(_ShowThemeBrowser), "ShowThemeBrowser");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (has_UserEditableScaleRange) {
                context.startElement("", "userEditableScaleRange");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(javax.xml.bind.DatatypeConverter.printBoolean(_UserEditableScaleRange), "UserEditableScaleRange");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (has_LightWeightPopupEnabled) {
                context.startElement("", "lightWeightPopupEnabled");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(javax.xml.bind.DatatypeConverter.printBoolean(_LightWeightPopupEnabled), "LightWeightPopupEnabled");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (has_BookmarksInFileChooserEnabled) {
                context.startElement("", "bookmarksInFileChooserEnabled");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(javax.xml.bind.DatatypeConverter.printBoolean(_BookmarksInFileChooserEnabled), "BookmarksInFileChooserEnabled");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (has_ShowAdditionalThemeInformation) {
                context.startElement("", "showAdditionalThemeInformation");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(javax.xml.bind.DatatypeConverter.printBoolean(_ShowAdditionalThemeInformation), "ShowAdditionalThemeInformation");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_DefaultFileOpenFolder != null) {
                context.startElement("", "defaultFileOpenFolder");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // The open folder is written as stored.
                    context.text(_DefaultFileOpenFolder, "DefaultFileOpenFolder");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_GuiConfiguratorClass != null) {
                context.startElement("", "guiConfiguratorClass");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // The class name is written unchanged.
                    context.text(_GuiConfiguratorClass, "GuiConfiguratorClass");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        /**
         * Reads the GUI children into this object.
         */
        public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

            public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                super(context);
            }

            public Object owner() {
                return GuiTypeImpl.this;
            }

            /**
             * Every GUI child is a text element; none creates an object.
             */
            protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                if ("defaultFileSaveFolder".equalsIgnoreCase(___local)) {
                    return startText("DefaultFileSaveFolder", __atts);
                }
                if ("showDBThemes".equalsIgnoreCase(___local)) {
                    return startText("ShowDBThemes", __atts);
                }
                if ("showThemeBrowser".equalsIgnoreCase(___local)) {
                    return startText("ShowThemeBrowser", __atts);
                }
                if ("userEditableScaleRange".equalsIgnoreCase(___local)) {
                    return startText("UserEditableScaleRange", __atts);
                }
                if ("lightWeightPopupEnabled".equalsIgnoreCase(___local)) {
                    return startText("LightWeightPopupEnabled", __atts);
                }
                if ("bookmarksInFileChooserEnabled".equalsIgnoreCase(___local)) {
                    return startText("BookmarksInFileChooserEnabled", __atts);
                }
                if ("showAdditionalThemeInformation".equalsIgnoreCase(___local)) {
                    return startText("ShowAdditionalThemeInformation", __atts);
                }
                if ("defaultFileOpenFolder".equalsIgnoreCase(___local)) {
                    // Tags are matched ignoring case, so 'DEFAULTFILEOPENFOLDER' works too.
                    return startText("DefaultFileOpenFolder", __atts);
                }
                if ("guiConfiguratorClass".equalsIgnoreCase(___local)) {
                    return startText("GuiConfiguratorClass", __atts);
                }
                // An unknown tag ends the GUI content.
                return false;
            }

            protected void eatText(String property, String value) {
                if ("DefaultFileSaveFolder".equals(property)) {
                    // Folder paths are stored as read.
                    _DefaultFileSaveFolder = value;
                } else if ("ShowDBThemes".equals(property)) {
                    // Boolean text is collapsed and parsed, so ' true ' gives true.
                    _ShowDBThemes = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_ShowDBThemes = true;
                } else if ("ShowThemeBrowser".equals(property)) {
                    _ShowThemeBrowser = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_ShowThemeBrowser = true;
                } else if ("UserEditableScaleRange".equals(property)) {
                    _UserEditableScaleRange = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_UserEditableScaleRange = true;
                } else if ("LightWeightPopupEnabled".equals(property)) {
                    _LightWeightPopupEnabled = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_LightWeightPopupEnabled = true;
                } else if ("BookmarksInFileChooserEnabled".equals(property)) {
                    _BookmarksInFileChooserEnabled = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_BookmarksInFileChooserEnabled = true;
                } else if ("ShowAdditionalThemeInformation".equals(property)) {
                    _ShowAdditionalThemeInformation = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_ShowAdditionalThemeInformation = true;
                } else if ("DefaultFileOpenFolder".equals(property)) {
                    _DefaultFileOpenFolder = value;
                } else if ("GuiConfiguratorClass".equals(property)) {
                    // The class name is stored as read, whitespace included.
                    _GuiConfiguratorClass = value;
                }
            }
        }
    }

    /**
     * Server section content: six strings, two string lists, an optional ping flag and a nested
     * internal adapters element.
     */
    public static class GisTermServerTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

        protected String _AnonymousUsername;
        /**
         * A list with no setter: it starts empty, the getter returns the list itself for callers
         * to change, and unset empties it in place.
         */
        protected java.util.List _DefaultGIStermServerServices = new java.util.ArrayList();
        protected String _ApplicationRoot;
        /**
         * The nested adapters element; null when absent.
         */
        protected gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.IInternalGISAdaptersConfiguration _InternalGISAdapters;
        protected String _RemoteHost;
        /**
         * Second list with the same rules as the service list.
         */
        protected java.util.List _ExternalGISAdapters = new java.util.ArrayList();
        /**
         * Presence flag for the ping boolean.
         */
        protected boolean has_Ping;
        protected boolean _Ping;
        protected String _Mode;
        protected String _AnonymousPassword;
        protected String _StartCgi;

        public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            return gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public String getAnonymousUsername() { return _AnonymousUsername; }
        public void setAnonymousUsername(String value) { _AnonymousUsername = value; }
        public boolean isSetAnonymousUsername() { return _AnonymousUsername != null; }
        public void unsetAnonymousUsername() { _AnonymousUsername = null; }

        /**
         * Returns the list itself, so changes made through it are written on the next
         * serialization.
         */
        public java.util.List getDefaultGIStermServerServices() { return _DefaultGIStermServerServices; }
        /**
         * Set means non-empty, so an empty list writes nothing.
         */
        public boolean isSetDefaultGIStermServerServices() { return !_DefaultGIStermServerServices.isEmpty(); }
        /**
         * Empties the same list object that the getter returned.
         */
        public void unsetDefaultGIStermServerServices() { _DefaultGIStermServerServices.clear(); }

        public String getApplicationRoot() { return _ApplicationRoot; }
        public void setApplicationRoot(String value) { _ApplicationRoot = value; }
        public boolean isSetApplicationRoot() { return _ApplicationRoot != null; }
        public void unsetApplicationRoot() { _ApplicationRoot = null; }

        public gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.IInternalGISAdaptersConfiguration getInternalGISAdapters() { return _InternalGISAdapters; }
        public void setInternalGISAdapters(gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.IInternalGISAdaptersConfiguration value) { _InternalGISAdapters = value; }
        public boolean isSetInternalGISAdapters() { return _InternalGISAdapters != null; }
        public void unsetInternalGISAdapters() { _InternalGISAdapters = null; }

        public String getRemoteHost() { return _RemoteHost; }
        public void setRemoteHost(String value) { _RemoteHost = value; }
        public boolean isSetRemoteHost() { return _RemoteHost != null; }
        public void unsetRemoteHost() { _RemoteHost = null; }

        public java.util.List getExternalGISAdapters() { return _ExternalGISAdapters; }
        public boolean isSetExternalGISAdapters() { return !_ExternalGISAdapters.isEmpty(); }
        public void unsetExternalGISAdapters() { _ExternalGISAdapters.clear(); }

        public boolean isPing() { return _Ping; }
        /**
         * Stores the ping value and marks it present.
         */
        public void setPing(boolean value) { _Ping = value; has_Ping = true; }
        public boolean isSetPing() { return has_Ping; }
        public void unsetPing() { has_Ping = false; }

        public String getMode() { return _Mode; }
        public void setMode(String value) { _Mode = value; }
        public boolean isSetMode() { return _Mode != null; }
        public void unsetMode() { _Mode = null; }

        public String getAnonymousPassword() { return _AnonymousPassword; }
        public void setAnonymousPassword(String value) { _AnonymousPassword = value; }
        public boolean isSetAnonymousPassword() { return _AnonymousPassword != null; }
        public void unsetAnonymousPassword() { _AnonymousPassword = null; }

        public String getStartCgi() { return _StartCgi; }
        public void setStartCgi(String value) { _StartCgi = value; }
        public boolean isSetStartCgi() { return _StartCgi != null; }
        public void unsetStartCgi() { _StartCgi = null; }

        public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
            return new GisTermServerTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            if (_AnonymousUsername != null) {
                context.startElement("", "anonymousUsername");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_AnonymousUsername, "AnonymousUsername");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // One defaultGIStermServerService element per entry, in list order; the name written
            // is the singular form.
            for (int idx = 0; idx < _DefaultGIStermServerServices.size(); idx++) {
                context.startElement("", "defaultGIStermServerService");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // Entries are cast to String when written.
                    context.text((String) _DefaultGIStermServerServices.get(idx), "DefaultGIStermServerServices");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_ApplicationRoot != null) {
                context.startElement("", "applicationRoot");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_ApplicationRoot, "ApplicationRoot");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_InternalGISAdapters != null) {
                // The internal adapters element writes its own tags.
                context.childAsBody((com.sun.xml.bind.JAXBObject) _InternalGISAdapters, "InternalGISAdapters");
            }
            if (_RemoteHost != null) {
                context.startElement("", "remoteHost");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_RemoteHost, "RemoteHost");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            for (int idx = 0; idx < _ExternalGISAdapters.size(); idx++) {
                // One externalGISAdapter element per entry, in list order.
                context.startElement("", "externalGISAdapter");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text((String) _ExternalGISAdapters.get(idx), "ExternalGISAdapters");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (has_Ping) {
                context.startElement("", "ping");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // printBoolean writes 'true' or 'false'.
                    context.text(javax.xml.bind.DatatypeConverter.printBoolean(_Ping), "Ping");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Mode != null) {
                context.startElement("", "mode");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_Mode, "Mode");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_AnonymousPassword != null) {
                context.startElement("", "anonymousPassword");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_AnonymousPassword, "AnonymousPassword");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_StartCgi != null) {
                context.startElement("", "startCgi");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_StartCgi, "StartCgi");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        /**
         * Reads the server children into this object.
         */
        public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

            public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                super(context);
            }

            public Object owner() {
                return GisTermServerTypeImpl.this;
            }

            protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                if ("anonymousUsername".equalsIgnoreCase(___local)) {
                    return startText("AnonymousUsername", __atts);
                }
                // The plural and the singular tag name both add to the same list, so two
                // <defaultGIStermServerService> elements give two entries, which are written back
                // under the singular name.
                if ("defaultGIStermServerServices".equalsIgnoreCase(___local) || "defaultGIStermServerService".equalsIgnoreCase(___local)) {
                    return startText("DefaultGIStermServerServices", __atts);
                }
                if ("applicationRoot".equalsIgnoreCase(___local)) {
                    return startText("ApplicationRoot", __atts);
                }
                if ("internalGISAdapters".equalsIgnoreCase(___local)) {
                    // The nested adapters element is created and handed its start tag.
                    _InternalGISAdapters = (GistermConfigurationTypeImpl.GisTermServerTypeImpl.IInternalGISAdaptersConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.GisTermServerTypeImpl.IInternalGISAdaptersConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                    return true;
                }
                if ("remoteHost".equalsIgnoreCase(___local)) {
                    return startText("RemoteHost", __atts);
                }
                // External adapter names are read from either tag form into one list.
                if ("externalGISAdapters".equalsIgnoreCase(___local) || "externalGISAdapter".equalsIgnoreCase(___local)) {
                    return startText("ExternalGISAdapters", __atts);
                }
                if ("ping".equalsIgnoreCase(___local)) {
                    // The ping tag is read as text and parsed in eatText.
                    return startText("Ping", __atts);
                }
                if ("mode".equalsIgnoreCase(___local)) {
                    return startText("Mode", __atts);
                }
                if ("anonymousPassword".equalsIgnoreCase(___local)) {
                    return startText("AnonymousPassword", __atts);
                }
                if ("startCgi".equalsIgnoreCase(___local)) {
                    return startText("StartCgi", __atts);
                }
                // An unknown tag ends the server content.
                return false;
            }

            protected void eatText(String property, String value) {
                if ("AnonymousUsername".equals(property)) {
                    // Strings are stored as read.
                    _AnonymousUsername = value;
                } else if ("DefaultGIStermServerServices".equals(property)) {
                    // List entries are collapsed before they are appended, so '  svc  ' is stored
                    // as 'svc'; each element adds one entry, repeats included.
                    _DefaultGIStermServerServices.add(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                } else if ("ApplicationRoot".equals(property)) {
                    _ApplicationRoot = value;
                } else if ("RemoteHost".equals(property)) {
                    _RemoteHost = value;
                } else if ("ExternalGISAdapters".equals(property)) {
                    // Appended the same way as the service entries.
                    _ExternalGISAdapters.add(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                } else if ("Ping".equals(property)) {
                    // Collapsed and parsed as a boolean; has_Ping is set only after the parse.
                    _Ping = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_Ping = true;
                } else if ("Mode".equals(property)) {
                    _Mode = value;
                } else if ("AnonymousPassword".equals(property)) {
                    _AnonymousPassword = value;
                } else if ("StartCgi".equals(property)) {
                    // Stored as read, like the other strings.
                    _StartCgi = value;
                }
            }
        }

        /**
         * Internal adapters content: an optional OracleSpatial element and an optional RIPS
         * element.
         */
        public static class InternalGISAdaptersTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            /**
             * Null when no oracleSpatial tag was read or set.
             */
            protected gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IOracleSpatialConfiguration _OracleSpatial;
            /**
             * Null when no RIPS tag was read or set.
             */
            protected gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IRipsConfiguration _RIPS;

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IOracleSpatialConfiguration getOracleSpatial() { return _OracleSpatial; }
            public void setOracleSpatial(gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IOracleSpatialConfiguration value) { _OracleSpatial = value; }
            public boolean isSetOracleSpatial() { return _OracleSpatial != null; }
            public void unsetOracleSpatial() { _OracleSpatial = null; }

            public gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IRipsConfiguration getRIPS() { return _RIPS; }
            public void setRIPS(gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IRipsConfiguration value) { _RIPS = value; }
            public boolean isSetRIPS() { return _RIPS != null; }
            public void unsetRIPS() { _RIPS = null; }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                return new InternalGISAdaptersTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // oracleSpatial is written before RIPS when both are present.
                if (_OracleSpatial != null) {
                    context.childAsBody((com.sun.xml.bind.JAXBObject) _OracleSpatial, "OracleSpatial");
                }
                if (_RIPS != null) {
                    context.childAsBody((com.sun.xml.bind.JAXBObject) _RIPS, "RIPS");
                }
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            /**
             * Reads the adapter elements between the internalGISAdapters tags.
             */
            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    super(context);
                }

                public Object owner() {
                    return InternalGISAdaptersTypeImpl.this;
                }

                protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                    // Matched ignoring case; creates the Oracle spatial element object.
                    if ("oracleSpatial".equalsIgnoreCase(___local)) {
                        _OracleSpatial = (GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.IOracleSpatialConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.IOracleSpatialConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                        return true;
                    }
                    // 'RIPS' in any casing creates the RIPS element object.
                    if ("RIPS".equalsIgnoreCase(___local)) {
                        _RIPS = (GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.IRipsConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.IRipsConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                        return true;
                    }
                    // An unknown tag ends the adapters content.
                    return false;
                }

                /**
                 * Both children are element objects, so no text is stored here.
                 */
                protected void eatText(String property, String value) {
                }
            }

            /**
             * RIPS adapter content: eight strings, a list of alkTheme entries and an optional
             * connections count.
             */
            public static class RIPSTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.RIPSType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

                protected String _RemoteHost;
                protected String _Mode;
                protected String _DataSource;
                protected String _LabelAttributeName;
                protected String _DataSourceCategory;
                protected String _UISAdapterPrintName;
                protected String _UISAdapterPropertiesUrl;
                /**
                 * A list with no setter; each alkTheme element read appends one entry.
                 */
                protected java.util.List _AlkTheme = new java.util.ArrayList();
                protected String _PrintName;
                /**
                 * Presence flag for the connections count.
                 */
                protected boolean has_Connections;
                protected int _Connections;

                public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
                private static com.sun.msv.grammar.Grammar schemaFragment;

                public Class getPrimaryInterface() {
                    return gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.RIPSType.class;
                }

                public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                    if (schemaFragment == null) {
                        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                    }
                    return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
                }

                public String getRemoteHost() { return _RemoteHost; }
                public void setRemoteHost(String value) { _RemoteHost = value; }
                public boolean isSetRemoteHost() { return _RemoteHost != null; }
                public void unsetRemoteHost() { _RemoteHost = null; }

                public String getMode() { return _Mode; }
                public void setMode(String value) { _Mode = value; }
                public boolean isSetMode() { return _Mode != null; }
                public void unsetMode() { _Mode = null; }

                public String getDataSource() { return _DataSource; }
                public void setDataSource(String value) { _DataSource = value; }
                public boolean isSetDataSource() { return _DataSource != null; }
                public void unsetDataSource() { _DataSource = null; }

                public String getLabelAttributeName() { return _LabelAttributeName; }
                public void setLabelAttributeName(String value) { _LabelAttributeName = value; }
                public boolean isSetLabelAttributeName() { return _LabelAttributeName != null; }
                public void unsetLabelAttributeName() { _LabelAttributeName = null; }

                public String getDataSourceCategory() { return _DataSourceCategory; }
                public void setDataSourceCategory(String value) { _DataSourceCategory = value; }
                public boolean isSetDataSourceCategory() { return _DataSourceCategory != null; }
                public void unsetDataSourceCategory() { _DataSourceCategory = null; }

                public String getUISAdapterPrintName() { return _UISAdapterPrintName; }
                public void setUISAdapterPrintName(String value) { _UISAdapterPrintName = value; }
                public boolean isSetUISAdapterPrintName() { return _UISAdapterPrintName != null; }
                public void unsetUISAdapterPrintName() { _UISAdapterPrintName = null; }

                public String getUISAdapterPropertiesUrl() { return _UISAdapterPropertiesUrl; }
                public void setUISAdapterPropertiesUrl(String value) { _UISAdapterPropertiesUrl = value; }
                public boolean isSetUISAdapterPropertiesUrl() { return _UISAdapterPropertiesUrl != null; }
                public void unsetUISAdapterPropertiesUrl() { _UISAdapterPropertiesUrl = null; }

                /**
                 * Returns the list itself for callers to change.
                 */
                public java.util.List getAlkTheme() { return _AlkTheme; }
                /**
                 * Set means the list is non-empty.
                 */
                public boolean isSetAlkTheme() { return !_AlkTheme.isEmpty(); }
                public void unsetAlkTheme() { _AlkTheme.clear(); }

                public String getPrintName() { return _PrintName; }
                public void setPrintName(String value) { _PrintName = value; }
                public boolean isSetPrintName() { return _PrintName != null; }
                public void unsetPrintName() { _PrintName = null; }

                public int getConnections() { return _Connections; }
                public void setConnections(int value) { _Connections = value; has_Connections = true; }
                public boolean isSetConnections() { return has_Connections; }
                public void unsetConnections() { has_Connections = false; }

                public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    return new RIPSTypeImpl.Unmarshaller(context);
                }

                public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                    // Order written: remoteHost, mode, dataSource, labelAttributeName,
                    // dataSourceCategory, UISAdapterPrintName, UISAdapterPropertiesUrl, the
                    // alkTheme entries, printName, connections.
                    if (_RemoteHost != null) {
                        context.startElement("", "remoteHost");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_RemoteHost, "RemoteHost");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_Mode != null) {
                        context.startElement("", "mode");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_Mode, "Mode");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_DataSource != null) {
                        context.startElement("", "dataSource");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_DataSource, "DataSource");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_LabelAttributeName != null) {
                        context.startElement("", "labelAttributeName");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_LabelAttributeName, "LabelAttributeName");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_DataSourceCategory != null) {
                        context.startElement("", "dataSourceCategory");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_DataSourceCategory, "DataSourceCategory");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_UISAdapterPrintName != null) {
                        // This tag starts with capitals, as does UISAdapterPropertiesUrl below.
                        context.startElement("", "UISAdapterPrintName");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_UISAdapterPrintName, "UISAdapterPrintName");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_UISAdapterPropertiesUrl != null) {
                        context.startElement("", "UISAdapterPropertiesUrl");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_UISAdapterPropertiesUrl, "UISAdapterPropertiesUrl");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    // One alkTheme element per list entry, in list order.
                    for (int idx = 0; idx < _AlkTheme.size(); idx++) {
                        context.startElement("", "alkTheme");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text((String) _AlkTheme.get(idx), "AlkTheme");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_PrintName != null) {
                        context.startElement("", "printName");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_PrintName, "PrintName");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    // Written only while the count is marked present.
                    if (has_Connections) {
                        context.startElement("", "connections");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(javax.xml.bind.DatatypeConverter.printInt(_Connections), "Connections");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                }

                public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                }

                public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                }

                /**
                 * Reads the RIPS children into this object.
                 */
                public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

                    public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                        super(context);
                    }

                    public Object owner() {
                        return RIPSTypeImpl.this;
                    }

                    protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                        // Each tag is matched ignoring case.
                        if ("remoteHost".equalsIgnoreCase(___local)) {
                            return startText("RemoteHost", __atts);
                        }
                        if ("mode".equalsIgnoreCase(___local)) {
                            return startText("Mode", __atts);
                        }
                        if ("dataSource".equalsIgnoreCase(___local)) {
                            return startText("DataSource", __atts);
                        }
                        if ("labelAttributeName".equalsIgnoreCase(___local)) {
                            return startText("LabelAttributeName", __atts);
                        }
                        if ("dataSourceCategory".equalsIgnoreCase(___local)) {
                            return startText("DataSourceCategory", __atts);
                        }
                        // Compared ignoring case, so 'uisadapterprintname' matches too.
                        if ("UISAdapterPrintName".equalsIgnoreCase(___local)) {
                            return startText("UISAdapterPrintName", __atts);
                        }
                        if ("UISAdapterPropertiesUrl".equalsIgnoreCase(___local)) {
                            return startText("UISAdapterPropertiesUrl", __atts);
                        }
                        if ("alkTheme".equalsIgnoreCase(___local) || "alkTheme".equalsIgnoreCase(___local)) {
                            // Every alkTheme element opens a text element under the property
                            // 'AlkTheme'.
                            return startText("AlkTheme", __atts);
                        }
                        if ("printName".equalsIgnoreCase(___local)) {
                            return startText("PrintName", __atts);
                        }
                        // The connections count is read as text and parsed in eatText.
                        if ("connections".equalsIgnoreCase(___local)) {
                            return startText("Connections", __atts);
                        }
                        return false;
                    }

                    protected void eatText(String property, String value) {
                        if ("RemoteHost".equals(property)) {
                            // Strings are stored as read, whitespace included.
                            _RemoteHost = value;
                        } else if ("Mode".equals(property)) {
                            _Mode = value;
                        } else if ("DataSource".equals(property)) {
                            _DataSource = value;
                        } else if ("LabelAttributeName".equals(property)) {
                            _LabelAttributeName = value;
                        } else if ("DataSourceCategory".equals(property)) {
                            _DataSourceCategory = value;
                        } else if ("UISAdapterPrintName".equals(property)) {
                            _UISAdapterPrintName = value;
                        } else if ("UISAdapterPropertiesUrl".equals(property)) {
                            _UISAdapterPropertiesUrl = value;
                        } else if ("AlkTheme".equals(property)) {
                            // Entries are collapsed and appended; two alkTheme elements give two
                            // entries.
                            _AlkTheme.add(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        } else if ("PrintName".equals(property)) {
                            _PrintName = value;
                        } else if ("Connections".equals(property)) {
                            // Collapsed, then parsed as an int.
                            _Connections = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                            has_Connections = true;
                        }
                    }
                }
            }

            /**
             * Oracle spatial adapter content: seven strings and an optional connections count.
             */
            public static class OracleSpatialTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.OracleSpatialType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

                /**
                 * Each string field is null when absent.
                 */
                protected String _RemoteHost;
                protected String _Mode;
                protected String _Password;
                protected String _Username;
                protected String _JdbcUrl;
                protected String _PrintName;
                protected String _GeometryFilter;
                /**
                 * Presence flag for the connections count.
                 */
                protected boolean has_Connections;
                protected int _Connections;

                public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
                private static com.sun.msv.grammar.Grammar schemaFragment;

                public Class getPrimaryInterface() {
                    return gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.OracleSpatialType.class;
                }

                public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                    if (schemaFragment == null) {
                        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                    }
                    return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
                }

                public String getRemoteHost() { return _RemoteHost; }
                public void setRemoteHost(String value) { _RemoteHost = value; }
                public boolean isSetRemoteHost() { return _RemoteHost != null; }
                public void unsetRemoteHost() { _RemoteHost = null; }

                public String getMode() { return _Mode; }
                public void setMode(String value) { _Mode = value; }
                public boolean isSetMode() { return _Mode != null; }
                public void unsetMode() { _Mode = null; }

                public String getPassword() { return _Password; }
                public void setPassword(String value) { _Password = value; }
                public boolean isSetPassword() { return _Password != null; }
                public void unsetPassword() { _Password = null; }

                public String getUsername() { return _Username; }
                public void setUsername(String value) { _Username = value; }
                public boolean isSetUsername() { return _Username != null; }
                public void unsetUsername() { _Username = null; }

                public String getJdbcUrl() { return _JdbcUrl; }
                public void setJdbcUrl(String value) { _JdbcUrl = value; }
                public boolean isSetJdbcUrl() { return _JdbcUrl != null; }
                public void unsetJdbcUrl() { _JdbcUrl = null; }

                public String getPrintName() { return _PrintName; }
                public void setPrintName(String value) { _PrintName = value; }
                public boolean isSetPrintName() { return _PrintName != null; }
                public void unsetPrintName() { _PrintName = null; }

                public String getGeometryFilter() { return _GeometryFilter; }
                public void setGeometryFilter(String value) { _GeometryFilter = value; }
                public boolean isSetGeometryFilter() { return _GeometryFilter != null; }
                public void unsetGeometryFilter() { _GeometryFilter = null; }

                public int getConnections() { return _Connections; }
                /**
                 * Stores the count and marks it present.
                 */
                public void setConnections(int value) { _Connections = value; has_Connections = true; }
                public boolean isSetConnections() { return has_Connections; }
                /**
                 * Clears only the flag.
                 */
                public void unsetConnections() { has_Connections = false; }

                public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    return new OracleSpatialTypeImpl.Unmarshaller(context);
                }

                public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                    // Order written: remoteHost, mode, password, username, jdbcUrl, printName,
                    // geometryFilter, connections.
                    if (_RemoteHost != null) {
                        context.startElement("", "remoteHost");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_RemoteHost, "RemoteHost");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_Mode != null) {
                        context.startElement("", "mode");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_Mode, "Mode");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_Password != null) {
                        context.startElement("", "password");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_Password, "Password");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_Username != null) {
                        context.startElement("", "username");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_Username, "Username");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_JdbcUrl != null) {
                        // Written as stored, like the other strings.
                        context.startElement("", "jdbcUrl");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_JdbcUrl, "JdbcUrl");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_PrintName != null) {
                        context.startElement("", "printName");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_PrintName, "PrintName");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    if (_GeometryFilter != null) {
                        context.startElement("", "geometryFilter");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_GeometryFilter, "GeometryFilter");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    // Written only while the count is marked present.
                    if (has_Connections) {
                        context.startElement("", "connections");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(javax.xml.bind.DatatypeConverter.printInt(_Connections), "Connections");
                        } catch (Exception e) {
                            gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                }

                public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                }

                public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                }

                /**
                 * Reads the adapter children into this object.
                 */
                public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

                    public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                        super(context);
                    }

                    public Object owner() {
                        return OracleSpatialTypeImpl.this;
                    }

                    protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                        // Each tag is matched ignoring case.
                        if ("remoteHost".equalsIgnoreCase(___local)) {
                            return startText("RemoteHost", __atts);
                        }
                        if ("mode".equalsIgnoreCase(___local)) {
                            return startText("Mode", __atts);
                        }
                        if ("password".equalsIgnoreCase(___local)) {
                            return startText("Password", __atts);
                        }
                        if ("username".equalsIgnoreCase(___local)) {
                            return startText("Username", __atts);
                        }
                        if ("jdbcUrl".equalsIgnoreCase(___local)) {
                            return startText("JdbcUrl", __atts);
                        }
                        if ("printName".equalsIgnoreCase(___local)) {
                            return startText("PrintName", __atts);
                        }
                        if ("geometryFilter".equalsIgnoreCase(___local)) {
                            return startText("GeometryFilter", __atts);
                        }
                        // The count is read as text and parsed in eatText.
                        if ("connections".equalsIgnoreCase(___local)) {
                            return startText("Connections", __atts);
                        }
                        return false;
                    }

                    protected void eatText(String property, String value) {
                        if ("RemoteHost".equals(property)) {
                            // String values are stored as read, whitespace included.
                            _RemoteHost = value;
                        } else if ("Mode".equals(property)) {
                            _Mode = value;
                        } else if ("Password".equals(property)) {
                            _Password = value;
                        } else if ("Username".equals(property)) {
                            _Username = value;
                        } else if ("JdbcUrl".equals(property)) {
                            _JdbcUrl = value;
                        } else if ("PrintName".equals(property)) {
                            _PrintName = value;
                        } else if ("GeometryFilter".equals(property)) {
                            _GeometryFilter = value;
                        } else if ("Connections".equals(property)) {
                            // Collapsed, then parsed as an int; the flag follows a successful
                            // parse.
                            _Connections = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                            has_Connections = true;
                        }
                    }
                }
            }

            /**
             * The RIPS element around RIPSTypeImpl content.
             */
            public static class IRipsConfigurationImpl extends GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.RIPSTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IRipsConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

                public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
                private static com.sun.msv.grammar.Grammar schemaFragment;

                public Class getPrimaryInterface() {
                    // Reports the element interface for RIPS.
                    return gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IRipsConfiguration.class;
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
                    // Written as 'RIPS' and matched ignoring case.
                    return "RIPS";
                }

                public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    // Returns the element handler expecting the RIPS start tag.
                    return new IRipsConfigurationImpl.Unmarshaller(context);
                }

                public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                    // Opens RIPS, writes the adapter values and alkTheme entries, then closes.
                    context.startElement("", "RIPS");
                    super.serializeURIs(context);
                    context.endNamespaceDecls();
                    super.serializeAttributes(context);
                    context.endAttributes();
                    super.serializeBody(context);
                    context.endElement();
                }

                public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                }

                public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                }

                public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

                    public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                        // Start and end tags are compared with 'RIPS'.
                        super(context, "RIPS");
                    }

                    public Object owner() {
                        return IRipsConfigurationImpl.this;
                    }

                    protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                        // Binds RIPSTypeImpl's content handler to this instance.
                        return ((GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.RIPSTypeImpl) IRipsConfigurationImpl.this).new Unmarshaller(context);
                    }
                }
            }

            /**
             * The oracleSpatial element around OracleSpatialTypeImpl content.
             */
            public static class IOracleSpatialConfigurationImpl extends GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.OracleSpatialTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IOracleSpatialConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

                public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
                private static com.sun.msv.grammar.Grammar schemaFragment;

                public Class getPrimaryInterface() {
                    // Reports the element interface for the Oracle spatial adapter.
                    return gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IOracleSpatialConfiguration.class;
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
                    // Written and matched as 'oracleSpatial'.
                    return "oracleSpatial";
                }

                public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    // Returns the element handler expecting the oracleSpatial start tag.
                    return new IOracleSpatialConfigurationImpl.Unmarshaller(context);
                }

                public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                    // Opens oracleSpatial, writes the adapter values in field order, then closes.
                    context.startElement("", "oracleSpatial");
                    super.serializeURIs(context);
                    context.endNamespaceDecls();
                    super.serializeAttributes(context);
                    context.endAttributes();
                    super.serializeBody(context);
                    context.endElement();
                }

                public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                }

                public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                }

                public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

                    public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                        // Start and end tags are compared with 'oracleSpatial'.
                        super(context, "oracleSpatial");
                    }

                    public Object owner() {
                        return IOracleSpatialConfigurationImpl.this;
                    }

                    protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                        // Reads the adapter values into this same object.
                        return ((GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl.OracleSpatialTypeImpl) IOracleSpatialConfigurationImpl.this).new Unmarshaller(context);
                    }
                }
            }
        }

        /**
         * The internalGISAdapters element around InternalGISAdaptersTypeImpl content.
         */
        public static class IInternalGISAdaptersConfigurationImpl extends GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.IInternalGISAdaptersConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                // Reports the element interface for the adapters section.
                return gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.IInternalGISAdaptersConfiguration.class;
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
                // Written and matched as 'internalGISAdapters'.
                return "internalGISAdapters";
            }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                // Returns the element handler expecting the internalGISAdapters start tag.
                return new IInternalGISAdaptersConfigurationImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // Opens internalGISAdapters, lets each adapter element write itself, then closes.
                context.startElement("", "internalGISAdapters");
                super.serializeURIs(context);
                context.endNamespaceDecls();
                super.serializeAttributes(context);
                context.endAttributes();
                super.serializeBody(context);
                context.endElement();
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    // Start and end tags are compared with 'internalGISAdapters'.
                    super(context, "internalGISAdapters");
                }

                public Object owner() {
                    return IInternalGISAdaptersConfigurationImpl.this;
                }

                protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                    // Binds InternalGISAdaptersTypeImpl's content handler to this instance.
                    return ((GistermConfigurationTypeImpl.GisTermServerTypeImpl.InternalGISAdaptersTypeImpl) IInternalGISAdaptersConfigurationImpl.this).new Unmarshaller(context);
                }
            }
        }
    }

    /**
     * General content: mapOutput and defaultMap elements, four optional booleans and a help root
     * string.
     */
    public static class GeneralTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.GeneralType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

        /**
         * Null when no mapOutput element was read or set.
         */
        protected gis.gisterm.config.generated.GistermConfigurationType.GeneralType.IMapOutputConfiguration _MapOutput;
        /**
         * Each of the four booleans has its own presence flag.
         */
        protected boolean has_OneLayerPerGeometry;
        protected boolean _OneLayerPerGeometry;
        protected boolean has_SaveLegendToDb;
        protected boolean _SaveLegendToDb;
        protected boolean has_SaveToRepository;
        protected boolean _SaveToRepository;
        protected boolean has_SaveToFileSystem;
        protected boolean _SaveToFileSystem;
        protected String _HelpRoot;
        /**
         * Null when no defaultMap element was read or set.
         */
        protected gis.gisterm.config.generated.GistermConfigurationType.GeneralType.IDefaultMapConfiguration _DefaultMap;

        public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            return gis.gisterm.config.generated.GistermConfigurationType.GeneralType.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public gis.gisterm.config.generated.GistermConfigurationType.GeneralType.IMapOutputConfiguration getMapOutput() { return _MapOutput; }
        public void setMapOutput(gis.gisterm.config.generated.GistermConfigurationType.GeneralType.IMapOutputConfiguration value) { _MapOutput = value; }
        public boolean isSetMapOutput() { return _MapOutput != null; }
        public void unsetMapOutput() { _MapOutput = null; }

        public boolean isOneLayerPerGeometry() { return _OneLayerPerGeometry; }
        /**
         * Stores the value and marks it present.
         */
        public void setOneLayerPerGeometry(boolean value) { _OneLayerPerGeometry = value; has_OneLayerPerGeometry = true; }
        public boolean isSetOneLayerPerGeometry() { return has_OneLayerPerGeometry; }
        /**
         * Clears only the flag.
         */
        public void unsetOneLayerPerGeometry() { has_OneLayerPerGeometry = false; }

        public boolean isSaveLegendToDb() { return _SaveLegendToDb; }
        public void setSaveLegendToDb(boolean value) { _SaveLegendToDb = value; has_SaveLegendToDb = true; }
        public boolean isSetSaveLegendToDb() { return has_SaveLegendToDb; }
        public void unsetSaveLegendToDb() { has_SaveLegendToDb = false; }

        public boolean isSaveToRepository() { return _SaveToRepository; }
        public void setSaveToRepository(boolean value) { _SaveToRepository = value; has_SaveToRepository = true; }
        public boolean isSetSaveToRepository() { return has_SaveToRepository; }
        public void unsetSaveToRepository() { has_SaveToRepository = false; }

        public boolean isSaveToFileSystem() { return _SaveToFileSystem; }
        public void setSaveToFileSystem(boolean value) { _SaveToFileSystem = value; has_SaveToFileSystem = true; }
        public boolean isSetSaveToFileSystem() { return has_SaveToFileSystem; }
        public void unsetSaveToFileSystem() { has_SaveToFileSystem = false; }

        public String getHelpRoot() { return _HelpRoot; }
        public void setHelpRoot(String value) { _HelpRoot = value; }
        public boolean isSetHelpRoot() { return _HelpRoot != null; }
        public void unsetHelpRoot() { _HelpRoot = null; }

        public gis.gisterm.config.generated.GistermConfigurationType.GeneralType.IDefaultMapConfiguration getDefaultMap() { return _DefaultMap; }
        public void setDefaultMap(gis.gisterm.config.generated.GistermConfigurationType.GeneralType.IDefaultMapConfiguration value) { _DefaultMap = value; }
        public boolean isSetDefaultMap() { return _DefaultMap != null; }
        public void unsetDefaultMap() { _DefaultMap = null; }

        public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
            return new GeneralTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            // Written order: mapOutput, the four booleans, helpRoot, defaultMap.
            if (_MapOutput != null) {
                // The map output element writes its own tags.
                context.childAsBody((com.sun.xml.bind.JAXBObject) _MapOutput, "MapOutput");
            }
            if (has_OneLayerPerGeometry) {
                context.startElement("", "oneLayerPerGeometry");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(javax.xml.bind.DatatypeConverter.printBoolean(_OneLayerPerGeometry), "OneLayerPerGeometry");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (has_SaveLegendToDb) {
                context.startElement("", "saveLegendToDb");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(javax.xml.bind.DatatypeConverter.printBoolean(_SaveLegendToDb), "SaveLegendToDb");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (has_SaveToRepository) {
                context.startElement("", "saveToRepository");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(javax.xml.bind.DatatypeConverter.printBoolean(_SaveToRepository), "SaveToRepository");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (has_SaveToFileSystem) {
                context.startElement("", "saveToFileSystem");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(javax.xml.bind.DatatypeConverter.printBoolean(_SaveToFileSystem), "SaveToFileSystem");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_HelpRoot != null) {
                context.startElement("", "helpRoot");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_HelpRoot, "HelpRoot");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_DefaultMap != null) {
                // The default map element writes its own tags.
                context.childAsBody((com.sun.xml.bind.JAXBObject) _DefaultMap, "DefaultMap");
            }
        }

        public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        /**
         * Reads the general children into this object.
         */
        public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

            public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                super(context);
            }

            public Object owner() {
                return GeneralTypeImpl.this;
            }

            protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                // mapOutput and defaultMap create element objects; the other children are text.
                if ("mapOutput".equalsIgnoreCase(___local)) {
                    _MapOutput = (GistermConfigurationTypeImpl.GeneralTypeImpl.IMapOutputConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.GeneralTypeImpl.IMapOutputConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                    return true;
                }
                if ("oneLayerPerGeometry".equalsIgnoreCase(___local)) {
                    return startText("OneLayerPerGeometry", __atts);
                }
                if ("saveLegendToDb".equalsIgnoreCase(___local)) {
                    return startText("SaveLegendToDb", __atts);
                }
                if ("saveToRepository".equalsIgnoreCase(___local)) {
                    return startText("SaveToRepository", __atts);
                }
                if ("saveToFileSystem".equalsIgnoreCase(___local)) {
                    return startText("SaveToFileSystem", __atts);
                }
                if ("helpRoot".equalsIgnoreCase(___local)) {
                    return startText("HelpRoot", __atts);
                }
                if ("defaultMap".equalsIgnoreCase(___local)) {
                    // The defaultMap tag creates an IDefaultMapConfigurationImpl and hands it the
                    // start tag.
                    _DefaultMap = (GistermConfigurationTypeImpl.GeneralTypeImpl.IDefaultMapConfigurationImpl) spawnChildFromEnterElement(GistermConfigurationTypeImpl.GeneralTypeImpl.IDefaultMapConfigurationImpl.class, 0, ___uri, ___local, ___qname, __atts);
                    return true;
                }
                // An unknown tag ends the general content.
                return false;
            }

            protected void eatText(String property, String value) {
                // Only text children reach this method; mapOutput and defaultMap fill their own
                // objects.
                if ("OneLayerPerGeometry".equals(property)) {
                    // Collapsed and parsed as a boolean.
                    _OneLayerPerGeometry = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_OneLayerPerGeometry = true;
                } else if ("SaveLegendToDb".equals(property)) {
                    _SaveLegendToDb = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_SaveLegendToDb = true;
                } else if ("SaveToRepository".equals(property)) {
                    _SaveToRepository = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_SaveToRepository = true;
                } else if ("SaveToFileSystem".equals(property)) {
                    _SaveToFileSystem = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_SaveToFileSystem = true;
                } else if ("HelpRoot".equals(property)) {
                    // The help root is stored as read.
                    _HelpRoot = value;
                }
            }
        }

        /**
         * Map output content: one optional string, pdfTemplateUrl.
         */
        public static class MapOutputTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.GeneralType.MapOutputType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            /**
             * Null when absent.
             */
            protected String _PdfTemplateUrl;

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return gis.gisterm.config.generated.GistermConfigurationType.GeneralType.MapOutputType.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public String getPdfTemplateUrl() { return _PdfTemplateUrl; }
            public void setPdfTemplateUrl(String value) { _PdfTemplateUrl = value; }
            public boolean isSetPdfTemplateUrl() { return _PdfTemplateUrl != null; }
            public void unsetPdfTemplateUrl() { _PdfTemplateUrl = null; }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                return new MapOutputTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // Written only when the URL is set.
                if (_PdfTemplateUrl != null) {
                    context.startElement("", "pdfTemplateUrl");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_PdfTemplateUrl, "PdfTemplateUrl");
                    } catch (Exception e) {
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            /**
             * Reads pdfTemplateUrl between the mapOutput tags.
             */
            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    super(context);
                }

                public Object owner() {
                    return MapOutputTypeImpl.this;
                }

                protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                    // Matched ignoring case.
                    if ("pdfTemplateUrl".equalsIgnoreCase(___local)) {
                        return startText("PdfTemplateUrl", __atts);
                    }
                    return false;
                }

                protected void eatText(String property, String value) {
                    if ("PdfTemplateUrl".equals(property)) {
                        // Stored as read, whitespace included.
                        _PdfTemplateUrl = value;
                    }
                }
            }
        }

        /**
         * The mapOutput element around MapOutputTypeImpl content.
         */
        public static class IMapOutputConfigurationImpl extends GistermConfigurationTypeImpl.GeneralTypeImpl.MapOutputTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.GeneralType.IMapOutputConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                // Reports the element interface for map output.
                return gis.gisterm.config.generated.GistermConfigurationType.GeneralType.IMapOutputConfiguration.class;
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
                // Written and matched as 'mapOutput'.
                return "mapOutput";
            }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                // Returns the element handler expecting the mapOutput start tag.
                return new IMapOutputConfigurationImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // Opens mapOutput, writes pdfTemplateUrl if set, then closes.
                context.startElement("", "mapOutput");
                super.serializeURIs(context);
                context.endNamespaceDecls();
                super.serializeAttributes(context);
                context.endAttributes();
                super.serializeBody(context);
                context.endElement();
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    // Start and end tags are compared with 'mapOutput'.
                    super(context, "mapOutput");
                }

                public Object owner() {
                    return IMapOutputConfigurationImpl.this;
                }

                protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                    // Binds MapOutputTypeImpl's content handler to this instance.
                    return ((GistermConfigurationTypeImpl.GeneralTypeImpl.MapOutputTypeImpl) IMapOutputConfigurationImpl.this).new Unmarshaller(context);
                }
            }
        }

        /**
         * The defaultMap element around DefaultMapTypeImpl content; the base class is declared
         * just below.
         */
        public static class IDefaultMapConfigurationImpl extends GistermConfigurationTypeImpl.GeneralTypeImpl.DefaultMapTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.GeneralType.IDefaultMapConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                // Reports the element interface for the default map.
                return gis.gisterm.config.generated.GistermConfigurationType.GeneralType.IDefaultMapConfiguration.class;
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
                // Written and matched as 'defaultMap'.
                return "defaultMap";
            }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                // Returns the element handler expecting the defaultMap start tag.
                return new IDefaultMapConfigurationImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // Opens defaultMap, writes its three strings, then closes.
                context.startElement("", "defaultMap");
                super.serializeURIs(context);
                context.endNamespaceDecls();
                super.serializeAttributes(context);
                context.endAttributes();
                super.serializeBody(context);
                context.endElement();
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ElementUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    // Start and end tags are compared with 'defaultMap'.
                    super(context, "defaultMap");
                }

                public Object owner() {
                    return IDefaultMapConfigurationImpl.this;
                }

                protected gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
                    // Reads the default map strings into this same object.
                    return ((GistermConfigurationTypeImpl.GeneralTypeImpl.DefaultMapTypeImpl) IDefaultMapConfigurationImpl.this).new Unmarshaller(context);
                }
            }
        }

        /**
         * Default map content: three optional strings.
         */
        public static class DefaultMapTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.GeneralType.DefaultMapType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

            /**
             * Each string is null when absent.
             */
            protected String _LocatorContents;
            protected String _MapName;
            protected String _MapContents;

            public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public Class getPrimaryInterface() {
                return gis.gisterm.config.generated.GistermConfigurationType.GeneralType.DefaultMapType.class;
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public String getLocatorContents() { return _LocatorContents; }
            public void setLocatorContents(String value) { _LocatorContents = value; }
            public boolean isSetLocatorContents() { return _LocatorContents != null; }
            public void unsetLocatorContents() { _LocatorContents = null; }

            public String getMapName() { return _MapName; }
            public void setMapName(String value) { _MapName = value; }
            public boolean isSetMapName() { return _MapName != null; }
            public void unsetMapName() { _MapName = null; }

            public String getMapContents() { return _MapContents; }
            public void setMapContents(String value) { _MapContents = value; }
            public boolean isSetMapContents() { return _MapContents != null; }
            public void unsetMapContents() { _MapContents = null; }

            public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                return new DefaultMapTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
                // Written order: locatorContents, mapName, mapContents.
                if (_LocatorContents != null) {
                    context.startElement("", "locatorContents");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_LocatorContents, "LocatorContents");
                    } catch (Exception e) {
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_MapName != null) {
                    context.startElement("", "mapName");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_MapName, "MapName");
                    } catch (Exception e) {
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_MapContents != null) {
                    context.startElement("", "mapContents");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_MapContents, "MapContents");
                    } catch (Exception e) {
                        gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            }

            /**
             * Reads the default map children into this object.
             */
            public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

                public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                    super(context);
                }

                public Object owner() {
                    return DefaultMapTypeImpl.this;
                }

                protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                    // Each tag is matched ignoring case.
                    if ("locatorContents".equalsIgnoreCase(___local)) {
                        return startText("LocatorContents", __atts);
                    }
                    if ("mapName".equalsIgnoreCase(___local)) {
                        return startText("MapName", __atts);
                    }
                    if ("mapContents".equalsIgnoreCase(___local)) {
                        return startText("MapContents", __atts);
                    }
                    return false;
                }

                protected void eatText(String property, String value) {
                    if ("LocatorContents".equals(property)) {
                        // The three strings are stored as read.
                        _LocatorContents = value;
                    } else if ("MapName".equals(property)) {
                        _MapName = value;
                    } else if ("MapContents".equals(property)) {
                        _MapContents = value;
                    }
                }
            }
        }
    }

    /**
     * Extensions content: a list of service names.
     */
    public static class ExtensionsTypeImpl implements gis.gisterm.config.generated.GistermConfigurationType.ExtensionsType, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.impl.runtime.XMLSerializable, gis.gisterm.config.generated.impl.runtime.ValidatableObject {

        /**
         * A list with no setter; the getter returns it for callers to fill.
         */
        protected java.util.List _GIStermServices = new java.util.ArrayList();

        public static final Class version = gis.gisterm.config.generated.impl.JAXBVersion.class;
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public Class getPrimaryInterface() {
            return gis.gisterm.config.generated.GistermConfigurationType.ExtensionsType.class;
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public java.util.List getGIStermServices() { return _GIStermServices; }
        /**
         * Set means the list is non-empty.
         */
        public boolean isSetGIStermServices() { return !_GIStermServices.isEmpty(); }
        /**
         * Empties the list in place.
         */
        public void unsetGIStermServices() { _GIStermServices.clear(); }

        public gis.gisterm.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
            return new ExtensionsTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
            // One GIStermService element per entry, written with the singular name in list order.
            for (int idx = 0; idx < _GIStermServices.size(); idx++) {
                context.startElement("", "GIStermService");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text((String) _GIStermServices.get(idx), "GIStermServices");
                } catch (Exception e) {
                    gis.gisterm.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        public void serializeAttributes(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(gis.gisterm.config.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        }

        /**
         * Reads service entries between the extensions tags.
         */
        public class Unmarshaller extends gis.gisterm.config.generated.impl.GistermConfigurationTypeImpl.ContentUnmarshaller {

            public Unmarshaller(gis.gisterm.config.generated.impl.runtime.UnmarshallingContext context) {
                super(context);
            }

            public Object owner() {
                return ExtensionsTypeImpl.this;
            }

            protected boolean enterChild(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
                // Plural and singular tag names each add one entry, compared ignoring case.
                if ("GIStermServices".equalsIgnoreCase(___local) || "GIStermService".equalsIgnoreCase(___local)) {
                    return startText("GIStermServices", __atts);
                }
                return false;
            }

            protected void eatText(String property, String value) {
                if ("GIStermServices".equals(property)) {
                    // Collapsed and appended; repeated names are kept as separate entries.
                    _GIStermServices.add(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                }
            }
        }
    }
}
