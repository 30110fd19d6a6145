/*
 * Renders list cells for the imaged fill entry. Each cell shows the label "Bild" and an icon built
 * from the shared rendering model's image file, resolution and colors. While no image file is
 * chosen, a fixed placeholder icon is used instead.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.style;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.core.repository.image.DefaultRepositoryImageProvider;
import de.gallanix.gis.gisterm.gfx.common.ImageAndResolution;
import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.gisterm.pro.GIStermProResources;

import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

import net.gallanix.commons.core.util.Ensure;

public class ImagedFillStyleCellRenderer extends DefaultListCellRenderer {

	private final FillStyleRenderingModel model;
	private final IUrlCreator urlCreator;

	public ImagedFillStyleCellRenderer(FillStyleRenderingModel model, IUrlCreator urlCreator) {
		Ensure.ensureArgumentNotNull(model);
		Ensure.ensureArgumentNotNull(urlCreator);
		this.model = model;
		this.urlCreator = urlCreator;
	}

	@Override
	public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {
		// Lets the default renderer apply selection colors, font and border before the text and
		// icon are replaced.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// The label and icon ignore the list value, so every cell drawn by this renderer looks the
		// same for a given model state.
		setText("Bild");
		setIcon(createIcon());
		return this;
	}

	private Icon createIcon() {
		IPrintNamedFilePath imageFilePath = model.getImageFileChooserModel().getFilePath();
		if (imageFilePath == null) {
			// Shown while no image file is chosen, so the cell never needs an image to draw.
			return GIStermProResources.getInstance().getImageIcon("unknown_fillstyle_image.gif");
		}
		int resolution = model.getImageResolution();
		// The image is loaded again on each render call, through a new provider built from the URL
		// creator.
		BufferedImage image = new DefaultRepositoryImageProvider(urlCreator).getImage(imageFilePath);
		// Draws with the IMAGED type; the 17 by 13 factory icon shows the loaded image at the
		// model's resolution.
		return new FillStyleCellRendererIconFactory().createIcon(
				FillStyleType.IMAGED,
				model.getFillColor1(),
				model.getFillColor2(),
				new ImageAndResolution(image, resolution));
	}

}
