/*
 * Holds one tag's UID and display name for the tag list.
 */
package com.valtalio.Diaro.Tags;

public class TagInfo {
	public String tagUID;
	public String tagName;
}
