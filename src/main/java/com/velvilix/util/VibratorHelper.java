/*
 * Plays one short vibration through the vibrator service of the application singleton, so callers
 * need no Context argument.
 */
package com.velvilix.util;

import android.content.Context;
import android.os.Vibrator;

import com.velvilix.xxlc.ApkAppcation;

public class VibratorHelper {
	public static void vibrate(){
		Vibrator vibrator;  
		vibrator = (Vibrator) ApkAppcation.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
		long[] pattern = {100,80};   //等待100毫秒后振动80毫秒，-1表示不重复
		vibrator.vibrate(pattern, -1);
	}
}
