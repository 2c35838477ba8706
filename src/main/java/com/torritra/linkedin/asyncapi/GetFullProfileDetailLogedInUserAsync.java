/*
 * Background task that fetches one LinkedIn profile with a fixed set of 17 fields and hands it to
 * a listener. The constructor chosen decides the target: the two-argument form marks the signed-in
 * user, and the three-argument form stores a user id to look up. doInBackground makes the call off
 * the main thread and turns any exception into a null result. onPostExecute then delivers that
 * result, null or not, to onLoadProfileFullInfoLoading on the main thread.
 */
package com.torritra.linkedin.asyncapi;

import android.content.Context;
import android.os.AsyncTask;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.schema.Person;
import com.torritra.linkedin.APIContants;
import com.torritra.linkedin.been.OnLoadProfileInfoListioner;

import java.util.EnumSet;

public class GetFullProfileDetailLogedInUserAsync extends AsyncTask<Void, Void, Person> {
	private Context myContext;
	private LinkedInApiClient mClient;
	private OnLoadProfileInfoListioner mIProfileInfoListioner;
	private Person mPerson;
	private boolean isCurrentUser = false;
	private String mUserId;

	/**
	 * Each constructor builds its own API client from the access token through the shared factory.
	 */
	public GetFullProfileDetailLogedInUserAsync(LinkedInAccessToken accessToken, OnLoadProfileInfoListioner mIProfileInfoListioner) {
		this.mClient = APIContants.FACTORY.createLinkedInApiClient(accessToken);
		this.mIProfileInfoListioner = mIProfileInfoListioner;
		this.isCurrentUser = true;
	}

	public GetFullProfileDetailLogedInUserAsync(LinkedInAccessToken accessToken, OnLoadProfileInfoListioner mIProfileInfoListioner, String userid) {
		this.mClient = APIContants.FACTORY.createLinkedInApiClient(accessToken);
		this.mIProfileInfoListioner = mIProfileInfoListioner;
		// Not a current person Id
		this.isCurrentUser = false;

		mUserId = userid;
	}

	@Override
	protected Person doInBackground(Void... params) {
		Person person;
		try {

			// Both branches request the same field set; only the endpoint differs.
			if (isCurrentUser) {
				System.out.println("Current User");
				person = mClient.getProfileForCurrentUser(EnumSet.of(ProfileField.FIRST_NAME, ProfileField.LAST_NAME, ProfileField.PICTURE_URL, ProfileField.INDUSTRY, ProfileField.MAIN_ADDRESS, ProfileField.HEADLINE, ProfileField.SUMMARY, ProfileField.POSITIONS,
						ProfileField.EDUCATIONS, ProfileField.LANGUAGES, ProfileField.SKILLS, ProfileField.INTERESTS, ProfileField.PHONE_NUMBERS, ProfileField.EMAIL_ADDRESS, ProfileField.CONNECTIONS, ProfileField.DATE_OF_BIRTH,
						ProfileField.PUBLIC_PROFILE_URL));
			}

			else {
				System.out.println("Spacidic user id User");
				person = mClient.getProfileById(mUserId, EnumSet.of(ProfileField.FIRST_NAME, ProfileField.LAST_NAME, ProfileField.PICTURE_URL, ProfileField.INDUSTRY, ProfileField.MAIN_ADDRESS, ProfileField.HEADLINE, ProfileField.SUMMARY, ProfileField.POSITIONS,
						ProfileField.EDUCATIONS, ProfileField.LANGUAGES, ProfileField.SKILLS, ProfileField.INTERESTS, ProfileField.PHONE_NUMBERS, ProfileField.EMAIL_ADDRESS, ProfileField.CONNECTIONS, ProfileField.DATE_OF_BIRTH,
						ProfileField.PUBLIC_PROFILE_URL));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The stack trace is printed and null is returned, so the listener must treat null as
			// a failed load.
			person = null;
		}
		return person;
	}

	@Override
	protected void onPostExecute(Person result) {
		super.onPostExecute(result);
		// Runs on the main thread, so the listener may update views directly.
		mIProfileInfoListioner.onLoadProfileFullInfoLoading(result);
	}
}
