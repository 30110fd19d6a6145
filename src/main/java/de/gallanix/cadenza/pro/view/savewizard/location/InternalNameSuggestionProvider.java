package de.gallanix.cadenza.pro.view.savewizard.location;

import de.gallanix.cadenza.core.template.file.IFileNameExistenceChecker;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Derives internal names from print names: umlauts and accents spelled out, other characters than
 * letters, digits, '-' and '_' replaced by '_', and a number appended while the name exists in the
 * directory.
 */
public class InternalNameSuggestionProvider implements IInternalNameSuggestionProvider
{
  private static final Pattern VALID_NAME = Pattern.compile("[A-Za-z0-9_\\-]+"); //$NON-NLS-1$

  private final IFileNameExistenceChecker existenceChecker;
  private final String directory;

  public InternalNameSuggestionProvider(IFileNameExistenceChecker existenceChecker, String directory)
  {
    this.existenceChecker = existenceChecker;
    this.directory = directory;
  }

  @Override
  public String transform(String printName)
  {
    String text = printName == null ? "" : printName.trim(); //$NON-NLS-1$
    text = text.replace("\u00e4", "ae").replace("\u00f6", "oe").replace("\u00fc", "ue") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        .replace("\u00c4", "Ae").replace("\u00d6", "Oe").replace("\u00dc", "Ue").replace("\u00df", "ss"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
    text = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", ""); //$NON-NLS-1$ //$NON-NLS-2$
    String base = text.replaceAll("[^A-Za-z0-9_\\-]", "_"); //$NON-NLS-1$ //$NON-NLS-2$
    if (base.length() == 0)
    {
      base = "unbenannt"; //$NON-NLS-1$
    }
    String name = base;
    for (int i = 2; exists(name); i++)
    {
      name = base + "_" + i; //$NON-NLS-1$
    }
    return name;
  }

  @Override
  public boolean isInternalNameValid(String internalName)
  {
    return internalName != null && VALID_NAME.matcher(internalName).matches();
  }

  @Override
  public boolean exists(String internalName)
  {
    return existenceChecker.exists(directory, internalName);
  }
}
