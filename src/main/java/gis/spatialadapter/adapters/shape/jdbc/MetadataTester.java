/*
 * Command-line check for a metadata file: opens the file named by the single argument, parses it
 * with MetadataParser and logs each theme's dump and its attribute count. Syntax errors are logged
 * with the parser's current line and the tokenizer's error display.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MetadataTester {
  protected BufferedReader is;
  private static final Logger logger = Logging.getLogger(MetadataTester.class);

  public MetadataTester(String filename) throws FileNotFoundException {
    is = new BufferedReader(new FileReader(filename));
  }

  public static void main(String[] argv) {
    // Any argument count other than one logs the usage and ends with status 0.
    if (argv.length != 1) {
      logger.info("Usage:  java gis.gisadapter.shape.MetadataTester <filename>");
      System.exit(0);
    }
    MetadataParser parser = null;
    try {
      MetadataTester test = new MetadataTester(argv[0]);
      parser = new MetadataParser(test.is);
      Vector themes = parser.parseMetadata();
      if (themes != null) {
        Enumeration e = themes.elements();
        while (e.hasMoreElements()) {
          ShapeFeatureType sft = (ShapeFeatureType) e.nextElement();
          sft.dump();
          Hashtable ht = sft.attributes;
          if (ht != null)
            logger.info("Attributes: " + ht.size());
          logger.info("");
        }
      }
    }
    catch(FileNotFoundException fnf) {
      // This clause has to come before the IOException one, because FileNotFoundException is a
      // subclass of IOException.
      logger.error(fnf.getMessage());
    }
    catch (IOException ioexc) {
      logger.error(ioexc.getMessage());
    }
    catch (ShapeMetadataSyntaxError se) {
      // parseMetadata sets tokenizer before it can throw, and parser is assigned before that call,
      // so both are non-null here.
      logger.error("At line " + parser.currentLine + ": " + se.getMessage());
      logger.error(parser.tokenizer.showError());
    }
  }
  
}
