package net.gallanix.gisterm.scripting.fieldlist;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-API für JAXB-Deserialisierung
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "field"
})
@XmlRootElement(name = "fieldList")
public class FieldList {

    // Stays null until getField() is first called or JAXB fills it. isSetField and unsetField both
    // depend on that null state.
    protected List<String> field;

    /**
     * Gets the value of the field property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the field property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getField().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getField() {
        // Lazy creation means getField() never returns null, so callers can loop over it without a
        // null check.
        if (field == null) {
            field = new ArrayList<String>();
        }
        return this.field;
    }

    /**
     * Returns true if field is set.
     * 
     * @return true if field is Set.
     */
    public boolean isSetField() {
        // An empty list counts as not set, just like null.
        if ((this.field == null)
                || (this.field.isEmpty())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Unsets field by setting it to null.
     * 
     */
    public void unsetField() {
        this.field = null;
    }

}
