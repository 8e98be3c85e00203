/*
 * Empty class with no members; ParticipantsCallbacks passes null for it when building
 * ParticipantToContactDetailAction.
 */
package app.groupchat;

public class DefaultArgsMarker {

}
