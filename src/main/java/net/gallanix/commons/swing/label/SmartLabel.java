/*
 * Removes only the first '&' from the text and uses the character after it as the displayed
 * mnemonic and the mnemonic index.
 */
package net.gallanix.commons.swing.label;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;

/**
 * Label whose text may mark its mnemonic with '&amp;'; the mnemonic focuses the labelled component.
 */
public class SmartLabel extends JLabel
{
  public SmartLabel(final String text)
  {
    this(text, null);
  }

  public SmartLabel(final String text, final Component labelFor)
  {
    final int index = text == null ? -1 : text.indexOf('&');
    // A trailing '&' with nothing after it stays in the text as is, and null text skips the
    // search.
    if (index >= 0 && index + 1 < text.length())
    {
      // For example, "Sa&ve" becomes "Save" with index 2, so plain.charAt(2), which is 'v', is the
      // mnemonic.
      final String plain = text.substring(0, index) + text.substring(index + 1);
      setText(plain);
      setDisplayedMnemonic(KeyEvent.getExtendedKeyCodeForChar(plain.charAt(index)));
      setDisplayedMnemonicIndex(index);
    }
    else
    {
      setText(text);
    }
    setLabelFor(labelFor);
  }
}
