package net.gallanix.commons.swing.dialog;

/**
 * Texts of the usual dialog buttons; '&amp;' marks the mnemonic for a SmartAction.
 */
public final class BasicDialogResources
{
  public static final String OK_TEXT_SMART = "OK"; //$NON-NLS-1$
  public static final String CANCEL_TEXT_SMART = "&Abbrechen"; //$NON-NLS-1$
  public static final String CLOSE_TEXT_SMART = "&Schließen"; //$NON-NLS-1$
  public static final String HELP_TEXT_SMART = "&Hilfe"; //$NON-NLS-1$
  public static final String APPLY_TEXT_SMART = "Ü&bernehmen"; //$NON-NLS-1$
  public static final String BACK_TEXT_SMART = "< &Zurück"; //$NON-NLS-1$
  public static final String NEXT_TEXT_SMART = "&Weiter >"; //$NON-NLS-1$
  public static final String FINISH_TEXT_SMART = "&Fertigstellen"; //$NON-NLS-1$
  public static final String YES_TEXT_SMART = "&Ja"; //$NON-NLS-1$
  public static final String NO_TEXT_SMART = "&Nein"; //$NON-NLS-1$

  private BasicDialogResources()
  {
  }
}
