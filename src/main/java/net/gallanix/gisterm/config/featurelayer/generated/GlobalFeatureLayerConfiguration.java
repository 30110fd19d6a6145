/*
 * JAXB-bound model of a globalFeatureLayerConfiguration XML document. The root element has an
 * optional attributes element, which holds a list of attribute elements. Each attribute element
 * carries a required name and an optional defaultPrintName as XML attributes. Field access is
 * used, so JAXB reads and writes the fields directly rather than going through the accessors.
 */
package net.gallanix.gisterm.config.featurelayer.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder =
  {
      "attributes"
  } )
@XmlRootElement( name = "globalFeatureLayerConfiguration" )
public class GlobalFeatureLayerConfiguration {

  @XmlAccessorType( XmlAccessType.FIELD )
  @XmlType( name = "", propOrder =
    {
      "attribute"
    } )
  public static class Attributes {

    // Null until getAttribute is first called or JAXB fills it during unmarshalling.
    protected List<net.gallanix.gisterm.config.featurelayer.generated.GlobalFeatureLayerConfiguration.Attributes.Attribute> attribute;

    // Never returns null: the list is created on first access and the same live list is returned
    // after that. Callers add or remove entries through it, since there is no setter.
    public List<net.gallanix.gisterm.config.featurelayer.generated.GlobalFeatureLayerConfiguration.Attributes.Attribute> getAttribute() {
      if( attribute == null ) {
        attribute = new ArrayList<net.gallanix.gisterm.config.featurelayer.generated.GlobalFeatureLayerConfiguration.Attributes.Attribute>();
      }
      return this.attribute;
    }

    // False both when the list was never created and when it exists but is empty. A list created
    // by getAttribute and left empty therefore still counts as unset.
    public boolean isSetAttribute() {
      return ( ( this.attribute != null ) && ( !this.attribute.isEmpty() ) );
    }

    // Drops the list entirely, so the next getAttribute call starts again with a new empty list.
    public void unsetAttribute() {
      this.attribute = null;
    }

    @XmlAccessorType( XmlAccessType.FIELD )
    @XmlType( name = "" )
    public static class Attribute {

      @XmlAttribute
      protected String defaultPrintName;
      /**
       * required only affects schema and marshalling. isSetName just checks for null, and setName
       * accepts null.
       */
      @XmlAttribute( required = true )
      protected String name;

      public String getDefaultPrintName() {
        return defaultPrintName;
      }

      public void setDefaultPrintName( String value ) {
        this.defaultPrintName = value;
      }

      public boolean isSetDefaultPrintName() {
        return ( this.defaultPrintName != null );
      }

      public String getName() {
        return name;
      }

      public void setName( String value ) {
        this.name = value;
      }

      public boolean isSetName() {
        return ( this.name != null );
      }

    }

  }

  // Stays null when the document has no attributes element. isSetAttributes reports that case.
  protected net.gallanix.gisterm.config.featurelayer.generated.GlobalFeatureLayerConfiguration.Attributes attributes;

  public net.gallanix.gisterm.config.featurelayer.generated.GlobalFeatureLayerConfiguration.Attributes getAttributes() {
    return attributes;
  }

  public void setAttributes( net.gallanix.gisterm.config.featurelayer.generated.GlobalFeatureLayerConfiguration.Attributes value ) {
    this.attributes = value;
  }

  public boolean isSetAttributes() {
    return ( this.attributes != null );
  }

}
