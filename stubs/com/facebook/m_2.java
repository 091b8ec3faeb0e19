// Stand-in for the Facebook SDK's callback manager (com.facebook.m_2): hands activity results on to the
// callbacks registered for their request code.
package com.facebook;

import android.content.Intent;

public interface m_2 {
	boolean a(int requestCode, int resultCode, Intent data);
}
