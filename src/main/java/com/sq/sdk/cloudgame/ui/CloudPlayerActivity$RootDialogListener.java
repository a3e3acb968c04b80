package com.sq.sdk.cloudgame.ui;

import android.app.AlertDialog;
import android.view.View;

import com.zallevan.client.api.CloudAppClient;
import com.sq.sdk.cloudgame.Log;

/**
 * Confirm action for the root toggle. Keeps the requested state and the view's selection at that
 * moment so the callback can flip it.
 */
public class CloudPlayerActivity$RootDialogListener implements CloudPlayerDialog.DialogListener {

	public final CloudPlayerActivity activity;
	public final int rootState;
	public final View statusView;
	public final boolean wasSelected;

	public CloudPlayerActivity$RootDialogListener(CloudPlayerActivity activity, int rootState, View statusView, boolean wasSelected) {
		this.activity = activity;
		this.rootState = rootState;
		this.statusView = statusView;
		this.wasSelected = wasSelected;
	}

	@Override
	public void onClick(AlertDialog dialog) {
		Log.d(activity.TAG, "Clicked root go ");
		activity.prepareRoot();
		CloudAppClient.root(rootState, new CloudPlayerActivity$RootDialogListener$RootCallback(this));
	}
}
