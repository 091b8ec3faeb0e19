package at.ixrelix.murl;

import android.graphics.Typeface;

/**
 * A text style the engine defines through TextLayouter.defineStyle: font, colours, box size,
 * padding, spacing, wrap limits and alignment (0 top/left, 1 centre, 2 bottom/right).
 */
public final class TextStyle
{
	public Typeface typeface;
	public boolean bold;
	public float textSize;
	public int textColor;
	public int backgroundColor;

	public int width, height;
	public int paddingHorizontal, paddingVertical;
	public int wrapWidth, wrapHeight;

	public float spacingBefore, spacingAfter, lineSpacing;

	public int horizontalAlign, verticalAlign;
}
