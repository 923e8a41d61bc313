/*
 * Holds one public, mutable static string field that any code in the program can read or reassign.
 */
package com.drarafen.fourdlivewallpaperroot_UTILS;

public class Jacb_Brwn_Cons {
	public static String SHOW = "";
}
