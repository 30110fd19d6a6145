/*
 * Stand-in for app.uis.rips.util.FfcOacType (RIPS client library, not served by Maven Central):
 * where a RIPS feature class code (FFC) or object class code (OAC) comes from - a constant value
 * or the value of a table attribute.
 */
package app.uis.rips.util;

public class FfcOacType {

  private final String attributeName;

  private final int constantValue;

  /**
   * The constant value 0.
   */
  public FfcOacType() {
    this(0);
  }

  public FfcOacType(int constantValue) {
    this.constantValue = constantValue;
    this.attributeName = null;
  }

  public FfcOacType(String attributeName) {
    this.attributeName = attributeName;
    this.constantValue = 0;
  }

  public boolean hasConstantValue() {
    return attributeName == null;
  }

  public int getConstantValue() {
    return constantValue;
  }

  /** the attribute holding the code, null for a constant value */
  public String getAttributeName() {
    return attributeName;
  }

  public void accept(IFfcOacTypeVisitor visitor) {
    if (hasConstantValue()) {
      visitor.visitConstantValueType(this);
    }
    else {
      visitor.visitAttributeNameType(this);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof FfcOacType)) {
      return false;
    }
    FfcOacType other = (FfcOacType) obj;
    return constantValue == other.constantValue
        && (attributeName == null ? other.attributeName == null : attributeName.equals(other.attributeName));
  }

  @Override
  public int hashCode() {
    return attributeName == null ? constantValue : attributeName.hashCode();
  }

  @Override
  public String toString() {
    return hasConstantValue() ? String.valueOf(constantValue) : attributeName;
  }
}
