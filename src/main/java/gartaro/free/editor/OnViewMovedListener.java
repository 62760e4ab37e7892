/*
 * Callback the position listeners implement to store a view's margins after it moves.
 */
package gartaro.free.editor;

import android.view.View;

interface OnViewMovedListener {
	public void onMoved(View v);

}
