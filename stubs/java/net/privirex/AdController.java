// Plain stand-in for the ad service, whose SDK can't be had here: it shows no ad.
package net.privirex;

import android.app.Activity;
import android.view.ViewGroup;

import net.privirex.model.ChapterInfo;

public final class AdController {
	public AdController(Activity activity, ViewGroup container) {
	}

	public void showAd(ChapterInfo course) {
	}

	public void removeAd() {
	}

	public void destroyAd() {
	}
}
