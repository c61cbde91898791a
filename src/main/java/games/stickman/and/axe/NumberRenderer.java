/*
 * Draws non-negative integers as rows of digit sprites, one glyph per character. Each method
 * returns the x just past the last digit so callers can chain draws. align 1 pulls x left by about
 * half the string's width and align 2 by about all of it. align 0 or any other value leaves x as
 * given.
 */
package games.stickman.and.axe;

import games.framework.gl.SpriteBatch;

/**
 * batch must be set before any call. Each character is parsed as a digit, so value must not be
 * negative. Every call overwrites SaveData.message and errorText.
 */
public class NumberRenderer {
	static SpriteBatch batch;

	/**
	 * Glyphs are 16 wide and advance 13.3; style picks the numberGlyphs row.
	 */
	static float drawNumber(float x, float y, int value, int align, int style) {
		String numStr = String.valueOf(value);
		switch (align) {
			case 1:
				x -= 6.66F * numStr.length() - 2.66F;
				break;
			case 2:
				x -= 13.3F * numStr.length() - 2.66F;
		}

		SaveData.message = numStr;
		for (int i = 0; i < numStr.length(); ++i) {
			SaveData.errorText = SaveData.message.substring(i, i + 1);
			batch.draw(8.0F + x, y, 16.0F, 16.0F, GameAssets.numberGlyphs[style][Integer.parseInt(SaveData.errorText)]);
			x += 13.3F;
		}

		return x;
	}

	/**
	 * bright picks row 1 of symbolGlyphs, otherwise row 0. Glyphs are 48 wide and advance 40.
	 */
	static float drawLargeNumber(float x, float y, int value, int align,
			boolean bright) {
		String numStr = String.valueOf(value);
		switch (align) {
			case 1:
				x -= 20 * numStr.length() - 8;
				break;
			case 2:
				x -= 40 * numStr.length() - 8;
		}

		SaveData.message = numStr;
		for (int i = 0; i < numStr.length(); ++i) {
			SaveData.errorText = SaveData.message.substring(i, i + 1);
			batch.draw(24.0F + x, y, 48.0F, 48.0F,
					GameAssets.symbolGlyphs[bright ? 1 : 0][Integer.parseInt(SaveData.errorText)]);
			x += 40.0F;
		}

		return x;
	}

	/**
	 * Example: value 305, align 1, x 100. x becomes 100 - 26 = 74, the digits are centred at 86,
	 * 106 and 126, and 134 is returned.
	 */
	static float drawSmallNumber(float x, float y, int value, int align, int style) {
		String numStr = String.valueOf(value);
		switch (align) {
			case 1:
				x -= 10 * numStr.length() - 4;
				break;
			case 2:
				x -= 20 * numStr.length() - 4;
		}

		SaveData.message = numStr;
		for (int i = 0; i < numStr.length(); ++i) {
			SaveData.errorText = SaveData.message.substring(i, i + 1);
			batch.draw(12.0F + x, y, 24.0F, 24.0F, GameAssets.numberGlyphs[style][Integer.parseInt(SaveData.errorText)]);
			x += 20.0F;
		}

		return x;
	}

	/**
	 * The label icon sits before the digits and counts in the shift. Example: value 7, align 1, x
	 * 100. x becomes 82, the icon is centred at 94 and the digit at 118, and 126 is returned.
	 */
	static float drawNumberWithIcon(float x, float y, int value, int align,
			int style) {
		String numStr = String.valueOf(value);
		SaveData.message = numStr;
		switch (align) {
			case 1:
				x -= 10 * numStr.length() - 4 + 12;
				break;
			case 2:
				x -= 20 * numStr.length() - 4 + 24;
		}

		batch.draw(12.0F + x, y, 24.0F, 24.0F, GameAssets.numberLabels[style]);
		return drawSmallNumber(x + 24.0F, y, value, 0, style);
	}
}
