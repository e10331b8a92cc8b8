/*
 * Binds the four views of an attendance-history item to the ViewHolder's fields by resource ID and
 * clears them again on unbind. Each lookup fails with a message naming the field when the view is
 * missing or of the wrong type, and unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.galdelio.eight.module.manage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class AttendanceHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
	private AttendanceHistoryAdapter.ViewHolder target;

	@UiThread
	public AttendanceHistoryAdapter$ViewHolder_ViewBinding(AttendanceHistoryAdapter.ViewHolder target, View source) {
		this.target = target;

		target.mWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mWorkTime'", TextView.class);
		target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
		target.mType = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mType'", TextView.class);
		target.mPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mPicture'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AttendanceHistoryAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields makes any later unbind hit the check above.
		this.target = null;

		target.mWorkTime = null;
		target.mAddress = null;
		target.mType = null;
		target.mPicture = null;
	}
}
