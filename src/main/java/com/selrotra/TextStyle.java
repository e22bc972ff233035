/*
 * Enumerates ten named text style constants.
 */
package com.selrotra;

public enum TextStyle {
	blueText,
	title,
	txt,
	blueTextSmall,
	txtGreySmall,
	pink,
	txtWhiteSmall,
	green,
	txtRed,
	titleGrey;
}
