/*
 * Holds an optional host setting made of two text values, a mode and a remote host, and moves it
 * to and from XML. serializeBody writes each value that is not null as a child element, mode first
 * and then remoteHost. The inner Unmarshaller reads the same elements back in that order through a
 * small state machine and stores their text straight into the two fields of the enclosing object.
 * The getters, setters, isSet and unset methods work on those same two fields, so a null field
 * means the element is absent on output.
 */
package gis.gisterm.config.generated.optional.impl;

import gis.gisterm.config.generated.optional.IHostConfiguration;

public class IHostConfigurationImpl implements IHostConfiguration, com.sun.xml.bind.JAXBObject, gis.gisterm.config.generated.optional.impl.runtime.UnmarshallableObject, gis.gisterm.config.generated.optional.impl.runtime.XMLSerializable, gis.gisterm.config.generated.optional.impl.runtime.ValidatableObject
{

    protected String _RemoteHost;
    protected String _Mode;

    private final static Class PRIMARY_INTERFACE_CLASS() { return IHostConfiguration.class; }


    public String getRemoteHost() {
        return _RemoteHost;
    }

    /**
     * Passing null here is the same as unsetRemoteHost: isSetRemoteHost then returns false and
     * serializeBody leaves the remoteHost element out.
     */
    public void setRemoteHost(String value) {
        _RemoteHost = value;
    }

    /**
     * Checks to see if the value is set in the content tree or not.
     * 
     * @return
     *     false       if invoking the getXXX() method will return null.
     */
    public boolean isSetRemoteHost() {
        return(_RemoteHost!= null);
    }

    /**
     * Unset the value of this property
     */
    public void unsetRemoteHost() {
        _RemoteHost = null;
    }

    public String getMode() {
        return _Mode;
    }

    /**
     * Passing null here is the same as unsetMode: isSetMode then returns false and serializeBody
     * leaves the mode element out.
     */
    public void setMode(String value) {
        _Mode = value;
    }

    /**
     * Checks to see if the value is set in the content tree or not.
     * 
     * @return
     *     false       if invoking the getXXX() method will return null.
     */
    public boolean isSetMode() {
        return(_Mode!= null);
    }

    /**
     * Unset the value of this property
     */
    public void unsetMode() {
        _Mode = null;
    }

    /**
     * Each call returns a new handler bound to this instance, so parsed text lands in this
     * object's fields.
     */
    public gis.gisterm.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(gis.gisterm.config.generated.optional.impl.runtime.UnmarshallingContext context) {
        return new Unmarshaller(context);
    }


    public void serializeBody(gis.gisterm.config.generated.optional.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {

        // Mode is written before remoteHost because the Unmarshaller accepts them only in that
        // order. Each element gets no namespace declarations or attributes, only its text.
        if (_Mode!= null) {
            context.startElement("","mode");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Mode,"Mode");
            } catch (Exception e) {
                // A failure while writing the text goes to the shared handler, and the element is
                // still closed by endElement below.
                gis.gisterm.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this,e,context);
            }
            context.endElement();
        }
        if (_RemoteHost!= null) {
            context.startElement("","remoteHost");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_RemoteHost,"RemoteHost");
            } catch (Exception e) {
                gis.gisterm.config.generated.optional.impl.runtime.Util.handlePrintConversionException(this,e,context);
            }
            context.endElement();
        }
    }

    /**
     * The type has no XML attributes of its own, so nothing is written here.
     */
    public void serializeAttributes(gis.gisterm.config.generated.optional.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * The type declares no namespace URIs of its own, so nothing is written here.
     */
    public void serializeURIs(gis.gisterm.config.generated.optional.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public Class getPrimaryInterface() {
        return IHostConfiguration.class;
    }

    /**
     * The grammar is built only on the first call and kept in the static field, so all instances
     * share it. Each call still wraps it in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if( schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Points at the JAXBVersion class, whose version constant is 1.0.6.
     */
    public final static java.lang.Class version = (gis.gisterm.config.generated.optional.impl.JAXBVersion.class);

    /**
     * States: 0 is the start, 1 is inside mode before its text, 2 is after the mode text, 3 waits
     * for remoteHost, 4 is inside remoteHost before its text, 5 is after its text, and 6 means
     * done. Example for <mode>x</mode><remoteHost>h</remoteHost>: 0 goes to 1 to 2, then to 3 when
     * mode closes, then 4, 5, and 6, and the parent's next event is handed back to the parent.
     */
    public class Unmarshaller
        extends gis.gisterm.config.generated.optional.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(gis.gisterm.config.generated.optional.impl.runtime.UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * startState lets a caller begin partway through the sequence, for example at 3 so that
         * only remoteHost is still looked for.
         */
        protected Unmarshaller(gis.gisterm.config.generated.optional.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            // Returns the enclosing instance, which eatText1 and eatText2 fill in.
            return IHostConfigurationImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case 0:
                        // Matching mode saves the element's attributes and waits for its text. Any
                        // other element means mode is absent, so the loop retries the same event
                        // at state 3.
                        if (("mode" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case 3:
                        // Same test for remoteHost. If it does not match, both elements are taken
                        // as absent and state 6 hands the element to the parent.
                        if (("remoteHost" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case 6:
                        this.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case 0:
                        state = 3;
                        continue;
                    case 2:
                        // Only the closing tag of mode ends state 2. A different tag falls through
                        // to super.leaveElement.
                        if (("mode" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case 3:
                        // A close at state 0 or 3 means the optional elements that are left are
                        // absent, so the loop moves on to 6 and the parent receives the event.
                        state = 6;
                        continue;
                    case 5:
                        if (("remoteHost" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case 6:
                        this.revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    // Neither element is expected to carry attributes, so an attribute at state 0
                    // or 3 moves straight to 6 and goes to the parent.
                    case 0:
                        state = 3;
                        continue;
                    case 3:
                        state = 6;
                        continue;
                    case 6:
                        this.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    // Same forwarding to the parent as in enterAttribute, from state 0 or 3.
                    case 0:
                        state = 3;
                        continue;
                    case 3:
                        state = 6;
                        continue;
                    case 6:
                        this.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        public void handleText(String value)
            throws org.xml.sax.SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case 0:
                            state = 3;
                            continue;
                        // The state moves to 2 before the text is stored. Text that arrives in
                        // states 2 and 5 reaches the default branch and is dropped.
                        case 1:
                            state = 2;
                            eatText2(value);
                            return ;
                        case 3:
                            state = 6;
                            continue;
                        // The state moves to 5 before eatText1 stores the remote host text.
                        case 4:
                            state = 5;
                            eatText1(value);
                            return ;
                        case 6:
                            this.revertToParentFromText(value);
                            return ;
                        // Text in any other state, such as whitespace between the closing tags, is
                        // ignored without error.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // A RuntimeException from any branch, including the parent hand-off, is passed to
                // handleUnexpectedTextException together with the text.
                this.handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(String value)
            throws org.xml.sax.SAXException
        {
            try {
                // The text is stored as it is, with no trimming or conversion.
                IHostConfigurationImpl.this._RemoteHost = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws org.xml.sax.SAXException
        {
            try {
                // The text is stored as it is. A second mode element is not accepted, because
                // state 3 only matches remoteHost.
                IHostConfigurationImpl.this._Mode = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
