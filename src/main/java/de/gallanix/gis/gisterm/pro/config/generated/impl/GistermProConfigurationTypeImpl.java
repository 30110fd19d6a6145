/*
 * Maps a configuration document to Java objects and back: an outer object holds one view, the view
 * holds an optional frame title and an optional tuning block, and the tuning block holds an
 * optional animated-navigation flag. Reading is driven by SAX-style events: each class has an
 * inner Unmarshaller whose int state field walks a small state machine. It fills its owner's
 * fields, hands nested content to a child handler via the spawn calls, and returns control with
 * the revertToParent calls once its part is done. Writing goes the other way: serializeBody on
 * each object emits its child elements in schema order. Each pushAttributes on an element start is
 * matched by a popAttributes on that element's end, so handlers must see start and end events in
 * document order.
 */
package de.gallanix.gis.gisterm.pro.config.generated.impl;

import de.gallanix.gis.gisterm.pro.config.generated.GistermProConfigurationType;

/**
 * Root object of the binding; its only content is the single view element stored in _View, which
 * is read through the inner Unmarshaller and written through the serialize methods.
 */
public class GistermProConfigurationTypeImpl
    implements GistermProConfigurationType, com.sun.xml.bind.JAXBObject, de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallableObject, de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializable, de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.ValidatableObject
{

    /**
     * Null means the view is absent; the unmarshaller assigns it whenever a view element starts in
     * state 0.
     */
    protected IGisTermProViewConfiguration _View;
    public final static java.lang.Class version = (de.gallanix.gis.gisterm.pro.config.generated.impl.JAXBVersion.class);
    /**
     * Grammar is built on the first createRawValidator call and then shared by every instance of
     * this class; the nested classes each declare their own field of the same name, so each caches
     * a separate grammar.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    public IGisTermProViewConfiguration getView() {
        return _View;
    }

    public void setView(IGisTermProViewConfiguration value) {
        _View = value;
    }

    /**
     * Presence is judged only by null, so setView(null) and unsetView() leave the object in the
     * same state.
     */
    public boolean isSetView() {
        return (_View!= null);
    }

    public void unsetView() {
        _View = null;
    }

    /**
     * Each call returns a fresh handler bound to this instance, so the parsed view is written into
     * this object's _View and not into a copy.
     */
    public de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context) {
        return new GistermProConfigurationTypeImpl.Unmarshaller(context);
    }

    /**
     * The view subclass writes its own view start and end tags, so the body here only needs to
     * delegate; the cast is needed because the serializer takes the general bound-object type.
     */
    public void serializeBody(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.childAsBody(((com.sun.xml.bind.JAXBObject) _View), "View");
    }

    /**
     * Delegates to the view object; the view class's own serializeAttributes is empty, so the view
     * contributes no attributes of its own here.
     */
    public void serializeAttributes(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _View), "View");
    }

    public void serializeURIs(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.childAsURIs(((com.sun.xml.bind.JAXBObject) _View), "View");
    }

    public java.lang.Class getPrimaryInterface() {
        return (GistermProConfigurationType.class);
    }

    /**
     * Lazy check-then-assign: only the first call deserializes the grammar, and later calls reuse
     * the cached one while still getting a new document declaration each time.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
 ""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (GistermProConfigurationType.class);
    }


    /**
     * Two states: 0 waits for the view start tag, and 1 means the view child has finished and any
     * further event belongs to the parent handler.
     */
    public class Unmarshaller
        extends de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context) {
            super(context, "--");
        }

        /**
         * Runs the public constructor first and only then overwrites state, so the caller's start
         * state is the one that takes effect.
         */
        protected Unmarshaller(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The outer instance is the object this handler fills; handing it out lets the base class
         * know which object the parsed events produce.
         */
        public java.lang.Object owner() {
            return GistermProConfigurationTypeImpl.this;
        }

        /**
         * Only a view element in state 0 is consumed here; in state 1 the event is returned to the
         * parent, and anything else goes to the base class.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int action0 = 0;
            // The labeled do-while runs once and only exists so "break ReadFast" can skip the
            // action0 = 1 line; the inner while(true) also runs once because every path breaks
            // out.
            ReadFast:
            do {
                while (true) {
                    switch (state) {
                        case  1 :
                            action0 = 0;
                            break ReadFast;
                        case  0 :
                            // Names are compared with ==, so a match depends on the context
                            // supplying interned strings equal to these literals; the empty uri
                            // means the view element carries no namespace.
                            if (("view" == ___local)&&("" == ___uri)) {
                                // The child handler processes the whole view element and is told
                                // to move this handler to state 1 when it hands control back; the
                                // returned object is the view that lands in _View.
                                _View = ((IGisTermProViewConfigurationImpl) spawnChildFromEnterElement((IGisTermProViewConfigurationImpl.class), 1, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            // A non-view element in state 0 leaves the switch here, falls through
                            // to action0 = 1, and is passed to the base class.
                            break;
                    }
                    // Reached for every state other than 1, including state 0 with a non-matching
                    // element; action 1 means "let the base class handle it".
                    action0 = 1;
                    break;
                }
            } while (false);
            // Action 0 comes only from state 1: the view is done, so the start tag belongs to
            // whatever follows in the parent.
            switch (action0) {
                case  0:
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * An end tag in state 1 closes the element that contains the view, so it goes back to the
         * parent; in state 0 no view was read and the base class gets the event.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int action1 = 0;
            ReadFast:
            do {
                switch (state) {
                    case  1 :
                        action1 = 0;
                        break ReadFast;
                }
                action1 = 1;
                break;
            } while (false);
            switch (action1) {
                case  0:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Same two-way choice as leaveElement: state 1 hands the attribute to the parent, and
         * every other state leaves it to the base class.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int action2 = 0;
            ReadFast:
            do {
                switch (state) {
                    case  1 :
                        action2 = 0;
                        break ReadFast;
                }
                action2 = 1;
                break;
            } while (false);
            switch (action2) {
                case  0:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Mirrors enterAttribute so that attribute start and end events always go to the same
         * handler.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int action3 = 0;
            ReadFast:
            do {
                switch (state) {
                    case  1 :
                        action3 = 0;
                        break ReadFast;
                }
                action3 = 1;
                break;
            } while (false);
            switch (action3) {
                case  0:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in state 1 goes to the parent; in any other state this handler returns without
         * using the text, so stray text before the view is dropped.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                int action4 = 0;
                ReadFast:
                do {
                    switch (state) {
                        case  1 :
                            action4 = 0;
                            break ReadFast;
                    }
                    action4 = 1;
                    break;
                } while (false);
                switch (action4) {
                    case  0:
                        revertToParentFromText(value);
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                // Any runtime failure while routing the text is reported through the base class
                // together with the text that caused it, rather than escaping the handler.
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Holds the content of a view: the frame title and tuning fields, which are read and written
     * in that order; the view element subclass reuses these fields and this class's Unmarshaller
     * for everything inside the view tags.
     */
    public static class ViewTypeImpl
        implements ViewType, com.sun.xml.bind.JAXBObject, de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallableObject, de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializable, de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.ValidatableObject
    {

        /**
         * Null means no frameTitle element; the unmarshaller stores the element's text unchanged,
         * so surrounding whitespace is kept.
         */
        protected String _FrameTitle;
        /**
         * Null means no tuning element; when a tuning element is read, a TuningTypeImpl child
         * fills it even if the element is empty.
         */
        protected TuningType _Tuning;
        public final static java.lang.Class version = (de.gallanix.gis.gisterm.pro.config.generated.impl.JAXBVersion.class);
        private static com.sun.msv.grammar.Grammar schemaFragment;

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

        public de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context) {
            return new ViewTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes frameTitle first and tuning second, the same order the unmarshaller accepts; each
         * is skipped when null, so a view with neither writes no content here.
         */
        public void serializeBody(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            if (_FrameTitle!= null) {
                context.startElement("", "frameTitle");
                context.endNamespaceDecls();
                context.endAttributes();
                // A failure while writing the text does not stop serialization here;
                // Util.handlePrintConversionException decides what happens, and the element is
                // still closed afterwards.
                try {
                    context.text(_FrameTitle, "FrameTitle");
                } catch (java.lang.Exception e) {
                    de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_Tuning!= null) {
                // The tuning element follows the serializer's sequence: child URIs,
                // endNamespaceDecls, child attributes, endAttributes, then the child body; each
                // part of the start tag must be finished before the next part begins.
                context.startElement("", "tuning");
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Tuning), "Tuning");
                context.endNamespaceDecls();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Tuning), "Tuning");
                context.endAttributes();
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _Tuning), "Tuning");
                context.endElement();
            }
        }

        /**
         * A view has no attributes or namespace URIs of its own, so these two methods write
         * nothing.
         */
        public void serializeAttributes(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public void serializeURIs(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public java.lang.Class getPrimaryInterface() {
            return (ViewType.class);
        }

        /**
         * Same lazy caching as the outer class, but this class's own static field is used, so its
         * grammar is separate.
         */
        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
 ""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return (ViewType.class);
        }


        /**
         * States: 0 before frameTitle, 1 inside frameTitle awaiting text, 2 after its text, 3
         * before tuning, 4 inside tuning before its content, 5 after the tuning child returns, 6
         * done. States 0 and 3 step forward with continue when their optional element is missing,
         * so one event can pass through several states.
         */
        public class Unmarshaller
            extends de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context) {
                super(context, "-------");
            }

            protected Unmarshaller(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public java.lang.Object owner() {
                return ViewTypeImpl.this;
            }

            /**
             * The loop repeats only after a continue, so an element other than frameTitle in state
             * 0 is tried again as tuning in state 3, and then handed to the parent from state 6.
             */
            public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
                throws org.xml.sax.SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            // The attributes are pushed here and popped in leaveElement state 2,
                            // which keeps the context's attribute stack balanced across the
                            // frameTitle element.
                            if (("frameTitle" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            } else {
                                // frameTitle is optional: with no match, the same element is
                                // tested as tuning without returning to the caller.
                                state = 3;
                                continue;
                            }
                        case  3 :
                            // Attributes pushed here are popped when the tuning end tag arrives in
                            // state 5.
                            if (("tuning" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 4;
                                return ;
                            } else {
                                // Both optional elements are missing or already read, so the
                                // element does not belong to the view and state 6 returns it to
                                // the parent.
                                state = 6;
                                continue;
                            }
                        // Any element inside tuning starts the tuning child, which returns this
                        // handler to state 5 once the child is done; both branches produce the
                        // same call.
                        case  4 :
                            if (("animatedNavigation" == ___local)&&("" == ___uri)) {
                                _Tuning = ((TuningTypeImpl) spawnChildFromEnterElement((TuningTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            } else {
                                _Tuning = ((TuningTypeImpl) spawnChildFromEnterElement((TuningTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            }
                            return ;
                        // The view content is complete, so the start tag belongs to the parent's
                        // next sibling or child.
                        case  6 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        // States 1, 2 and 5 fall here: an element inside frameTitle, after its
                        // text, or after tuning's content is left to the base class.
                        default:
                            super.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                }
            }

            /**
             * An end tag can close frameTitle, close tuning, end an empty tuning, or end the view
             * itself; the continue steps let a view with no children reach state 6 and return to
             * the parent.
             */
            public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                int action1 = 0;
                while (true) {
                    switch (state) {
                        // No tuning element came, so the end tag must be the view's, and the step
                        // to 6 hands it back.
                        case  3 :
                            state = 6;
                            continue;
                        case  6 :
                            action1 = 0;
                            break ;
                        // An end tag right after the tuning start means an empty tuning element,
                        // so a TuningTypeImpl is still created to receive that end event, and
                        // _Tuning becomes non-null.
                        case  4 :
                            _Tuning = ((TuningTypeImpl) spawnChildFromLeaveElement((TuningTypeImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        // An end tag before any frameTitle means the view had no children; it
                        // steps 0 to 3 to 6 and ends at the parent.
                        case  0 :
                            state = 3;
                            continue;
                        // Only the tuning end tag is expected after the tuning child returns;
                        // popAttributes balances the push made in state 3.
                        case  5 :
                            if (("tuning" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 6;
                                return ;
                            } else {
                                action1 = 1;
                            }
                            break ;
                        // Closes frameTitle after its text; the next element may then be tuning.
                        case  2 :
                            if (("frameTitle" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            } else {
                                action1 = 1;
                            }
                            break ;
                        // State 1 and unknown states land here, so a frameTitle that closes before
                        // any text event, while still in state 1, is passed to the base class.
                        default:
                            action1 = 1;
                            break ;
                    }
                    // Action 1 breaks only this inner switch and then reaches the base-class call
                    // below; action 0 returns first.
                    switch (action1) {
                        case  1:
                            break ;
                        case  0:
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return ;
                }
            }

            /**
             * Attribute events follow the same routing as end tags: a missing frameTitle and
             * tuning lead to state 6 and the parent, state 4 starts the tuning child, and the rest
             * go to the base class.
             */
            public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                int action2 = 0;
                while (true) {
                    switch (state) {
                        case  3 :
                            state = 6;
                            continue;
                        case  6 :
                            action2 = 0;
                            break ;
                        case  4 :
                            _Tuning = ((TuningTypeImpl) spawnChildFromEnterAttribute((TuningTypeImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        case  0 :
                            state = 3;
                            continue;
                        default:
                            action2 = 1;
                            break ;
                    }
                    switch (action2) {
                        case  1:
                            break ;
                        case  0:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            /**
             * Kept identical to enterAttribute so that an attribute's start and end events reach
             * the same handler.
             */
            public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                int action3 = 0;
                while (true) {
                    switch (state) {
                        case  3 :
                            state = 6;
                            continue;
                        case  6 :
                            action3 = 0;
                            break ;
                        case  4 :
                            _Tuning = ((TuningTypeImpl) spawnChildFromLeaveAttribute((TuningTypeImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        case  0 :
                            state = 3;
                            continue;
                        default:
                            action3 = 1;
                            break ;
                    }
                    switch (action3) {
                        case  1:
                            break ;
                        case  0:
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            /**
             * Text is used only inside frameTitle; in states 0, 3 and 6 it is returned to the
             * parent, in state 4 it starts the tuning child, and in states 2 and 5 it is dropped.
             */
            public void handleText(java.lang.String value)
                throws org.xml.sax.SAXException
            {
                try {
                    int action4 = 0;
                    while (true) {
                        switch (state) {
                            // Inside frameTitle, so the text is its value; action 0 below stores
                            // it.
                            case  1 :
                                action4 = 0;
                                break ;
                            // Text where tuning could start steps to 6 and is then given to the
                            // parent.
                            case  3 :
                                state = 6;
                                continue;
                            case  6 :
                                action4 = 1;
                                break ;
                            // Text directly inside tuning still creates the tuning child, so
                            // text-only tuning content leads to a non-null _Tuning.
                            case  4 :
                                _Tuning = ((TuningTypeImpl) spawnChildFromText((TuningTypeImpl.class), 5, value));
                                return ;
                            case  0 :
                                state = 3;
                                continue;
                            // After the tuning child returns, text before the closing tuning tag
                            // is ignored.
                            case  5 :
                                return ;
                            case  2 :
                                return ;
                            default:
                                return ;
                        }
                        switch (action4) {
                            case  1:
                                break ;
                            case  0:
                                // The state moves to 2 before the value is stored, so the
                                // frameTitle end tag is expected even if storing fails.
                                state = 2;
                                eatText1(value);
                                return ;
                        }
                        revertToParentFromText(value);
                        return ;
                    }
                } catch (java.lang.RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Plain assignment: the string is kept exactly as received; each text event in state 1
             * overwrites any earlier value.
             */
            private void eatText1(java.lang.String value)
                throws org.xml.sax.SAXException
            {
                try {
                    _FrameTitle = value;
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

        /**
         * Holds one optional boolean; because a primitive cannot be null, a separate flag records
         * whether animatedNavigation was given, and both reading and writing depend on that flag.
         */
        public static class TuningTypeImpl
            implements ViewType.TuningType, com.sun.xml.bind.JAXBObject, de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallableObject, de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializable, de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.ValidatableObject
        {

            /**
             * Serves as the null marker for the primitive below; serializeBody writes the element
             * only when this is true.
             */
            protected boolean has_AnimatedNavigation;
            /**
             * Starts as false; isAnimatedNavigation returns this field whatever the flag says, so
             * an unset value still reads as the last value stored.
             */
            protected boolean _AnimatedNavigation;
            public final static java.lang.Class version = (de.gallanix.gis.gisterm.pro.config.generated.impl.JAXBVersion.class);
            private static com.sun.msv.grammar.Grammar schemaFragment;

            public boolean isAnimatedNavigation() {
                return _AnimatedNavigation;
            }

            /**
             * Storing a value always marks it present, including false, so an explicit false is
             * written back out.
             */
            public void setAnimatedNavigation(boolean value) {
                _AnimatedNavigation = value;
                has_AnimatedNavigation = true;
            }

            public boolean isSetAnimatedNavigation() {
                return has_AnimatedNavigation;
            }

            /**
             * Clears only the flag; the stored boolean stays, so a later call to
             * isAnimatedNavigation still returns it.
             */
            public void unsetAnimatedNavigation() {
                has_AnimatedNavigation = false;
            }

            public de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context) {
                return new ViewTypeImpl.TuningTypeImpl.Unmarshaller(context);
            }

            /**
             * Emits animatedNavigation only when the flag is set; with the flag clear the tuning
             * element is written with no content.
             */
            public void serializeBody(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
                throws org.xml.sax.SAXException
            {
                if (has_AnimatedNavigation) {
                    context.startElement("", "animatedNavigation");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        // printBoolean writes the lexical form "true" or "false".
                        context.text(javax.xml.bind.DatatypeConverter.printBoolean(_AnimatedNavigation), "AnimatedNavigation");
                    } catch (java.lang.Exception e) {
                        de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            public void serializeAttributes(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
                throws org.xml.sax.SAXException
            {
            }

            public void serializeURIs(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
                throws org.xml.sax.SAXException
            {
            }

            public java.lang.Class getPrimaryInterface() {
                return (ViewType.TuningType.class);
            }

            /**
             * Same lazy, per-class caching of the grammar as the enclosing classes.
             */
            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
 ""));
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
                return (ViewType.TuningType.class);
            }


            /**
             * States: 0 before animatedNavigation, 1 inside it awaiting text, 2 after its text, 3
             * done. State 0 steps to 3 with continue when the element is missing, so the event is
             * returned to the view handler.
             */
            public class Unmarshaller
                extends de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl
            {


                public Unmarshaller(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context) {
                    super(context, "----");
                }

                protected Unmarshaller(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public java.lang.Object owner() {
                    return TuningTypeImpl.this;
                }

                /**
                 * Only animatedNavigation is consumed here; any other element in state 0 falls
                 * through to state 3 and goes back to the parent, which ends the tuning content.
                 */
                public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
                    throws org.xml.sax.SAXException
                {
                    while (true) {
                        switch (state) {
                            case  0 :
                                if (("animatedNavigation" == ___local)&&("" == ___uri)) {
                                    // Pushed here and popped in leaveElement state 2, keeping the
                                    // attribute stack balanced around the element.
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

                /**
                 * In state 0 an end tag means an empty tuning element; stepping to 3 returns it to
                 * the view handler, which then accepts it as the tuning end.
                 */
                public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
                {
                    while (true) {
                        switch (state) {
                            case  0 :
                                state = 3;
                                continue;
                            // A non-matching end tag after the text falls out of the switch to the
                            // base class, the same as states 1 and unknown ones.
                            case  2 :
                                if (("animatedNavigation" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 3;
                                    return ;
                                }
                                break ;
                            case  3 :
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                            default:
                                break ;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                }

                /**
                 * Attribute events before the flag element end this handler's part, and any other
                 * state leaves them to the base class.
                 */
                public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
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

                public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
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
                 * Text is parsed only in state 1; in state 0 it steps to 3 and is handed to the
                 * parent; text after the value is dropped.
                 */
                public void handleText(java.lang.String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        while (true) {
                            switch (state) {
                                case  0 :
                                    state = 3;
                                    continue;
                                case  1 :
                                    // The state moves to 2 before parsing, so a failed parse still
                                    // expects the animatedNavigation end tag next.
                                    state = 2;
                                    eatText1(value);
                                    return ;
                                case  3 :
                                    revertToParentFromText(value);
                                    return ;
                                // States 2 and unknown values ignore the text without calling the
                                // base class.
                                default:
                                    return ;
                            }
                        }
                    } catch (java.lang.RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

                private void eatText1(java.lang.String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        // Whitespace is collapsed before parsing, so "  true  " becomes "true" and
                        // gives true.
                        _AnimatedNavigation = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        // Set after the parse, so if parsing throws, the catch runs and the flag
                        // keeps its previous value.
                        has_AnimatedNavigation = true;
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

            }

        }

    }

    /**
     * Adds the view element itself on top of ViewTypeImpl: it writes and reads the view start and
     * end tags, and leaves the frameTitle and tuning content to the inherited fields and
     * ViewTypeImpl's own handler.
     */
    public static class IGisTermProViewConfigurationImpl
        extends ViewTypeImpl
        implements IGisTermProViewConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallableObject, de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializable, de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.ValidatableObject
    {

        public final static java.lang.Class version = (de.gallanix.gis.gisterm.pro.config.generated.impl.JAXBVersion.class);
        private static com.sun.msv.grammar.Grammar schemaFragment;

        /**
         * The element has no namespace; together with the local name "view" this is the same name
         * the unmarshallers match with "" and "view".
         */
        public java.lang.String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public java.lang.String ____jaxb_ri____getLocalName() {
            return "view";
        }

        public de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context) {
            return new GistermProConfigurationTypeImpl.IGisTermProViewConfigurationImpl.Unmarshaller(context);
        }

        /**
         * Wraps the inherited content in a view element, using the same URI, attribute and body
         * sequence as the tuning element; the super calls write the content between the tags.
         */
        public void serializeBody(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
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
         * Empty, so the view tag itself carries no attributes or namespace URIs beyond what
         * serializeBody writes through super.
         */
        public void serializeAttributes(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public void serializeURIs(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public java.lang.Class getPrimaryInterface() {
            return (IGisTermProViewConfiguration.class);
        }

        /**
         * This static field hides ViewTypeImpl's, so the element class keeps its own cached
         * grammar.
         */
        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
 ""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return (IGisTermProViewConfiguration.class);
        }


        /**
         * States: 0 before the view start tag, 1 just inside it, 2 after the content handler
         * returns, 3 after the view end tag. Every event in state 1 starts ViewTypeImpl's handler
         * on this same object.
         */
        public class Unmarshaller
            extends de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public java.lang.Object owner() {
                return GistermProConfigurationTypeImpl.IGisTermProViewConfigurationImpl.this;
            }

            /**
             * Only the view start tag is consumed directly; anything inside it is passed to the
             * content handler, and after the end tag, state 3 sends events to the parent.
             */
            public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  0 :
                        if (("view" == ___local)&&("" == ___uri)) {
                            // Pushed here and popped when the view end tag arrives in state 2.
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break ;
                    case  1 :
                        if (("frameTitle" == ___local)&&("" == ___uri)) {
                            // The cast picks ViewTypeImpl's Unmarshaller class instead of this
                            // class's nested one, which hides it, and binds it to this same
                            // object. The frame title and tuning land in this object's inherited
                            // fields, and the content handler moves this handler to state 2 when
                            // it returns.
                            spawnHandlerFromEnterElement(((ViewTypeImpl) IGisTermProViewConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("tuning" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement(((ViewTypeImpl) IGisTermProViewConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // The content handler also receives elements that are neither frameTitle
                        // nor tuning, so it decides, through its own state steps, whether they
                        // belong to the view.
                        spawnHandlerFromEnterElement(((ViewTypeImpl) IGisTermProViewConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    // The view is closed, so the start tag belongs to what follows it in the
                    // parent.
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        break ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * In state 1 even an end tag goes to the content handler, so an empty view still
             * passes through ViewTypeImpl's handler before its end is matched here.
             */
            public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        spawnHandlerFromLeaveElement(((ViewTypeImpl) IGisTermProViewConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    case  2 :
                        // Only the view end tag is accepted after the content; any other end tag
                        // falls out to the base class.
                        if (("view" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break ;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Attribute events just inside the view start the content handler; state 3 hands them
             * to the parent, and other states leave them to the base class.
             */
            public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        spawnHandlerFromEnterAttribute(((ViewTypeImpl) IGisTermProViewConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }

            public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        spawnHandlerFromLeaveAttribute(((ViewTypeImpl) IGisTermProViewConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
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
             * Text inside the view starts the content handler, text after it goes to the parent,
             * and text in states 0 and 2 is dropped.
             */
            public void handleText(java.lang.String value)
                throws org.xml.sax.SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            spawnHandlerFromText(((ViewTypeImpl) IGisTermProViewConfigurationImpl.this).new Unmarshaller(context), 2, value);
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        default:
                            return ;
                    }
                } catch (java.lang.RuntimeException e) {
                    // Runtime failures during text routing are reported with the offending text
                    // instead of being thrown onward.
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

}
