/*
 * Builds a modal OK/Cancel dialog from a family list, a style combo box and a size spinner, all
 * preset from the initial font, with the accessory's content placed beneath them. A shared
 * Runnable rebuilds the font from the three controls and hands it to the accessory. Every family,
 * style or size change calls it, and it also runs once before the dialog opens. On OK the same
 * createFont call produces the result, and any other answer yields null.
 */
package net.gallanix.commons.swing.fontchooser.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;

import net.gallanix.commons.swing.fontchooser.util.FontUtilities;
import net.gallanix.commons.swing.fontchooser.view.accessory.IFontChooserAccessory;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

/**
 * Font chooser dialog with family list, style and size, and an accessory below them that follows
 * every change.
 */
public class AccessoryFontChooserDialogFactory implements IFontChooserDialogFactory
{
  /**
   * The name at each position is what the combo box shows for the style at the same position of
   * STYLES, so both arrays must keep the same order and length.
   */
  private static final String[] STYLE_NAMES = { "Normal", "Fett", "Kursiv", "Fett kursiv" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  private static final int[] STYLES = { Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD | Font.ITALIC };

  private final IFontChooserAccessory accessory;

  public AccessoryFontChooserDialogFactory(final IFontChooserAccessory accessory)
  {
    this.accessory = accessory;
  }

  @Override
  public Font showDialog(final Component parentComponent, final Font initialFont)
  {
    // A null initial font is replaced by the default font, so later code can read family, style
    // and size without checks.
    final Font initial = initialFont == null ? FontUtilities.getDefaultFont() : initialFont;
    final JList<String> familyList = new JList<String>(GraphicsEnvironment.getLocalGraphicsEnvironment()
        .getAvailableFontFamilyNames());
    familyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // If the initial family is not among the installed ones, nothing is selected and createFont
    // falls back to the initial family.
    familyList.setSelectedValue(initial.getFamily(), true);
    final JComboBox<String> styleBox = new JComboBox<String>(STYLE_NAMES);
    for (int i = 0; i < STYLES.length; i++)
    {
      if (STYLES[i] == initial.getStyle())
      {
        styleBox.setSelectedIndex(i);
      }
    }
    // Sizes range from 1 to 500 in steps of 1, and SpinnerNumberModel rejects a starting value
    // outside that range, so the initial size must lie within it.
    final JSpinner sizeSpinner = new JSpinner(new SpinnerNumberModel(initial.getSize(), 1, 500, 1));
    final Runnable update = new Runnable()
    {
      @Override
      public void run()
      {
        accessory.fontChanged(createFont(familyList, styleBox, sizeSpinner, initial));
      }
    };
    familyList.addListSelectionListener(e -> update.run());
    styleBox.addActionListener(e -> update.run());
    sizeSpinner.addChangeListener(e -> update.run());
    // Runs once before the dialog is shown, so the accessory starts with the initial font rather
    // than its own default.
    update.run();

    final JPanel optionsPanel = new JPanel(new GridDialogLayout(2, false));
    optionsPanel.add(new JLabel("Schriftart:"), GridDialogLayoutData.RIGHT); //$NON-NLS-1$
    final JScrollPane familyScrollPane = new JScrollPane(familyList);
    optionsPanel.add(familyScrollPane, GridDialogLayoutData.FILL_BOTH);
    optionsPanel.add(new JLabel("Stil:"), GridDialogLayoutData.RIGHT); //$NON-NLS-1$
    optionsPanel.add(styleBox, GridDialogLayoutData.FILL_HORIZONTAL);
    optionsPanel.add(new JLabel("Größe:"), GridDialogLayoutData.RIGHT); //$NON-NLS-1$
    optionsPanel.add(sizeSpinner);
    final JPanel panel = new JPanel(new BorderLayout(0, LayoutUtilities.getComponentGroupsSpacing()));
    panel.add(optionsPanel, BorderLayout.CENTER);
    panel.add(accessory.getContent(), BorderLayout.SOUTH);

    final int answer = JOptionPane.showConfirmDialog(parentComponent, panel, "Schriftart auswählen", //$NON-NLS-1$
        JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
    // Cancelling or closing the dialog returns null; OK rebuilds the font from the controls'
    // current state.
    return answer == JOptionPane.OK_OPTION ? createFont(familyList, styleBox, sizeSpinner, initial) : null;
  }

  private static Font createFont(final JList<String> familyList, final JComboBox<String> styleBox,
      final JSpinner sizeSpinner, final Font initial)
  {
    // With no family selected or no style index, the initial font's values are used; the size
    // always comes from the spinner.
    final String family = familyList.getSelectedValue() == null ? initial.getFamily() : familyList
        .getSelectedValue();
    final int style = styleBox.getSelectedIndex() < 0 ? initial.getStyle() : STYLES[styleBox.getSelectedIndex()];
    return new Font(family, style, ((Number) sizeSpinner.getValue()).intValue());
  }
}
