package gis.gistermserver.abstraction;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.sql.Timestamp;
import java.util.Date;

public class AttributeType implements IAttributeType {

	/**
	 * UNKNOWN and any code not listed map to the library's STRING type.
	 */
	public static de.gallanix.lib.attribute.AttributeType convertToCadenzaAttributeType(byte type) {

		switch (type) {
		case BOOLEAN: return de.gallanix.lib.attribute.AttributeType.BOOLEAN;
		case BYTE: return de.gallanix.lib.attribute.AttributeType.BYTE;
		case SHORT: return de.gallanix.lib.attribute.AttributeType.SHORT;
		case INT: return de.gallanix.lib.attribute.AttributeType.INT;
		case LONG: return de.gallanix.lib.attribute.AttributeType.LONG;
		case FLOAT: return de.gallanix.lib.attribute.AttributeType.FLOAT;
		case DOUBLE: return de.gallanix.lib.attribute.AttributeType.DOUBLE;
		case STRING: return de.gallanix.lib.attribute.AttributeType.STRING;
		case DATE: return de.gallanix.lib.attribute.AttributeType.DATE;
		case BIGNUM: return de.gallanix.lib.attribute.AttributeType.BIGDECIMAL;
		case URL: return de.gallanix.lib.attribute.AttributeType.URL;
		case UNKNOWN:
		default: return de.gallanix.lib.attribute.AttributeType.STRING;
		}
	}

	
	/**
	 * The "no ID" constant. If specified as the id parameter of the
	 * AttributeType constructor (or implicitly by using one of the
	 * constructors without an "id" parameter), the "id" field is
	 * automatically generated for the new attribute type.
	 */
	public final static short NOID = -32768;
	/**
	 * Static counter shared by all instances. An explicit id at or above it moves it past that id:
	 * with nextID 3, explicit id 7 sets it to 8. Explicit ids below it are accepted unchanged, and
	 * nothing here checks that ids are unique.
	 */
	private static short nextID = 1; // first assigned ID will be one

	public static final byte UNKNOWN = 0;
	public static final byte BOOLEAN = 1;
	public static final byte BYTE    = 2;
	public static final byte SHORT   = 3;
	public static final byte INT     = 4;
	public static final byte LONG    = 5;
	public static final byte FLOAT   = 6;
	public static final byte DOUBLE  = 7;
	public static final byte STRING  = 8;
	public static final byte DATE    = 9;
	public static final byte BIGNUM  = 10;
	public static final byte URL     = 11;

	private short            id;
	private final String     name;
	private final String     description;
	private String displayname;
	private byte             type;
	private final String     unit;
	private final boolean is_optional;
	private final boolean is_visible;
	private final boolean is_readOnly;
	// Whether this attribute may have a "null" value.
	private final boolean nullValueAllowed;
	// The joiner property is true only for attributes on which joining
	// is used in the object search.
	private final boolean is_joiner;
	private boolean       is_joined;


	/**
	 * Creates an attribute type with the given name and description.
	 * The "ID" is generated automatically. Null values are not allowed
	 * and the attribute type is not read-only.
	 *
	 * @param name the name of the attribute type
	 * @param description the description of the attribute type
	 * @param type the type of the attribute type which determines if an
	 *              attribute of this type can store numbers or strings and so on
	 * @param unit the unit of the attribute, e.g. meter or pound*hour^-2
	 * @param optional indicates if this attribute is optional
	 * @param visible indicates if this attribute should be displayed
	 */
	@Deprecated
	public AttributeType(
		String name,
		String description,
		byte type,
		String unit,
		boolean optional,
		boolean visible) {

		this(name, description, type, unit, false, optional, visible, false);
	}


	/**
	 * Constructor with automatically generated id
	 * (joiner stuff = false).
	 */
	public AttributeType(
		String name,
		String description,
		byte type,
		String unit,
		boolean nullValueAllowed,
		boolean optional,
		boolean visible,
		boolean readOnly) {

		this(NOID, name, description, type, unit,
				nullValueAllowed, optional, visible, readOnly);
	}


	/**
	 * Expert constructor with explicit joiner stuff...
	 */
	public AttributeType(
		short id,
		String name,
		String description,
		byte type,
		String unit,
		boolean nullValueAllowed,
		boolean optional,
		boolean visible,
		boolean readOnly,
		boolean joiner,
		boolean joined)
	throws IllegalArgumentException {

		// note: the NOID value is also allowed and requests an automatically generated id
		if (id < 0 && id != NOID) {
			// Zero is a legal explicit id; NOID is the only negative value let through.
			throw new IllegalArgumentException("Excplicitly specified "
					+ "attribute ID is not allowed to be negative.");
		} else {
			if (id != NOID) {
				// Admit this chosen id, and increase nextID if applicable
				this.id = id;
				// For id 32767 the cast wraps nextID to -32768, which equals NOID.
				if (id >= nextID) nextID = (short)(id + 1);
			} else {
				// Use a new AttributeType ID from automatic numbering
				this.id = generateId();
			}

			this.name        = name;
			//          For the beginning, the display-name should be the same as the name, as long
			//          as this attribute is not set to another display-name.
			this.displayname = name;
			this.description = description;
			this.type=type;
			this.unit=unit;
			this.nullValueAllowed = nullValueAllowed;
			this.is_optional = optional;
			this.is_visible = visible;
			this.is_readOnly = readOnly;
			this.is_joiner = joiner;
			this.is_joined = joined;
		}
	}


	/**
	 * Returns the next automatically numbered ID.
	 */
	private short generateId() {

		// Returns the current value, then advances it; at 32767 the increment wraps to -32768.
		return nextID++;
	}


	/**
	 * Simplified expert constructor with implicit default joiner stuff (= false).
	 * @param id the id of the attribute
	 */
	public AttributeType(
		short id,
		String name,
		String description,
		byte type,
		String unit,
		boolean nullValueAllowed,
		boolean optional,
		boolean visible,
		boolean readOnly)
	throws IllegalArgumentException {

		this(id, name, description, type, unit,
				nullValueAllowed, optional, visible, readOnly,
				false, false);
	}


	public final short getID() {

		return id;
	}


	/**
	 * Widened to int, but the value always fits in a short.
	 */
	public static int getNextFreeID() {

		return nextID;
	}


	public String getName() {

		return name;
	}


	public void setDisplayName(String displayname) {
		this.displayname=displayname;
	}


	/**
	 * Get the display string as shown in the GUI; standard display
	 * name is the attribute name.
	 */
	public String getDisplayName() {
		return displayname;
	}


	/**
	 * Nine labels in fixed order; null description and unit become "No ... available" text.
	 */
	public String[] getNodeLabels() {

		String[] ret = {
				"Type: " + getTypeName(),
				getDescriptionForNode(),
				getUnitForNode(),
				"NULL allowed: " + isNullValueAllowed(),
				"Is optional: " + isOptional(),
				"Is visible: " + isVisible(),
				"Read only: " + isReadOnly(),
				"Is Joiner: " + isJoiner(),
				"Is Joined: " + isJoined()
		};

		return ret;
	}


	protected String getDescriptionForNode() {

		return (getDescription() != null)
				? "Description: " + getDescription() : "No Description available";
	}


	protected String getUnitForNode() {

		return (getUnit() != null) ? "Unit: " + getUnit() : "No Unit available";
	}


	public String getDescription() {

		return description;
	}


	public byte getType() {
		return type;
	}

	public String getTypeName() {

		switch (this.type) {
		case (BOOLEAN):
			return "Boolean";
		case (BYTE):
			return "Byte";
		case (SHORT):
			return "Short";
		case (INT):
			return "Integer";
		case (LONG):
			return "Long";
		case (FLOAT):
			return "Float";
		case (DOUBLE):
			return "Double";
		case (STRING):
			return "String";
		case (DATE):
			return "Date";
		case (BIGNUM):
			return "Big number";
		case (URL):
			return "URL";
		}

		// UNKNOWN (0) and unlisted codes render as "unknown (n)", e.g. "unknown (0)".
		return ("unknown (" + type + ")");
	}


	public String getUnit() {

		return unit;
	}


	public boolean isNullValueAllowed() {

		return nullValueAllowed;
	}


	public boolean isOptional() {

		return is_optional;
	}


	public boolean isVisible() {

		return is_visible;
	}


	public boolean isReadOnly() {

		return is_readOnly;
	}


	public boolean isJoiner() {

		return is_joiner;
	}


	public boolean isJoined() {

		return is_joined;
	}


	public void setToJoined() {

		is_joined = true;
	}


	// Resets the automatic ID numbering
	protected static void resetIDCount() {

		// Existing ids are left alone, so ids generated after a reset can repeat earlier ones.
		nextID = 1;
	}
	
	public boolean typeIsCompatibleWithValue(Object value) {

		boolean compatible = false;

		// For null the declared type is irrelevant; only nullValueAllowed decides.
		if (value == null) {
			if (nullValueAllowed) {
				compatible = true;
			} else {
				compatible = false;
			}
		} else {
			// Exact wrapper types are required: an Integer is not compatible with LONG. DATE
			// accepts Timestamp because it extends Date, and UNKNOWN always yields false.
			switch (type) {
			case (BOOLEAN): 	compatible = (value instanceof Boolean); break;
			case (BYTE): 	 	compatible = (value instanceof Byte); break;
			case (SHORT): 		compatible = (value instanceof Short); break;
			case (INT):  		compatible = (value instanceof Integer); break;
			case (LONG): 		compatible = (value instanceof Long); break;
			case (FLOAT): 		compatible = (value instanceof Float); break;
			case (DOUBLE): 		compatible = (value instanceof Double); break;
			case (STRING):		compatible = (value instanceof String); break;
			case (DATE): 		compatible = (value instanceof Date); break;
			case (BIGNUM):		compatible = (value instanceof BigDecimal); break;
			case (URL):			compatible = (value instanceof URL); break;
			default:			compatible = false; break;
			}
		}

		return compatible;
	}


	public void dump(String left) {

		System.out.println(left + "Name = " + name);
		System.out.println(left + "Desc = " + description);
		System.out.println(left + "ID   = " + id);
		System.out.println(left + "Type = " + getTypeName());
		if (unit != null) {
			System.out.println(left + "Unit = " + unit);
		}
		System.out.println(left + "NULL value allowed = " + nullValueAllowed);
		System.out.println(left + "Is optional = " + is_optional);
		System.out.println(left + "Is visible  = " + is_visible);
		System.out.println(left + "Read-only = " + is_readOnly);
		System.out.println(left + "Is joiner = " + is_joiner);
		System.out.println(left + "Is joined  = " + is_joined);
	}


	@Override
	public String toString() {

		return name;
	}

	
	/**
	 * This method is a translation from a Java class of a currently processed attribute to
	 * GISTERM's "type enumeration" of attribute types.
	 * The returned byte value is one of the constants specified in class AttributeType.
	 * If a class is specified for which no attribute type is defined, UNKNOWN is returned.
	 */
	public static byte getAttributeTypeAsByte(Class clazz) {

		// Null or universal class --> unknown (don't care) type
		if (clazz == null || clazz == Object.class) {
			return UNKNOWN;
		} else if (clazz == Boolean.class) {
			return BOOLEAN;
		} else if (clazz == String.class) {
			return STRING;
		} else if (clazz == Byte.class) {
			return BYTE;
		} else if (clazz == Short.class) {
			return SHORT;
		} else if (clazz == Integer.class) {
			return INT;
		} else if (clazz == Long.class) {
			return LONG;
		} else if (clazz == Float.class) {
			return FLOAT;
		} else if (clazz == Double.class) {
			return DOUBLE;
		} else if (clazz == BigDecimal.class) {
			return BIGNUM;
		} else if (clazz == BigInteger.class) {
			return BIGNUM;
		} else if (clazz == Date.class) {
			return DATE;
		} else if (clazz == Timestamp.class) {
			// Timestamps are handled like dates
			return DATE;
		} else {
			// Classes are compared by identity, so primitive classes such as int.class, URL and
			// subclasses other than Timestamp all end up UNKNOWN.
			return UNKNOWN;
		}
	}


	/**
	 * Whether the given attribute type value denotes a numeric type.
	 */
	public static boolean isNumeric(byte attributeTypeValue) {
		// UNKNOWN and unlisted codes are judged as STRING, because of the fallback in
		// convertToCadenzaAttributeType.
		return convertToCadenzaAttributeType(attributeTypeValue).isNumeric();
	}


	protected void setType(byte type) {
		this.type = type;
	}


	/**
	 * Inverts the sign of the ID of this attribute type.
	 */
	public void invertTypeId() {
		// 5 becomes -5, and a second call restores 5. NOID (-32768) stays unchanged because its
		// negation wraps back to itself. An inverted id is negative, which the constructors would
		// reject as an explicit id.
		this.id = (short)-id;
	}

	public de.gallanix.lib.attribute.AttributeType getAttributeType() {
		return convertToCadenzaAttributeType(getType());
	}

	public IColumnAttribute asColumnAttribute() {
		// Uses the display name, not the name, as the label, and the converted library type.
		return new ColumnAttribute(getName(), isVisible(), getDisplayName(), getAttributeType());
	}

}
