// Stand-in for the linkedin-j client (com.google.code.linkedinapi), the LinkedIn sign-in service
// client; the sign-in service is not rebuilt. LinkedInApiClient: profile and connections calls made with a member's
// access token. In place of LinkedIn's servers it answers from the members signed in through
// signIn (what the app's sign-in dialog stand-in collected), kept in memory for the life of the
// process; a token from an earlier process is unknown and its calls fail, as an expired one would.
package com.google.code.linkedinapi.client;

import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.schema.Connections;
import com.google.code.linkedinapi.schema.Person;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LinkedInApiClient {

    /** Signed-in members by access token. */
    private static final Map<String, Person> MEMBERS = new ConcurrentHashMap<>();

    private final LinkedInAccessToken accessToken;

    LinkedInApiClient(LinkedInAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Stand-in only: what LinkedIn's sign-in page does once the member has signed in. Records the
     * member and returns a new access token pair for them.
     */
    public static LinkedInAccessToken signIn(Person member) {
        LinkedInAccessToken accessToken = new LinkedInAccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        MEMBERS.put(accessToken.getToken(), member);
        return accessToken;
    }

    public Person getProfileForCurrentUser(Set<ProfileField> profileFields) {
        return currentMember();
    }

    public Person getProfileById(String id, Set<ProfileField> profileFields) {
        currentMember();
        for (Person member : MEMBERS.values()) {
            if (id.equals(member.getId())) {
                return member;
            }
        }
        throw new IllegalArgumentException("No LinkedIn member with id " + id);
    }

    /** Members signed in here have no connections. */
    public Connections getConnectionsForCurrentUser() {
        currentMember();
        return new Connections();
    }

    public Connections getConnectionsById(String id) {
        getProfileById(id, null);
        return new Connections();
    }

    private Person currentMember() {
        Person member = MEMBERS.get(accessToken.getToken());
        if (member == null) {
            throw new IllegalStateException("Unknown or expired LinkedIn access token");
        }
        return member;
    }
}
