package at.ixrelix.murl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;

public final class TextLayouter
{
	public static int defaultScale = 1;

	public int width;
	public int height;
	public Bitmap bitmap;
	public Canvas canvas;
	public Paint paint;
	public SparseArray styles;

	/**
	 * Engine entry: gives the layouter an ARGB bitmap of this size and a canvas drawing into it.
	 */
	public final void setSize(final int width, final int height)
	{
		this.width = width;
		this.height = height;
		this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		this.canvas = new Canvas(this.bitmap);
	}

	// Engine entry: defines or replaces the style that layoutText finds under this id.
	public final void defineStyle(final int id, final TextStyle style)
	{
		this.styles.put(id, style);
	}

	/**
	 * Exchanges the red and blue channels, so 0xFF112233 becomes 0xFF332211.
	 */
	public static int swapRedBlue(final int color)
	{
		final int alpha = Color.alpha(color);
		final int red = Color.red(color);
		final int green = Color.green(color);
		final int blue = Color.blue(color);
		return Color.argb(alpha, blue, green, red);
	}

	/**
	 * Computes the size of a text block and optionally draws it.
	 * 
	 * @param contentStyleId Id of a defined text style
	 * @param wrap 0 to keep the lines as given, otherwise the lines are wrapped to the available width
	 * @param content String to be rendered
	 * @param fillBackground Non-zero to fill the area with the background colour of the style first
	 * @param draw Flag to determine whether the text should only be measured or also rendered
	 * @return {@link float[]} Width and height of the text block, or null if the style is unknown
	 */
	public final float[] layoutText(final int contentStyleId, final int wrap, final String content, final int fillBackground,
														final boolean draw)
	{
		final TextStyle contentStyle = (TextStyle) this.styles.get(contentStyleId);
		if (contentStyle == null)
			return null;

		final float[] size = { 0.0f, 0.0f };
		if (content == null)
			return size;

		if (content.length() == 0)
			return size;

		this.paint.setAntiAlias(true);
		// Read the text style
		this.paint.setFakeBoldText(contentStyle.bold);
		this.paint.setTypeface(contentStyle.typeface);
		this.paint.setTextSize(contentStyle.textSize);
		// spacing is the height one line occupies, and lineAdvance adds the gap to the next line.
		// With before 4, after 12 and lineSpacing 2, spacing is 16 and the advance is 18.
		final float spacing = contentStyle.spacingBefore + contentStyle.spacingAfter;
		final float lineAdvance = spacing + contentStyle.lineSpacing;

		// The limit -1 keeps trailing empty strings, so "a\n" yields two lines.
		final String[] lines = content.split("\n", -1);
		if (lines.length == 0)
			return size;

		final ArrayList layoutLines = new ArrayList();
		final ArrayList lengths = new ArrayList();

		// Compute the sizes
		final int maxLineLength = (contentStyle.wrapWidth > 0) ? contentStyle.wrapWidth
				: (contentStyle.width - contentStyle.paddingHorizontal);
		// An explicit wrap size takes precedence. Otherwise the style box minus its padding is the
		// limit for both wrapping and alignment.
		final int maxTextHeight = (contentStyle.wrapHeight > 0) ? contentStyle.wrapHeight
				: (contentStyle.height - contentStyle.paddingVertical);
		float textWidth = 0.0f;
		// Check whether the lines should be wrapped
		if (wrap == 0)
		{
			layoutLines.addAll(new ArrayList(Arrays.asList(lines)));

			for (int i = 0; i < layoutLines.size(); i++)
			{
				final Rect rect = new Rect();
				this.paint.getTextBounds((String) layoutLines.get(i), 0, ((String) layoutLines.get(i)).length(), rect);
				// Width is taken as rect.right, the ink extent from the origin. The wrapping
				// branch uses measureText instead.
				final float length = rect.right;
				lengths.add(length);
				textWidth = (textWidth < length) ? length : textWidth;
			}
		}
		else
		{
			final float[] measured = new float[1];
			// wrap each line to the available width
			for (int i = 0; i < lines.length; i++)
			{
				final String line = lines[i];

				final int lineLength = line.length();
				int pos = 0;
				// In this mode, empty lines and lines made only of spaces add no entry, unlike
				// mode 0.
				while (pos < lineLength)
				{
					// breakText counts from pos, so adding pos gives the index of the first
					// character that does not fit.
					final int breaks = pos + this.paint.breakText(line, pos, lineLength, true, maxLineLength, measured);
					int end;
					boolean trim;
					if ((breaks != lineLength) && (line.charAt(breaks) != ' ') && (breaks > pos) && (line.charAt(breaks - 1) != ' '))
					{
						// the break falls inside a word: step back to the last space
						for (end = breaks - 1; end > pos; end--)
							if (line.charAt(end) == ' ')
								break;
						if (end <= pos)
							end = breaks; // no space found, keep everything
						trim = false;
					}
					else
					{
						end = breaks;
						trim = true;
					}
					// cut off whitespaces at the end
					for (; trim && end > pos; end--)
						if (line.charAt(end - 1) != ' ')
							break;
					if (end <= pos) // no other characters in the row
						break;
					// extract the substring
					final String sub = line.substring(pos, end);
					final float length = this.paint.measureText(sub);
					// add the substring
					layoutLines.add(sub);
					lengths.add(length);
					textWidth = (textWidth < length) ? length : textWidth;
					// skip the spaces before the next row
					for (pos = end; pos < lineLength; pos++)
						if (line.charAt(pos) != ' ')
							break;
				}
			}
		}
		// no line spacing after the last line, and a height of 0 without lines
		final float textHeight = contentStyle.lineSpacing * Math.max(0, layoutLines.size() - 1) + spacing * layoutLines.size();
		// With 3 lines, lineSpacing 2 and spacing 16, the height is 2*2 + 3*16 = 52.
		size[0] = textWidth;
		size[1] = textHeight;
		if (!draw)
			return size;

		this.paint.setColor(contentStyle.textColor);

		// save and restore keep this clip from affecting later drawing on the shared canvas.
		this.canvas.save();
		final Rect clip = new Rect(0, 0, contentStyle.width, contentStyle.height);
		this.canvas.clipRect(clip);
		// SRC mode replaces the pixels inside the clip, alpha included, instead of blending over
		// them.
		if (fillBackground != 0)
			this.canvas.drawColor(contentStyle.backgroundColor, PorterDuff.Mode.SRC);

		float y = 0.0f, yAdvance = 0.0f;
		// Compute the layout
		switch (contentStyle.verticalAlign)
		{
		// Value 1 centres the block within maxTextHeight, 2 aligns it to the bottom, and anything
		// else keeps it at the top.
		case 1:
			y = (maxTextHeight - textHeight) / 2.0f;
			break;

		case 2:
			y = maxTextHeight - textHeight;
			break;
		}
		// drawText takes y as the baseline, so the first baseline sits spacingBefore below the
		// padding.
		y += contentStyle.paddingVertical + contentStyle.spacingBefore;

		// Advance per line
		yAdvance = lineAdvance;

		// Render the text
		for (int i = 0; i < layoutLines.size(); i++)
		{
			float x = contentStyle.paddingHorizontal;
			// Compute the horizontal position
			switch (contentStyle.horizontalAlign)
			{
			case 1:
				// Value 1 centres each line within maxLineLength, for example a 120 wide line in
				// 200 is offset by 40, and 2 aligns it to the right. A line wider than the limit
				// gets a negative offset.
				x += (maxLineLength - (Float) lengths.get(i)) / 2.0f;
				break;

			case 2:
				x += maxLineLength - (Float) lengths.get(i);
				break;
			}

			this.canvas.drawText((String) layoutLines.get(i), x, y, this.paint);
			y += yAdvance;
		}

		// Restore previous clip region
		this.canvas.restore();
		return size;
	}
}
