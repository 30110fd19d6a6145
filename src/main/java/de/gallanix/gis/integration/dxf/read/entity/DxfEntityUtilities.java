/*
 * Dispatches a DXF entity to the matching method of an IDxfEntityVisitor by testing its runtime
 * type.
 */
package de.gallanix.gis.integration.dxf.read.entity;

import de.caff.dxf.file.DxfEntity;
import de.caff.dxf.file.DxfLINE;
import de.caff.dxf.file.DxfLWPOLYLINE;
import de.caff.dxf.file.DxfPOINT;
import de.caff.dxf.file.DxfPOLYLINE;
import de.caff.dxf.file.DxfTEXT;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class DxfEntityUtilities {
  /**
   * Throws so the class cannot be instantiated, even through reflection.
   */
  private DxfEntityUtilities() {
    throw new UnreachableCodeReachedException();
  }

  /**
   * The first matching instanceof wins; every other type, and also null, which fails each test,
   * goes to visitUnsupportedEntity.
   */
  public static void performVisit(final DxfEntity entity, final IDxfEntityVisitor visitor) {
    if (entity instanceof DxfPOLYLINE) {
      visitor.visitPolyLine((DxfPOLYLINE) entity);
    }
    else if (entity instanceof DxfLINE) {
      visitor.visitLine((DxfLINE) entity);
    }
    else if (entity instanceof DxfTEXT) {
      visitor.visitText((DxfTEXT) entity);
    }
    else if (entity instanceof DxfPOINT) {
      visitor.visitPoint((DxfPOINT) entity);
    }
    else if (entity instanceof DxfLWPOLYLINE) {
      visitor.visitLwPolyline((DxfLWPOLYLINE) entity);
    }
    else {
      visitor.visitUnsupportedEntity(entity);
    }
  }

}
