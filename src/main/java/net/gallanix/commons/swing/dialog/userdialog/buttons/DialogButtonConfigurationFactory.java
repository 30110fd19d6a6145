/*
 * Builds button configurations from four values: a private helper captures the two flags and two
 * texts in an anonymous subclass of the abstract base, and each public method picks one fixed
 * combination of them.
 */
package net.gallanix.commons.swing.dialog.userdialog.buttons;

import net.gallanix.commons.swing.dialog.BasicDialogResources;

/**
 * The usual button configurations.
 */
public final class DialogButtonConfigurationFactory
{
  private DialogButtonConfigurationFactory()
  {
  }

  private static IDialogButtonConfiguration create(final boolean okay, final String okayText,
      final boolean cancel, final String cancelText)
  {
    // All four methods are overridden, so the base class defaults never apply, and because the
    // captured values are final a configuration cannot change after creation.
    return new AbstractDialogButtonConfiguration()
    {
      @Override
      public boolean isOkayButtonAvailable()
      {
        return okay;
      }

      @Override
      public boolean isCancelButtonAvailable()
      {
        return cancel;
      }

      @Override
      public String getOkayButtonText()
      {
        return okayText;
      }

      @Override
      public String getCancelButtonText()
      {
        return cancelText;
      }
    };
  }

  public static IDialogButtonConfiguration createBoth()
  {
    return create(true, BasicDialogResources.OK_TEXT_SMART, true, BasicDialogResources.CANCEL_TEXT_SMART);
  }

  public static IDialogButtonConfiguration createBothWithOkayText(String okayText)
  {
    return create(true, okayText, true, BasicDialogResources.CANCEL_TEXT_SMART);
  }

  public static IDialogButtonConfiguration createOnlyOkay()
  {
    return create(true, BasicDialogResources.OK_TEXT_SMART, false, BasicDialogResources.CANCEL_TEXT_SMART);
  }

  public static IDialogButtonConfiguration createCancelOnly()
  {
    // The okay text is still supplied although the button is reported unavailable, so a caller
    // asking for it gets the resource text rather than null.
    return create(false, BasicDialogResources.OK_TEXT_SMART, true, BasicDialogResources.CANCEL_TEXT_SMART);
  }

  /** One button that closes the dialog as cancelled. */
  public static IDialogButtonConfiguration createCloseOnly()
  {
    return create(false, BasicDialogResources.OK_TEXT_SMART, true, BasicDialogResources.CLOSE_TEXT_SMART);
  }
}
