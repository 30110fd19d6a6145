/*
 * Stand-in for the DXF reading library de.caff.dxf (not served by Maven Central): reads the
 * entities and blocks of ASCII DXF files; a DXF file with its ENTITIES and BLOCKS sections; entities of other types are kept as unknown entities.
 */
package de.caff.dxf.file;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DxfFile {

  /** an entity type this reader does not know */
  public static class DxfUnknownEntity extends DxfEntity {

    private final String type;

    DxfUnknownEntity(String type) {
      this.type = type;
    }

    public String getType() {
      return type;
    }
  }

  private final DxfENTITIES entities = new DxfENTITIES();

  private final Map<String, DxfBLOCK> blocks = new HashMap<String, DxfBLOCK>();

  private BufferedReader reader;

  private int code;

  private String value;

  private int line;

  /**
   * Reads the whole file; the stream is not closed.
   */
  public DxfFile(InputStream stream) throws DxfException {
    reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.ISO_8859_1));
    try {
      while (next()) {
        if (code == 0 && value.equals("SECTION") && next() && code == 2) {
          if (value.equals("ENTITIES")) {
            readEntities(entities.getEntitySet(), "ENDSEC", next());
          }
          else if (value.equals("BLOCKS")) {
            readBlocks();
          }
        }
        else if (code == 0 && value.equals("EOF")) {
          break;
        }
      }
    }
    catch (IOException e) {
      throw new DxfException("Cannot read DXF data", e);
    }
    catch (NumberFormatException e) {
      throw new DxfException("Illegal number in line " + line + ": " + e.getMessage(), e);
    }
    finally {
      reader = null;
    }
  }

  /** reads the next group code and value; false at the end */
  private boolean next() throws IOException, DxfException {
    String codeLine = reader.readLine();
    if (codeLine == null) {
      return false;
    }
    String valueLine = reader.readLine();
    line += 2;
    if (valueLine == null) {
      throw new DxfException("Missing value after group code in line " + (line - 1));
    }
    try {
      code = Integer.parseInt(codeLine.trim());
    }
    catch (NumberFormatException e) {
      throw new DxfException("Not an ASCII DXF file: group code expected in line " + (line - 1), e);
    }
    value = valueLine.trim();
    return true;
  }

  private void readBlocks() throws IOException, DxfException {
    while (next()) {
      if (code == 0 && value.equals("ENDSEC")) {
        return;
      }
      if (code == 0 && value.equals("BLOCK")) {
        String name = null;
        boolean pending;
        while ((pending = next()) && code != 0) {
          if (code == 2) {
            name = value;
          }
        }
        DxfBLOCK block = new DxfBLOCK(name);
        blocks.put(name, block);
        readEntities(block.getEntities(), "ENDBLK", pending);
      }
    }
  }

  /**
   * Reads entities, starting at the current group if one is pending, up to the end marker.
   */
  private void readEntities(DxfEntitySet set, String end, boolean pending) throws IOException, DxfException {
    DxfPOLYLINE polyline = null;
    while (pending) {
      if (code != 0) {
        pending = next();
        continue;
      }
      String type = value.toUpperCase(Locale.ENGLISH);
      if (type.equals(end) || type.equals("EOF")) {
        return;
      }
      DxfEntity entity = create(type);
      while ((pending = next()) && code != 0) {
        entity.set(code, value);
      }
      if (entity instanceof DxfVERTEX && polyline != null) {
        polyline.addVertex((DxfVERTEX) entity);
      }
      else if (type.equals("SEQEND")) {
        polyline = null;
      }
      else {
        set.add(entity);
        polyline = entity instanceof DxfPOLYLINE ? (DxfPOLYLINE) entity : null;
      }
    }
  }

  private static DxfEntity create(String type) {
    switch (type) {
      case "LINE":
        return new DxfLINE();
      case "POINT":
        return new DxfPOINT();
      case "TEXT":
        return new DxfTEXT();
      case "POLYLINE":
        return new DxfPOLYLINE();
      case "VERTEX":
        return new DxfVERTEX();
      case "LWPOLYLINE":
        return new DxfLWPOLYLINE();
      case "INSERT":
        return new DxfINSERT();
      default:
        return new DxfUnknownEntity(type);
    }
  }

  public DxfENTITIES getEntities() {
    return entities;
  }

  /**
   * @return the block of the name
   * @throws IllegalArgumentException if the file has no such block
   */
  public DxfBLOCK getBlock(String name) {
    DxfBLOCK block = blocks.get(name);
    if (block == null) {
      throw new IllegalArgumentException("No block '" + name + "' in DXF file");
    }
    return block;
  }
}
