package gis.gistermserver.abstraction;

import de.gallanix.cadenza.core.result.IColumnAttribute;

import gis.gisterm.dialog.RepresentableByNodes;

import java.io.Serializable;

/**
 * <p>
 * Title: IAttributeType
 * </p>
 * <p>
 * Description: Interface for Cadenza-attribute types
 * </p>
 * 
 */

public interface IAttributeType extends Serializable, RepresentableByNodes {

    /**
     * 
     * @return the identifier of the type
     */
    short getID();

    /**
     * 
     * @return The name of the type
     */
    String getName();

    /**
     * 
     * @return The function of the type
     */
    String getDescription();

    /**
     * @return type of attributetype (see class AttributeType)
     * @deprecated
     */
    @Deprecated
    byte getType();

    /**
     * @return type of attributetype
     */
    de.gallanix.lib.attribute.AttributeType getAttributeType();

    /**
     * 
     * @return if attributetype should be visible for end user
     */
    boolean isVisible();

    /**
     * 
     * @return name of the attribute type: Cadenza, AdabasD,...
     */
    String getTypeName();

    /**
     * 
     * @param value to check
     * @return true if value typ corresponds with attributetype
     */
    boolean typeIsCompatibleWithValue(Object value);

    /**
     * invertes type id.
     */
    void invertTypeId();

    /**
     * 
     * @return attributetype as IColumnAttribute
     */
    IColumnAttribute asColumnAttribute();

}
