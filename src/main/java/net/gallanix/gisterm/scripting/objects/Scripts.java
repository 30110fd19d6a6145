/*
 * JAXB binding for a scripts document: a root scripts element holding script entries, each with a
 * printname and a scriptname element in that order and an optional singleSelectionOnly attribute.
 * Fields are bound directly, so JAXB fills them without calling the setters.
 */
package net.gallanix.gisterm.scripting.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="script" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"script"})
@XmlRootElement(name = "scripts")
public class Scripts {

  @XmlElement(required = true)
  protected List<Scripts.Script> script;

  // Creates the list on first access and returns the field itself, so callers add or remove
  // entries on it directly; a document without entries still gives an empty list here.
  public List<Scripts.Script> getScript() {
    if(script == null) {
      script = new ArrayList<Scripts.Script>();
    }
    return this.script;
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {"printname", "scriptname"})
  public static class Script {

    @XmlElement(required = true)
    protected String printname;

    @XmlElement(required = true)
    protected String scriptname;

    @XmlAttribute
    protected Boolean singleSelectionOnly;

    public String getPrintname() {
      return printname;
    }

    public void setPrintname(String value) {
      this.printname = value;
    }

    public String getScriptname() {
      return scriptname;
    }

    public void setScriptname(String value) {
      this.scriptname = value;
    }

    // An absent attribute leaves the field null, which counts as false.
    public boolean isSingleSelectionOnly() {
      if(singleSelectionOnly == null) {
        return false;
      }
      else {
        return singleSelectionOnly;
      }
    }

    public void setSingleSelectionOnly(Boolean value) {
      this.singleSelectionOnly = value;
    }
  }
}
