/*
 * Dialog configuration for the classification builder. It wraps the layer's presentation in a
 * PresentationEditableClassifiable, passes that through a ClassificationConfiguration into a
 * ClassificationBuilderDialogPage along with the given settings, and reads the chosen options back
 * from that page.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification;

import de.gallanix.cadenza.classification.builder.options.ClassificationBuilderOptions;
import de.gallanix.cadenza.classification.pro.builder.ClassificationBuilderDialogPage;
import de.gallanix.cadenza.classification.pro.builder.IClassificationBuilderDialogSettings;
import de.gallanix.cadenza.classification.pro.creation.ClassificationConfiguration;
import de.gallanix.gis.gisterm.presentation.IPresentationEditable;

import net.gallanix.commons.swing.dialog.userdialog.DefaultDialogConfiguration;

public class GisClassificationBuilderDialogConfiguration extends
		DefaultDialogConfiguration<ClassificationBuilderDialogPage> {

	public GisClassificationBuilderDialogConfiguration(
			final IPresentationEditable presentationEditable,
			final IClassificationBuilderDialogSettings settings) {
		super(new ClassificationBuilderDialogPage(new ClassificationConfiguration(
				new PresentationEditableClassifiable(presentationEditable)),
				settings));

	}

	/**
	 * Returns whatever options the page holds at the time of the call, so it should be read after
	 * the user has finished the dialog.
	 */
	public ClassificationBuilderOptions getClassificationOptions() {
		return getDialogPage().getClassificationOptions();
	}
}
