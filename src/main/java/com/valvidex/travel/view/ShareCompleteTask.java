/*
 * Runnable that calls the owning ShareDialog's onShareEnd; ShareDialog.onComplete posts it onto
 * the UI thread.
 */
package com.valvidex.travel.view;

class ShareCompleteTask implements Runnable {
	final ShareDialog owner;

	ShareCompleteTask(ShareDialog dialog) {
		this.owner = dialog;
	}

	public void run() {
		this.owner.onShareEnd();
	}
}
