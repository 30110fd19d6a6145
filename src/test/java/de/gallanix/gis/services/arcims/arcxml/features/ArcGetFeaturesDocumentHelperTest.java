/*
 * Checks that a response whose FEATURES element holds no feature parses to a table with zero rows
 * rather than to an error.
 */
package de.gallanix.gis.services.arcims.arcxml.features;

import static org.junit.Assert.assertEquals;

import gis.gisterm.dialog.IFeatureProxiesTableModel;

import org.dom4j.DocumentHelper;
import org.junit.Test;

public class ArcGetFeaturesDocumentHelperTest {

  @Test
  public void givesAnEmptyTableWhenNoFeatureIsInTheBox() throws Exception {
    IFeatureProxiesTableModel table = new ArcGetFeaturesDocumentHelper().parseFeatureTableResponseDocument(
        DocumentHelper.parseText("<ARCXML><RESPONSE><FEATURES/></RESPONSE></ARCXML>"));
    assertEquals(0, table.getRowCount());
  }
}
