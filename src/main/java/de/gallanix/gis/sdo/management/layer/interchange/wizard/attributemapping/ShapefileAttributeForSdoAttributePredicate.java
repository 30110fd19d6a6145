/*
 * Decides whether a Shapefile attribute may feed a given SDO column, with one helper per kind of
 * source type. Strings need a character SDO column whose precision is at least the string's
 * precision. Integers and longs fit BIGINT or NUMBER, while floats and doubles fit only NUMBER.
 * Booleans need NUMBER with precision 1 and scale 0, dates fit only DATE, and shapes never match.
 * ShapefileAttributesForSdoAttributeFilter applies it to each Shapefile attribute.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;

import net.gallanix.commons.core.predicate.IPredicate;

public final class ShapefileAttributeForSdoAttributePredicate implements
    IPredicate<IShapefileAttributeDescription> {
  /**
   * The target column is fixed when the predicate is built, so each SDO attribute needs its own
   * predicate.
   */
  private final ISdoAttributeDescription sdoAttributeDescription;

  public ShapefileAttributeForSdoAttributePredicate(
      ISdoAttributeDescription sdoAttributeDescription) {
    this.sdoAttributeDescription = sdoAttributeDescription;
  }

  @Override
  public boolean evaluate(IShapefileAttributeDescription value) {
    switch (value.getType()) {
      case STRING:
        // For example, a Shapefile string of precision 40 is rejected for a VARCHAR2 column of
        // precision 30, while one of precision 20 is accepted.
        return isMappableFromString()
            && value.getPrecision() <= sdoAttributeDescription.getPrecision();
      case INTEGER:
        return isMappableFromInteger();
      case DOUBLE:
        return isMappableFromFloat();
      case LONG:
        return isMappableFromInteger();
      case FLOAT:
        return isMappableFromFloat();
      case BOOLEAN:
        return isMappableFromBoolean();
      case DATE:
        return isMappableFromDate();
      case SHAPE:
        return false;
    }
    // Reached only for a Shapefile type that none of the cases above covers.
    return false;
  }

  private boolean isMappableFromBoolean() {
    switch (sdoAttributeDescription.getType()) {
      case BIGINT:
        return false;
      case NUMBER:
        // NUMBER(1,0) is the only SDO column that takes a boolean, the same shape that
        // SdoAttributeDescriptionObjectUi shows with the boolean icon.
        return sdoAttributeDescription.getPrecision() == 1
            && sdoAttributeDescription.getScale() == 0;
      case VARCHAR:
      case VARCHAR2:
      case CHAR:
        return false;
      case DATE:
      case TIMESTAMP:
        return false;
      case SDO_GEOMETRY:
        return false;
      case OTHER:
        return false;
      case ROWID:
        return false;
      default:
        return false;
    }
  }

  private boolean isMappableFromDate() {
    switch (sdoAttributeDescription.getType()) {
      case NUMBER:
        return false;
      case BIGINT:
        return false;
      case VARCHAR:
      case VARCHAR2:
      case CHAR:
        return false;
      case DATE:
        return true;
      // TIMESTAMP columns are rejected for date sources; only DATE accepts them.
      case TIMESTAMP:
        return false;
      case SDO_GEOMETRY:
        return false;
      case OTHER:
        return false;
      case ROWID:
        return false;
      default:
        return false;
    }
  }

  private boolean isMappableFromFloat() {
    switch (sdoAttributeDescription.getType()) {
      case BIGINT:
        return false;
      case NUMBER:
        // Any NUMBER is accepted without a scale check, so a double may go into a NUMBER with
        // scale 0.
        return true;
      case VARCHAR:
      case VARCHAR2:
      case CHAR:
        return false;
      case DATE:
      case TIMESTAMP:
        return false;
      case SDO_GEOMETRY:
        return false;
      case OTHER:
        return false;
      case ROWID:
        return false;
      default:
        return false;
    }
  }

  protected boolean isMappableFromInteger() {
    switch (sdoAttributeDescription.getType()) {
      case BIGINT:
        return true;
      case NUMBER:
        // The NUMBER precision is not checked here, so a long is accepted for a NUMBER of any
        // size.
        return true;
      case VARCHAR:
      case VARCHAR2:
      case CHAR:
        return false;
      case DATE:
      case TIMESTAMP:
        return false;
      case SDO_GEOMETRY:
        return false;
      case OTHER:
        return false;
      case ROWID:
        return false;
      default:
        return false;
    }
  }

  private boolean isMappableFromString() {
    switch (sdoAttributeDescription.getType()) {
      case BIGINT:
        return false;
      case NUMBER:
        return false;
      case VARCHAR:
      case VARCHAR2:
      case CHAR:
        return true;
      case DATE:
      case TIMESTAMP:
        return false;
      case SDO_GEOMETRY:
        return false;
      case OTHER:
        return false;
      case ROWID:
        return false;
      default:
        return false;
    }
  }
}
