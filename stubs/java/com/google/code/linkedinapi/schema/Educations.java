// Stand-in for the linkedin-j client (com.google.code.linkedinapi), the LinkedIn sign-in service
// client; the sign-in service is not rebuilt. Educations: the schools a member lists.
package com.google.code.linkedinapi.schema;

public class Educations {
}
