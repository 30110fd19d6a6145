/*
 * Declares one callback for each DXF entity type the converter handles, plus a fallback for all
 * other entities, as called by DxfEntityUtilities.performVisit.
 */
package de.gallanix.gis.integration.dxf.read.entity;

import de.caff.dxf.file.DxfEntity;
import de.caff.dxf.file.DxfLINE;
import de.caff.dxf.file.DxfLWPOLYLINE;
import de.caff.dxf.file.DxfPOINT;
import de.caff.dxf.file.DxfPOLYLINE;
import de.caff.dxf.file.DxfTEXT;

public interface IDxfEntityVisitor {
  void visitPolyLine(DxfPOLYLINE entity);

  void visitLine(DxfLINE line);

  void visitText(DxfTEXT text);

  void visitPoint(DxfPOINT point);

  void visitLwPolyline(DxfLWPOLYLINE entity);

  void visitUnsupportedEntity(DxfEntity entity);

}
