/*
 * Checks that emptying the theme-name text field of the shapefile creation page writes the empty
 * name straight into the shared properties object and turns the page's current message into an
 * error. The field is reached as a user reaches it: findLabel walks the component tree of the page
 * content, and the label's labelFor link gives the field.
 */
package de.gallanix.gis.shapefile.edit.createfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTextField;

import net.gallanix.commons.core.message.IBasicMessage;

import org.junit.Test;

/** The theme name of the page that creates a new shapefile theme. */
public class CreateShapefileDialogPageTest
{
  @Test
  public void clearingTheThemeNameIsAnErrorOfThePage()
  {
    CreateShapefileProperties properties = new CreateShapefileProperties("New Theme"); //$NON-NLS-1$
    properties.setMainFile(new File(System.getProperty("java.io.tmpdir"), "shapefile.shp")); //$NON-NLS-1$ //$NON-NLS-2$
    CreateShapefileDialogPage page = new CreateShapefileDialogPage(properties, () -> 1000.0);
    // The cast holds only if the label was tied to a text field with setLabelFor; if no label has
    // this text, findLabel returns null and this line throws a NullPointerException.
    JTextField themeName = (JTextField) findLabel(page.getContent(), "Themenname:").getLabelFor(); //$NON-NLS-1$

    themeName.setText(""); //$NON-NLS-1$

    assertEquals("", properties.getThemeName()); //$NON-NLS-1$
    IBasicMessage message = page.createCurrentMessage();
    assertTrue(message.isErrorMessage());
    assertTrue(message.getText(), message.getText().startsWith("Der Themenname ist leer.")); //$NON-NLS-1$
  }

  /**
   * Depth-first search that returns the first JLabel whose text equals the given text, or null
   * when none matches; the component itself is checked before its children.
   */
  private static JLabel findLabel(Component component, String text)
  {
    if (component instanceof JLabel && text.equals(((JLabel) component).getText()))
    {
      return (JLabel) component;
    }
    if (component instanceof Container)
    {
      for (Component child : ((Container) component).getComponents())
      {
        JLabel label = findLabel(child, text);
        if (label != null)
        {
          return label;
        }
      }
    }
    return null;
  }
}
