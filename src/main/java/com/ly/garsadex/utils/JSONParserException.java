/*
 * Checked exception carrying only a message, never a cause.
 */
package com.ly.garsadex.utils;

/**
 * JSON解析出错
 */
public class JSONParserException extends Exception {

	public JSONParserException(String message) {
		super(message);
	}
}
