package gis.gistermserver.abstraction;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.lib.attribute.AttributeType;

import gis.gisterm.dialog.RepresentableByNodes;

import java.io.Serializable;

/** Abstraction for the meta data descriptor of an attribute.
 *
 */
public interface IAttributeMetaData extends Serializable, RepresentableByNodes
{
	/** Access the id descriptor of this attribute.
	 * @return The id descriptor.
	 */
	public short getID();

	/** Return the name of the attribute.
	 * @return The attribute name.
	 */
	public String getName();

	/** Return the additional description for the attribute.
	 * @return The attribute description.
	 */
	public String getDescription();

	/** Returns an integer constant describing the type of the attribute, such
	 * as
	 * {@link AttributeMetaData#STRINGATTR}.
	 * @return The type closely describing the attribute.
	 * @deprecated use {@link #getAttributeType()}
	 */
	@Deprecated
	public byte getType();

	/** Access the type of this attribute meta data.
	 * @return The attribute type.
	 */
	public AttributeType getAttributeType();

	/** Return <code>true</code> if this columns should be visually displayed.
	 * @return Whether this column is visible or not.
	 */
	public boolean isVisible();

	/** Return a representating name for the type of attribute which this meta
	 * data instance describes.
	 * @return The type name.
	 */
	public String getTypeName();

	/** Whether the type of this attribute is compatible with the value in given
	 * object.
	 * @param o The object of which type to check.
	 * @return The value of <code>true</code> if compatible, otherwise false.
	 */
	public boolean typeIsCompatibleWithValue(final Object o);

	/** Invert the type id represented by this attribute meta data.
	 */
	public void invertTypeId();

	/** Creates a new instance of {@link IColumnAttribute} with the same values
	 * as this meta data instance.
	 * @return The specialized column attribute object.
	 */
	public IColumnAttribute asColumnAttribute();
}
