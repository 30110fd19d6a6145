/*
 * Flattens the top-level entities of a parsed DXF file into one array, replacing each block
 * reference by the entities of the block it names.
 */
package de.gallanix.gis.integration.dxf.read.entity;

import de.caff.dxf.file.DxfBLOCK;
import de.caff.dxf.file.DxfEntity;
import de.caff.dxf.file.DxfEntitySet;
import de.caff.dxf.file.DxfFile;
import de.caff.dxf.file.DxfINSERT;

import java.util.ArrayList;
import java.util.List;

public class DxfEntityCollector {

  public DxfEntity[] getAllEntities(final DxfFile dxfFile) {
    final List<DxfEntity> allEntities = new ArrayList<DxfEntity>();
    final DxfEntitySet entitySet = dxfFile.getEntities().getEntitySet();

    for (int i = 0; i < entitySet.getNrOfEntities(); i++) {
      final DxfEntity entity = entitySet.getEntity(i);
      // Expansion goes one level deep and copies block entities as stored, so an INSERT inside a
      // block stays an INSERT; for example LINE, INSERT of a two-entity block, TEXT yields four
      // entries.
      if (entity instanceof DxfINSERT) {
        final DxfINSERT insert = (DxfINSERT) entity;
        final DxfBLOCK block = dxfFile.getBlock(insert.getBlockName());
        final DxfEntitySet entities = block.getEntities();
        for (int j = 0; j < entities.getNrOfEntities(); j++) {
          allEntities.add(entities.getEntity(j));
        }
      }
      else {
        allEntities.add(entity);
      }
    }
    return allEntities.toArray(new DxfEntity[allEntities.size()]);
  }
}
