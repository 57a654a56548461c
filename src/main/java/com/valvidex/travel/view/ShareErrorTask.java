/*
 * Runnable that calls the owning ShareDialog's onShareEnd; ShareDialog.onError posts it onto the
 * UI thread.
 */
package com.valvidex.travel.view;

class ShareErrorTask implements Runnable {
	final ShareDialog owner;

	ShareErrorTask(ShareDialog dialog) {
		this.owner = dialog;
	}

	public void run() {
		this.owner.onShareEnd();
	}
}
