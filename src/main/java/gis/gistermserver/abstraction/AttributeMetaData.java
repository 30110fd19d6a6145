/*
 * Describes one attribute column: its name, display name, description, unit, a byte type code, and
 * flags for nulls, optionality, visibility, read-only access and join roles. Type codes 1 to 11
 * are the shared vocabulary: getTypeName, typeIsCompatibleWithValue and the conversion to the
 * Cadenza AttributeType all switch on them, and getAttributeTypeAsByte and
 * getTypeByteByAttributeType map back to them. IDs come either from the caller or from a static
 * counter shared by all instances. Explicit IDs push that counter forward, so generated IDs stay
 * above any explicit ID given so far.
 */
package gis.gistermserver.abstraction;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.IAttributeTypeVisitor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.sql.Timestamp;
import java.util.Date;

public class AttributeMetaData implements IAttributeMetaData {

    private static final long serialVersionUID = 1L;

    /**
     * Equals Short.MIN_VALUE and is the only negative ID the constructor accepts; passing it asks
     * for a generated ID.
     */
    public final static short NOID = -32768;

    /**
     * Static, so it is shared by every instance and is not part of any serialized state; it starts
     * at 1.
     */
    private static short nextID = 1;

    private short id; //id neccessary to identify two attributeMetaData uniqly

    private final String name;

    private final String description;

    /**
     * Starts equal to name and is the only text field that can change later.
     */
    private String displayname;

    /**
     * Holds a code from 1 to 11 as listed in getTypeName; any other value is treated as unknown.
     */
    private byte type;

    private final String unit;

    private final boolean nullValueAllowed;

    private final boolean is_optional;

    private final boolean is_visible;

    private final boolean is_readOnly;

    private final boolean is_joiner;

    /**
     * Set once by setToJoined; no method clears it.
     */
    private boolean is_joined;

    /**
     * Unknown codes fall back to STRING, so a code that getTypeName reports as unknown still
     * yields a usable Cadenza type.
     */
    public static AttributeType convertToCadenzaAttributeType(final byte type) {
        switch (type) {
        case 1:
            return AttributeType.BOOLEAN;
        case 2:
            return AttributeType.BYTE;
        case 3:
            return AttributeType.SHORT;
        case 4:
            return AttributeType.INT;
        case 5:
            return AttributeType.LONG;
        case 6:
            return AttributeType.FLOAT;
        case 7:
            return AttributeType.DOUBLE;
        case 8:
            return AttributeType.STRING;
        case 9:
            return AttributeType.DATE;
        case 10:
            return AttributeType.BIGDECIMAL;
        case 11:
            return AttributeType.URL;
        default:
            return AttributeType.STRING;
        }

    }

    public AttributeMetaData(final short id, final String name, final String description, final byte type, final String unit, final boolean nullValueAllowed, final boolean optional, final boolean visible, final boolean readOnly, final boolean joiner, final boolean joined) throws IllegalArgumentException {
        // Rejects negative IDs other than NOID, so -1 throws while NOID requests a generated ID.
        if (id < 0 && id != NOID)
            throw new IllegalArgumentException("Excplicitly specified attribute ID is not allowed to be negative.");
        if (id != NOID) {
            this.id = id;
            // keep generated ids above every explicitly given one
            if (id >= nextID)
                nextID = (short) (id + 1);
        } else {
            // Example: with nextID at 4, this instance gets 4 and nextID becomes 5.
            this.id = this.generateId();
        }
        this.name = name;
        this.displayname = name;
        this.description = description;
        this.type = type;
        this.unit = unit;
        this.nullValueAllowed = nullValueAllowed;

        this.is_optional = optional;
        this.is_visible = visible;
        this.is_readOnly = readOnly;

        this.is_joiner = joiner;
        this.is_joined = joined;
    }

    private short generateId() {
        // Post-increment: returns the current counter value, then advances it.
        return nextID++;
    }

    /**
     * Constructs an AttributeMetaData object that is neither joiner nor joined.
     */
    public AttributeMetaData(final short id, final String name, final String description, final byte type, final String unit, final boolean nullValueAllowed, final boolean optional, final boolean visible, final boolean readOnly) throws IllegalArgumentException {
        this(id, name, description, type, unit, nullValueAllowed, optional, visible, readOnly, false, false);
    }

    /**
     * Automatically generates an id.
     */
    public AttributeMetaData(final String name, final String description, final byte type, final String unit, final boolean nullValueAllowed, final boolean optional, final boolean visible, final boolean readOnly) {
        this(NOID, name, description, type, unit, nullValueAllowed, optional, visible, readOnly);
    }

    @Override
    public final short getID() {
        return this.id;
    }

    public static int getNextFreeID() {
        return nextID;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void setDisplayName(final String displayname) {
        this.displayname = displayname;
    }

    @Override
    public String getDisplayName() {
        return this.displayname;
    }

    @Override
    public String[] getNodeLabels() {
        // Returns nine labels in a fixed order; the description and unit labels fall back to
        // placeholder text when those fields are null.
        return new String[] { "Type: " + getTypeName(), getDescriptionForNode(), getUnitForNode(), "NULL allowed: " + this.isNullValueAllowed(), "Is optional: " + this.isOptional(), "Is visible: " + this.isVisible(), "Read only: " + this.isReadOnly(), "Is Joiner: " + this.isJoiner(), "Is Joined: " + this.isJoined() };
    }

    protected String getDescriptionForNode() {
        return (this.getDescription() != null) ? "Description: " + this.getDescription() : "No Description available";
    }

    protected String getUnitForNode() {
        return (this.getUnit() != null) ? "Unit: " + this.getUnit() : "No Unit available";
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public byte getType() {
        return this.type;
    }

    @Override
    public String getTypeName() {
        switch (this.type) {
        case 1:
            return "Boolean";
        case 2:
            return "Byte";
        case 3:
            return "Short";
        case 4:
            return "Integer";
        case 5:
            return "Long";
        case 6:
            return "Float";
        case 7:
            return "Double";
        case 8:
            return "String";
        case 9:
            return "Date";
        case 10:
            return "Big number";
        case 11:
            return "URL";
        default:
            return "unknown (" + this.type + ")";
        }
    }

    public String getUnit() {
        return this.unit;
    }

    public boolean isNullValueAllowed() {
        return this.nullValueAllowed;
    }

    public boolean isOptional() {
        return this.is_optional;
    }

    @Override
    public boolean isVisible() {
        return this.is_visible;
    }

    public boolean isReadOnly() {
        return this.is_readOnly;
    }

    public boolean isJoiner() {
        return this.is_joiner;
    }

    public boolean isJoined() {
        return this.is_joined;
    }

    public void setToJoined() {
        this.is_joined = true;
    }

    protected static void resetIDCount() {
        // Existing instances keep their IDs, so IDs generated after a reset can repeat earlier
        // ones.
        AttributeMetaData.nextID = 1;
    }

    @Override
    public boolean typeIsCompatibleWithValue(final Object value) {
        // Acceptance of null depends only on nullValueAllowed, whatever the type code.
        if (value == null)
            return this.nullValueAllowed;
        // Each code needs exactly its boxed class: a code 5 (Long) attribute rejects Integer 5,
        // and unknown codes reject every non-null value.
        switch (this.type) {
        case 1:
            return value instanceof Boolean;
        case 2:
            return value instanceof Byte;
        case 3:
            return value instanceof Short;
        case 4:
            return value instanceof Integer;
        case 5:
            return value instanceof Long;
        case 6:
            return value instanceof Float;
        case 7:
            return value instanceof Double;
        case 8:
            return value instanceof String;
        case 9:
            return value instanceof Date;
        case 10:
            return value instanceof BigDecimal;
        case 11:
            return value instanceof URL;
        default:
            return false;
        }
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Maps a value class to its attribute type byte; 0 if the class is unknown.
     */
    public static byte getAttributeTypeAsByte(final Class clazz) {
        // Object or null means no specific type and gives 0, which no type code uses.
        if (clazz == null || clazz == Object.class)
            return 0;

        if (clazz == Boolean.class)
            return 1;

        if (clazz == String.class)
            return 8;

        if (clazz == Byte.class)
            return 2;

        if (clazz == Short.class)
            return 3;

        if (clazz == Integer.class)
            return 4;

        if (clazz == Long.class)
            return 5;

        if (clazz == Float.class)
            return 6;

        if (clazz == Double.class)
            return 7;

        // Both big number classes map to code 10.
        if (clazz == BigDecimal.class)
            return 10;

        if (clazz == BigInteger.class)
            return 10;

        if (clazz == Date.class)
            return 9;

        // The checks use == rather than instanceof, so a subclass needs its own line; Timestamp is
        // listed explicitly, while java.sql.Date falls through to 0.
        if (clazz == Timestamp.class)
            return 9;

        return 0;
    }

    public static boolean isNumeric(final byte attributeTypeValue) {
        // Unknown codes are judged as STRING because of the fallback in
        // convertToCadenzaAttributeType.
        return AttributeMetaData.convertToCadenzaAttributeType(attributeTypeValue).isNumeric();
    }

    protected void setType(final byte type) {
        // Later compatibility checks and names follow the new code; values already stored
        // elsewhere are not checked again.
        this.type = type;
    }

    @Override
    public void invertTypeId() {
        // Example: 5 becomes -5 and back again; NOID stays NOID because -(-32768) wraps to -32768
        // when cast to short.
        this.id = (short) -this.id;
    }

    @Override
    public AttributeType getAttributeType() {
        return AttributeMetaData.convertToCadenzaAttributeType(this.getType());
    }

    @Override
    public IColumnAttribute asColumnAttribute() {
        // Passes the display name as well as the name, together with the converted Cadenza type.
        return new ColumnAttribute(this.getName(), this.isVisible(), this.getDisplayName(), this.getAttributeType());
    }
    
    public static byte getTypeByteByAttributeType(AttributeType attributeType) {
    	// A one-element array lets the anonymous visitor write its result back, since it can only
    	// capture effectively final locals.
    	final byte[] typeByte = new byte[1];
    	IAttributeTypeVisitor visitor = new IAttributeTypeVisitor() {
			
			@Override
			public void visitBoolean(AttributeType attributeType) {
				typeByte[0] = 1;
				
			}
			
			@Override
			public void visitByte(AttributeType attributeType) {
				typeByte[0] = 2;
				
			}
			
			@Override
			public void visitDouble(AttributeType attributeType) {
				typeByte[0] = 7;
				
			}
			
			@Override
			public void visitFloat(AttributeType attributeType) {
				typeByte[0] = 6;
				
			}
			
			@Override
			public void visitInt(AttributeType attributeType) {
				typeByte[0] = 4;
				
			}
			
			@Override
			public void visitLong(AttributeType attributeType) {
				typeByte[0] = 5;
				
			}
			
			@Override
			public void visitNumber(AttributeType attributeType) {
				// Generic numbers share code 7 with double, so code 7 maps back to DOUBLE, not to
				// a number type.
				typeByte[0] = 7;
				
			}
			
			@Override
			public void visitShort(AttributeType attributeType) {
				typeByte[0] = 3;
				
			}
			
			@Override
			public void visitString(AttributeType attributeType) {
				typeByte[0] = 8;
				
			}

			@Override
			public void visitDate(AttributeType attributeType) {
				typeByte[0] = 9;
				
			}

			@Override
			public void visitUrl(AttributeType attributeType) {
				typeByte[0] = 11;
				
			}

			@Override
			public void visitBigDecimal(AttributeType attributeType) {
				typeByte[0] = 10;
				
			}
		
    	};
    	// If accept calls none of the visit methods, the result stays 0; a null attributeType
    	// throws NullPointerException here.
    	attributeType.accept(visitor);
    	return typeByte[0];
    }
    
}
