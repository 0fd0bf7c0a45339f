/*
 * Stand-in for the Heyzap SDK (a social and ads service that can't be had here).
 * It does no work of its own: it only lets FruitSlot's calls into it run.
 */
package com.heyzap.sdk;

import android.content.Intent;

public class HeyzapLib {

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
