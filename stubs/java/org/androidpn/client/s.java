// Plain stand-in for the push client (org.androidpn.client), which can't be had here: it registers
// nothing and connects to nothing.
package org.androidpn.client;

import android.content.Context;

public final class s {
	public s(Context context, String apiKey, String deviceId) {
	}

	public void a() {
	}

	public void b() {
	}
}
