/*
 * Pairs an int index with a text; toString prints both together.
 */
package com.velvilix.bean;

public class IndexedString {
    public int index = 0;
    public String text = "";

    public String toString() {
        return "index = " + this.index + ", string = " + this.text;
    }
}
