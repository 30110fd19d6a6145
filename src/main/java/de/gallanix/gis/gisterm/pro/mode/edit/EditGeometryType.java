/*
 * Lists the shapes the editor can draw. Each shape is tied to the core geometry type it produces
 * and to the layer geometry types it may be stored into. Each constant overrides accept to call
 * its own visitor method, so callers branch without a switch. The two static factories map a base
 * geometry type to its single or multi edit type by visiting it. RECTANGLE and POLYGON share the
 * same core and compatible types, and so does each multi type with its single counterpart, so they
 * differ only in how visitors treat them.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IBaseGeometryTypeVisitor;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;

public enum EditGeometryType {
  /**
   * POINT may be stored into POINT and POINT_WEB_MAP layers but not, for example, into a LINE
   * layer.
   */
  POINT(GeometryType.POINT, new GeometryType[] { GeometryType.POINT, GeometryType.POINT_WEB_MAP }) {

    @Override
    public void accept(IEditGeometryTypeVisitor visitor) {
      visitor.visitPoint(this);
    }

  },
  LINE(GeometryType.LINE, new GeometryType[] { GeometryType.LINE, GeometryType.LINE_WEB_MAP }) {

    @Override
    public void accept(IEditGeometryTypeVisitor visitor) {
      visitor.visitLine(this);
    }

  },
  POLYGON(GeometryType.POLYGON, new GeometryType[] { GeometryType.POLYGON, GeometryType.SURFACE_WEB_MAP }) {

    @Override
    public void accept(IEditGeometryTypeVisitor visitor) {
      visitor.visitPolygon(this);
    }

  },
  /**
   * A rectangle produces a plain POLYGON, so it is stored like any drawn polygon.
   */
  RECTANGLE(GeometryType.POLYGON, new GeometryType[] { GeometryType.POLYGON, GeometryType.SURFACE_WEB_MAP }) {

    @Override
    public void accept(IEditGeometryTypeVisitor visitor) {
      visitor.visitRectangle(this);
    }

  },
  MULTI_POINT(GeometryType.POINT, new GeometryType[] { GeometryType.POINT, GeometryType.POINT_WEB_MAP }) {

    @Override
    public void accept(IEditGeometryTypeVisitor visitor) {
      visitor.visitMultiPoint(this);
    }

  },
  MULTI_LINE(GeometryType.LINE, new GeometryType[] { GeometryType.LINE, GeometryType.LINE_WEB_MAP }) {

    @Override
    public void accept(IEditGeometryTypeVisitor visitor) {
      visitor.visitMultiLine(this);
    }

  },
  MULTI_POLYGON(GeometryType.POLYGON, new GeometryType[] { GeometryType.POLYGON, GeometryType.SURFACE_WEB_MAP }) {

    @Override
    public void accept(IEditGeometryTypeVisitor visitor) {
      visitor.visitMultiPolygon(this);
    }

  };

  /**
   * Core type of the produced geometry; getBaseGeometryType derives from it.
   */
  private final GeometryType gisGeometryType;
  /**
   * Layer types this edit type may be saved into; isCompatible checks against this array.
   */
  private final GeometryType[] compatibleGeometryTypes;

  /**
   * Only the core type is checked for null; the compatible array is stored as given.
   */
  private EditGeometryType(GeometryType gisGeometryType, GeometryType[] compatibleGeometryTypes) {
    Ensure.ensureArgumentNotNull(gisGeometryType);
    this.gisGeometryType = gisGeometryType;
    this.compatibleGeometryTypes = compatibleGeometryTypes;
  }

  public GeometryType getGeometryTypeEnum() {
    return gisGeometryType;
  }

  /**
   * The same as {@link #getGeometryTypeEnum()}.
   */
  public GeometryType getGeometryType() {
    return gisGeometryType;
  }

  /**
   * Enum values() returns a new array on each call, so callers may change the result without
   * touching the enum.
   */
  public static EditGeometryType[] getAll() {
    return values();
  }

  public abstract void accept(IEditGeometryTypeVisitor visitor);

  public static EditGeometryType getEditGeometryTypeMulti(BaseGeometryType geometryType) {
    Ensure.ensureArgumentNotNull(geometryType);
    // A one-element array lets the anonymous visitor hand back its result, since captured locals
    // must be final. If the visitor calls none of its three methods, null is returned.
    final EditGeometryType[] editType = new EditGeometryType[1];
    geometryType.accept(new IBaseGeometryTypeVisitor() {
      @Override
      public void visitPoint(BaseGeometryType baseGeometryType) {
        editType[0] = MULTI_POINT;
      }

      @Override
      public void visitLine(BaseGeometryType baseGeometryType) {
        editType[0] = MULTI_LINE;
      }

      @Override
      public void visitPolygon(BaseGeometryType baseGeometryType) {
        editType[0] = MULTI_POLYGON;
      }
    });
    return editType[0];
  }

  public static EditGeometryType getEditGeometryTypeSingle(BaseGeometryType geometryType) {
    Ensure.ensureArgumentNotNull(geometryType);
    // Same one-element array technique as getEditGeometryTypeMulti, but it maps to the single
    // types POINT, LINE and POLYGON.
    final EditGeometryType[] editType = new EditGeometryType[1];
    geometryType.accept(new IBaseGeometryTypeVisitor() {
      @Override
      public void visitPoint(BaseGeometryType baseGeometryType) {
        editType[0] = POINT;
      }

      @Override
      public void visitLine(BaseGeometryType baseGeometryType) {
        editType[0] = LINE;
      }

      @Override
      public void visitPolygon(BaseGeometryType baseGeometryType) {
        editType[0] = POLYGON;
      }
    });
    return editType[0];
  }

  /**
   * Example: POLYGON.isCompatible(SURFACE_WEB_MAP) is true, and POLYGON.isCompatible(LINE) is
   * false.
   */
  public boolean isCompatible(GeometryType geometryType) {
    return ArrayUtilities.contains(compatibleGeometryTypes, geometryType);
  }

  /**
   * Derived from the core type, so LINE and MULTI_LINE return the same base type.
   */
  public BaseGeometryType getBaseGeometryType() {
    return getGeometryTypeEnum().getBaseType();
  }
}
