/*
 * Implements the root configuration element on top of the content type implementation, adding the
 * element's name and a SAX-driven unmarshaller. Serialization writes the gistermProConfiguration
 * start tag, then the inherited namespace declarations, attributes and body, then the end tag. The
 * nested Unmarshaller is a state machine: state 0 expects the root tag, 1 expects the view child
 * and hands it to the superclass's unmarshaller, 2 waits for the root end tag, and 3 means
 * finished, returning every later event to the parent handler.
 */
package de.gallanix.gis.gisterm.pro.config.generated.impl;

public class IGisTermProConfigurationImpl
    extends de.gallanix.gis.gisterm.pro.config.generated.impl.GistermProConfigurationTypeImpl
    implements de.gallanix.gis.gisterm.pro.config.generated.IGisTermProConfiguration,
        com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject,
        de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallableObject,
        de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializable,
        de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.ValidatableObject {

  public static final Class version = de.gallanix.gis.gisterm.pro.config.generated.impl.JAXBVersion.class;
  private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
    return de.gallanix.gis.gisterm.pro.config.generated.IGisTermProConfiguration.class;
  }

  /**
   * The element's name is the empty namespace plus the local name gistermProConfiguration, the
   * same pair registered in ObjectFactory's rootTagMap.
   */
  public java.lang.String ____jaxb_ri____getNamespaceURI() {
    return "";
  }

  public String ____jaxb_ri____getLocalName() {
    return "gistermProConfiguration";
  }

  public de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(
      de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context) {
    return new Unmarshaller(context);
  }

  /**
   * Follows the serializer's sequence: start tag, namespace declarations, attributes, content, end
   * tag, with each end call closing one phase before the next begins.
   */
  public void serializeBody(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
      throws org.xml.sax.SAXException {
    context.startElement("", "gistermProConfiguration");
    super.serializeURIs(context);
    context.endNamespaceDecls();
    super.serializeAttributes(context);
    context.endAttributes();
    super.serializeBody(context);
    context.endElement();
  }

  /**
   * Left empty because serializeBody writes the inherited attributes itself, inside the element's
   * own start tag.
   */
  public void serializeAttributes(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
      throws org.xml.sax.SAXException {
  }

  public void serializeURIs(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer context)
      throws org.xml.sax.SAXException {
  }

  public java.lang.Class getPrimaryInterface() {
    return de.gallanix.gis.gisterm.pro.config.generated.IGisTermProConfiguration.class;
  }

  /**
   * Parsed on the first createRawValidator call and then shared by all instances.
   */
  private static com.sun.msv.grammar.Grammar schemaFragment;

  public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
    if (schemaFragment == null) {
      schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
          "");
    }
    return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
  }

  public class Unmarshaller
      extends de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl {

    public Unmarshaller(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context) {
      super(context, "----");
    }

    /**
     * Sets the state after the one-argument constructor has set up the context.
     */
    protected Unmarshaller(de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.UnmarshallingContext context, int startState) {
      this(context);
      state = startState;
    }

    public Object owner() {
      return IGisTermProConfigurationImpl.this;
    }

    public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
        throws org.xml.sax.SAXException {
      switch (state) {
        case 0:
          // Names are compared with ==, so a match needs the very same String instance as the
          // literal; an equal but separately built string falls through to super.
          if (("gistermProConfiguration" == ___local)&&("" == ___uri)) {
            // Saves the root tag's attributes until the matching popAttributes on its end tag.
            context.pushAttributes(__atts, false);
            state = 1;
            return;
          }
          break;
        case 1:
          if (("view" == ___local)&&("" == ___uri)) {
            // The cast selects the superclass's inner Unmarshaller, which parses the view element;
            // the 2 is the state this handler continues in once that child handler is done.
            spawnHandlerFromEnterElement(((de.gallanix.gis.gisterm.pro.config.generated.impl.GistermProConfigurationTypeImpl) IGisTermProConfigurationImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
            return;
          }
          break;
        case 3:
          revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
          return;
      }
      // Every event not matched above goes to the base class handler, for example a view element
      // seen in state 0.
      super.enterElement(___uri, ___local, ___qname, __atts);
    }

    public void leaveElement(String ___uri, String ___local, String ___qname)
        throws org.xml.sax.SAXException {
      switch (state) {
        case 2:
          if (("gistermProConfiguration" == ___local)&&("" == ___uri)) {
            // Pairs with the pushAttributes done in state 0.
            context.popAttributes();
            state = 3;
            return;
          }
          break;
        case 3:
          // Once the root end tag has been read, later events belong to the enclosing handler, so
          // state 3 passes them back unchanged.
          revertToParentFromLeaveElement(___uri, ___local, ___qname);
          return;
      }
      super.leaveElement(___uri, ___local, ___qname);
    }

    public void enterAttribute(String ___uri, String ___local, String ___qname)
        throws org.xml.sax.SAXException {
      switch (state) {
        case 3:
          revertToParentFromEnterAttribute(___uri, ___local, ___qname);
          return;
      }
      super.enterAttribute(___uri, ___local, ___qname);
    }

    public void leaveAttribute(String ___uri, String ___local, String ___qname)
        throws org.xml.sax.SAXException {
      switch (state) {
        case 3:
          revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
          return;
      }
      super.leaveAttribute(___uri, ___local, ___qname);
    }

    /**
     * Text in states 0 to 2 is dropped without a call to super, unlike elements and attributes.
     */
    public void handleText(String value)
        throws org.xml.sax.SAXException {
      try {
        switch (state) {
          case 3:
            revertToParentFromText(value);
            return;
        }
      } catch (java.lang.RuntimeException e) {
        // A RuntimeException from the parent while handling text is passed, with the text, to
        // handleUnexpectedTextException instead of propagating.
        handleUnexpectedTextException(value, e);
      }
    }

  }

}
