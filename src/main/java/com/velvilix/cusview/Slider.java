/*
 * Plain mutable record of four ints (position, start, length and end) that are set and read
 * through simple accessors with no checks.
 */
package com.velvilix.cusview;

class Slider {

	int position;
	int start;
	int length;
	int end;

	public int getEnd() {
		return end;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getPosition() {
		return position;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getLength() {
		return length;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
