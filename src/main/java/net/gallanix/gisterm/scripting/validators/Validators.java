/*
 * JAXB binding of the root "validators" element: a list of validator script names bound directly
 * through the field.
 */
package net.gallanix.gisterm.scripting.validators;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "validator" })
@XmlRootElement(name = "validators")
public class Validators {

    protected List<String> validator;

    // Creates the list on first access and returns it live, so callers' changes alter this object.
    public List<String> getValidator() {
        if (validator == null) {
            validator = new ArrayList<String>();
        }
        return this.validator;
    }

    // False both when the list was never created and when it is empty.
    public boolean isSetValidator() {
        return ((this.validator != null) && (!this.validator.isEmpty()));
    }

    public void unsetValidator() {
        this.validator = null;
    }

}
