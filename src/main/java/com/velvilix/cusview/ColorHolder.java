/*
 * Mutable holder for one packed color int, which stays zero until something assigns a color.
 */
package com.velvilix.cusview;

class ColorHolder {

	int color = 0;
}
