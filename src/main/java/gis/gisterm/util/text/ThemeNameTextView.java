/*
 * A colored text view whose title is a plain JLabel built once from the given string. Both title
 * update hooks are empty, so the title never changes after it is created.
 */
package gis.gisterm.util.text;

import de.gallanix.lib.gui.text.ColoredTextView;
import de.gallanix.lib.gui.text.IColoredText;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class ThemeNameTextView extends ColoredTextView {

  public ThemeNameTextView(IColoredText legendText, String title) {
    super(legendText, title);
  }

  @Override
  protected JComponent createTitle(String title) {
    return new JLabel(title);
  }

  @Override
  protected void updateTitleAttribute() {
  }

  @Override
  protected void updateTitleComponent() {
  }

}
