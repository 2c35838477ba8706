/*
 * Background task that loads a LinkedIn connection list, either for the signed-in user or for a
 * given user id, and reports it to a listener. The constructor used sets isCurrentUserId, and
 * doInBackground picks the matching API call off the main thread. onPostExecute then passes the
 * result to onLoadConnection on the main thread.
 */
package com.torritra.linkedin.asyncapi;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.schema.Connections;
import com.torritra.linkedin.APIContants;
import com.torritra.linkedin.been.OnLoadPersonConnectionListioner;

public class GetUserConnectionArrayAsync extends AsyncTask<Void, Void, Connections> {
	private Context myContext;
	private LinkedInApiClient mClient;
	private OnLoadPersonConnectionListioner mPersonConnectionListioner;
	private boolean isCurrentUserId = false;
	private String mUserID;
	/**
	 * Holds the same object that doInBackground returns; it stays null after a failed call.
	 */
	private Connections mConnections;

	public GetUserConnectionArrayAsync(LinkedInAccessToken accessToken, OnLoadPersonConnectionListioner mPersonConnectionListioner) {
		this.mClient = APIContants.FACTORY.createLinkedInApiClient(accessToken);
		this.mPersonConnectionListioner = mPersonConnectionListioner;
		this.isCurrentUserId = true;
	}

	public GetUserConnectionArrayAsync(LinkedInAccessToken accessToken, OnLoadPersonConnectionListioner mPersonConnectionListioner, String userId) {
		this.mClient = APIContants.FACTORY.createLinkedInApiClient(accessToken);
		this.mPersonConnectionListioner = mPersonConnectionListioner;
		this.mUserID = userId;
		this.isCurrentUserId = false;
	}

	@Override
	protected Connections doInBackground(Void... params) {
		Connections connections;
		try {
			if (isCurrentUserId) {
				connections = mClient.getConnectionsForCurrentUser();
				mConnections = connections;
			} else {
				// mUserID is set only by the three-argument constructor; with the other
				// constructor this branch is never taken.
				connections = mClient.getConnectionsById(mUserID);
				mConnections = connections;
			}

		} catch (Exception e) {
			// Failures are logged and arrive as a null result, so the listener
			// must expect null.
			Log.e("GetUserConnectionArrayAsync", "Failed to load connections", e);
			connections = null;
		}
		return connections;
	}

	@Override
	protected void onPostExecute(Connections result) {
		super.onPostExecute(result);
		mPersonConnectionListioner.onLoadConnection(result);
	}
}
