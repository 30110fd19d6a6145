/*
 * Shows a user dialog for the given page and runs the confirm block only if the dialog was not
 * canceled; the two methods differ only in whether the block runs directly or through
 * BusyUtilities.performBusyBlock.
 */
package de.gallanix.gis.gisterm.pro.util;

import gis.services.BusyUtilities;

import java.awt.Component;

import net.gallanix.commons.core.util.IExceptionThrowingBlock;
import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class GisTermUserDialogUtilities {

	public static void showUserDialog(Component parent, IDialogPage dialogPage, IExceptionThrowingBlock<RuntimeException> confirmBlock) {
		final UserDialog userDialog = new UserDialog(parent, dialogPage);
		userDialog.show();
		// On cancel the block is never executed and the caller gets no signal, because both
		// methods return void.
		if (userDialog.isCanceled()) {
			return;
		}
		confirmBlock.execute();
	}

	public static void showUserDialogForBusyTask(Component parent, IDialogPage dialogPage, IExceptionThrowingBlock<RuntimeException> confirmBlock) {
		final UserDialog userDialog = new UserDialog(parent, dialogPage);
		userDialog.show();
		if (userDialog.isCanceled()) {
			return;
		}
		BusyUtilities.performBusyBlock(confirmBlock);
	}

}
