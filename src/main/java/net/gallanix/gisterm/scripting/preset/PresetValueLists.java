package net.gallanix.gisterm.scripting.preset;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="presetValueList" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "presetValueList" })
@XmlRootElement(name = "presetValueLists")
public class PresetValueLists {

  // JAXB fills this field directly through field access. Nothing here enforces required, so a
  // document without entries may leave it null.
  @XmlElement(required = true)
  protected List<PresetValueList> presetValueList;

  /**
   * Gets the value of the presetValueList property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the presetValueList property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getPresetValueList().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link PresetValueLists.PresetValueList }
   * 
   * 
   */
  public List<PresetValueList> getPresetValueList() {
    // Created on first access, so callers always get a list. An empty list still counts as unset.
    if (presetValueList == null) {
      presetValueList = new ArrayList<PresetValueList>();
    }
    return this.presetValueList;
  }

  /**
   * Returns <tt>true</tt> if at least one object is set for the presetValueList
   * property.
   * 
   * 
   * @return <tt>true</tt> if at least one object is set for the presetValueList
   *         property. Otherwise, returns <tt>false</tt>.
   */
  public boolean isSetPresetValueList() {
    // Both a null list and an empty list count as unset.
    return this.presetValueList != null && !this.presetValueList.isEmpty();
  }

  /**
   * Unsets the presetValueList property.
   * 
   */
  public void unsetPresetValueList() {
    // After this, the next getPresetValueList call creates a new empty list, and references
    // returned earlier are no longer attached to this object.
    this.presetValueList = null;
  }

  /**
   * <p>
   * Java class for anonymous complex type.
   * 
   * <p>
   * The following schema fragment specifies the expected content contained
   * within this class.
   * 
   * <pre>
   * &lt;complexType>
   *   &lt;complexContent>
   *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
   *       &lt;sequence>
   *         &lt;element ref="attributeName"/>
   *         &lt;element ref="script"/>
   *       &lt;/sequence>
   *     &lt;/restriction>
   *   &lt;/complexContent>
   * &lt;/complexType>
   * </pre>
   * 
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "attributeName", "script" })
  public static class PresetValueList {

    // This may be null if the element is omitted. PresetValueListFactoryProvider calls equals on
    // it, so such an entry fails the lookup with a NullPointerException.
    @XmlElement(required = true)
    protected String attributeName;
    // A script file name relative to the layer folder. PresetValueListFactory prefixes it with the
    // folder and File.separator.
    @XmlElement(required = true)
    protected String script;

    /**
     * Gets the value of the attributeName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAttributeName() {
      return attributeName;
    }

    /**
     * Sets the value of the attributeName property.
     * 
     * @param value
     *          allowed object is {@link String }
     * 
     */
    public void setAttributeName(String value) {
      this.attributeName = value;
    }

    /**
     * Returns <tt>true</tt> if this property contains a non-null value.
     * 
     * @return <tt>true</tt> if this property contains a non-null value.
     *         Otherwise, returns <tt>false</tt>.
     */
    public boolean isSetAttributeName() {
      return this.attributeName != null;
    }

    /**
     * Gets the value of the script property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getScript() {
      return script;
    }

    /**
     * Sets the value of the script property.
     * 
     * @param value
     *          allowed object is {@link String }
     * 
     */
    public void setScript(String value) {
      this.script = value;
    }

    /**
     * Returns <tt>true</tt> if this property contains a non-null value.
     * 
     * @return <tt>true</tt> if this property contains a non-null value.
     *         Otherwise, returns <tt>false</tt>.
     */
    public boolean isSetScript() {
      return this.script != null;
    }

  }
}
