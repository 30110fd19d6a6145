/*
 * Holds a configuration tree and converts it to and from XML. The tree has a required
 * base-configuration string and an optional view, which may carry a frame title and a tuning block
 * with an animated-navigation flag. Writing goes through
 * serializeBody/serializeAttributes/serializeURIs on an XMLSerializer, and each class writes its
 * own child elements in a fixed order. Reading uses one Unmarshaller state machine per class,
 * driven by element, attribute and text events. The state machine writes straight into its owner's
 * fields, hands nested elements to child handlers, and reverts to its parent once its content is
 * done. The expected order is baseConfiguration first, then view; inside view it is frameTitle,
 * then tuning, then animatedNavigation.
 */
package de.gallanix.gis.gisterm.pro.config.generated.optional.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import de.gallanix.gis.gisterm.pro.config.generated.optional.GistermProConfigurationType;
import de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime.UnmarshallableObject;
import de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime.UnmarshallingContext;
import de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime.UnmarshallingEventHandler;
import de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime.Util;
import de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime.ValidatableObject;
import de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime.XMLSerializable;
import de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime.XMLSerializer;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GistermProConfigurationTypeImpl
    implements GistermProConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Optional part of the tree: null means no view element is written. It is filled when the
     * unmarshaller meets a view element after baseConfiguration.
     */
    protected IGisTermProViewConfiguration _View;
    /**
     * Has no isSet/unset pair. serializeBody writes it unconditionally as the first child, and the
     * unmarshaller requires it as the first element.
     */
    protected String _BaseConfiguration;
    public final static Class version = JAXBVersion.class;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return GistermProConfigurationType.class;
    }

    public IGisTermProViewConfiguration getView() {
        return _View;
    }

    public void setView(IGisTermProViewConfiguration value) {
        _View = value;
    }

    public boolean isSetView() {
        return (_View!= null);
    }

    public void unsetView() {
        _View = null;
    }

    public String getBaseConfiguration() {
        return _BaseConfiguration;
    }

    public void setBaseConfiguration(String value) {
        _BaseConfiguration = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so the values it parses are stored
     * directly in this object's fields rather than returned.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new GistermProConfigurationTypeImpl.Unmarshaller(context);
    }

    /**
     * Child order here must match the order the Unmarshaller accepts (baseConfiguration, then
     * view), or the written XML would not read back into the same values.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "baseConfiguration");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // A conversion failure is passed to Util.handlePrintConversionException instead of
            // escaping. If that handler returns normally, the endElement below still runs, so
            // start and end tags stay balanced.
            context.text(_BaseConfiguration, "BaseConfiguration");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // The view is written with childAsBody rather than startElement here, because the view
        // object opens and closes its own view tag in
        // IGisTermProViewConfigurationImpl.serializeBody.
        if (_View!= null) {
            context.childAsBody(((JAXBObject) _View), "View");
        }
    }

    /**
     * This type has no attributes of its own; it only forwards the view's. The cast requires any
     * assigned view to also implement JAXBObject, or a ClassCastException follows.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_View!= null) {
            context.childAsAttributes(((JAXBObject) _View), "View");
        }
    }

    /**
     * Like serializeAttributes, this only forwards the view's namespace URIs and adds none of its
     * own.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (_View!= null) {
            context.childAsURIs(((JAXBObject) _View), "View");
        }
    }

    public Class getPrimaryInterface() {
        return GistermProConfigurationType.class;
    }

    /**
     * The grammar is built on the first call and cached, so later calls only wrap the same Grammar
     * in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Static, so one cached grammar is shared by every instance of this class. Each nested class
     * declares its own field of the same name, which hides this one.
     */
    private static Grammar schemaFragment;

    /**
     * Content model for a view: an optional frame title and an optional tuning block.
     * IGisTermProViewConfigurationImpl extends it and adds the surrounding view tag, so this class
     * writes and reads only the inner children.
     */
    public static class ViewTypeImpl
        implements ViewType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Null means the frameTitle element is absent; otherwise the text is stored exactly as
         * read, without whitespace processing.
         */
        protected String _FrameTitle;
        /**
         * When read from XML, this holds a TuningTypeImpl spawned by the view unmarshaller.
         */
        protected TuningType _Tuning;
        public final static Class version = JAXBVersion.class;

        private static final Class PRIMARY_INTERFACE_CLASS() {
            return ViewType.class;
        }

        public String getFrameTitle() {
            return _FrameTitle;
        }

        public void setFrameTitle(String value) {
            _FrameTitle = value;
        }

        public boolean isSetFrameTitle() {
            return (_FrameTitle!= null);
        }

        public void unsetFrameTitle() {
            _FrameTitle = null;
        }

        public TuningType getTuning() {
            return _Tuning;
        }

        public void setTuning(TuningType value) {
            _Tuning = value;
        }

        public boolean isSetTuning() {
            return (_Tuning!= null);
        }

        public void unsetTuning() {
            _Tuning = null;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ViewTypeImpl.Unmarshaller(context);
        }

        /**
         * Each child is written only when its field is non-null, frameTitle before tuning, which
         * is the order ViewTypeImpl.Unmarshaller expects.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (_FrameTitle!= null) {
                context.startElement("", "frameTitle");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_FrameTitle, "FrameTitle");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Tuning!= null) {
                // The tuning tag is opened here, and its parts are taken from the tuning object in
                // start-tag order: namespace URIs before endNamespaceDecls, attributes before
                // endAttributes, then the body.
                context.startElement("", "tuning");
                context.childAsURIs(((JAXBObject) _Tuning), "Tuning");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Tuning), "Tuning");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Tuning), "Tuning");
                context.endElement();
            }
        }

        /**
         * Empty because a view adds nothing to its enclosing start tag. The tuning block's
         * attributes are emitted inside the tuning tag above.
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
            return ViewType.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        private static Grammar schemaFragment;

        /**
         * Content model for the tuning block. Its only value is a primitive boolean, so presence
         * is tracked by a separate flag.
         */
        public static class TuningTypeImpl
            implements TuningType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            /**
             * A primitive boolean cannot be null, so this flag stands in for presence.
             * Serialization and isSetAnimatedNavigation consult it, not the value.
             */
            protected boolean has_AnimatedNavigation;
            protected boolean _AnimatedNavigation;
            public final static Class version = JAXBVersion.class;

            private static final Class PRIMARY_INTERFACE_CLASS() {
                return TuningType.class;
            }

            /**
             * Returns the stored value whether or not the flag is set. For example, after
             * setAnimatedNavigation(true) then unsetAnimatedNavigation(), this still returns true,
             * while isSet returns false and nothing is serialized.
             */
            public boolean isAnimatedNavigation() {
                return _AnimatedNavigation;
            }

            /**
             * Any explicit set, including false, marks the value present. So
             * setAnimatedNavigation(false) still produces an animatedNavigation element holding
             * false.
             */
            public void setAnimatedNavigation(boolean value) {
                _AnimatedNavigation = value;
                has_AnimatedNavigation = true;
            }

            public boolean isSetAnimatedNavigation() {
                return has_AnimatedNavigation;
            }

            /**
             * Clears only the presence flag; the last value stays in _AnimatedNavigation.
             */
            public void unsetAnimatedNavigation() {
                has_AnimatedNavigation = false;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new TuningTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (has_AnimatedNavigation) {
                    context.startElement("", "animatedNavigation");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // printBoolean renders the flag as the lexical form "true" or "false".
                        context.text(DatatypeConverter.printBoolean(_AnimatedNavigation), "AnimatedNavigation");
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
                return TuningType.class;
            }

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(schemaFragment);
            }

            private static Grammar schemaFragment;

            /**
             * States: 0 expects animatedNavigation, 1 awaits its text, 2 awaits its end tag, and 3
             * means done, so every later event reverts to the parent handler.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {


                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "----");
                }

                /**
                 * Chains to the public constructor first, then overrides the starting state, so a
                 * caller can resume the machine partway through.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                /**
                 * Identifies the object being filled, which is the enclosing TuningTypeImpl
                 * instance.
                 */
                public Object owner() {
                    return TuningTypeImpl.this;
                }

                /**
                 * The while/continue loop re-runs the switch after a state change, so a single
                 * event can move 0 to 3 and then be passed to the parent in the same call.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    while (true) {
                        switch (state) {
                            case  0 :
                                // Names are compared with ==, so this match relies on the caller
                                // passing interned strings for local name and URI.
                                if (("animatedNavigation" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return ;
                                }
                                state = 3;
                                continue;
                            case  3 :
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                        }
                        break;
                    }
                    // Reached in states 1 and 2, where an element is not expected, so the event is
                    // left to the base class.
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                /**
                 * In state 0 an end tag means the tuning block had no child: it moves to 3 and
                 * passes the tag up. In state 2 the animatedNavigation end tag pops the attributes
                 * pushed on entry.
                 */
                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    while (true) {
                        switch (state) {
                            case  0 :
                                state = 3;
                                continue;
                            case  3 :
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                            case  2 :
                                if (("animatedNavigation" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 3;
                                    return ;
                                }
                                break;
                        }
                        break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                /**
                 * This block takes no attributes. State 0 gives up on its child and passes the
                 * attribute to the parent.
                 */
                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    while (true) {
                        switch (state) {
                            case  3 :
                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return ;
                            case  0 :
                                state = 3;
                                continue;
                        }
                        break;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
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
                        }
                        break;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                /**
                 * Text in state 1 is the flag's value. Text arriving in state 2 matches no case
                 * and is dropped. A RuntimeException raised on this path is reported through
                 * handleUnexpectedTextException.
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
                                case  3 :
                                    revertToParentFromText(value);
                                    return ;
                                case  1 :
                                    state = 2;
                                    eatText1(value);
                                    return ;
                            }
                            break;
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

                /**
                 * The text is whitespace-collapsed before parsing, so "  true\n" becomes "true"
                 * and sets the flag to true. If parsing throws, neither field changes and the
                 * error goes to handleParseConversionException.
                 */
                private void eatText1(String value)
                    throws SAXException
                {
                    try {
                        _AnimatedNavigation = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                        // The flag is set only after a successful parse, so a failed conversion
                        // leaves the value marked absent.
                        has_AnimatedNavigation = true;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

            }

        }

        /**
         * States: 0 expects frameTitle, 1 awaits its text, 2 awaits its end tag, 3 expects tuning,
         * 4 is inside tuning before its content, 5 awaits the tuning end tag, and 6 means done.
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
                return ViewTypeImpl.this;
            }

            /**
             * Trace for a view with both children: frameTitle moves 0 to 1, its text 1 to 2, its
             * end tag 2 to 3, tuning 3 to 4, animatedNavigation spawns the tuning child, the
             * tuning end tag 5 to 6. If tuning comes first, state 0 falls to 3 and the loop
             * matches it there.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            if (("frameTitle" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            if (("tuning" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 4;
                                return ;
                            }
                            state = 6;
                            continue;
                        case  6 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        case  4 :
                            // Both branches do the same thing. Whatever arrives inside tuning is
                            // handed to a new TuningTypeImpl handler, and this handler resumes in
                            // state 5 once that child reverts.
                            if (("animatedNavigation" == ___local)&&("" == ___uri)) {
                                _Tuning = ((TuningTypeImpl) spawnChildFromEnterElement((TuningTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            _Tuning = ((TuningTypeImpl) spawnChildFromEnterElement((TuningTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return ;
                    }
                    break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * States 0 and 3 fall through to 6, so a view with neither child ends by passing the
             * end tag up.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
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
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        // Even an empty tuning element creates a tuning object. For example, with
                        // tuning holding no child, the end tag spawns the child in state 0; the
                        // child moves to 3 and reverts the tag, and this handler in state 5 then
                        // closes tuning and reaches 6.
                        case  4 :
                            _Tuning = ((TuningTypeImpl) spawnChildFromLeaveElement((TuningTypeImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        case  2 :
                            if (("frameTitle" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                            break;
                        case  5 :
                            if (("tuning" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 6;
                                return ;
                            }
                            break;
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
                        case  0 :
                            state = 3;
                            continue;
                        case  3 :
                            state = 6;
                            continue;
                        case  6 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        case  4 :
                            _Tuning = ((TuningTypeImpl) spawnChildFromEnterAttribute((TuningTypeImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                    }
                    break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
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
                        case  4 :
                            _Tuning = ((TuningTypeImpl) spawnChildFromLeaveAttribute((TuningTypeImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                    }
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Only state 1 consumes text, as the frame title. In states 2 and 5, no case matches
             * and the text is dropped without error.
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
                            case  3 :
                                state = 6;
                                continue;
                            case  6 :
                                revertToParentFromText(value);
                                return ;
                            case  4 :
                                _Tuning = ((TuningTypeImpl) spawnChildFromText((TuningTypeImpl.class), 5, value));
                                return ;
                            case  1 :
                                state = 2;
                                eatText1(value);
                                return ;
                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the text verbatim. Unlike the tuning boolean, no whitespace collapsing is
             * applied, so surrounding spaces are kept.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _FrameTitle = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * States: 0 expects baseConfiguration, 1 awaits its text, 2 awaits its end tag, 3 expects an
     * optional view, and 4 means done.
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
            return GistermProConfigurationTypeImpl.this;
        }

        /**
         * State 0 has no fallback to a later state, so content that does not begin with
         * baseConfiguration goes to the base class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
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
                        if (("view" == ___local)&&("" == ___uri)) {
                            // The view element is handed to a new IGisTermProViewConfigurationImpl
                            // handler, and this handler resumes in state 4. The returned object
                            // becomes _View.
                            _View = ((IGisTermProViewConfigurationImpl) spawnChildFromEnterElement((IGisTermProViewConfigurationImpl.class), 4, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // Any other element means the view is absent. The state moves to 4 and the
                        // same event is passed to the parent.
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

        /**
         * There is no case for states 0 or 1. For example, a baseConfiguration element with no
         * text event leaves the state at 1, so its end tag is left to the base class.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        state = 4;
                        continue;
                    case  4 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  2 :
                        if (("baseConfiguration" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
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
                    case  3 :
                        state = 4;
                        continue;
                    case  4 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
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
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in state 1 becomes the base configuration. Text in states 0 and 2 matches no case
         * and is dropped.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  3 :
                            state = 4;
                            continue;
                        case  4 :
                            revertToParentFromText(value);
                            return ;
                        case  1 :
                            state = 2;
                            eatText1(value);
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * The value is kept exactly as received, with no whitespace processing or conversion.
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

    }

    /**
     * Element class for the view tag. It inherits the frame-title and tuning fields from
     * ViewTypeImpl and adds only the surrounding tag, its element name and a handler that enters
     * and leaves that tag.
     */
    public static class IGisTermProViewConfigurationImpl
        extends ViewTypeImpl
        implements IGisTermProViewConfiguration, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version = JAXBVersion.class;

        private static final Class PRIMARY_INTERFACE_CLASS() {
            return IGisTermProViewConfiguration.class;
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        /**
         * Paired with the method above, this reports the element name this object represents. It
         * matches the tag written in serializeBody and the one matched when reading.
         */
        public String ____jaxb_ri____getLocalName() {
            return "view";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new IGisTermProViewConfigurationImpl.Unmarshaller(context);
        }

        /**
         * Wraps the inherited content in a view tag. The super calls are needed because this
         * class's own serializeURIs and serializeAttributes are empty overrides and would drop
         * ViewTypeImpl's output.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "view");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Empty so this object contributes nothing to an enclosing start tag. The view tag's own
         * parts are written inside serializeBody.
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
            return IGisTermProViewConfiguration.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        private static Grammar schemaFragment;

        /**
         * States: 0 expects the view start tag, 1 is inside it, 2 awaits the view end tag, and 3
         * means done.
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
                return IGisTermProViewConfigurationImpl.this;
            }

            /**
             * There is no while loop because no case changes state and then re-dispatches; every
             * case returns or falls to the base class.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if (("view" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        if (("frameTitle" == ___local)&&("" == ___uri)) {
                            // The cast selects ViewTypeImpl's inner Unmarshaller, which this
                            // class's own nested Unmarshaller would otherwise hide. Bound to this
                            // same instance, it fills the inherited fields, and this handler
                            // resumes in state 2.
                            spawnHandlerFromEnterElement(((ViewTypeImpl) IGisTermProViewConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("tuning" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((ViewTypeImpl) IGisTermProViewConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Unknown elements also go to the view content handler. Its state 0 moves
                        // on to later states until it reaches 6, and it reverts the element back.
                        spawnHandlerFromEnterElement(((ViewTypeImpl) IGisTermProViewConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // For a view with no children, state 1 still spawns the content handler. That
                // handler reverts the end tag, and this handler in state 2 pops attributes and
                // reaches 3.
                switch (state) {
                    case  2 :
                        if (("view" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        spawnHandlerFromLeaveElement(((ViewTypeImpl) IGisTermProViewConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        // Attributes inside the view are also left to the content handler, which
                        // passes them back when it has no use for them.
                        spawnHandlerFromEnterAttribute(((ViewTypeImpl) IGisTermProViewConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        spawnHandlerFromLeaveAttribute(((ViewTypeImpl) IGisTermProViewConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in state 1 goes to the content handler. Text in states 0 and 2 matches no case
             * and is dropped.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        case  1 :
                            spawnHandlerFromText(((ViewTypeImpl) IGisTermProViewConfigurationImpl.this).new Unmarshaller(context), 2, value);
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

}
