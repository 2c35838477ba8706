// Stand-in for the linkedin-j client (com.google.code.linkedinapi), the LinkedIn sign-in service
// client; the sign-in service is not rebuilt. Connections: a member's connections (the stand-in's members have none).
package com.google.code.linkedinapi.schema;

public class Connections {
}
