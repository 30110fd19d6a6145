/*
 * Wraps text properties holding two lines in an edit model, builds the edit panel on it and
 * applies the changes. Both lines must survive this round trip.
 */
package de.gallanix.gisterm.pro.sketchlayer.properties.text;

import static org.junit.Assert.assertArrayEquals;

import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;

import org.junit.Test;

public class TextStyleEditModelTest {

  @Test
  public void openingTheEditorKeepsAllTextLines() {
    TextSketchGraphicsProperties properties = new TextSketchGraphicsProperties();
    properties.setTextLines(new String[]{"first", "second"});
    TextStyleEditModel model = new TextStyleEditModel(properties);
    // The panel is built only for its effect on the model and is not kept.
    new TextStyleEditPanel(model);
    model.applyChanges();
    assertArrayEquals(new String[]{"first", "second"}, properties.getTextLines());
  }
}
