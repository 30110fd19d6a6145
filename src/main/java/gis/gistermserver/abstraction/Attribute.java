/*
 * Holds one typed attribute value together with its metadata object and a cached numeric type ID,
 * and offers comparison predicates over that value. Constructors fix the metadata and pass any
 * initial value through setValue, which asks the metadata whether the value fits. getValue hides
 * the value when the metadata is not visible, but the comparison methods and dump always read the
 * stored value directly. The comparisons switch on the metadata's type code, so each one needs a
 * metadata object and a value of the matching Java class.
 */
package gis.gistermserver.abstraction;

import java.io.Serializable;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.gallanix.commons.core.util.Ensure;

public class Attribute implements Serializable {
    /**
     * Cached copy of the type's ID, or of the explicit ID when the type has none; invertTypeId
     * refreshes it from the type.
     */
    private short typeID;
    /**
     * Can be null only through the three-argument constructor; getType, getTypeName, dump and the
     * comparisons then throw NullPointerException.
     */
    private final IAttributeMetaData type;
    private Object value;

    /*
     * The type's own ID takes precedence; the explicit typeID is only used
     * when there is no type or the type carries no ID.
     */
    public Attribute(short typeID, IAttributeMetaData type, Object value)
            throws IllegalArgumentException {
        // The explicit ID is checked even when the type's own ID will replace it, so a negative
        // typeID is rejected in every case.
        if (typeID < 0)
            throw new IllegalArgumentException(
                    "Excplicitly specified attribute ID is not allowed to be negative.");
        // Example: typeID 3 with a type whose ID is 7 stores 7; with a null type, or one whose ID
        // is NOID, it stores 3.
        if (type == null || type.getID() == AttributeMetaData.NOID)
            this.typeID = typeID;
        else
            this.typeID = type.getID();
        this.type = type;
        // Runs last so the compatibility check sees the type field already set; with a null type
        // any value passes.
        setValue(value);
    }

    public Attribute(IAttributeMetaData type, Object value)
            throws IllegalArgumentException {
        Ensure.ensureArgumentNotNull(type);
        // The type's ID is used as it is, even when it is NOID.
        this.typeID = type.getID();
        this.type = type;
        setValue(value);
    }

    public Attribute(IAttributeMetaData type) throws IllegalArgumentException {
        Ensure.ensureArgumentNotNull(type);
        this.typeID = type.getID();
        // No value is set, so the attribute starts as null and isNULL returns true.
        this.type = type;
    }

    public short getTypeID() {
        return this.typeID;
    }

    public IAttributeMetaData getAttributeType() {
        return this.type;
    }

    public String getName() {
        if (this.type != null)
            return this.type.getName();
        return null;
    }

    public String getDescription() {
        return this.type != null ? this.type.getDescription() : null;
    }

    public byte getType() {
        // Dereferences the type without a null check, so the attribute must have been built with a
        // type.
        return this.type.getType();
    }

    public String getTypeName() {
        return this.type.getTypeName();
    }

    public Object getValue() {
        // A metadata object marked invisible makes this return null even when a value is stored;
        // getValueIgnoringVisibility returns the stored value.
        if (this.type != null && !this.type.isVisible())
            return null;
        return this.value;
    }

    public Object getValueIgnoringVisibility() {
        return this.value;
    }

    public boolean isNULL() {
        return this.value == null;
    }

    /**
     * Declared final, so subclasses cannot replace the check that the constructors run.
     */
    public final void setValue(Object value) throws IllegalArgumentException {
        // The type decides, including whether null is allowed.
        if (this.type != null && !this.type.typeIsCompatibleWithValue(value))
            throw new IllegalArgumentException("Value (" + value + "/"
                    + (value == null ? "null" : value.getClass().getName()) + ") of attribute \""
                    + this.getName() + "\"/" + this.getTypeName()
                    + " is incompatible with attribute type.");
        this.value = value;
    }

    /**
     * Compares the stored value, ignoring visibility. Two nulls are equal, and a null against a
     * non-null value is not. A val of a class other than the one the type expects throws
     * ClassCastException from the casts.
     */
    public boolean isEqualTo(Object val) throws ClassCastException {
        Object attrVal = this.value;
        if (attrVal == null)
            return val == null;
        if (val == null)
            return false;
        switch (this.getType()) {
        case AttributeType.BOOLEAN:
            return ((Boolean) attrVal).booleanValue() == ((Boolean) val)
                    .booleanValue();
        case AttributeType.SHORT:
        case AttributeType.INT:
        case AttributeType.LONG:
        case AttributeType.BYTE:
            // Integer kinds widen to long, so Integer 3 and Long 3L compare equal.
            return ((Number) attrVal).longValue() == ((Number) val)
                    .longValue();
        case AttributeType.FLOAT:
        case AttributeType.DOUBLE:
        case AttributeType.BIGNUM:
            // Floating kinds and BIGNUM are compared as doubles.
            return ((Number) attrVal).doubleValue() == ((Number) val)
                    .doubleValue();
        case AttributeType.STRING:
            return ((String) attrVal).compareTo((String) val) == 0;
        case AttributeType.DATE:
            return ((Date) attrVal).getTime() == ((Date) val).getTime();
        case AttributeType.URL:
            // URLs are compared by their string form, so URL.equals, which can resolve host names,
            // is not used.
            return ((URL) attrVal).toString().compareTo(
                    ((URL) val).toString()) == 0;
        default:
            // Unknown type codes never compare equal, even to the same object.
            return false;
        }
    }

    public boolean isNotEqualTo(Object val) throws ClassCastException {
        // Includes the null cases: one null and one non-null value count as not equal.
        return !this.isEqualTo(val);
    }

    public boolean isLowerThan(Object val) throws ClassCastException {
        // A null on either side makes this false, including null against null.
        if (this.value == null || val == null)
            return false;
        switch (this.getType()) {
        case AttributeType.BOOLEAN:
            // Booleans have no order here and always answer false.
            return false;
        case AttributeType.SHORT:
        case AttributeType.INT:
        case AttributeType.LONG:
        case AttributeType.BYTE:
            return ((Number) value).longValue() < ((Number) val).longValue();
        case AttributeType.FLOAT:
        case AttributeType.DOUBLE:
        case AttributeType.BIGNUM:
            return ((Number) value).doubleValue() < ((Number) val)
                    .doubleValue();
        case AttributeType.STRING:
            // Strings are ordered by UTF-16 code units, so "B" is lower than "a".
            return ((String) value).compareTo((String) val) < 0;
        case AttributeType.DATE:
            return ((Date) value).getTime() < ((Date) val).getTime();
        case AttributeType.URL:
            return false;
        default:
            return false;
        }
    }

    /**
     * Mirrors isLowerThan with the comparison reversed; nulls give false.
     */
    public boolean isGreaterThan(Object val) throws ClassCastException {
        Object attrVal = this.value;
        if (attrVal == null)
            return false;
        if (val == null)
            return false;
        switch (this.getType()) {
        case AttributeType.BOOLEAN:
            return false;
        case AttributeType.SHORT:
        case AttributeType.INT:
        case AttributeType.LONG:
        case AttributeType.BYTE:
            return ((Number) attrVal).longValue() > ((Number) val).longValue();
        case AttributeType.FLOAT:
        case AttributeType.DOUBLE:
        case AttributeType.BIGNUM:
            return ((Number) attrVal).doubleValue() > ((Number) val)
                    .doubleValue();
        case AttributeType.STRING:
            return ((String) attrVal).compareTo((String) val) > 0;
        case AttributeType.DATE:
            return ((Date) attrVal).getTime() > ((Date) val).getTime();
        case AttributeType.URL:
            return false;
        default:
            return false;
        }
    }

    /**
     * Two nulls count as lower-or-equal, unlike isLowerThan, where they give false.
     */
    public boolean isLowerOrEqual(Object val) throws ClassCastException {
        Object attrVal = this.value;
        if (attrVal == null)
            return val == null;
        if (val == null)
            return false;
        switch (this.getType()) {
        case AttributeType.BOOLEAN:
            // Booleans have no order, so this reduces to equality: true with true gives true, and
            // true with false gives false.
            return ((Boolean) attrVal).booleanValue() == ((Boolean) val)
                    .booleanValue();
        case AttributeType.SHORT:
        case AttributeType.INT:
        case AttributeType.LONG:
        case AttributeType.BYTE:
            return ((Number) attrVal).longValue() <= ((Number) val)
                    .longValue();
        case AttributeType.FLOAT:
        case AttributeType.DOUBLE:
        case AttributeType.BIGNUM:
            return ((Number) attrVal).doubleValue() <= ((Number) val)
                    .doubleValue();
        case AttributeType.STRING:
            return ((String) attrVal).compareTo((String) val) <= 0;
        case AttributeType.DATE:
            return ((Date) attrVal).getTime() <= ((Date) val).getTime();
        case AttributeType.URL:
            return false;
        default:
            return false;
        }
    }

    /**
     * Same null and Boolean rules as isLowerOrEqual, with the order reversed.
     */
    public boolean isGreaterOrEqual(Object val) throws ClassCastException {
        Object attrVal = this.value;
        if (attrVal == null)
            return val == null;
        if (val == null)
            return false;
        switch (this.getType()) {
        case AttributeType.BOOLEAN:
            return ((Boolean) attrVal).booleanValue() == ((Boolean) val)
                    .booleanValue();
        case AttributeType.SHORT:
        case AttributeType.INT:
        case AttributeType.LONG:
        case AttributeType.BYTE:
            return ((Number) attrVal).longValue() >= ((Number) val)
                    .longValue();
        case AttributeType.FLOAT:
        case AttributeType.DOUBLE:
        case AttributeType.BIGNUM:
            return ((Number) attrVal).doubleValue() >= ((Number) val)
                    .doubleValue();
        case AttributeType.STRING:
            return ((String) attrVal).compareTo((String) val) >= 0;
        case AttributeType.DATE:
            return ((Date) attrVal).getTime() >= ((Date) val).getTime();
        case AttributeType.URL:
            return false;
        default:
            return false;
        }
    }

    /**
     * Writes a multi-line description to standard output, each line prefixed by left.
     */
    public void dump(String left) {
        System.out.println(left + "Name = " + this.getName());
        System.out.println(left + "TypeID = " + this.getTypeID());
        System.out.println(left + "Type = " + this.getTypeName());
        switch (this.getType()) {
        case AttributeType.BOOLEAN:
        case AttributeType.SHORT:
        case AttributeType.INT:
        case AttributeType.LONG:
        case AttributeType.BYTE:
        case AttributeType.FLOAT:
        case AttributeType.DOUBLE:
        case AttributeType.BIGNUM:
            System.out.println(left + "Value = " + this.value);
            break;
        case AttributeType.STRING:
        case AttributeType.URL:
            // Text values are quoted, so a null prints as "null" inside the quotes.
            System.out.println(left + "Value = \"" + this.value + "\"");
            break;
        case AttributeType.DATE:
            // A new formatter is built on each call, using the default locale for the month name.
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy. MMM d, HH:mm");
            System.out.println(left + "Value = "
                    + (this.value == null ? "null" : formatter.format((Date) this.value)));
            break;
        default:
            System.out.println(left + "Value = unknown");
            break;
        }
    }

    /**
     * Negates the ID on the metadata object, then re-reads it so that this attribute's cached
     * typeID matches. For example, 5 becomes -5, and a second call restores 5. Other attributes
     * that hold the same metadata keep their old cached typeID.
     */
    public void invertTypeId() {
        (this.getAttributeType()).invertTypeId();
        this.typeID = this.getAttributeType().getID();
    }
}
