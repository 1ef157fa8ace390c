/*
 * Text view that rewrites any text it is given, upper-casing the first character and lower-casing
 * every later one.
 */
package com.quatatro.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CapFirstTextView extends AppCompatTextView {
	public CapFirstTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence s, BufferType type) {
		// Null or empty text passes through unchanged; "hELLO wORLD" becomes "Hello world".
		final CharSequence newS = s != null && s.length() > 0 ? String.valueOf(s.charAt(0)).toUpperCase() + String.valueOf(s.subSequence(1, s.length())).toLowerCase() : s;
		super.setText(newS, type);
	}
}
