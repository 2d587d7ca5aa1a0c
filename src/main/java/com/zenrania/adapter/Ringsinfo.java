/*
 * Holds one ringtone row: its display name and its raw content name.
 */
package com.zenrania.adapter;

public class Ringsinfo {

    public String name;
    public String content;

    public Ringsinfo(String name, String content) {
        this.name = name;
        this.content = content;
    }
}
